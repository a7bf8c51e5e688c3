package app.ui.window

import android.view.Window
import app.core.presentation.ui.common.view.util.ViewUtils
import app.main.util.AnimationConfig
import app.util.SystemBarColor

/** Paints this window's status bar in the app's [color] (fading when [animation] is given). */
fun Window.setSystemBarStyle(color: SystemBarColor, animation: AnimationConfig?) =
    ViewUtils.setStatusBarStyle(this, color.style, animation)

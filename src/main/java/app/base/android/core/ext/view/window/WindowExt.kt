package app.base.android.core.ext.view.window

import android.view.Window
import app.core.presentation.ui.common.view.util.ViewUtils
import app.main.util.AnimationConfig
import app.main.util.StatusBarStyles

/** Paints this window's status bar in [style] (fading from the current colour when [animation] is given). */
fun Window.applyStatusBarStyle(style: StatusBarStyles, animation: AnimationConfig?) =
    ViewUtils.setStatusBarStyle(this, style, animation)

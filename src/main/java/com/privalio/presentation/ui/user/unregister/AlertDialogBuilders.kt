package com.privalio.presentation.ui.user.unregister

import android.app.Activity
import app.main.presentation.base.dialog.AlertDialogBuilder

/** The screen's dialog builder, one for each screen. */
fun Activity.alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder.of(this)

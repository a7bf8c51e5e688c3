package app.core.dialog.model;

import android.content.DialogInterface;

import app.common.ui.dialog.AlertDialogBuilder;

/** A message dialog's texts and listeners, built like AlertDialogBuilder. */
public class DialogModel extends AlertDialogBuilder {
}

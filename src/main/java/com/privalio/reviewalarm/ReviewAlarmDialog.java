/*
 * Shows the review reminder as an AlertDialog inside a fragment, with its message and callbacks
 * filled in through Builder before show. Builder writes straight into one dialog instance and
 * build returns that same instance, so each Builder makes one dialog. Each button reports back
 * with the dialog itself. However the dialog closes, the dismiss listener runs after the
 * fragment's own dismiss handling.
 */
package com.privalio.reviewalarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renrinex.R;

/**
 * The review reminder popup: its message, "write a review" and "later". Its listeners live only
 * as long as the screen that shows it.
 */
public class ReviewAlarmDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(ReviewAlarmDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private String message;
    private OnClickListener onPositiveClick;
    private OnClickListener onNegativeClick;
    private OnDismissListener onDismiss;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built fresh each time the fragment creates it. A button whose listener is
        // null still closes the dialog, because AlertDialog dismisses after any button click.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(R.string.review_alarm_write, (dialog, which) -> {
                    if (onPositiveClick != null) {
                        onPositiveClick.onClick(this);
                    }
                })
                .setNegativeButton(R.string.review_alarm_later, (dialog, which) -> {
                    if (onNegativeClick != null) {
                        onNegativeClick.onClick(this);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, as DialogFragment needs, then the listener. The listener also
        // fires after either button, since both buttons dismiss the dialog.
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.onDismiss();
        }
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    public static class Builder {
        /**
         * Builder and dialog share this one instance, so a setter called after build still changes
         * the dialog already returned.
         */
        private final ReviewAlarmDialog dialog = new ReviewAlarmDialog();

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setOnPositiveClick(OnClickListener listener) {
            dialog.onPositiveClick = listener;
            return this;
        }

        public Builder setOnNegativeClick(OnClickListener listener) {
            dialog.onNegativeClick = listener;
            return this;
        }

        public Builder setOnDismiss(OnDismissListener listener) {
            dialog.onDismiss = listener;
            return this;
        }

        public ReviewAlarmDialog build() {
            return dialog;
        }
    }
}

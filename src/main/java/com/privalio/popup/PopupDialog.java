/*
 * Shows a DialogFragment popup whose texts and request code live in its arguments, set by
 * PopupBuilder. The click listeners are plain fields, so they last only as long as this instance.
 * A popup recreated by the fragment manager has none and sends every click to the screen. Each
 * button exists only when its text was given.
 */
package com.privalio.popup;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.privalio.presentation.base.BaseActivity;

/**
 * The app's message popup: a title, a message and up to two buttons. A click goes to the button's
 * listener; a button without one is handed to the screen (BaseActivity.onPopupButtonClicked) with
 * the popup's request code, so a screen can tell its popups apart. Either way the popup closes.
 */
public class PopupDialog extends DialogFragment {

    public enum PopupButton {
        POSITIVE, NEGATIVE
    }

    public interface PopupClickListener {
        void onClick(PopupDialog dialog, PopupButton button);
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";
    private static final String ARG_REQUEST_CODE = "requestCode";

    private PopupClickListener positiveListener;
    private PopupClickListener negativeListener;

    public int getRequestCode() {
        // Gives 0 when no request code was set or the popup has no arguments, so code 0 cannot be
        // told apart from none.
        return getArguments() != null ? getArguments().getInt(ARG_REQUEST_CODE, 0) : 0;
    }

    /** Shows the popup over [activity]. */
    public void show(FragmentActivity activity, String tag) {
        // Uses the activity's support fragment manager, where the tag can later find the popup.
        show(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Falls back to an empty bundle, so a popup made without the builder still opens, with no
        // title, message or buttons.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (args.getString(ARG_TITLE) != null) {
            builder.setTitle(args.getString(ARG_TITLE));
        }
        builder.setMessage(args.getString(ARG_MESSAGE));
        if (args.getString(ARG_POSITIVE) != null) {
            // A button with a listener but no text is never added, so its listener never runs.
            builder.setPositiveButton(args.getString(ARG_POSITIVE), (d, which) -> clicked(PopupButton.POSITIVE));
        }
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), (d, which) -> clicked(PopupButton.NEGATIVE));
        }
        return builder.create();
    }

    void clicked(PopupButton button) {
        // A host that is not a BaseActivity hears nothing of a click that has no listener.
        PopupClickListener listener = button == PopupButton.POSITIVE ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick(this, button);
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dispatchPopupButtonClicked(this, button);
        }
        // dismissAllowingStateLoss closes the popup even after the host saved its state, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /** Builds a popup. */
    public static class PopupBuilder {

        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private PopupClickListener positiveListener;
        private PopupClickListener negativeListener;
        private int requestCode;
        /**
         * Popups can be cancelled by back or an outside touch unless this is turned off;
         * cancelling calls no listener and tells no screen.
         */
        private boolean cancelable = true;

        public PopupBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PopupBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PopupBuilder setPositiveButton(String text, PopupClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public PopupBuilder setNegativeButton(String text, PopupClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public PopupBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PopupBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PopupDialog build() {
            PopupDialog dialog = new PopupDialog();
            Bundle args = new Bundle();
            // A null title, message or button text is stored as null and read as absent by
            // onCreateDialog.
            args.putString(ARG_TITLE, title);
            args.putString(ARG_MESSAGE, message);
            args.putString(ARG_POSITIVE, positiveText);
            args.putString(ARG_NEGATIVE, negativeText);
            args.putInt(ARG_REQUEST_CODE, requestCode);
            dialog.setArguments(args);
            // The listeners go on the instance, not the arguments, since a listener cannot be put
            // in a Bundle.
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}

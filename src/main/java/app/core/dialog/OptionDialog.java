/*
 * The fragment reads its Builder back from its arguments whenever it needs it instead of keeping a
 * field, so a re-created fragment still finds it. onCreateDialog lists the two option texts, and a
 * tap runs the matching Action. A cancel runs cancelListener and then, as the dialog closes,
 * dismissListener, so both can fire for one close.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

/**
 * A dialog of two options, each an icon and a text, under a title; the builder (in the arguments
 * under KEY_DIALOG_BUILDER) says what each option, cancelling and dismissing do.
 */
public class OptionDialog extends DialogFragment {

    public static final String KEY_DIALOG_BUILDER = "KEY_DIALOG_BUILDER";

    /** What an option does; serializable so that the builder can sit in the arguments. */
    public interface Action extends Serializable {
        void run();
    }

    /**
     * Every Action, and anything it captures, must be serializable, or saving the fragment's
     * arguments fails.
     */
    public static class Builder implements Serializable {
        public String title;
        public int firstOptionIcon;
        public String firstOptionText;
        public Action firstOptionListener;
        public int secondOptionIcon;
        public String secondOptionText;
        public Action secondOptionListener;
        public Action cancelListener;
        public Action dismissListener;
        public boolean cancelable = true;
    }

    public Builder builder() {
        // requireArguments throws when the fragment has no arguments; the cast expects a Builder
        // under KEY_DIALOG_BUILDER.
        return (Builder) requireArguments().getSerializable(KEY_DIALOG_BUILDER);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Builder builder = builder();
        // With cancelable false, back presses and outside taps do not close the dialog, so
        // cancelListener does not run.
        setCancelable(builder.cancelable);
        String[] options = {builder.firstOptionText, builder.secondOptionText};
        return new AlertDialog.Builder(requireContext())
                .setTitle(builder.title)
                .setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, options), (dialog, which) -> {
                    // Position 0 runs the first option and any other position the second; a null
                    // Action does nothing.
                    Action action = which == 0 ? builder.firstOptionListener : builder.secondOptionListener;
                    if (action != null) {
                        action.run();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (builder().cancelListener != null) {
            builder().cancelListener.run();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no arguments, nothing runs here.
        if (getArguments() != null && builder().dismissListener != null) {
            builder().dismissListener.run();
        }
    }
}

/*
 * A bare progress spinner shown as a dialog. The constructor fixes how it may be cancelled before
 * it is shown, and onCreate builds its window when it is first shown. The short constructor makes
 * a dialog that neither the back key nor an outside touch closes, so it stays until code dismisses
 * it.
 */
package app.core.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The progress dialog shown while the app works (searching, refreshing the login): a spinner on a
 * clear background. [cancelable] lets the back key close it, [cancelOnTouchOutside] a touch
 * outside; [onCancel] hears either.
 */
public class SearchDialog extends Dialog {

    public SearchDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside,
                        DialogInterface.OnCancelListener onCancel) {
        super(context);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so the second flag can widen
        // the first; a null listener simply leaves cancels unheard.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setOnCancelListener(onCancel);
    }

    public SearchDialog(Context context) {
        this(context, false, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, or the window throws, so
        // it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background drops the dialog's default frame and leaves the
            // spinner alone.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

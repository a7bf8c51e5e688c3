/*
 * Receives the gift card registration call's outcome and writes straight into
 * GiftCardRegisterActivity's fields. Creating it raises the activity's registering flag. Both
 * onNext and onError first run done(), which lowers the flag and hides the progress bar, so the
 * screen is idle again before a dialog or caution appears.
 */
package app.core.ui.giftcard;

import android.app.Activity;
import android.view.View;

import com.privalio.data.model.CommonResult;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.ui.giftcard.GiftCardRegisterActivity;
import com.renrinex.R;

/**
 * The answer to a gift card registration: on success the screen says so and closes with
 * RESULT_OK (the point page reloads); a refusal or a failed call is shown as the caution text.
 */
public final class RegisterResultObserver extends DefaultObserver<CommonResult> {

    private final GiftCardRegisterActivity activity;

    public RegisterResultObserver(GiftCardRegisterActivity activity) {
        this.activity = activity;
        activity.registering = true;
    }

    @Override
    public void onNext(CommonResult result) {
        done();
        // A result code of 1 is the only success; any other code is shown as a refusal.
        if (result.getResultCode() == 1) {
            // The result is set before the dialog, so it is already in place when the dialog's
            // button finishes the activity.
            activity.setResult(Activity.RESULT_OK);
            activity.dialogHelper.showMessage(activity, activity.getString(R.string.gift_card_register_done),
                    (dialog, which) -> activity.finish());
        } else {
            String message = result.getErrorMessage();
            activity.showCaution(message == null || message.isEmpty() ? activity.getString(R.string.gift_card_register_failed) : message);
        }
    }

    @Override
    public void onError(Throwable e) {
        done();
        activity.showCaution(activity.getString(R.string.gift_card_register_failed));
    }

    private void done() {
        activity.registering = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}

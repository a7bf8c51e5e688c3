/*
 * Shows the given message as a toast on the screen through ToastUtils, unchanged and with no
 * default for a null message.
 */
package app.core.presentation.review.user;

import com.privalio.util.ToastUtils;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** A short message. */
public class ShowToastAction implements Runnable {

    private final UserReviewActivity activity;
    private final String message;

    public ShowToastAction(UserReviewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(activity, message);
    }
}

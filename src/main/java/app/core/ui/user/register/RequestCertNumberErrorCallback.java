/*
 * Receives the message ErrorHandler builds for a failed certification call and passes it on to the
 * view's status listener.
 */
package app.core.ui.user.register;

import com.privalio.ui.user.register.UserPhoneCertView;

import app.core.common.error.ErrorHandler;

/** Shows a failed certification call's message through the certification view's status listener (the screen's dialog). */
public final class RequestCertNumberErrorCallback implements ErrorHandler.Callback {

    private final UserPhoneCertView view;

    public RequestCertNumberErrorCallback(UserPhoneCertView view) {
        this.view = view;
    }

    @Override
    public void onMessage(String message) {
        // The listener is read when the message arrives; if it is null by then, the message is
        // dropped.
        if (view.statusListener != null) {
            view.statusListener.onShowMessage(message);
        }
    }
}

/*
 * Handles the result of checking an entered certification number by writing to UserPhoneCertView's
 * fields and calling its setters.
 */
package app.core.ui.user.register;

import com.lantatia.domain.exception.LogicFailureException;
import com.privalio.ui.user.register.UserPhoneCertView;

import app.core.domain.usecase.UseCaseCallback;

/**
 * The answer to a certification number: on success the number is certified (the timer stops, the
 * fields show the certified number and lock); a wrong number shows its caution, other failures a message.
 */
public final class CertifyCertNumberCallback implements UseCaseCallback<Void> {

    private final UserPhoneCertView view;
    private final String phoneNumber;

    public CertifyCertNumberCallback(UserPhoneCertView view, String phoneNumber) {
        this.view = view;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess() {
        UserPhoneCertView.CertTimeoutTimer timer = view.certTimeoutTimer;
        // The timer may already be gone; otherwise it is flagged cancelled, stopped and dropped
        // from the view, so it no longer counts down once the number is certified.
        if (timer != null) {
            timer.cancelled = true;
            timer.cancel();
            view.certTimeoutTimer = null;
        }
        view.setPhoneNumber(phoneNumber);
        view.setStatus(UserPhoneCertView.CertStatus.CERTIFIED);
    }

    @Override
    public void onError(Throwable e) {
        // LogicFailureException shows the wrong-number caution. Any other failure goes to the
        // error handler only while a status listener exists; otherwise it is not shown at all.
        if (e instanceof LogicFailureException) {
            view.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.INCORRECT_CERT_NUMBER);
        } else if (view.statusListener != null) {
            view.errorHandler.handle(e, new RequestCertNumberErrorCallback(view));
        }
    }
}

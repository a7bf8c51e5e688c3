/*
 * Logs every failure first, then picks one message and always passes it to the callback exactly
 * once, on the caller's thread.
 */
package app.core.common.error;

import com.lantatia.domain.exception.LogicFailureException;
import com.renrinex.R;

import java.io.IOException;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * Turns a failed call into the message the member sees: the server's own refusal, a network
 * problem, or a general failure; the callback shows it.
 */
public class ErrorHandler {

    public interface Callback {
        void onMessage(String message);
    }

    public void handle(Throwable error, Callback callback) {
        ViewUtils.log(1, "request failed", error);
        String message;
        // Once ViewUtils.isEmpty reports a logic failure's message empty, that failure drops to
        // the later checks and usually gets the general text.
        if (error instanceof LogicFailureException && !ViewUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        } else if (error instanceof IOException) {
            message = ViewUtils.getString(R.string.error_network_unavailable);
        } else {
            message = ViewUtils.getString(R.string.error_request_failed);
        }
        callback.onMessage(message);
    }
}

/*
 * HttpFailureException subtype that passes the code, the message and the server error details to
 * its parent, and keeps one more string, errorMessage, as given.
 */
package com.zenneria.domain;

import com.lantatia.domain.exception.HttpFailureException;

public class ZenneRiaException$ServerFailException extends HttpFailureException {
    public final String errorMessage;

    public ZenneRiaException$ServerFailException(int errorCode, String message, String serverErrorCode, String serverErrorMessage, String errorMessage) {
        super(errorCode, message, serverErrorCode, serverErrorMessage);
        this.errorMessage = errorMessage;
    }
}

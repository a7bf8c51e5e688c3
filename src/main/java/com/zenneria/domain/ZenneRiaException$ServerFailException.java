package com.zenneria.domain;

import com.lantatia.domain.exception.HttpFailureException;

public class ZenneRiaException$ServerFailException extends HttpFailureException {
    /**
     * Separate message kept beside the three strings passed to HttpFailureException.
     */
    public final String errorMessage;

    public ZenneRiaException$ServerFailException(int i, String str, String str2, String str3, String str4) {
        super(i, str, str2, str3);
        this.errorMessage = str4;
    }
}

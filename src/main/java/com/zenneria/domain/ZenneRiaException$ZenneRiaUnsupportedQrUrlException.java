/*
 * Unchecked exception that adds nothing beyond the message given to RuntimeException.
 */
package com.zenneria.domain;

public class ZenneRiaException$ZenneRiaUnsupportedQrUrlException extends RuntimeException {
    public ZenneRiaException$ZenneRiaUnsupportedQrUrlException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception holding only a message, with no added state.
 */
package com.zenneria.domain;

public class ZenneRiaException$ZenneRiaUnsupportedQrException extends RuntimeException {
    public ZenneRiaException$ZenneRiaUnsupportedQrException(String message) {
        super(message);
    }
}

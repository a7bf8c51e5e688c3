/*
 * Unchecked exception for a canceled transaction, with or without a message.
 */
package com.privalio.domain.exception;

public class TransactionCanceledException extends RuntimeException {
    public TransactionCanceledException() {
        super();
    }

    public TransactionCanceledException(String message) {
        super(message);
    }
}

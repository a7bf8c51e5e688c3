/*
 * Unchecked exception that keeps the underlying failure as its cause, so callers need not declare
 * it.
 */
package com.privalio.domain.exception;

/** What was looked for (a cached answer, a stored entry) is not there. */
public class NotFoundException extends RuntimeException {

    public NotFoundException(Throwable cause) {
        super(cause);
    }
}

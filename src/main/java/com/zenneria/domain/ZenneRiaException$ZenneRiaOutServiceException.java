/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package com.zenneria.domain;

public class ZenneRiaException$ZenneRiaOutServiceException extends RuntimeException {
    public ZenneRiaException$ZenneRiaOutServiceException(String message) {
        super(message);
    }
}

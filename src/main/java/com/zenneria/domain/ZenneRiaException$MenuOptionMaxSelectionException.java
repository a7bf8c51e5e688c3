/*
 * Unchecked exception holding only a message; it adds no fields.
 */
package com.zenneria.domain;

public class ZenneRiaException$MenuOptionMaxSelectionException extends RuntimeException {
    public ZenneRiaException$MenuOptionMaxSelectionException(String message) {
        super(message);
    }
}

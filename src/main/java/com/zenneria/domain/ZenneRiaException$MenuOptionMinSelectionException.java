/*
 * Unchecked exception carrying a message plus the minimum selection count, stored unchanged in
 * minSelection.
 */
package com.zenneria.domain;

public class ZenneRiaException$MenuOptionMinSelectionException extends RuntimeException {
    public final int minSelection;

    public ZenneRiaException$MenuOptionMinSelectionException(String message, int minSelection) {
        super(message);
        this.minSelection = minSelection;
    }
}

/*
 * Unchecked exception that carries the OptionSelections value it was thrown for, so a handler can
 * read it.
 */
package com.privalio.domain.exception;

import app.core.domain.menu.option.OptionSelections;

public class NotEnoughOptionSelections extends RuntimeException {
    public final OptionSelections selection;

    public NotEnoughOptionSelections(OptionSelections selection) {
        this.selection = selection;
    }
}

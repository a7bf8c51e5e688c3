/*
 * A base for screen arguments; the serialVersionUID pins this class's own serialized form.
 */
package app.core.presentation.base;

import java.io.Serializable;

/** The arguments a screen is started with, put into its intent or bundle as one Serializable extra. */
public abstract class BaseArgs implements Serializable {

    private static final long serialVersionUID = 1L;
}

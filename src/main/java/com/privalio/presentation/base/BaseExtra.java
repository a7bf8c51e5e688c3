/*
 * Base for a screen's start arguments, carried in the intent as one serializable object.
 */
package com.privalio.presentation.base;

import java.io.Serializable;

/** The extras a screen is started with, put into its intent as one Serializable extra. */
public abstract class BaseExtra implements Serializable {

    private static final long serialVersionUID = 1L;
}

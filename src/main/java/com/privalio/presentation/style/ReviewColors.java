/*
 * Fixed colour ints for review text, parsed once when the class loads.
 */
package com.privalio.presentation.style;

import android.graphics.Color;

/** The text colours of reviews: names and titles, review text, and the dimmed text of hidden reviews. */
public final class ReviewColors {

    public static final int NAME_COLOR = Color.parseColor("#222222");
    public static final int TEXT_COLOR = Color.parseColor("#666666");
    public static final int DEFAULT_TEXT = Color.parseColor("#333333");
    public static final int DIMMED_TEXT = Color.parseColor("#AAAAAA");
    /**
     * The content colours are aliases of DEFAULT_TEXT and DIMMED_TEXT, so changing either of those
     * changes the content colours too.
     */
    public static final int CONTENT_TEXT_DEFAULT = DEFAULT_TEXT;
    public static final int CONTENT_TEXT_ALTERNATE = DIMMED_TEXT;

    private ReviewColors() {
    }
}

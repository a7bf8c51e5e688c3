/*
 * Turns a raw star value into a whole rating kept within 1 to 5.
 */
package com.privalio.presentation.ui.reviewwrite.rating;

/** The rating's rule: whole stars from 1 to 5. */
public class RatingInteractor {

    public int clamp(float rating) {
        // The cast truncates, so 4.7 gives 4, 0.5 gives 0 and is raised to 1, and 7 is lowered to
        // 5.
        return Math.max(1, Math.min(5, (int) rating));
    }
}

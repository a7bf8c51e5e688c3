/*
 * Holds theme colours as constants for screens that set them from code.
 */
package app.core.presentation.theme;

import android.graphics.Color;

/** The app's theme colours that screens set from code. */
public final class ThemeColors {
    /** The toolbars' background: white. */
    public static final int TOOLBAR_BACKGROUND = Color.WHITE;

    /**
     * Private, so the class only serves its constants and is never instantiated.
     */
    private ThemeColors() {
    }
}

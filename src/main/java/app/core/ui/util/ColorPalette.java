/*
 * Holds two text colour ints as constants; the private constructor stops instances.
 */
package app.core.ui.util;

/** Text colours the screens set from code: a picked choice and a plain one. */
public final class ColorPalette {

    public static final int SELECTED_TEXT = 0xFF222222;
    public static final int NORMAL_TEXT = 0xFF999999;

    private ColorPalette() {
    }
}

package app.theme;

import com.renrinex.R;

/** Attribute sets read by index by the app's widgets. */
public final class StyleableAttrs {

    /** ErrorSnackBar: 0 the bar's background colour. */
    public static final int[] ERROR_SNACK_BAR = R.styleable.ErrorSnackBar;

    private StyleableAttrs() {
    }
}

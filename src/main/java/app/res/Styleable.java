package app.res;

import com.renrinex.R;

/**
 * The app's styleable attribute arrays under the names the widgets use (each is an R.styleable
 * array declared in res/values/attrs_*.xml).
 */
public final class Styleable {
    public static final int[] SquareView = R.styleable.SquareView;

    private Styleable() {
    }
}

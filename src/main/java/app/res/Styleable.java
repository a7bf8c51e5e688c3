package app.res;

import com.renrinex.R;

/** The styleable attribute arrays of the app's own widgets (declared in res/values/attrs_*.xml). */
public final class Styleable {

    public static final int[] ZenneRiaToolbar = R.styleable.ZenneRiaToolbar;
    public static final int[] ZenneRiaNumberIndicator = R.styleable.ZenneRiaNumberIndicator;

    private Styleable() {
    }
}

package app.res;

import com.renrinex.R;

/** The attribute sets of the app's own views, as obtainStyledAttributes takes them. */
public final class Styleable {

    /**
     * PrivalioToolbar, read by index: 0 menu1 icon, 1 its description, 2 menu2 icon, 3 its
     * description, 4 menu text, 5 menu text colour, 6 menu text style, 7 nav icon, 8 its
     * description, 9 title, 10 title colour, 11 title size (the attribute names sort in that order).
     */
    public static final int[] TOOLBAR = R.styleable.PrivalioToolbar;
    public static final int[] ZenneRiaToolbar = R.styleable.ZenneRiaToolbar;
    public static final int[] ZenneRiaNumberIndicator = R.styleable.ZenneRiaNumberIndicator;

    /** HeaderTabButton, read by index: 0 the tab's text. */
    public static final int[] HeaderTabButton = R.styleable.HeaderTabButton;
    /** SquareImageView, SquareFrameLayout: 0 square by width, 1 by height. */
    public static final int[] SquareView = R.styleable.SquareView;
    /**
     * ExpandableTextView, read by index: 0 the text's alpha while it animates, 1 the animation's
     * length (ms), 2 the lines shown folded, 3 the toggle view's id, 4 the text view's id.
     */
    public static final int[] EXPANDABLE_TEXT_VIEW = R.styleable.ExpandableTextView;

    private Styleable() {
    }
}

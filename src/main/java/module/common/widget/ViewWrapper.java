/*
 * Keeps one view, fixed when the wrapper is built, for later reading through its getter.
 */
package module.common.widget;

import android.view.View;

/** Holds a view so a listener can read it later. */
public class ViewWrapper {
    private final View wrappedView;

    public ViewWrapper(View view) {
        this.wrappedView = view;
    }

    public View getWrappedView() {
        return wrappedView;
    }
}

/*
 * Keyboard action handler for the menu search. It clears focus from the keyword input and hides
 * the keyboard. When the fragment has no activity, for example after detaching, it does nothing.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import android.app.Activity;

import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The keyboard's done/search key: the results are already listed, so the keyboard goes down. */
public class EditorDoneTask implements Runnable {

    private final ShopDetailMenuSearchFragment fragment;

    public EditorDoneTask(ShopDetailMenuSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Focus is cleared before the keyboard is hidden, so the input does not keep the
            // cursor and raise the keyboard again.
            fragment.keywordEditText.clearFocus();
            ViewUtils.hideKeyboard(activity);
        }
    }
}

/*
 * Runnable that focuses the menu search's keyword input and shows the keyboard for it. Because it
 * may run later than it was posted, it first checks that the fragment still has a context, a view
 * and the input.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import android.content.Context;

import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Puts the cursor in the keyword input and raises the keyboard (once the overlay has faded in). */
public class KeywordInputRunnable implements Runnable {

    private final ShopDetailMenuSearchFragment fragment;

    public KeywordInputRunnable(ShopDetailMenuSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        // Any one missing means the fragment is detached or its view is gone. Requesting focus
        // then would act on a dead view, so the runnable returns.
        if (context == null || fragment.getView() == null || fragment.keywordEditText == null) {
            return;
        }
        fragment.keywordEditText.requestFocus();
        ViewUtils.showKeyboard(context, fragment.keywordEditText);
    }
}

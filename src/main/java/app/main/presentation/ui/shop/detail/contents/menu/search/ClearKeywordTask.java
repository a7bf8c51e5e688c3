/*
 * Runs KeywordInputRunnable directly on the calling thread, so it gets the same checks for a
 * detached fragment and the same focus-and-keyboard behaviour.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

/** The keyword was cleared: the input takes the keyboard again for the next keyword. */
public class ClearKeywordTask implements Runnable {

    private final ShopDetailMenuSearchFragment fragment;

    public ClearKeywordTask(ShopDetailMenuSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new KeywordInputRunnable(fragment).run();
    }
}

/*
 * Pager listener that keeps the fragment's current-tab state in step with the selected page.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Another tab was selected: it becomes the current content, the others follow the header, the timer runs only on the menu tab. */
public final class ContentPageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {

    private final ShopDetailFragment fragment;

    public ContentPageChangeListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPageSelected(int position) {
        if (fragment.contentAdapter == null) return;
        // This must be set first, because updateMenuSearchState and the instanceof test below both
        // read it.
        fragment.currentContentFragment = fragment.contentAdapter.getContentFragment(position);
        ShopDetailFragment.updateContentScrollStates(fragment);
        fragment.updateMenuSearchState();
        if (fragment.currentContentFragment instanceof app.core.feature.ui.shop.detail.contents.menu.ShopDetailMenuFragment) {
            // The timer is not started here: HeaderLimitConsumer starts it only if the presenter
            // allows it and the header is at its limit.
            fragment.presenter.updateScrollState(new HeaderLimitConsumer(fragment));
        } else {
            fragment.pauseTimer();
        }
    }
}

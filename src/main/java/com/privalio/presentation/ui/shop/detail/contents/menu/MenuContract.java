/*
 * Groups the callback types that menu-tab rows use to reach their host; it holds only the nested
 * listener.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu;

/**
 * What the rows of the shop's menu tab report to the screen that lists them.
 */
public interface MenuContract {

    /** The menu's header notices: the food origin link was tapped. */
    interface Listener {
        void onOriginClick();
    }
}

/*
 * Fills the pages activity's toolbar, tab strip and pager from its content view. Each view is
 * looked up by id as a required view and cast to its field's type, so a missing or mistyped view
 * fails here. unbind does nothing, so the fields keep their views.
 */
package com.privalio.presentation.ui.web.pages;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

public final class WebViewPagesActivity_ViewBinding implements Unbinder {
   public WebViewPagesActivity_ViewBinding(WebViewPagesActivity activity, View view) {
      activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.privalio_toolbar, "field 'toolbar'"), R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
      activity.tabView = Utils.castView(Utils.findRequiredView(view, R.id.webview_tab_container, "field 'tabView'"), R.id.webview_tab_container, "field 'tabView'", PagerSlidingTabStrip.class);
      activity.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.webview_viewpager, "field 'viewPager'"), R.id.webview_viewpager, "field 'viewPager'", ViewPager.class);
   }

   @Override
   public void unbind() {
   }
}

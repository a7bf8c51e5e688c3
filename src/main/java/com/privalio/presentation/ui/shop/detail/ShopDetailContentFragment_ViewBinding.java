/*
 * Fills the five view fields of ShopDetailContentFragment from the fragment's root view: the
 * content RecyclerView, the tab bar and three tooltip views. findRequiredView throws when an id is
 * missing from the layout, and castView throws on a type mismatch; both quote the field name in
 * the message.
 */
package com.privalio.presentation.ui.shop.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.tabbar.HorizontalTabBar;

import butterknife.internal.Utils;

/**
 * {@link ShopDetailContentFragment} 뷰 바인딩
 */
public class ShopDetailContentFragment_ViewBinding implements Unbinder {
  /**
   * Reached through ButterKnife.bind(this, rootView) in onCreateView, so these fields are set
   * before the padding and layout-manager setup there touches mContentRecyclerView.
   */
  public ShopDetailContentFragment_ViewBinding(ShopDetailContentFragment target, View source) {
    target.mContentRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.content_recyclerview, "field 'mContentRecyclerView'"), R.id.content_recyclerview, "field 'mContentRecyclerView'", RecyclerView.class);
    target.menuGroupHorizontalTabBar = Utils.castView(Utils.findRequiredView(source, R.id.menuGroupHorizontalTabBar, "field 'menuGroupHorizontalTabBar'"), R.id.menuGroupHorizontalTabBar, "field 'menuGroupHorizontalTabBar'", HorizontalTabBar.class);
    target.monthlyReviewTooltipView = Utils.castView(Utils.findRequiredView(source, R.id.monthlyReviewTooltipView, "field 'monthlyReviewTooltipView'"), R.id.monthlyReviewTooltipView, "field 'monthlyReviewTooltipView'", FloatingTooltipView.class);
    target.cescoTooltipView = Utils.castView(Utils.findRequiredView(source, R.id.cescoTooltipView, "field 'cescoTooltipView'"), R.id.cescoTooltipView, "field 'cescoTooltipView'", FloatingTooltipView.class);
    target.infoTitleTooltipView = Utils.castView(Utils.findRequiredView(source, R.id.infoTitleTooltipView, "field 'infoTitleTooltipView'"), R.id.infoTitleTooltipView, "field 'infoTitleTooltipView'", FloatingTooltipView.class);
  }

  public void unbind() {
  }
}

package com.privalio.presentation.ui.shop.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.tabbar.HorizontalTabBar;

import q6.b.c;

/**
 * {@link ShopDetailContentFragment} 뷰 바인딩
 */
public class ShopDetailContentFragment_ViewBinding implements Unbinder {
  public ShopDetailContentFragment_ViewBinding(ShopDetailContentFragment target, View source) {
    target.mContentRecyclerView = c.a(c.b(source, R.id.content_recyclerview, "field 'mContentRecyclerView'"), R.id.content_recyclerview, "field 'mContentRecyclerView'", RecyclerView.class);
    target.menuGroupHorizontalTabBar = c.a(c.b(source, R.id.menuGroupHorizontalTabBar, "field 'menuGroupHorizontalTabBar'"), R.id.menuGroupHorizontalTabBar, "field 'menuGroupHorizontalTabBar'", HorizontalTabBar.class);
    target.monthlyReviewTooltipView = c.a(c.b(source, R.id.monthlyReviewTooltipView, "field 'monthlyReviewTooltipView'"), R.id.monthlyReviewTooltipView, "field 'monthlyReviewTooltipView'", FloatingTooltipView.class);
    target.cescoTooltipView = c.a(c.b(source, R.id.cescoTooltipView, "field 'cescoTooltipView'"), R.id.cescoTooltipView, "field 'cescoTooltipView'", FloatingTooltipView.class);
    target.infoTitleTooltipView = c.a(c.b(source, R.id.infoTitleTooltipView, "field 'infoTitleTooltipView'"), R.id.infoTitleTooltipView, "field 'infoTitleTooltipView'", FloatingTooltipView.class);
  }

  /**
   * Leaves the bound fields set.
   */
  public void unbind() {
  }
}

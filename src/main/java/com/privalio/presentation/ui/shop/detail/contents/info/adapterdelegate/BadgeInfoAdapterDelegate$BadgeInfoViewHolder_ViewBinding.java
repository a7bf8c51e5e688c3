/*
 * Fills the seven view fields of BadgeInfoAdapterDelegate.BadgeInfoViewHolder from the item view
 * by id. It uses findRequiredView for the two plain View fields and findRequiredViewAsType for the
 * typed ones, so a missing or mismatched view fails while the holder is created rather than at
 * first use.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.ui.shop.detail.widget.ShopAwardHistoryView;
import com.renrinex.R;

public class BadgeInfoAdapterDelegate$BadgeInfoViewHolder_ViewBinding implements Unbinder {
  private BadgeInfoAdapterDelegate.BadgeInfoViewHolder target;

  public BadgeInfoAdapterDelegate$BadgeInfoViewHolder_ViewBinding(BadgeInfoAdapterDelegate.BadgeInfoViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in item_shop_info_badges, the layout that onCreateViewHolder inflates;
    // the holder's constructor triggers this binding through ButterKnife.bind.
    target.awardIcon = Utils.findRequiredView(source, R.id.shop_detail_info_award_shop_icon, "field 'awardIcon'");
    target.goodShopIcon = Utils.findRequiredView(source, R.id.shop_detail_info_good_shop_icon, "field 'goodShopIcon'");
    target.infoView = Utils.findRequiredViewAsType(source, R.id.shop_detail_info_container, "field 'infoView'", LinearLayout.class);
    target.awardsIconLayout = Utils.findRequiredViewAsType(source, R.id.shop_awards_icon_layout, "field 'awardsIconLayout'", ViewGroup.class);
    target.grandAwardDescriptionView = Utils.findRequiredViewAsType(source, R.id.grand_award_description_v, "field 'grandAwardDescriptionView'", FrameLayout.class);
    target.bestAwardDescriptionView = Utils.findRequiredViewAsType(source, R.id.best_award_description_v, "field 'bestAwardDescriptionView'", ViewGroup.class);
    target.awardHistoryView = Utils.findRequiredViewAsType(source, R.id.shop_award_history_v, "field 'awardHistoryView'", ShopAwardHistoryView.class);
  }

  @Override
  public void unbind() {
    BadgeInfoAdapterDelegate.BadgeInfoViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awardIcon = null;
    target.goodShopIcon = null;
    target.infoView = null;
    target.awardsIconLayout = null;
    target.grandAwardDescriptionView = null;
    target.bestAwardDescriptionView = null;
    target.awardHistoryView = null;
  }
}

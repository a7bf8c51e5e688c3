/*
 * Fills the twelve view fields of a shop-ranking row holder from a row view, and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name, ShopRankingListAdapter$ViewHolder, followed by _ViewBinding. The constructor fills every
 * field or throws, and unbind() nulls the same fields and releases the holder reference.
 */
package com.privalio.ui.mytown.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ShopRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopRankingListAdapter.ViewHolder target;

  public ShopRankingListAdapter$ViewHolder_ViewBinding(ShopRankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The padding views are looked up untyped, so they keep only the View type, unlike the typed
    // lookups below.
    target.topPaddingView = Utils.findRequiredView(source, R.id.ranking_shop_list_top_padding_layout, "field 'topPaddingView'");
    // The typed lookups throw IllegalStateException, naming the field, when the id is missing from
    // the layout or the view found there has a different class.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.shopThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_thumbnail_layout, "field 'shopThumbnailLayout'", FrameLayout.class);
    target.shopThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_thumbnail_imageview, "field 'shopThumbnailImageView'", ImageView.class);
    target.shopThumbnailMaskTextView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_thumbnail_mask_textview, "field 'shopThumbnailMaskTextView'", TextView.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_name_textview, "field 'shopNameTextView'", TextView.class);
    target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_review_layout, "field 'reviewLayout'", ViewGroup.class);
    target.reviewAverageTextView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_review_average_textview, "field 'reviewAverageTextView'", TextView.class);
    target.reviewCountTextView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_review_count_textview, "field 'reviewCountTextView'", TextView.class);
    target.reviewCeoCountTextView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_review_ceo_count_textview, "field 'reviewCeoCountTextView'", TextView.class);
    target.representationMenuTextView = Utils.findRequiredViewAsType(source, R.id.ranking_shop_list_representation_menu_textview, "field 'representationMenuTextView'", TextView.class);
    target.bottomPaddingView = Utils.findRequiredView(source, R.id.ranking_shop_list_bottom_padding_layout, "field 'bottomPaddingView'");
  }

  @Override
  public void unbind() {
    ShopRankingListAdapter.ViewHolder target = this.target;
    // The binding can be released only once, and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, and the field writes below then use the local copy.
    this.target = null;

    target.topPaddingView = null;
    target.contentLayout = null;
    target.shopThumbnailLayout = null;
    target.shopThumbnailImageView = null;
    target.shopThumbnailMaskTextView = null;
    target.shopNameTextView = null;
    target.reviewLayout = null;
    target.reviewAverageTextView = null;
    target.reviewCountTextView = null;
    target.reviewCeoCountTextView = null;
    target.representationMenuTextView = null;
    target.bottomPaddingView = null;
  }
}

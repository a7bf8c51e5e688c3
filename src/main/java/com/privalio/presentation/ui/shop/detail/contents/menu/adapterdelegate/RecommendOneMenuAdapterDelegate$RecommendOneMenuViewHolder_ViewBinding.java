/*
 * Copies the views of one recommended-food row layout into the fields of a
 * RecommendOneMenuAdapterDelegate.RecommendOneMenuViewHolder, and later releases them. The
 * constructor finds each view by its resource id under the given root view and assigns it straight
 * to the holder's package-visible fields. unbind drops the holder and clears every one of those
 * fields. Binding must happen before the holder's views are used, and unbind may run only once per
 * binding.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class RecommendOneMenuAdapterDelegate$RecommendOneMenuViewHolder_ViewBinding implements Unbinder {
  private RecommendOneMenuAdapterDelegate.RecommendOneMenuViewHolder target;

  /**
   * Each required lookup throws an exception naming the field when the id is absent under source
   * or the view has another type. So a layout lacking one of these ids never yields a half-bound
   * holder.
   */
  public RecommendOneMenuAdapterDelegate$RecommendOneMenuViewHolder_ViewBinding(RecommendOneMenuAdapterDelegate.RecommendOneMenuViewHolder target, View source) {
    this.target = target;

    target.foodImageView = Utils.findRequiredViewAsType(source, R.id.food_imageview, "field 'foodImageView'", ImageView.class);
    target.foodNameTextView = Utils.findRequiredViewAsType(source, R.id.food_name_textview, "field 'foodNameTextView'", TextView.class);
    target.foodOriginPriceTextView = Utils.findRequiredViewAsType(source, R.id.food_origin_price_textview, "field 'foodOriginPriceTextView'", TextView.class);
    target.foodPriceTextView = Utils.findRequiredViewAsType(source, R.id.food_price_textview, "field 'foodPriceTextView'", TextView.class);
    target.foodBadgeCookTextView = Utils.findRequiredViewAsType(source, R.id.food_badge_cook_textview, "field 'foodBadgeCookTextView'", TextView.class);
    target.foodBadgeHeatTextView = Utils.findRequiredViewAsType(source, R.id.food_badge_heat_textview, "field 'foodBadgeHeatTextView'", TextView.class);
    target.foodBadgeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.food_badge_discount_textview, "field 'foodBadgeDiscountTextView'", TextView.class);
    target.foodSoldOutTextView = Utils.findRequiredViewAsType(source, R.id.food_soldout_textview, "field 'foodSoldOutTextView'", TextView.class);
    target.foodAlcoholIconImageView = Utils.findRequiredViewAsType(source, R.id.eatout_shop_menu_recommend_one_food_alcohol, "field 'foodAlcoholIconImageView'", ImageView.class);
    target.foodDotProgress = Utils.findRequiredViewAsType(source, R.id.food_dot_progress, "field 'foodDotProgress'", ProgressBar.class);
    target.foodLayout = Utils.findRequiredViewAsType(source, R.id.food_layout, "field 'foodLayout'", ViewGroup.class);
    // Looked up without a type check, because the field is declared as a plain View.
    target.lastDivider = Utils.findRequiredView(source, R.id.last_menu_divider, "field 'lastDivider'");
  }

  @Override
  public void unbind() {
    RecommendOneMenuAdapterDelegate.RecommendOneMenuViewHolder target = this.target;
    // The local copy is taken and the field cleared before the views are touched. A second unbind
    // call therefore hits this null check and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the holder from keeping the layout's views reachable through
    // these references.
    target.foodImageView = null;
    target.foodNameTextView = null;
    target.foodOriginPriceTextView = null;
    target.foodPriceTextView = null;
    target.foodBadgeCookTextView = null;
    target.foodBadgeHeatTextView = null;
    target.foodBadgeDiscountTextView = null;
    target.foodSoldOutTextView = null;
    target.foodAlcoholIconImageView = null;
    target.foodDotProgress = null;
    target.foodLayout = null;
    target.lastDivider = null;
  }
}

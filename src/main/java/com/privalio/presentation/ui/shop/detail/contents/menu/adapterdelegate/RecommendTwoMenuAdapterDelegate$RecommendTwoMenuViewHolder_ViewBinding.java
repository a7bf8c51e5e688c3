/*
 * Connects the view holder's fields to the views inside one inflated row and later releases them.
 * The constructor stores the holder and fills each field by looking up an id under the given root
 * view. unbind reverses that by setting the same fields back to null. The calls must come in that
 * order, and unbind may run only once per binding, because the stored holder is how it tells that
 * the fields are still attached.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class RecommendTwoMenuAdapterDelegate$RecommendTwoMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set in the constructor and cleared to null by
   * unbind, which uses that null to detect a second call.
   */
  private RecommendTwoMenuAdapterDelegate.RecommendTwoMenuViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree. Each required lookup searches below
   * source for the id and casts the view to the requested class, and ButterKnife throws when the
   * id is absent. The quoted field name is used only in that error message, so the layout passed
   * in must contain every one of these ids.
   */
  @UiThread
  public RecommendTwoMenuAdapterDelegate$RecommendTwoMenuViewHolder_ViewBinding(RecommendTwoMenuAdapterDelegate.RecommendTwoMenuViewHolder target,
      View source) {
    this.target = target;

    target.food1Layout = Utils.findRequiredViewAsType(source, R.id.food1_layout, "field 'food1Layout'", ViewGroup.class);
    target.food1ImageView = Utils.findRequiredViewAsType(source, R.id.food1_imageview, "field 'food1ImageView'", ImageView.class);
    target.foodName1TextView = Utils.findRequiredViewAsType(source, R.id.food_name1_textview, "field 'foodName1TextView'", TextView.class);
    target.foodOriginPrice1TextView = Utils.findRequiredViewAsType(source, R.id.food_origin_price1_textview, "field 'foodOriginPrice1TextView'", TextView.class);
    target.foodPrice1TextView = Utils.findRequiredViewAsType(source, R.id.food_price1_textview, "field 'foodPrice1TextView'", TextView.class);
    target.foodBadgeCook1TextView = Utils.findRequiredViewAsType(source, R.id.food_badge_cook1_textview, "field 'foodBadgeCook1TextView'", TextView.class);
    target.foodBadgeHeat1TextView = Utils.findRequiredViewAsType(source, R.id.food_badge_heat1_textview, "field 'foodBadgeHeat1TextView'", TextView.class);
    target.foodBadgeDiscount1TextView = Utils.findRequiredViewAsType(source, R.id.food_badge_discount1_textview, "field 'foodBadgeDiscount1TextView'", TextView.class);
    target.foodSoldOut1TextView = Utils.findRequiredViewAsType(source, R.id.food_soldout1_textview, "field 'foodSoldOut1TextView'", TextView.class);
    target.foodAlcoholIcon1ImageView = Utils.findRequiredViewAsType(source, R.id.eatout_shop_menu_recommend_two_food_alcohol1, "field 'foodAlcoholIcon1ImageView'", ImageView.class);
    target.foodDotProgress1 = Utils.findRequiredViewAsType(source, R.id.food_dot_progress1, "field 'foodDotProgress1'", ProgressBar.class);
    target.food2Layout = Utils.findRequiredViewAsType(source, R.id.food2_layout, "field 'food2Layout'", ViewGroup.class);
    target.food2ImageView = Utils.findRequiredViewAsType(source, R.id.food2_imageview, "field 'food2ImageView'", ImageView.class);
    target.foodName2TextView = Utils.findRequiredViewAsType(source, R.id.food_name2_textview, "field 'foodName2TextView'", TextView.class);
    target.foodOriginPrice2TextView = Utils.findRequiredViewAsType(source, R.id.food_origin_price2_textview, "field 'foodOriginPrice2TextView'", TextView.class);
    target.foodPrice2TextView = Utils.findRequiredViewAsType(source, R.id.food_price2_textview, "field 'foodPrice2TextView'", TextView.class);
    target.foodBadgeCook2TextView = Utils.findRequiredViewAsType(source, R.id.food_badge_cook2_textview, "field 'foodBadgeCook2TextView'", TextView.class);
    target.foodBadgeHeat2TextView = Utils.findRequiredViewAsType(source, R.id.food_badge_heat2_textview, "field 'foodBadgeHeat2TextView'", TextView.class);
    target.foodBadgeDiscount2TextView = Utils.findRequiredViewAsType(source, R.id.food_badge_discount2_textview, "field 'foodBadgeDiscount2TextView'", TextView.class);
    target.foodSoldOut2TextView = Utils.findRequiredViewAsType(source, R.id.food_soldout2_textview, "field 'foodSoldOut2TextView'", TextView.class);
    target.foodAlcoholIcon2ImageView = Utils.findRequiredViewAsType(source, R.id.eatout_shop_menu_recommend_two_food_alcohol2, "field 'foodAlcoholIcon2ImageView'", ImageView.class);
    target.foodDotProgress2 = Utils.findRequiredViewAsType(source, R.id.food_dot_progress2, "field 'foodDotProgress2'", ProgressBar.class);
    target.foodLayout = Utils.findRequiredViewAsType(source, R.id.food_layout, "field 'foodLayout'", ViewGroup.class);
    // lastDivider is looked up as a plain View, so no class check is made for it.
    target.lastDivider = Utils.findRequiredView(source, R.id.last_menu_divider, "field 'lastDivider'");
  }

  /**
   * Subclasses that override this must call super so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendTwoMenuAdapterDelegate.RecommendTwoMenuViewHolder target = this.target;
    // A second unbind finds null here and fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields is what makes any later call reach the check
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. After this, every one
    // of these fields reads as null, so no binding code may touch this holder until it is bound
    // again.
    target.food1Layout = null;
    target.food1ImageView = null;
    target.foodName1TextView = null;
    target.foodOriginPrice1TextView = null;
    target.foodPrice1TextView = null;
    target.foodBadgeCook1TextView = null;
    target.foodBadgeHeat1TextView = null;
    target.foodBadgeDiscount1TextView = null;
    target.foodSoldOut1TextView = null;
    target.foodAlcoholIcon1ImageView = null;
    target.foodDotProgress1 = null;
    target.food2Layout = null;
    target.food2ImageView = null;
    target.foodName2TextView = null;
    target.foodOriginPrice2TextView = null;
    target.foodPrice2TextView = null;
    target.foodBadgeCook2TextView = null;
    target.foodBadgeHeat2TextView = null;
    target.foodBadgeDiscount2TextView = null;
    target.foodSoldOut2TextView = null;
    target.foodAlcoholIcon2ImageView = null;
    target.foodDotProgress2 = null;
    target.foodLayout = null;
    target.lastDivider = null;
  }
}

/*
 * Maps shop markers to badge drawables and builds marker titles for the takeout map. getBadgeResId
 * picks one of two drawable sets, keyed by the item's category string: the normal set for active
 * or highlighted items and a gray shadow set otherwise. getMarkerTitle shortens a cluster's name
 * and, for clusters with more than one item, adds a count through a string resource resolved from
 * markerView's context. TakeoutShopMarkerGenerator_ViewBinding assigns the annotated view fields
 * from the same ids.
 */
package com.privalio.presentation.ui.takeout.map.clustering;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.renrinex.R;

import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;

public class TakeoutShopMarkerGenerator {
  @BindView(R.id.baeminorderGroupMarkerConstraintLayout)
  public View baeminorderGroupMarkerConstraintLayout;
  /**
   * Five group marker image views in id order 0 to 4; the binding class fills the array in that
   * order.
   */
  @BindViews({R.id.baeminorderGroupMarker0ImageView, R.id.baeminorderGroupMarker1ImageView, R.id.baeminorderGroupMarker2ImageView, R.id.baeminorderGroupMarker3ImageView, R.id.baeminorderGroupMarker4ImageView})
  public ImageView[] categoryIcon;
  @BindView(R.id.baeminorderSingleMarkerImageView)
  public ImageView baeminorderSingleMarkerImageView;
  @BindView(R.id.shopNameTextView)
  public TextView shopNameTextView;
  public final LayoutInflater layoutInflater;
  /**
   * getMarkerTitle uses this view's context for string formatting. It must therefore be non-null
   * before titles are built for clusters with more than one item.
   */
  public View markerView;

  public TakeoutShopMarkerGenerator(LayoutInflater layoutInflater) {
    this.layoutInflater = layoutInflater;
  }

  /**
   * Category matching is exact and case-sensitive. For an inactive, unhighlighted item, "Pizza"
   * gives badge_pizza_shadow_gray_42, while "pizza" falls to badge_default_shadow_gray_42. Making
   * the item active or highlighted gives badge_pizza_normal_42 instead.
   */
  public final int getBadgeResId(TakeoutShopMarkerItem takeoutShopMarkerItem) {
    String category = takeoutShopMarkerItem.category;
    boolean showNormal = takeoutShopMarkerItem.active || takeoutShopMarkerItem.highlighted;
    if (!showNormal) {
      // A switch on a null string throws, so null is caught first and mapped to the default badge
      // of the chosen set.
      if (category == null) {
        return R.drawable.badge_default_shadow_gray_42;
      }
      return switch (category) {
        case "Chicken" -> R.drawable.badge_chicken_shadow_gray_42;
        case "Pizza" -> R.drawable.badge_pizza_shadow_gray_42;
        case "Chinese" -> R.drawable.badge_chinese_shadow_gray_42;
        case "NightSnack" -> R.drawable.badge_night_snack_shadow_gray_42;
        case "Asian_Western" -> R.drawable.badge_asian_shadow_gray_42;
        case "Dosirak" -> R.drawable.badge_dosirak_shadow_gray_42;
        case "Jokbal" -> R.drawable.badge_night_jokbal_shadow_gray_42;
        case "Fastfood" -> R.drawable.badge_fastfood_shadow_gray_42;
        case "Zzim_Tang" -> R.drawable.badge_zzim_tang_shadow_gray_42;
        case "Snack" -> R.drawable.badge_snack_shadow_gray_42;
        case "Cafe" -> R.drawable.badge_cafe_shadow_gray_42;
        case "Korean" -> R.drawable.badge_night_korean_shadow_gray_42;
        case "Japanese" -> R.drawable.badge_japanese_shadow_gray_42;
        default -> R.drawable.badge_default_shadow_gray_42;
      };
    }
    int defaultBadge = R.drawable.badge_default_normal_42;
    if (category == null) {
      return defaultBadge;
    }
    return switch (category) {
      case "Chicken" -> R.drawable.badge_chicken_normal_42;
      case "Pizza" -> R.drawable.badge_pizza_normal_42;
      case "Chinese" -> R.drawable.badge_chinese_normal_42;
      case "NightSnack" -> R.drawable.badge_night_snack_normal_42;
      case "Asian_Western" -> R.drawable.badge_asian_normal_42;
      case "Dosirak" -> R.drawable.badge_dosirak_normal_42;
      case "Jokbal" -> R.drawable.badge_night_jokbal_normal_42;
      case "Fastfood" -> R.drawable.badge_fastfood_normal_42;
      case "Zzim_Tang" -> R.drawable.badge_zzim_tang_normal_42;
      case "Snack" -> R.drawable.badge_snack_normal_42;
      case "Cafe" -> R.drawable.badge_cafe_normal_42;
      case "Korean" -> R.drawable.badge_night_korean_normal_42;
      case "Japanese" -> R.drawable.badge_japanese_normal_42;
      default -> defaultBadge;
    };
  }

  public final String getMarkerTitle(TakeoutShopCluster takeoutShopCluster) {
    String name = takeoutShopCluster.name;
    // Names longer than six characters keep the first six plus an ellipsis, so "ABCDEFGH" becomes
    // "ABCDEF…", while a six-character name is left as is. The name must not be null.
    if (name.length() > 6) {
      name = name.substring(0, 6) + "…";
    }
    // The count passed to the format excludes the named shop, so a cluster of three items passes
    // 2. A single-item cluster keeps the bare, possibly shortened name.
    if (takeoutShopCluster.items.size() > 1) {
      name = markerView.getContext().getString(R.string.baeminorder_marker_group_title_format, name, takeoutShopCluster.items.size() - 1);
    }
    return name;
  }
}

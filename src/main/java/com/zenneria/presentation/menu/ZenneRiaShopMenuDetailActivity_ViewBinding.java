/*
 * Wires the activity's view fields to views in its inflated layout. The constructor looks up each
 * id inside source and assigns the result to the matching field of target, so every @BindView
 * field of the activity is set once it returns. Typed lookups cast to the field's declared class,
 * and plain findRequiredView serves the fields declared as View. Both are ButterKnife's required
 * lookups, which throw when an id is absent and name the field through the quoted description.
 * source must therefore be a view whose hierarchy holds all of these ids.
 */
package com.zenneria.presentation.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renrinex.R;
import com.zenneria.widget.ZenneRiaNumberIndicator;
import com.zenneria.widget.ZenneRiaToolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ZenneRiaShopMenuDetailActivity_ViewBinding implements Unbinder {
  public ZenneRiaShopMenuDetailActivity_ViewBinding(ZenneRiaShopMenuDetailActivity target,
      View source) {
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.numberIndicator = Utils.findRequiredViewAsType(source, R.id.numberIndicator, "field 'numberIndicator'", ZenneRiaNumberIndicator.class);
    target.constraintLayoutRoot = Utils.findRequiredViewAsType(source, R.id.constraintLayoutRoot, "field 'constraintLayoutRoot'", ConstraintLayout.class);
    // Fields declared as plain View need no cast, so the untyped lookup is enough.
    target.viewContentNoImageTop = Utils.findRequiredView(source, R.id.viewContentNoImageTop, "field 'viewContentNoImageTop'");
    target.viewContentTop = Utils.findRequiredView(source, R.id.viewContentTop, "field 'viewContentTop'");
    target.imageViewDimMask = Utils.findRequiredViewAsType(source, R.id.imageViewDimMask, "field 'imageViewDimMask'", ImageView.class);
    target.zenneRiaToolbar = Utils.findRequiredViewAsType(source, R.id.zenneRiaToolbar, "field 'zenneRiaToolbar'", ZenneRiaToolbar.class);
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.viewToolbarBottomLine, "field 'viewToolbarBottomLine'");
    target.nestedScrollViewContent = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewContent, "field 'nestedScrollViewContent'", NestedScrollView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewRemark = Utils.findRequiredViewAsType(source, R.id.textViewRemark, "field 'textViewRemark'", TextView.class);
    target.textViewNutrition = Utils.findRequiredViewAsType(source, R.id.textViewNutrition, "field 'textViewNutrition'", TextView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.imageViewAddToCartBackground = Utils.findRequiredViewAsType(source, R.id.imageViewAddToCartBackground, "field 'imageViewAddToCartBackground'", ImageView.class);
    target.textViewAddToCart = Utils.findRequiredViewAsType(source, R.id.textViewAddToCart, "field 'textViewAddToCart'", TextView.class);
    target.groupQuantity = Utils.findRequiredViewAsType(source, R.id.groupQuantity, "field 'groupQuantity'", Group.class);
    target.imageViewMinus = Utils.findRequiredViewAsType(source, R.id.imageViewMinus, "field 'imageViewMinus'", ImageView.class);
    target.imageViewPlus = Utils.findRequiredViewAsType(source, R.id.imageViewPlus, "field 'imageViewPlus'", ImageView.class);
  }

  /**
   * unbind resets none of the fields; they keep their views after it returns.
   */
  @Override
  public void unbind() {
  }
}

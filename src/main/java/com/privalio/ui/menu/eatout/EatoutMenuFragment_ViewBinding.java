/*
 * Wires an EatoutMenuFragment's view fields to the views found by id under a given root view. It
 * also attaches a debounced click listener to the add-to-cart view that calls the fragment's
 * addFoodToCart. The constructor does every lookup at once. unbind reverses this: it nulls each
 * field, detaches the listener and drops the stored view, and it can succeed only once per
 * instance.
 */
package com.privalio.ui.menu.eatout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.NumberIndicator;
import com.renrinex.R;

public class EatoutMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already released, which makes a
   * second unbind throw.
   */
  private EatoutMenuFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View addToCartView;

  public EatoutMenuFragment_ViewBinding(final EatoutMenuFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent under
    // source or the view has another type, so the layout must contain every id bound here.
    target.mNumberIndicator = Utils.findRequiredViewAsType(source, R.id.number_indicator, "field 'mNumberIndicator'", NumberIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View because the same id serves both the field and the click
    // method; the view is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.add_to_cart_textview, "field 'addToCartTextView' and method 'addFoodToCart'");
    target.addToCartTextView = Utils.castView(view, R.id.add_to_cart_textview, "field 'addToCartTextView'", TextView.class);
    addToCartView = view;
    // The debouncing listener suppresses repeated clicks that arrive in close succession, so a
    // rapid double tap does not call addFoodToCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addFoodToCart();
      }
    });
    target.soldOutTextView = Utils.findRequiredViewAsType(source, R.id.sold_out_textview, "field 'soldOutTextView'", TextView.class);
    target.mGradationMaskView = Utils.findRequiredView(source, R.id.gradation_mask_view, "field 'mGradationMaskView'");
    target.mDimMaskView = Utils.findRequiredView(source, R.id.dim_mask_view, "field 'mDimMaskView'");
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", EatoutMenuCollapsingToolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
    target.shareLoadingProgress = Utils.findRequiredView(source, R.id.menu_share_loading_progress, "field 'shareLoadingProgress'");
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    target.blockTouchView = Utils.findRequiredView(source, R.id.block_touch_view, "field 'blockTouchView'");
  }

  @Override
  public void unbind() {
    EatoutMenuFragment target = this.target;
    // The first call clears target, so calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into this view hierarchy, so destroyed
    // views are not kept alive through it.
    target.mNumberIndicator = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.addToCartTextView = null;
    target.soldOutTextView = null;
    target.mGradationMaskView = null;
    target.mDimMaskView = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.privalioToolbar = null;
    target.shareLoadingProgress = null;
    target.toolbarBottomLine = null;
    target.blockTouchView = null;

    // The listener captures target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the fragment reachable.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
  }
}

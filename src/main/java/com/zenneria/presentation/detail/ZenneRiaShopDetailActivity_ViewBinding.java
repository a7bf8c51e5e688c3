package com.zenneria.presentation.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;
import com.renrinex.R;
import com.zenneria.widget.ZenneRiaToolbar;
import com.dalberio.library.design.widget.LoadingFailView;

import q6.b.c;

/**
 * Binds each activity field to its view in the given root by resource id. Every field is looked up
 * from the same root, so all ids must exist in the one inflated layout.
 */
public class ZenneRiaShopDetailActivity_ViewBinding implements Unbinder {
    public ZenneRiaShopDetailActivity_ViewBinding(ZenneRiaShopDetailActivity zenneRiaShopDetailActivity, View view) {
        // Each typed field is found first and then checked as the named class. The quoted field
        // name only labels the binding and must match the field it is assigned to.
        zenneRiaShopDetailActivity.zenneRiaToolbar = c.a(c.b(view, R.id.zenneRiaToolbar, "field 'zenneRiaToolbar'"), R.id.zenneRiaToolbar, "field 'zenneRiaToolbar'", ZenneRiaToolbar.class);
        zenneRiaShopDetailActivity.swipeRefreshLayout = c.a(c.b(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        zenneRiaShopDetailActivity.frameLayoutLoading = c.a(c.b(view, R.id.frameLayoutLoading, "field 'frameLayoutLoading'"), R.id.frameLayoutLoading, "field 'frameLayoutLoading'", FrameLayout.class);
        // Fields declared as plain View are found without the type check, so any view type in the
        // layout is accepted for them.
        zenneRiaShopDetailActivity.viewWelcomTopPadding = c.b(view, R.id.viewWelcomTopPadding, "field 'viewWelcomTopPadding'");
        zenneRiaShopDetailActivity.textViewShopName = c.a(c.b(view, R.id.textViewShopName, "field 'textViewShopName'"), R.id.textViewShopName, "field 'textViewShopName'", TextView.class);
        zenneRiaShopDetailActivity.textViewIntro = c.a(c.b(view, R.id.textViewIntro, "field 'textViewIntro'"), R.id.textViewIntro, "field 'textViewIntro'", TextView.class);
        zenneRiaShopDetailActivity.imageViewLive = c.a(c.b(view, R.id.imageViewLive, "field 'imageViewLive'"), R.id.imageViewLive, "field 'imageViewLive'", ImageView.class);
        zenneRiaShopDetailActivity.lottieAnimationViewLivePhoto = c.a(c.b(view, R.id.lottieAnimationViewLivePhoto, "field 'lottieAnimationViewLivePhoto'"), R.id.lottieAnimationViewLivePhoto, "field 'lottieAnimationViewLivePhoto'", LottieAnimationView.class);
        zenneRiaShopDetailActivity.groupCoupon = c.a(c.b(view, R.id.groupCoupon, "field 'groupCoupon'"), R.id.groupCoupon, "field 'groupCoupon'", Group.class);
        zenneRiaShopDetailActivity.viewCouponBorder = c.b(view, R.id.viewCouponBorder, "field 'viewCouponBorder'");
        zenneRiaShopDetailActivity.textViewCoupon = c.a(c.b(view, R.id.textViewCoupon, "field 'textViewCoupon'"), R.id.textViewCoupon, "field 'textViewCoupon'", TextView.class);
        zenneRiaShopDetailActivity.imageCoupon = c.a(c.b(view, R.id.imageCoupon, "field 'imageCoupon'"), R.id.imageCoupon, "field 'imageCoupon'", ImageView.class);
        zenneRiaShopDetailActivity.nestedScrollViewContent = c.a(c.b(view, R.id.nestedScrollViewContent, "field 'nestedScrollViewContent'"), R.id.nestedScrollViewContent, "field 'nestedScrollViewContent'", NestedScrollView.class);
        zenneRiaShopDetailActivity.recyclerViewContent = c.a(c.b(view, R.id.recyclerViewContent, "field 'recyclerViewContent'"), R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
        zenneRiaShopDetailActivity.textViewOperateState = c.a(c.b(view, R.id.textViewOperateState, "field 'textViewOperateState'"), R.id.textViewOperateState, "field 'textViewOperateState'", TextView.class);
        // The id here differs from the field name. Renaming either side means updating both the id
        // and the label string.
        zenneRiaShopDetailActivity.imageViewBaedal = c.a(c.b(view, R.id.imageViewBaedalHead, "field 'imageViewBaedal'"), R.id.imageViewBaedalHead, "field 'imageViewBaedal'", ImageView.class);
        zenneRiaShopDetailActivity.imageViewBaedalHands = c.a(c.b(view, R.id.imageViewBaedalHands, "field 'imageViewBaedalHands'"), R.id.imageViewBaedalHands, "field 'imageViewBaedalHands'", ImageView.class);
        zenneRiaShopDetailActivity.constraintLayoutOrderLayout = c.a(c.b(view, R.id.constraintLayoutOrderLayout, "field 'constraintLayoutOrderLayout'"), R.id.constraintLayoutOrderLayout, "field 'constraintLayoutOrderLayout'", ConstraintLayout.class);
        zenneRiaShopDetailActivity.viewCartContainer = c.b(view, R.id.viewCartContainer, "field 'viewCartContainer'");
        zenneRiaShopDetailActivity.viewOrderContainer = c.b(view, R.id.viewOrderContainer, "field 'viewOrderContainer'");
        zenneRiaShopDetailActivity.tickerViewCartAddedCount = c.a(c.b(view, R.id.tickerViewCartAddedCount, "field 'tickerViewCartAddedCount'"), R.id.tickerViewCartAddedCount, "field 'tickerViewCartAddedCount'", TickerView.class);
        zenneRiaShopDetailActivity.tickerViewOrderPrice = c.a(c.b(view, R.id.tickerViewOrderPrice, "field 'tickerViewOrderPrice'"), R.id.tickerViewOrderPrice, "field 'tickerViewOrderPrice'", TickerView.class);
        zenneRiaShopDetailActivity.loadingFailView = c.a(c.b(view, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
    }

    /**
     * Unbinding is empty, so the bound fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}

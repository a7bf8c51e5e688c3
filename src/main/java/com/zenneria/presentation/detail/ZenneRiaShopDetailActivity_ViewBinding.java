/*
 * Looks up each widget of the shop detail screen inside the passed root view and stores it in the
 * matching field of the activity. Once the constructor returns, the activity can use these fields
 * directly. Every lookup is required, so a missing id stops the constructor with an exception. A
 * view of the wrong class fails the cast in the same way. The quoted field names only feed those
 * error messages. Because only the passed view is searched, it must already hold the full detail
 * layout when this runs.
 */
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

import butterknife.internal.Utils;

public class ZenneRiaShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Assignments run top to bottom, so a failure leaves the fields before it already set and the
     * ones after it untouched by this call. If you add a field, you need a matching id in the
     * layout, or the screen fails on creation.
     */
    public ZenneRiaShopDetailActivity_ViewBinding(ZenneRiaShopDetailActivity zenneRiaShopDetailActivity, View view) {
        // castView checks the found view against the given class. A layout change to another
        // widget type at this id therefore surfaces here, with the field named, rather than as a
        // later cast error in the activity.
        zenneRiaShopDetailActivity.zenneRiaToolbar = Utils.castView(Utils.findRequiredView(view, R.id.zenneRiaToolbar, "field 'zenneRiaToolbar'"), R.id.zenneRiaToolbar, "field 'zenneRiaToolbar'", ZenneRiaToolbar.class);
        zenneRiaShopDetailActivity.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        zenneRiaShopDetailActivity.frameLayoutLoading = Utils.castView(Utils.findRequiredView(view, R.id.frameLayoutLoading, "field 'frameLayoutLoading'"), R.id.frameLayoutLoading, "field 'frameLayoutLoading'", FrameLayout.class);
        // Only findRequiredView is used here, with no class check, so any widget type at this id
        // is accepted and the field stays a plain View.
        zenneRiaShopDetailActivity.viewWelcomTopPadding = Utils.findRequiredView(view, R.id.viewWelcomTopPadding, "field 'viewWelcomTopPadding'");
        zenneRiaShopDetailActivity.textViewShopName = Utils.castView(Utils.findRequiredView(view, R.id.textViewShopName, "field 'textViewShopName'"), R.id.textViewShopName, "field 'textViewShopName'", TextView.class);
        zenneRiaShopDetailActivity.textViewIntro = Utils.castView(Utils.findRequiredView(view, R.id.textViewIntro, "field 'textViewIntro'"), R.id.textViewIntro, "field 'textViewIntro'", TextView.class);
        zenneRiaShopDetailActivity.imageViewLive = Utils.castView(Utils.findRequiredView(view, R.id.imageViewLive, "field 'imageViewLive'"), R.id.imageViewLive, "field 'imageViewLive'", ImageView.class);
        zenneRiaShopDetailActivity.lottieAnimationViewLivePhoto = Utils.castView(Utils.findRequiredView(view, R.id.lottieAnimationViewLivePhoto, "field 'lottieAnimationViewLivePhoto'"), R.id.lottieAnimationViewLivePhoto, "field 'lottieAnimationViewLivePhoto'", LottieAnimationView.class);
        // This is a ConstraintLayout Group, a helper whose visibility is applied to the views it
        // references. It is looked up like any other view.
        zenneRiaShopDetailActivity.groupCoupon = Utils.castView(Utils.findRequiredView(view, R.id.groupCoupon, "field 'groupCoupon'"), R.id.groupCoupon, "field 'groupCoupon'", Group.class);
        // This is a plain View lookup with no cast, like the padding view above.
        zenneRiaShopDetailActivity.viewCouponBorder = Utils.findRequiredView(view, R.id.viewCouponBorder, "field 'viewCouponBorder'");
        zenneRiaShopDetailActivity.textViewCoupon = Utils.castView(Utils.findRequiredView(view, R.id.textViewCoupon, "field 'textViewCoupon'"), R.id.textViewCoupon, "field 'textViewCoupon'", TextView.class);
        zenneRiaShopDetailActivity.imageCoupon = Utils.castView(Utils.findRequiredView(view, R.id.imageCoupon, "field 'imageCoupon'"), R.id.imageCoupon, "field 'imageCoupon'", ImageView.class);
        zenneRiaShopDetailActivity.nestedScrollViewContent = Utils.castView(Utils.findRequiredView(view, R.id.nestedScrollViewContent, "field 'nestedScrollViewContent'"), R.id.nestedScrollViewContent, "field 'nestedScrollViewContent'", NestedScrollView.class);
        zenneRiaShopDetailActivity.recyclerViewContent = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewContent, "field 'recyclerViewContent'"), R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
        zenneRiaShopDetailActivity.textViewOperateState = Utils.castView(Utils.findRequiredView(view, R.id.textViewOperateState, "field 'textViewOperateState'"), R.id.textViewOperateState, "field 'textViewOperateState'", TextView.class);
        // The field name and the id differ here. The lookup uses imageViewBaedalHead, while the
        // error text names imageViewBaedal, so search for the id when tracing a failure.
        zenneRiaShopDetailActivity.imageViewBaedal = Utils.castView(Utils.findRequiredView(view, R.id.imageViewBaedalHead, "field 'imageViewBaedal'"), R.id.imageViewBaedalHead, "field 'imageViewBaedal'", ImageView.class);
        zenneRiaShopDetailActivity.imageViewBaedalHands = Utils.castView(Utils.findRequiredView(view, R.id.imageViewBaedalHands, "field 'imageViewBaedalHands'"), R.id.imageViewBaedalHands, "field 'imageViewBaedalHands'", ImageView.class);
        zenneRiaShopDetailActivity.constraintLayoutOrderLayout = Utils.castView(Utils.findRequiredView(view, R.id.constraintLayoutOrderLayout, "field 'constraintLayoutOrderLayout'"), R.id.constraintLayoutOrderLayout, "field 'constraintLayoutOrderLayout'", ConstraintLayout.class);
        // Both containers are kept as plain Views, so only their presence in the layout is
        // checked.
        zenneRiaShopDetailActivity.viewCartContainer = Utils.findRequiredView(view, R.id.viewCartContainer, "field 'viewCartContainer'");
        zenneRiaShopDetailActivity.viewOrderContainer = Utils.findRequiredView(view, R.id.viewOrderContainer, "field 'viewOrderContainer'");
        zenneRiaShopDetailActivity.tickerViewCartAddedCount = Utils.castView(Utils.findRequiredView(view, R.id.tickerViewCartAddedCount, "field 'tickerViewCartAddedCount'"), R.id.tickerViewCartAddedCount, "field 'tickerViewCartAddedCount'", TickerView.class);
        zenneRiaShopDetailActivity.tickerViewOrderPrice = Utils.castView(Utils.findRequiredView(view, R.id.tickerViewOrderPrice, "field 'tickerViewOrderPrice'"), R.id.tickerViewOrderPrice, "field 'tickerViewOrderPrice'", TickerView.class);
        // This is the last required lookup. If any earlier view is missing, the constructor stops
        // before reaching it.
        zenneRiaShopDetailActivity.loadingFailView = Utils.castView(Utils.findRequiredView(view, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Renders the shop detail header: an image pager with a timed slideshow, rating and review counts,
 * a coupon row, two switchable order tabs (delivery and Baeminorder) with their info rows, a row
 * of service badges and a static map preview. The interface methods each show, hide or fill one
 * part of the header when called, and user actions are passed on to the presenter and to the
 * parent fragment's listeners. Setup runs in a fixed order: onAttach injects and picks up the
 * parent listeners, onCreateView binds the views, and onViewCreated builds the adapters before
 * starting the presenter. Slideshow state is shared between the lifecycle callbacks and
 * showShopImages.
 */
package com.privalio.presentation.ui.shop.detail.header;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.presentation.base.BaseFragment;
import com.app.config.map.MapApiCredentials;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.app.main.image.ImageRequestTarget;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.app.main.ui.list.shop.item.badge.ServiceBadgeAdapter;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.core.feature.ui.shop.detail.ShopDetailPageListener;
import app.core.feature.ui.shop.detail.ShopDetailTabListener;
import com.app.presentation.ui.shop.ShopDetailDisplayView;
import com.app.main.ui.shop.detail.header.AddressFilter;
import com.app.main.ui.shop.detail.header.AddressJoiner;
import com.app.main.ui.shop.detail.header.ClickDelayAction;
import com.app.main.ui.shop.detail.header.CookingTimeClickAction;
import com.app.main.ui.shop.detail.header.DeliveryTipDetailClickAction;
import com.app.main.ui.shop.detail.header.ImagePageChangeListener;
import com.app.main.ui.shop.detail.header.MapImageLoadAction;
import com.app.main.ui.shop.detail.header.MarkerTextResetAction;
import com.app.main.ui.shop.detail.header.ServiceBadgeLayoutAction;
import com.app.main.ui.shop.detail.header.ShopDetailChildFragment;
import com.app.main.ui.shop.detail.header.ShopDetailHeaderPresenter;
import com.app.main.ui.shop.detail.header.ShopDetailHeaderView;
import com.app.main.ui.shop.detail.header.ShopDetailInfoView;
import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import com.app.main.ui.shop.detail.header.ShopImagePagerAdapter;
import com.app.main.ui.shop.detail.header.ShowClosedTimeAction;
import com.app.main.ui.shop.detail.header.ShowDeliveryInfoAction;
import com.app.main.ui.shop.detail.header.ShowErrorAction;
import com.app.main.ui.shop.detail.header.ShowFlagAction;
import com.app.main.ui.shop.detail.header.ShowInfoDialogAction;
import com.app.main.ui.shop.detail.header.ShowMessageAction;
import com.app.main.ui.shop.detail.header.ShowNoticeAction;
import com.app.main.ui.shop.detail.header.ShowOrderAction;
import com.app.main.ui.shop.detail.header.ShowShopInfoAction;
import com.app.main.ui.shop.detail.header.ShowTokenExpiredAction;
import com.app.main.ui.shop.detail.header.SlideshowTimerTask;
import com.app.main.ui.shop.detail.header.model.ShopDetailInfo;
import com.app.main.ui.shop.detail.header.model.order.ShopDeliveryInfo;
import com.app.main.ui.shop.detail.header.model.order.ShopDetailBasicInfo;
import com.app.main.ui.shop.detail.header.model.order.delivery.DeliveryStatusInfo;
import app.main.util.HtmlUtil;
import app.core.util.ToastUtil;
import com.app.widget.ViewWrapper;
import com.app.widget.recycler.decoration.ItemSpacingDecoration;
import com.renrinex.BDApplication;
import com.privalio.presentation.ui.shop.detail.widget.HeaderTabButton;
import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.NumberIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import common.di.android.fragment.FragmentInjector;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.ReviewRatingBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Serves as the view for four interfaces. Most of the methods switch views between VISIBLE and
 * GONE, and each bind method sets both branches, so binding new data hides rows that the previous
 * data had shown.
 */
public class ShopDetailHeaderFragment extends BaseFragment implements ShopDetailHeaderView, ShopDetailInfoView, ShopDetailDisplayView, ShopDetailTabView {

    /**
     * Zero, used as the threshold in the non-empty string checks of bindShopDetailInfo and as the
     * shop name top margin when the image area is hidden.
     */
    public static final int defaultValue = 0;

    /**
     * Anchor view for the rating tooltip, shown and hidden by showQuestionMark and
     * hideQuestionMark.
     */
    @BindView(R.id.questionMarkImageView)
    public ImageView questionMarkImageView;

    @BindView(R.id.headerReviewRatingLayout)
    public View headerReviewRatingLayout;
    @BindView(R.id.headerReviewRatingBar)
    public ReviewRatingBar headerReviewRatingBar;
    @BindView(R.id.headerReviewRatingTextView)
    public TextView headerReviewRatingTextView;
    @BindView(R.id.headerLatestReviewCountTextView)
    public TextView headerLatestReviewCountTextView;
    @BindView(R.id.headerLatestCeoReplyCountTextView)
    public TextView headerLatestCeoReplyCountTextView;

    /**
     * One of the four sections that registerLayoutListener asks to lay out again after the next
     * global layout.
     */
    @BindView(R.id.headerShopCardLayout)
    public ViewGroup headerShopCardLayout;
    @BindView(R.id.headerSanitationFrameLeftDecorImageView)
    public View headerSanitationFrameLeftDecorImageView;
    @BindView(R.id.headerSanitationFrameRightDecorImageView)
    public View headerSanitationFrameRightDecorImageView;
    @BindView(R.id.headerSanitationInfoLayout)
    public View headerSanitationInfoLayout;
    @BindView(R.id.headerSanitationGoldTextLayout)
    public View headerSanitationInfoGoldTextLayout;
    @BindView(R.id.headerSanitationSilverTextLayout)
    public View headerSanitationInfoSilverTextLayout;
    @BindView(R.id.headerZzimButtonLayout)
    public View headerZzimButtonLayout;
    @BindView(R.id.headerZzimCountTextView)
    public TextView headerZzimCountTextView;
    @BindView(R.id.headerCallButtonLayout)
    public View headerCallButtonLayout;

    @BindView(R.id.headerShopImagesLayout)
    public ViewGroup headerShopImagesLayout;
    @BindView(R.id.headerShopImagesViewPager)
    public ViewPager headerShopImagesViewPager;
    /**
     * Gets the page count from the pager adapter through the data set observer registered in
     * onViewCreated.
     */
    @BindView(R.id.headerShopImagesIndicatorView)
    public NumberIndicator headerShopImagesIndicatorView;

    @BindView(R.id.headerShopNameTextView)
    public TextView headerShopNameTextView;
    @BindView(R.id.couponDownloadLayout)
    public View couponDownloadLayout;
    @BindView(R.id.couponDownloadTextView)
    public TextView couponDownloadTextView;
    @BindView(R.id.couponDownloadLeftImageView)
    public ImageView couponDownloadLeftImageView;
    @BindView(R.id.couponDownloadRightImageView)
    public ImageView couponDownloadRightImageView;

    @BindView(R.id.headerDeliveryOrderTabButton)
    public HeaderTabButton headerDeliveryOrderTabButton;
    @BindView(R.id.headerBaeminorderOrderTabButton)
    public HeaderTabButton headerBaeminorderOrderTabButton;
    @BindView(R.id.headerDeliveryOrderTabLayout)
    public View headerDeliveryOrderTabLayout;
    @BindView(R.id.headerBaeminorderOrderTabLayout)
    public View headerBaeminorderOrderTabLayout;
    @BindView(R.id.headerOrderInfoTabButtonLayout)
    public View headerOrderInfoTabButtonLayout;

    @BindView(R.id.deliveryOrderMinOrderPriceLabelTextView)
    public View deliveryOrderMinOrderPriceLabelTextView;
    @BindView(R.id.deliveryOrderMinOrderPriceValueTextView)
    public TextView deliveryOrderMinOrderPriceValueTextView;
    @BindView(R.id.deliveryOrderPaymentMethodLabelTextView)
    public View deliveryOrderPaymentMethodLabelTextView;
    @BindView(R.id.deliveryOrderPaymentMethodValueTextView)
    public TextView deliveryOrderPaymentMethodValueTextView;
    @BindView(R.id.deliveryOrderFastDeliveryBadgeImageView)
    public View deliveryOrderFastDeliveryBadgeImageView;
    @BindView(R.id.deliveryOrderDeliveryTimeQuestionMarkImageView)
    public View deliveryOrderDeliveryTimeQuestionMarkImageView;
    @BindView(R.id.deliveryOrderDeliveryTimeLabelTextView)
    public View deliveryOrderDeliveryTimeLabelTextView;
    @BindView(R.id.deliveryOrderDeliveryTimeTextView)
    public TextView deliveryOrderDeliveryTimeTextView;
    @BindView(R.id.deliveryOrderDeliveryTipLabelTextView)
    public View deliveryOrderDeliveryTipLabelTextView;
    @BindView(R.id.deliveryOrderDeliveryTipValueLayout)
    public View deliveryOrderDeliveryTipValueLayout;
    @BindView(R.id.deliveryOrderDeliveryTipOriginalPriceTextView)
    public TextView deliveryOrderDeliveryTipOriginalPriceTextView;
    @BindView(R.id.deliveryOrderDeliveryTipNoRangeSalePriceTextView)
    public TextView deliveryOrderDeliveryTipNoRangeSalePriceTextView;
    @BindView(R.id.deliveryOrderDeliveryTipRangeSalePriceTextView)
    public TextView deliveryOrderDeliveryTipRangeSalePriceTextView;
    /**
     * A click listener is attached on each bind only while showDeliveryTipDetail is true;
     * otherwise the button is just hidden.
     */
    @BindView(R.id.deliveryOrderDeliveryTipDetailMarkButton)
    public Button deliveryOrderDeliveryTipDetailMarkButton;
    /**
     * Wraps the delivery time value; it is hidden together with its label when showDeliveryTime is
     * false.
     */
    @BindView(R.id.deliveryOrderDeliveryTimeValueLayout)
    public ViewGroup deliveryTimeLayout;
    @BindView(R.id.headerShopServiceBadgeRecyclerView)
    public RecyclerView headerShopServiceBadgeRecyclerView;
    /**
     * Horizontal, non-reversed layout manager created in onViewCreated for the badge row.
     */
    public LinearLayoutManager serviceLayoutManager;
    /**
     * Badge adapter whose items are replaced in place by showServiceBadges and emptied by
     * clearServiceBadges.
     */
    public ServiceBadgeAdapter serviceBadgeAdapter;

    @BindView(R.id.baeminorderOrderDiscountLabelTextView)
    public TextView baeminorderOrderDiscountLabelTextView;
    @BindView(R.id.baeminorderOrderDiscountLabelImageView)
    public ImageView baeminorderOrderDiscountLabelImageView;
    @BindView(R.id.baeminorderOrderDiscountValueTextView)
    public TextView baeminorderOrderDiscountValueTextView;
    @BindView(R.id.baeminorderOrderDiscountDescriptionTextView)
    public TextView baeminorderOrderDiscountDescriptionTextView;
    @BindView(R.id.baeminorderOrderDiscountLabelBottomSpace)
    public Space baeminorderOrderDiscountLabelBottomSpace;
    @BindView(R.id.baeminorderOrderUsageMethodLabelTextView)
    public TextView baeminorderOrderUsageMethodLabelTextView;
    @BindView(R.id.baeminorderOrderMethodValueTextView)
    public TextView baeminorderOrderMethodValueTextView;
    @BindView(R.id.baeminorderOrderCookingTimeValueLayout)
    public ViewGroup baeminorderOrderCookingTimeValueLayout;
    @BindView(R.id.baeminorderOrderCookingTimeLabelTextView)
    public TextView baeminorderOrderCookingTimeLabelTextView;
    @BindView(R.id.baeminorderOrderCookingTimeTextView)
    public TextView baeminorderOrderCookingTimeTextView;
    @BindView(R.id.baeminorderOrderCookingTimeQuestionMarkImageView)
    public ImageView baeminorderOrderCookingTimeQuestionMarkImageView;
    /**
     * Container for the map preview image; its visibility follows the image view in every branch
     * of bindShopDetailInfo.
     */
    @BindView(R.id.baeminorderOrderLocationGuideMapViewContrainer)
    public ViewGroup baeminorderOrderLocationGuideMapViewContainer;
    @BindView(R.id.baeminorderOrderLocationGuideMapViewImageView)
    public ImageView baeminorderOrderLocationGuideMapViewImageView;
    /**
     * Marker label over the map; every use is null-checked before it is touched.
     */
    @BindView(R.id.baeminorderOrderLocationGuideMapMarkerTextView)
    public TextView baeminorderOrderLocationGuideMapMarkerTextView;
    @BindView(R.id.baeminorderOrderLocationGuideMapUnderlineView)
    public View baeminorderOrderLocationGuideMapUnderlineView;
    @BindView(R.id.baeminorderOrderLocationGuideMapTouchOverlayView)
    public View baeminorderOrderLocationGuideMapTouchOverlayView;
    @BindView(R.id.baeminorderOrderLocationGuideAddressTextView)
    public TextView baeminorderOrderLocationGuideAddressTextView;
    @BindView(R.id.baeminorderOrderLocationGuideMapLayout)
    public View baeminorderOrderLocationGuideMapLayout;
    @BindView(R.id.baeminorderOrderPaymentMethodLabelTextView)
    public View baeminorderOrderPaymentMethodLabelTextView;
    @BindView(R.id.baeminorderOrderPaymentMethodValueTextView)
    public TextView baeminorderOrderPaymentMethodValueTextView;

    @BindView(R.id.headerImagesDimMaskView)
    public ImageView headerShopImagesDimMaskView;

    @BindView(R.id.ratingInfoTooltipView)
    public FloatingTooltipView ratingInfoTooltipView;

    /**
     * Created in onViewCreated on the child fragment manager; showShopImages replaces its items.
     */
    public ShopImagePagerAdapter imagePagerAdapter;

    /**
     * Dereferenced without a check in onViewCreated and in the click and scroll forwarders, so it
     * must be set before the view is created; onResume alone checks it for null.
     */
    public ShopDetailHeaderPresenter presenter;
    public ImageLoader imageCache;
    public DisplayImageOptions imageDisplayOptions;

    /**
     * A new Timer is made on each start, because a java.util.Timer that has been cancelled cannot
     * schedule tasks again.
     */
    public Timer slideshowTimer;
    /**
     * Guards against scheduling a second slideshow task: set to true by startSlideshowTimer and
     * back to false by stopSlideshowTimer.
     */
    public boolean slideshowRunning;
    /**
     * True only after showShopImages receives two or more URLs; hideShopImages resets it.
     */
    public boolean hasMultipleImages;
    /**
     * Null until showShopImages runs; showImageDetail does nothing while it is null.
     */
    public List<String> imageUrls;

    public long lastUpdateTime;
    /**
     * Set only when the parent fragment implements ShopDetailTabListener, so every call on it is
     * null-checked.
     */
    public ShopDetailTabListener tabListener;
    /**
     * Set only when the parent fragment implements ShopDetailPageListener; null otherwise, and
     * each notifyParent method checks for that.
     */
    public ShopDetailPageListener parentListener;

    @Override
    public void onAttach(Context context) {
        // Injection runs first, before the superclass attach and long before onViewCreated, so the
        // members it sets are ready when the presenter is started.
        FragmentInjector.inject(this);
        super.onAttach(context);

        // The parent may implement either interface, both or neither, so the two checks are
        // independent and the same object can fill both fields.
        if (getParentFragment() instanceof ShopDetailTabListener) {
            tabListener = (ShopDetailTabListener) getParentFragment();
        }

        if (getParentFragment() instanceof ShopDetailPageListener) {
            parentListener = (ShopDetailPageListener) getParentFragment();
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Each ShopDetailChildFragment attached through this fragment's child fragment manager,
        // which the image pager adapter also uses, gets this fragment as its callback before it is
        // shown.
        if (childFragment instanceof ShopDetailChildFragment) {
            ((ShopDetailChildFragment) childFragment).callback = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_shop_detail_header, container, false);
        // Fills every @BindView field and wires the @OnClick methods; no view field can be used
        // before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        imagePagerAdapter = new ShopImagePagerAdapter(fragmentManager);
        headerShopImagesViewPager.setAdapter(imagePagerAdapter);
        headerShopImagesViewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        headerShopImagesIndicatorView.setViewPager(headerShopImagesViewPager);
        // Registering the indicator's observer lets notifyDataSetChanged in showShopImages update
        // the page count it shows.
        imagePagerAdapter.registerDataSetObserver(headerShopImagesIndicatorView.getDataSetObserver());

        // A null item animator turns off change animations, so notifyDataSetChanged swaps the
        // badges without a fade.
        RecyclerView.ItemAnimator itemAnimator = null;
        serviceLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        serviceBadgeAdapter = new ServiceBadgeAdapter();
        headerShopServiceBadgeRecyclerView.setLayoutManager(serviceLayoutManager);
        headerShopServiceBadgeRecyclerView.setItemAnimator(itemAnimator);
        // Adds 4 dp of spacing between adjacent badges, converted to pixels for the current screen
        // density.
        headerShopServiceBadgeRecyclerView.addItemDecoration(new ItemSpacingDecoration(ViewUtils.dpToPx(4)));
        headerShopServiceBadgeRecyclerView.setAdapter(serviceBadgeAdapter);
        // Keeps the horizontal badge list from taking part in the nested scrolling of the header's
        // scrolling parent.
        headerShopServiceBadgeRecyclerView.setNestedScrollingEnabled(false);

        // The presenter starts last because the show methods it may call, such as showShopImages
        // and showServiceBadges, use the adapters built above.
        presenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slideshow on every resume whatever the number of images;
        // startSlideshowTimer ignores the call if a timer is already running.
        startSlideshowTimer();
        BasePresenter basePresenter = presenter;
        if (basePresenter != null) {
            // Forwarded only when a presenter was injected.
            basePresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer so that no slideshow ticks arrive while the fragment is paused.
        stopSlideshowTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a timer that may still be running, then purges the cancelled timer's queue and
        // drops the reference so nothing is kept after destruction.
        stopSlideshowTimer();
        if (slideshowTimer != null) {
            slideshowTimer.purge();
            slideshowTimer = null;
        }
    }

    @Override
    public void registerLayoutListener() {
        // Before onCreateView or after the view is destroyed there is no view tree to observe, so
        // nothing is registered.
        if (getView() == null) {
            return;
        }
        // Holds the root view so that the anonymous listener can reach the same view tree observer
        // to unregister itself.
        final ViewWrapper viewWrapper = new ViewWrapper(getView());
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first callback, making it one-shot; the requestLayout
                // calls below cause another layout pass, which would otherwise call this listener
                // again and again.
                viewWrapper.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerShopImagesLayout.requestLayout();
                headerDeliveryOrderTabLayout.requestLayout();
                headerBaeminorderOrderTabLayout.requestLayout();
                headerShopCardLayout.requestLayout();
            }
        };
        getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @OnClick(R.id.couponDownloadLayout)
    public void onCouponDownloadLayoutClick() {
        // The presenter is told first, then the parent tab listener if one is attached.
        presenter.onCouponDownloadClick();
        // tabListener is told about the click only when the parent implements the interface.
        if (tabListener != null) {
            tabListener.onCouponDownloadClick();
        }
    }

    @OnClick(value = {R.id.imageDeliveryOrderDeliveryTimeQuestionMark})
    public void onDeliveryTimeQuestionClicked() {
        // Only the presenter handles this tap; no parent listener is told.
        presenter.onDeliveryTimeQuestionClick();
    }

    /**
     * Idempotent: while a slideshow is running the call returns at once. SlideshowTimerTask first
     * runs 3000 ms after the start and then every 3000 ms, so a start at 0 gives ticks at 3, 6 and
     * 9 seconds, all on the Timer's own background thread rather than the main thread.
     */
    public final void startSlideshowTimer() {
        if (slideshowRunning) {
            return;
        }

        slideshowRunning = true;

        slideshowTimer = new Timer();

        slideshowTimer.schedule(new SlideshowTimerTask(this), 3000L, 3000L);
    }

    public final void stopSlideshowTimer() {
        // Does nothing when no timer exists or it is already stopped. cancel ends the whole Timer,
        // which is why the next start builds a new one.
        if ((slideshowTimer != null) && (slideshowRunning == true)) {
            slideshowRunning = false;
            slideshowTimer.cancel();
        }
    }

    @Override
    public void onPresenterScrolled(int y, int z) {
        // Passes the scroll values to the presenter unchanged.
        presenter.onScrolled(y, z);
    }

    @Override
    public void handleNoOp() {

    }

    @Override
    public void showClosedTimeDialog(long openTime) {
        // Wraps the opening time in an action and hands it to runOnActivity instead of showing the
        // dialog here.
        runOnActivity(new ShowClosedTimeAction(openTime));
    }

    @Override
    public void showToast(String message) {
        // Uses the application-wide context from BDApplication with a display time argument of
        // 2000.
        ToastUtil.show(BDApplication.instance.context, message, 2000);
    }

    @Override
    public void showErrorText(String errorText) {
        runOnView(new ShowErrorAction(this, errorText));
    }

    @Override
    public void showMessageDialog(String message) {
        runOnActivity(new ShowMessageAction(this, message));
    }

    @Override
    public void showFavoriteRegisterDialog() {
        // This and showFavoriteUnregisterDialog build the same token-expired action and differ
        // only in the message resource.
        runOnActivity(new ShowTokenExpiredAction(this, R.string.dialog_message_token_expired_by_favorite_register));
    }

    @Override
    public void showFavoriteUnregisterDialog() {
        runOnActivity(new ShowTokenExpiredAction(this, R.string.dialog_message_token_expired_by_favorite_unregister));
    }

    @Override
    public void showShopStatus(DeliveryStatusInfo deliveryStatusInfo) {
        runOnActivity(new ShowDeliveryInfoAction(this, deliveryStatusInfo));
    }

    @Override
    public void showAlert(String message) {
        runOnView(new ShowNoticeAction(this, message));
    }

    @Override
    public void setPresenterRating(float rating) {
        presenter.setRating(rating);
    }

    @Override
    public void showImageDetail(int pos) {
        // Image taps that arrive before any image list was shown are ignored.
        if (imageUrls == null)
            return;
        // Opens the detail for the tapped position through ShowOrderAction, then reports the tap
        // to the presenter.
        runOnActivity(new ShowOrderAction(this, pos));
        presenter.onImageClick();
    }

    @Override
    public void notifyTabListenerDetach() {
        // Each notify method forwards to its listener only when the parent implements the
        // interface; otherwise the call does nothing.
        if (tabListener != null) {
            tabListener.detachHeader();
        }
    }

    @Override
    public void notifyTabListenerExpand() {
        if (tabListener != null) {
            tabListener.expandHeader();
        }
    }

    @Override
    public void notifyTabListenerReselect() {
        if (tabListener != null) {
            tabListener.reselectTab();
        }
    }

    @Override
    public void notifyTabListenerReload() {
        if (tabListener != null) {
            tabListener.reloadTab();
        }
    }

    @Override
    public void notifyTabListenerCollapse() {
        if (tabListener != null) {
            tabListener.collapseHeader();
        }
    }

    @Override
    public void notifyParentReload() {
        // The page-level notifications use parentListener, which is separate from the tab
        // listener.
        if (parentListener != null) {
            parentListener.reload();
        }
    }

    @Override
    public void notifyParentUpdate() {
        if (parentListener != null) {
            parentListener.update();
        }
    }

    @Override
    public void notifyParentRefresh() {
        if (parentListener != null) {
            parentListener.refresh();
        }
    }

    @Override
    public void notifyParentStop() {
        if (parentListener != null) {
            parentListener.stop();
        }
    }

    @Override
    public void showDownloadedCouponState() {
        // The downloaded and stock-out states differ only in the text: both clear the two side
        // icons and show the row.
        couponDownloadTextView.setText(R.string.shop_detail_show_my_downloaded_coupon);
        couponDownloadLeftImageView.setImageDrawable(null);
        couponDownloadRightImageView.setImageDrawable(null);
        couponDownloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStockOutCouponState() {
        couponDownloadTextView.setText(R.string.shop_detail_show_stock_out_coupon);
        couponDownloadLeftImageView.setImageDrawable(null);
        couponDownloadRightImageView.setImageDrawable(null);
        couponDownloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCouponDownload() {
        // Hides the whole coupon row, leaving its text and icons as they were.
        couponDownloadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInfoDialog(String categoryName, String address) {
        runOnView(new ShowInfoDialogAction(this, categoryName, address));
    }

    @Override
    public void showFlagDialog(boolean isMine, int id) {
        runOnView(new ShowFlagAction(this, isMine, id));
    }

    @Override
    public void showShopInfoDialog(ShopDetailInfo shopDetailInfo) {
        runOnActivity(new ShowShopInfoAction(this, shopDetailInfo));
    }

    /**
     * Fills the delivery tab. Each section has its own show flag and sets visibility in both
     * branches, so calling it again with new data brings the rows back in line with that data.
     */
    @Override
    public void bindDeliveryInfo(ShopDeliveryInfo info) {
        if (info.showMinOrderPrice) {
            deliveryOrderMinOrderPriceLabelTextView.setVisibility(View.VISIBLE);
            deliveryOrderMinOrderPriceValueTextView.setVisibility(View.VISIBLE);
            // The minimum order price is formatted through the won_with_comma string resource.
            String minPrice = ViewUtils.formatString(R.string.won_with_comma, info.minOrderPrice);
            deliveryOrderMinOrderPriceValueTextView.setText(minPrice);
        } else {
            deliveryOrderMinOrderPriceLabelTextView.setVisibility(View.GONE);
            deliveryOrderMinOrderPriceValueTextView.setVisibility(View.GONE);
        }

        String paymentMethodText = "";
        // The payment row appears only when showPaymentMethod and baroPaymentAvailable are both
        // true; if either is false, the label and the value are hidden.
        if (info.showPaymentMethod) {
            if (info.baroPaymentAvailable) {
                boolean hasMeetPayment = info.meetPaymentAvailable;
                boolean hasDirectEsc = info.reservationAvailable;

                deliveryOrderPaymentMethodLabelTextView.setVisibility(View.VISIBLE);
                deliveryOrderPaymentMethodValueTextView.setVisibility(View.VISIBLE);
                // The baro_payment text always comes first, then meet_payment and
                // reservation_available when their flags are set. With meet payment off and
                // reservation on, the row reads the baro_payment text, ", ", then the
                // reservation_available text.
                List<String> infoList = new ArrayList<>();
                infoList.add(ViewUtils.getString(R.string.baro_payment));
                if (hasMeetPayment) {
                    infoList.add(ViewUtils.getString(R.string.meet_payment));
                }
                if (hasDirectEsc) {
                    infoList.add(ViewUtils.getString(R.string.reservation_available));
                }
                paymentMethodText = TextUtils.join(", ", infoList);
                deliveryOrderPaymentMethodValueTextView.setText(paymentMethodText);
            } else {
                deliveryOrderPaymentMethodLabelTextView.setVisibility(View.GONE);
                deliveryOrderPaymentMethodValueTextView.setVisibility(View.GONE);
            }
        } else {
            deliveryOrderPaymentMethodLabelTextView.setVisibility(View.GONE);
            deliveryOrderPaymentMethodValueTextView.setVisibility(View.GONE);
        }

        String deliveryTip;
        String originalDeliveryTip;
        String expectedDeliveryTip;
        if (info.showDeliveryTime) {
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            deliveryOrderDeliveryTimeLabelTextView.setVisibility(View.VISIBLE);
            // The delivery time text is turned into a Spannable before it is displayed.
            deliveryOrderDeliveryTimeTextView.setText(ViewUtils.toSpannable(info.deliveryTime));

            int fastDeliveryBadgeVisibility = View.GONE;
            if (info.fastDelivery) {
                fastDeliveryBadgeVisibility = View.VISIBLE;
            }
            deliveryOrderFastDeliveryBadgeImageView.setVisibility(fastDeliveryBadgeVisibility);

            // The question mark appears only with showDeliveryTimeInfo, and only then is the
            // description passed on to the tab listener, if one is attached.
            if (info.showDeliveryTimeInfo) {
                String deliveryTimeInfoText = info.deliveryTimeInfo;
                deliveryOrderDeliveryTimeQuestionMarkImageView.setVisibility(View.VISIBLE);

                if (tabListener != null) {
                    tabListener.setDeliveryTimeDescription(deliveryTimeInfoText);
                }
            } else {
                deliveryOrderDeliveryTimeQuestionMarkImageView.setVisibility(View.GONE);
            }

        } else {
            deliveryTimeLayout.setVisibility(View.GONE);
            deliveryOrderDeliveryTimeLabelTextView.setVisibility(View.GONE);
            // The question mark sits in the delivery time row, so it is hidden with the row even
            // if showDeliveryTimeInfo is set.
            deliveryOrderDeliveryTimeQuestionMarkImageView.setVisibility(View.GONE);
        }

        if (info.showDeliveryTip) {
            deliveryTip = info.deliveryTip;
            originalDeliveryTip = info.originalDeliveryTip;
            boolean hasRangeSale = info.rangeSale;
            deliveryOrderDeliveryTipLabelTextView.setVisibility(View.VISIBLE);
            deliveryOrderDeliveryTipValueLayout.setVisibility(View.VISIBLE);
            String deliveryTipDescription = "";
            // The original tip row is shown only for a non-empty originalDeliveryTip.
            if (!originalDeliveryTip.isEmpty()) {
                // Removes the literal two-character sequence backslash followed by n, not real
                // line breaks; for example, the text a\nb written with a real backslash becomes
                // ab.
                expectedDeliveryTip = originalDeliveryTip.replace("\\n", "");
                Spannable mExpectedDeliveryTip = ViewUtils.toSpannable(expectedDeliveryTip);
                deliveryOrderDeliveryTipOriginalPriceTextView.setVisibility(View.VISIBLE);
                deliveryOrderDeliveryTipOriginalPriceTextView.setText(mExpectedDeliveryTip);

                // The screen reader text joins the description resource with the tip; the
                // concatenation uses the Spannable's plain text and drops its spans.
                deliveryTipDescription = ViewUtils.getString(R.string.original_delivery_tip_description) + mExpectedDeliveryTip;
                deliveryOrderDeliveryTipOriginalPriceTextView.setContentDescription(deliveryTipDescription);
            } else {
                deliveryOrderDeliveryTipOriginalPriceTextView.setVisibility(View.GONE);
            }

            // The tip is parsed as HTML, and rangeSale decides which of the two sale price views
            // shows it, so exactly one of them is visible.
            Spanned deliveryTipSpanned = HtmlUtil.fromHtml(deliveryTip);
            if (hasRangeSale) {
                deliveryOrderDeliveryTipNoRangeSalePriceTextView.setVisibility(View.GONE);
                deliveryOrderDeliveryTipRangeSalePriceTextView.setVisibility(View.VISIBLE);
                deliveryOrderDeliveryTipRangeSalePriceTextView.setText(deliveryTipSpanned);

                // Both branches use the same expected-tip description prefix, so only the target
                // view differs between them.
                deliveryTipDescription = ViewUtils.getString(R.string.expacted_delivery_tip_description) + deliveryTipSpanned;
                deliveryOrderDeliveryTipRangeSalePriceTextView.setContentDescription(deliveryTipDescription);
            } else {
                deliveryOrderDeliveryTipRangeSalePriceTextView.setVisibility(View.GONE);
                deliveryOrderDeliveryTipNoRangeSalePriceTextView.setVisibility(View.VISIBLE);
                deliveryOrderDeliveryTipNoRangeSalePriceTextView.setText(deliveryTipSpanned);

                deliveryTipDescription = ViewUtils.getString(R.string.expacted_delivery_tip_description) + deliveryTipSpanned;
                deliveryOrderDeliveryTipNoRangeSalePriceTextView.setContentDescription(deliveryTipDescription);
            }
            if(info.showDeliveryTipDetail) {
                deliveryOrderDeliveryTipDetailMarkButton.setVisibility(View.VISIBLE);
                // A new listener is set on every bind and replaces the one from the previous bind.
                deliveryOrderDeliveryTipDetailMarkButton.setOnClickListener(new DeliveryTipDetailClickAction(this, 700));
            } else {
                deliveryOrderDeliveryTipDetailMarkButton.setVisibility(View.GONE);
            }
        } else {
            // With no tip, only the label and the value layout are hidden; the views inside keep
            // what they showed last.
            deliveryOrderDeliveryTipLabelTextView.setVisibility(View.GONE);
            deliveryOrderDeliveryTipValueLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the Baeminorder tab in fixed sections: discount, usage method, cooking time, map,
     * address and payment. Each section is shown or hidden on its own, so one empty field hides
     * only its own rows.
     */
    @Override
    public void bindShopDetailInfo(final ShopDetailBasicInfo info, MapApiCredentials mapApiCredentials) {
        boolean hasTag;
        String promotionTag = info.discountText;
        String promotionTagDescription = info.discountDescription;

        // The four discount views are shown or hidden together; the description line is shown only
        // when both the tag and its description are non-empty.
        if(!promotionTag.isEmpty()) {
            baeminorderOrderDiscountLabelTextView.setVisibility(View.VISIBLE);
            baeminorderOrderDiscountLabelImageView.setVisibility(View.VISIBLE);
            baeminorderOrderDiscountValueTextView.setVisibility(View.VISIBLE);
            baeminorderOrderDiscountLabelBottomSpace.setVisibility(View.VISIBLE);

            Spanned mPromotionTag = HtmlUtil.fromHtml(promotionTag);
            baeminorderOrderDiscountValueTextView.setText(mPromotionTag);

            if(!promotionTagDescription.isEmpty()) {
                baeminorderOrderDiscountDescriptionTextView.setVisibility(View.VISIBLE);
                Spanned mPromotionTagDescription = HtmlUtil.fromHtml(promotionTagDescription);
                baeminorderOrderDiscountDescriptionTextView.setText(mPromotionTagDescription);
            } else {
                baeminorderOrderDiscountDescriptionTextView.setVisibility(View.GONE);
            }
        } else {
            baeminorderOrderDiscountLabelTextView.setVisibility(View.GONE);
            baeminorderOrderDiscountLabelImageView.setVisibility(View.GONE);
            baeminorderOrderDiscountValueTextView.setVisibility(View.GONE);
            baeminorderOrderDiscountDescriptionTextView.setVisibility(View.GONE);
            baeminorderOrderDiscountLabelBottomSpace.setVisibility(View.GONE);
        }

        // hasTag is reused: here it means a non-empty usage method, and below it is reassigned to
        // mean a non-empty cooking time description.
        hasTag = info.usageMethod.length() > defaultValue;
        String usageText = info.usageMethod;
        if (hasTag) {
            baeminorderOrderUsageMethodLabelTextView.setVisibility(View.VISIBLE);
            baeminorderOrderMethodValueTextView.setVisibility(View.VISIBLE);
            baeminorderOrderMethodValueTextView.setText(usageText);

        } else {
            baeminorderOrderUsageMethodLabelTextView.setVisibility(View.GONE);
            baeminorderOrderMethodValueTextView.setVisibility(View.GONE);
        }

        // With cookingTime "15" and an empty description, the time is shown and the question mark
        // is hidden, yet the empty description is still passed to the tab listener.
        boolean hasCookingTime = info.cookingTime.length() > defaultValue;
        String cookingTimeText = info.cookingTime;
        hasTag = info.cookingTimeDescription.length() > defaultValue;
        String cookingTimeDescriptionText = info.cookingTimeDescription;

        if (hasCookingTime) {
            baeminorderOrderCookingTimeLabelTextView.setVisibility(View.VISIBLE);
            baeminorderOrderCookingTimeValueLayout.setVisibility(View.VISIBLE);
            baeminorderOrderCookingTimeTextView.setText(cookingTimeText);
            baeminorderOrderCookingTimeQuestionMarkImageView.setVisibility(hasTag ? View.VISIBLE : View.GONE);
            // The click listener is attached even while the question mark is hidden, so it is
            // already in place if a later bind shows it.
            baeminorderOrderCookingTimeQuestionMarkImageView.setOnClickListener(new CookingTimeClickAction(this));

            if (tabListener != null) {
                tabListener.setCookingTimeDescription(cookingTimeDescriptionText);
            }
        } else {
            baeminorderOrderCookingTimeLabelTextView.setVisibility(View.GONE);
            baeminorderOrderCookingTimeValueLayout.setVisibility(View.GONE);
        }

        // A location that fails isValid hides the whole map area, marker included; a valid one
        // shows the map layout, and mapVisible then decides whether the image is loaded.
        boolean isMapApiSupported = info.location.isValid();
        if (isMapApiSupported) {
            baeminorderOrderLocationGuideMapLayout.setVisibility(View.VISIBLE);

            if(info.mapVisible) {
                baeminorderOrderLocationGuideMapUnderlineView.setVisibility(View.VISIBLE);
                // Taps on the map go to a transparent overlay view, not to the image itself.
                baeminorderOrderLocationGuideMapTouchOverlayView.setOnClickListener(new ClickDelayAction(this, 700));

                baeminorderOrderLocationGuideMapViewImageView.setVisibility(View.VISIBLE);
                baeminorderOrderLocationGuideMapViewContainer.setVisibility(View.VISIBLE);
                // Static map image centered on the shop location
                String url = String.format(
                        "https://naveropenapi.apigw.ntruss.com/map-static/v2/raster?w=%s&h=%s&center=%s,%s&level=18&scale=2",
                        ViewUtils.dpToPx(245), ViewUtils.dpToPx(80), info.location.longitude, info.location.latitude
                );
                // The API key id and key go in request headers, not in the URL; LazyHeaders
                // attaches them to this single GlideUrl request.
                LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
                headerBuilder.addHeader("X-NCP-APIGW-API-KEY-ID", mapApiCredentials.apiKeyId);
                headerBuilder.addHeader("X-NCP-APIGW-API-KEY", mapApiCredentials.apiKey);
                LazyHeaders mapRequestHeaders = headerBuilder.build();
                // Glide.with(view) ties the request to the image view's lifecycle;
                // MapImageLoadAction is told the result of the load along with the bound info.
                RequestBuilder requestBuilder = Glide.with(baeminorderOrderLocationGuideMapViewImageView)
                        .load(new GlideUrl(url, mapRequestHeaders))
                        .listener(new MapImageLoadAction(this, info));
                ImageView target = baeminorderOrderLocationGuideMapViewImageView;
                ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
                ImageView.ScaleType placeholderScaleType = ImageView.ScaleType.CENTER;
                ImageView.ScaleType errorScaleType = ImageView.ScaleType.CENTER;
                // The loaded map is center-cropped to fill the view, while the placeholder and
                // error images are centered without scaling.
                requestBuilder.into(new ImageRequestTarget(target, false, imageScaleType, placeholderScaleType, errorScaleType));
            } else {
                // The map layout stays visible but holds no image when mapVisible is false; in
                // this branch the marker text view is not touched.
                baeminorderOrderLocationGuideMapViewImageView.setVisibility(View.GONE);
                baeminorderOrderLocationGuideMapViewContainer.setVisibility(View.GONE);
                baeminorderOrderLocationGuideMapUnderlineView.setVisibility(View.GONE);
            }
        } else {
            baeminorderOrderLocationGuideMapViewImageView.setVisibility(View.GONE);
            baeminorderOrderLocationGuideMapViewContainer.setVisibility(View.GONE);
            baeminorderOrderLocationGuideMapUnderlineView.setVisibility(View.GONE);
            if (baeminorderOrderLocationGuideMapMarkerTextView != null) {
                // Any running marker animation is cleared before the marker is hidden, so it does
                // not keep playing on a hidden view.
                baeminorderOrderLocationGuideMapMarkerTextView.clearAnimation();
                baeminorderOrderLocationGuideMapMarkerTextView.setVisibility(View.GONE);
            }
        }

        String address = info.address;
        String detailAddress = info.detailAddress;
        // The address line appears only for a non-empty main address; the detail address alone
        // never makes it show.
        if (!address.isEmpty()) {
            // fromArray emits synchronously, so blockingGet returns at once on the calling thread.
            // reduce has no seed: if only the main address passes AddressFilter it is returned
            // unchanged, and if both pass AddressJoiner is applied once to join them.
            String wholeAddress = io.reactivex.Observable.fromArray(new String[]{address, detailAddress})
                    .filter(AddressFilter.INSTANCE)
                    .reduce(AddressJoiner.INSTANCE)
                    .blockingGet();
            baeminorderOrderLocationGuideAddressTextView.setVisibility(View.VISIBLE);
            baeminorderOrderLocationGuideAddressTextView.setText(wholeAddress);
        } else {
            baeminorderOrderLocationGuideAddressTextView.setVisibility(View.GONE);
        }

        // This tab's payment row lists baro_payment plus, optionally, reservation_available;
        // unlike the delivery tab, it has no meet payment entry.
        boolean hasBaroPayment = info.baroPaymentAvailable;
        boolean hasReservation = info.reservationAvailable;
        if (hasBaroPayment) {
            List<String> infoList = new ArrayList<>();
            infoList.add(ViewUtils.getString(R.string.baro_payment));
            if (hasReservation) {
                infoList.add(ViewUtils.getString(R.string.reservation_available));
            }
            String paymentText = TextUtils.join(", ", infoList);
            baeminorderOrderPaymentMethodLabelTextView.setVisibility(View.VISIBLE);
            baeminorderOrderPaymentMethodValueTextView.setVisibility(View.VISIBLE);
            baeminorderOrderPaymentMethodValueTextView.setText(paymentText);
        } else {
            baeminorderOrderPaymentMethodLabelTextView.setVisibility(View.GONE);
            baeminorderOrderPaymentMethodValueTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCallButton() {
        headerCallButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCallButton() {
        headerCallButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBaeminorderTab() {
        // The two tabs are mutually exclusive: one button is selected and its layout shown while
        // the other is deselected and hidden.
        headerDeliveryOrderTabButton.setSelected(false);
        headerDeliveryOrderTabLayout.setVisibility(View.GONE);
        headerBaeminorderOrderTabButton.setSelected(true);
        headerBaeminorderOrderTabLayout.setVisibility(View.VISIBLE);

        // The tab listener is told about the selection only when the order info tab button is
        // visible and a tab listener is set.
        if (headerOrderInfoTabButtonLayout.getVisibility() == View.VISIBLE && tabListener != null) {
            tabListener.onBaeminorderOrderTabSelected();
        }
    }

    @Override
    public void clearServiceBadges() {
        // Resets the adapter to an empty list and hides the row, so no stale badges stay behind.
        serviceBadgeAdapter.setItems(Collections.emptyList());
        serviceBadgeAdapter.notifyDataSetChanged();
        headerShopServiceBadgeRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showServiceBadges(List<ShopListItem> shopServices) {
        // The adapter's own list is cleared and refilled in place rather than replaced.
        serviceBadgeAdapter.items.clear();
        serviceBadgeAdapter.items.addAll(shopServices);
        serviceBadgeAdapter.notifyDataSetChanged();
        headerShopServiceBadgeRecyclerView.setVisibility(View.VISIBLE);
        // The layout action is posted so that it runs after the RecyclerView has been laid out
        // with the new badges.
        headerShopServiceBadgeRecyclerView.post(new ServiceBadgeLayoutAction(this, shopServices));
    }

    @Override
    public void showDeliveryOrderTab() {
        headerDeliveryOrderTabButton.setSelected(true);
        headerDeliveryOrderTabLayout.setVisibility(View.VISIBLE);
        headerBaeminorderOrderTabButton.setSelected(false);
        headerBaeminorderOrderTabLayout.setVisibility(View.GONE);

        // Same rule as the Baeminorder tab: the listener hears about the switch only while the tab
        // button row is visible.
        if (headerOrderInfoTabButtonLayout.getVisibility() == View.VISIBLE && tabListener != null) {
            tabListener.onDeliveryOrderTabSelected();
        }
    }

    @Override
    public void hideOrderTabLayouts() {
        // Hides both tab contents without changing which tab button is selected.
        headerDeliveryOrderTabLayout.setVisibility(View.GONE);
        headerBaeminorderOrderTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOrderInfoTabButton() {
        headerOrderInfoTabButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOrderInfoTabButton() {
        headerOrderInfoTabButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSanitationInfoLayout() {
        headerSanitationInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRatingInfoTooltip(String infoMsg) {
        // Configures the tooltip fresh on each call: reversed, with 15 and 16 dp body padding,
        // anchored to the question mark, and placed inside its own parent view.
        ratingInfoTooltipView.setTooltipText(infoMsg);
        ratingInfoTooltipView.setReverse(true);
        ratingInfoTooltipView.setBodyPadding(
                ViewUtils.dpToPx(15),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(15),
                ViewUtils.dpToPx(16));
        ratingInfoTooltipView.setAnchorView(questionMarkImageView);
        ratingInfoTooltipView.setParentView((ViewGroup) ratingInfoTooltipView.getParent());
        // The head is aligned left, kept at least 3 dp from the left edge and 10 dp from the right
        // edge, with a 6 dp gap from the anchor and no horizontal head padding.
        ratingInfoTooltipView.setHeadGravity(FloatingTooltipView.HeadGravity.LEFT);
        ratingInfoTooltipView.setMinLeftSpace(ViewUtils.dpToPx(3));
        ratingInfoTooltipView.setMinRightSpace(ViewUtils.dpToPx(10));
        ratingInfoTooltipView.setAnchorMargin(ViewUtils.dpToPx(6));
        ratingInfoTooltipView.setHeadHorizontalPadding(ViewUtils.dpToPx(0));
        // The tooltip is shown for 3000 ms, and the click listener is cleared so that a tap does
        // nothing.
        ratingInfoTooltipView.setDuration(3000L);
        ratingInfoTooltipView.setOnClickListener(null);

        ratingInfoTooltipView.show(null);
        // Reads the same message aloud for accessibility services, because the tooltip alone may
        // not be announced.
        AccessibilityUtil.announce(infoMsg);
    }

    @Override
    public void hideQuestionMark() {
        questionMarkImageView.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionMark() {
        questionMarkImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateShopName(String shopName) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerShopNameTextView.getLayoutParams();
        // The margin depends on the image area's current visibility, so this must run after
        // showShopImages or hideShopImages to get the right gap: 25 dp with images, 0 without.
        if(headerShopImagesLayout.getVisibility() == View.VISIBLE) {
            layoutParams.topMargin = ViewUtils.dpToPx(25);
        } else {
            layoutParams.topMargin = defaultValue;
        }

        headerShopNameTextView.setLayoutParams(layoutParams);
        headerShopNameTextView.setText(shopName);
    }

    @Override
    public void showShopImages(List<String> shopImageUrls) {
        // Keeps the list reference so that showImageDetail knows images exist, then copies the
        // URLs into the pager adapter.
        imageUrls = shopImageUrls;
        headerShopImagesLayout.setVisibility(View.VISIBLE);
        imagePagerAdapter.items.clear();
        imagePagerAdapter.items.addAll(shopImageUrls);
        imagePagerAdapter.notifyDataSetChanged();
        // Jumps without animation to the middle of the adapter's count; if getCount returns 4,
        // page 2 is selected.
        headerShopImagesViewPager.setCurrentItem(imagePagerAdapter.getCount() / 2, false);
        // Only two or more images show the indicator and start the slideshow here; a single image
        // hides the indicator.
        if (shopImageUrls.size() >= 2) {
            headerShopImagesIndicatorView.setVisibility(View.VISIBLE);
            startSlideshowTimer();
            hasMultipleImages = true;
        } else {
            headerShopImagesIndicatorView.setVisibility(View.GONE);
            hasMultipleImages = false;
        }
    }

    @Override
    public void hideShopImages() {
        // Clears the multiple-images flag and hides the image area and the indicator; the timer
        // and the stored URLs are left as they are.
        hasMultipleImages = false;
        headerShopImagesLayout.setVisibility(View.GONE);
        headerShopImagesIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void showRating(float rating) {
        // The same rating drives the bar, the formatted text and the screen reader description.
        headerReviewRatingBar.setRating(rating);
        headerReviewRatingTextView.setText(ViewUtils.formatRating(rating));
        // The content description is built with String.format on the shop_star_rating_description
        // resource, using the raw float rating.
        headerReviewRatingTextView.setContentDescription(String.format(ViewUtils.getString(R.string.shop_star_rating_description), rating));
        headerReviewRatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReviewRatingLayout() {
        headerReviewRatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showReviewCounts(int reviewCount, int ceoReplyCount) {
        // Both counts go through formatCount first and are then inserted into their own string
        // resources.
        String countText = ViewUtils.formatString(R.string.shop_list_latest_review_count, ViewUtils.formatCount(reviewCount));
        headerLatestReviewCountTextView.setText(countText);

        countText = ViewUtils.formatString(R.string.shop_list_latest_ceo_reply_count, ViewUtils.formatCount(ceoReplyCount));
        headerLatestCeoReplyCountTextView.setText(countText);
    }

    @Override
    public void showMapMarkerText(String name) {
        // Does nothing when the marker view is absent.
        if (baeminorderOrderLocationGuideMapMarkerTextView != null) {
            // Long names are cut to 10 characters and end with an ellipsis
            if (name.length() > 10) {
                // A name longer than 10 characters keeps its first 10 and gets an ellipsis, so
                // "ABCDEFGHIJKL" becomes "ABCDEFGHIJ…"; a name of exactly 10 characters is left
                // unchanged.
                name = name.substring(0, 10) + "\u2026";
            }

            baeminorderOrderLocationGuideMapMarkerTextView.setText(name);
            // MarkerTextResetAction is posted to the marker view's queue and runs 500 ms after the
            // text is set.
            baeminorderOrderLocationGuideMapMarkerTextView.postDelayed(new MarkerTextResetAction(this), 500L);
        }
    }
}

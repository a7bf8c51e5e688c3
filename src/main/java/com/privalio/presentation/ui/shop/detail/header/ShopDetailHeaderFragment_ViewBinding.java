/*
 * Binds the header views of a shop-detail fragment to the fragment's fields, wires their click
 * handlers, and later undoes both. The constructor looks up each view by resource ID under the
 * given root and type-checks most of them before assigning them to fields of the target. It
 * attaches debouncing click listeners that forward to the fragment's presenter or to fragment
 * methods. Views that get a listener are also kept in this object's public fields so unbind can
 * detach the listeners. unbind runs once, after the constructor: it drops the target, clears the
 * listeners, then nulls the fragment's view fields.
 */
package com.privalio.presentation.ui.shop.detail.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.ui.shop.detail.widget.HeaderTabButton;
import com.privalio.widget.NumberIndicator;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.ReviewRatingBar;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * view is torn down; one instance serves exactly one bind and one unbind.
 */
public class ShopDetailHeaderFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind; unbind uses it as the "still bound"
     * flag and sets it to null before clearing anything else.
     */
    private ShopDetailHeaderFragment target;

    /**
     * Must run after the fragment's layout is inflated, since every lookup searches the passed
     * root view; a single missing ID or failed cast throws IllegalStateException and leaves the
     * target partly bound, with earlier fields set and later ones not.
     */
    public ShopDetailHeaderFragment_ViewBinding(final ShopDetailHeaderFragment target, View view) {
        this.target = target;
        // findRequiredView throws if the ID is absent under view, and castView throws if the found
        // view is not the given class; the quoted string only names the field in that exception's
        // message.
        target.headerShopImagesLayout = Utils.castView(Utils.findRequiredView(view, R.id.headerShopImagesLayout, "field 'headerShopImagesLayout'"), R.id.headerShopImagesLayout, "field 'headerShopImagesLayout'", ViewGroup.class);
        target.headerShopImagesViewPager = Utils.castView(Utils.findRequiredView(view, R.id.headerShopImagesViewPager, "field 'headerShopImagesViewPager'"), R.id.headerShopImagesViewPager, "field 'headerShopImagesViewPager'", ViewPager.class);
        // The resource ID here differs from the field name, so renaming either the field or the
        // layout ID means changing this line, and a search by field name will not find the layout
        // ID.
        target.headerShopImagesDimMaskView = Utils.castView(Utils.findRequiredView(view, R.id.headerImagesDimMaskView, "field 'headerShopImagesDimMaskView'"), R.id.headerImagesDimMaskView, "field 'headerShopImagesDimMaskView'", ImageView.class);
        target.headerShopImagesIndicatorView = Utils.castView(Utils.findRequiredView(view, R.id.headerShopImagesIndicatorView, "field 'headerShopImagesIndicatorView'"), R.id.headerShopImagesIndicatorView, "field 'headerShopImagesIndicatorView'", NumberIndicator.class);

        // Cast to ViewGroup, so the layout element with this ID must be a container; a plain View
        // there would fail the cast at bind time.
        target.headerShopCardLayout = Utils.castView(Utils.findRequiredView(view, R.id.headerShopCardLayout, "field 'headerShopCardLayout'"), R.id.headerShopCardLayout, "field 'headerShopCardLayout'", ViewGroup.class);
        // No cast is done here because findRequiredView already returns View, so the target field
        // must accept a plain View; narrowing that field's type would need a castView wrapper like
        // the lines above.
        target.headerSanitationInfoLayout = Utils.findRequiredView(view, R.id.headerSanitationInfoLayout, "field 'headerSanitationInfoLayout'");
        target.headerSanitationFrameLeftDecorImageView = Utils.findRequiredView(view, R.id.headerSanitationFrameLeftDecorImageView, "field 'headerSanitationFrameLeftDecorImageView'");
        target.headerSanitationFrameRightDecorImageView = Utils.findRequiredView(view, R.id.headerSanitationFrameRightDecorImageView, "field 'headerSanitationFrameRightDecorImageView'");
        // The gold and silver fields use IDs without the "Info" part of their field names, so the
        // layout IDs must be looked up by the ID, not the field name.
        target.headerSanitationInfoGoldTextLayout = Utils.findRequiredView(view, R.id.headerSanitationGoldTextLayout, "field 'headerSanitationInfoGoldTextLayout'");
        target.headerSanitationInfoSilverTextLayout = Utils.findRequiredView(view, R.id.headerSanitationSilverTextLayout, "field 'headerSanitationInfoSilverTextLayout'");
        target.headerShopNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerShopNameTextView, "field 'headerShopNameTextView'"), R.id.headerShopNameTextView, "field 'headerShopNameTextView'", TextView.class);
        target.headerReviewRatingBar = Utils.castView(Utils.findRequiredView(view, R.id.headerReviewRatingBar, "field 'headerReviewRatingBar'"), R.id.headerReviewRatingBar, "field 'headerReviewRatingBar'", ReviewRatingBar.class);
        target.headerReviewRatingTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerReviewRatingTextView, "field 'headerReviewRatingTextView'"), R.id.headerReviewRatingTextView, "field 'headerReviewRatingTextView'", TextView.class);
        target.headerReviewRatingLayout = Utils.findRequiredView(view, R.id.headerReviewRatingLayout, "field 'headerReviewRatingLayout'");
        target.headerLatestReviewCountTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerLatestReviewCountTextView, "field 'headerLatestReviewCountTextView'"), R.id.headerLatestReviewCountTextView, "field 'headerLatestReviewCountTextView'", TextView.class);
        target.headerLatestCeoReplyCountTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerLatestCeoReplyCountTextView, "field 'headerLatestCeoReplyCountTextView'"), R.id.headerLatestCeoReplyCountTextView, "field 'headerLatestCeoReplyCountTextView'", TextView.class);
        // Only the RecyclerView itself is bound; its adapter and layout manager must be set by the
        // fragment before it can show items.
        target.headerShopServiceBadgeRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.headerShopServiceBadgeRecyclerView, "field 'headerShopServiceBadgeRecyclerView'"), R.id.headerShopServiceBadgeRecyclerView, "field 'headerShopServiceBadgeRecyclerView'", RecyclerView.class);
        // The description mentions a method because this view also gets a click listener below;
        // the text only shows up in the exception if the view is missing.
        target.headerCallButtonLayout = Utils.findRequiredView(view, R.id.headerCallButtonLayout, "field 'headerCallButtonLayout' and method 'onCallButtonClicked'");
        // Kept on this object as well as on the fragment so unbind can remove the listener through
        // its own reference, in the same order regardless of what the fragment has done to its
        // field.
        this.headerCallButtonLayout = target.headerCallButtonLayout;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled in the same frame, so a fast double tap calls the handler once.
        target.headerCallButtonLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The presenter is read when the click happens, not at bind time, so it may be
                // assigned after this constructor but must be non-null before the user can tap;
                // otherwise this throws NullPointerException.
                target.presenter.onCallButtonClicked();
            }
        });
        target.headerZzimButtonLayout = Utils.findRequiredView(view, R.id.headerZzimButtonLayout, "field 'headerZzimButtonLayout' and method 'onZzimButtonClicked'");
        this.headerZzimButtonLayout = target.headerZzimButtonLayout;
        target.headerZzimButtonLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view's current selected flag is inverted to give the requested state: a
                // selected view sends false, an unselected one sends true. The listener does not
                // change the flag itself, so it keeps its old value until other code updates it.
                final boolean newSelected = !view.isSelected();
                // Passes the requested state rather than toggling, so repeated clicks before the
                // view's selection is updated send the same value each time.
                target.presenter.onZzimButtonClicked(newSelected);
            }
        });
        target.headerZzimCountTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerZzimCountTextView, "field 'headerZzimCountTextView'"), R.id.headerZzimCountTextView, "field 'headerZzimCountTextView'", TextView.class);

        // This view's click goes straight to a fragment method rather than the presenter, so the
        // fragment handles it without the presenter seeing the event.
        target.couponDownloadLayout = Utils.findRequiredView(view, R.id.couponDownloadLayout, "field 'couponDownloadLayout' and method 'onCouponDownloadLayoutClick'");
        this.couponDownloadLayout = target.couponDownloadLayout;
        target.couponDownloadLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls through the captured constructor parameter, not this.target, so clearing
                // this.target in unbind does not stop this call; only removing the listener does.
                target.onCouponDownloadLayoutClick();
            }
        });
        target.couponDownloadLeftImageView = Utils.castView(Utils.findRequiredView(view, R.id.couponDownloadLeftImageView, "field 'couponDownloadLeftImageView'"), R.id.couponDownloadLeftImageView, "field 'couponDownloadLeftImageView'", ImageView.class);
        target.couponDownloadTextView = Utils.castView(Utils.findRequiredView(view, R.id.couponDownloadTextView, "field 'couponDownloadTextView'"), R.id.couponDownloadTextView, "field 'couponDownloadTextView'", TextView.class);
        target.couponDownloadRightImageView = Utils.castView(Utils.findRequiredView(view, R.id.couponDownloadRightImageView, "field 'couponDownloadRightImageView'"), R.id.couponDownloadRightImageView, "field 'couponDownloadRightImageView'", ImageView.class);

        // This layout holds the two tab buttons bound below but gets no listener itself.
        target.headerOrderInfoTabButtonLayout = Utils.findRequiredView(view, R.id.headerOrderInfoTabButtonLayout, "field 'headerOrderInfoTabButtonLayout'");
        // HeaderTabButton is checked with castView, so the layout element must be that class or a
        // subclass; the message text names both the field and the click method.
        target.headerDeliveryOrderTabButton = Utils.castView(Utils.findRequiredView(view, R.id.headerDeliveryOrderTabButton, "field 'headerDeliveryOrderTabButton' and method 'onDeliveryOrderTabButtonClick'"), R.id.headerDeliveryOrderTabButton, "field 'headerDeliveryOrderTabButton'", HeaderTabButton.class);
        this.headerDeliveryOrderTabButton = target.headerDeliveryOrderTabButton;
        // Both tab buttons report to the presenter, which decides how the delivery and baeminorder
        // tab layouts bound below are switched.
        target.headerDeliveryOrderTabButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.presenter.onDeliveryOrderTabButtonClick();
            }
        });
        // Bound the same way as the delivery tab button, with its own listener and its own
        // reference kept for unbind.
        target.headerBaeminorderOrderTabButton = Utils.castView(Utils.findRequiredView(view, R.id.headerBaeminorderOrderTabButton, "field 'headerBaeminorderOrderTabButton' and method 'onBaeminorderOrderTabButtonClick'"), R.id.headerBaeminorderOrderTabButton, "field 'headerBaeminorderOrderTabButton'", HeaderTabButton.class);
        this.headerBaeminorderOrderTabButton = target.headerBaeminorderOrderTabButton;
        target.headerBaeminorderOrderTabButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.presenter.onBaeminorderOrderTabButtonClick();
            }
        });
        // The two tab content layouts are plain Views with no listener; their visibility is left
        // to fragment code.
        target.headerDeliveryOrderTabLayout = Utils.findRequiredView(view, R.id.headerDeliveryOrderTabLayout, "field 'headerDeliveryOrderTabLayout'");
        target.headerBaeminorderOrderTabLayout = Utils.findRequiredView(view, R.id.headerBaeminorderOrderTabLayout, "field 'headerBaeminorderOrderTabLayout'");

        // Label views are bound as plain View, while value views are cast to TextView, so only the
        // value views can have text set through the field type.
        target.deliveryOrderMinOrderPriceLabelTextView = Utils.findRequiredView(view, R.id.deliveryOrderMinOrderPriceLabelTextView, "field 'deliveryOrderMinOrderPriceLabelTextView'");
        target.deliveryOrderMinOrderPriceValueTextView = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderMinOrderPriceValueTextView, "field 'deliveryOrderMinOrderPriceValueTextView'"), R.id.deliveryOrderMinOrderPriceValueTextView, "field 'deliveryOrderMinOrderPriceValueTextView'", TextView.class);
        target.deliveryOrderPaymentMethodLabelTextView = Utils.findRequiredView(view, R.id.deliveryOrderPaymentMethodLabelTextView, "field 'deliveryOrderPaymentMethodLabelTextView'");
        target.deliveryOrderPaymentMethodValueTextView = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderPaymentMethodValueTextView, "field 'deliveryOrderPaymentMethodValueTextView'"), R.id.deliveryOrderPaymentMethodValueTextView, "field 'deliveryOrderPaymentMethodValueTextView'", TextView.class);
        target.deliveryOrderDeliveryTimeLabelTextView = Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTimeLabelTextView, "field 'deliveryOrderDeliveryTimeLabelTextView'");
        // Field name and layout ID differ here: the field is deliveryTimeLayout, the ID is
        // deliveryOrderDeliveryTimeValueLayout, and the element must be a ViewGroup.
        target.deliveryTimeLayout = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTimeValueLayout, "field 'deliveryTimeLayout'"), R.id.deliveryOrderDeliveryTimeValueLayout, "field 'deliveryTimeLayout'", ViewGroup.class);
        target.deliveryOrderDeliveryTimeTextView = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTimeTextView, "field 'deliveryOrderDeliveryTimeTextView'"), R.id.deliveryOrderDeliveryTimeTextView, "field 'deliveryOrderDeliveryTimeTextView'", TextView.class);
        // This question-mark view gets a listener, unlike the cooking-time question mark further
        // down, which is bound with no click handling.
        target.deliveryOrderDeliveryTimeQuestionMarkImageView = Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTimeQuestionMarkImageView, "field 'deliveryOrderDeliveryTimeQuestionMarkImageView' and method 'onDeliveryTimeQuestionClicked'");
        this.deliveryOrderDeliveryTimeQuestionMarkImageView = target.deliveryOrderDeliveryTimeQuestionMarkImageView;
        target.deliveryOrderDeliveryTimeQuestionMarkImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Handled by a fragment method directly, like the coupon layout, not by the
                // presenter.
                target.onDeliveryTimeQuestionClicked();
            }
        });
        // The tip section's layout and labels are plain Views, while the three price views and the
        // detail mark are cast to their concrete types for text and button use.
        target.deliveryOrderFastDeliveryBadgeImageView = Utils.findRequiredView(view, R.id.deliveryOrderFastDeliveryBadgeImageView, "field 'deliveryOrderFastDeliveryBadgeImageView'");
        target.deliveryOrderDeliveryTipLabelTextView = Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTipLabelTextView, "field 'deliveryOrderDeliveryTipLabelTextView'");
        target.deliveryOrderDeliveryTipValueLayout = Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTipValueLayout, "field 'deliveryOrderDeliveryTipValueLayout'");
        target.deliveryOrderDeliveryTipOriginalPriceTextView = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTipOriginalPriceTextView, "field 'deliveryOrderDeliveryTipOriginalPriceTextView'"), R.id.deliveryOrderDeliveryTipOriginalPriceTextView, "field 'deliveryOrderDeliveryTipOriginalPriceTextView'", TextView.class);
        target.deliveryOrderDeliveryTipNoRangeSalePriceTextView = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTipNoRangeSalePriceTextView, "field 'deliveryOrderDeliveryTipNoRangeSalePriceTextView'"), R.id.deliveryOrderDeliveryTipNoRangeSalePriceTextView, "field 'deliveryOrderDeliveryTipNoRangeSalePriceTextView'", TextView.class);
        target.deliveryOrderDeliveryTipRangeSalePriceTextView = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTipRangeSalePriceTextView, "field 'deliveryOrderDeliveryTipRangeSalePriceTextView'"), R.id.deliveryOrderDeliveryTipRangeSalePriceTextView, "field 'deliveryOrderDeliveryTipRangeSalePriceTextView'", TextView.class);
        // Cast to Button but given no listener here, so any click handling for it must be set up
        // by the fragment.
        target.deliveryOrderDeliveryTipDetailMarkButton = Utils.castView(Utils.findRequiredView(view, R.id.deliveryOrderDeliveryTipDetailMarkButton, "field 'deliveryOrderDeliveryTipDetailMarkButton'"), R.id.deliveryOrderDeliveryTipDetailMarkButton, "field 'deliveryOrderDeliveryTipDetailMarkButton'", Button.class);

        // The baeminorder discount block is all cast bindings; each element must match the stated
        // class or binding fails.
        target.baeminorderOrderDiscountLabelTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderDiscountLabelTextView, "field 'baeminorderOrderDiscountLabelTextView'"), R.id.baeminorderOrderDiscountLabelTextView, "field 'baeminorderOrderDiscountLabelTextView'", TextView.class);
        target.baeminorderOrderDiscountLabelImageView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderDiscountLabelImageView, "field 'baeminorderOrderDiscountLabelImageView'"), R.id.baeminorderOrderDiscountLabelImageView, "field 'baeminorderOrderDiscountLabelImageView'", ImageView.class);
        target.baeminorderOrderDiscountValueTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderDiscountValueTextView, "field 'baeminorderOrderDiscountValueTextView'"), R.id.baeminorderOrderDiscountValueTextView, "field 'baeminorderOrderDiscountValueTextView'", TextView.class);
        target.baeminorderOrderDiscountDescriptionTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderDiscountDescriptionTextView, "field 'baeminorderOrderDiscountDescriptionTextView'"), R.id.baeminorderOrderDiscountDescriptionTextView, "field 'baeminorderOrderDiscountDescriptionTextView'", TextView.class);
        // Cast to Space, so the layout element must be a Space widget.
        target.baeminorderOrderDiscountLabelBottomSpace = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderDiscountLabelBottomSpace, "field 'baeminorderOrderDiscountLabelBottomSpace'"), R.id.baeminorderOrderDiscountLabelBottomSpace, "field 'baeminorderOrderDiscountLabelBottomSpace'", Space.class);

        // The location-guide block pairs an address text with a map area; the copy and map-detail
        // buttons for it are bound near the end of the constructor.
        target.baeminorderOrderLocationGuideAddressTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideAddressTextView, "field 'baeminorderOrderLocationGuideAddressTextView'"), R.id.baeminorderOrderLocationGuideAddressTextView, "field 'baeminorderOrderLocationGuideAddressTextView'", TextView.class);
        target.baeminorderOrderLocationGuideMapLayout = Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapLayout, "field 'baeminorderOrderLocationGuideMapLayout'");
        // The ID is used exactly as spelled in R, which differs from the field's "Container", so a
        // rename on either side must update both places on this line.
        target.baeminorderOrderLocationGuideMapViewContainer = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapViewContrainer, "field 'baeminorderOrderLocationGuideMapViewContainer'"), R.id.baeminorderOrderLocationGuideMapViewContrainer, "field 'baeminorderOrderLocationGuideMapViewContainer'", ViewGroup.class);
        target.baeminorderOrderLocationGuideMapViewImageView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapViewImageView, "field 'baeminorderOrderLocationGuideMapViewImageView'"), R.id.baeminorderOrderLocationGuideMapViewImageView, "field 'baeminorderOrderLocationGuideMapViewImageView'", ImageView.class);
        target.baeminorderOrderLocationGuideMapMarkerTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapMarkerTextView, "field 'baeminorderOrderLocationGuideMapMarkerTextView'"), R.id.baeminorderOrderLocationGuideMapMarkerTextView, "field 'baeminorderOrderLocationGuideMapMarkerTextView'", TextView.class);
        // Overlay and underline are plain Views with no listener attached here.
        target.baeminorderOrderLocationGuideMapTouchOverlayView = Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapTouchOverlayView, "field 'baeminorderOrderLocationGuideMapTouchOverlayView'");
        target.baeminorderOrderLocationGuideMapUnderlineView = Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapUnderlineView, "field 'baeminorderOrderLocationGuideMapUnderlineView'");

        // Payment label is a plain View but the usage-method label is cast to TextView, so the two
        // label fields have different declared types.
        target.baeminorderOrderPaymentMethodLabelTextView = Utils.findRequiredView(view, R.id.baeminorderOrderPaymentMethodLabelTextView, "field 'baeminorderOrderPaymentMethodLabelTextView'");
        target.baeminorderOrderPaymentMethodValueTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderPaymentMethodValueTextView, "field 'baeminorderOrderPaymentMethodValueTextView'"), R.id.baeminorderOrderPaymentMethodValueTextView, "field 'baeminorderOrderPaymentMethodValueTextView'", TextView.class);
        target.baeminorderOrderUsageMethodLabelTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderUsageMethodLabelTextView, "field 'baeminorderOrderUsageMethodLabelTextView'"), R.id.baeminorderOrderUsageMethodLabelTextView, "field 'baeminorderOrderUsageMethodLabelTextView'", TextView.class);
        target.baeminorderOrderMethodValueTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderMethodValueTextView, "field 'baeminorderOrderMethodValueTextView'"), R.id.baeminorderOrderMethodValueTextView, "field 'baeminorderOrderMethodValueTextView'", TextView.class);

        // The cooking-time group mirrors the delivery-time group above, but its question mark is
        // cast to ImageView and gets no listener.
        target.baeminorderOrderCookingTimeLabelTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderCookingTimeLabelTextView, "field 'baeminorderOrderCookingTimeLabelTextView'"), R.id.baeminorderOrderCookingTimeLabelTextView, "field 'baeminorderOrderCookingTimeLabelTextView'", TextView.class);
        target.baeminorderOrderCookingTimeValueLayout = Utils.castView(Utils.findRequiredView(view,  R.id.baeminorderOrderCookingTimeValueLayout, "field 'baeminorderOrderCookingTimeValueLayout'"), R.id.baeminorderOrderCookingTimeValueLayout, "field 'baeminorderOrderCookingTimeValueLayout'", ViewGroup.class);
        target.baeminorderOrderCookingTimeTextView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderCookingTimeTextView, "field 'baeminorderOrderCookingTimeTextView'"), R.id.baeminorderOrderCookingTimeTextView, "field 'baeminorderOrderCookingTimeTextView'", TextView.class);
        target.baeminorderOrderCookingTimeQuestionMarkImageView = Utils.castView(Utils.findRequiredView(view, R.id.baeminorderOrderCookingTimeQuestionMarkImageView, "field 'baeminorderOrderCookingTimeQuestionMarkImageView'"), R.id.baeminorderOrderCookingTimeQuestionMarkImageView, "field 'baeminorderOrderCookingTimeQuestionMarkImageView'", ImageView.class);



        // Only looked up and type-checked; the result is not stored on the fragment.
        FloatingTooltipView headerCallButtonTooltipView = Utils.castView(Utils.findRequiredView(view, R.id.headerCallButtonTooltipView, "field 'headerCallButtonTooltipView'"), R.id.headerCallButtonTooltipView, "field 'headerCallButtonTooltipView'", FloatingTooltipView.class);
        // Unlike the call-button tooltip above, this tooltip is stored on the fragment and nulled
        // again in unbind.
        target.ratingInfoTooltipView = Utils.castView(Utils.findRequiredView(view, R.id.ratingInfoTooltipView, "field 'ratingInfoTooltipView'"), R.id.ratingInfoTooltipView, "field 'ratingInfoTooltipView'", FloatingTooltipView.class);
        // The text passed to findRequiredView names a click method, while the listener below calls
        // the presenter's onQuestionMarkImageViewClick.
        target.questionMarkImageView = Utils.castView(Utils.findRequiredView(view, R.id.questionMarkImageView,  "field 'questionMarkImageView' and method 'onQuestionMarkImageView'"), R.id.questionMarkImageView, "field 'questionMarkImageView'", ImageView.class);
        this.questionMarkImageView = target.questionMarkImageView;
        target.questionMarkImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Goes to the presenter, so like the other presenter calls it needs
                // target.presenter set before the first tap.
                target.presenter.onQuestionMarkImageViewClick();
            }
        });

        // Bound only for its click, so the fragment has no field for it; the reference is held
        // solely by this object.
        View headerShareButtonLayout = Utils.findRequiredView(view, R.id.headerShareButtonLayout, "method 'onShareButtonClicked'");
        // This field is the only handle to the share button after binding, which is why unbind
        // clears its listener through it.
        this.headerShareButtonLayout = headerShareButtonLayout;
        headerShareButtonLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.presenter.onShareButtonClicked();
            }
        });

        // Like the share button, this copy button exists on this object only, and its listener
        // forwards to the presenter.
        View baeminorderOrderLocationGuideAddressCopyButton = Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideAddressCopyButton, "method 'onAddressCopyButtonClicked'");
        this.baeminorderOrderLocationGuideAddressCopyButton = baeminorderOrderLocationGuideAddressCopyButton;
        baeminorderOrderLocationGuideAddressCopyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.presenter.onAddressCopyButtonClicked();
            }
        });


        // Third and last view bound only for its click; its listener sends the map-detail tap to
        // the presenter.
        View baeminorderOrderLocationGuideMapDetailGoButton = Utils.findRequiredView(view, R.id.baeminorderOrderLocationGuideMapDetailGoButton, "method 'onMapShowButtonClicked'");
        this.baeminorderOrderLocationGuideMapDetailGoButton = baeminorderOrderLocationGuideMapDetailGoButton;
        baeminorderOrderLocationGuideMapDetailGoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.presenter.onMapShowButtonClicked();
            }
        });
    }


    /**
     * Each field holds a view that got a click listener in the constructor, so unbind can detach
     * it; all are null after unbind.
     */
    public View couponDownloadLayout;
    public View headerCallButtonLayout;
    public View headerDeliveryOrderTabButton;
    public View headerBaeminorderOrderTabButton;
    public View deliveryOrderDeliveryTimeQuestionMarkImageView;
    public View questionMarkImageView;
    /**
     * This field and the next two are the only references to those views after binding, since the
     * fragment never receives them.
     */
    public View headerShareButtonLayout;
    public View baeminorderOrderLocationGuideAddressCopyButton;
    public View baeminorderOrderLocationGuideMapDetailGoButton;
    /**
     * Declared last but assigned in the constructor together with the zzim listener; unbind clears
     * its listener last among these fields.
     */
    public View headerZzimButtonLayout;

    /**
     * A second call throws instead of doing nothing, so the caller must call this exactly once per
     * binding.
     */
    @Override
    public void unbind() {
        ShopDetailHeaderFragment target = this.target;
        // After the first call the field is null, so this guard turns a second call into an
        // IllegalStateException rather than a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so the bound state ends even if a later step throws.
        this.target = null;

        // Listeners are removed before the fields are nulled, because the anonymous listeners
        // capture the fragment; a view that outlives this binding would otherwise keep the
        // fragment reachable through its listener.
        this.couponDownloadLayout.setOnClickListener(null);
        this.couponDownloadLayout = null;
        this.headerCallButtonLayout.setOnClickListener(null);
        this.headerCallButtonLayout = null;
        this.headerDeliveryOrderTabButton.setOnClickListener(null);
        this.headerDeliveryOrderTabButton = null;
        this.headerBaeminorderOrderTabButton.setOnClickListener(null);
        this.headerBaeminorderOrderTabButton = null;
        this.deliveryOrderDeliveryTimeQuestionMarkImageView.setOnClickListener(null);
        this.deliveryOrderDeliveryTimeQuestionMarkImageView = null;
        this.questionMarkImageView.setOnClickListener(null);
        this.questionMarkImageView = null;
        this.headerShareButtonLayout.setOnClickListener(null);
        this.headerShareButtonLayout = null;
        this.baeminorderOrderLocationGuideAddressCopyButton.setOnClickListener(null);
        this.baeminorderOrderLocationGuideAddressCopyButton = null;
        this.baeminorderOrderLocationGuideMapDetailGoButton.setOnClickListener(null);
        this.baeminorderOrderLocationGuideMapDetailGoButton = null;
        this.headerZzimButtonLayout.setOnClickListener(null);
        this.headerZzimButtonLayout = null;
        // From here only the fragment's fields are cleared, in alphabetical order, unlike the
        // binding order in the constructor; any field added to the constructor needs its own line
        // here too.
        target.baeminorderOrderCookingTimeLabelTextView = null;
        target.baeminorderOrderCookingTimeQuestionMarkImageView = null;
        target.baeminorderOrderCookingTimeTextView = null;
        target.baeminorderOrderCookingTimeValueLayout = null;
        target.baeminorderOrderDiscountDescriptionTextView = null;
        target.baeminorderOrderDiscountLabelBottomSpace = null;
        target.baeminorderOrderDiscountLabelImageView = null;
        target.baeminorderOrderDiscountLabelTextView = null;
        target.baeminorderOrderDiscountValueTextView = null;
        target.baeminorderOrderLocationGuideAddressTextView = null;
        target.baeminorderOrderLocationGuideMapLayout = null;
        target.baeminorderOrderLocationGuideMapMarkerTextView = null;
        target.baeminorderOrderLocationGuideMapTouchOverlayView = null;
        target.baeminorderOrderLocationGuideMapUnderlineView = null;
        target.baeminorderOrderLocationGuideMapViewContainer = null;
        target.baeminorderOrderLocationGuideMapViewImageView = null;
        target.baeminorderOrderMethodValueTextView = null;
        target.baeminorderOrderPaymentMethodLabelTextView = null;
        target.baeminorderOrderPaymentMethodValueTextView = null;
        target.baeminorderOrderUsageMethodLabelTextView = null;
        target.couponDownloadLayout = null;
        target.couponDownloadLeftImageView = null;
        target.couponDownloadRightImageView = null;
        target.couponDownloadTextView = null;
        target.deliveryOrderDeliveryTimeLabelTextView = null;
        target.deliveryOrderDeliveryTimeQuestionMarkImageView = null;
        target.deliveryOrderDeliveryTimeTextView = null;
        target.deliveryOrderDeliveryTipDetailMarkButton = null;
        target.deliveryOrderDeliveryTipLabelTextView = null;
        target.deliveryOrderDeliveryTipNoRangeSalePriceTextView = null;
        target.deliveryOrderDeliveryTipOriginalPriceTextView = null;
        target.deliveryOrderDeliveryTipRangeSalePriceTextView = null;
        target.deliveryOrderDeliveryTipValueLayout = null;
        target.deliveryOrderFastDeliveryBadgeImageView = null;
        target.deliveryOrderMinOrderPriceLabelTextView = null;
        target.deliveryOrderMinOrderPriceValueTextView = null;
        target.deliveryOrderPaymentMethodLabelTextView = null;
        target.deliveryOrderPaymentMethodValueTextView = null;
        target.deliveryTimeLayout = null;
        target.headerBaeminorderOrderTabButton = null;
        target.headerBaeminorderOrderTabLayout = null;
        target.headerCallButtonLayout = null;
        target.headerDeliveryOrderTabButton = null;
        target.headerDeliveryOrderTabLayout = null;
        target.headerLatestCeoReplyCountTextView = null;
        target.headerLatestReviewCountTextView = null;
        target.headerOrderInfoTabButtonLayout = null;
        target.headerReviewRatingBar = null;
        target.headerReviewRatingLayout = null;
        target.headerReviewRatingTextView = null;
        target.headerSanitationFrameLeftDecorImageView = null;
        target.headerSanitationFrameRightDecorImageView = null;
        target.headerSanitationInfoGoldTextLayout = null;
        target.headerSanitationInfoLayout = null;
        target.headerSanitationInfoSilverTextLayout = null;
        target.headerShopCardLayout = null;
        target.headerShopImagesDimMaskView = null;
        target.headerShopImagesIndicatorView = null;
        target.headerShopImagesLayout = null;
        target.headerShopImagesViewPager = null;
        target.headerShopNameTextView = null;
        target.headerShopServiceBadgeRecyclerView = null;
        target.headerZzimButtonLayout = null;
        target.headerZzimCountTextView = null;
        target.questionMarkImageView = null;
        // The call-button tooltip has no line here because it was never assigned to the fragment.
        target.ratingInfoTooltipView = null;
    }
}

/*
 * Holds direct references to the order-detail panel's views. The private constructor looks up each
 * id once under the given root. The static factories are the only way to build one: bind wraps a
 * view already inflated, and inflate creates the layout first. Callers then reach the views
 * through the public final fields and the root through getRoot, with no further lookup.
 */
package app.generated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dalberio.library.design.widget.banner.BannerView;
import com.renrinex.R;

/** The views of layout/layout_deliverytracking_order_detail.xml, found once by id (the plain form of a data binding). */
public final class LayoutDeliveryTrackingOrderDetailBinding {

    /**
     * Kept private, so the panel's top view is reached only through getRoot; it is the view the
     * constructor searched under.
     */
    private final View root;
    public final BannerView bannerView;
    public final TextView orderDetailPickerTextView;
    public final ScrollView orderDetailContentLayout;
    public final View orderDetailContentWrapper;
    public final View pickerDivider;
    public final View picker;
    public final View thickBorder;
    public final View loadingView;
    public final View orderDetailContent;
    public final View orderDetailErrorView;
    public final TextView orderNumberTextView;
    public final TextView orderDetailWebButton;
    public final TextView shopAddressLabel;
    public final TextView jibunAddress;
    public final TextView doroAddress;
    public final TextView memoToShopLabel;
    public final TextView memoToShopTextView;
    public final TextView memoToRiderLabel;
    public final TextView memoToRiderTextView;
    public final TextView shopNameTextView;
    public final TextView menuSummaryTextView;
    public final TextView orderDetailRetryTextView;
    public final View topBorder;
    public final ImageView orderDetailPickerArrow;

    /**
     * Each lookup searches only under root, so a layout that lacks one of these ids leaves that
     * field null here instead of failing. A view of another class than its field fails with a cast
     * error when it is found.
     */
    private LayoutDeliveryTrackingOrderDetailBinding(View root) {
        this.root = root;
        this.bannerView = root.findViewById(R.id.bannerView);
        this.orderDetailPickerTextView = root.findViewById(R.id.orderDetailPickerTextView);
        this.orderDetailContentLayout = root.findViewById(R.id.orderDetailContentLayout);
        this.orderDetailContentWrapper = root.findViewById(R.id.orderDetailContentWrapper);
        this.pickerDivider = root.findViewById(R.id.pickerDivider);
        this.picker = root.findViewById(R.id.picker);
        this.thickBorder = root.findViewById(R.id.thickBorder);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.orderDetailContent = root.findViewById(R.id.orderDetailContent);
        this.orderDetailErrorView = root.findViewById(R.id.orderDetailErrorView);
        this.orderNumberTextView = root.findViewById(R.id.orderNumberTextView);
        this.orderDetailWebButton = root.findViewById(R.id.orderDetailWebButton);
        this.shopAddressLabel = root.findViewById(R.id.shopAddressLabel);
        this.jibunAddress = root.findViewById(R.id.jibunAddress);
        this.doroAddress = root.findViewById(R.id.doroAddress);
        this.memoToShopLabel = root.findViewById(R.id.memoToShopLabel);
        this.memoToShopTextView = root.findViewById(R.id.memoToShopTextView);
        this.memoToRiderLabel = root.findViewById(R.id.memoToRiderLabel);
        this.memoToRiderTextView = root.findViewById(R.id.memoToRiderTextView);
        this.shopNameTextView = root.findViewById(R.id.shopNameTextView);
        this.menuSummaryTextView = root.findViewById(R.id.menuSummaryTextView);
        this.orderDetailRetryTextView = root.findViewById(R.id.orderDetailRetryTextView);
        this.topBorder = root.findViewById(R.id.topBorder);
        this.orderDetailPickerArrow = root.findViewById(R.id.orderDetailPickerArrow);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Wraps a view already inflated from this layout, such as one included in a larger screen; it
     * inflates nothing and attaches nothing.
     */
    public static LayoutDeliveryTrackingOrderDetailBinding bind(View root) {
        return new LayoutDeliveryTrackingOrderDetailBinding(root);
    }

    /**
     * Inflates with no parent, so the layout's root takes no layout params from a container and is
     * left detached; the caller adds it where it belongs.
     */
    public static LayoutDeliveryTrackingOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater without attaching lets the root's width and height be read
     * against that parent, and addView attaches it only when asked. Parent must not be null when
     * attachToParent is true, since addView is called on it.
     */
    public static LayoutDeliveryTrackingOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_deliverytracking_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutDeliveryTrackingOrderDetailBinding(root);
    }
}

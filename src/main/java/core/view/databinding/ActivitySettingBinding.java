/*
 * Looks up every view of the settings screen under one root at construction and keeps them in
 * public final fields, so callers read fields instead of searching the tree. Instances come only
 * from bind, which wraps a root that is already inflated; nothing is inflated or attached here.
 * The fields fall into the switches, the rows that hold them, and the text and container views.
 * All are filled once in the constructor and never reassigned.
 */
package core.view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.renrinex.R;

/** The views of layout/activity_setting.xml, found once by id (the plain form of a view binding). */
public final class ActivitySettingBinding {

    /**
     * The view bind received; getRoot returns this same view.
     */
    private final View root;
    /**
     * These fields are typed SwitchCompat, so each matching id must name a SwitchCompat view.
     * Otherwise the assignment in the constructor throws ClassCastException.
     */
    public final SwitchCompat marketingPushNotificationSwitch;
    public final SwitchCompat deliveryTrackingPushNotificationSwitch;
    public final SwitchCompat reviewWritePushNotificationSwitch;
    public final SwitchCompat ceoReplyPushNotificationSwitch;
    public final SwitchCompat shopTelNumberAutoSaveSwitch;
    public final SwitchCompat multiLoginAllowSwitch;
    public final SwitchCompat displaySteadyCustomerSwitch;
    public final SwitchCompat safeNumberUseSwitch;
    public final SwitchCompat shoppingLiveSwitch;
    public final TextView notifictaionSettingTextView;
    /**
     * Rows and containers are typed plain View, so any view class under these ids fits.
     */
    public final View openSourceLicenseConstraintLayout;
    public final View setupProfileButton;
    public final View loadingView;
    public final View setupProfileConstraintlayout;
    public final View marketingPushNotificationLayout;
    public final View deliveryTrackingPushNotificationLayout;
    public final View reviewWritePushNotificationLayout;
    public final View ceoReplyPushNotificationLayout;
    public final View shoppingLiveLayout;
    public final View notificationOffConstraintLayout;
    public final View multiLoginAllowLayout;
    public final View displaySteadyCustomerLayout;
    public final View safeNumberUseLayout;
    public final View shopTelNumberAutoSaveLayout;
    public final TextView safeNumberUseDescriptionTextView;
    public final TextView shoppingLiveDescriptionTextView;

    /**
     * Each findViewById searches the tree under root once, at construction. An id absent from that
     * tree leaves its field null.
     */
    private ActivitySettingBinding(View root) {
        this.root = root;
        this.marketingPushNotificationSwitch = root.findViewById(R.id.marketingPushNotificationSwitch);
        this.deliveryTrackingPushNotificationSwitch = root.findViewById(R.id.deliveryTrackingPushNotificationSwitch);
        this.reviewWritePushNotificationSwitch = root.findViewById(R.id.reviewWritePushNotificationSwitch);
        this.ceoReplyPushNotificationSwitch = root.findViewById(R.id.ceoReplyPushNotificationSwitch);
        this.shopTelNumberAutoSaveSwitch = root.findViewById(R.id.shopTelNumberAutoSaveSwitch);
        this.multiLoginAllowSwitch = root.findViewById(R.id.multiLoginAllowSwitch);
        this.displaySteadyCustomerSwitch = root.findViewById(R.id.displaySteadyCustomerSwitch);
        this.safeNumberUseSwitch = root.findViewById(R.id.safeNumberUseSwitch);
        this.shoppingLiveSwitch = root.findViewById(R.id.shoppingLiveSwitch);
        this.notifictaionSettingTextView = root.findViewById(R.id.notifictaionSettingTextView);
        this.openSourceLicenseConstraintLayout = root.findViewById(R.id.openSourceLicenseConstraintLayout);
        this.setupProfileButton = root.findViewById(R.id.setupProfileButton);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.setupProfileConstraintlayout = root.findViewById(R.id.setupProfileConstraintlayout);
        this.marketingPushNotificationLayout = root.findViewById(R.id.marketingPushNotificationLayout);
        this.deliveryTrackingPushNotificationLayout = root.findViewById(R.id.deliveryTrackingPushNotificationLayout);
        this.reviewWritePushNotificationLayout = root.findViewById(R.id.reviewWritePushNotificationLayout);
        this.ceoReplyPushNotificationLayout = root.findViewById(R.id.ceoReplyPushNotificationLayout);
        this.shoppingLiveLayout = root.findViewById(R.id.shoppingLiveLayout);
        this.notificationOffConstraintLayout = root.findViewById(R.id.notificationOffConstraintLayout);
        this.multiLoginAllowLayout = root.findViewById(R.id.multiLoginAllowLayout);
        this.displaySteadyCustomerLayout = root.findViewById(R.id.displaySteadyCustomerLayout);
        this.safeNumberUseLayout = root.findViewById(R.id.safeNumberUseLayout);
        this.shopTelNumberAutoSaveLayout = root.findViewById(R.id.shopTelNumberAutoSaveLayout);
        this.safeNumberUseDescriptionTextView = root.findViewById(R.id.safeNumberUseDescriptionTextView);
        this.shoppingLiveDescriptionTextView = root.findViewById(R.id.shoppingLiveDescriptionTextView);
    }

    /**
     * Wraps an already inflated root, such as the view set as the activity's content. Each call
     * builds a new binding and repeats every lookup.
     */
    public static ActivitySettingBinding bind(View root) {
        return new ActivitySettingBinding(root);
    }

    public View getRoot() {
        return root;
    }
}

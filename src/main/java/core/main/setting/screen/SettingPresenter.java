/*
 * Drives the settings screen from the "setting" preferences, SettingApi and the system's
 * notification and contacts permission state. loadSettings fills every switch, then fetches both
 * reminder states from the server together. onSwitchChanged routes a switch by index to a server
 * call, through send or setMarketingPushAgreed, or to a plain local save. Server results are
 * handled on the main thread and kept in one CompositeDisposable that destroy clears.
 */
package core.main.setting.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.privalio.data.dto.ResultDto;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.SettingApi;
import com.privalio.data.network.request.CeoReplyPushRequest;
import com.privalio.data.network.request.ReviewWritePushRequest;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.renrinex.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import core.main.data.profile.ProfileList;
import core.main.setting.screen.state.SettingSavedState;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import permissions.dispatcher.GrantableRequest;

/**
 * The settings screen's logic. The push switches are kept on the server (marketing through
 * "push/mod", order tracking per device, review and owner-reply reminders through the v1 review
 * calls); the function switches are kept on this device. A switch handed the value it already has
 * sends nothing.
 */
public class SettingPresenter implements BasePresenter<SettingView> {

    /**
     * Every switch key and the profile below live in this one preferences file.
     */
    public static final String PREFS = "setting";
    public static final String KEY_MARKETING = "marketing_push";
    public static final String KEY_DELIVERY_TRACKING = "delivery_tracking_push";
    public static final String KEY_REVIEW_WRITE = "review_write_push";
    public static final String KEY_CEO_REPLY = "ceo_reply_push";
    public static final String KEY_SHOP_TEL_AUTO_SAVE = "shop_tel_auto_save";
    public static final String KEY_MULTI_LOGIN = "multi_login_allow";
    public static final String KEY_STEADY_CUSTOMER = "display_steady_customer";
    public static final String KEY_SAFE_NUMBER = "safe_number_use";
    public static final String KEY_SHOPPING_LIVE = "shopping_live";
    /**
     * Holds one of PROFILES; a missing value reads as the first entry.
     */
    public static final String KEY_PROFILE = "server_profile";
    /**
     * The order is the chooser's list, and index 0 is the default wherever a profile is read.
     */
    public static final List<String> PROFILES = Arrays.asList("real", "beta", "alpha");

    private final SettingView view;
    private final Activity activity;
    private final SettingApi api = ApiClient.create(SettingApi.class);
    private final SharedPreferences prefs;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when agreeing to marketing waits on the system notification confirm; saveState and
     * restoreState carry it across recreation.
     */
    private boolean marketingConfirmPending;

    public SettingPresenter(SettingView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void loadSettings() {
        // Read fresh on each load, so returning from the system settings can change what shows.
        boolean notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        view.setNotificationOffVisible(!notificationsEnabled);
        view.setPushNotificationVisible(notificationsEnabled);
        // With notifications blocked, marketing reads off even when the stored value is true.
        view.setMarketingPushNotificationChecked(notificationsEnabled && prefs.getBoolean(KEY_MARKETING, false));
        // Order tracking defaults to true here and in send; the two defaults must match, or the
        // first change would be judged against the wrong value.
        view.setDeliveryTrackingPushNotificationChecked(prefs.getBoolean(KEY_DELIVERY_TRACKING, true));
        // Shop numbers read on only while both contacts permissions are still granted; the stored
        // value alone is not enough.
        view.setShopTelNumberAutoSaveChecked(prefs.getBoolean(KEY_SHOP_TEL_AUTO_SAVE, false) && hasContactsPermission());
        view.setMultiLoginAllowChecked(prefs.getBoolean(KEY_MULTI_LOGIN, true));
        view.setDisplaySteadyCustomerChecked(prefs.getBoolean(KEY_STEADY_CUSTOMER, true));
        view.setSafeNumberUseDescription(activity.getString(R.string.setting_function_safe_number_use_description));
        view.setSafeNumberUseChecked(prefs.getBoolean(KEY_SAFE_NUMBER, true));
        view.setShoppingLiveDescription(activity.getString(R.string.setting_alert_shopping_live_description));
        view.setShoppingLiveChecked(prefs.getBoolean(KEY_SHOPPING_LIVE, true));
        // A build without the debuggable flag hides the server profile row.
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            view.hideSetupProfile();
        }
        view.showLoading();
        // zip fails as a whole when either call fails, so one failed call loses both answers.
        disposables.add(Single.zip(api.getReviewWritePushNotificationStatus(), api.getCeoReplyPushNotificationStatus(),
                (review, ceo) -> new boolean[]{review.isReceive(), ceo.isReceive()})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    view.hideLoading();
                    // Stored first, so send's check for an unchanged value compares against the
                    // server's answer.
                    save(KEY_REVIEW_WRITE, status[0]);
                    save(KEY_CEO_REPLY, status[1]);
                    view.setReviewWritePushNotificationChecked(status[0]);
                    view.setCeoReplyPushNotificationChecked(status[1]);
                }, error -> {
                    // Without an answer the reminder rows cannot show their state, so they are hidden.
                    view.hideLoading();
                    view.hideReviewWritePushNotification();
                    view.hideCeoReplyPushNotification();
                }));
    }

    /**
     * index: 0 marketing, 1 order tracking, 2 review reminder, 3 owner reply, 4 shop numbers,
     * 5 multi-login, 6 steady customer, 7 safe number, 8 shopping live.
     */
    public void onSwitchChanged(int index, boolean isChecked) {
        switch (index) {
            case 0:
                setMarketingPushAgreed(isChecked);
                break;
            case 1:
                // ANDROID_ID goes with the choice, so order tracking is saved per device.
                send(KEY_DELIVERY_TRACKING, true, isChecked,
                        api.saveDeliveryTrackingPushNotificationStatus(isChecked, deviceId()),
                        view::setDeliveryTrackingPushNotificationChecked);
                break;
            case 2:
                // Reminders default to true in send, but a successful load has already stored the
                // server's state.
                send(KEY_REVIEW_WRITE, true, isChecked, api.saveReviewWritePushNotificationStatus(new ReviewWritePushRequest(isChecked)),
                        view::setReviewWritePushNotificationChecked);
                break;
            case 3:
                send(KEY_CEO_REPLY, true, isChecked, api.saveCeoReplyPushNotificationStatus(new CeoReplyPushRequest(isChecked)),
                        view::setCeoReplyPushNotificationChecked);
                break;
            case 4:
                setShopTelNumberAutoSave(isChecked);
                break;
            case 5:
                // Function switches are saved and shown at once, with no server call and no check
                // for an unchanged value.
                save(KEY_MULTI_LOGIN, isChecked);
                view.setMultiLoginAllowChecked(isChecked);
                break;
            case 6:
                save(KEY_STEADY_CUSTOMER, isChecked);
                view.setDisplaySteadyCustomerChecked(isChecked);
                break;
            case 7:
                save(KEY_SAFE_NUMBER, isChecked);
                view.setSafeNumberUseChecked(isChecked);
                break;
            case 8:
                save(KEY_SHOPPING_LIVE, isChecked);
                view.setShoppingLiveChecked(isChecked);
                break;
            // An index outside 0 to 8 does nothing.
            default:
        }
    }

    private void setMarketingPushAgreed(boolean agreed) {
        // Marketing defaults to false, as in loadSettings; handing it the stored value returns
        // before anything is shown or sent.
        if (prefs.getBoolean(KEY_MARKETING, false) == agreed) {
            return;
        }
        // Agreeing while the system blocks the app's notifications would show nothing: ask first.
        if (agreed && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // Nothing is saved or sent here; only the pending flag and the confirm dialog follow.
            marketingConfirmPending = true;
            view.showSystemNotificationConfirm();
            return;
        }
        view.showLoading();
        // Sends Y or N with two empty strings; only resultCode 1 counts as success.
        disposables.add(api.saveMarketingPushAgreement(agreed ? "Y" : "N", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    if (result.getResultCode() == 1) {
                        save(KEY_MARKETING, agreed);
                        view.setMarketingPushNotificationChecked(agreed);
                        // Uses the server's modified date when present, else today's date as
                        // year.month.day with dots, formatted in the Korean locale.
                        String date = result.getModifiedDate() != null ? result.getModifiedDate()
                                : new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(new Date());
                        view.showMarketingAgreementResult(activity.getString(agreed
                                ? R.string.marketing_agreement_result_agreed : R.string.marketing_agreement_result_disagreed, date));
                    } else {
                        // On refusal nothing is saved, and the switch flips back to the opposite
                        // of what was asked.
                        view.setMarketingPushNotificationChecked(!agreed);
                        view.showErrorDialog(result.getErrorMessage() != null ? result.getErrorMessage()
                                : activity.getString(R.string.error_message_common_exception));
                    }
                }, error -> {
                    view.hideLoading();
                    view.setMarketingPushNotificationChecked(!agreed);
                    view.showErrorDialog(activity.getString(R.string.error_message_common_exception));
                }));
    }

    /** Sends one push switch; a refusal or a failed call puts the switch back. */
    private void send(String key, boolean defaultValue, boolean isChecked, Single<ResultDto> call, Consumer<Boolean> show) {
        // Compares with the stored value, not the switch. Example: stored true and the switch
        // turned off, so isChecked false differs and the call runs.
        if (prefs.getBoolean(key, defaultValue) == isChecked) {
            return;
        }
        view.showLoading();
        disposables.add(call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    // A refusal stores the old value back: asking false and being refused stores
                    // and shows true.
                    boolean state = result.isResult() ? isChecked : !isChecked;
                    save(key, state);
                    show.accept(state);
                    if (!result.isResult()) {
                        view.showErrorDialog(result.getMessage() != null ? result.getMessage()
                                : activity.getString(R.string.error_message_common_exception));
                    }
                }, error -> {
                    view.hideLoading();
                    // A failed call resets only the switch; the stored value still differs from
                    // isChecked, so turning the switch again sends again.
                    show.accept(!isChecked);
                    view.showErrorDialog(activity.getString(R.string.error_message_common_exception));
                }));
    }

    private void setShopTelNumberAutoSave(boolean enabled) {
        // Turning off, or turning on with both permissions granted, only saves; the view is not
        // set on that path.
        if (enabled && !hasContactsPermission()) {
            // Asked for first; turned on only once the permission is granted.
            SettingPermissions.callback = new GrantableRequest() {
                @Override
                public void grant() {
                    // grant and cancel both end in setContactsPermissionAllowed, which saves and
                    // shows the outcome.
                    setContactsPermissionAllowed(true);
                }

                @Override
                public void proceed() {
                    // Asks for both contacts permissions under request code 11; the system returns
                    // the result to the activity, not to this object.
                    ActivityCompat.requestPermissions(activity, SettingPermissions.permissions, SettingPermissions.REQUEST_CODE);
                }

                @Override
                public void cancel() {
                    setContactsPermissionAllowed(false);
                }
            };
            SettingPermissions.callback.proceed();
            return;
        }
        save(KEY_SHOP_TEL_AUTO_SAVE, enabled);
    }

    /**
     * Saves and shows the same value, so the stored value and the switch agree after a permission
     * answer.
     */
    public void setContactsPermissionAllowed(boolean allowed) {
        save(KEY_SHOP_TEL_AUTO_SAVE, allowed);
        view.setShopTelNumberAutoSaveChecked(allowed);
    }

    public void onSetupProfileClicked() {
        // A stored value not in PROFILES gives indexOf -1, which max clamps to 0, selecting the
        // first entry.
        String selected = prefs.getString(KEY_PROFILE, PROFILES.get(0));
        view.showProfileChooser(new ProfileList(PROFILES, Math.max(0, PROFILES.indexOf(selected))));
    }

    /** Another server profile takes effect from a fresh start of the app. */
    public void selectProfile(String profile) {
        if (profile.equals(prefs.getString(KEY_PROFILE, PROFILES.get(0)))) {
            return;
        }
        // Saved before openGateway, and apply updates the in-memory value at once, so any read of
        // prefs after this sees the new profile.
        prefs.edit().putString(KEY_PROFILE, profile).apply();
        view.openGateway();
    }

    public void restoreState(SettingSavedState state) {
        marketingConfirmPending = state.getMarketingConfirmPending();
    }

    public void saveState(SettingSavedState state) {
        state.setMarketingConfirmPending(marketingConfirmPending);
    }

    @Override
    public void destroy() {
        // Clearing disposes calls still running so their results never reach the view; a cleared
        // CompositeDisposable still accepts new calls.
        disposables.clear();
    }

    private void save(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private boolean hasContactsPermission() {
        // Both READ_CONTACTS and WRITE_CONTACTS must be granted; one missing makes the check
        // false.
        for (String permission : SettingPermissions.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private String deviceId() {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is sent as an empty string.
        return id == null ? "" : id;
    }
}

/*
 * Reacts to the SMS switch by sending both switches' current states to the presenter. The call is
 * tagged MARKETING_SMS, so the presenter's confirmation reports the SMS agreement.
 */
package app.core.feature.user.profile;

import android.widget.CompoundButton;

import com.privalio.ui.user.profile.UserProfileActivity;

/** The marketing SMS switch: saves both agreements as they now stand. */
public final class MarketingSmsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final UserProfileActivity activity;

    public MarketingSmsCheckedChangeListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The checked argument goes unused; the SMS switch is read again, which gives the same
        // value, and the mail switch is read too because the server takes both agreements in one
        // call.
        activity.presenter.saveMarketingAgreement(UserProfilePresenter.MARKETING_SMS,
                activity.marketingMailReceiveSwitch.isChecked(), activity.marketingSmsReceiveSwitch.isChecked());
    }
}

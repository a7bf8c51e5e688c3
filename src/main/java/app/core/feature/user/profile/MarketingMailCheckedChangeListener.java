/*
 * Reacts to the mail switch by sending both switches' current states to the presenter. The call is
 * tagged MARKETING_MAIL, so the presenter's confirmation reports the mail agreement.
 */
package app.core.feature.user.profile;

import android.widget.CompoundButton;

import com.privalio.ui.user.profile.UserProfileActivity;

/** The marketing e-mail switch: saves both agreements as they now stand. */
public final class MarketingMailCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final UserProfileActivity activity;

    public MarketingMailCheckedChangeListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The checked argument goes unused; the mail switch is read again, which gives the same
        // value, and the SMS switch is read too because the server takes both agreements in one
        // call.
        activity.presenter.saveMarketingAgreement(UserProfilePresenter.MARKETING_MAIL,
                activity.marketingMailReceiveSwitch.isChecked(), activity.marketingSmsReceiveSwitch.isChecked());
    }
}

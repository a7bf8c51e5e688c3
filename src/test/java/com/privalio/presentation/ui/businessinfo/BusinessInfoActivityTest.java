/*
 * Checks BusinessInfoActivity's buttons. Privacy opens WebViewActivity with a WebConfiguration
 * holding the privacy policy's URL and title, and terms opens TermsActivity. A second tap on the
 * same button right after the first starts nothing. Clicks are throttled, so the first test lets
 * time pass between its two taps.
 */
package com.privalio.presentation.ui.businessinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.privalio.presentation.ui.web.WebViewActivity;
import com.privalio.ui.terms.TermsActivity;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.presentation.web.WebConfiguration;
import core.app.model.PolicyType;

@RunWith(RobolectricTestRunner.class)
public class BusinessInfoActivityTest {

    @Test
    public void eachButtonOpensItsPolicy() {
        BusinessInfoActivity activity = Robolectric.buildActivity(BusinessInfoActivity.class).setup().get();

        activity.findViewById(R.id.privacyTermsButton).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The configuration travels as a Serializable extra under "ARGS_WEB_CONFIGURATION".
        WebConfiguration configuration = (WebConfiguration) privacy.getSerializableExtra("ARGS_WEB_CONFIGURATION");
        assertEquals(PolicyType.TERMS_PRIVACY.getConfig().getUrl(), configuration.url);
        assertEquals(activity.getString(R.string.policy_terms_privacy), configuration.title);

        // Under Robolectric this advances the emulated clock by 400 ms, past the tap throttle, so
        // the next button's tap counts.
        SystemClock.sleep(400);
        activity.findViewById(R.id.useTermsButton).performClick();
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondTapWithinTheThrottleOpensNothing() {
        BusinessInfoActivity activity = Robolectric.buildActivity(BusinessInfoActivity.class).setup().get();

        activity.findViewById(R.id.showCompanyInfoButton).performClick();
        // Consumes what the first tap started, so the null check below sees only the second tap's
        // result.
        shadowOf(activity).getNextStartedActivity();
        // No clock time passes between the two taps, so this one falls inside the throttle.
        activity.findViewById(R.id.showCompanyInfoButton).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

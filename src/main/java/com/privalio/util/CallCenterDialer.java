/*
 * One shared instance builds a tel: URI from the number in the string resources and starts the
 * dialer from the application object.
 */
package com.privalio.util;

import android.content.Intent;
import android.net.Uri;

import com.renrinex.BDApplication;
import com.renrinex.R;

/** Opens the phone's dialer with the customer centre's number (the user places the call). */
public final class CallCenterDialer {

    private static final CallCenterDialer INSTANCE = new CallCenterDialer();

    private CallCenterDialer() {
    }

    public static CallCenterDialer getInstance() {
        return INSTANCE;
    }

    public void dial() {
        String number = BDApplication.instance.getString(R.string.callcenter_phone_number);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BDApplication.instance.startActivity(intent);
    }
}

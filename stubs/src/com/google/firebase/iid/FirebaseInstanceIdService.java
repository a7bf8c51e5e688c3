// Stand-in for Firebase's FirebaseInstanceIdService (firebase-iid, which the registry does not serve): FCM never
// refreshes a token here, so onTokenRefresh() is only called by whoever calls it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, which the registry does
// not serve): handleIntent() hands the intent's extras to onMessageReceived() as a RemoteMessage. No connection
// to FCM is made.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Any intent counts as a message here; the SDK first checks its action.
     */
    public void handleIntent(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

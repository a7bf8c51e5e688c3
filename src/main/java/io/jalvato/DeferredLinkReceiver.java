/*
 * Receives a broadcast, saves its URL-decoded "referrer" extra in the private "DeferredLink"
 * preferences, then hands the same intent to each receiver class listed in this component's
 * manifest meta-data. onReceive does the saving and calls forwardToMetaDataReceivers last, which
 * creates each listed class by reflection and calls its onReceive(Context, Intent).
 */
package io.jalvato;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class DeferredLinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // If there is no extras bundle, getString throws. That and any decoding failure reach the
        // catch below, which logs and then still falls through to forwarding.
        try {
            Bundle bundle = intent.getExtras();
            String referrer = bundle.getString("referrer");

            // Returning here also skips the forwarding call, so no meta-data receiver runs when
            // the extra is absent.
            if (referrer == null) {
                Log.w("DeferredLinkReceiver", "Got a install referrer but no referrer.");
                return;
            }

            // Undoes percent-encoding and turns '+' into a space, e.g. "utm_source%3Dads%26x%3D1"
            // becomes "utm_source=ads&x=1". A malformed escape throws IllegalArgumentException.
            String decodedURL = URLDecoder.decode(referrer, "UTF-8");

            Log.i("DeferredLinkReceiver", "Install Referrer : " + decodedURL);
            // kept for the deferred link the app opens on its first start
            context.getSharedPreferences("DeferredLink", Context.MODE_PRIVATE).edit().putString("referrer", decodedURL).apply();
        } catch (Throwable t) {
            Log.w("DeferredLinkReceiver", "Failed to parse referral URL from Play Store.", t);
        }

        forwardToMetaDataReceivers(context, intent);
    }

    // Forwards the broadcast to every receiver class named in this receiver's meta-data.
    void forwardToMetaDataReceivers(Context context, Intent intent) {
        try {

            ComponentName componentName = new ComponentName(context, DeferredLinkReceiver.class);
            PackageManager packageManager = context.getPackageManager();
            ActivityInfo receiverInfo = packageManager.getReceiverInfo(componentName, PackageManager.GET_META_DATA);
            Bundle metaData = receiverInfo.metaData;

            // metaData is null when the entry declares no meta-data, and then nothing is
            // forwarded.
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    try {
                        // Each value is read as a fully qualified class name. A non-string value
                        // yields null, and Class.forName then throws the NullPointerException
                        // handled below.
                        Class target = Class.forName(metaData.getString(key));
                        Constructor[] constructors = target.getDeclaredConstructors();
                        Constructor defaultConstructor = null;
                        // Takes the first declared constructor with no parameters. A class without
                        // one is skipped without any log.
                        for (Constructor constructor: constructors) {
                            if (constructor.getGenericParameterTypes().length == 0) {
                                defaultConstructor = constructor;
                                break;
                            }
                        }
                        if (defaultConstructor != null) {
                            defaultConstructor.setAccessible(true);
                            Object receiver = defaultConstructor.newInstance();
                            // Only a public onReceive(Context, Intent) is found. A missing method,
                            // or an exception from the constructor or the call, is not caught here
                            // and leaves the loop through the outer catch, so the remaining keys
                            // are not processed.
                            Method targetMethod = target.getMethod("onReceive", Context.class, Intent.class);
                            targetMethod.invoke(receiver, context, intent);
                        }
                    } catch (ClassNotFoundException | NullPointerException t) {
                        Log.d("DeferredLinkReceiver", key + " seems not to be a receiver.", t);
                    }


                }
            }
        } catch (Throwable t) {
        }
    }


}

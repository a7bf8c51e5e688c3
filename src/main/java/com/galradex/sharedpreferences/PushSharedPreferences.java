/*
 * Keeps a push registration id and an app version number in the PushServer preferences file.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class PushSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "PushServer";

    public final String KEY_REGISTRATION_ID_GCM = "registration_id_gcm";
    public final String KEY_APP_VERSION = "app_version";

    public PushSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void putRegistrationIdGcm(String lastId){
        put(KEY_REGISTRATION_ID_GCM, lastId);
    }

    public String getRegistrationIdGcm(){
        // Null marks that no registration id has been stored.
        return get(KEY_REGISTRATION_ID_GCM, null);
    }

    public void putAppVersion(int lastVer){
        put(KEY_APP_VERSION, lastVer);
    }

    public int getAppVersion(){
        // Returns -1 until a version has been stored.
        return get(KEY_APP_VERSION, -1);
    }
}

/*
 * Keeps intro-screen flags and a main page number in the introFlag preferences file, each read
 * with a fixed default and each write committed at once.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class IntroFlagSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "introFlag";

    public final String KEY_IS_PROVISION_CHECK = "isProvisionChcek";
    public final String KEY_MAIN_PAGE_SEQ = "MainPageSeq";
    public final String KEY_IS_ICON_INSTALL = "isIconInstall";

    public IntroFlagSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void putIsProvisionCheck(boolean value){
        put(KEY_IS_PROVISION_CHECK, value);
    }

    public boolean getIsProvisionCheck(){
        // False until stored, while the icon flag below starts as true, so the two flags have
        // opposite defaults.
        return get(KEY_IS_PROVISION_CHECK, false);
    }

    public void putIsIconInstall(boolean value){
        put(KEY_IS_ICON_INSTALL, value);
    }

    public boolean getIsIconInstall(){
        return get(KEY_IS_ICON_INSTALL, true);
    }

    public void putMainPageSeq(int value){
        put(KEY_MAIN_PAGE_SEQ, value);
    }

    public int getMainPageSeq(){
        // Page number 0 is returned before any value is stored.
        return get(KEY_MAIN_PAGE_SEQ, 0);
    }
}

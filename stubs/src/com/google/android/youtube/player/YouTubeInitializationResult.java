// Stand-in for the YouTube Android Player API's YouTubeInitializationResult.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, INTERNAL_ERROR;

    /**
     * Always false, unlike the API for SERVICE_MISSING.
     */
    public boolean isUserRecoverableError() { return false; }

    public Dialog getErrorDialog(Activity activity, int requestCode) { return null; }
}

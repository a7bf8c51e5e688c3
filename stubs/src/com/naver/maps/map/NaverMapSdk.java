/*
 * Stand-in for the Naver map SDK (com.naver.maps:map-sdk, not served by the registries here): the
 * SDK object that takes the listener for failed client authentication. Nothing authenticates here.
 */
package com.naver.maps.map;

import android.content.Context;

public final class NaverMapSdk {

    public interface OnAuthFailedListener {
        void onAuthFailed(AuthFailedException exception);
    }

    /** The client's authentication failed (never raised here). */
    public static class AuthFailedException extends Exception {
        public AuthFailedException(String message) {
            super(message);
        }
    }

    private static NaverMapSdk instance;
    private OnAuthFailedListener onAuthFailedListener;

    private NaverMapSdk() {
    }

    public static synchronized NaverMapSdk getInstance(Context context) {
        if (instance == null) {
            instance = new NaverMapSdk();
        }
        return instance;
    }

    public OnAuthFailedListener getOnAuthFailedListener() {
        return onAuthFailedListener;
    }

    public void setOnAuthFailedListener(OnAuthFailedListener listener) {
        onAuthFailedListener = listener;
    }
}

/*
 * Switches the status bar icons between dark and light by setting or clearing one flag of the
 * decor view's system UI visibility. The bitwise OR and the AND with the complement leave every
 * other flag as it was. A null window, or a device below Android 6, is left unchanged.
 */
package com.privalio.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** The status bar's icons: dark ones on a light screen top, light ones over a dark one (from Android 6). */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** A light status bar: dark icons. */
    public static void setLightStatusBar(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** A dark status bar: light icons. */
    public static void setDarkStatusBar(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

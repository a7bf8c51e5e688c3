/*
 * Answers device questions from the resource Configuration, read anew on each call, and from the
 * SDK level.
 */
package com.privalio.presentation.util;

import android.content.res.Configuration;
import android.os.Build;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** What the device is and supports. */
public final class DeviceUtils {

    /** Narrower screens (in dp) count as compact. */
    public static final int COMPACT_WIDTH_DP = 360;
    /** Screens at least this wide (smallest width, dp) are tablets. */
    public static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private DeviceUtils() {
    }

    private static Configuration configuration() {
        return ViewUtils.context().getResources().getConfiguration();
    }

    public static boolean isTablet() {
        // smallestScreenWidthDp ignores orientation, so a phone is not counted as a tablet in
        // landscape.
        return configuration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    public static boolean isCompact() {
        // screenWidthDp follows orientation: a 340 by 640 dp screen is compact in portrait but not
        // in landscape.
        return configuration().screenWidthDp < COMPACT_WIDTH_DP;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsTransitions() {
        // The same test as isLollipopOrLater, API 21 or higher.
        return isLollipopOrLater();
    }

    public static boolean isTranslucentStatusBarSupported() {
        // API 19 or higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Background work goes through JobScheduler from Android 8 (background services are limited there). */
    public static boolean useJobScheduler() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

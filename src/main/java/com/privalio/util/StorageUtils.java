/*
 * Gives the app's temp folder under its cache directory and creates it on first use; the system
 * may clear cache files when storage runs low.
 */
package com.privalio.util;

import android.content.Context;

import java.io.File;

/** Folders of the app on the device. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The app's folder for passing files (picked photos before upload); made when missing. */
    public static File getTempDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

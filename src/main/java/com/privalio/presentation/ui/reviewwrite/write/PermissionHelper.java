/*
 * Asks the fragment to request read access to external storage and then reads back the answer. The
 * shared request code ties the two calls together, so results for any other request are ignored.
 */
package com.privalio.presentation.ui.reviewwrite.write;

import android.Manifest;
import android.content.pm.PackageManager;

/** The storage permission that picking the review's photos needs. */
final class PermissionHelper {

    static final int REQUEST_STORAGE = 0x52;
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    static void requestPermission(ReviewWriteFragment fragment) {
        fragment.requestPermissions(PERMISSIONS, REQUEST_STORAGE);
    }

    /** A refusal is told to the member; once granted, the next tap on the add tile opens the picker. */
    static void onResult(ReviewWriteFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // Any refused permission is reported once. When all are granted, or the results array is
        // empty, nothing happens here.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                fragment.showPermissionDenied();
                return;
            }
        }
    }
}

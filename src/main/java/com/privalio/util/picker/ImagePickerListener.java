/*
 * Callbacks that ImagePicker makes. It reports a cancel on a non-OK result, an error when no paths
 * come back, and a permission need when storage reading is not granted.
 */
package com.privalio.util.picker;

import android.net.Uri;

/** Hears what the member picked in the image picker. */
public interface ImagePickerListener {

    /** One picked image; called once for each image picked. */
    void onImageSelected(Uri uri);

    void onPickCancelled();

    void onError();

    /** The picker needs the storage permission first. */
    void onPermissionNeeded();
}

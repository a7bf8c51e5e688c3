/*
 * Opens the in-app gallery for a result and turns the returned paths into Uris for a listener.
 * open checks the storage permission first, and the host activity forwards its onActivityResult
 * here. The open flag, set on open and cleared by a result or close, lets close end only a gallery
 * this picker started.
 */
package com.privalio.util.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.privalio.presentation.ui.grallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images in the app's gallery (GalleryActivity) for [activity], whose onActivityResult hands
 * the result to {@link #onActivityResult}; the listener hears each picked image.
 */
public class ImagePicker {

    /** The extra under which the gallery returns the picked images' paths. */
    public static final String EXTRA_IMAGE_PATHS = "image_paths";

    private final Activity activity;
    private final ImagePickerListener listener;
    private boolean open;

    public ImagePicker(Activity activity, ImagePickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void open() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The picker only reports the missing permission; it asks for nothing itself.
            listener.onPermissionNeeded();
            return;
        }
        Intent intent = new Intent(activity, GalleryActivity.class)
                .putExtra("com.privalio.EXTRA", new GalleryActivity.GalleryArguments(new ArrayList<String>(), 0));
        open = true;
        activity.startActivityForResult(intent, GalleryActivity.REQUEST_CODE);
    }

    /** Stops the gallery this picker opened. */
    public void close() {
        if (open) {
            // finishActivity ends the activity this activity started with this request code.
            activity.finishActivity(GalleryActivity.REQUEST_CODE);
            open = false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so the host can forward every result here.
        if (requestCode != GalleryActivity.REQUEST_CODE) {
            return;
        }
        open = false;
        if (resultCode != Activity.RESULT_OK) {
            listener.onPickCancelled();
            return;
        }
        ArrayList<String> paths = data != null ? data.getStringArrayListExtra(EXTRA_IMAGE_PATHS) : null;
        // A missing intent or a missing extra reports an error, while an empty list reports
        // nothing at all.
        if (paths == null) {
            listener.onError();
            return;
        }
        for (String path : paths) {
            // Strings holding "://" are parsed as Uris and the others are read as file paths, so
            // "/data/a.jpg" gives a file Uri.
            listener.onImageSelected(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
    }
}

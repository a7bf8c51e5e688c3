/*
 * Null-tolerant setters that put a drawable or bitmap into a view, and a writer that compresses a
 * bitmap into a JPEG file.
 */
package com.privalio.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Setting, clearing and saving images. */
public final class ImageUtils {

    private static final String TAG = "ImageUtils";
    private static final int JPEG_QUALITY = 90;

    private ImageUtils() {
    }

    /** Clears [imageView], showing [placeholder] (or nothing). */
    public static void clear(ImageView imageView, Drawable placeholder) {
        if (imageView != null) {
            // A null placeholder leaves the view showing nothing.
            imageView.setImageDrawable(placeholder);
        }
    }

    public static void setImage(ImageView imageView, Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void setImage(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** An image view shows [drawable] as its image, another view as its background. */
    public static void setDrawable(View view, Drawable drawable) {
        // instanceof is false for null, so a null view falls to the second branch, whose null
        // check then skips it.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view != null) {
            view.setBackground(drawable);
        }
    }

    /** Saves [bitmap] as a JPEG to [file]; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        // try-with-resources closes the stream on every path, including when compress fails. An
        // existing file is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100. compress returns false when the bitmap could not be
            // written, and that result is passed on to the caller.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot save " + file, e);
            return false;
        }
    }
}

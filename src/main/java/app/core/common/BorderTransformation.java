/*
 * A Glide BitmapTransformation that copies the image into a same-size pooled bitmap and strokes a
 * rectangle along its edges. Glide's caches treat instances with equal colour, width and alpha as
 * one transformation. equals, hashCode and updateDiskCacheKey therefore cover exactly those three
 * values, plus the class ID.
 */
package app.core.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Draws a border of the given colour, width (px) and alpha (0-255) along the edges of an image. */
public class BorderTransformation extends BitmapTransformation {

    private static final String ID = "app.core.common.BorderTransformation";

    private final int color;
    private final int width;
    private final int alpha;

    public BorderTransformation(int color, int width, int alpha) {
        this.color = color;
        this.width = width;
        this.alpha = alpha;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap whose config is null is drawn into ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // outWidth and outHeight are not used: the result keeps the source's size.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        // A width of 0 or less draws no border and only copies the image.
        if (width > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setStrokeWidth(width);
            // A stroke is centred on its path, so the rectangle is inset by half the width to keep
            // the whole border inside. E.g. width 4 on a 100x100 image strokes from 2 to 98.
            float half = width / 2f;
            canvas.drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BorderTransformation)) {
            return false;
        }
        BorderTransformation that = (BorderTransformation) other;
        return color == that.color && width == that.width && alpha == that.alpha;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * (color + 31 * (width + 31 * alpha));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Three ints at 4 bytes each fill exactly the 12 bytes allocated.
        messageDigest.update(ByteBuffer.allocate(12).putInt(color).putInt(width).putInt(alpha).array());
    }
}

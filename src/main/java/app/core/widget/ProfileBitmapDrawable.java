/*
 * Paints its circle with a clamped BitmapShader on an anti-aliased Paint, so the circle shows the
 * bitmap's pixels; alpha and colour filter are set on that same paint.
 */
package app.core.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A member's photo drawn as a circle filling the bounds; the bitmap is kept so the screen can recycle it. */
public class ProfileBitmapDrawable extends Drawable {

    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProfileBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing; drawing a recycled one would throw.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The canvas is scaled so bitmap pixels map onto the bounds. A 300x300 bitmap in 120x120
        // bounds scales by 0.4, so the radius 150 circle at (150, 150) lands as radius 60 filling
        // the bounds. save and restore keep the scale from reaching later drawing.
        canvas.save();
        canvas.scale(getBounds().width() / (float) bitmap.getWidth(), getBounds().height() / (float) bitmap.getHeight());
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Image view used as the flying copy of an add button; it clips its corners to drawableRadius
 * before the image draws. The getter and setter pair is what ScaleAnimationListener's
 * ObjectAnimator finds when it animates the radius.
 */
package app.zenneria.presentation.shopdetail.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/** The flying copy of an add button; drawableRadius rounds its corners (animated by name). */
public class AnimationImageView extends AppCompatImageView {
    private float drawableRadius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public AnimationImageView(Context context) {
        super(context);
    }

    public float getDrawableRadius() {
        return drawableRadius;
    }

    public void setDrawableRadius(float radius) {
        this.drawableRadius = radius;
        // invalidate makes each animated radius step redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping entirely.
        if (drawableRadius > 0) {
            clip.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            // The radius is capped at half the shorter side, so 60 on an 80x40 view becomes 20,
            // which gives a pill shape.
            float r = Math.min(drawableRadius, Math.min(getWidth(), getHeight()) / 2f);
            clip.addRoundRect(bounds, r, r, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}

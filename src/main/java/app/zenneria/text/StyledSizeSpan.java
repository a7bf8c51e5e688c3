/*
 * Span that sets both a style and a pixel size on the paint for measuring and for drawing, so line
 * layout and rendering use the same metrics.
 */
package app.zenneria.text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** A text style (Typeface.BOLD, ...) and an absolute size in pixels in one span. */
public class StyledSizeSpan extends MetricAffectingSpan {
    public final int style;
    public final int sizePx;

    public StyledSizeSpan(int style, int sizePx) {
        this.style = style;
        this.sizePx = sizePx;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        // Typeface.create keeps the paint's current family and applies the style; a null typeface
        // falls back to the default family.
        paint.setTypeface(Typeface.create(paint.getTypeface(), style));
        // The size is in absolute pixels, so the user's font scale does not change it.
        paint.setTextSize(sizePx);
    }
}

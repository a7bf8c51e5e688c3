/*
 * Draws the drawable as a highlight behind part of the text; it is called once per laid-out line,
 * so a range over several lines gets one piece on each.
 */
package app.zenneria.presentation.shopdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.LineBackgroundSpan;

import androidx.core.content.ContextCompat;

/** A highlighter mark (a drawable) under the characters start..end of a line, in its lower third. */
public class LineMark implements LineBackgroundSpan {
    public final int start;
    public final int end;
    public final Drawable drawable;

    public LineMark(Context context, int start, int end, int drawableRes) {
        this.start = start;
        this.end = end;
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int lineStart, int lineEnd, int lineNumber) {
        // Clips the range to this line: e.g. range 5..12 on a line covering 0..8 draws 5..8, and a
        // line starting at 12 draws nothing.
        int from = Math.max(start, lineStart);
        int to = Math.min(end, lineEnd);
        if (drawable == null || from >= to) {
            return;
        }
        // Positions come from measuring the text with this line's paint from the line's start, so
        // the mark follows the real glyph widths.
        float x0 = left + paint.measureText(text, lineStart, from);
        float x1 = x0 + paint.measureText(text, from, to);
        // e.g. top 0 and baseline 30 give markTop 20, a mark 10 px high ending on the baseline.
        int markTop = baseline - (baseline - top) / 3;
        drawable.setBounds((int) x0, markTop, (int) x1, baseline);
        drawable.draw(canvas);
    }
}

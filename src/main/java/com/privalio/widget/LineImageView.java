/*
 * Draws four filled rectangles over the image, after the normal image drawing, one for each side.
 * Each is as thick as its lineWidths entry (left, top, right, bottom, in pixels) and in
 * linePaint's colour. Both setters invalidate, so changes show on the next draw.
 */
package com.privalio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with a thin line along each side (its own width per side, 0 draws none). */
public class LineImageView extends AppCompatImageView {

    private final Paint linePaint = new Paint();
    private final int[] lineWidths = new int[4];

    public LineImageView(Context context) {
        super(context);
    }

    public LineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineWidths(int left, int top, int right, int bottom) {
        lineWidths[0] = left;
        lineWidths[1] = top;
        lineWidths[2] = right;
        lineWidths[3] = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, lineWidths[0], h, linePaint);
        canvas.drawRect(0, 0, w, lineWidths[1], linePaint);
        // Right and bottom lines are measured in from the far edge: width 100 with right 2 fills x
        // 98 to 100, and a width of 0 gives an empty rect that draws nothing.
        canvas.drawRect(w - lineWidths[2], 0, w, h, linePaint);
        canvas.drawRect(0, h - lineWidths[3], w, h, linePaint);
    }
}

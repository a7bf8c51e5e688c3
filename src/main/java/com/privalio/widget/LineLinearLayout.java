/*
 * A LinearLayout that paints solid bars along its left, top, right and bottom edges in linePaint's
 * colour, each as thick as set by setLineWidths. The bars are drawn after its own drawing and
 * before its children.
 */
package com.privalio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LineLinearLayout extends LinearLayout {

	public Paint linePaint = new Paint();
	/**
	 * Bar thickness in pixels, in the order left, top, right, bottom; all start at 0.
	 */
	private final int[] lineWidths = new int[4];

	public LineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();
		// Each bar is a rectangle that runs inward from its edge by its width; e.g. a view 200
		// wide with a right width of 2 fills x from 198 to 200.
		canvas.drawRect(0, 0, lineWidths[0], h, linePaint);
		canvas.drawRect(0, 0, w, lineWidths[1], linePaint);
		canvas.drawRect(w - lineWidths[2], 0, w, h, linePaint);
		canvas.drawRect(0, h - lineWidths[3], w, h, linePaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the height comes from the
		// children and ignores the parent's limit.
		super.onMeasure(widthMeasureSpec, 0);
	}

	public void setLineColor(int color) {
		linePaint.setColor(color);
	}

	/** The line's width along each side (0 draws none), as LineImageView's. */
	public void setLineWidths(int left, int top, int right, int bottom) {
		lineWidths[0] = left;
		lineWidths[1] = top;
		lineWidths[2] = right;
		lineWidths[3] = bottom;
		// LinearLayout skips onDraw unless this flag is cleared, so no bars appear before this
		// call.
		setWillNotDraw(false);
		invalidate();
	}

}

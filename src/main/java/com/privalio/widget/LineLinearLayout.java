package com.privalio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LineLinearLayout extends LinearLayout {

	public Paint linePaint = new Paint();

	public LineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 is UNSPECIFIED, so children get their natural height whatever the
		// parent allows.
		super.onMeasure(widthMeasureSpec, 0);
	}

	public void setLineColor(int color) {
		linePaint.setColor(color);
	}

}

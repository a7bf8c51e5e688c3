/*
 * Infers the keyboard state on every measure pass from the gap between the root view's height and
 * the window's visible frame. It keeps the last state in isKeyboardShown and calls the listener
 * only when that state flips.
 */
package com.galradex.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 소프트 키보드가 열리고 닫히는 것을 알려주는 FrameLayout: 화면의 보이는 높이가 자기 높이보다
 * 크게(128dp 넘게) 줄면 키보드가 열린 것으로 본다.
 */
public class SoftKeyboardHandledFrameLayout extends FrameLayout {

	public interface SoftKeyboardVisibilityChangeListener {
		void onSoftKeyboardShow();

		void onSoftKeyboardHide();
	}

	private boolean isKeyboardShown = false;
	private SoftKeyboardVisibilityChangeListener listener;

	public SoftKeyboardHandledFrameLayout(Context context) {
		super(context);
	}

	public SoftKeyboardHandledFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftKeyboardHandledFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
		View root = getRootView();
		Rect visible = new Rect();
		root.getWindowVisibleDisplayFrame(visible);
		int screenHeight = root.getHeight();
		// 128dp in pixels; at density 3.0 the gap must exceed 384px.
		int threshold = (int) (128 * getResources().getDisplayMetrics().density);
		// Skipped while the root is unmeasured or the proposed height is 0, so early passes report
		// nothing.
		if (screenHeight > 0 && proposedHeight > 0) {
			boolean shown = (screenHeight - visible.height()) > threshold;
			if (shown != isKeyboardShown) {
				isKeyboardShown = shown;
				if (listener != null) {
					if (shown) listener.onSoftKeyboardShow();
					else listener.onSoftKeyboardHide();
				}
			}
		}
		// Measuring then proceeds as a plain FrameLayout, whatever the keyboard state.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

/*
 * Keeps its own Matrix and zoom level: the ScaleGestureDetector scales the matrix around the pinch
 * focus within MIN_SCALE to MAX_SCALE, and the touch listener pans it while zoomed. While zoomed,
 * the parent is barred from intercepting touches, so a swipe moves the image instead of the page.
 */
package com.renrinex.etc;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 두 손가락으로 확대/축소(1~4배)하고, 확대된 동안 한 손가락으로 끌어 옮기는 ImageView (ScaleType.MATRIX).
 * 확대되지 않았을 때의 한 손가락 움직임은 부모(이미지 넘기기)에 맡긴다.
 */
public class TouchImageView extends ImageView {

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 4f;

	private final Handler mHandler;
	private final Matrix mMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	private final PointF mLast = new PointF();
	private float mScale = 1f;

	public TouchImageView(Context context, Handler handler) {
		super(context);
		mHandler = handler;
		setClickable(true);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The factor is clamped through the target scale so the matrix and mScale stay
				// equal: at 3.5 a 1.5 pinch would give 5.25, so the matrix is scaled by 4/3.5 and
				// mScale becomes 4.
				float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
				factor = target / mScale;
				mScale = target;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				// Back at 1x the matrix is reset, dropping any pan so the image returns to its
				// starting place.
				if (mScale == MIN_SCALE) mMatrix.reset();
				setImageMatrix(mMatrix);
				return true;
			}
		});
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mScaleDetector.onTouchEvent(event);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					mLast.set(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// When one of two fingers lifts, the start point moves to the finger that
					// stays, so the next move does not jump.
					int remain = event.getActionIndex() == 0 ? 1 : 0;
					mLast.set(event.getX(remain), event.getY(remain));
					break;
				case MotionEvent.ACTION_MOVE:
					// Pans by the first pointer's movement, only while zoomed and not pinching.
					if (mScale > MIN_SCALE && !mScaleDetector.isInProgress()) {
						mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
						setImageMatrix(mMatrix);
					}
					mLast.set(event.getX(), event.getY());
					break;
				}
				getParent().requestDisallowInterceptTouchEvent(mScale > MIN_SCALE);
				// Single-finger touches while unzoomed are not consumed by the listener, so the
				// view's own handling and its parent still get them.
				return mScale > MIN_SCALE || event.getPointerCount() > 1;
			}
		});
	}

	/** 확대 상태 여부 (확대 중에는 넘기기를 막는다) */
	public boolean isZoomed() {
		return mScale > MIN_SCALE;
	}

	public void resetZoom() {
		mScale = MIN_SCALE;
		mMatrix.reset();
		setImageMatrix(mMatrix);
	}
}

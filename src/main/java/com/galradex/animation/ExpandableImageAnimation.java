/*
 * Animates an ImageView's layout height between a default and a target height over 400 ms, growing
 * when the size-up flag is set and shrinking otherwise. setNewImage rebinds to a view and resets
 * to growing, and callers flip setSizeUpMode to reverse the next run.
 */
package com.galradex.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * 용도: Expand/Collapse 형태의 Animation Class
 */

public class ExpandableImageAnimation extends Animation {

	public static final String TAG = ExpandableImageAnimation.class.getSimpleName();
	private final static int DEFAULT_TIME_TO_ANIMATIE = 400;
	private ImageView view;
	private int targetHeight;
	private int defaultHeight;
	private boolean isSizeUpMode;

	public ExpandableImageAnimation(ImageView view, int targetHeight, int defaultHeight) {
		setNewImage(view, targetHeight, defaultHeight);
	}
	
    public void setNewImage(ImageView view, int targetHeight, int defaultHeight) {
    	this.view = view;
		this.targetHeight = targetHeight;
		this.defaultHeight = defaultHeight;
		isSizeUpMode = true;
		setDuration(DEFAULT_TIME_TO_ANIMATIE);
    	view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Each frame sets the height from the interpolated fraction, e.g. default 100 and target
		// 300 at time 0.5 give 100 + 200*0.5 = 200 when growing and 300 - 100 = 200 when
		// shrinking; the frame at exactly 1 is skipped, so the height stays where the previous
		// frame left it.
		if(interpolatedTime != 1) {
			int toSizeUp = targetHeight - defaultHeight;			
			int toHeight = isSizeUpMode ? defaultHeight + (int) (toSizeUp * interpolatedTime)
										: targetHeight - (int) (toSizeUp * interpolatedTime);

			view.getLayoutParams().height = toHeight;
			view.requestLayout();
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}

	public boolean isSizeUpMode() {
		return isSizeUpMode;
	}

	public void setSizeUpMode(boolean isSizeUpMode) {
		this.isSizeUpMode = isSizeUpMode;
	}
}

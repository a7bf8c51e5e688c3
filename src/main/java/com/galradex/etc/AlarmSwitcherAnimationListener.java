/*
 * Finishes a switcher slide animation by fixing the knob in place: when the animation ends, new
 * layout params pin it to the right edge if checked or to the left edge if not, centered
 * vertically.
 */
package com.galradex.etc;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class AlarmSwitcherAnimationListener implements Animation.AnimationListener {
	private final boolean isChecked;
	private final ImageView switcher;
	
	AlarmSwitcherAnimationListener(final ImageView switcher, final boolean isChecked) {
		this.switcher = switcher;
		this.isChecked = isChecked;
	}
	@Override
	public void onAnimationStart(Animation animation) {	}
	@Override
	public void onAnimationRepeat(Animation animation) { }
	@Override
	public void onAnimationEnd(Animation animation) {
		// Fresh params keep the knob's current size but drop any earlier alignment rules, so left
		// and right alignment never apply together.
		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switcher.getWidth(), switcher.getHeight());
		if (this.isChecked) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		switcher.setLayoutParams(lp);
		// The animation is cleared only after the view has been moved, so no leftover transform
		// offsets the knob from its new position.
		switcher.clearAnimation();
	}

}

/*
 * A RelativeLayout that holds a text view and a toggle view, found by ids from XML attributes, and
 * animates its height between the text limited to collapsedMaxLines and the full text. After
 * setText, the next onMeasure measures the text without a line limit and then with the limit,
 * stores both heights, and shows the toggle only when the text has more lines than the limit. A
 * click on the toggle flips the expanded flag and runs ExpandAnimation, which writes fixed heights
 * into the layout params; setTextAndExpanded restores WRAP_CONTENT. The layout is GONE whenever
 * its text is empty.
 */
package com.privalio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.widget.PostLayoutRunnable;
import app.res.Styleable;

public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {
	/** The set expand state listener. */
	public OnExpandStateChangeListener expandStateListener;
	/** The text view. */
	public TextView textView;
	/** The toggle view. */
	public View toggleView;
	/** The expanded. */
	public boolean expanded = true;
	/** The need measure. */
	public boolean needsMeasure;
	/** The max collapsed lines. */
	public int collapsedMaxLines, animDuration, textViewId, switchViewId, expandedHeight, heightDiff, maxHeightOffset;
	public float collapsedAlpha;

	/**
	 * Click time in milliseconds; onInterceptTouchEvent blocks child touches for animDuration
	 * after it.
	 */
	public long lastClickTime;

	/** The on expand state change listener. */
	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded, boolean byClick);
	}

	/**
	 * The Class ExpandAnimation.
	 */
	public class ExpandAnimation extends Animation {
		public final View targetView;
		public final int startHeight, endHeight;

		public ExpandAnimation(View targetView, int startHeight, int endHeight) {
			this.targetView = targetView;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animDuration);
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation transformation) {
			// The height changes linearly with interpolated time; from 200 to 400 px, a time of
			// 0.5 gives 300 px.
			int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
			// The text is capped maxHeightOffset below the new height, so it clips as the layout
			// grows or shrinks.
			textView.setMaxHeight(newHeight - maxHeightOffset);
			// This fades the text from collapsedAlpha to fully opaque, and is skipped when
			// collapsedAlpha is already 1.
			if (Float.compare(collapsedAlpha, 1f) != 0) textView.setAlpha(collapsedAlpha + (1 - collapsedAlpha) * interpolatedTime);
			targetView.getLayoutParams().height = newHeight;
			targetView.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	/**
	 * Instantiates a new expandable text view.
	 *
	 * @param context   the context
	 * @param attrs the attrs
	 */
	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.EXPANDABLE_TEXT_VIEW);

		// These are attribute indices 0 to 4 of Styleable.EXPANDABLE_TEXT_VIEW; the defaults are 8
		// lines, 150 ms and 0.7 alpha.
		collapsedMaxLines = a.getInt(2, 8);
		animDuration = a.getInt(1, 150);
		collapsedAlpha = a.getFloat(0, 0.7f);
		textViewId = a.getResourceId(4, -1);
		switchViewId = a.getResourceId(3, -1);

		// Both ids are required, so the constructor throws IllegalArgumentException when either
		// attribute is absent.
		if (textViewId == -1 || switchViewId == -1) {
			throw new IllegalArgumentException("textViewId랑 switchId 들어가야됨");
		}

		a.recycle();
		// The view stays hidden until setText gets non-empty text; the layout editor still shows
		// it.
		if (!isInEditMode()) setVisibility(GONE);
	}

	public void setTextAndExpanded(CharSequence text, boolean isExpanded) {
		clearAnimation();
		// The flag is set before setText, so its listener call reports the new state.
		expanded = isExpanded;
		setText(text);
		// ExpandAnimation leaves a fixed height in the layout params; WRAP_CONTENT lets the next
		// measure size the view afresh.
		getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		requestLayout();
	}

	public CharSequence getText() {
		if (textView == null) return "";
		return textView.getText();
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while the toggle is hidden, that is, while the text fits in
		// collapsedMaxLines.
		if (toggleView.getVisibility() != VISIBLE) return;

		expanded = !expanded;
		// The animation runs from the current height. When the flag turns true it goes to
		// expandedHeight, measured with the line limit; otherwise it grows by heightDiff, the full
		// text's height, minus the text view's current height.
		lastClickTime = System.currentTimeMillis();

		// Play an animation to expand/shrink the text view.
		ExpandAnimation anim = expanded ? new ExpandAnimation(this, getHeight(), expandedHeight)
				: new ExpandAnimation(this, getHeight(), getHeight() + heightDiff - textView.getHeight());

		anim.setFillAfter(true);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				textView.setAlpha(collapsedAlpha);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				clearAnimation();

				if (expandStateListener != null) {
					// The listener gets the inverse of the flag with byClick true, the same
					// convention setText uses with byClick false.
					expandStateListener.onExpandStateChanged(textView, !expanded, true);
				}

				// The line limit follows the flag only once the animation ends, so the text is not
				// cut while the height is changing.
				if (expanded) {
					textView.setMaxLines(collapsedMaxLines);
				} else {
					textView.setMaxLines(Integer.MAX_VALUE);
				}
			}
		});

		// Start the animation.
		clearAnimation();
		startAnimation(anim);

	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The ids come from the constructor's attributes; setText and onMeasure rely on both views
		// being found here.
		textView = (TextView) findViewById(textViewId);

		toggleView = findViewById(switchViewId);

		toggleView.setOnClickListener(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// This returns true for animDuration ms after a click, so children get no touches
		// mid-animation; with 150 ms, a touch 100 ms after the click is intercepted.
		return System.currentTimeMillis() - lastClickTime < animDuration;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 두번 이상 호출될 수 있음.
		if (!needsMeasure || getVisibility() == View.GONE) {
			// setText sets needsMeasure, so the full pass below runs once per text change; a GONE
			// view gets the default measure.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		needsMeasure = false;
		// The first pass hides the toggle and lifts the line limit so every line of the text is
		// counted.
		toggleView.setVisibility(GONE);
		textView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Text that fits the limit keeps the toggle hidden and the unlimited measure; with a limit
		// of 8, text of 5 lines stops here and 12 lines continues.
		if (textView.getLineCount() <= collapsedMaxLines) return;

		// 보여야 하는 높이의 offset
		heightDiff = textView.getLayout().getLineTop(textView.getLineCount())
				+ textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();

		// The second pass applies the limit and shows the toggle; its height is stored as
		// expandedHeight, the target when the flag turns true.
		textView.setMaxLines(collapsedMaxLines);
		toggleView.setVisibility(VISIBLE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		expandedHeight = getMeasuredHeight();

		if (expanded) {
			// When the flag is true, the limit stays and a PostLayoutRunnable for this view is
			// posted to the text view's queue, so it runs after this pass.
			textView.post(new PostLayoutRunnable(this));
			textView.setMaxLines(collapsedMaxLines);
		} else {
			// Otherwise the limit is lifted and the view is measured a third time to fit the full
			// text.
			textView.setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Sets the on expand state change listener.
	 *
	 * @param listener the new on expand state change listener
	 */
	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		expandStateListener = listener;
	}

	/**
	 * Sets the text.
	 *
	 * @param text the new text
	 */
	public void setText(CharSequence text) {
		// This marks the next onMeasure to run the full pass; textView must already have been
		// found by onFinishInflate.
		needsMeasure = true;
		textView.setText(text);

		// Visibility follows the text: GONE when ViewUtils.isEmpty reports it empty.
		if (ViewUtils.isEmpty(text)) setVisibility(GONE);
		else setVisibility(View.VISIBLE);

		if (expandStateListener != null) {
			expandStateListener.onExpandStateChanged(textView, !expanded, false);
		}
	}

}

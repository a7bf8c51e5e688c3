/*
 * A page indicator that shows one dot per page in a horizontal container, lights the dot for the
 * current page and hides itself when there is at most one page. The dot container comes from an
 * inflated layout bound with ButterKnife in the constructor.
 */
package com.privalio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.widget.PageIndicator;

public class DotIndicator extends PageIndicator {
	@BindView(R.id.dotContainer)
	public LinearLayout dotContainer;

	public DotIndicator(Context context) {
		super(context);

		View view = LayoutInflater.from(context).inflate(R.layout.dot_indicator_layout, this, false);
		addView(view);
		// This binds dotContainer from the layout added just above, which updateIndicator needs.
		ButterKnife.bind(this, this);
	}

	private void setCurrentIndicatorState(int currentPosition) {
		// Every child of dotContainer is taken to be an ImageView, as updateIndicator creates
		// them.
		for (int i = 0; i < dotContainer.getChildCount(); i++) {
			ImageView imageView = (ImageView) dotContainer.getChildAt(i);

			if (i == currentPosition) {
				imageView.setImageResource(R.drawable.icon_main_banner_indicator_on);
			} else {
				imageView.setImageResource(R.drawable.icon_main_banner_indicator_off);
			}
		}
	}

	@Override
	public void updateIndicator(int position, int divisionSize) {
		if (divisionSize > 1) {
			setVisibility(View.VISIBLE);

			// Dots are rebuilt only when the page count changes; otherwise only the lit dot moves.
			if (dotContainer.getChildCount() == divisionSize) {
				setCurrentIndicatorState(position);
			} else {
				dotContainer.removeAllViews();

				for (int i = 0; i < divisionSize; i++) {
					ImageView imageView = new ImageView(getContext());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// Each dot gets a 4 dp left margin, converted to pixels for this context.
					lp.leftMargin = ViewUtils.dpToPx(getContext(), 4f);
					imageView.setLayoutParams(lp);

					// New dots start with the first one lit, e.g. 3 pages give on, off, off; a
					// later call with the same page count lights position.
					if (dotContainer.getChildCount() == 0) {
						imageView.setImageResource(R.drawable.icon_main_banner_indicator_on);
					} else {
						imageView.setImageResource(R.drawable.icon_main_banner_indicator_off);
					}

					dotContainer.addView(imageView);
				}
			}
		} else {
			setVisibility(View.GONE);
		}
	}
}

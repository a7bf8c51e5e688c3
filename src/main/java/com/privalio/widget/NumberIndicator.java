package com.privalio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.main.widget.PageIndicator;

/**
 * The page indicator of an image pager as text, "current / total" (e.g. "2 / 5"); hidden while
 * there is one page or none.
 */
public class NumberIndicator extends PageIndicator {
	@BindView(R.id.number_textview)
	public TextView textView;

	public NumberIndicator(Context context) {
		this(context, null);
	}

	public NumberIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.number_indicator_layout, this, false);
		addView(view);
		ButterKnife.bind(this, this);
	}

	@Override
	public void updateIndicator(int position, int divisionSize) {
		if (divisionSize > 1) {
			textView.setText((position + 1) + " / " + divisionSize);
			setVisibility(View.VISIBLE);
		} else {
			textView.setText("");
			setVisibility(View.GONE);
		}
	}
}

/*
 * Shows the pager position as "current / total" in a text view inflated from
 * number_indicator_layout and bound with ButterKnife.
 */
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

/** The page of a pager as numbers, "2 / 5"; hidden text for no pages. */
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
        // Binding comes after addView, so the inflated number_textview is inside this view when
        // ButterKnife looks it up.
        ButterKnife.bind(this, this);
    }

    @Override
    public void updateIndicator(int position, int divisionSize) {
        textView.setText(format(position, divisionSize));
    }

    static String format(int position, int divisionSize) {
        // Position is zero-based: format(1, 5) gives "2 / 5", while a total of 0 or less gives
        // empty text.
        return divisionSize <= 0 ? "" : (position + 1) + " / " + divisionSize;
    }
}

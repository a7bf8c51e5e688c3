package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.res.Styleable;

/**
 * Tab label view whose text comes from the HeaderTabButton styleable and whose text appearance
 * follows the selected state.
 */
public class HeaderTabButton extends FrameLayout {

    @BindView
    public TextView headerTabTextView;

    public HeaderTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_header_tab_button, this);
        // Binding has to come after inflation, because headerTabTextView exists only once the
        // layout has been added to this view.
        ButterKnife.a(this, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.HeaderTabButton);

        // Index 0 is the first attribute in the HeaderTabButton styleable. It gives null when the
        // attribute is not set.
        String text = typedArray.getString(0);
        setText(text);

        // The TypedArray is recycled after the last read. It must not be used after this line.
        typedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // The style switches with the selected state. The constructor never calls this, so a
            // new button keeps the layout's default appearance until it is first selected.
            headerTabTextView.setTextAppearance(getContext(), R.style.AppTextAppearance_ShopDetailHeaderTabActive);
        } else {
            headerTabTextView.setTextAppearance(getContext(), R.style.AppTextAppearance_ShopDetailHeaderTabInactive);
        }
    }

    public void setText(String text) {
        headerTabTextView.setText(text);
    }
}

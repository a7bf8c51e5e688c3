/*
 * Shows a cart item count inside an inflated layout and reports taps on it through
 * OnCartClickListener. Clicks are caught on the inflated child rather than on this view, so
 * setOnCartClickListener is the only way to receive them.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.PriceFormatter;
import com.renrinex.R;

public class CartView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.cart_food_count_textview)
    TextView mCartFoodCountTextView;

    private OnCartClickListener cartClickListener;

    public CartView(Context context) {
        super(context);
        init(context);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and added by hand; binding must follow addView so the
        // count TextView is found among the children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_cart_view, this, false);
        addView(view);
        ButterKnife.bind(this);
        // Uses the child's listener, because this class's own setOnClickListener throws.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (cartClickListener != null) {
            cartClickListener.onCartClick();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        throw new UnsupportedOperationException("you can use setOnCartClickListener instead.");
    }

    public void setOnCartClickListener(OnCartClickListener cartClickListener) {
        this.cartClickListener = cartClickListener;
    }

    public void setCartFoodCount(int cartFoodCount) {
        // The spoken description is the formatted count followed directly by the announcement
        // string, with no separator added here.
        String cartFoodCountValue = PriceFormatter.formatNumber(cartFoodCount);
        mCartFoodCountTextView.setText(cartFoodCountValue);
        mCartFoodCountTextView.setContentDescription(cartFoodCountValue + getContext().getString(R.string.cart_count_announcement));
    }

    public interface OnCartClickListener {
        void onCartClick();
    }
}

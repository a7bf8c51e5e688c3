/*
 * Bottom bar for a shop detail screen that shows or hides itself and its call and cart controls
 * from a Shop's flags, and reports taps to a listener. bindData needs the child views to exist,
 * since it looks them up by id, registers this view as their click listener and then calls
 * applyStatus. onClick forwards taps to whichever listener is set at tap time, and getViewStatus
 * reports the visibility chosen by the last applyStatus.
 */
package com.privalio.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.constants.Codes;
import com.privalio.data.remote.model.shop.Shop;
import com.privalio.util.PriceFormatter;
import com.privalio.presentation.ui.shop.detail.OnBottomButtonClickListener;
import com.renrinex.R;

public class ShopDetailBottomView extends LinearLayout implements View.OnClickListener {

    private Button callButton;
    private LinearLayout cartButton;
    private TextView cartCountBullet;
    private View cartBar;
    private Button wideCallButton;
    private OnBottomButtonClickListener buttonClickListener;
    /**
     * Mirrors the visibility applyStatus set, and is GONE from construction until bindData runs
     * with a non-null shop.
     */
    private ViewStatus viewStatus;

    public enum ViewStatus { VISIBLE, GONE }

     public ShopDetailBottomView(Context context) {
        super(context);
        resetStatus();
    }

     public ShopDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetStatus();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShopDetailBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetStatus();
    }

    public void setButtonClickListener(OnBottomButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * A null shop leaves views, listeners and status untouched. Each call repeats the lookups and
     * the listener registration before applying the new state.
     */
    public void bindData(int minCount, Shop shop) {
        if (shop != null) {
            cartBar = findViewById(R.id.shop_detail_bottom_bar_with_cart);
            callButton = (Button) findViewById(R.id.shop_detail_bottom_bar_call_btn);
            callButton.setOnClickListener(this);
            cartButton = (LinearLayout) findViewById(R.id.shop_detail_bottom_bar_cart_btn);
            cartButton.setOnClickListener(this);
            wideCallButton = (Button) findViewById(R.id.shop_detail_bottom_bar_wide_call_btn);
            wideCallButton.setOnClickListener(this);

            applyStatus(minCount, shop);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are dropped. Both call buttons map to onCallClick.
        if (buttonClickListener!=null) {
            switch (v.getId()) {
                case R.id.shop_detail_bottom_bar_call_btn:
                case R.id.shop_detail_bottom_bar_wide_call_btn:
                    buttonClickListener.onCallClick();
                    break;
                case R.id.shop_detail_bottom_bar_cart_btn:
                    buttonClickListener.onCartClick();
                    break;
            }
        }
    }

    public ViewStatus getViewStatus() {
        return viewStatus;
    }

    private void resetStatus() {
        viewStatus = ViewStatus.GONE;
    }

    private void applyStatus(int minCount, Shop shop) {
        // "N" in any case hides the whole bar and skips the inner buttons. Any other value shows
        // the bar.
        if(shop.getShowBottomBar().equalsIgnoreCase("N")) {
            setVisibility(View.GONE);
            viewStatus = ViewStatus.GONE;
        } else {
            setVisibility(View.VISIBLE);
            viewStatus = ViewStatus.VISIBLE;
            String count = PriceFormatter.formatNumber(minCount);
            // For the BAERA channel, the cart also needs isCartUnavailable to be false. When the
            // cart shows, both call buttons are hidden. Otherwise the plain call button keeps
            // whatever visibility it already had.
            if (shop.getServiceChannel().equalsIgnoreCase(Codes.ServiceChannel.BAERA.toString())) {
                // A null cart flag counts as disabled.
                if (shop.getCartEnabled()!=null && shop.getCartEnabled().equalsIgnoreCase("Y") && !shop.isCartUnavailable()) {
                    cartBar.setVisibility(VISIBLE);
                    wideCallButton.setVisibility(View.GONE);
                    callButton.setVisibility(View.GONE);

                    cartCountBullet = (TextView) findViewById(R.id.shop_detail_bottom_bar_cart_count_bullet);
                    cartCountBullet.setText(count);
                    // The spoken label is the formatted count followed by the cart announcement
                    // string.
                    cartCountBullet.setContentDescription(count + getContext().getString(R.string.cart_count_announcement));
                } else {
                    cartBar.setVisibility(View.GONE);
                    wideCallButton.setVisibility(View.GONE);
                }
            } else {
                // Other channels show the plain call button beside the cart. Without a cart, only
                // the wide call button shows.
                if (shop.getCartEnabled()!=null && shop.getCartEnabled().equalsIgnoreCase("Y")) {
                    cartBar.setVisibility(VISIBLE);
                    wideCallButton.setVisibility(View.GONE);
                    callButton.setVisibility(View.VISIBLE);

                    cartCountBullet = (TextView) findViewById(R.id.shop_detail_bottom_bar_cart_count_bullet);
                    cartCountBullet.setText(count);
                    cartCountBullet.setContentDescription(count + getContext().getString(R.string.cart_count_announcement));
                } else {
                    cartBar.setVisibility(View.GONE);
                    wideCallButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}

/*
 * Lists the prices of a menu entry, one styled line of text per MenuPriceItem. Each line is the
 * optional name followed by either the raw price or a discounted pair. In a pair, the original
 * price is shown in gray and the sale price in dark orange, each wrapped in a DiscountSpan and
 * joined by a space or a line break.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.shop.detail.contents.menu.span.DiscountSpan;
import app.core.presentation.ui.shop.detail.contents.menu.model.MenuPriceItem;
import app.core.presentation.ui.common.view.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuPriceAdapter extends RecyclerView.Adapter {
    public List<MenuPriceItem> prices = new ArrayList<>();

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_shop_detail_menu_price_normal, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MenuPriceItem item = prices.get(position);
        // Visibility depends on the list size rather than the position, so every row shows the dot
        // when there are two or more prices and none shows it when there is one.
        viewHolder.dotView.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);

        TextView priceView = viewHolder.priceTextView;
        Context context = priceView.getContext();
        Resources res = context.getResources();

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // An empty name adds nothing, and the length checks below then skip the " : " separator.
        if (item.name.isEmpty() == false) {
            spanBuilder.append(item.name);
        }

        if (item.hasDiscount) {
            if (spanBuilder.length() > 0) {
                spanBuilder.append(" : ");
            }

            int len;

            String discountPrice = res.getString(R.string.discount_placeholder_menu_price, item.discountPrice);
            spanBuilder.append(discountPrice);
            len = spanBuilder.length();
            // The span covers exactly the text just appended: with "Large : " (8 chars) and a
            // 9-char price string, len is 17 and the span runs from 8 to 17.
            spanBuilder.setSpan(new DiscountSpan(item.discountPrice, ViewUtils.getColor(context, R.color.gray5), true), len - discountPrice.length(), len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Appended after the span; SPAN_EXCLUSIVE_EXCLUSIVE keeps this separator out of the
            // span even though it is inserted at its end.
            spanBuilder.append(item.lineBreak ? "\n" : " ");

            String salePrice = res.getString(R.string.discount_placeholder_payment_price, item.price);
            spanBuilder.append(salePrice);
            len = spanBuilder.length();
            spanBuilder.setSpan(new DiscountSpan(item.price, ViewUtils.getColor(context, R.color.dark_orange), false), len - salePrice.length(), len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (spanBuilder.length() > 0) {
                spanBuilder.append(" : ");
            }

            // Without a discount the price is appended as is, without the string resource
            // formatting or the spans used above.
            spanBuilder.append(item.price);
        }

        priceView.setText(spanBuilder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_price_textview)
        public TextView priceTextView;
        @BindView(R.id.dot_view)
        public View dotView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

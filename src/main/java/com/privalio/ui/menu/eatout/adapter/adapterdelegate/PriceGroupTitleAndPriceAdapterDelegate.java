/*
 * Shows one price group row in a RecyclerView list of RecyclerItem. The row has a name, a
 * struck-through original price, a sale price in won and a divider. The delegate claims only
 * positions holding a PriceGroupTitleAndPriceItem and inflates its own layout. Each bind runs four
 * steps against that item. The divider step also reads the next list item, so the row's look
 * depends on its neighbour as well as its own data. The activity is kept for resolving colors and
 * the won string resource.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.app.Activity;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.PriceFormatter;
import com.privalio.util.ColorUtils;
import com.privalio.util.StringUtils;
import com.privalio.ui.menu.eatout.adapter.item.CartItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleAndPriceItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class PriceGroupTitleAndPriceAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

    /**
     * Both fields are color resource ids, not color values. They are turned into colors through
     * ColorUtils only when the sale price is bound.
     */
    private final int defaultPriceColor = R.color.black;
    private final int discountPriceColor = R.color.sunset_orange;
    private Activity activity;

    public PriceGroupTitleAndPriceAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof PriceGroupTitleAndPriceItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eatout_food_price_group_title_and_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items,
                     int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

        ViewHolder viewHolder = (ViewHolder) holder;
        PriceGroupTitleAndPriceItem item = (PriceGroupTitleAndPriceItem) items.get(position);

        bindName(viewHolder, item);
        bindOriginalPrice(viewHolder, item);
        bindSalePrice(viewHolder, item);
        bindBottomLine(items, position, viewHolder);
    }

    private void bindName(ViewHolder holder, PriceGroupTitleAndPriceItem item) {
        holder.nameTextView.setText(item.getName());
    }

    /**
     * The original price is visible only for discounted items, but its text and strike flag are
     * set every time. OR-ing STRIKE_THRU_TEXT_FLAG into the current flags leaves other paint flags
     * untouched, and repeating it on a recycled holder changes nothing.
     */
    private void bindOriginalPrice(ViewHolder holder, PriceGroupTitleAndPriceItem item) {

        boolean isShown = item.hasDiscount();
        holder.originalPriceTextView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        //strike
        holder.originalPriceTextView.setPaintFlags(holder.originalPriceTextView.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);

        String orgPrice = PriceFormatter.format(item.getOriginalPrice());
        holder.originalPriceTextView.setText(orgPrice);
    }

    private void bindSalePrice(ViewHolder holder, PriceGroupTitleAndPriceItem item) {

        // Orange needs all three conditions. For example, a discounted but sold-out item, or a
        // discounted item that is not selectable, gets black.
        int priceColorRes = item.isSelectable() && !item.isSoldOut() && item.hasDiscount() ?
                discountPriceColor : defaultPriceColor;
        holder.salePriceTextView.setText(formatSalePrice(item));
        holder.salePriceTextView.setTextColor(ColorUtils.getColor(activity, priceColorRes));
    }

    /**
     * The divider is hidden on the last row and right above a CartItem, and shown otherwise. For
     * example, with five items, position 4 has no divider, and position 2 has one unless position
     * 3 is a CartItem. The size check comes first so that position + 1 is never read past the end.
     */
    private void bindBottomLine(List<RecyclerItem> items, int position, ViewHolder holder) {
        boolean isLastItem = position == items.size() - 1;
        if (isLastItem) {
            holder.bottomLineView.setVisibility(View.GONE);
        } else {
            RecyclerItem nextItem = items.get(position + 1);
            boolean nextIsCart = nextItem instanceof CartItem;
            holder.bottomLineView.setVisibility(nextIsCart ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The sale price is turned into text by string concatenation. "0" is used instead when
     * StringUtils.isEmpty reports that text as empty. The formatted amount is then placed into the
     * R.string.won pattern with String.format.
     */
    private String formatSalePrice(PriceGroupTitleAndPriceItem item) {
        String amount = "" + item.getSalePrice();
        amount = PriceFormatter.format(StringUtils.isEmpty(new String[]{amount}) ? "0" : amount);
        return String.format(activity.getString(R.string.won), amount);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_title_textview)
        TextView nameTextView;
        @BindView(R.id.original_price)
        TextView originalPriceTextView;
        @BindView(R.id.sale_price)
        TextView salePriceTextView;
        @BindView(R.id.bottom_line)
        View bottomLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

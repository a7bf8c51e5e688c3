/*
 * Shows one option of a single-choice price group as a radio button row with a name, a sold-out
 * badge, a struck-through original price, a sale price, bottom padding and a divider. Taps go to
 * an OptionClickListener with the tapped item. The radio state comes only from item.isChecked() at
 * bind time, and no other row is unchecked here. A new choice therefore shows once the caller
 * changes the items and the list rebinds. Padding and divider depend on the next list item.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.app.Activity;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.PriceFormatter;
import com.privalio.util.ColorUtils;
import com.privalio.ui.menu.eatout.adapter.item.CartItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceSingleChoiceOptionItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class PriceOptionSingleChoiceAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

    private final Activity activity;
    /**
     * The listener is optional. Every click handler tests it for null before calling
     * onOptionClick.
     */
    private final OptionClickListener listener;

    public interface OptionClickListener {
        void onOptionClick(PriceSingleChoiceOptionItem item);
    }

    public PriceOptionSingleChoiceAdapterDelegate(Activity activity, OptionClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof PriceSingleChoiceOptionItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_eatout_food_price_single_choice_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items,
                     int position,
                     RecyclerView.ViewHolder holder,
                     List<Object> payloads) {

        ViewHolder viewHolder = (ViewHolder) holder;
        PriceSingleChoiceOptionItem item = (PriceSingleChoiceOptionItem) items.get(position);

        bindClickListener(viewHolder, item);
        bindRadioButton(viewHolder, item);
        bindNameText(viewHolder, item);
        bindSoldOutBadge(viewHolder, item);
        bindOriginalPrice(viewHolder, item);
        bindSalePrice(viewHolder, item);
        bindBottomPadding(items, position, viewHolder);
        bindBottomLine(items, position, viewHolder);
    }

    /**
     * The row listens for taps only when the option is selectable, is not the only option, and is
     * not sold out. In every other case the listener is cleared, so a recycled holder cannot
     * report a tap for its previous item.
     */
    private void bindClickListener(ViewHolder holder, PriceSingleChoiceOptionItem item) {
        if (!item.isSelectable() || item.isSingleOption() || item.isSoldOut()) {
            holder.itemView.setOnClickListener(null);
            return;
        }

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOptionClick(item);
            }
        });
    }

    /**
     * The radio button is visible for selectable, non-single options and is disabled when sold
     * out. Its checked state is always copied from the item, so a rebind restores it.
     */
    private void bindRadioButton(ViewHolder holder, PriceSingleChoiceOptionItem item) {
        holder.radioButton.setVisibility(item.isSelectable() && !item.isSingleOption() ? View.VISIBLE : View.GONE);
        holder.radioButton.setEnabled(!item.isSoldOut());
        holder.radioButton.setChecked(item.isChecked());

        // The radio button uses the same three conditions as the row click, so a disabled or
        // hidden button never reports a tap.
        if (!item.isSelectable() || item.isSingleOption() || item.isSoldOut()) {
            holder.radioButton.setOnClickListener(null);
            return;
        }

        holder.radioButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOptionClick(item);
            }
        });
    }

    /**
     * Gray marks a sold-out option's name and black every other. It is set on each bind to undo
     * colors left by recycling.
     */
    private void bindNameText(ViewHolder holder, PriceSingleChoiceOptionItem item) {
        int textColor = item.isSoldOut() ? R.color.gray_aa : R.color.black;
        holder.nameTextView.setTextColor(ColorUtils.getColor(activity, textColor));
        holder.nameTextView.setText(item.getName());
    }

    private void bindSoldOutBadge(ViewHolder holder, PriceSingleChoiceOptionItem item) {
        holder.soldOutBadgeTextView.setVisibility(item.isSoldOut() ? View.VISIBLE : View.GONE);
    }

    /**
     * The original price is hidden for a single option even when it is discounted. For example, a
     * lone discounted option shows only its sale price. The strike flag is OR-ed in on every bind
     * without changing other paint flags.
     */
    private void bindOriginalPrice(ViewHolder holder, PriceSingleChoiceOptionItem item) {
        boolean isShown = !item.isSingleOption() && item.hasDiscount();
        holder.originalPriceTextView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        //strike
        holder.originalPriceTextView.setPaintFlags(holder.originalPriceTextView.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);

        String orgPrice = PriceFormatter.format(item.getOriginalPrice());
        holder.originalPriceTextView.setText(orgPrice);
    }

    /**
     * Sold out wins over discount. A discounted option that is sold out is gray. A discounted
     * option that is still available is orange. Everything else is black. Unlike the group title
     * row, selectability does not affect this color.
     */
    private void bindSalePrice(ViewHolder holder, PriceSingleChoiceOptionItem item) {

        int priceColorRes = R.color.black;
        if (item.isSoldOut()) {
            priceColorRes = R.color.gray_aa;
        } else if (item.hasDiscount()) {
            priceColorRes = R.color.sunset_orange;
        }
        holder.salePriceTextView.setText(formatSalePrice(item));
        holder.salePriceTextView.setTextColor(ColorUtils.getColor(activity, priceColorRes));
    }

    /**
     * Base prices use the R.string.won pattern and other prices use R.string.plus_won, with the
     * amount formatted by PriceFormatter first.
     */
    private String formatSalePrice(PriceSingleChoiceOptionItem item) {
        int stringResId = item.isBasePrice() ? R.string.won : R.string.plus_won;
        String amount = PriceFormatter.format(item.getPrice());
        return String.format(activity.getString(stringResId), amount);
    }

    /**
     * The last row keeps its padding. Any other row drops it only when a PriceGroupItem follows.
     * For example, for [option, group], position 0 has no padding.
     */
    private void bindBottomPadding(List<RecyclerItem> items, int position, ViewHolder holder) {
        boolean isLastItem = position == items.size() - 1;
        if (isLastItem) {
            holder.bottomPadding.setVisibility(View.VISIBLE);
        } else {
            RecyclerItem nextItem = items.get(position + 1);
            boolean isNextItemGroupTitle = nextItem instanceof PriceGroupItem;
            holder.bottomPadding.setVisibility(isNextItemGroupTitle ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The divider is dropped on the last row and before a group title or cart row. The size check
     * keeps position + 1 inside the list.
     */
    private void bindBottomLine(List<RecyclerItem> items, int position, ViewHolder holder) {
        boolean isLastItem = position == items.size() - 1;
        if (isLastItem) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            RecyclerItem nextItem = items.get(position + 1);
            boolean isNextItemGroupTitle = nextItem instanceof PriceGroupItem;
            boolean isNextItemCart = nextItem instanceof CartItem;
            if (isNextItemGroupTitle || isNextItemCart) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio_button)
        RadioButton radioButton;
        @BindView(R.id.name)
        TextView nameTextView;
        @BindView(R.id.soldout_badge_textview)
        TextView soldOutBadgeTextView;
        @BindView(R.id.original_price)
        TextView originalPriceTextView;
        @BindView(R.id.sale_price)
        TextView salePriceTextView;
        @BindView(R.id.bottom_padding)
        View bottomPadding;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

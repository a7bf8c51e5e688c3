/*
 * Shows one option of a multi-choice price group as a checkbox row with a name, a sold-out badge,
 * a price, bottom padding and a divider. Taps on the row or the checkbox are passed to an
 * OptionClickListener. This class never stores a selection. The checkbox shows item.isChecked() at
 * bind time, so a change appears only after the list rebinds the row. Padding and divider depend
 * on what item follows, so rows must be rebound when a neighbour changes.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.PriceFormatter;
import com.privalio.util.ColorUtils;
import com.privalio.ui.menu.eatout.adapter.item.CartItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceMultiChoiceOptionItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class PriceOptionMultiChoiceAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

    private final Activity activity;
    /**
     * The listener may be null. Each click handler checks it before calling, so a null listener
     * simply drops taps.
     */
    private final OptionClickListener listener;

    public interface OptionClickListener {
        void onOptionClick(PriceMultiChoiceOptionItem item);
    }

    public PriceOptionMultiChoiceAdapterDelegate(Activity activity, OptionClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof PriceMultiChoiceOptionItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_eatout_food_price_multi_choice_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items,
                     int position,
                     RecyclerView.ViewHolder holder,
                     List<Object> payloads) {

        ViewHolder viewHolder = (ViewHolder) holder;
        PriceMultiChoiceOptionItem item = (PriceMultiChoiceOptionItem) items.get(position);

        bindClickListener(viewHolder, item);
        bindCheckBox(viewHolder, item);
        bindNameText(viewHolder, item);
        bindSoldOutBadge(viewHolder, item);
        bindSalePrice(viewHolder, item);
        bindBottomPadding(items, position, viewHolder);
        bindBottomLine(items, position, viewHolder);
    }

    /**
     * Rows that are not selectable, are the only option, or are sold out get their click listener
     * removed. This matters because holders are recycled, and otherwise a reused holder would keep
     * a lambda pointing at the item it showed before.
     */
    private void bindClickListener(ViewHolder holder, PriceMultiChoiceOptionItem item) {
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
     * The checkbox is shown only for selectable, non-single options. A sold-out option keeps its
     * visible box but disabled. The checked state is set before the listener is attached. This is
     * an OnClickListener, not a checked-change listener, so setChecked here never reports a click.
     */
    private void bindCheckBox(ViewHolder holder, PriceMultiChoiceOptionItem item) {
        holder.checkBox.setVisibility(item.isSelectable() && !item.isSingleOption() ? View.VISIBLE : View.GONE);
        holder.checkBox.setEnabled(!item.isSoldOut());
        holder.checkBox.setChecked(item.isChecked());

        // The same three conditions as the row click decide whether the checkbox reports taps.
        // That way the row and the box always agree.
        if (!item.isSelectable() || item.isSingleOption() || item.isSoldOut()) {
            holder.checkBox.setOnClickListener(null);
            return;
        }

        holder.checkBox.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOptionClick(item);
            }
        });
    }

    private void bindNameText(ViewHolder holder, PriceMultiChoiceOptionItem item) {
        // A sold-out option's name turns gray and every other name is black. The color is set on
        // every bind so recycled holders do not keep the gray.
        int textColor = item.isSoldOut() ? R.color.gray_aa : R.color.black;
        holder.nameTextView.setTextColor(ColorUtils.getColor(activity, textColor));
        holder.nameTextView.setText(item.getName());
    }

    private void bindSoldOutBadge(ViewHolder holder, PriceMultiChoiceOptionItem item) {
        holder.soldOutBadgeTextView.setVisibility(item.isSoldOut() ? View.VISIBLE : View.GONE);
    }

    private void bindSalePrice(ViewHolder holder, PriceMultiChoiceOptionItem item) {
        int priceColor = item.isSoldOut() ? R.color.gray_aa : R.color.black;
        holder.salePriceTextView.setTextColor(ColorUtils.getColor(activity, priceColor));
        holder.salePriceTextView.setText(formatSalePrice(item));
    }

    /**
     * A base price uses the plain R.string.won pattern. Any other price uses the R.string.plus_won
     * pattern, so the amount reads as an addition to the base.
     */
    private String formatSalePrice(PriceMultiChoiceOptionItem item) {
        int stringResId = item.isBasePrice() ? R.string.won : R.string.plus_won;
        String amount = PriceFormatter.format(item.getPrice());
        return String.format(activity.getString(stringResId), amount);
    }

    /**
     * Padding is hidden only when the next item is a PriceGroupItem. It stays visible on the last
     * row. For example, for items [option, option, group], position 1 has no padding while
     * position 0 has padding.
     */
    private void bindBottomPadding(List<RecyclerItem> items, int position, ViewHolder holder) {
        boolean isLastItem = position == items.size() - 1;
        if (isLastItem) {
            holder.bottomPaddingView.setVisibility(View.VISIBLE);
        } else {
            RecyclerItem nextItem = items.get(position + 1);
            boolean isNextItemGroupTitle = nextItem instanceof PriceGroupItem;
            holder.bottomPaddingView.setVisibility(isNextItemGroupTitle ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The divider is hidden on the last row and before a group title or cart row. Tracing [option,
     * option, cart], position 0 shows a line and position 1 does not.
     */
    private void bindBottomLine(List<RecyclerItem> items, int position, ViewHolder holder) {
        boolean isLastItem = position == items.size() - 1;
        if (isLastItem) {
            holder.bottomLineView.setVisibility(View.GONE);
        } else {
            RecyclerItem nextItem = items.get(position + 1);
            boolean isNextItemGroupTitle = nextItem instanceof PriceGroupItem;
            boolean isNextItemCart = nextItem instanceof CartItem;
            if (isNextItemGroupTitle || isNextItemCart) {
                holder.bottomLineView.setVisibility(View.GONE);
            } else {
                holder.bottomLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.name)
        TextView nameTextView;
        @BindView(R.id.soldout_badge_textview)
        TextView soldOutBadgeTextView;
        @BindView(R.id.sale_price)
        TextView salePriceTextView;
        @BindView(R.id.bottom_padding)
        View bottomPaddingView;
        @BindView(R.id.bottom_line)
        View bottomLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

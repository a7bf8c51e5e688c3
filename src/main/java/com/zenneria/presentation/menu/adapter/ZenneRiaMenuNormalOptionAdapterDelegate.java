/*
 * Draws a list position holding a NormalOption as a check row with a name, a price and an optional
 * sold-out badge. The sold-out and enabled flags together decide the check image, the text colour
 * and whether a NormalOptionClickListener is attached. That listener receives the holder, the
 * shared selection listener, the option and the resources.
 */
package com.zenneria.presentation.menu.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.click.NormalOptionClickListener;
import app.order.menu.option.model.NormalOption;

import java.util.List;

public class ZenneRiaMenuNormalOptionAdapterDelegate<T extends NormalOption> extends AdapterDelegate {
    /**
     * Every click listener this delegate creates receives this shared value.
     */
    public final OptionSelectionListener optionListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewCheck)
        public ImageView imageViewCheck;

        @BindView(R.id.imageViewSoldOut)
        public ImageView imageViewSouldOut;

        @BindView(R.id.textViewName)
        public TextView textViewName;

        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;

        public View rootView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Only an option that is enabled and not sold out shows its checked or unchecked mint
         * check; any other combination shows the disabled radio image whatever its checked flag.
         */
        public final void bindCheckImage(NormalOption normalOption, Resources resources) {
            if (!normalOption.soldOut && normalOption.enabled) {
                this.imageViewCheck.setImageDrawable(resources.getDrawable(normalOption.checked ? R.drawable.check_mint_on : R.drawable.check_mint_off));
            } else {
                this.imageViewCheck.setImageDrawable(resources.getDrawable(R.drawable.modern_mint_radio_button_disabled));
            }
        }
    }

    public ZenneRiaMenuNormalOptionAdapterDelegate(OptionSelectionListener optionSelectionListener) {
        this.optionListener = optionSelectionListener;
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        return ((List) items).get(position) instanceof NormalOption;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List itemList = (List) items;
        ViewHolder viewHolder = (ViewHolder) holder;
        NormalOption normalOption = (NormalOption) itemList.get(position);
        // Resources are taken from a bound view, so they follow that view's context.
        Resources resources = viewHolder.textViewName.getResources();
        // Only the bottom padding changes: 30dp when lastItem is set and 12dp otherwise, converted
        // to pixels, while start, top and end are kept.
        viewHolder.rootView.setPadding(viewHolder.rootView.getPaddingStart(), viewHolder.rootView.getPaddingTop(), viewHolder.rootView.getPaddingEnd(), ViewUtils.dpToPx(normalOption.lastItem ? 30.0f : 12.0f));
        viewHolder.imageViewSouldOut.setVisibility(normalOption.soldOut ? View.VISIBLE : View.GONE);
        viewHolder.bindCheckImage(normalOption, resources);
        int color = resources.getColor(R.color.black);
        // Text turns grey whenever the option cannot be chosen: sold out, disabled, or both.
        if (normalOption.soldOut || !normalOption.enabled) {
            color = resources.getColor(R.color.gray3);
        }
        viewHolder.textViewName.setTextColor(color);
        viewHolder.textViewPrice.setTextColor(color);
        viewHolder.textViewName.setText(normalOption.name);
        viewHolder.textViewPrice.setText(normalOption.price);
        // Three cases: an enabled, available option gets a new click listener; an enabled but
        // sold-out one gets null; a disabled one falls through to null below. Clearing matters
        // because holders are recycled across options.
        if (normalOption.enabled) {
            viewHolder.rootView.setOnClickListener(!normalOption.soldOut ? new NormalOptionClickListener(viewHolder, optionListener, normalOption, resources) : null);
            return;
        }
        viewHolder.rootView.setOnClickListener(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_menu_normal_option_item, viewGroup, false));
    }
}

/*
 * Draws a list position holding an OptionHeader as a title row with an optional divider and either
 * a price label or a content label. Visibility comes from comparing the header type with PRICE and
 * OPTION_COUNT_DESCRIPTION. The label text is filled by a separate switch on the type's ordinal,
 * so both must agree on which type maps to which label.
 */
package com.zenneria.presentation.menu.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.order.menu.option.model.OptionHeader;
import app.order.menu.option.model.OptionHeaderType;

import java.util.List;

public class ZenneRiaMenuOptionHeaderAdapterDelegate<T extends OptionHeader> extends AdapterDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewLine)
        public View viewLine;

        @BindView(R.id.textViewOptionTitle)
        public TextView textViewOptionTitle;

        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;

        @BindView(R.id.textViewContent)
        public TextView textViewContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Uses VISIBLE or GONE, so a hidden view takes no space in the row.
         */
        public final void setViewVisibility(View view, boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        return ((List) items).get(position) instanceof OptionHeader;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List itemList = (List) items;
        ViewHolder viewHolder = (ViewHolder) holder;
        OptionHeader optionHeader = (OptionHeader) itemList.get(position);
        viewHolder.textViewOptionTitle.setText(optionHeader.title);
        viewHolder.setViewVisibility(viewHolder.viewLine, !optionHeader.lineHidden);
        // At most one of the two labels is visible because a header has a single type, and any
        // other type hides both.
        viewHolder.setViewVisibility(viewHolder.textViewPrice, OptionHeaderType.PRICE.equals(optionHeader.type));
        viewHolder.setViewVisibility(viewHolder.textViewContent, OptionHeaderType.OPTION_COUNT_DESCRIPTION.equals(optionHeader.type));
        // Branches follow the declaration order of the header types.
        int ordinal = optionHeader.type.ordinal();
        // Ordinal 0 clears both labels so a recycled row shows no old text; ordinal 1 fills the
        // price label, 2 fills the content label, and any higher ordinal sets no label text.
        if (ordinal != 0) {
            if (ordinal == 1) {
                Resources resources = viewHolder.itemView.getContext().getResources();
                // Price text is black when highlighted and gray3 otherwise.
                int color = resources.getColor(optionHeader.highlighted ? R.color.black : R.color.gray3);
                if (!optionHeader.highlighted) {
                    color = resources.getColor(R.color.gray3);
                }
                viewHolder.textViewPrice.setTextColor(color);
                viewHolder.textViewPrice.setText(optionHeader.content);
            } else if (ordinal == 2) {
                viewHolder.textViewContent.setText(optionHeader.content);
            }
        } else {
            viewHolder.textViewPrice.setText("");
            viewHolder.textViewContent.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_menu_detail_option_title, viewGroup, false));
    }
}

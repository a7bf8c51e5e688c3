/*
 * Draws a DividerItem as a line whose height and background come from the item, inside a
 * delegate-based RecyclerView adapter. The item is claimed by type, and the holder is inflated and
 * filled by ButterKnife. Each bind adjusts the line's layout params and background.
 */
package com.privalio.presentation.ui.home.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.ui.home.item.DividerItem;
import com.renrinex.R;

import java.util.List;

public class HomeDividerAdapterDelegate extends AbsListItemAdapterDelegate {

    public HomeDividerAdapterDelegate() {
    }

    // Untyped overrides of the base delegate, forwarding to the typed methods below.
    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((DividerItem) item, (ViewHolder) holder, payloads);
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return matches((ListItem) item, items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected boolean matches(ListItem item, List<ListItem> items, int position) {
        return item instanceof DividerItem;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_divider, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(DividerItem item, ViewHolder holder, List<Object> payloads) {
        // The cast requires the params given by the line's parent to be MarginLayoutParams; any
        // other params type throws ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams();
        if(lp.height != item.getHeightDp()) {
            // The height is converted from dp to pixels before it goes into the params, and
            // setLayoutParams then asks the view to lay out again with it.
            lp.height = DensityUtils.dpToPx(item.getHeightDp());
            holder.divider.setLayoutParams(lp);
        }
        // Set on every bind so a recycled divider takes this item's background rather than the
        // last one's.
        holder.divider.setBackgroundResource(item.getBackgroundResId());
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.divider_line) public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

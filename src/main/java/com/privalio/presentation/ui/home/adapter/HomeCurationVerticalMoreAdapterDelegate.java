/*
 * Draws a VerticalCurationMoreItem as a text row in a delegate-based RecyclerView adapter. The
 * item is claimed by type, and the holder is inflated and filled by ButterKnife. Each bind sets
 * the label from the item and installs a debounced click listener that opens the item's link
 * through Navigator, then reports the item's log data to the shared HomeActionHandler.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.DebouncedClickListener;
import com.privalio.util.TextViewUtils;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.item.VerticalCurationMoreItem;
import com.privalio.ui.Navigator;
import com.renrinex.R;

import java.util.List;

public class HomeCurationVerticalMoreAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    private final HomeActionHandler handler;

    public HomeCurationVerticalMoreAdapterDelegate(HomeActionHandler handler) {
        this.handler = handler;
    }

    // Untyped overrides of the base delegate, forwarding to the typed methods below.
    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts rely on matches having claimed the item and on createViewHolder building this
        // ViewHolder type.
        bindItem((VerticalCurationMoreItem) item, (ViewHolder) holder, payloads);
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
        return item instanceof VerticalCurationMoreItem;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_home_curation_vertical_more, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Text and listener are both reset on every bind, so a recycled row never keeps the previous
     * item's label or link. Unlike the horizontal variant, navigation runs at once, with no delay
     * and no press animation.
     */
    protected void bindItem(VerticalCurationMoreItem item, ViewHolder holder, List<Object> payloads) {
        TextViewUtils.setText(holder.moreTextView, item.getMoreText());
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Navigator.navigate(v.getContext(), item.getLink());
                HomeCurationVerticalMoreAdapterDelegate.this.handler.onCurationMoreClick(item.getLogData());
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.curation_vertical_more_textview)
        TextView moreTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

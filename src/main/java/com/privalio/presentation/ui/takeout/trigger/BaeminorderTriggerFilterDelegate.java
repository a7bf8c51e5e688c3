/*
 * Renders a filter row whose tags are laid out by a flexbox layout manager. The delegate claims
 * only FilterItem rows and inflates the row layout. On each bind it hands the item's tags to a new
 * BaeminorderTagAdapter together with the shared tag listener.
 */
package com.privalio.presentation.ui.takeout.trigger;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renrinex.R;

import com.privalio.presentation.model.ListItem;
import core.app.ui.feature.takeout.trigger.FilterItem;
import app.helper.view.layout.GlideLayoutInflater;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class BaeminorderTriggerFilterDelegate extends
        AbsListItemAdapterDelegate<FilterItem, ListItem, BaeminorderTriggerFilterDelegate.ViewHolder> {

    public BaeminorderTagAdapter.TagListener listener;

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof FilterItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_baeminorder_trigger_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(FilterItem item, ViewHolder holder, List<Object> payloads) {
        // A new adapter per bind replaces whatever a recycled holder showed. The listener is
        // copied now, so changing the field later does not reach rows already bound.
        BaeminorderTagAdapter adapter = new BaeminorderTagAdapter(item.tags);
        adapter.listener = listener;
        holder.recyclerView.setAdapter(adapter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView) public RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager is set once per holder, not per bind, and lays the tags out along
            // a horizontal row.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(view.getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            recyclerView.setLayoutManager(manager);
        }
    }
}

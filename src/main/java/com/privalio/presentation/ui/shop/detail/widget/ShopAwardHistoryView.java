/*
 * Lays out every item of a ListAdapter as a child of a TableLayout and rebuilds all children
 * whenever the adapter reports a change or invalidation. Unlike a list view it does no recycling:
 * each rebuild asks the adapter for new views.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TableLayout;

public class ShopAwardHistoryView extends TableLayout {

    private ListAdapter adapter;

    private AdapterDataObserver observer;

    public ShopAwardHistoryView(Context context) {
        super(context);
    }

    public ShopAwardHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaching the observer from the old adapter first stops its later changes from
        // rebuilding this view.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            observer = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(observer);
            refreshViews();
        }

        requestLayout();
    }

    private void refreshViews() {
        if (adapter != null) {
            removeAllViews();

            // For example, an adapter with three items yields three children in position order,
            // after the old ones are removed.
            for (int i = 0; i < adapter.getCount(); i++) {
                addItemView(i);
            }
        }
    }

    private View addItemView(int position) {
        // A null convertView makes the adapter create a new view each time.
        View view = adapter.getView(position, null, ShopAwardHistoryView.this);

        addView(view);
        return view;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            refreshViews();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            refreshViews();
            requestLayout();
        }
    }
}

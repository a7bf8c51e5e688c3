/*
 * Binds a list of search keywords to list rows, each showing the keyword and a delete button.
 * setItems replaces the whole list and redraws. getView reuses a recycled row when given one and
 * sets fresh click handlers on it each time, so a reused row reports its new keyword and position.
 * Both kinds of tap go to the single listener, which may be absent. The store is only held here
 * and handed out through getStore.
 */
package com.privalio.presentation.ui.search.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the search history list: a keyword and its delete button. Taps go to the
 * {@link OnItemClickListener}.
 */
public class HistoryAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onHistoryItemClick(String text, int position);

        void onItemDeleted(int position);
    }

    private final LayoutInflater inflater;

    private final HistoryStore store;

    /**
     * A private copy filled by setItems, so later changes to the caller's list do not affect the
     * rows.
     */
    private final List<String> items = new ArrayList<>();

    private OnItemClickListener listener;

    public HistoryAdapter(Context context, HistoryStore store) {
        this.inflater = LayoutInflater.from(context);
        this.store = store;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HistoryStore getStore() {
        return store;
    }

    public void setItems(List<String> keywords) {
        items.clear();
        items.addAll(keywords);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions give null rather than throwing; for example, position 3 in a list
        // of three gives null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; the list adds it itself.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_search_history, parent, false);
        String keyword = items.get(position);
        ((TextView) view.findViewById(R.id.search_history_keyword_tv)).setText(keyword);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHistoryItemClick(keyword, position);
            }
        });
        view.findViewById(R.id.search_history_delete_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemDeleted(position);
            }
        });
        return view;
    }
}

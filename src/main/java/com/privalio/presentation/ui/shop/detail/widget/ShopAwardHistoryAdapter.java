/*
 * Fills a list-style view with award history rows, one row per AwardItem, each showing the item's
 * year and title. Rows are inflated once and then reused by the list through convertView. The
 * items list is kept as given, so counts and rows always follow its current contents.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.data.model.shop.detail.award.AwardItem;
import com.renrinex.R;

import java.util.List;

/**
 * Rows of ShopAwardHistoryView: one table row a year with the award's name.
 */
public class ShopAwardHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<AwardItem> items;

    public ShopAwardHistoryAdapter(Context context, List<AwardItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AwardItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids are not stable if the items list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again. Inflating with attachToRoot false
        // lets the parent's layout params apply without adding the row twice.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_shop_award_history, parent, false);
        // Both text views are set on every call, so a reused row never keeps the previous item's
        // year or title.
        AwardItem item = getItem(position);
        ((TextView) view.findViewById(R.id.award_year_textview)).setText(item.getYear());
        ((TextView) view.findViewById(R.id.award_title_textview)).setText(item.getTitle());
        return view;
    }
}

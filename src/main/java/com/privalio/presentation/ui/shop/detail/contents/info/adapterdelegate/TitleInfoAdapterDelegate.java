package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.StringUtils;
import com.privalio.presentation.ui.shop.detail.contents.info.model.TitleInfoItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

/**
 * Renders a TitleInfoItem as a title with an optional subtitle line.
 */
public class TitleInfoAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {
    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof TitleInfoItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_info_title, parent, false);

        return new TitleInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        TitleInfoItem item = (TitleInfoItem) items.get(position);
        TitleInfoViewHolder holder = (TitleInfoViewHolder) viewHolder;

        holder.titleTextView.setText(item.getTitle());

        // Hide the subtitle when it is empty
        boolean titlePlural = StringUtils.isEmpty(item.getSubTitle());
        holder.subTitleTextView.setVisibility(titlePlural ? View.GONE : View.VISIBLE);
        // The text is set even when hidden, so the view never holds a previous item's subtitle.
        holder.subTitleTextView.setText(item.getSubTitle());
    }

    public static class TitleInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview) public TextView titleTextView;
        @BindView(R.id.subtitle_textview) public TextView subTitleTextView;

        public TitleInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Binds a HeaderItem row: an optional thick top line, a sort title, and an advertising area made
 * of a container, a question icon and a title. Each view's visibility is set on both branches, so
 * a recycled holder never keeps state from the item it showed before. The ad container shows when
 * there are advertisings or showAdTitle is true. With no ads and showAdTitle false it is GONE;
 * with no ads and showAdTitle true it shows the title but not the icon.
 */
package com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.main.presentation.ui.shoplist.responsive.page.adapter.AdvertisingListener;
import app.main.presentation.ui.shoplist.responsive.page.adapter.AdvertisingQuestionClickListener;
import app.main.presentation.ui.shoplist.responsive.page.adapter.HeaderItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ResponsiveHeaderAdapterDelegate extends AdapterDelegate {
    /**
     * Assigned from outside. This delegate is handed to each question-icon click listener.
     */
    public AdvertisingListener advertisingListener;

    @Override
    public boolean isForViewType(Object items, int position) {
        // items must be a List; this delegate owns every element at that position that is a
        // HeaderItem.
        return ((List) items).get(position) instanceof HeaderItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List listItems = (List) items;
        ViewHolder viewHolder = (ViewHolder) holder;
        HeaderItem headerItem = (HeaderItem) listItems.get(position);

        viewHolder.headerLineView.setVisibility(headerItem.showThickTopLine ? View.VISIBLE : View.GONE);
        // sortName must not be null because isEmpty is called on it directly. An empty name hides
        // the title view entirely instead of leaving a blank line.
        if (!headerItem.sortName.isEmpty()) {
            viewHolder.sortNameTextView.setText(headerItem.sortName);
            viewHolder.sortNameTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sortNameTextView.setVisibility(View.GONE);
        }

        // show or hide the container for ad
        viewHolder.listHeaderAdLayout.setVisibility(
                ViewUtils.isEmpty(headerItem.advertisings) && !headerItem.showAdTitle ? View.GONE : View.VISIBLE);
        // show or hide the advertising question icon
        if (!ViewUtils.isEmpty(headerItem.advertisings)) {
            viewHolder.advertisingQuestionIconImageView.setVisibility(View.VISIBLE);
            // A new listener on each bind captures the HeaderItem being shown, so a click acts on
            // the current row's advertisings.
            viewHolder.advertisingQuestionIconImageView.setOnClickListener(new AdvertisingQuestionClickListener(this, headerItem));
        } else {
            viewHolder.advertisingQuestionIconImageView.setVisibility(View.GONE);
            // Clearing the listener keeps a hidden, recycled icon from holding on to an earlier
            // row's item.
            viewHolder.advertisingQuestionIconImageView.setOnClickListener(null);
        }
        // show or hide the advertising title
        viewHolder.advertisingTitleView.setVisibility(headerItem.showAdTitle ? View.VISIBLE : View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is used only for layout params; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_responsive_shop_header, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.listHeaderThickTopLineView)
        public View headerLineView;

        @BindView(R.id.listHeaderTitleTextView)
        public TextView sortNameTextView;

        @BindView(R.id.listHeaderAdLayout)
        public LinearLayout listHeaderAdLayout;

        @BindView(R.id.listHeaderAdTextView)
        public View advertisingTitleView;

        @BindView(R.id.listHeaderAdIconImageView)
        public ImageView advertisingQuestionIconImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

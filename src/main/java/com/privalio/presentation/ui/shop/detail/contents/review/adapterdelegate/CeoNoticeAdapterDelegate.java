/*
 * Renders a CEO notice entry in the review list: a date, a message and up to three photos. The
 * delegate claims CeoNoticeItem entries, inflates the notice layout once per holder, and on each
 * bind writes the text and then rebuilds the photo slots from scratch. The photo slots are first
 * hidden and cleared, then shown one by one in list order. Each shown slot loads its image with
 * Glide and passes taps to the listener with the item and the slot index.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.util.ImageUtils;
import com.privalio.util.StringUtils;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.item.CeoNoticeItem;
import com.privalio.widget.RectangleImageView;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.bumptech.glide.Glide;
import com.renrinex.R;

import java.util.List;

public class CeoNoticeAdapterDelegate extends ListItemAdapterDelegate<CeoNoticeItem, RecyclerItem, CeoNoticeAdapterDelegate.CeoNoticeItemViewHolder> {

    /**
     * Receives photo taps; set once in the constructor and shared by every holder this delegate
     * binds.
     */
    private ReviewContract.CeoNoticeListener listener;

    public CeoNoticeAdapterDelegate(ReviewContract.CeoNoticeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof CeoNoticeItem;
    }

    @Override
    public CeoNoticeItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shop_detail_review_ceo_notice, parent, false);
        CeoNoticeItemViewHolder holder = new CeoNoticeItemViewHolder(v);

        // The ratio 0.44 is set once at creation rather than on every bind, because a recycled
        // holder keeps its views and so keeps the ratio.
        for (RectangleImageView reviewImageView : holder.photoViews) {
            reviewImageView.setRatio(0.44f);
        }

        return holder;
    }

    @Override
    protected void onBindViewHolder(CeoNoticeItem item, final CeoNoticeItemViewHolder holder, List<Object> payloads) {
        bindContent(item, holder);
        bindPhotos(item, holder);
    }

    private void bindContent(CeoNoticeItem item, final CeoNoticeItemViewHolder holder) {
        // The root is made visible on every bind, whatever state a recycled holder was left in.
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.reviewDateView.setText(item.getDate());
        holder.contentView.setText(item.getContent());
    }

    private void bindPhotos(CeoNoticeItem item, final CeoNoticeItemViewHolder holder) {

        // The reset comes first because a recycled holder may still show the images and visible
        // slots of the item it held before.
        resetPhotos(holder);

        // Both the hasPhotos flag and a non-empty list are required; a null or empty list leaves
        // every slot hidden from the reset.
        if (item.hasPhotos() && item.getPhotos() != null && item.getPhotos().size() > 0) {
            for (int i = 0; i < item.getPhotos().size(); i++) {
                ReviewPhoto photo = item.getPhotos().get(i);

                // An empty URL ends the whole method: this slot and every later one stay hidden
                // from the reset, while earlier slots stay shown.
                if (StringUtils.isEmpty(photo.getImageUrl())) {
                    return;
                }

                holder.photoWrappers.get(i).setVisibility(View.VISIBLE);
                // The container becomes visible only once some photo has a URL, so a notice whose
                // first photo URL is empty shows no photo area at all.
                holder.photoWrapperContainer.setVisibility(View.VISIBLE);

                loadImage(holder.photoViews.get(i), photo.getImageUrl());

                // Copied to a final local so the lambda can capture it; for the second photo the
                // listener receives index 1.
                final int index = i;
                holder.photoViews.get(i).setOnClickListener(v -> listener.onPhotoClick(item, index, v));
            }
        }
    }

    private void loadImage(ImageView imageView, String url) {
        // Every "_b." in the URL becomes "_l.", so "a_b.jpg" loads as "a_l.jpg"; a URL without
        // that text loads unchanged.
        String largeSizeUrl = url.replace("_b.", "_l.");
        // FIT_XY stretches the image to fill the view's bounds, so the view's ratio, not the
        // image's, decides the shape.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(imageView).load(largeSizeUrl).into(imageView);
    }

    /**
     * Hides and clears all three slots and the container, leaving a blank photo area for
     * bindPhotos to fill.
     */
    private void resetPhotos(CeoNoticeItemViewHolder holder) {
        for (ImageView imageView : holder.photoViews) {
            ImageUtils.clear(imageView, null);
        }
        for (View wrapper : holder.photoWrappers) {
            wrapper.setVisibility(View.GONE);
        }
        holder.photoWrapperContainer.setVisibility(View.GONE);
    }

    /**
     * ButterKnife fills these fields in the constructor; photoWrappers and photoViews each hold
     * slots 1 to 3 in that order.
     */
    public static class CeoNoticeItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ceo_notice)
        LinearLayout rootLayout;
        @BindView(R.id.textViewNoticeDate)
        TextView reviewDateView;
        @BindView(R.id.textViewNoticeMessage)
        TextView contentView;

        @BindView(R.id.notice_images_ll)
        View photoWrapperContainer;
        @BindViews({R.id.row_reviewlist_item_photo1_rl, R.id.row_reviewlist_item_photo2_rl, R.id.row_reviewlist_item_photo3_rl})
        List<View> photoWrappers;
        @BindViews({R.id.row_reviewlist_item_photo1_iv, R.id.row_reviewlist_item_photo2_iv, R.id.row_reviewlist_item_photo3_iv})
        List<RectangleImageView> photoViews;

        public CeoNoticeItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

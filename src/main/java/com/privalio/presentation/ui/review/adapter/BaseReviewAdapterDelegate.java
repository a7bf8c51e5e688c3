/*
 * Binds review list items to a shared card layout in a RecyclerView built from adapter delegates.
 * onBindViewHolder casts each item to Review and runs bindReview, which calls one bind step per
 * area of the card: shop name, content, date, rating, photos, block reason, block definition
 * button, edit, delete and CEO replies. Subclasses supply the inflated view through createView and
 * may override the per-photo default values. Listener fields are read when a click happens, not at
 * bind time, so the setters work whether they are called before or after items are shown.
 */
package com.privalio.presentation.ui.review.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.privalio.util.StringUtils;
import com.privalio.presentation.style.ReviewColors;
import com.privalio.presentation.ui.review.model.Review;
import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

import java.util.List;

public abstract class BaseReviewAdapterDelegate extends AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {
    /**
     * Empty array returned by getDefaultPhotoValues unless a subclass overrides it; bindPhotos
     * reads one entry per shown photo.
     */
    public static final int[] defaultPhotoValues = new int[0];

    private ShopNameClickListener shopNameClickListener;
    private BlockDefinitionListener blockDefinitionListener;
    protected PhotoClickListener photoClickListener;
    private EditListener editListener;
    private DeleteListener deleteListener;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(ListItem item, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The casts require that items routed to this delegate are Review instances and that
        // holders were built by createViewHolder.
        bindReview((Review) item, (ViewHolder) holder, payloads);
    }

    public void setShopNameClickListener(ShopNameClickListener shopNameClickListener) {
        this.shopNameClickListener = shopNameClickListener;
    }

    public void setBlockDefinitionListener(BlockDefinitionListener blockDefinitionListener) {
        this.blockDefinitionListener = blockDefinitionListener;
    }

    public void setPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(createView(parent));
    }

    /**
     * The steps set state for both outcomes of each condition, so a recycled holder shows nothing
     * left over from the review it displayed before.
     */
    protected void bindReview(Review review, ViewHolder holder, List<Object> payloads) {
        bindShopName(review, holder);
        bindContent(review, holder);
        bindDate(review, holder);
        bindRating(review, holder);
        bindPhotos(review, holder);
        bindBlockReason(review, holder);
        bindBlockDefinition(review, holder);
        bindEdit(review, holder);
        bindDelete(review, holder);
        bindCeoReplies(review, holder);
    }

    protected abstract View createView(ViewGroup parent);
    protected int[] getDefaultPhotoValues() {
        return defaultPhotoValues;
    }

    private void bindShopName(Review review, ViewHolder holder) {
        holder.shopNameTextView.setText(review.getShopName());
        // The listener checks shopNameClickListener at click time, so a listener set after binding
        // still receives the click; with none set, the click is ignored.
        holder.shopNameLayout.setOnClickListener(v -> {
            if (shopNameClickListener != null) {
                shopNameClickListener.onShopNameClick(review);
            }
        });
    }

    private void bindContent(Review review, ViewHolder holder) {
        // Both branches set the color and the size, so a recycled view never keeps the other
        // style; alternate content uses 14 dip text and default content uses 15 dip.
        if (review.isAlternateContent()) {
            holder.contentTextView.setTextColor(ReviewColors.CONTENT_TEXT_ALTERNATE);
            holder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else {
            holder.contentTextView.setTextColor(ReviewColors.CONTENT_TEXT_DEFAULT);
            holder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        }

        holder.contentTextView.setText(review.getContent());
    }

    private void bindDate(Review review, ViewHolder holder) {
        holder.dateTextView.setText(review.getDate());
    }

    private void bindRating(Review review, ViewHolder holder) {
        holder.ratingBar.setVisibility(review.hasRating() ? View.VISIBLE : View.GONE);
        // The rating is applied even when the bar is hidden.
        holder.ratingBar.setRating(review.getRating());
    }

    private void bindPhotos(Review review, ViewHolder holder) {
        // Photos are only bound when the subclass layout leaves the photo area visible; thumbnails
        // from a previous bind are hidden and their click listeners cleared first.
        for (ReviewPhotoThumbnailView reviewPhotoThumbnailView : holder.reviewPhotoThumbnailViews) {
            // INVISIBLE keeps each thumbnail's space in the layout, unlike GONE.
            reviewPhotoThumbnailView.setVisibility(View.INVISIBLE);
            reviewPhotoThumbnailView.setOnClickListener(null);
        }
        // A null photo list and an empty one are treated alike: all thumbnails stay hidden.
        boolean isReviewPhotoAvailable =
                review.getPhotos() != null && !review.getPhotos().isEmpty() && holder.reviewPhotoLayout.getVisibility() == View.VISIBLE;

        if (isReviewPhotoAvailable) {
            // Photo i uses thumbnail i and default value i, so the three-entry thumbnail list and
            // getDefaultPhotoValues() must each have at least as many entries as the review has
            // photos; with two photos, thumbnails 1 and 2 show and thumbnail 3 stays hidden.
            for (int i = 0; i < review.getPhotos().size(); i++) {
                ReviewPhotoThumbnailView reviewPhotoThumbnailView = holder.reviewPhotoThumbnailViews.get(i);
                reviewPhotoThumbnailView.setVisibility(View.VISIBLE);
                reviewPhotoThumbnailView.loadImage(review.getPhotos().get(i).getImageUrl(), getDefaultPhotoValues()[i]);

                // Copy of i, so the click lambda captures the position of this iteration.
                int index = i;
                // The listener call is posted 150 ms after the tap, and photoClickListener is read
                // only when that delayed action runs.
                reviewPhotoThumbnailView.setOnClickListener(view -> reviewPhotoThumbnailView.postDelayed(() -> photoClickListener.onPhotoClick(review, index, reviewPhotoThumbnailView), 150));
            }
        }
    }

    private void bindBlockReason(Review review, ViewHolder holder) {
        int blockReason = review.getBlockReason();
        // Only positive reasons are shown; zero or a negative value hides the text view and leaves
        // its old text in place.
        if (blockReason > 0) {
            holder.reviewBlockReasonTextView.setVisibility(View.VISIBLE);
            holder.reviewBlockReasonTextView.setText(StringUtils.getReviewBlockReason(blockReason));
        } else {
            holder.reviewBlockReasonTextView.setVisibility(View.GONE);
        }
    }

    private void bindBlockDefinition(Review review, ViewHolder holder) {
        // Hiding the button also removes its click listener, so a hidden button keeps no handler
        // from a previous review.
        if (review.isBlockDefinitionVisible()) {
            holder.blockDefinitionButton.setVisibility(View.VISIBLE);
            holder.blockDefinitionButton.setOnClickListener(v -> {
                if (blockDefinitionListener != null) {
                    blockDefinitionListener.onBlockDefinitionClick();
                }
            });
        } else {
            holder.blockDefinitionButton.setVisibility(View.GONE);
            holder.blockDefinitionButton.setOnClickListener(null);
        }
    }

    private void bindEdit(Review review, ViewHolder holder) {
        if (review.isEditable()) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(v -> {
                if (editListener != null) {
                    editListener.onEdit(review);
                }
            });
        } else {
            holder.editButton.setVisibility(View.GONE);
            holder.editButton.setOnClickListener(null);
        }
    }

    private void bindDelete(Review review, ViewHolder holder) {
        // The lambda captures this review, so onDelete reports the review from the button's most
        // recent bind.
        if (review.isDeletable()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                if (deleteListener != null) {
                    deleteListener.onDelete(review);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.deleteButton.setOnClickListener(null);
        }
    }

    private void bindCeoReplies(Review review, ViewHolder holder) {
        // An empty reply list hides the nested list but leaves its adapter and old replies
        // attached; they are replaced on the next non-empty bind.
        if (review.getCeoReplies().isEmpty()) {
            holder.ceoReplyRecyclerView.setVisibility(View.GONE);
        } else {
            holder.ceoReplyRecyclerView.setVisibility(View.VISIBLE);

            CeoReplyAdapter ceoReplyAdapter;
            // The nested adapter is created once per holder and then reused; the cast assumes that
            // only this method sets that adapter.
            if (holder.ceoReplyRecyclerView.getAdapter() != null) {
                ceoReplyAdapter = (CeoReplyAdapter) holder.ceoReplyRecyclerView.getAdapter();
            } else {
                ceoReplyAdapter = new CeoReplyAdapter();
                // Tapping a reply opens the block definition through the same listener field as
                // the block definition button, read at tap time.
                ceoReplyAdapter.replyListener = reply -> {
                    if (blockDefinitionListener != null) {
                        blockDefinitionListener.onBlockDefinitionClick();
                    }
                };

                holder.ceoReplyRecyclerView.setAdapter(ceoReplyAdapter);
            }

            ceoReplyAdapter.replies = review.getCeoReplies();
            // The reply list is swapped by reference and fully refreshed.
            ceoReplyAdapter.notifyDataSetChanged();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_name_layout)
        ViewGroup shopNameLayout;

        @BindView(R.id.shop_name_textview)
        TextView shopNameTextView;

        @BindView(R.id.rating_bar)
        RatingBar ratingBar;

        @BindView(R.id.date_textview)
        TextView dateTextView;

        @BindView(R.id.content_textview)
        TextView contentTextView;

        @BindView(R.id.review_photo_layout)
        ConstraintLayout reviewPhotoLayout;

        @BindViews({R.id.review_photo_thumbnail_view1, R.id.review_photo_thumbnail_view2, R.id.review_photo_thumbnail_view3})
        List<ReviewPhotoThumbnailView> reviewPhotoThumbnailViews;

        @BindView(R.id.review_block_reason_textview)
        TextView reviewBlockReasonTextView;

        @BindView(R.id.review_block_definition_button)
        Button blockDefinitionButton;

        @BindView(R.id.edit_button)
        Button editButton;

        @BindView(R.id.delete_button)
        Button deleteButton;

        @BindView(R.id.ceo_reply_recyclerview)
        RecyclerView ceoReplyRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because ceoReplyRecyclerView stays null until ButterKnife
            // fills the fields.
            ButterKnife.bind(this, itemView);

            // Replies are laid out as a vertical list, the default orientation of
            // LinearLayoutManager.
            ceoReplyRecyclerView.setLayoutManager(new LinearLayoutManager(ceoReplyRecyclerView.getContext()));
        }
    }

    public interface ShopNameClickListener {
        void onShopNameClick(Review review);
    }

    public interface BlockDefinitionListener {
        void onBlockDefinitionClick();
    }

    public interface PhotoClickListener {
        void onPhotoClick(Review review, int position, View view);
    }

    public interface EditListener {
        void onEdit(Review review);
    }

    public interface DeleteListener {
        void onDelete(Review review);
    }
}

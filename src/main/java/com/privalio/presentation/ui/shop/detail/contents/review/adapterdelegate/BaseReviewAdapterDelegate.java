/*
 * Binds one review to a reusable list row. The adapter asks for a holder, which inflates the row
 * from the subclass's layout and lets ButterKnife fill its view fields. Each bind call then pushes
 * a Review's nickname, date, content, rating, photos, owner replies and helpful state into those
 * views. Because rows are recycled, the bind steps hide or clear views in the branches that do not
 * use them, so state from an earlier review is overwritten. Clicks go to the listener given at
 * construction, and the login info read while binding is created in createItemViewHolder, which
 * must run before any review is bound.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.privalio.constants.Codes;
import com.privalio.data.util.NumberFormatUtils;
import com.privalio.domain.login.LoginTokenUtil;
import com.privalio.user.UserInfo;
import com.privalio.util.ImageUtils;
import com.privalio.util.ObjectUtils;
import com.privalio.util.StringUtils;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.style.ReviewColors;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.model.CeoReply;
import com.privalio.presentation.ui.shop.detail.contents.review.model.Review;
import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.bumptech.glide.Glide;
import com.renrinex.R;

import java.util.List;

/**
 * 리뷰 아이템 레이아웃을 정의한 abstract class
 */

abstract public class BaseReviewAdapterDelegate extends ListItemAdapterDelegate {

    /**
     * Receiver of the row's clicks: management, photo, helpful, nickname, user photo and block
     * definition.
     */
    private final ReviewContract.Listener listener;
    /**
     * Replaced with a fresh UserInfo each time a holder is created. Binding reads it for the login
     * token, the member number and the logged-in state. All rows of this delegate share it.
     */
    private UserInfo loginInfo;

    /**
     * Default span values per thumbnail index. bindPhotoThumbnails reads getPhotoSpans()[i] for
     * each photo i, so the returned array must have at least as many entries as there are photos
     * shown.
     */
    public static final int[] photoSpans = new int[]{};

    public BaseReviewAdapterDelegate(ReviewContract.Listener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds loginInfo from the parent's context in private mode before inflating. The login
     * state used by later binds is therefore the one read when the latest holder was made.
     */
    public ReviewItemViewHolder createItemViewHolder(ViewGroup parent) {
        loginInfo = new UserInfo(parent.getContext(), Context.MODE_PRIVATE);
        return new ReviewItemViewHolder(inflateLayout(parent));
    }

    @Override
    protected void onBindViewHolder(Object review, RecyclerView.ViewHolder holder, List payloads) {
        bindReview((Review) review, (ReviewItemViewHolder) holder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createItemViewHolder(parent);
    }

    /**
     * Runs the bind steps in a fixed order. bindNicknameAndDate also sets the content text, and
     * bindCeoReplies anchors the reply block to other views' ids. payloads are not read, so every
     * bind redoes the whole row.
     */
    protected void bindReview(Review item, ReviewItemViewHolder holder, List<Object> payloads) {
        bindNicknameAndDate(item, holder);
        bindManagementButton(item, holder);
        bindUserPhoto(item, holder);
        bindPhotoThumbnails(item, holder);
        bindCeoReplies(item, holder);
        bindHelpful(item, holder);
        bindNicknameClicks(item, holder);
        bindRating(item, holder);
        bindBlockDefinition(item, holder);
    }

    /**
     * The returned view must contain every id bound by ReviewItemViewHolder, or the ButterKnife
     * lookup throws when the holder is created.
     */
    abstract protected View inflateLayout(ViewGroup parent);

    protected int[] getPhotoSpans() {
        return photoSpans;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind in the constructor. The thumbnail list
     * keeps the id order view1 to view3, which is the photo index order.
     */
    static public class ReviewItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_photo_imageview)        ImageView userPhotoView;
        @BindView(R.id.user_photo_frame_imageview)  ImageView userPhotoFrameView;
        @BindView(R.id.nickname_layout)             View nicknameLayout;
        @BindView(R.id.nickname_textview)           TextView nicknameTextView;
        @BindView(R.id.nickname_arrow_imageview)    ImageView nicknameArrowImageView;
        @BindView(R.id.review_management_button)    TextView reviewManagementButton;

        @BindView(R.id.date_textview)               TextView reviewDateView;
        @BindView(R.id.rating_bar)                  RatingBar ratingBar;
        @BindView(R.id.content_textview)            TextView contentView;
        @BindView(R.id.removed_review_textview)     TextView tvDeletedReviewCont;
        @BindView(R.id.review_photo_layout)         ConstraintLayout reviewPhotoLayout;
        @BindView(R.id.review_block_definition_button)  TextView blockDefinitionView;
        @BindViews({ R.id.review_photo_thumbnail_view1, R.id.review_photo_thumbnail_view2, R.id.review_photo_thumbnail_view3 })    List<ReviewPhotoThumbnailView> reviewPhotoThumbnailViews;
        @BindView(R.id.ceo_reply_layout)            ViewGroup ceoReplyContainer;
        @BindView(R.id.helpful_group)               Group helpfulGroup;
        @BindView(R.id.helpful_imageview)           public LottieAnimationView helpfulAnimationView;
        @BindView(R.id.helpful_textview)            public TextView helpfulTextView;
        @BindView(R.id.helpful_clickable_view)      View helpfulClickableView;

        public ReviewItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the management button only when three things hold: the writer type is the member code,
     * a login token is present, and the review's member number equals the logged-in member's.
     * Every other case falls through to GONE. The early return keeps that last line from hiding
     * the button just shown.
     */
    private void bindManagementButton(Review item, ReviewItemViewHolder holder) {
        if (Codes.WriterType.MEMBER.getCode().equals(item.getWriterType())) {
            if (!LoginTokenUtil.isEmpty(loginInfo.getLoginToken()) && !StringUtils.isAnyEmpty(item.getMemberNo()) && item.getMemberNo().equals(loginInfo.getMemberNo())) {
                holder.reviewManagementButton.setVisibility(View.VISIBLE);
                holder.reviewManagementButton.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onManagementClicked(item);
                    }
                });
                return;
            }
        }

        holder.reviewManagementButton.setVisibility(View.GONE);
    }

    private void bindRating(Review item, ReviewItemViewHolder holder) {
        // The rating bar is hidden for deleted, blinded, blocked or restricted reviews and for the
        // CEO writer type. getWriterType must not be null, since equals is called on it.
        if (item.isDeleted() || item.isBlinded() || item.isBlocked() || item.isRestricted() || item.getWriterType().equals(Codes.WriterType.CEO.getCode())) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setRating(item.getRating());
            holder.ratingBar.setVisibility(View.VISIBLE);
        }
    }

    private void bindNicknameAndDate(Review item, ReviewItemViewHolder holder) {
        holder.nicknameLayout.setVisibility(View.VISIBLE);
        holder.nicknameTextView.setText(item.getNickname());

        holder.reviewDateView.setVisibility(View.VISIBLE);
        holder.reviewDateView.setText(item.getDate());

        // bindContent must run before the deleted check below: it makes contentView visible, and
        // the deleted branch hides it again.
        bindContent(item, holder);

        //삭제된 리뷰
        holder.tvDeletedReviewCont.setVisibility(View.GONE);
        // Nickname, date and content were made visible above, so a recycled row starts from the
        // shown state. For a deleted review they are hidden, and the review's content text goes
        // into the removed-review view instead.
        if (item.isDeleted()) {
            holder.nicknameLayout.setVisibility(View.GONE);
            holder.reviewDateView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.tvDeletedReviewCont.setVisibility(View.VISIBLE);
            holder.tvDeletedReviewCont.setText(item.getContent());
        }
    }

    private void bindContent(Review item, ReviewItemViewHolder holder) {
        // Restricted, blocked or blinded content is drawn in the dimmed color at 14dp, otherwise
        // in the default color at 15dp. dpToPx converts the size because the unit given is
        // COMPLEX_UNIT_PX.
        if (item.isRestricted() || item.isBlocked() || item.isBlinded()) {
            holder.contentView.setTextColor(ReviewColors.DIMMED_TEXT);
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(14.0F));

        } else {
            holder.contentView.setTextColor(ReviewColors.DEFAULT_TEXT);
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(15.0F));
        }
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(item.getContent());
    }

    private void bindUserPhoto(Review item, ReviewItemViewHolder holder) {
        // Loads the user photo cropped to a circle, with the thumbnail placeholder shown while
        // loading and on failure. Glide ties the request to the target view, so a new load on a
        // recycled row replaces the earlier one.
        Glide.with(holder.userPhotoView.getContext())
                .load(item.getUserPhotoUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.thumbnail_placeholder)
                        .error(R.drawable.thumbnail_placeholder)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(holder.userPhotoView);
    }

    private void bindPhotoThumbnails(Review item, ReviewItemViewHolder holder) {
        for (ReviewPhotoThumbnailView thumbnail : holder.reviewPhotoThumbnailViews) {
            // INVISIBLE rather than GONE, so the thumbnails keep their space in the layout.
            thumbnail.setVisibility(View.INVISIBLE);
            thumbnail.setOnClickListener(null);
        }

        // Thumbnails from an earlier bind are hidden and their click listeners cleared above, so
        // returning here leaves none of them active on recycled holders.
        if (!item.isDisplayable() || item.getPhotos() == null || item.getPhotos().isEmpty() || holder.reviewPhotoLayout.getVisibility() != View.VISIBLE)
            return;

        // Photo i goes to thumbnail i with span getPhotoSpans()[i]. For example, a review with two
        // photos shows thumbnails 1 and 2 and leaves the third invisible. The photo count must not
        // exceed the three bound thumbnails, or get(i) fails.
        int size = item.getPhotos().size();
        for (int i = 0; i < size; i++) {
            ReviewPhoto photo = item.getPhotos().get(i);

            ReviewPhotoThumbnailView view = holder.reviewPhotoThumbnailViews.get(i);
            view.setVisibility(View.VISIBLE);
            view.loadImage(photo.getUrl(), getPhotoSpans()[i]);

            // i is copied to an effectively final local for the lambda. The listener is called 150
            // ms after the click through the clicked view's postDelayed, and the clicked view is
            // passed along.
            int position = i;
            view.setOnClickListener(v -> v.postDelayed(() ->
                    listener.onPhotoClicked(item, position, v), 150));
        }
    }

    private void bindCeoReplies(Review item, ReviewItemViewHolder holder) {
        // getCeoReplies must return a non-null list. Old reply views are removed before new ones
        // are added, so a recycled row never shows the previous review's replies.
        int cnt = item.getCeoReplies().size();

        if (cnt > 0) {
            holder.ceoReplyContainer.setVisibility(View.VISIBLE);
            holder.ceoReplyContainer.removeAllViews();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.ceoReplyContainer.getLayoutParams();

            // A deleted review hides its nickname, date and content, so the replies are anchored
            // under the user photo. Otherwise they sit under the block definition button.
            if (item.isDeleted()){
                params.topToBottom = holder.userPhotoView.getId();
            } else {
                params.topToBottom = holder.blockDefinitionView.getId();
            }

            addCeoReplyViews(holder.ceoReplyContainer, item.getCeoReplies());

        } else {
            holder.ceoReplyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one reply row per CeoReply without attaching it to the container, then adds it. The
     * container's children therefore follow the list order.
     */
    private void addCeoReplyViews(ViewGroup ceoReplyContainer, List<CeoReply> ceoReplies) {
        for (int i = 0; i < ceoReplies.size(); i++) {
            CeoReply ceoReply = ceoReplies.get(i);
            View view = LayoutInflater.from(ceoReplyContainer.getContext()).inflate(R.layout.viewholder_ceo_reply, ceoReplyContainer, false);
            TextView nicknameTextView = view.findViewById(R.id.ceo_reply_nickname_textview);
            TextView dateView = view.findViewById(R.id.ceo_reply_regdate_textview);
            TextView contentTextView = view.findViewById(R.id.ceo_reply_content_textview);
            Button blockDefinitionButton = view.findViewById(R.id.ceo_reply_block_definition_button);

            nicknameTextView.setText(ceoReply.getNickname());
            dateView.setText(ceoReply.getDate());

            // Blinded reply text uses the dimmed color at 14 and other text the default color at
            // 15. Here the unit is DIP directly, with no pixel conversion as in bindContent.
            if (ceoReply.isBlinded()) {
                contentTextView.setTextColor(ReviewColors.DIMMED_TEXT);
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            } else {
                contentTextView.setTextColor(ReviewColors.DEFAULT_TEXT);
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }

            contentTextView.setText(ceoReply.getContent());

            if (ceoReply.hasBlockDefinition()) {
                blockDefinitionButton.setVisibility(View.VISIBLE);
                blockDefinitionButton.setOnClickListener(contentView -> {
                    if (listener != null) {
                        listener.onBlockDefinitionClicked();
                    }
                });
            } else {
                blockDefinitionButton.setVisibility(View.GONE);
                // The listener is cleared along with hiding the button, so a reused reply button
                // cannot keep an earlier handler.
                blockDefinitionButton.setOnClickListener(null);
            }

            ceoReplyContainer.addView(view);
        }
    }

    private void bindHelpful(Review item, ReviewItemViewHolder holder) {
        // The helpful area becomes INVISIBLE, keeping its space, for the CEO writer type (compared
        // ignoring case) or for a review that is not displayable.
        if (item.getWriterType().equalsIgnoreCase(Codes.WriterType.CEO.getCode()) || !item.isDisplayable()) {
            holder.helpfulGroup.setVisibility(View.INVISIBLE);
        } else {
            if (item.isDisplayable()) {
                // The checked state shows only for a logged-in user, so a logged-out user never
                // sees a review as already marked helpful. The click passes the holder's adapter
                // position as read at click time.
                updateHelpfulView(holder.helpfulTextView,
                        holder.helpfulAnimationView,
                        loginInfo.isLoggedIn() && item.isHelpfulChecked(),
                        item.getHelpfulCount()
                );
                holder.helpfulGroup.setVisibility(View.VISIBLE);
                holder.helpfulClickableView.setOnClickListener(view ->
                        listener.onHelpfulClicked(item, holder.getAdapterPosition()));
            } else {
                holder.helpfulGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Progress 1 shows the animation's end frame and 0 its start frame. A count of 0 adds an empty
     * string to the formatted text; a count of 12 adds a space followed by
     * NumberFormatUtils.format(12). The result is parsed as HTML before display.
     */
    private void updateHelpfulView(TextView tv, LottieAnimationView iv, boolean isHelpful, int newHelpfulCount) {
        iv.setProgress(isHelpful ? 1 : 0);
        tv.setSelected(isHelpful);
        tv.setText(Html.fromHtml(StringUtils.getString(R.string.review_helpful_count,
                newHelpfulCount == 0 ? "" : " " + NumberFormatUtils.format(newHelpfulCount))));
    }

    /**
     * When the profile open status equals the POSSIBLE code, the photo frame gets a selector
     * drawable, and the frame, nickname and arrow forward clicks to the listener. Otherwise the
     * drawable, the listeners and the arrow are cleared, so a recycled row does not keep a
     * previous review's clicks.
     */
    private void bindNicknameClicks(Review item, ReviewItemViewHolder holder) {
        if (ObjectUtils.isEqual(item.getProfileOpenStatus(), Codes.ProfileOpenStatus.POSSIBLE.getCode())) {
            ImageUtils.setDrawable(holder.userPhotoFrameView,
                    ContextCompat.getDrawable(holder.userPhotoFrameView.getContext(), R.drawable.selector_review_user_photo_thumbnail));
            holder.userPhotoFrameView.setOnClickListener(view -> listener.onUserPhotoClicked(item));
            holder.nicknameTextView.setOnClickListener(view -> listener.onNicknameClicked(item));
            holder.nicknameArrowImageView.setOnClickListener(view -> listener.onNicknameClicked(item));
            holder.nicknameArrowImageView.setVisibility(View.VISIBLE);
        } else {
            ImageUtils.setDrawable(holder.userPhotoFrameView, null);
            holder.userPhotoFrameView.setOnClickListener(null);
            holder.nicknameTextView.setOnClickListener(null);
            holder.nicknameArrowImageView.setOnClickListener(null);
            holder.nicknameArrowImageView.setVisibility(View.GONE);
        }
    }

    private void bindBlockDefinition(Review item, ReviewItemViewHolder holder) {
        // Shown for blocked or blinded reviews. Restricted reviews dim their content in
        // bindContent but do not get this button.
        if (item.isBlocked() || item.isBlinded()) {
            holder.blockDefinitionView.setVisibility(View.VISIBLE);
            holder.blockDefinitionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBlockDefinitionClicked();
                }
            });

        } else {
            holder.blockDefinitionView.setVisibility(View.GONE);
        }
    }

}

/*
 * Renders one shop entry in a RecyclerView list built from adapter delegates. It claims
 * EatoutShopItem entries, inflates the grid row, and on each bind fills in the discount badge,
 * thumbnail, open-state badge, title and rating, and delivery block from the item's shop. It then
 * reports the bind, and later clicks, to an optional listener. Each bind step sets visibility in
 * both of its branches, because rows are recycled and may still show the previous shop's state.
 * The shop's delivery-info-hidden flag hides the discount badge, the state badge and the whole
 * delivery block.
 */
package com.privalio.ui.eatoutshops.fragment.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.widget.ImageScaleTarget;
import com.privalio.ui.eatoutshops.fragment.adapter.item.EatoutShopItem;
import com.privalio.util.PriceFormatter;
import com.privalio.util.StringUtils;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.List;

public class EatoutShopsAdapterDelegate extends AbsListItemAdapterDelegate<EatoutShopItem, RecyclerItem, EatoutShopsAdapterDelegate.EatoutShopsViewHolder> {

    /**
     * Decode size for thumbnails: 126dp converted to pixels once, when the class loads. Glide's
     * override(int) requests a square of that size.
     */
    private static final int thumbnailSize = DensityUtils.dpToPx(126.0f);
    /**
     * Optional. While it is null, bind notifications and clicks are ignored.
     */
    private ItemListener listener;

    public EatoutShopsAdapterDelegate(Context context) {
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(RecyclerItem items, List<RecyclerItem> item, int position) {
        // The choice rests on the entry's runtime type alone; the list and the position are not
        // consulted.
        return items instanceof EatoutShopItem;
    }

    @Override
    public EatoutShopsViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the root's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eatout_shops_grid, parent, false);
        return new EatoutShopsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(EatoutShopItem item, EatoutShopsViewHolder holder, List<Object> payloads) {
        bindDiscountBadge(holder, item);
        bindThumbnail(holder, item);
        bindShopState(holder, item);
        bindTitleAndRating(holder, item);
        bindDeliveryInfo(holder, item);
        bindClickListener(item, holder);
        // The listener is told only after every view is filled in, using the holder's position at
        // this moment.
        if (listener != null)
            listener.onItemBound(item, holder.getAdapterPosition());
    }

    private void bindClickListener(EatoutShopItem item, EatoutShopsViewHolder holder) {
        // The listener and the position are read at click time, not at bind time. A listener set
        // later still receives clicks, and the position reflects moves since binding; it is -1
        // (NO_POSITION) if the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindShopState(EatoutShopsViewHolder holder, EatoutShopItem item) {
        // Zero means no badge. Being closed today wins and gives the day-off badge. Otherwise any
        // of these gives the preparing badge: outside business hours, not orderable, or preparing.
        // Example: open today, in hours, orderable but preparing leads to badge_preparing.
        int stateDrawableId = 0;
        if (!item.getShop().isOpenToday()) {
            stateDrawableId = R.drawable.badge_day_off;
        } else if (!(item.getShop().isInBusinessHours() && item.getShop().isOrderable() && !item.getShop().isPreparing())) {
            stateDrawableId = R.drawable.badge_preparing;
        }

        // Even when a badge was chosen, hidden delivery info hides it.
        if (stateDrawableId != 0 && !item.getShop().isDeliveryInfoHidden()) {
            holder.shopStateView.setVisibility(View.VISIBLE);
            holder.shopStateView.setImageResource(stateDrawableId);
        } else {
            holder.shopStateView.setVisibility(View.GONE);
        }
    }

    /**
     * With no fee text the view is hidden, so a recycled row cannot keep the previous shop's fee.
     */
    private void bindDeliveryFee(EatoutShopsViewHolder holder, EatoutShopItem item) {
        if (item.getShop().getDeliveryFeeText() != null) {
            // The Java literal "\\n" is a backslash followed by n, not a newline. So a
            // two-character backslash-n sequence is stripped: "Free\nover 10" becomes "Freeover
            // 10".
            Spannable spannable = StringUtils.toSpannable(item.getShop().getDeliveryFeeText().replace("\\n", ""));
            holder.deliveryFeeView.setText(spannable);
            holder.deliveryFeeView.setVisibility(View.VISIBLE);
        } else {
            holder.deliveryFeeView.setVisibility(View.GONE);
        }
    }

    private void bindDiscountBadge(EatoutShopsViewHolder holder, EatoutShopItem item) {
        // The badge is visible only when the shop has a fee discount and its delivery info is not
        // hidden.
        if (!item.getShop().hasDeliveryFeeDiscount() || item.getShop().isDeliveryInfoHidden()) {
            holder.discountDeliveryBadgeImageView.setVisibility(View.GONE);
        } else {
            holder.discountDeliveryBadgeImageView.setVisibility(View.VISIBLE);
        }
    }

    private void bindThumbnail(EatoutShopsViewHolder holder, EatoutShopItem item) {
        final ImageView imageView = holder.shopThumbnailView;
        String thumbnail = item.getShop().getThumbnailUrl();

        // The spinner is shown before branching so that a recycled row restarts it. The empty-URL
        // branch hides it again immediately.
        holder.progressBar.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(thumbnail)) {
            holder.progressBar.setVisibility(View.GONE);
            // Clearing cancels any pending Glide load into this view from an earlier binding, so a
            // late result cannot replace the default logo.
            Glide.with(imageView).clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.thumbnail_default_logo);
        } else {
            Glide.with(imageView)
                    .load(thumbnail)
                    .apply(
                            new RequestOptions()
                                    .override(thumbnailSize)
                                    .error(R.drawable.thumbnail_default_logo)
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide still apply its error drawable to the
                            // target; this callback only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide set the loaded drawable on the target as
                            // usual.
                            return false;
                        }
                    })
                    .into(
                            new ImageScaleTarget(imageView, ImageView.ScaleType.CENTER_CROP)
                                    .withDefaultScaleType(ImageView.ScaleType.FIT_XY)
                    );
        }
    }

    private void bindTitleAndRating(EatoutShopsViewHolder holder, EatoutShopItem item) {
        holder.shopTitle.setText(item.getName());
        holder.reviewCountView.setText(PriceFormatter.format(holder.itemView.getContext(), item.getReviewCount(), item.getCommentCount()));
        // The rating is clamped to at most 5.0: 5.3 shows as 5.0, while 4.2 is passed through
        // unchanged. There is no lower bound.
        holder.shopGradeRatingBar.setRating(item.getShop().getRating() > 5.0f ? 5.0f : item.getShop().getRating());
    }

    private void bindDeliveryInfo(EatoutShopsViewHolder holder, EatoutShopItem item) {
        // When delivery info is hidden, the time, distance and fee views are not rebound at all.
        if (item.getShop().isDeliveryInfoHidden()) {
            holder.deliverInfoView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.deliverInfoView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            bindDeliveryTime(holder, item);
            bindDeliveryFee(holder, item);
        }
    }

    private void bindDeliveryTime(EatoutShopsViewHolder holder, EatoutShopItem item) {
        // Exactly one of distance and expected time ends up visible. Distance is shown when
        // StringUtils.isEmpty reports the expected time as empty.
        if (StringUtils.isEmpty(item.getShop().getExpectedDeliveryTime())) {
            bindDistance(holder, item);
            hideExpectedDeliveryTime(holder);
        } else {
            bindExpectedDeliveryTime(holder, item);
            hideDistance(holder);
        }
    }

    private void bindDistance(EatoutShopsViewHolder holder, EatoutShopItem item) {
        holder.distanceView.setVisibility(View.VISIBLE);
        // Formats with the default locale to one decimal place, e.g. 2.36 gives "2.4km", or
        // "2,4km" in locales that use a decimal comma.
        holder.distanceView.setText(String.format("%.1fkm", item.getShop().getDistance()));
    }

    private void hideDistance(EatoutShopsViewHolder holder) {
        holder.distanceView.setVisibility(View.GONE);
    }

    private void bindExpectedDeliveryTime(EatoutShopsViewHolder holder, EatoutShopItem item) {
        holder.expectedDeliveryTimeTextView.setVisibility(View.VISIBLE);
        holder.expectedDeliveryTimeTextView.setText(item.getShop().getExpectedDeliveryTime());
    }

    private void hideExpectedDeliveryTime(EatoutShopsViewHolder holder) {
        holder.expectedDeliveryTimeTextView.setVisibility(View.GONE);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them. They
     * are filled during the constructor's ButterKnife.bind call.
     */
    static class EatoutShopsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discount_delivery_fee_imageview)
        ImageView discountDeliveryBadgeImageView;
        @BindView(R.id.shop_thumbnail_iv)
        ImageView shopThumbnailView;
        @BindView(R.id.shop_thumbnail_border_iv)
        ImageView shopThumbnailBorderView;
        @BindView(R.id.shop_state_iv)
        ImageView shopStateView;
        @BindView(R.id.shop_grade_rb)
        RatingBar shopGradeRatingBar;
        @BindView(R.id.shop_title_tv)
        TextView shopTitle;
        @BindView(R.id.review_count_tv)
        TextView reviewCountView;
        @BindView(R.id.delivery_fee_tv)
        TextView deliveryFeeView;
        @BindView(R.id.distance_tv)
        TextView distanceView;
        @BindView(R.id.expected_delivery_time_textView)
        TextView expectedDeliveryTimeTextView;
        @BindView(R.id.dot_progress)
        ProgressBar progressBar;
        @BindView(R.id.delivery_info_divider)
        View dividerView;
        @BindView(R.id.delivery_info_layout)
        View deliverInfoView;

        EatoutShopsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the holder's adapter position as it is at the moment of the call.
     */
    public interface ItemListener {
        void onItemClick(EatoutShopItem item, int position);
        void onItemBound(EatoutShopItem item, int position);
    }
}

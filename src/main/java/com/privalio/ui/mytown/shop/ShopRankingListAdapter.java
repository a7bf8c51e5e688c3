/*
 * Supplies rows for a ListView of ranked shops, reusing row views through a tagged ViewHolder.
 * getView fills each row through bind helpers for edge padding, thumbnail, name, review counts and
 * representative menu. When animation is enabled, getView also starts a slide animation whose
 * offset and length depend on the row's distance from the end of the list. Every row bind also
 * calls the optional RankingItemListener with that row's shop. The adapter reads the list passed
 * to the constructor directly, and both setters take effect from the next getView call.
 */
package com.privalio.ui.mytown.shop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.model.shop.RankingShop;
import com.privalio.util.StringUtils;
import com.privalio.presentation.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrinex.R;

import java.util.List;

public class ShopRankingListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The list is used as given, and getCount reads its size on every call.
     */
    private List<RankingShop> items;
    private RankingItemListener listener;
    /**
     * Animation is disabled until setAnimationEnabled(true) is called.
     */
    private boolean animationEnabled;

    public void setListener(RankingItemListener listener) {
        this.listener = listener;
    }

    public ShopRankingListAdapter(Activity activity, List<RankingShop> item) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public RankingShop getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not tied to a particular shop.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag, and otherwise a new row is
        // inflated and tagged. With a null root, root layout attributes that need a parent's
        // layout params are dropped.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_mytown_shop_ranking, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RankingShop shop = items.get(position);

        bindPadding(holder, shop, position);
        bindThumbnail(holder, shop);
        bindName(holder, shop);
        bindReview(holder, shop);
        bindRepresentationMenu(holder, shop);

        if (animationEnabled) {
            animateItem(position, convertView, parent);
        }

        // This runs on each getView call, including rebinds while scrolling, rather than on a tap.
        if (listener != null) {
            listener.onItemSelected(shop);
        }

        return convertView;
    }

    private void bindPadding(ViewHolder holder, RankingShop shop, int position) {
        // The top spacer appears only on the first row and the bottom spacer only on the last row.
        // With a single item, both show on the same row.
        holder.topPaddingView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.contentLayout.setActivated(shop.isOpen());
        holder.bottomPaddingView.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    private void bindName(ViewHolder holder, RankingShop shop) {
        holder.shopNameTextView.setText(shop.getShopName());
    }

    private void bindReview(ViewHolder holder, RankingShop shop) {
        // Without an average, the average text is hidden and the review layout gets a 2 dp left
        // padding in its place.
        if (shop.hasReviewAverage()) {
            holder.reviewAverageTextView.setText(shop.getReviewAverage());
            holder.reviewAverageTextView.setVisibility(View.VISIBLE);
            holder.reviewLayout.setPadding(0, 0, 0, 0);
        } else {
            holder.reviewAverageTextView.setVisibility(View.GONE);
            holder.reviewLayout.setPadding(DensityUtils.dpToPx(2), 0, 0, 0);
        }

        // Both resource strings are used as format patterns, each with one count argument.
        String reviewCount = String.format(StringUtils.getString(R.string.latest_review_count), shop.getReviewCount());
        String ceoReplyCount = String.format(StringUtils.getString(R.string.latest_ceo_reply_count), shop.getCeoReplyCount());

        holder.reviewCountTextView.setText(reviewCount);
        holder.reviewCeoCountTextView.setText(ceoReplyCount);

    }

    private void bindRepresentationMenu(ViewHolder holder, RankingShop shop) {
        // The text is set even when the view is hidden, so a recycled row never keeps another
        // shop's menu.
        holder.representationMenuTextView.setVisibility(shop.hasRepresentationMenu() ? View.VISIBLE : View.GONE);
        holder.representationMenuTextView.setText(shop.getRepresentationMenu());
    }

    private void bindThumbnail(ViewHolder holder, RankingShop shop) {
        // The same placeholder is shown while loading and after a failed load, and the image is
        // center-cropped.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .placeholder(R.drawable.aos_list_placeholder)
                .error(R.drawable.aos_list_placeholder);
        Glide.with(holder.shopThumbnailImageView)
                .load(shop.getThumbnailUrl())
                .apply(requestOptions)
                .into(holder.shopThumbnailImageView);

        // Shops that are not open get the visible mask over their thumbnail, plus a content
        // description. Open shops clear both, which matters for recycled rows.
        if (!shop.isOpen()) {
            holder.shopThumbnailMaskTextView.setVisibility(View.VISIBLE);
            holder.shopThumbnailMaskTextView.setContentDescription(StringUtils.getString(R.string.cd_shop_thumbnail_preparation));
        } else {
            holder.shopThumbnailMaskTextView.setVisibility(View.GONE);
            holder.shopThumbnailMaskTextView.setContentDescription("");
        }
        // The thumbnail container is made visible unconditionally on every bind.
        holder.shopThumbnailLayout.setVisibility(View.VISIBLE);
    }

    private void animateItem(int position, View convertView, ViewGroup parent) {
        // The parent must be a ListView, or this cast throws.
        ListView listView = (ListView) parent;
        // Header rows are subtracted so that this value can be compared with adapter positions.
        int lastVisible = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        // With 10 items, the last position gives 150 ms, position 5 gives 150 + 4 * 50 = 350 ms,
        // and position 0 would give 600 ms, which is capped at 450.
        final int duration = Math.min(450, 150 + (items.size() - position - 1) * 50);
        // By default the row starts one seventh of its height above its place and slides down. A
        // row that has not been laid out yet has height 0 and gets no offset.
        float translationY = -convertView.getHeight() / 7f;

        if (position > lastVisible) {
            // Rows past the last visible one start below instead. With 10 items, position 9 gets
            // divisor max(3, 9 - 0) = 9, and any row with six or more items after it gets divisor
            // 3.
            translationY = convertView.getHeight() / (float) Math.max(3, 9 - (items.size() - position - 1));
        }

        // Only the Y offset animates, from translationY back to 0.
        TranslateAnimation anim = new TranslateAnimation(0, 0, translationY, 0);
        anim.setDuration(duration);
        convertView.startAnimation(anim);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * The listener is invoked from getView for each bound row.
     */
    public interface RankingItemListener {
        void onItemSelected(RankingShop item);
    }

    public static class ViewHolder {
        @BindView(R.id.ranking_shop_list_top_padding_layout)            View topPaddingView;
        @BindView(R.id.ranking_shop_list_content_layout)                RelativeLayout contentLayout;
        @BindView(R.id.ranking_shop_list_thumbnail_layout)              FrameLayout shopThumbnailLayout;
        @BindView(R.id.ranking_shop_list_thumbnail_imageview)           ImageView shopThumbnailImageView;
        @BindView(R.id.ranking_shop_list_thumbnail_mask_textview)       TextView shopThumbnailMaskTextView;
        @BindView(R.id.ranking_shop_list_name_textview)                 TextView shopNameTextView;
        @BindView(R.id.ranking_shop_list_review_layout)                 ViewGroup reviewLayout;
        @BindView(R.id.ranking_shop_list_review_average_textview)       TextView reviewAverageTextView;
        @BindView(R.id.ranking_shop_list_review_count_textview)         TextView reviewCountTextView;
        @BindView(R.id.ranking_shop_list_review_ceo_count_textview)     TextView reviewCeoCountTextView;
        @BindView(R.id.ranking_shop_list_representation_menu_textview)  TextView representationMenuTextView;
        @BindView(R.id.ranking_shop_list_bottom_padding_layout)         View bottomPaddingView;

        public ViewHolder(View view) {
            // The holder is a plain object, and ButterKnife fills its fields from the given row
            // view.
            ButterKnife.bind(this, view);
        }

    }
}

/*
 * Builds and fills the rows of a shop list for a ListView from a list of shop items. getView
 * reuses a tagged row holder or inflates a new row, then runs the bind steps for header, layout
 * size, thumbnail, name, reviews, menu and badges in order. An optional entrance slide animation
 * is added, and a listener is told after each row is filled. The shop type set at construction,
 * and the preview flag set through setShops, decide which headers, thumbnails, masks and badges
 * appear. The animation window setters must be called before rows are drawn for their skip range
 * to apply.
 */
package com.privalio.ui.shoplist.randomlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.constants.Codes;
import com.galradex.item.FranchiseShopItem;
import com.privalio.model.shop.ShopHeader;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.presentation.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 매장 목록 어댑터
 */
public class ShopListAdapter extends BaseAdapter {

    /**
     * Compared against ShopListViewType values to pick header, thumbnail and row height behaviour.
     */
    private int shopType;

    /**
     * Held by reference, not copied, so clearShops and setRank change the caller's list and its
     * items.
     */
    private List<FranchiseShopItem> shops;

    /**
     * Only consulted in createHeaderView, where the PREFERABLE_SHOP_CALL mode suppresses headers.
     */
    private Codes.PreferableShopMode callMode;

    private LayoutInflater inflater;

    /**
     * Weak references, so listed views can still be garbage collected; recycleViews may therefore
     * see null referents.
     */
    private List<WeakReference<View>> cachedViews;

    private OnShopBoundListener onShopBoundListener;

    private boolean animationEnabled = true;

    /**
     * Set only through setShops; hides every badge and, for the preferable shop type, the
     * thumbnail mask.
     */
    private boolean preview = false;

    /**
     * Inclusive range of positions that skip the entrance animation; both start at 0, so by
     * default only position 0 is skipped.
     */
    private int animationStartPosition;
    private int animationEndPosition;

    /**
     * Cached per row view through setTag, so the view lookups run once per inflated row instead of
     * on every bind.
     */
    public static class ViewHolder {
        @BindView(R.id.shop_list_header_layout) FrameLayout headerLayout; // 상단 영역
        @BindView(R.id.shop_list_content_layout) RelativeLayout contentLayout; // 1줄 레이아웃
        @BindView(R.id.shop_list_thumbnail_layout) FrameLayout shopThumbnailLayout; // 매장 섬네일 레이아웃
        @BindView(R.id.shop_list_shop_info_text_layout) LinearLayout shopInfoTextLayout; // 매장명 텍스트 영역
        @BindView(R.id.shop_list_thumbnail_imageview) ImageView shopThumbnailImageView; // 매장 섬네일
        @BindView(R.id.shop_list_thumbnail_mask_textview) TextView shopThumbnailMaskImageView; // 매장 섬네일 마스크
        @BindView(R.id.shop_list_new_shop_textview) TextView newShopTextView; // 신규오픈 배지
        @BindView(R.id.shop_list_award_shop_textview) TextView awardShopTextView; // 매장대상 배지
        @BindView(R.id.shop_list_best_shop_textview) TextView bestShopTextView; // 최고매장 배지
        @BindView(R.id.shop_list_coupon_textview) TextView couponTextView; // 쿠폰 배지
        @BindView(R.id.shop_list_default_indicator_imageview) ImageView defaultIndicatorImageView; // 기본 인디케이터
        @BindView(R.id.shop_list_decor_indicator_imageview) ImageView indicatorDecorImageView; // 인디케이터
        @BindView(R.id.shop_list_name_textview) TextView shopNameTextView; // 매장명
        @BindView(R.id.shop_list_review_layout) ViewGroup reviewLayout; // 리뷰 레이아웃
        @BindView(R.id.shop_list_review_average_textview) TextView reviewAverageTextView; // 매장평점
        @BindView(R.id.shop_list_latest_review_count_textview) TextView latestReviewCountTextView; // 최근 리뷰 수
        @BindView(R.id.shop_list_review_latest_ceo_reply_count_textview) TextView latestCeoReplyCountTextView; // 최근 사장님 댓글 수
        @BindView(R.id.shop_list_representation_menu_textview) TextView representationMenuTextView; // 대표메뉴
        @BindView(R.id.shop_list_bottom_padding_layout) View bottomPaddingView; // 하단 여백

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Clears any click listener on the header container so header taps are not handled by
            // this holder.
            headerLayout.setOnClickListener(null);
        }
    }

    public interface OnShopBoundListener {
        /**
         * Called at the end of getView, after every bind step, with the item and its list
         * position.
         */
        void onShopBound(FranchiseShopItem shopItem, int index);
    }

    /**
     * The activity is used only to get a LayoutInflater; it is not stored.
     */
    public ShopListAdapter(Activity activity, List<FranchiseShopItem> shops, int shopType, Codes.PreferableShopMode callMode) {
        this.shops = shops;
        this.shopType = shopType;
        this.callMode = callMode;

        cachedViews = new ArrayList<>();
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setOnShopBoundListener(OnShopBoundListener listener) {
        this.onShopBoundListener = listener;
    }

    public ShopListAdapter(Activity activity, List<FranchiseShopItem> shops, int shopType) {
        // Defaults the call mode to NONE, which lets preferable shop headers appear.
        this(activity, shops, shopType, Codes.PreferableShopMode.NONE);
    }

    /**
     * Does not notify the list view; the caller must trigger a redraw for the new items and
     * preview flag to show.
     */
    public void setShops(List<FranchiseShopItem> shopItems, boolean preview) {
        this.shops = shopItems;
        this.preview = preview;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return getShop(position);
    }

    public FranchiseShopItem getShop(int position) {
        // Returns null for a null list or a position at or past the end, whereas getView reads the
        // list directly with get.
        if (shops != null && position < shops.size())
            return shops.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when items move.
        return position;
    }

    public int getCachedViewCount() {
        return cachedViews.size();
    }

    public void recycleViews() {
        // Passes each referent, which may be null if it was collected, to ToastUtils.recycleView,
        // then empties the list.
        for (WeakReference<View> ref : cachedViews) {
            ToastUtils.recycleView(ref.get());
        }

        cachedViews.clear();
    }

    public void clearShops() {
        // Clears the list object the adapter was given, so the caller's list becomes empty too.
        shops.clear();
    }

    /**
     * 매장 리스트 아이템 (item_shop_list.xml)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // A row without a tag is treated as unusable and a new one is inflated in its place.
        if (convertView != null && convertView.getTag() != null) {
            vHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the layout's root layout params are not applied from
            // the parent.
            convertView = inflater.inflate(R.layout.item_shop_list, null);

            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        }

        // Stops any entrance animation still running from the row's previous position before it is
        // rebound.
        convertView.clearAnimation();

        FranchiseShopItem shopItem = shops.get(position);
        // Rank is one-based; position 0 gets rank 1, and the item in the list is changed on every
        // bind.
        shopItem.setRank(position + 1);

        // Runs all bind steps on every call because a recycled row still shows the previous item's
        // state.
        bindHeader(vHolder, shopItem, position);
        bindLayout(vHolder, shopItem, position);
        bindThumbnail(vHolder, shopItem);
        bindShopName(vHolder, shopItem);
        bindReviews(vHolder, shopItem);
        bindMenu(vHolder, shopItem);
        bindBadges(vHolder, shopItem);

        // Check if animation enabled
        if (animationEnabled) {
            startEntranceAnimation(vHolder, convertView, position);
        }

        if (onShopBoundListener != null) {
            onShopBoundListener.onShopBound(shopItem, position);
        }

        return convertView;
    }

    private void bindShopName(ViewHolder vHolder, FranchiseShopItem shopItem) {
        vHolder.shopNameTextView.setText(shopItem.getShopName());
    }

    private void startEntranceAnimation(ViewHolder vHolder, View convertView, int position) {
        if (animationStartPosition <= position && position <= animationEndPosition) {
            return;
        }

        // Worked example for a 210 px row: threshold 210/7 = 30, default start offset 70 px, 450
        // ms. A row not yet laid out has height 0, so every offset is 0.
        float scrollThreshold = (float) vHolder.contentLayout.getHeight() / 7;
        float startY = vHolder.contentLayout.getHeight() / 3.0F;
        int duration = 450;

        // The last six rows get smaller offsets and shorter durations; with 210 px, the last row
        // starts 210/9 ≈ 23.3 px down for 150 ms, the sixth from last 52.5 px for 400 ms.
        if (position + 1 == shops.size()) {
            startY = vHolder.contentLayout.getHeight() / 9.0F;
            duration = 150;
        } else if (position + 2 == shops.size()) {
            startY = vHolder.contentLayout.getHeight() / 8.0F;
            duration = 200;
        } else if (position + 3 == shops.size()) {
            startY = vHolder.contentLayout.getHeight() / 7.0F;
            duration = 250;
        } else if (position + 4 == shops.size()) {
            startY = vHolder.contentLayout.getHeight() / 6.0F;
            duration = 300;
        } else if (position + 5 == shops.size()) {
            startY = vHolder.contentLayout.getHeight() / 5.0F;
            duration = 350;
        } else if (position + 6 == shops.size()) {
            startY = vHolder.contentLayout.getHeight() / 4.0F;
            duration = 400;
        }

        // Reached only for positions outside the skip window; if the window's end lies beyond the
        // position, the position is before the window, so the row slides down from 30 px above
        // instead of up from below.
        if (animationEndPosition > position) {
            startY = -scrollThreshold;
        }

        Animation animation = new TranslateAnimation(0, 0, startY, 0);
        animation.setDuration(duration);
        convertView.startAnimation(animation);
    }

    /**
     * 헤더 뷰를 설정합니다.
     */
    private void bindHeader(ViewHolder vHolder, FranchiseShopItem shopItem, int position) {
        // Removes the previous item's header first, since header views are added fresh on each
        // bind.
        vHolder.headerLayout.removeAllViews();
        // For the franchise type the first row always gets the blank white header, whatever header
        // the item carries.
        if (shopType == Codes.ShopListViewType.FRANCHISE.getValue() && position == 0) {
            vHolder.headerLayout.addView(createBlankWhiteHeader());
        } else {
            ShopHeader header = shopItem.getHeader();
            if (header != null) {
                View headerView = createHeaderView(header);
                if (headerView != null) {
                    vHolder.headerLayout.addView(headerView);
                }
            }
        }
    }

    /**
     * 기본 리스트뷰에 사용할 헤더를 생성합니다.
     */
    private View createHeaderView(final ShopHeader header) {
        // Headers appear only for the preferable shop type outside PREFERABLE_SHOP_CALL mode;
        // every other case returns null and the header area stays empty.
        if (shopType == Codes.ShopListViewType.PREFERABLE_SHOP.getValue() && callMode != Codes.PreferableShopMode.PREFERABLE_SHOP_CALL) {
            // Compared by identity, so only the BLANK instance itself gives the gray spacer; any
            // other header shows its title.
            if (header != ShopHeader.BLANK) {
                return createTitleHeader(header.getTitle());
            } else {
                return createBlankGrayHeader();
            }
        } else {
            return null;
        }
    }

    private View createBlankWhiteHeader() {
        return inflater.inflate(R.layout.item_shop_list_blank_white_header, null);
    }

    private View createBlankGrayHeader() {
        return inflater.inflate(R.layout.item_shop_list_blank_gray_header, null);
    }

    private View createTitleHeader(String title) {
        View headerView = inflater.inflate(R.layout.item_shop_list_title_header, null);

        TextView titleText = (TextView) headerView.findViewById(R.id.list_header_item_title_textview);
        // Keeps the current font family but resets the style to normal, dropping any bold or
        // italic from the layout.
        titleText.setTypeface(titleText.getTypeface(), Typeface.NORMAL);
        titleText.setText(title);
        return headerView;
    }

    private void bindLayout(ViewHolder vHolder, FranchiseShopItem shopItem, int position) {
        // Row height is 105 dp when a thumbnail or menu line is shown, otherwise 76 dp; the value
        // is set on the existing layout params.
        if (isPreferableShop() || shopItem.hasRepresentationMenu()) {
            vHolder.contentLayout.getLayoutParams().height = DensityUtils.dpToPx(105.0F);
        } else {
            vHolder.contentLayout.getLayoutParams().height = DensityUtils.dpToPx(76.0F);
        }

        if (isPreferableShop()) {
            vHolder.shopInfoTextLayout.setPadding(0, 0, 0, 0);
        } else {
            // Without a thumbnail, 15 dp of left padding indents the text instead.
            vHolder.shopInfoTextLayout.setPadding(DensityUtils.dpToPx(15.0F), 0, 0, 0);
        }

        vHolder.contentLayout.setActivated(shopItem.isActivated());

        // Only the final row shows the bottom spacer; with 10 items that is position 9.
        boolean isLastItem = (position == getCount() - 1);
        vHolder.bottomPaddingView.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
    }

    private void bindReviews(ViewHolder vHolder, FranchiseShopItem shopItem) {
        if (shopItem.hasReview()) {
            vHolder.reviewAverageTextView.setText(shopItem.getReviewAverage());
            vHolder.reviewAverageTextView.setVisibility(View.VISIBLE);
            // Review layout padding switches between 0 and 2 dp, depending on whether the average
            // is visible.
            vHolder.reviewLayout.setPadding(0, 0, 0, 0);
        } else {
            vHolder.reviewAverageTextView.setVisibility(View.GONE);
            vHolder.reviewLayout.setPadding(DensityUtils.dpToPx(2.0F), 0, 0, 0);
        }

        // The counts are formatted through string resources on every bind, whether or not the item
        // has reviews.
        String reviewCount = String.format(StringUtils.getString(R.string.latest_review_count), shopItem.getReviewCount());
        String ceoReplyCount = String.format(StringUtils.getString(R.string.latest_ceo_reply_count), shopItem.getCeoReplyCount());

        vHolder.latestReviewCountTextView.setText(reviewCount);
        vHolder.latestCeoReplyCountTextView.setText(ceoReplyCount);
    }

    private void bindMenu(ViewHolder vHolder, FranchiseShopItem shopItem) {
        vHolder.representationMenuTextView.setVisibility(shopItem.hasRepresentationMenu() ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a recycled row never keeps the previous
        // shop's menu.
        vHolder.representationMenuTextView.setText(shopItem.getRepresentationMenu());
    }

    private void bindThumbnail(ViewHolder vHolder, FranchiseShopItem shopItem) {
        if (isPreferableShop()) {
            // Center-cropped, and the placeholder drawable serves both while loading and on load
            // failure.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .placeholder(R.drawable.aos_list_placeholder)
                    .error(R.drawable.aos_list_placeholder);

            Glide.with(vHolder.shopThumbnailImageView)
                    .load(shopItem.getThumbnailUrl())
                    .apply(options)
                    .into(vHolder.shopThumbnailImageView);

            // The mask is hidden in preview or for activated shops; otherwise it is shown with a
            // content description for accessibility, and the description is cleared when hidden.
            if (isPreferablePreview() || shopItem.isActivated()) {
                vHolder.shopThumbnailMaskImageView.setVisibility(View.GONE);
                vHolder.shopThumbnailMaskImageView.setContentDescription("");
            } else {
                vHolder.shopThumbnailMaskImageView.setVisibility(View.VISIBLE);
                vHolder.shopThumbnailMaskImageView.setContentDescription(StringUtils.getString(R.string.cd_shop_thumbnail_preparation));
            }

            vHolder.shopThumbnailLayout.setVisibility(View.VISIBLE);
        } else {
            // Non-preferable types hide the whole thumbnail area and start no image load.
            vHolder.shopThumbnailLayout.setVisibility(View.GONE);
        }
    }

    private boolean isPreferableShop() {
        // Currently the same test as isPreferableShopType.
        return isPreferableShopType();
    }

    private boolean isPreferableShopType() {
        return Codes.ShopListViewType.PREFERABLE_SHOP.getValue() == shopType;
    }

    private boolean isPreferablePreview() {
        // True only when both the preferable shop type and the preview flag hold.
        return isPreferableShopType() && preview;
    }

    private void bindBadges(ViewHolder vHolder, FranchiseShopItem shopItem) {
        // Preview hides every badge regardless of the item's badge data.
        if (preview) {
            vHolder.awardShopTextView.setVisibility(View.GONE);
            vHolder.bestShopTextView.setVisibility(View.GONE);
            vHolder.couponTextView.setVisibility(View.GONE);
            vHolder.newShopTextView.setVisibility(View.GONE);
        } else {
            boolean hasNewShopBadge = shopItem.hasBadge(Codes.ShopBadgeType.NEW_SHOP);
            vHolder.newShopTextView.setVisibility(hasNewShopBadge ? View.VISIBLE : View.GONE);
            // The award badge takes precedence over the best badge, so at most one of the two is
            // visible; the new and coupon badges are set independently.
            if (shopItem.hasBadge(Codes.ShopBadgeType.SHOP_AWARD_BADGE)) {
                vHolder.awardShopTextView.setVisibility(View.VISIBLE);
                vHolder.bestShopTextView.setVisibility(View.GONE);
            } else if (shopItem.hasBadge(Codes.ShopBadgeType.SHOP_BEST_BADGE)) {
                vHolder.bestShopTextView.setVisibility(View.VISIBLE);
                vHolder.awardShopTextView.setVisibility(View.GONE);
            } else {
                vHolder.awardShopTextView.setVisibility(View.GONE);
                vHolder.bestShopTextView.setVisibility(View.GONE);
            }
            boolean hasCouponBadge = shopItem.hasBadge(Codes.ShopBadgeType.SHOP_COUPON_BADGE);
            vHolder.couponTextView.setVisibility(hasCouponBadge ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Read by startEntranceAnimation; positions up to and including this value inside the window
     * skip the animation.
     */
    public void setAnimationEndPosition(int positionToEndAnimation) {
        this.animationEndPosition = positionToEndAnimation;
    }

    /**
     * Lower bound of the inclusive skip window; a position below it, when the end lies past it,
     * slides in from above.
     */
    public void setAnimationStartPosition(int positionToStartAnimation) {
        this.animationStartPosition = positionToStartAnimation;
    }
}

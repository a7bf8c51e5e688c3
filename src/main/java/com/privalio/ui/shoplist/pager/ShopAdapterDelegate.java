/*
 * Renders ShopItem rows for a RecyclerView adapter that is built from delegates. isForViewType
 * claims the positions that hold a ShopItem, onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills a reused holder in a fixed order: header, content size and click,
 * thumbnail, name, reviews, menu, badges, background, optional slide-in animation, and finally the
 * bound callback. The listType and preferableShopMode fixed at construction decide which header
 * and background a row gets. The animation flag, the position range that skips animation, and the
 * three listeners are set through setters and read at bind or click time, so they can change after
 * construction. Most bind steps set both the shown and the hidden state of their views, because
 * holders are reused across items.
 */
package com.privalio.ui.shoplist.pager;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.constants.Codes;
import com.privalio.domain.shop.ShopCategoryType;
import com.privalio.util.StringUtils;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.common.base.Objects;
import com.renrinex.R;

import java.util.List;

public class ShopAdapterDelegate extends AdapterDelegate<List<ListItem>> {

    /**
     * Compared against Codes.ShopListViewType values to choose the header and the background. It
     * is fixed for the lifetime of the delegate.
     */
    private final int listType;
    /**
     * Consulted only for PREFERABLE_SHOP lists, where PREFERABLE_SHOP_CALL mode suppresses the
     * header entirely.
     */
    private final Codes.PreferableShopMode preferableShopMode;
    /**
     * Used to inflate the header views. The row itself is inflated from the parent's context in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    // item animation 수행 여부
    private boolean animationEnabled = false;

    // animation을 수행하지 않는 range의 최소 position
    private int minAnimatedPosition;

    // animation을 수행하지 않는 range의 최대 position
    private int maxAnimatedPosition;

    /**
     * Any of these listeners may stay null, and every call site checks for null. Each one is read
     * only when its event fires, so setting it after a row is bound still takes effect.
     */
    private AdClickListener adClickListener;
    private ItemClickListener itemClickListener;
    private OnBoundListener onBoundListener;

    public ShopAdapterDelegate(int listType, Codes.PreferableShopMode preferableShopMode, LayoutInflater inflater) {
        this.listType = listType;
        this.preferableShopMode = preferableShopMode;
        this.inflater = inflater;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Together with setMaxAnimatedPosition this defines an inclusive range of positions that
     * animateItem leaves still. Both values default to 0, so if neither setter is called, only
     * position 0 is skipped.
     */
    public void setMinAnimatedPosition(int minAnimatedPosition) {
        this.minAnimatedPosition = minAnimatedPosition;
    }

    public void setMaxAnimatedPosition(int maxAnimatedPosition) {
        this.maxAnimatedPosition = maxAnimatedPosition;
    }

    public void setAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnBoundListener(OnBoundListener onBoundListener) {
        this.onBoundListener = onBoundListener;
    }

    /**
     * onBindViewHolder casts the item to ShopItem without a check, relying on this test having
     * selected the delegate.
     */
    @Override
    protected boolean isForViewType(List<ListItem> itemList, int position) {
        return itemList.get(position) instanceof ShopItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // layout parameters are still resolved against parent.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_shop_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(List<ListItem> itemList,
                     int position,
                     RecyclerView.ViewHolder holder,
                     List<Object> payloads) {
        ShopItem shopItem = (ShopItem) itemList.get(position);
        ViewHolder shopViewHolder = (ViewHolder) holder;

        // 1) clear animation
        holder.itemView.clearAnimation();

        // 2) bind header
        bindHeaderLayout(shopViewHolder, shopItem, position);

        // 3) bind content
        bindContentLayout(shopViewHolder, shopItem, position, itemList);

        // 4) bind thumbnail image
        bindThumbnail(shopViewHolder, shopItem);

        // 5) bind shop name
        bindShopName(shopViewHolder, shopItem);

        // 6) bind review info
        bindReviewInfo(shopViewHolder, shopItem);

        // 7) bind representation menu
        bindRepresentationMenu(shopViewHolder, shopItem);

        // 8) bind badge
        bindBadges(shopViewHolder, shopItem);

        // 9) bind decoration item
        bindBackground(shopViewHolder, shopItem);

        // 10) item animation
        if (animationEnabled) {
            // Runs after the row's content is bound. Any animation left over from the view's
            // previous position was cleared at the start of this method, so a reused view does not
            // continue an old slide.
            animateItem(shopViewHolder, shopViewHolder.itemView, position, itemList);
        }

        // NOTICE : 항상 last에 추가할 것
        // 11) bind callback
        if (null != onBoundListener) {
            // Fires only after all views are filled, so the listener observes the row in its final
            // state for this item.
            onBoundListener.onBound(shopItem);
        }
    }

    /**
     * 목록 타입별 HeaderLayout 생성
     */
    private void bindHeaderLayout(ViewHolder holder, ShopItem shopItem, int position) {
        // A reused holder still carries the previous item's header, so the frame is emptied before
        // a new one is chosen. When no header applies, the frame simply stays empty.
        holder.headerLayout.removeAllViews();

        // In FRANCHISE lists the first row gets a blank white header regardless of the item's own
        // header info. Every other position falls through to the item's header.
        if (listType == Codes.ShopListViewType.FRANCHISE.getValue() && position == 0) {
            holder.headerLayout.addView(createBlankWhiteHeader(holder.headerLayout));

        } else {
            // An item without header info, or one whose header maps to no view, gets no header at
            // all.
            ShopHeaderInfo shopHeaderInfo = shopItem.getHeaderInfo();
            if (null != shopHeaderInfo) {
                View headerView = createShopHeaderView(position, shopHeaderInfo, holder.headerLayout);
                if (null != headerView) {
                    holder.headerLayout.addView(headerView);
                }
            }
        }
    }

    private View createBlankWhiteHeader(ViewGroup parent) {
        return inflater.inflate(R.layout.item_shop_list_blank_white_header, parent, false);
    }

    /**
     * Returns null, meaning no header, for CLOSED categories. It also returns null for any list
     * type other than CATEGORY, and for PREFERABLE_SHOP lists in PREFERABLE_SHOP_CALL mode.
     * Objects.equal tolerates a null category type: in a PREFERABLE_SHOP list a null type gets the
     * gray blank header.
     */
    private View createShopHeaderView(int position, ShopHeaderInfo shopHeaderInfo, ViewGroup parent) {
        View headerView = null;

        // 카테고리
        if (listType == Codes.ShopListViewType.CATEGORY.getValue()) {
            // 일반 카테고리
            if (Objects.equal(shopHeaderInfo.getCategoryType(), ShopCategoryType.NORMAL.code)) {
                headerView = createBoldTitleHeader(shopHeaderInfo.getTitle(), parent);

                // 정렬 카테고리
            } else if (Objects.equal(shopHeaderInfo.getCategoryType(), ShopCategoryType.SORTED.code)) {
                headerView = createPlainTitleHeader(shopHeaderInfo.getTitle(), parent);

                // 휴업중인 업체들 카테고리
            } else if (Objects.equal(shopHeaderInfo.getCategoryType(), ShopCategoryType.CLOSED.code)) {
                headerView = null;

                // 광고 카테고리
            } else {
                // Any category type other than NORMAL, SORTED and CLOSED, including null, gets the
                // ad header.
                headerView = createAdHeader(shopHeaderInfo, position, parent);
            }

            // 단골가게
        } else if (listType == Codes.ShopListViewType.PREFERABLE_SHOP.getValue()
                && preferableShopMode != Codes.PreferableShopMode.PREFERABLE_SHOP_CALL) {
            // 외식 카테고리
            if (Objects.equal(shopHeaderInfo.getCategoryType(), ShopCategoryType.EATOUT.code)) {
                headerView = createPlainTitleHeader(shopHeaderInfo.getTitle(), parent);
                // 그 외 카테고리
            } else {
                headerView = createBlankGrayHeader(parent);
            }
        }

        return headerView;
    }

    /**
     * 일반 카테고리 header layout 설정
     */
    private View createBoldTitleHeader(String title, ViewGroup parent) {
        // Applies BOLD on top of the typeface family the layout already sets.
        // createPlainTitleHeader inflates the same layout but uses NORMAL.
        View headerBoldTitleView = inflater.inflate(R.layout.item_shop_list_title_header, parent, false);
        TextView titleTextView = (TextView) headerBoldTitleView.findViewById(R.id.list_header_item_title_textview);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        titleTextView.setText(title);

        return headerBoldTitleView;
    }

    /**
     * 정렬 카테고리, 외식 카테고리 header layout 설정
     */
    private View createPlainTitleHeader(String title, ViewGroup parent) {
        View headerTitleView = inflater.inflate(R.layout.item_shop_list_title_header, parent, false);
        TextView titleTextView = (TextView) headerTitleView.findViewById(R.id.list_header_item_title_textview);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.NORMAL);
        titleTextView.setText(title);

        return headerTitleView;
    }

    /**
     * 광고 카테고리 header layout 설정
     */
    private View createAdHeader(ShopHeaderInfo headerInfo, int position, ViewGroup parent) {
        View headerView = inflater.inflate(R.layout.item_shop_list_ad_header, parent, false);
        // The top divider is hidden only for the first row, so the list does not begin with a
        // line.
        headerView.findViewById(R.id.list_header_item_top_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // 1) set ad icon image
        final ImageView thumbnailIcon = (ImageView) headerView.findViewById(R.id.list_header_item_title_icon_imageview);
        final String imgUrl = headerInfo.getIconUrl();
        // The icon's visibility follows the load result: a failed load hides it and a finished
        // load shows it. Both callbacks return false, which leaves Glide to deliver the result
        // into the view as usual.
        Glide.with(thumbnailIcon.getContext())
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                     boolean isFirstResource) {
                        thumbnailIcon.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        thumbnailIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(thumbnailIcon);

        // 2) set title
        TextView titleTextView = (TextView) headerView.findViewById(R.id.list_header_item_title_textview);
        // An empty title hides the TextView instead of leaving a blank line in the header.
        if (!StringUtils.isEmpty(headerInfo.getTitle())) {
            titleTextView.setText(headerInfo.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // 3) set ad icon button
        View adLayout = headerView.findViewById(R.id.list_header_item_ad_layout);
        // A fresh header view is inflated on every bind, so non-ad headers simply hide the ad
        // layout and never receive a click listener.
        if (headerInfo.isAd()) {
            final ImageView adIconView = (ImageView) headerView.findViewById(R.id.list_header_item_ad_icon_imageview);
            // set click listener
            adLayout.setOnClickListener(v -> {
                // The listener is read at click time, so it can be set after the header was built.
                // The click passes on both the ad icon view and the header info.
                if (null != adClickListener) {
                    adClickListener.onAdClick(adIconView, headerInfo);
                }
            });

            adLayout.setVisibility(View.VISIBLE);

        } else {
            adLayout.setVisibility(View.GONE);
        }

        return headerView;
    }

    private View createBlankGrayHeader(ViewGroup parent) {
        return inflater.inflate(R.layout.item_shop_list_blank_gray_header, parent, false);
    }

    /**
     * ContentLayout 설정
     */
    private void bindContentLayout(ViewHolder holder,
                                   ShopItem shopItem,
                                   int position,
                                   List<ListItem> itemList) {
        // 레이아웃 높이 설정
        if (shopItem.isThumbnailEnabled() || shopItem.hasRepresentationMenu()) {
            // Rows that show a thumbnail or a representative menu get the taller 105dp content
            // area; all other rows use 76dp.
            holder.contentLayout.getLayoutParams().height = DensityUtils.dpToPx(105.f);
        } else {
            holder.contentLayout.getLayoutParams().height = DensityUtils.dpToPx(76.f);
        }

        // activated 상태 설정
        holder.contentLayout.setActivated(shopItem.isActivated());

        // 썸네일 사용 여부에 따라 가게 정보 레이아웃 padding 설정
        if (shopItem.isThumbnailEnabled()) {
            // Padding is set in both branches because a reused holder may still carry the other
            // state.
            holder.shopInfoTextLayout.setPadding(0, 0, 0, 0);
        } else {
            holder.shopInfoTextLayout.setPadding(DensityUtils.dpToPx(15.f), 0, 0, 0);
        }

        // last item일 경우 bottom view 표시
        holder.bottomPaddingView.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);

        // item click listener
        holder.contentLayout.setOnClickListener(v -> {
            // The lambda captures this bind's item and position. Each bind replaces the listener,
            // so a reused row reports the item it was most recently bound to.
            if (null != itemClickListener) {
                itemClickListener.onItemClick(shopItem, position);
            }
        });
    }

    private void bindThumbnail(ViewHolder holder, ShopItem shopItem) {
        // 가게 프로필(썸네일)을 사용할 경우
        if (shopItem.isThumbnailEnabled()) {
            // The same placeholder is shown while the image loads and when the load fails, and the
            // image is center-cropped to the thumbnail bounds.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .placeholder(R.drawable.aos_list_placeholder)
                    .error(R.drawable.aos_list_placeholder);

            // The request is tied to the ImageView, so a new load into a reused row's view
            // replaces the earlier request for that view.
            Glide.with(holder.shopThumbnailImageView)
                    .load(shopItem.getThumbnailUrl())
                    .apply(requestOptions)
                    .into(holder.shopThumbnailImageView);


            // 준비중이되는 경우 mask 표시
            if (shopItem.isOpen() || shopItem.isActivated()) {
                // The mask appears only when the shop is neither open nor activated. Clearing the
                // content description in the other case stops accessibility services from reading
                // a stale notice left on a reused row.
                holder.shopThumbnailMaskImageView.setVisibility(View.GONE);
                holder.shopThumbnailMaskImageView.setContentDescription("");
            } else {
                holder.shopThumbnailMaskImageView.setVisibility(View.VISIBLE);
                holder.shopThumbnailMaskImageView.setContentDescription(
                        StringUtils.getString(R.string.cd_shop_thumbnail_preparation)
                );
            }

            holder.shopThumbnailLayout.setVisibility(View.VISIBLE);

        } else {
            // Hiding the whole frame also hides the mask, so the mask's state does not need
            // resetting in this branch.
            holder.shopThumbnailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 가게 이름 설정
     */
    private void bindShopName(ViewHolder holder, ShopItem shopItem) {
        holder.shopNameTextView.setText(shopItem.getShopName());
    }

    /**
     * 리뷰 정보 바인딩
     */
    private void bindReviewInfo(ViewHolder holder, ShopItem shopItem) {

        // 리뷰 평점 바인딩
        if (shopItem.hasReviewAverage()) {
            // Padding is set in both branches, so a reused row never keeps the other inset.
            // Without an average, the counts start after a 2dp inset.
            holder.reviewAverageTextView.setText(shopItem.getReviewAverage());
            holder.reviewAverageTextView.setVisibility(View.VISIBLE);
            holder.reviewLayout.setPadding(0, 0, 0, 0);
        } else {
            holder.reviewAverageTextView.setVisibility(View.GONE);
            holder.reviewLayout.setPadding(DensityUtils.dpToPx(2.f), 0, 0, 0);
        }

        // 리뷰 수 바인딩
        final String latestReviewCount = String.format(StringUtils.getString(R.string.latest_review_count), shopItem.getLatestReviewCount());
        // Both counts go through String.format with the default locale. Each resource string must
        // therefore contain a placeholder that matches the type of its count, or the formatting
        // throws.
        final String latestCeoReviewCount = String.format(StringUtils.getString(R.string.latest_ceo_reply_count), shopItem.getLatestCeoReplyCount());
        holder.latestReviewCountTextView.setText(latestReviewCount);
        holder.latestCeoReplyCountTextView.setText(latestCeoReviewCount);
    }

    /**
     * 대표 메뉴 표시
     */
    private void bindRepresentationMenu(ViewHolder holder, ShopItem shopItem) {
        // Both visibility and text are set on every bind, so a reused row never shows the previous
        // shop's menu.
        holder.representationMenuTextView.setVisibility(shopItem.hasRepresentationMenu() ? View.VISIBLE : View.GONE);
        holder.representationMenuTextView.setText(shopItem.getRepresentationMenu());
    }

    /**
     * 가게 Badge 정보 표시
     */
    private void bindBadges(ViewHolder shopViewHolder, ShopItem shopItem) {
        // "새가게" 정보 표시
        boolean isShowNewShop = shopItem.hasBadge(Codes.ShopBadgeType.NEW_SHOP);
        if (isShowNewShop) {
            shopViewHolder.newShopTextView.setVisibility(View.VISIBLE);
        } else {
            shopViewHolder.newShopTextView.setVisibility(View.GONE);
        }

        // award shop, best shop 뱃지 표시
        if (shopItem.hasBadge(Codes.ShopBadgeType.SHOP_AWARD_BADGE)) {

            // The award badge takes precedence: when an item has both badges only the award shows,
            // so at most one of the two is ever visible.
            shopViewHolder.awardShopTextView.setVisibility(View.VISIBLE);
            shopViewHolder.bestShopTextView.setVisibility(View.GONE);

        } else if (shopItem.hasBadge(Codes.ShopBadgeType.SHOP_BEST_BADGE)) {

            shopViewHolder.bestShopTextView.setVisibility(View.VISIBLE);
            shopViewHolder.awardShopTextView.setVisibility(View.GONE);

        } else {
            shopViewHolder.awardShopTextView.setVisibility(View.GONE);
            shopViewHolder.bestShopTextView.setVisibility(View.GONE);
        }

        // "쿠폰함" 뱃지 표시
        boolean showCouponBadge = shopItem.hasBadge(Codes.ShopBadgeType.SHOP_COUPON_BADGE);
        // The coupon badge is decided independently of the award and best pair.
        shopViewHolder.couponTextView.setVisibility(showCouponBadge ? View.VISIBLE : View.GONE);
    }

    /**
     * 가게 background 표시
     */
    private void bindBackground(ViewHolder shopViewHolder, ShopItem shopItem) {
        // Background and indicators are changed only in CATEGORY lists. In any other list type
        // they keep whatever the inflated layout sets.
        if (listType == Codes.ShopListViewType.CATEGORY.getValue()) {

            // decoration list item
            if (shopItem.hasBadge(Codes.ShopBadgeType.DECORATE_BACKGROUND)) {
                // One of the two selectors is assigned on every bind, so a decorated background
                // does not remain on a reused row.
                shopViewHolder.contentLayout.setBackgroundResource(
                        R.drawable.selector_shop_list_decoration);
            } else {
                // default background
                shopViewHolder.contentLayout.setBackgroundResource(
                        R.drawable.selector_list_item);
            }

            // indicator 아이콘 표시
            if (shopItem.hasBadge(Codes.ShopBadgeType.DECORATE_INDICATOR)) {
                // In CATEGORY lists exactly one of the two indicators is visible.
                shopViewHolder.indicatorDecorImageView.setVisibility(View.VISIBLE);
                shopViewHolder.defaultIndicatorImageView.setVisibility(View.GONE);

            } else {
                shopViewHolder.indicatorDecorImageView.setVisibility(View.GONE);
                shopViewHolder.defaultIndicatorImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * item translate animation 처리 (지정 range 밖의 item만 위치에 따라 위 또는 아래에서 translate animation 수행)
     */
    private void animateItem(ViewHolder holder, View view, int position, List<ListItem> itemList) {
        // Positions inside the inclusive range from min to max stay still. For example, with min 3
        // and max 10, positions 3 through 10 skip the animation.
        if (minAnimatedPosition <= position && position <= maxAnimatedPosition) {
            return;
        }

        // Both offsets are fractions of the content height from the last layout pass. With a 210px
        // row, mTranslateY is 30px and the default start offset is 70px over 450ms.
        float mTranslateY = holder.contentLayout.getHeight() / 7.f;
        float mDefaultTranslateY = holder.contentLayout.getHeight() / 3.f;
        int mDuration = 450;

        // The last six items get smaller offsets and shorter durations the nearer they are to the
        // end. In a 20-item list with a 210px row, position 17 (17 + 3 == 20) starts 210 / 7 =
        // 30px below over 250ms, and position 19 starts about 23px below over 150ms.
        if (position + 1 == itemList.size()) {
            mDefaultTranslateY = holder.contentLayout.getHeight() / 9.f;
            mDuration = 150;

        } else if (position + 2 == itemList.size()) {
            mDefaultTranslateY = holder.contentLayout.getHeight() / 8.f;
            mDuration = 200;

        } else if (position + 3 == itemList.size()) {
            mDefaultTranslateY = holder.contentLayout.getHeight() / 7.f;
            mDuration = 250;

        } else if (position + 4 == itemList.size()) {
            mDefaultTranslateY = holder.contentLayout.getHeight() / 6.f;
            mDuration = 300;

        } else if (position + 5 == itemList.size()) {
            mDefaultTranslateY = holder.contentLayout.getHeight() / 5.f;
            mDuration = 350;

        } else if (position + 6 == itemList.size()) {
            mDefaultTranslateY = holder.contentLayout.getHeight() / 4.f;
            mDuration = 400;
        }

        // Positions below maxAnimatedPosition, which here means below the skipped range, slide
        // down from mTranslateY above their place. All other positions slide up from the default
        // offset below. For example, with max 10 and a 210px row, position 2 starts at -30px.
        float start = maxAnimatedPosition > position ? -mTranslateY : mDefaultTranslateY;
        // The animation moves only along the Y axis, from the start offset back to the row's own
        // place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, 0);
        animation.setDuration(mDuration);
        view.startAnimation(animation);
    }

    /**
     * Its view fields are filled through ButterKnife.bind in the constructor. They are
     * package-private so that the binding class in the same package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_list_header_layout)
        FrameLayout headerLayout;

        @BindView(R.id.shop_list_content_layout)
        RelativeLayout contentLayout;

        @BindView(R.id.shop_list_thumbnail_layout)
        FrameLayout shopThumbnailLayout;

        @BindView(R.id.shop_list_shop_info_text_layout)
        LinearLayout shopInfoTextLayout;

        @BindView(R.id.shop_list_thumbnail_imageview)
        ImageView shopThumbnailImageView;

        @BindView(R.id.shop_list_thumbnail_mask_textview)
        TextView shopThumbnailMaskImageView;

        @BindView(R.id.shop_list_new_shop_textview)
        TextView newShopTextView;

        @BindView(R.id.shop_list_award_shop_textview)
        TextView awardShopTextView;

        @BindView(R.id.shop_list_best_shop_textview)
        TextView bestShopTextView;

        @BindView(R.id.shop_list_coupon_textview)
        TextView couponTextView;

        @BindView(R.id.shop_list_default_indicator_imageview)
        ImageView defaultIndicatorImageView;

        @BindView(R.id.shop_list_decor_indicator_imageview)
        ImageView indicatorDecorImageView;

        @BindView(R.id.shop_list_name_textview)
        TextView shopNameTextView;

        @BindView(R.id.shop_list_review_layout)
        ViewGroup reviewLayout;

        @BindView(R.id.shop_list_review_average_textview)
        TextView reviewAverageTextView;

        @BindView(R.id.shop_list_latest_review_count_textview)
        TextView latestReviewCountTextView;

        @BindView(R.id.shop_list_review_latest_ceo_reply_count_textview)
        TextView latestCeoReplyCountTextView;

        @BindView(R.id.shop_list_representation_menu_textview)
        TextView representationMenuTextView;

        /**
         * Made visible only under the last item of the list and hidden on every other row.
         */
        @BindView(R.id.shop_list_bottom_padding_layout)
        View bottomPaddingView;

        public ViewHolder(View view) {
            super(view);
            // Binding here ensures every field is set before onBindViewHolder first touches the
            // holder. A view missing from the layout therefore fails when the holder is created,
            // not during a later bind.
            ButterKnife.bind(this, view);
        }
    }
}

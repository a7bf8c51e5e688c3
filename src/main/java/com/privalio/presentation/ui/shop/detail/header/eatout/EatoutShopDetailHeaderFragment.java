/*
 * Drives the eat-out shop detail header: an image pager with a page indicator, the shop title, the
 * rating, the latest review counts, and effects tied to scrolling. The pager and its adapter are
 * built in onCreateView before the presenter starts, because the presenter's callbacks, such as
 * showHeaderImages, write into them. Auto-sliding runs on a java.util.Timer whose task posts page
 * changes to the UI thread. The fields autoSlideRunning, autoSlideTimer and imagesLoaded are
 * shared by the lifecycle methods, the page-scroll listener and updateAutoSlide. Scroll positions
 * from the host come in through applyParallax, updateDimMask, updateIndicatorAlpha and
 * updateAutoSlide.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout;

import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.domain.model.shop.detail.Shop;
import com.privalio.util.PriceFormatter;
import com.privalio.util.StringUtils;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewHeaderContract;
import com.privalio.presentation.ui.shop.detail.header.ShopHeaderView;
import com.privalio.widget.NumberIndicator;
import com.privalio.widget.RatioFrameLayout;
import com.renrinex.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EatoutShopDetailHeaderFragment extends BaseFragment implements ReviewHeaderContract.ReviewListener,
        ShopHeaderView, EatoutShopDetailHeaderContract.HeaderView {
    public static EatoutShopDetailHeaderFragment newInstance() {
        return new EatoutShopDetailHeaderFragment();
    }

    @BindView(R.id.header_images_container) RatioFrameLayout headerImagesContainer;
    @BindView(R.id.header_images_viewpager) ViewPager headerImagesViewPager;
    @BindView(R.id.header_default_imageview) View defaultImageView;
    @BindView(R.id.header_images_dim_mask_view) ImageView headerImagesDimMaskView;
    @BindView(R.id.header_images_indicator) NumberIndicator headerImagesIndicator;
    @BindView(R.id.shop_detail_header_cardview) ViewGroup shopHeaderCardView;
    @BindView(R.id.shop_detail_header_title_textview) TextView titleTextView;
    @BindView(R.id.shop_detail_header_review_rating_bar) RatingBar reviewRatingBar;
    @BindView(R.id.shop_detail_header_review_rating_textview) TextView reviewRatingTextView;
    @BindView(R.id.shop_detail_header_review_rating_group) View reviewRatingGroup;
    @BindView(R.id.shop_detail_header_latest_review_count_textview) TextView latestReviewCountTextView;
    @BindView(R.id.shop_detail_header_latest_ceo_reply_count_textview) TextView latestCeoReplyCountTextView;
    @BindView(R.id.minus_margin_space) View minusMarginSapce;
    @BindView(R.id.bottom_gradation) View bottomGradation;

    /**
     * Started in onCreateView only if setPresenter ran before the view was created.
     */
    private EatoutShopDetailHeaderContract.Presenter headerPresenter;
    private HeaderImagePagerAdapter pagerAdapter;
    /**
     * Replaced with a new Timer on each start, because a cancelled Timer cannot take new tasks.
     */
    private Timer autoSlideTimer;

    /**
     * Guards startAutoSlide so at most one timer is started while this flag is true.
     */
    private boolean autoSlideRunning;
    /**
     * Set in onHeaderImagesLoaded; until then updateAutoSlide does nothing.
     */
    private boolean imagesLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eatout_shop_detail_header, container, false);
        ButterKnife.bind(this, view);

        // Must come after ButterKnife.bind, since it uses the bound pager and indicator.
        setupViewPager();

        if(headerPresenter != null) {
            headerPresenter.start();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs even before any images are set; with an empty adapter the first tick finds no next
        // page and stops the timer.
        startAutoSlide();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoSlide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoSlide();
        if (autoSlideTimer != null) {
            // purge removes the cancelled tasks from the timer's queue before the reference is
            // dropped.
            autoSlideTimer.purge();
            autoSlideTimer = null;
        }
    }

    private void setupViewPager() {
        pagerAdapter = new HeaderImagePagerAdapter(getChildFragmentManager());
        headerImagesViewPager.setAdapter(pagerAdapter);
        setupIndicator();
    }

    private void setupIndicator() {
        headerImagesIndicator.setViewPager(headerImagesViewPager);
        // Registering the indicator's observer lets notifyDataSetChanged on the adapter update the
        // indicator as well.
        pagerAdapter.registerDataSetObserver(headerImagesIndicator.getDataSetObserver());
    }

    @Override
    public void showHeaderImages(List<String> images) {
        headerImagesContainer.setVisibility(View.VISIBLE);
        pagerAdapter.setImages(images);
        pagerAdapter.notifyDataSetChanged();
        // Starts at the middle page with a smooth scroll; for example, 10 pages gives item 5, so
        // the auto-slide then steps through 6 to 9.
        headerImagesViewPager.setCurrentItem(pagerAdapter.getCount() / 2, true);
    }

    @Override
    public void onHeaderImagesLoaded() {
        // Each call also adds one more page-change listener to the pager.
        startAutoSlide();
        imagesLoaded = true;
        attachPageChangeListener();
    }

    private void attachPageChangeListener() {
        headerImagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // restart the auto slide once the pager is idle again
                if (state == 0) {
                    // Any other state (dragging or settling) cancels the timer until the pager is
                    // idle again.
                    startAutoSlide();
                } else {
                    stopAutoSlide();
                }
            }
        });
    }

    private void startAutoSlide() {
        if (!autoSlideRunning) {
            autoSlideRunning = true;
            // startAutoSlide creates a fresh Timer each time because stopAutoSlide cancels the old
            // one.
            autoSlideTimer = new Timer();
            // First tick 3000 ms after scheduling, then every 3000 ms.
            autoSlideTimer.schedule(createSlideTask(), 3000, 3000);
        }
    }

    private void stopAutoSlide() {
        if (autoSlideTimer != null && autoSlideRunning) {
            autoSlideRunning = false;
            // The timer reference is kept, so onDestroy can still purge it.
            autoSlideTimer.cancel();
        }
    }

    private TimerTask createSlideTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // run() executes on the timer's background thread; if the activity is gone or
                // finishing, the timer is stopped and nothing is posted.
                if (getActivity() == null || getActivity().isFinishing()) {
                    stopAutoSlide();
                    return;
                }

                // Pager changes are posted to the UI thread because views may only be touched
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int nextIndex = headerImagesViewPager.getCurrentItem() + 1;
                        // Moves forward only while the next index is between 1 and count - 1, and
                        // never wraps. With 10 pages, current item 9 gives 10, which is more than
                        // 9, so sliding stops. An empty adapter gives the range 1 to -1, so it
                        // stops at once.
                        if (nextIndex > 0 && nextIndex <= headerImagesViewPager.getAdapter().getCount() - 1) {
                            headerImagesViewPager.setCurrentItem(nextIndex);
                        } else {
                            stopAutoSlide();
                        }
                    }
                });
            }
        };
    }

    @Override
    public void showDefaultHeaderImage() {
        // Used when there are no images: it sets the container's height ratio to 0.5, shows the
        // placeholder and hides the bottom gradation.
        headerImagesContainer.setHeightRatio(0.5f);
        defaultImageView.setVisibility(View.VISIBLE);
        bottomGradation.setVisibility(View.GONE);
    }

    @Override
    public void showShopInfo(Shop shop) {
        titleTextView.setText(shop.getName());
    }

    @Override
    public void showReviewRating(float rating) {
        reviewRatingBar.setRating(rating);
        reviewRatingTextView.setText(PriceFormatter.formatRating(rating));
    }

    @Override
    public void hideReviewRating() {
        reviewRatingGroup.setVisibility(View.GONE);
    }

    @Override
    public void showLatestReviewCounts(String displayDate, String ceoReviewCount) {
        String infoText = StringUtils.format(R.string.shop_list_latest_review_count);
        // The label text and the value are joined with one space; the same pattern is used for the
        // CEO reply count.
        latestReviewCountTextView.setText(infoText + " " + displayDate);

        String ceoReviewText = StringUtils.format(R.string.shop_list_latest_ceo_reply_count);
        latestCeoReplyCountTextView.setText(ceoReviewText + " " + ceoReviewCount);
    }

    @Override
    public void showImageIndicator() {
        headerImagesIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImageIndicator() {
        headerImagesIndicator.setVisibility(View.GONE);
    }

    @Override
    public void applyParallax(int scrollY) {
        // The images move at half the scroll speed. For example, scrollY 200 puts the pager at y
        // 100.
        float translationY = scrollY != 0 ? scrollY / 2.0f : 0;
        headerImagesViewPager.setY(translationY);
    }

    @Override
    public void updateDimMask(float toolbarTranslationY) {
        int headerImageHeight = headerImagesViewPager.getHeight();
        //start alpha value
        int startDimOffset = (int) (headerImageHeight * 0.4f);
        // toolbar_height is read from resources on every call.
        float headerTailMargin = getResources().getDimension(R.dimen.toolbar_height);

        float translationY = Math.abs(toolbarTranslationY);

        //range for animation
        float alphaAnimationRange = headerImageHeight - headerTailMargin - startDimOffset;
        // With a header height of 1000 and a toolbar of, say, 150, startDimOffset is 400 and the
        // range is 450. A translation of 600 gives dimRatio 150 and an alpha of about 0.33, and a
        // translation of 900 or more gives 1. A range of zero or less keeps the alpha at 0, which
        // also avoids dividing by it.
        if (translationY > startDimOffset && alphaAnimationRange > 0) {
            float dimRatio = Math.max(0.0f, translationY - (alphaAnimationRange));
            float alpha = Math.min(1.0f, dimRatio / (alphaAnimationRange));
            headerImagesDimMaskView.setAlpha(alpha);
        } else {
            headerImagesDimMaskView.setAlpha(0.0f);
        }
    }

    @Override
    public void updateIndicatorAlpha(int scrollY) {
        // Skipped while detached, when the pager's height may be stale or zero.
        if (!isAdded() || !ViewCompat.isAttachedToWindow(headerImagesViewPager)) {
            return;
        }

        int headerImageHeight = headerImagesViewPager.getHeight();
        int halfHeaderImageHeight = headerImageHeight / 2;
        float indicatorAlpha = 1f;

        // The indicator fades over the second half of the image. With a height of 1000 and a
        // toolbar of, say, 150, the divisor is 350: scrollY 675 gives an alpha of 0.5, scrollY 850
        // or more gives 0, and 500 or less keeps it at 1.
        if (scrollY > halfHeaderImageHeight) {
            indicatorAlpha = Math.min(1f, Math.max(0f, 1f - ((float) scrollY - halfHeaderImageHeight) /
                    (halfHeaderImageHeight - getResources().getDimension(R.dimen.toolbar_height))));
        }

        headerImagesIndicator.setAlpha(indicatorAlpha);
    }

    @Override
    public boolean isHeaderViewReady() {
        return getView() != null && ViewCompat.isAttachedToWindow(getView());
    }

    @Override
    public void onHeaderLayoutChanged(int left, int top, int right, int bottom) {
        // no-op
    }

    @Override
    public void setPresenter(EatoutShopDetailHeaderContract.Presenter presenter) {
        this.headerPresenter = presenter;
    }

    @Override
    public void updateAutoSlide(int scrollY) {
        // Scroll updates are ignored until onHeaderImagesLoaded has run.
        if (!imagesLoaded) {
            return;
        }
        // A quarter of the pager height; with a height of 800, the slide runs while scrollY is at
        // most 200 and stops above that.
        int autoSlideScrollTolerance = headerImagesViewPager.getHeight() / 4;
        if (!autoSlideRunning && scrollY <= autoSlideScrollTolerance) {
            startAutoSlide();
        } else if (autoSlideRunning && scrollY > autoSlideScrollTolerance) {
            stopAutoSlide();
        }
    }

    @Override
    public boolean hasHeaderImages() {
        // 이미지 없는지 기본이미지 체크
        return defaultImageView.getVisibility() == View.GONE;
    }

    @Override
    public int getHeaderImageHeight() {
        // The measured height is 0 until the container has been through a measure pass.
        return headerImagesContainer.getMeasuredHeight();
    }

    @Override
    public View getHeaderCardView() {
        return shopHeaderCardView;
    }

    @Override
    public void setLatestReviewCounts(String displayDate, String ceoReviewCount) {
        showLatestReviewCounts(displayDate, ceoReviewCount);
    }
}

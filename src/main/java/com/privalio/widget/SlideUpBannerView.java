/*
 * SlideUpBannerView is a banner row: a FrameLayout holding a ViewFlipper of image slides and a row
 * of indicator dots at the bottom. Callers fill it with addBanner, which appends a slide and a dot
 * and then loads the image through loadBannerImage, either from an android.resource URI or with
 * Glide. They can instead use showBanner or showNoLocationBanner, which clear the row and show one
 * default slide. start, show, hide and stop drive flipping and the slide-up and slide-down
 * animations, while touches go through gestureDetector to fling and tap handling. Load progress
 * goes to loadingListener, shows and taps to bannerEventListener, and the height set from the
 * first slide's image to sizeChangeListener.
 */
package com.privalio.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Objects;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.app.common.resource.ResourceManager;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import com.privalio.deeplink.DeepLinkRouter;
import com.app.domain.banner.BannerItem;
import core.app.navigation.TermsNavigator;
import com.privalio.util.link.LinkUriBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The indicator row's children line up with the flipper's children, so the displayed child index
 * chooses the dot to light. addBanner adds one of each, and clearBanners removes both.
 */
public class SlideUpBannerView extends FrameLayout {
    /**
     * Slide position of the default banner; as position 0 its image also sets the row height in
     * loadBannerImage.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * ON and OFF select the on and off indicator drawables in setCurrentIndicatorState.
     */
    public enum IndicatorState {
        ON, OFF
    }

    /**
     * Chooses the flipper's in/out animation pair; NONE removes both so the next change shows
     * without animation.
     */
    public enum SlideDirection {
        LEFT, RIGHT, NONE
    }

    /**
     * How loading the banner images goes. Screens of both versions listen: each overrides the
     * callbacks under the names it knows.
     */
    public interface BannerLoadingListener {
        /**
         * Fired together with onLoadStarted just before a URL image is requested; resource images
         * skip both.
         */
        default void onLoadStart() {
        }

        default void onLoadStarted() {
        }

        /**
         * Receives the image string; resource images report it at once, URL images when Glide
         * delivers, each followed by onLoadFinished and onLoadEnd.
         */
        default void onLoadSuccess(String url) {
        }

        /**
         * start() also fires this, whether or not any image was loaded.
         */
        default void onLoadFinished() {
        }

        /**
         * On a Glide failure this fires first, then onLoadFailed with the exception message (null
         * when Glide gives no exception), then onLoadEnd.
         */
        default void onLoadError() {
        }

        default void onLoadFailed(String error) {
        }

        default void onLoadEnd() {
        }

        /**
         * Fired only by showDefaultBanner when defaultImageUri is null, so nothing can be shown.
         */
        default void onLoadEmpty() {
        }
    }

    /** A banner was shown or tapped: its index and whether the banner row is expanded (shown). */
    public interface BannerEventListener {
        default void onBannerExposed(int index, boolean isExpanded) {
        }

        /**
         * show() fires this with the displayed slide's position and true, only when at least one
         * slide exists.
         */
        default void onBannerShown(int index, boolean isExpanded) {
        }

        /**
         * Fired on each handled single tap, whether or not a link was opened.
         */
        default void onBannerClicked(int index, boolean isExpanded) {
        }

        default void onBannerClosed(int index, boolean isExpanded) {
        }
    }

    /**
     * Receives the pixel height that adjustHeightToImage gives the row.
     */
    public interface SizeChangeListener {
        void onHeightChanged(int height);
    }

    public SizeChangeListener sizeChangeListener;

    /**
     * Carries an action for AnimationEndListener to run once an animation ends.
     */
    public class ScrollListener implements ScrollChangeListener {

        /**
         * -1 means no action; AnimationEndListener sets it back to -1 before acting, so each
         * request runs once.
         */
        public int pendingAction = -1;
    }

    /**
     * Fed by gestureDetector from onTouchEvent.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event is what makes the detector go on to report fling and tap for
            // this gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // With one slide or none there is nothing to flip to, so the fling is left unconsumed.
            if (banners.size() <= 1) {
                return false;
            }
            // Start minus end x: dragging from x 300 to 100 gives 200, so LEFT and showNext; 100
            // to 300 gives -200, so RIGHT and showPrevious. Equal x flips nothing.
            float distanceX = e1.getX() - e2.getX();
            if (distanceX < 0.0F) {
                applyDirection(SlideUpBannerView.this, SlideDirection.RIGHT);
                bannerFlipper.showPrevious();
            } else if (distanceX > 0.0F) {
                applyDirection(SlideUpBannerView.this, SlideDirection.LEFT);
                bannerFlipper.showNext();
            }
            // Whichever way the fling went, the direction goes back to LEFT so later automatic
            // flips slide left.
            applyDirection(SlideUpBannerView.this, SlideDirection.LEFT);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Without a displayed slide there is nothing to open, but the tap is still consumed.
            if (bannerFlipper == null || bannerFlipper.getCurrentView() == null) {
                return true;
            }

            String url;
            int index;

            // A default slide with a clickUrl reports index 0. A default slide without one takes
            // the tag path, where its untagged view gives no link.
            if(showingDefault && !ViewUtils.isEmpty(clickUrl)) {
                url = clickUrl;
                index = 0;
            } else {
                // Each child added with a banner is tagged with its BannerItem in addImageView; an
                // untagged child has no link and reports its own position.
                BannerItem banner = (BannerItem) bannerFlipper.getCurrentView().getTag();
                url = banner == null ? null : banner.linkUrl;
                // indexOfBanner answers 0 for an item missing from banners.
                index = banner == null ? getCurrentPosition() : indexOfBanner(banner);
            }

            if(!ViewUtils.isEmpty(url)) {
                // The link is wrapped with the event label; contentLogUrl is the raw link behind
                // "/Banner/", so "promo" logs as "/Banner/promo".
                Uri clickUri = new LinkUriBuilder().build(url, getContext().getString(com.renrinex.R.string.label_event));
                ToolbarStyle visualStyle = ToolbarStyle.ONLY_X;
                String title = getResources().getString(com.renrinex.R.string.label_event);
                String contentLogUrl = "/Banner/" + url;
                WebConfiguration config = new WebConfiguration(visualStyle, title, null, null, contentLogUrl, false, false, false, false, null, false, false, 0, null);
                // The view must live in an Activity context for this cast to hold.
                Activity activity = (Activity) getContext();
                String clickUriString = clickUri.toString();
                // the router handles known links, anything else opens as a web page
                if (!DeepLinkRouter.of(activity).route(Uri.parse(clickUriString), config)) {
                    TermsNavigator.openWebPage(activity, visualStyle, config.title, clickUriString, config.contentLogUrl, true, false);
                }
            }
            // The click is reported even when the slide had no link.
            if (bannerEventListener != null) {
                bannerEventListener.onBannerClicked(index, isExpanded());
            }
            return true;
        }
    }

    /**
     * Runs the action stored in scrollListener.pendingAction when the animation it listens to
     * ends.
     */
    public class AnimationEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Pending actions run only while getScrollChangeListener returns a ScrollListener.
            ScrollChangeListener listener = getScrollChangeListener();
            if (listener != null && listener instanceof ScrollListener) {
                int action = scrollListener.pendingAction;
                // 1: hide the banner, 0: show it again
                if (action == 1) {
                    scrollListener.pendingAction = -1;
                    bannerFlipper.stopFlipping();

                    // A slide-down already in progress is cut short and the row hidden at once;
                    // otherwise the slide-down is started.
                    if (slideDownAnimation.hasStarted() && !slideDownAnimation.hasEnded()) {
                        clearAnimation();
                        setVisibility(View.GONE);
                    } else {
                        startAnimation(slideDownAnimation);
                    }
                } else if (action == 0) {
                    scrollListener.pendingAction = -1;
                    // Restarts flipping and slides the row back up.
                    startBanner(true);
                }
            }
        }
    }

    /**
     * A ViewFlipper that moves the lit indicator along with each manual or automatic flip.
     */
    public class BannerFlipper extends ViewFlipper {

        public BannerFlipper(Context context) {
            super(context);
        }

        @Override
        public void onDetachedFromWindow() {
            // Exceptions thrown by the base detach are swallowed, so detaching never fails here.
            try {
                super.onDetachedFromWindow();
            } catch (Exception e) {
                // exceptions on detach are ignored
            }
        }

        @Override
        public void showNext() {
            // Fewer than two entries in banners means no flip and the indicator stays as it is.
            if (banners.size() < 2) {
                return;
            }
            // Dimming the dot at the old index before the flip and lighting the one at the new
            // index after it moves the highlight; both read the displayed child index.
            setCurrentIndicatorState(IndicatorState.OFF); // 인디케이터 초기화
            super.showNext();
            setCurrentIndicatorState(IndicatorState.ON); // 인디케이터 초기화
        }

        @Override
        public void showPrevious() {
            if (banners == null || banners.size() < 2) {
                return;
            }
            setCurrentIndicatorState(IndicatorState.OFF); // 인디케이터 초기화
            super.showPrevious();
            setCurrentIndicatorState(IndicatorState.ON); // 인디케이터 초기화
        }
    }

    public BannerFlipper bannerFlipper;
    /** The same flipper, under the name the banner screens use. */
    public BannerFlipper viewFlipper;
    public Animation leftInAnimation;
    public Animation leftOutAnimation;
    public Animation rightInAnimation;
    public Animation rightOutAnimation;
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;
    public BannerEventListener bannerEventListener;
    public BannerLoadingListener loadingListener;
    /**
     * Set by showDefaultBanner and cleared by addBanner; onSingleTapUp uses it to decide whether
     * clickUrl is opened.
     */
    public boolean showingDefault = false;
    public GestureDetectorCompat gestureDetector;
    public int selectedIndex = -1;
    public LinearLayout indicatorLayout;

    /**
     * Tap handling looks up the tapped item's index here, addBanner takes the item at a slide's
     * index to tag it, and flips need at least two entries.
     */
    public List<BannerItem> banners = new ArrayList<BannerItem>();
    public ScrollListener scrollListener;
    public boolean pendingLoad;
    /**
     * One weak reference per slide added by addImageView, emptied by clearBanners; being weak, it
     * does not keep removed slides alive.
     */
    public List<WeakReference<View>> imageViewRefs = new ArrayList<WeakReference<View>>();

    public String bannerParameter;
    public String bannerExtra;
    public String defaultImageUri;
    public String defaultBannerCode;
    public String clickUrl;
    /** Where the banners were last loaded for; noLocation when no address is known. */
    public boolean noLocation;
    public double latitude;
    public double longitude;
    /**
     * 0 by 0 means no ratio is set; applyConfigRatio sets 2 by 1.
     */
    public double sizeRatioWidth;
    public double sizeRatioHeight;

    /**
     * The flipper fills the view and auto-starts. The indicator row sits centred at the bottom,
     * 5dp above the edge. The slide-up and slide-down animations get listeners that are handed
     * this view.
     */
    public SlideUpBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerFlipper = new BannerFlipper(getContext());
        bannerFlipper.setAutoStart(true);
        viewFlipper = bannerFlipper;
        // -1 by -1 is MATCH_PARENT for both width and height.
        addView(bannerFlipper, -1, -1);
        bannerFlipper.addOnLayoutChangeListener(new BannerLayoutChangeListener(this));
        indicatorLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams indicatorParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        indicatorParam.bottomMargin = ViewUtils.dpToPx(getContext(), 5.0F);
        addView(indicatorLayout, indicatorParam);
        // The dots stay hidden until addBanner leaves more than one slide.
        indicatorLayout.setVisibility(View.GONE);
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
        scrollListener = new ScrollListener();
        leftInAnimation = AnimationUtils.loadAnimation(getContext(), com.renrinex.R.anim.left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), com.renrinex.R.anim.left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getContext(), com.renrinex.R.anim.right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getContext(), com.renrinex.R.anim.right_out);
        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), com.renrinex.R.anim.tab_main_point_area_up);
        slideUpAnimation.setAnimationListener(new SlideUpAnimationListener(this));
        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), com.renrinex.R.anim.tab_main_point_area_down);
        slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(this));
        sizeRatioWidth = 0;
        sizeRatioHeight = 0;
    }

    /** The banners' size ratio from the app's banner setting: 2:1, as the drawer's banner keeps it. */
    public static void applyConfigRatio(SlideUpBannerView view) {
        view.sizeRatioWidth = 2;
        view.sizeRatioHeight = 1;
    }
    /**
     * Scales the image height to the view's width, keeping the aspect ratio: a 1000x500 image in a
     * 720px-wide view gives 500 * 0.72 = 360, and the int cast truncates fractions. Before layout,
     * when the width is 0, a BannerGlobalLayoutListener is registered with the image size instead.
     */
    public static void adjustHeightToImage(SlideUpBannerView view, int width, int height) {
        if (view.getWidth() > 0) {

            int currentMeasuredHeight = (int) (height * ((float) view.getWidth() / width));

            // Layout params other than ConstraintLayout's are cast to FrameLayout params, so the
            // parent must supply one of these two types.
            if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = currentMeasuredHeight;
                view.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = currentMeasuredHeight;
                view.setLayoutParams(layoutParams);
            }
            if (view.sizeChangeListener != null) {
                view.sizeChangeListener.onHeightChanged(currentMeasuredHeight);
            }
        }else{
            view.getViewTreeObserver().addOnGlobalLayoutListener(new BannerGlobalLayoutListener(view,width,height));
        }
    }

    /**
     * Appends a full-size slide, so a slide's child index follows call order, and records a weak
     * reference to it.
     */
    public final void addImageView(BannerItem banner) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (banner != null) {
            // onSingleTapUp reads this tag for the link and index; the default slide passes null
            // and stays untagged.
            imageView.setTag(banner);
        }
        bannerFlipper.addView(imageView);
        bannerFlipper.setBackgroundColor(getResources().getColor(com.renrinex.R.color.white));
        imageViewRefs.add(new WeakReference<View>(imageView));
    }



    /**
     * The default image goes to slide 0, so the flipper must be empty first. showBanner and
     * showNoLocationBanner clear it, and start() calls this only with no slides. The row is shown
     * and flipping starts without the slide-up.
     */
    public final void showDefaultBanner() {
        if (defaultImageUri != null) {
            showingDefault = true;
            this.setVisibility(View.VISIBLE);

            addImageView(null);
            loadBannerImage(defaultImageUri, DEFAULT_INDEX, ResourceManager.getInstance().getString(com.renrinex.R.string.banner_default_description));
            startBanner(false);
        } else if (loadingListener != null) {
            loadingListener.onLoadEmpty();
        }
    }

    /**
     * Linear search by equals that returns the first match, or 0 when absent, the same as the
     * first slide. banner must not be null; onSingleTapUp checks for that first.
     */
    public final int indexOfBanner(BannerItem banner) {

        for (int i = 0; i < banners.size(); i++) {
            if (banner.equals(banners.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * -1 only when there is no flipper.
     */
    public int getCurrentPosition() {
        if (bannerFlipper != null) {
            return bannerFlipper.getDisplayedChild();
        }
        return -1;
    }

    public ScrollChangeListener getScrollChangeListener() {
        return scrollListener;
    }

    /**
     * Loads an image into the existing slide at position; any other position logs and returns. The
     * url tag is set only after a successful load and cleared on failure, so the same url is
     * skipped once loaded but retried after a failure.
     */
    public final void loadBannerImage(String imgUrl, final int position, String contentDesc) {
        final ImageView bannerImageView;
        if(position >= 0 && position < bannerFlipper.getChildCount()) {
            bannerImageView = (ImageView) bannerFlipper.getChildAt(position);
        }else{
            bannerImageView = null;
        }
        if (bannerImageView == null) {
            ViewUtils.log(Log.DEBUG, "bannerImageView is null");
            return;
        }

        final Object resourceId = bannerImageView.getTag(com.renrinex.R.id.tag_banner_url);
        if (Objects.equal(resourceId, imgUrl)) {
            // 이미 해당 이미지를 가지고 있으면 패스
            return;
        }

        Uri imgUri = Uri.parse(imgUrl);
        if ("android.resource".equals(imgUri.getScheme()) && !imgUri.getPathSegments().isEmpty()) {
            // Set at once, so the listener gets only success events and no start events.
            bannerImageView.setImageResource(Integer.parseInt(imgUri.getPathSegments().get(0)));
            bannerImageView.setTag(com.renrinex.R.id.tag_banner_url, imgUrl);
            if (loadingListener != null) {
                loadingListener.onLoadSuccess(imgUrl);
                loadingListener.onLoadFinished();
                loadingListener.onLoadEnd();
            }
        } else {
            // URL 이미지는 Glide로 로드
            if (loadingListener != null) {
                // Both start callbacks fire so a listener hears the call under either name.
                loadingListener.onLoadStart();
                loadingListener.onLoadStarted();
            }
            // The request uses the application context, so it is not bound to the activity's
            // lifecycle. Placeholder and error both use the default logo.
            Glide.with(getContext().getApplicationContext()).asBitmap().load(imgUrl)
                    .apply(RequestOptions.placeholderOf(com.renrinex.R.drawable.thumbnail_default_logo)
                            .error(com.renrinex.R.drawable.thumbnail_default_logo)
                    )
                    .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Clearing the tag lets a later call with the same url try
                                    // again.
                                    bannerImageView.setTag(com.renrinex.R.id.tag_banner_url, null);
                                    if (loadingListener != null) {
                                        loadingListener.onLoadError();
                                        loadingListener.onLoadFailed(e == null ? null : e.getMessage());
                                        loadingListener.onLoadEnd();
                                    }
                                    // Returning false lets Glide go on to show the error drawable.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bitmap = resource;
                                    if (bitmap != null) {
                                        // Only the first slide sets the row height, so every slide
                                        // takes its aspect.
                                        if (position == 0) {
                                            adjustHeightToImage(SlideUpBannerView.this, bitmap.getWidth(), bitmap.getHeight());
                                        }
                                        bannerImageView.setTag(com.renrinex.R.id.tag_banner_url, imgUrl);
                                    }

                                    if (loadingListener != null) {
                                        loadingListener.onLoadSuccess(imgUrl);
                                        loadingListener.onLoadFinished();
                                        loadingListener.onLoadEnd();
                                    }

                                    // Returning false lets the target receive and show the bitmap.
                                    return false;
                                }
                            }
                    )
                    .into(new ScaleTypeImageViewTarget(bannerImageView, false, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY)
            );
        }

        // Without a description the label is built from the 1-based position: slide 0 is numbered
        // 1.
        if (ViewUtils.isEmpty(contentDesc)) {
            bannerImageView.setContentDescription(String.format(Locale.KOREA, ResourceManager.getInstance().getString(com.renrinex.R.string.event_banner_format), position + 1));
        } else {
            bannerImageView.setContentDescription(contentDesc);
        }

        // On the Glide path this runs right after the request starts, before the image arrives.
        setAnimationDirection(SlideDirection.LEFT); // 방향초기화
    }

    /**
     * Visibility is left unchanged; only flipping and any running animation on the row stop.
     */
    public void stopBanner() {
        bannerFlipper.stopFlipping();
        clearAnimation();
    }

    /**
     * Flipping starts with the in/out animations removed, and LEFT is set afterwards for later
     * flips. The slide-up runs only when asked for and not already running. Otherwise any
     * animation is cleared and the row becomes visible at once.
     */
    public final void startBanner(boolean animate) {

        setAnimationDirection(SlideDirection.NONE);
        bannerFlipper.startFlipping();
        setAnimationDirection(SlideDirection.LEFT);
        if (animate && (!slideUpAnimation.hasStarted() || slideUpAnimation.hasEnded())) {
            startAnimation(slideUpAnimation);
        } else {
            clearAnimation();
            setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        return gestureDetector.onTouchEvent(event);
    }

    public static void applyIndicatorState(SlideUpBannerView view, IndicatorState state) {
        view.setCurrentIndicatorState(state);
    }

    /**
     * Used by GestureListener to set the direction before and after a fling.
     */
    public static void applyDirection(SlideUpBannerView view, SlideDirection direction) {
        view.setAnimationDirection(direction);
    }

    /**
     * Takes effect on the flipper's next change of slide.
     */
    private void setAnimationDirection(SlideDirection direction) {
        switch (direction) {
            case LEFT:
                bannerFlipper.setInAnimation(leftInAnimation);
                bannerFlipper.setOutAnimation(leftOutAnimation);
                break;
            case RIGHT:
                bannerFlipper.setInAnimation(rightInAnimation);
                bannerFlipper.setOutAnimation(rightOutAnimation);
                break;
            case NONE:
                bannerFlipper.setInAnimation(null);
                bannerFlipper.setOutAnimation(null);
                break;
        }
    }

    /**
     * Acts on the dot at the displayed child index; when there is no dot there, as with the
     * default slide, nothing changes.
     */
    private void setCurrentIndicatorState(IndicatorState state) {
        //Indicator icon
        ImageView activeIndicator = (ImageView) indicatorLayout.getChildAt(bannerFlipper.getDisplayedChild());
        if (activeIndicator != null) {
            if (state == IndicatorState.ON) {
                activeIndicator.setImageResource(com.renrinex.R.drawable.icon_main_banner_indicator_on);
            } else if (state == IndicatorState.OFF) {
                activeIndicator.setImageResource(com.renrinex.R.drawable.icon_main_banner_indicator_off);
            }
        }
    }

    public void setBannerEventListener(BannerEventListener listener) {
        this.bannerEventListener = listener;
    }

    public void setBannerParameter(String param) {
        this.bannerParameter = param;
        // Setting a new parameter always clears bannerExtra.
        this.bannerExtra = "";
    }

    /** The placement (Codes.BannerPosition) the banners are shown for. */
    public void setBannerPosition(String position) {
        setBannerParameter(position);
    }

    /** Shows one default banner: the image resource, opening clickUrl when tapped. */
    public void showBanner(int defaultImageRes, String clickUrl) {
        this.defaultImageUri = "android.resource://" + getContext().getPackageName() + "/" + defaultImageRes;
        this.clickUrl = clickUrl;
        // Clearing first makes the default slide index 0.
        clearBanners();
        showDefaultBanner();
    }

    /** Without a known address only the default banner is shown. */
    public void showNoLocationBanner() {
        // Nothing here resets noLocation to false.
        noLocation = true;
        clearBanners();
        showDefaultBanner();
    }

    /**
     * Puts a banner image at the index (a new slide after the last one, or the slide already
     * there) and its indicator; the slides' BannerItems stay in banners.
     */
    public void addBanner(String imageUrl, int index, String description) {
        // Any call marks the row as not default, even one that reuses an existing slide.
        showingDefault = false;
        // Only an index at or past the end appends, and it always appends at the end. Indexes must
        // therefore come in order from 0: index 5 with 2 slides adds slide 2, and loading at 5
        // then finds no slide.
        if (index >= bannerFlipper.getChildCount()) {
            // The slide is tagged with banners' item at that index when banners is long enough,
            // and left untagged otherwise.
            addImageView(index < banners.size() ? banners.get(index) : null);
            ImageView indicator = new ImageView(getContext());
            indicator.setImageResource(com.renrinex.R.drawable.icon_main_banner_indicator_off);
            indicator.setPadding(ViewUtils.dpToPx(getContext(), 2.0F), 0, ViewUtils.dpToPx(getContext(), 2.0F), 0);
            indicatorLayout.addView(indicator);
        }
        // Dots show only with two or more slides.
        indicatorLayout.setVisibility(bannerFlipper.getChildCount() > 1 ? View.VISIBLE : View.GONE);
        loadBannerImage(imageUrl, index, description);
    }

    public void startFlipping(boolean animate) {
        startBanner(animate);
    }

    /** Starts the row: its banners, or the default banner when it has none. */
    public void start() {
        if (bannerFlipper.getChildCount() == 0) {
            showDefaultBanner();
        } else {
            startBanner(false);
        }
        if (loadingListener != null) {
            loadingListener.onLoadFinished();
        }
    }

    public void stop() {
        stopBanner();
    }

    /** Shows the row again (the drawer opened) with a slide up. */
    public void show() {
        // Does nothing when there are no slides.
        if (bannerFlipper.getChildCount() > 0) {
            startBanner(true);
            if (bannerEventListener != null) {
                bannerEventListener.onBannerShown(getCurrentPosition(), true);
            }
        }
    }

    /** Hides the row with a slide down; flipping stops. */
    public void hide() {
        // The slide-down runs only when the row is visible; flipping stops either way.
        bannerFlipper.stopFlipping();
        if (getVisibility() == View.VISIBLE) {
            startAnimation(slideDownAnimation);
        }
    }

    /** The row is shown. */
    public boolean isExpanded() {
        // INVISIBLE and GONE both count as not expanded.
        return getVisibility() == View.VISIBLE;
    }

    /**
     * banners, showingDefault and clickUrl are left as they are; only the views, references and
     * dots go.
     */
    private void clearBanners() {
        bannerFlipper.stopFlipping();
        bannerFlipper.removeAllViews();
        imageViewRefs.clear();
        indicatorLayout.removeAllViews();
        indicatorLayout.setVisibility(View.GONE);
    }

    public void setOnBannerLoadingListener(BannerLoadingListener l) {
        this.loadingListener = l;
    }

    public void setOnBannerSizeChangeListener(SizeChangeListener l) {
        this.sizeChangeListener = l;
    }
}

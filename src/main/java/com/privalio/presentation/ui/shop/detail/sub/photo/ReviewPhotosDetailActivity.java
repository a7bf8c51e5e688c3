/*
 * Full-screen pager of review photos, opened through newIntent with the photo list and a start
 * index that come back in onCreate as an Extra. onCreate holds back the enter transition, and
 * onPhotoLoaded restarts it once the start photo's image has loaded and its next draw is reached.
 * Every touch first passes through a gesture detector whose single tap shows or hides the arrow
 * buttons, while the arrows themselves step the pager. Vertical drags reported by the dismiss
 * layout move the pager, toolbar and arrows and fade the background; on release everything either
 * animates back or the screen is dismissed.
 */
package com.privalio.presentation.ui.shop.detail.sub.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.BaseExtra;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.presentation.widget.DraggableDismissFrameLayout;
import com.privalio.util.Preconditions;
import com.privalio.widget.PrivalioToolbar;
import com.daasuu.ei.EasingInterpolator;
import com.daasuu.ei.Ease;
import com.renrinex.R;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

public class ReviewPhotosDetailActivity extends BaseActivity implements ReviewPhotoDetailFragment.PhotoListener {
    /**
     * Index of the last page the user landed on, written in this class only by the page change
     * listener; it stays -1 until a page change is reported, because the start page is set before
     * the listener is added.
     */
    public static int currentPosition = -1;

    @BindView(R.id.background_view)
    View backgroundView;
    @BindView(R.id.paging_photos_layout)
    DraggableDismissFrameLayout draggableDismissFrameLayout;
    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar privalioToolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.left_arrow_image_button)
    ImageButton leftButton;
    @BindView(R.id.right_arrow_image_button)
    ImageButton rightButton;

    private final int unsetPosition = -1;
    /**
     * Pages moved per arrow press: the left arrow passes it negated, the right arrow as it is.
     */
    private final int defaultStep = 1;
    /**
     * Whether the arrows are meant to be shown; flipped by each single tap that isn't on a held
     * arrow, and read on page changes to refresh the arrows.
     */
    private boolean controlsVisible = false;

    // Set while an arrow button is held so a tap on it doesn't toggle the buttons.
    private boolean navPressed = false;

    private Extra extra;
    private GestureDetectorCompat gestureDetector;

    /**
     * Packs the list and start index into an Extra under the same key onCreate reads;
     * initPhotoPosition goes unchecked to the pager and to the comparison in onPhotoLoaded, so it
     * should be a valid index of the list.
     */
    public static Intent newIntent(Context context, List<ReviewPhoto> reviewPhotoDisplayModels, int initPhotoPosition) {
        Extra extra = Extra.builder()
                .reviewPhotoDisplayModels(reviewPhotoDisplayModels)
                .initPosition(initPhotoPosition)
                .build();
        Intent intent = new Intent(context, ReviewPhotosDetailActivity.class);
        intent.putExtra("com.privalio.EXTRA", extra);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenFlags(12);
        // Holds the enter transition back; it is resumed from waitForPreDraw once the photo at the
        // start index has loaded.
        supportPostponeEnterTransition();
        setContentView(R.layout.activity_review_photos_detail);
        extra = (Extra) getIntent().getSerializableExtra("com.privalio.EXTRA");
        Preconditions.checkNotNull(extra);

        // Gives the pager the shared element name, so it can pair with a view of the same name in
        // the launching screen.
        ViewCompat.setTransitionName(viewPager, "photo_transition");
        setupTransitions();
        setupPager();
        setupGestureDetector();
        setupDismissGesture();
    }

    @Override
    protected boolean useSharedTransition() {
        return DeviceUtils.supportsTransitions();
    }

    @Override
    protected int enterAnimRes() {
        return R.anim.ani_activity_slide_in_up;
    }

    @Override
    protected int exitAnimRes() {
        return R.anim.ani_activity_fade_out;
    }

    /**
     * Only on devices that support transitions: shared element bounds change, window enter fade
     * and window exit fade, each 150 ms with a sine ease in-out.
     */
    private void setupTransitions() {
        if (DeviceUtils.supportsTransitions()) {
            TransitionSet changeBounds = new TransitionSet();
            changeBounds.setInterpolator(new EasingInterpolator(Ease.SINE_IN_OUT))
                    .setDuration(150)
                    .addTransition(new ChangeBounds());

            getWindow().setSharedElementEnterTransition(changeBounds);

            TransitionSet fadeInTransition = new TransitionSet();
            final Fade fadeIn = new Fade(Fade.IN);
            fadeInTransition.addTransition(fadeIn)
                    .setInterpolator(new EasingInterpolator(Ease.SINE_IN_OUT))
                    .setDuration(150);

            getWindow().setEnterTransition(fadeInTransition);

            TransitionSet fadeOutTransition = new TransitionSet();
            final Fade fadeOut = new Fade(Fade.OUT);
            fadeOutTransition.addTransition(fadeOut)
                    .setInterpolator(new EasingInterpolator(Ease.SINE_IN_OUT))
                    .setDuration(150);

            getWindow().setExitTransition(fadeOutTransition);
        }
    }

    @Override
    public void onPhotoLoaded(ImageView imageView, int position) {
        // Only the start photo's load resumes the transition; loads of other pages, and callbacks
        // that arrive before extra is read, are ignored.
        if (extra == null || extra.initPosition != position) {
            return;
        }

        waitForPreDraw(imageView);
    }

    /**
     * Defers the restart to the image view's next pre-draw pass, after layout; the listener
     * removes itself so it runs once, and returning false cancels that single frame so the
     * transition starts from the laid-out state.
     */
    private void waitForPreDraw(ImageView view) {
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        supportStartPostponedEnterTransition();

                        return false;
                    }
                }
        );
    }

    private void setupPager() {
        ReviewPhotoPagerAdapter pagerAdapter = new ReviewPhotoPagerAdapter(getSupportFragmentManager(), extra.getReviewPhotoDisplayModels());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(extra.getInitPosition());
        viewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Arrows are refreshed on a page change only while shown, so hidden arrows
                        // stay hidden.
                        if (controlsVisible) {
                            updateNavButtons();
                        }

                        currentPosition = position;
                    }
                }
        );
    }

    /**
     * Start and move events both go through applyDrag, which moves each view by posting the change
     * to that view's queue.
     */
    private void setupDismissGesture() {
        draggableDismissFrameLayout.setCallback(
                new DraggableDismissFrameLayout.DismissCallback(this) {
                    @Override
                    public void onDragStart(float translationY) {
                        applyDrag(translationY);
                    }

                    @Override
                    public void onDrag(float translationY) {
                        applyDrag(translationY);
                    }

                    private void applyDrag(float translationY) {
                        // Adds the reported offset to the pager's current offset, so with the
                        // pager at 40 and a report of 60 every view follows a total of 100.
                        float translationDelta = viewPager.getTranslationY() + translationY;
                        if (DeviceUtils.supportsTransitions()) {
                            // The background fades four times faster than the drag, relative to
                            // its height: at 1600 px a total of 100 gives 1 - 400/1600 = 0.75,
                            // while 200 gives 0.5, which updateBackgroundAlpha drops.
                            float alphaDelta = 1f - (Math.abs(translationDelta) * 4) / backgroundView.getHeight();
                            updateBackgroundAlpha(alphaDelta);
                        }
                        updatePagerTranslation(translationDelta);
                        updateToolbarTranslation(translationDelta);
                        updateLeftButtonTranslation(translationDelta);
                        updateRightButtonTranslation(translationDelta);
                    }

                    @Override
                    public void onRelease() {
                        // Snap back when dragged no more than an eighth of the layout height.
                        if (Math.abs(viewPager.getTranslationY()) <= draggableDismissFrameLayout.getHeight() / 8) {
                            resetTranslations();
                        } else {
                            // Past the threshold (200 px for a 1600 px layout, by integer
                            // division), devices with transitions use the callback's own release
                            // handling and others run animateDismiss.
                            if (DeviceUtils.supportsTransitions()) {
                                super.onRelease();
                            } else {
                                animateDismiss();
                            }
                        }
                    }
                }
        );
    }

    private void animateDismiss() {
        // Slides the pager one full height further in the drag's direction, down for a positive
        // offset and up otherwise, while the background fades to 0 over 150 ms; the activity
        // finishes only when both end.
        float transY = viewPager.getTranslationY() > 0 ? viewPager.getHeight() : -viewPager.getHeight();
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(viewPager, View.TRANSLATION_Y, viewPager.getTranslationY(), transY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, backgroundView.getAlpha(), 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transAnimator, alphaAnimator);
        set.setDuration(150);
        set.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        set.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ActivityCompat.finishAfterTransition(ReviewPhotosDetailActivity.this);
                    }
                }
        );
        set.start();
    }

    private void updateBackgroundAlpha(float alphaDelta) {
        // Lower values are dropped, so during a drag the background never goes below 0.6 alpha.
        if (alphaDelta >= 0.6f) {
            backgroundView.post(() -> backgroundView.setAlpha(alphaDelta));
        }
    }

    private void updatePagerTranslation(float translationDelta) {
        viewPager.post(() -> viewPager.setTranslationY(translationDelta));
    }

    private void updateToolbarTranslation(float translationDelta) {
        // The toolbar moves up by the absolute offset whichever way the pager goes; updates stop
        // once it is a full height off, so the last posted value can end a little past that.
        if (Math.abs(privalioToolbar.getTranslationY()) < privalioToolbar.getHeight()) {
            privalioToolbar.post(() -> privalioToolbar.setTranslationY(-Math.abs(translationDelta)));
        }
    }

    /**
     * The arrows slide outward, left negative and right positive, by the absolute offset; like the
     * toolbar, updates stop once an arrow is more than its width away.
     */
    private void updateLeftButtonTranslation(float translationDelta) {
        if (Math.abs(leftButton.getTranslationX()) <= leftButton.getWidth()) {
            leftButton.post(() -> leftButton.setTranslationX(-Math.abs(translationDelta)));
        }
    }

    private void updateRightButtonTranslation(float translationDelta) {
        if (Math.abs(rightButton.getTranslationX()) <= rightButton.getWidth()) {
            rightButton.post(() -> rightButton.setTranslationX(Math.abs(translationDelta)));
        }
    }

    /**
     * Animates each dragged view from where it stands back to zero offset and the background to
     * full alpha, all over 100 ms; the animator locals share names with the button fields, so
     * this. is used to reach the views.
     */
    private void resetTranslations() {
        ObjectAnimator toolbar = ObjectAnimator.ofFloat(privalioToolbar, View.TRANSLATION_Y,
                privalioToolbar.getTranslationY(), 0);
        ObjectAnimator leftButton = ObjectAnimator.ofFloat(this.leftButton, View.TRANSLATION_X,
                this.leftButton.getTranslationX(), 0);
        ObjectAnimator rightButton = ObjectAnimator.ofFloat(this.rightButton, View.TRANSLATION_X,
                this.rightButton.getTranslationX(), 0);
        ObjectAnimator pager = ObjectAnimator.ofFloat(viewPager, View.TRANSLATION_Y,
                viewPager.getTranslationY(), 0);
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(backgroundView,
                View.ALPHA, backgroundView.getAlpha(), 1);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.playTogether(toolbar, leftButton, rightButton, pager, backgroundAlpha);
        set.start();
    }

    /**
     * Returning true takes the whole touch stream, so a page moves on ACTION_UP wherever the
     * finger lifts but not on ACTION_CANCEL; navPressed lasts for the press so the tap detector
     * skips it.
     */
    @OnTouch(R.id.left_arrow_image_button)
    boolean onTouchLeftButton(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                navPressed = true;
                break;
            case MotionEvent.ACTION_UP:
                movePage(-defaultStep);
                navPressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                navPressed = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Same as the left handler, but stepping forward.
     */
    @OnTouch(R.id.right_arrow_image_button)
    boolean onTouchRightButton(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                navPressed = true;
                break;
            case MotionEvent.ACTION_UP:
                movePage(defaultStep);
                navPressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                navPressed = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void hideNavButtons() {
        fadeOut(leftButton);
        fadeOut(rightButton);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the detector before normal dispatch, so for a tap on an arrow the
        // detector sees ACTION_UP while navPressed is still true, since the arrow handler clears
        // it only later inside super.dispatchTouchEvent.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void setupGestureDetector() {
        // A tap either shows the arrows through updateNavButtons, which chooses them by page, or
        // fades both out, then flips the flag.
        gestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!navPressed) {
                    if (controlsVisible) {
                        hideNavButtons();
                    } else {
                        updateNavButtons();
                    }
                    controlsVisible = !controlsVisible;
                }
                return true;
            }
        });
    }

    private void movePage(int step) {
        // Targets out of range are ignored: with 5 photos at index 4, a forward step gives 5,
        // which is not below the count, so nothing happens.
        int newPosition = viewPager.getCurrentItem() + step;
        if (newPosition < 0 || newPosition >= viewPager.getAdapter().getCount()) {
            return;
        }
        viewPager.setCurrentItem(newPosition);
    }

    private void updateNavButtons() {
        // With a single photo no arrow is faded in; otherwise the first page shows only the right
        // arrow, the last page only the left, and any other page both.
        if (viewPager.getAdapter().getCount() == 1) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            fadeOut(leftButton);
            fadeIn(rightButton);
        } else if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            fadeIn(leftButton);
            fadeOut(rightButton);
        } else {
            fadeIn(leftButton);
            fadeIn(rightButton);
        }
    }

    /**
     * Both fades start from the view's current alpha over 300 ms, so a fade started mid-animation
     * continues from where the view is.
     */
    private void fadeOut(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
        alpha.setDuration(300);
        alpha.start();
    }

    private void fadeIn(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 1f);
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * Carries the photo list and start index through the intent; Lombok generates the builder used
     * in newIntent and the getters read in setupPager.
     */
    @Getter
    @Builder
    public static final class Extra extends BaseExtra {
        private List<ReviewPhoto> reviewPhotoDisplayModels;
        private int initPosition;
    }
}

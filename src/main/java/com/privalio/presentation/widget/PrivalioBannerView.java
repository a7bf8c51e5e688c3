/*
 * Banner carousel that wraps a LoopViewPager with a page indicator and a timed auto-advance. The
 * constructor inflates the layout, binds the views, swaps the pager's scroller through reflection
 * and picks a number or dot indicator from an XML attribute. setAdapter decides whether looping,
 * the indicator and the scroll-state listener are active. startAutoScroll then runs an Rx interval
 * observed on the main thread that sends each tick to AutoScrollNext, and touch-driven scroll
 * states stop and restart it. The timer starts on attach and is disposed on detach, and saveState
 * and restoreState carry the pager's state.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.DotIndicator;
import com.privalio.widget.NumberIndicator;
import com.renrinex.R;

import shared.app.ui.banner.AutoScrollError;
import shared.app.ui.banner.AutoScrollNext;
import com.privalio.presentation.widget.BannerItem;
import com.privalio.presentation.widget.BannerPagerAdapter;
import shared.app.ui.banner.ViewPagerScroller;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.widget.PageIndicator;
import com.dalberio.library.design.Styleables;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

@Deprecated
public class PrivalioBannerView extends FrameLayout {

    /**
     * Set false by setAdapter for zero or one item; startAutoScroll returns early while it is
     * false.
     */
    public boolean looping = true;

    /**
     * Either a NumberIndicator or a DotIndicator, chosen once in the constructor.
     */
    public PageIndicator indicator;

    @BindView(R.id.loop_viewpager)
    public LoopViewPager loopViewPager;


    @BindView(R.id.indicatorContainer)
    public RelativeLayout indicatorContainer;
    @BindView(R.id.bottom_toolbar_line)
    public View bottomToolbarLine;

    /**
     * The code values are compared with the integer read from the view's styled attribute.
     */
    public enum IndicatorType {
        NUMBER(0),
        DOT(1);

        private int code;

        IndicatorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public PrivalioBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout_ attributes are ignored and addView
        // gives it FrameLayout's default params.
        View layout = inflater.inflate(R.layout.widget_privalio_banner_view, null);
        addView(layout);
        // Binding against this view works because the inflated layout was just added as a child.
        ButterKnife.bind(this, this);

        try {
            // VIEWPAGER INIT
            Field autoMoveSpeedField = ViewPager.class.getDeclaredField("mScroller");
            // ViewPager's private mScroller is replaced by a ViewPagerScroller built with
            // ViewPager's static sInterpolator. If either field is missing or cannot be accessed,
            // the error is logged and the default scroller stays.
            autoMoveSpeedField.setAccessible(true);
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(loopViewPager.getContext(), (Interpolator) sInterpolator.get(null));
            autoMoveSpeedField.set(loopViewPager, viewPagerScroller);
        } catch (NoSuchFieldException e) {
            ViewUtils.log(0, getClass().getName(), e);
        } catch (IllegalAccessException e) {
            ViewUtils.log(0, getClass().getName(), e);
        }

        // NUMBER is the default when attrs is null or the attribute at index 1 of the styleable is
        // unset; any other value selects DOT.
        int selectedIndicatorType = IndicatorType.NUMBER.getCode();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PrivalioBannerView);
            selectedIndicatorType = typedArray.getInt(1, selectedIndicatorType);
            typedArray.recycle();
        }

        if (selectedIndicatorType == IndicatorType.NUMBER.getCode()) {
            indicator = new NumberIndicator(context);
            indicatorContainer.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        } else {
            indicator = new DotIndicator(context);
            indicatorContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }

        indicatorContainer.addView(indicator);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public OnPageSelectedListener interactor;

    /**
     * Registered only for adapters with more than one item.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // idle 상태이면 자동 스크롤 재시작, 그 외에는 중지
            if (state == ViewPager.SCROLL_STATE_IDLE)
                startAutoScroll(4);
            else
                stopAutoScroll();
        }

        @Override
        public void onPageSelected(int position) {
            if (interactor != null) {
                interactor.onPageSelected(position);
            }
        }
    };

    // auto move timer
    public Disposable autoScrollDisposable;

    public void setInteractor(OnPageSelectedListener interactor) {
        this.interactor = interactor;
    }

    /**
     * Only a SavedState restores the pager; any other Parcelable goes to FrameLayout's own
     * restore.
     */
    public void restoreState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        this.loopViewPager.onRestoreInstanceState(savedState.pagerState);
    }

    /**
     * The pager's state is nested inside the superclass state so that restoreState can hand it
     * back to the pager.
     */
    public Parcelable saveState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState newState = new SavedState(superState);
        newState.pagerState = loopViewPager.onSaveInstanceState();
        return newState;
    }

    public void startAutoScroll(final int sec) {

        if (AccessibilityUtil.isTouchExplorationActive()) {
            // 접근성 기능이 켜져 있는 경우, 더이상 자동 슬라이드 하지 않음.
            return;
        }

        // Example: startAutoScroll(0) ticks every 4 seconds, and startAutoScroll(6) every 6
        // seconds.
        int inval = sec == 0 ? 4 : sec;
        if (looping == false) return; // 현재 loop가 불가능한 상태
        // 이미 진행 중인 timer가 있으면 새로 시작하지 않음
        if (autoScrollDisposable != null && autoScrollDisposable.isDisposed() == false) return;

        if (loopViewPager.isLaidOut() == false) {
            loopViewPager.requestLayout();
        }

        // The first tick comes after one full interval, and ticks are observed on the main thread.
        // Errors go to AutoScrollError. The subscription is kept so stopAutoScroll and the
        // running-timer check can reach it.
        autoScrollDisposable = Observable.interval(inval, inval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutoScrollNext(this),
                        new AutoScrollError(this),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    /** Starts the auto scroll at its usual pace (a banner every 4 seconds). */
    public void startAutoScroll() {
        startAutoScroll(4);
    }

    /**
     * Does nothing when no timer exists. Setting the field to null lets the next startAutoScroll
     * pass its running-timer check.
     */
    public void stopAutoScroll() {
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null; //clean up
        }
    }

    /**
     * The cast does not check T, so the caller must ask for the item type the adapter was built
     * with.
     */
    public <T extends BannerItem> BannerPagerAdapter<T> getAdapter() {
        return (BannerPagerAdapter<T>) loopViewPager.getAdapter();
    }

    public int getCurrentItemPosition() {
        return loopViewPager.getCurrentItem();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the timer with the default 4 seconds, and onDetachedFromWindow disposes
        // it.
        startAutoScroll(4);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    public <T extends BannerItem> void setAdapter(BannerPagerAdapter<T> adapter) {
        // All page change listeners are cleared first, so repeated setAdapter calls do not stack
        // pageChangeListener. Listeners added by other code are removed as well.
        loopViewPager.clearOnPageChangeListeners();
        // Example: 3 items turn on boundary looping, show the indicator and add the scroll
        // listener. 1 item turns off all three and sets looping false, so startAutoScroll returns
        // early.
        if (adapter.getItemCount() > 1) {
            looping = true;
            loopViewPager.setBoundaryLooping(true);
            indicator.setVisibility(View.VISIBLE);
            loopViewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            loopViewPager.setBoundaryLooping(false);
            indicator.setVisibility(View.GONE);
            looping = false;
        }

        loopViewPager.setAdapter(adapter);
        indicator.setViewPager(loopViewPager);

        // The indicator's observer is registered on the adapter's dataSetObservable so it hears
        // about later data changes.
        DataSetObserver observer = indicator.getDataSetObserver();
        adapter.dataSetObservable.registerObserver(observer);
    }

    public void setBottomToolbarLineVisibility(boolean visibility) {
        if (visibility == true) {
            bottomToolbarLine.setVisibility(View.VISIBLE);
        } else {
            bottomToolbarLine.setVisibility(View.GONE);
        }
    }

    /**
     * Carries the pager's Parcelable alongside the superclass state.
     */
    public static class SavedState extends AbsSavedState {

        public Parcelable pagerState;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        private SavedState(Parcel source, ClassLoader loader) {
            super(source);
            // Falls back to ViewPager's class loader when none is given, so the nested pager state
            // can be unparceled.
            pagerState = source.readParcelable(loader != null ? loader : ViewPager.class.getClassLoader());
        }

        /**
         * The ClassLoaderCreator form lets the framework pass a loader; the plain createFromParcel
         * passes null, which leads to the fallback loader.
         */
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return new SavedState(source, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // The write order must match the constructor's read order: superclass state first,
            // then pagerState.
            parcel.writeParcelable(pagerState, flags);
        }
    }
}

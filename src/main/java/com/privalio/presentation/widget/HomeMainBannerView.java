/*
 * Hosts a looping banner pager with a number indicator, advancing pages every four seconds while
 * attached and looping. setAdapter decides looping from the adapter's real item count and links
 * the indicator to the pager and to the adapter's data changes. onAttachedToWindow starts the
 * timer and onDetachedFromWindow disposes of it, so setAdapter must run before attachment for
 * auto-scroll to start. Touch interception asks the parent to stop intercepting during horizontal
 * drags, and SavedState carries the pager's own state.
 */
package com.privalio.presentation.widget;

import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.NumberIndicator;

import app.core.click.IndicatorClickListener;
import app.core.ui.widget.BannerAutoScrollConsumer;
import app.core.ui.widget.BannerErrorConsumer;
import com.privalio.presentation.widget.BannerItem;
import com.privalio.presentation.widget.BannerPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

@Deprecated
public class HomeMainBannerView
  extends FrameLayout
{
  /**
   * Static, so every instance shares it and the fade plays only once in the process.
   */
  public static boolean pendingIndicatorAnimation = true;
  @BindView(com.renrinex.R.id.bottom_toolbar_line)
  public View bottomToolbarLine;
  /**
   * True once a move has been judged a horizontal drag. Later moves are not examined again until
   * the next DOWN, UP or CANCEL.
   */
  public boolean dragging;
  public float downX;
  public float downY;
  @BindView(com.renrinex.R.id.loop_viewpager)
  public LoopViewPager loopViewPager;
  public boolean looping;
  @BindView(com.renrinex.R.id.number_indicator)
  public NumberIndicator numberIndicator;
  public Disposable subscription;
  
  public <T extends BannerItem> BannerPagerAdapter<T> getAdapter()
  {
    return (BannerPagerAdapter)loopViewPager.getAdapter();
  }
  
  public int getCurrentItemPosition()
  {
    return loopViewPager.getCurrentItem();
  }
  
  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Auto-scroll only when looping and touch exploration is off
    if ((!AccessibilityUtil.isTouchExplorationActive()) && (looping))
    {
      Disposable current = subscription;
      // Checking for a live subscription keeps repeated attach calls from starting a second timer.
      if ((current == null) || (current.isDisposed()))
      {
        if (!loopViewPager.isLaidOut()) {
          // Requests a layout so the pager is laid out before the first scroll.
          loopViewPager.requestLayout();
        }
        // The first tick comes after 4 seconds and then every 4 seconds, delivered on the main
        // thread to the scroll consumer; errors go to the error consumer.
        subscription = Observable.interval(4L, 4L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BannerAutoScrollConsumer(this), new BannerErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
      }
    }
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    Disposable current = subscription;
    if (current != null)
    {
      current.dispose();
      subscription = null;
    }
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    int action = event.getAction();
    // Any action other than DOWN, UP and CANCEL is treated as movement.
    if (action == MotionEvent.ACTION_DOWN)
    {
      downX = event.getX();
      downY = event.getY();
      dragging = false;
    }
    else if ((action != MotionEvent.ACTION_UP) && (action != MotionEvent.ACTION_CANCEL))
    {
      if (!dragging)
      {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        int itemCount = getAdapter().getRealCount();
        boolean canScroll;
        // Scrolling needs at least the touch slop of horizontal travel and more than one real
        // item.
        if ((Math.abs(dx) >= touchSlop) && (itemCount > 1)) {
          canScroll = true;
        } else {
          canScroll = false;
        }
        // Keep the parent from intercepting while the banner is dragged horizontally
        if (dx > touchSlop)
        {
          // Example: slop 16, dx 20 and dy 5 with 3 items give dragging true. With dy 30 instead
          // it stays false, and the parent may intercept.
          dragging = (Math.abs(dx) > Math.abs(dy)) && (canScroll);
          getParent().requestDisallowInterceptTouchEvent(dragging);
        }
        else
        {
          // A move that is not rightward past the slop, leftward ones included, passes canScroll
          // without comparing dy.
          getParent().requestDisallowInterceptTouchEvent(canScroll);
        }
      }
    }
    else
    {
      dragging = false;
    }
    // The decision only affects the parent; interception itself is left to FrameLayout's default.
    return super.onInterceptTouchEvent(event);
  }
  
  @Override
  public void onRestoreInstanceState(Parcelable state)
  {
    // A state from elsewhere goes to the superclass unchanged.
    if (!(state instanceof SavedState))
    {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState savedState = (SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    loopViewPager.onRestoreInstanceState(savedState.pagerState);
  }
  
  @Override
  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    // The pager's state rides inside this SavedState beside the superclass state.
    savedState.pagerState = loopViewPager.onSaveInstanceState();
    return savedState;
  }
  
  public <T extends BannerItem> void setAdapter(BannerPagerAdapter<T> adapter)
  {
    loopViewPager.reset();
    // One item or none turns looping off, so no auto-scroll timer starts at the next attach.
    if (adapter.getRealCount() <= 1)
    {
      looping = false;
      loopViewPager.setBoundaryLooping(false);
    }
    else
    {
      looping = true;
      loopViewPager.setBoundaryLooping(true);
      loopViewPager.setLoopListener(null);
    }
    loopViewPager.setAdapter(adapter);
    numberIndicator.setViewPager(loopViewPager);
    DataSetObserver observer = numberIndicator.getDataSetObserver();
    // The indicator then follows this adapter's data changes; each call registers on the new
    // adapter.
    adapter.dataSetObservable.registerObserver(observer);
    // The indicator fades in only the first time an adapter is set
    if (pendingIndicatorAnimation)
    {
      pendingIndicatorAnimation = false;
      numberIndicator.setAlpha(0.0F);
      numberIndicator.animate().alpha(1.0F).setStartDelay(520L).setDuration(700L).start();
    }
  }
  
  public void setNoTitleIndicatorListener(IndicatorClickListener listener)
  {
    if (numberIndicator.hasOnClickListeners()) {
      numberIndicator.setOnClickListener(null);
    }
    numberIndicator.setOnClickListener(listener);
  }
  
  public void setInteractor(Interactor interactor) {}
  
  protected HomeMainBannerView()
  {
    super(null);
  }

  public HomeMainBannerView(android.content.Context context, android.util.AttributeSet attrs)
  {
    super(context, attrs);
    android.view.LayoutInflater.from(context).inflate(com.renrinex.R.layout.widget_home_main_banner_view, this, true);
    butterknife.ButterKnife.bind(this, this);
  }
  
  public static class SavedState
    extends AbsSavedState
  {
    public Parcelable pagerState;
    
    public SavedState(Parcelable superState)
    {
      super(superState);
    }
    
    private SavedState(Parcel source)
    {
      super(source);
      // Reads in the order writeToParcel writes: superclass state first, then the pager state.
      pagerState = source.readParcelable(SavedState.class.getClassLoader());
    }
    
    /**
     * Parcelable requires this so the system can rebuild SavedState from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
    {
      @Override
      public SavedState createFromParcel(Parcel source)
      {
        return new SavedState(source);
      }
      
      @Override
      public SavedState[] newArray(int size)
      {
        return new SavedState[size];
      }
    };
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      super.writeToParcel(parcel, flags);
      parcel.writeParcelable(pagerState, flags);
    }
  }
  
  public interface Interactor {}
}

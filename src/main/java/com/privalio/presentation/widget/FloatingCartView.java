/*
 * Runs a floating cart button that shows the cart's item count, bounces on touch and can slide
 * vertically. Counts come from CartPresenter.load on a main-thread task and flow through
 * updateCartCount into setCartCount, which sets the text, accessibility description, badge size
 * and visibility. A sticky MenuAddEvent sets pendingRefresh; the next startTracking then animates
 * the items added since the last known cart instead of setting the count at once. The view
 * registers on EventBus when built and unregisters when detached.
 */
package com.privalio.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

import com.privalio.presentation.util.SchedulerProvider;
import app.core.domain.cart.CartRepository;
import app.core.domain.cart.model.CartInfo;
import app.core.domain.event.MenuAddEvent;
import app.core.domain.usecase.CartPresenter;
import app.core.domain.usecase.MainThreadTask;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.ui.widget.CartClickListener;
import app.core.ui.widget.CartCountAnimationRunnable;
import app.helper.view.layout.GlideLayoutInflater;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingCartView
  extends FrameLayout
  implements View.OnTouchListener
{
  public static final int DEFAULT_VALUE = 0;
  @BindView(com.renrinex.R.id.floating_plus_one_tv)
  public TextView cartCountPlusTextView;
  @BindView(com.renrinex.R.id.floating_cart_iv)
  public LottieAnimationView cartImageView;
  /**
   * Set by startTracking; update uses it to choose between startTracking and refresh.
   */
  public boolean attached = false;
  public boolean attachedOnShopDetail = false;
  @BindView(com.renrinex.R.id.floating_cart_container)
  public View backgroundCircle;
  /**
   * Last cart read by refresh or startTracking; startTracking compares its id and count with each
   * new read.
   */
  public CartInfo cartInfo;
  public View.OnClickListener cartClickListener;
  public CartPresenter cartPresenter;
  @BindView(com.renrinex.R.id.floating_cart_count_tv)
  public TextView mCountView;
  /**
   * Raised by a MenuAddEvent and consumed by the next startTracking result.
   */
  public boolean pendingRefresh = false;
  
  public FloatingCartView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // INVISIBLE reserves the space, but nothing shows until a count is known.
    setVisibility(View.INVISIBLE);
    LayoutInflater.from(getContext()).inflate(R.layout.custom_floating_cart, this, true);
    ButterKnife.bind(this, this);
    backgroundCircle.setOnTouchListener(this);
    backgroundCircle.setOnClickListener(new CartClickListener(this, 300));
    cartPresenter = new CartPresenter(CartRepository.getInstance(), SchedulerProvider.DEFAULT, SchedulerProvider.DEFAULT);
    // Registration here pairs with the unregister in onDetachedFromWindow.
    EventBus.getDefault().register(this);
  }
  
  public static void updateCartCount(FloatingCartView view, int count)
  {
    view.setCartCount(count);
  }
  
  public final void animateBounce()
  {
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(backgroundCircle, "scaleX", new float[] { 0.9F, 1.0F });
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(backgroundCircle, "scaleY", new float[] { 0.9F, 1.0F });
    AnimatorSet animatorSet = new AnimatorSet();
    // A tension of 7 makes the scale overshoot 1.0 before settling, growing back from the 0.9 that
    // ACTION_DOWN shrank to.
    OvershootInterpolator interpolator = new OvershootInterpolator(7.0F);
    animatorSet.setInterpolator(interpolator);
    animatorSet.setDuration(120L);
    animatorSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator });
    animatorSet.start();
  }
  
  private void setCartCount(int count)
  {
    // Clearing the stored sticky event keeps a later registration from receiving the same add
    // again and raising pendingRefresh once more.
    EventBus.getDefault().removeStickyEvent(MenuAddEvent.class);
    String countText = ViewUtils.formatCount(count);
    mCountView.setText(countText);
    mCountView.setContentDescription(GlideLayoutInflater.stringBuilderOf(countText).append(getContext().getString(R.string.cart_count_announcement)).toString());
    setCountViewBackground(count);
    setVisibilityByCount(count);
  }
  
  private void setCountViewBackground(int count)
  {
    ViewGroup.LayoutParams layoutParams = mCountView.getLayoutParams();
    // A count above 99, such as 100, gets the 29 dp wide large badge; 99 and below get 19 dp.
    if (count > 99) {
      layoutParams.width = ViewUtils.dpToPx(mCountView.getContext(), 29.0F);
    } else {
      layoutParams.width = ViewUtils.dpToPx(mCountView.getContext(), 19.0F);
    }
    if (count > 99) {
      // count now holds the drawable id chosen by the same threshold.
      count = R.drawable.ic_cart_count_large;
    } else {
      count = R.drawable.ic_cart_count;
    }
    mCountView.setBackgroundResource(count);
    mCountView.setLayoutParams(layoutParams);
  }
  
  private void setVisibilityByCount(int count)
  {
    TextView countView = mCountView;
    if (countView == null) {
      return;
    }
    int visibility;
    // The badge hides at zero whether or not the button itself stays shown.
    if (count == 0) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }
    countView.setVisibility(visibility);
    // Once tracking has started the view stays visible even with an empty cart
    if ((!attached) && (count == 0)) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }
    setVisibility(visibility);
  }
  
  public void animateTranslateDown(int distance)
  {
    float fraction;
    // The time scales with the distance still to travel. From translationY 0 with distance 100,
    // the fraction is 1, giving 200 ms; a distance of zero or less gives an instant jump.
    if (distance > 0) {
      fraction = Math.abs(distance - getTranslationY()) / distance;
    } else {
      fraction = 0.0F;
    }
    long duration = (long)(TimeUnit.MILLISECONDS.toMillis(200L) * fraction);
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, new float[] { getTranslationY(), -distance });
    animator.setDuration(duration);
    animator.start();
  }
  
  public void animateTranslateUp(int distance)
  {
    float fraction;
    // Scales the 200 ms by how far the view is from 0. At translationY -50 with distance 100, the
    // fraction is 0.5, giving 100 ms.
    if (distance > 0) {
      fraction = Math.abs(getTranslationY()) / distance;
    } else {
      fraction = 0.0F;
    }
    long duration = (long)(TimeUnit.MILLISECONDS.toMillis(200L) * fraction);
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, new float[] { getTranslationY(), 0.0F });
    animator.setDuration(duration);
    animator.start();
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }
  
  @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
  public void onMenuAdd(MenuAddEvent event)
  {
    // Only marks the add; the animation waits for the next startTracking read.
    pendingRefresh = true;
  }
  
  public void refresh()
  {
    // Skips the load while mCountView is unbound.
    if (mCountView == null) {
      return;
    }
    // The result replaces cartInfo and sets the count directly, with no animation and no cart-id
    // check.
    cartPresenter.load(new MainThreadTask()
    {
      @Override
      public void onResult(Object result)
      {
        CartInfo info = (CartInfo)result;
        cartInfo = info;
        FloatingCartView.updateCartCount(FloatingCartView.this, cartInfo.count);
      }
    });
  }
  
  /**
   * Reads the cart again where the button shows (the takeout map on resume): a button that tracks
   * the cart plays a pending add, another one only shows the count.
   */
  public void update()
  {
    if (attached) {
      startTracking();
    } else {
      refresh();
    }
  }
  
  /** Shows the button with the cart's count. */
  public void show()
  {
    setVisibility(View.VISIBLE);
    refresh();
  }
  
  public void setAttachedOnShopDetail(boolean attachedOnShopDetail)
  {
    this.attachedOnShopDetail = attachedOnShopDetail;
  }
  
  public void setOnCartClickListener(View.OnClickListener listener)
  {
    cartClickListener = listener;
  }
  
  public void startTracking()
  {
    // attached is set before the null check, so the view counts as tracking even when the load is
    // skipped.
    attached = true;
    if (mCountView == null) {
      return;
    }
    cartPresenter.load(new MainThreadTask()
    {
      @Override
      public void onResult(Object result)
      {
        CartInfo newInfo = (CartInfo)result;
        CartInfo oldInfo = cartInfo;
        // A different cart starts counting again from zero
        if ((oldInfo == null) || (oldInfo.id != newInfo.id))
        {
          cartInfo = new CartInfo();
          FloatingCartView.updateCartCount(FloatingCartView.this, 0);
        }
        FloatingCartView view = FloatingCartView.this;
        // Example: a stored count of 2 and a new count of 5 give 3 added items. When an add is
        // pending, the delayed runnable animates them after 500 ms.
        int previousCount = cartInfo.count;
        int newCount = newInfo.count;
        int addedCount = newCount - previousCount;
        if (pendingRefresh)
        {
          pendingRefresh = false;
          view.postDelayed(new CartCountAnimationRunnable(view, newCount, addedCount), 500L);
        }
        else
        {
          FloatingCartView.updateCartCount(view, newCount);
        }
        // Stored last, so the next read compares against this one.
        cartInfo = newInfo;
      }
    });
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    // ACTION_DOWN shrinks to 0.9 and ACTION_UP bounces back; returning false still lets the
    // click listener run.
    if (action != MotionEvent.ACTION_DOWN)
    {
      if (action == MotionEvent.ACTION_UP) {
        animateBounce();
      }
    }
    else {
      backgroundCircle.animate().scaleX(0.9F).scaleY(0.9F).setDuration(100L).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
    }
    return false;
  }
}

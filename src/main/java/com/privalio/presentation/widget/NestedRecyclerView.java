/*
 * Lets a nested child that scrolls vertically handle a touch gesture first, and passes the gesture
 * to this RecyclerView when the child leaves vertical scroll unused. onNestedScrollAccepted
 * records the child as nestedScrollTarget. onNestedScroll turns the child's consumed and
 * unconsumed deltas into two flags. dispatchTouchEvent reads the target and the flags to decide
 * whether to run the event through the hierarchy a second time with interception allowed.
 * onStopNestedScroll clears all of this state at the end of each nested gesture.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

// 안쪽 뷰의 세로 중첩 스크롤이 처리되지 않으면 터치 이벤트를 이 RecyclerView 에도 전달한다
public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent2 {
  /**
   * Non-null only between a vertical onNestedScrollAccepted and the next onNestedScrollAccepted or
   * onStopNestedScroll, which marks a nested gesture in progress.
   */
  public View nestedScrollTarget;
  /**
   * Becomes true the first time the target reports consumed vertical scroll; onNestedScroll then
   * ignores the rest of the gesture.
   */
  public boolean verticalScrollConsumed;
  public boolean verticalScrollUnconsumed;
  /**
   * True only during the first pass in dispatchTouchEvent, so onInterceptTouchEvent returns false
   * and the children see the event.
   */
  public boolean dispatchingTouch;

  public NestedRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
    return super.onStartNestedScroll(child, target, nestedScrollAxes);
  }

  @Override public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes, int type) {
    // A gesture with only a horizontal axis leaves the previous target and flags unchanged.
    if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
      nestedScrollTarget = target;
      verticalScrollConsumed = false;
      verticalScrollUnconsumed = false;
    }
  }

  @Override public void onStopNestedScroll(View target, int type) {
    nestedScrollTarget = null;
    verticalScrollConsumed = false;
    verticalScrollUnconsumed = false;
  }

  @Override
  public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
      int dyUnconsumed, int type) {
    // Reports from any view other than the recorded target are ignored.
    if (target != nestedScrollTarget) return;
    if (verticalScrollConsumed) return;
    if (dyConsumed != 0) {
      verticalScrollConsumed = true;
      verticalScrollUnconsumed = false;
      return;
    }
    // Unused vertical scroll, for example dyUnconsumed = 12 at the end of the child's content,
    // marks the gesture. It also clears the disallow-intercept request up the target's ancestor
    // chain, so this view may intercept later events.
    if (dyUnconsumed != 0) {
      verticalScrollUnconsumed = true;
      if (target.getParent() != null) {
        target.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    return !dispatchingTouch && super.onInterceptTouchEvent(event);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // 중첩 스크롤 대상이 있는 동안에는 이벤트를 가로채지 않는다
    boolean hasTarget = nestedScrollTarget != null;
    if (hasTarget) {
      dispatchingTouch = true;
    }
    // hasTarget was read before this pass, so a pass that ends the nested gesture still reaches
    // the check below.
    boolean result = super.dispatchTouchEvent(ev);
    if (hasTarget) {
      dispatchingTouch = false;
      // Only a handled event with no unused vertical scroll stops here. Otherwise the same event
      // is dispatched again with dispatchingTouch false, so onInterceptTouchEvent may claim it for
      // this RecyclerView.
      if (result && !verticalScrollUnconsumed) {
        return result;
      } else {
        // 처리되지 않았거나 남은 스크롤이 있으면 한 번 더 이벤트를 적용해준다
        result = super.dispatchTouchEvent(ev);
      }
    }
    return result;
  }

  /**
   * Both fling callbacks return false, so this view never consumes a nested fling.
   */
  @Override public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    return false;
  }
  @Override public boolean onNestedFling(View target, float velocityX, float velocityY,
      boolean consumed) {
    return false;
  }
  /**
   * Pre-scroll is forwarded to this view's own nested-scrolling parent, which may fill consumed
   * before the child scrolls.
   */
  @Override public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    dispatchNestedPreScroll(dx, dy, consumed, null, type);
  }
  /**
   * Accepts every nested gesture that includes the vertical axis, whatever the input type.
   */
  @Override public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }
}

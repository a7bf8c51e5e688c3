/*
 * Base class for the scrolling content area of the shop detail screen, below the header.
 * Subclasses supply initContentRecyclerView, while onCreateView here sets up the list, its layout
 * manager, scroll listener and item animator. A running scroll position is kept in scrollX and
 * scrollY. Each onScrolled delta is added to it, and scrollY is resynced from the RecyclerView
 * whenever item 0 is visible. New and previous values go to the callback, which is cast to
 * ShopDetailFragment and so must be one. dispatchScrollChange works the other way, scrolling the
 * list to follow the header's current offset.
 */
package com.privalio.presentation.ui.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.widget.recyclerview.SnapToStartLinearLayoutManager;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.tabbar.HorizontalTabBar;

import app.core.presentation.shop.detail.ContentDataObserver;
import app.core.presentation.shop.detail.ContentStateObserver;
import app.core.presentation.shop.detail.ScrollToHeaderRunnable;
import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;
import com.privalio.presentation.base.BaseFragment;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 상세화면 상호명/상단메뉴 이하 컨텐츠 영역 기본 클래스
 */
public abstract class ShopDetailContentFragment extends BaseFragment {

  @BindView(R.id.infoTitleTooltipView) public FloatingTooltipView infoTitleTooltipView;
  @BindView(R.id.menuGroupHorizontalTabBar) public HorizontalTabBar menuGroupHorizontalTabBar;
  @BindView(R.id.monthlyReviewTooltipView) public FloatingTooltipView monthlyReviewTooltipView;
  @BindView(R.id.cescoTooltipView) public FloatingTooltipView cescoTooltipView;
  @BindView(R.id.content_recyclerview) public RecyclerView mContentRecyclerView;


  public static final int DEFAULT_OFFSET = 0;
  // 스크롤 변경된 Offset
  public int scrollX = 0;
  /**
   * scrollX and scrollY are pixel sums of onScrolled deltas; scrollY is overwritten by the
   * measured offset whenever item 0 is visible.
   */
  public int scrollY = 0;
  /**
   * Holds a bottom padding requested while it could not be applied; onCreateView applies it only
   * when it is greater than zero.
   */
  public int pendingBottomPadding = 0;
  // 헤더 영역 높이
  public int headerHeight;
  // 상세화면 Presenter
  public ShopDetailPresenter presenter;
  // 컨텐츠의 layout manager
  public SnapToStartLinearLayoutManager layoutManager;
  // 이벤트 리스너
  public ContentListener eventListener;

  // Fragment 콜백 이벤트
  public ContentCallback callback;
  /**
   * Set through setHeaderLayout. getHeaderFixedHeight falls back to 0 while it is null, but
   * dispatchScrollChange reads it without a check.
   */
  public ShopDetailHeaderLayout headerLayout;

  /**
   * Called last in onCreateView, after the layout manager, scroll listener and item animator are
   * attached, so subclasses work on a configured list.
   */
  public abstract void initContentRecyclerView(final RecyclerView recyclerViewContent);

  public interface ContentListener {
  }

  public interface ContentCallback {
  }

  /**
   * 상세 Content 영역 Item 추가/삭제 애니메이션 클래스
   */
  public class ContentItemAnimator extends DefaultItemAnimator {
    /**
     * Captures the scroll values first. Once isRunning reports no item animation left, it resyncs
     * scrollY and reports the new and old values, so the callback sees the position after items
     * have finished moving.
     */
    @Override public void onAnimationFinished(RecyclerView.ViewHolder holder) {
      final int scrollX = ShopDetailContentFragment.this.scrollX;
      final int scrollY = ShopDetailContentFragment.this.scrollY;
      // 애니메이션이 끝나면 변경된 스크롤 값을 전달
      isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
        @Override
        public void onAnimationsFinished() {
          updateScrollY();
          if (callback != null) {
            ((ShopDetailFragment) callback).onContentScrolled(mContentRecyclerView,
                ShopDetailContentFragment.this.scrollX, ShopDetailContentFragment.this.scrollY,
                scrollX, scrollY);
          }
        }
      });
    }
  }

  /**
   * Content Scroll 이벤트 변경 감지 Listener
   */
  public class ContentScrollListener extends RecyclerView.OnScrollListener {
    @Override public void onScrollStateChanged(RecyclerView rv, int newState) {
      if (callback != null) {
        Objects.requireNonNull((ShopDetailFragment) callback);
      }
    }

    @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
      final int prevX = scrollX;
      final int prevY = scrollY;
      // Example: with scrollY 300 and dy -40 the sum becomes 260, and prevY 300 is passed
      // alongside it unless updateScrollY overwrites scrollY.
      scrollX += dx;
      scrollY += dy;

      updateScrollY();

      if (callback != null) {
        ((ShopDetailFragment) callback).onContentScrolled(rv, scrollX, scrollY, prevX, prevY);
      }
    }
  }

  /**
   * 스크롤 컨텐츠 Y축 스크롤 된 값 업데이트
   */
  public final void updateScrollY() {
    if (mContentRecyclerView == null) return;

    // Near the top, the measured offset replaces the accumulated sum, clearing any gap between the
    // running total and the real offset while item 0 is visible.
    if (layoutManager.findFirstVisibleItemPosition() == 0) {
      int currentScroll = mContentRecyclerView.computeVerticalScrollOffset();
      scrollY = currentScroll;
    }
  }

  @Override public void onDestroy() {
    presenter = null;
    super.onDestroy();
  }

  /**
   * Moves the list so its scroll follows how far the header has moved up. With the header at y
   * -120 and scrollY 80, dy is 40. If item 0 is visible, with range 1000, offset 80 and extent
   * 900, only 20 px remain, so dy is clamped to 20 and maxReached is set.
   */
  public void dispatchScrollChange() {
    if (mContentRecyclerView == null) return;

    // 헤더 영역 offset
    final int headerTop = -Math.round(headerLayout.getY());

    updateScrollY();

    int dy = headerTop - scrollY;

    boolean maxReached = false;

    if (dy > 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
      int currentScroll = mContentRecyclerView.computeVerticalScrollOffset() + mContentRecyclerView.computeVerticalScrollExtent();
      int maxScroll = mContentRecyclerView.computeVerticalScrollRange() - currentScroll;
      if (dy > maxScroll) {
        maxReached = true;
        dy = maxScroll;
      }
    }

    if (maxReached || dy != 0) {
      mContentRecyclerView.scrollBy(0, dy);
      // When clamping leaves dy at 0, the callback is told directly, with unchanged positions as
      // both new and previous values.
      if (dy == 0 && callback != null) {
        ((ShopDetailFragment) callback).onContentScrolled(mContentRecyclerView, scrollX, scrollY, scrollX, scrollY);
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_shop_detail_content, container, false);

    // Binding comes before the pending padding is applied, because setBottomPadding needs
    // mContentRecyclerView to be set.
    ButterKnife.bind(this, rootView);

    // 잠시 보류되었던 패딩이 있다면 설정
    if (pendingBottomPadding > 0) {
      setBottomPadding(pendingBottomPadding);
    }

    // 하단 헤더 고정 영역 크기를 빼서 딱맞게 정렬 시킬수 있도록 높이만큼 offset준다.
    layoutManager = new SnapToStartLinearLayoutManager(getActivity(), getHeaderFixedHeight());

    // The layout manager takes the header's fixed height as its offset, or 0 if no header is set
    // yet; updateHeaderLayout refreshes it later.
    mContentRecyclerView.setLayoutManager(layoutManager);
    // Nested scrolling is off, so the list does not pass its scrolling on to a nested-scrolling
    // parent.
    mContentRecyclerView.setNestedScrollingEnabled(false);
    mContentRecyclerView.addOnScrollListener(new ContentScrollListener());
    mContentRecyclerView.setItemAnimator(new ContentItemAnimator());
    initContentRecyclerView(mContentRecyclerView);

    return rootView;
  }


  /**
   * Both observers are scheduled on the Android main thread instead of running inline, so they
   * start after onViewCreated returns.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // 메인 스레드에서 후속 작업 실행
    AndroidSchedulers.mainThread().scheduleDirect(new ContentDataObserver(this));
    AndroidSchedulers.mainThread().scheduleDirect(new ContentStateObserver(this));
  }

  public void smoothScrollByOffset(float offset) {
    // Scrolls opposite to offset, scaled by 1/0.7. For example, an offset of 35 gives
    // Math.round(-50.0f) = -50, which is 50 px toward the top.
    if (mContentRecyclerView != null) {
      // 오프셋을 0.7 비율로 나눈 반대 방향으로 스크롤
      mContentRecyclerView.smoothScrollBy(0, Math.round(-offset / 0.7F));
    }
  }

  /**
   * 헤더 고정 높이 반환
   */
  public int getHeaderFixedHeight() {
    // Returns 0 while no header is set.
    return headerLayout != null ? headerLayout.getFixedViewHeight() : 0;
  }

  /**
   * 헤더 정적 높이를 설정한다.
   */
  public void setHeaderHeight(int height) {
    headerHeight = height;
  }

  /**
   * 스크롤 정렬위해 지정된 메뉴 헤더로부터 리프레시
   */
  public void updateHeaderLayout(boolean shouldScroll) {

    // 고정 헤더 높이
    layoutManager.offset = getHeaderFixedHeight();

    // layoutManager and mContentRecyclerView are used without null checks, so onCreateView must
    // have run; ScrollToHeaderRunnable runs from the list's message queue after this method
    // returns.
    mContentRecyclerView.post(new ScrollToHeaderRunnable(this));
  }


  /**
   * 하단 패딩 적용
   */
  public void setBottomPadding(int padding) {
    // The padding is applied only when the list exists and its padding differs. In every other
    // case, including a list that already has this padding, the value is kept in
    // pendingBottomPadding for onCreateView.
    if (mContentRecyclerView != null && mContentRecyclerView.getPaddingBottom() != padding) {
      mContentRecyclerView.setPadding(mContentRecyclerView.getPaddingLeft(), mContentRecyclerView.getPaddingTop(),
              mContentRecyclerView.getPaddingRight(), padding);
      pendingBottomPadding = 0;
    } else {
      pendingBottomPadding = padding;
    }
  }

  /**
   * 헤더 높이 설정 위해서
   */
  public void setHeaderLayout(ShopDetailHeaderLayout headerLayout) {
    this.headerLayout = headerLayout;
    // headerHeight takes the header's current measured height, which is 0 if the header has not
    // been laid out yet.
    setHeaderHeight((headerLayout != null) ? headerLayout.getHeight() : 0);
  }

  /**
   * Empty hooks that subclasses may override to react to the header collapsing or expanding.
   */
  public void onHeaderCollapsed(boolean isAnimation) {
  }

  public void onHeaderExpanded(boolean isAnimation) {
  }
}

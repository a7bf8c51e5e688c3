/*
 * Builds one tab per adapter page inside a horizontal LinearLayout and keeps the selected tab in
 * step with a ViewPager. setViewPager must come first, because it registers a PageListener and
 * fills the tabs; after that, notifyDataSetChanged rebuilds them from mPager. A tab click only
 * moves the pager. The pager's onPageSelected then updates mCurrentPosition, the selected state,
 * the scroll and the indicator, so taps and swipes follow the same path.
 */
package com.galradex.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 위의 탭 줄. 어댑터가 ViewTabProvider 이면 그 뷰를, 아니면 getPageTitle 글자를 탭으로 쓰고,
 * 선택된 탭 아래에 밑줄을 그린다. 탭을 누르면 그 페이지로 가고, 페이지가 바뀔 때마다
 * OnTabSelectedListener.onSelected(position) 와 등록된 OnPageChangeListener 를 부른다.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	public interface ViewTabProvider {
		View getPageTabView(int position);
	}

	public interface OnTabSelectedListener {
		void onSelected(int position);
	}

	private final LinearLayout mTabsContainer;
	private final Paint mIndicatorPaint = new Paint();
	private ViewPager mPager;
	private ViewPager.OnPageChangeListener mDelegatePageListener;
	private OnTabSelectedListener mTabSelectedListener;
	/**
	 * Index of the tab under the indicator. It is set only from the pager's current item or from
	 * onPageSelected.
	 */
	private int mCurrentPosition = 0;
	private final int mIndicatorHeight;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Stretches the tab container to the strip's width so the weight-1 tabs share it; for
		// example, 3 tabs in 360px get 120px each.
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this is cleared, and the indicator is drawn in onDraw.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mTabsContainer);
		// 3dp in pixels, truncated: at density 1.5 this is 4.5, stored as 4.
		mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		mIndicatorPaint.setColor(Color.rgb(0x2A, 0xC1, 0xBC));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager.addOnPageChangeListener(new PageListener());
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mDelegatePageListener = listener;
	}

	public void setOnTabSelectedListened(OnTabSelectedListener listener) {
		mTabSelectedListener = listener;
		// Reports the current page at once, so a listener set after setViewPager still learns the
		// starting tab.
		if (listener != null && mPager != null) listener.onSelected(mPager.getCurrentItem());
	}

	public void notifyDataSetChanged() {
		mTabsContainer.removeAllViews();
		// mPager is read without a null check here, so setViewPager must have run first.
		PagerAdapter adapter = mPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tab;
			if (adapter instanceof ViewTabProvider) {
				tab = ((ViewTabProvider) adapter).getPageTabView(i);
			} else {
				TextView tv = new TextView(getContext());
				CharSequence title = adapter.getPageTitle(i);
				tv.setText(title == null ? "" : title);
				tv.setGravity(Gravity.CENTER);
				tv.setSingleLine();
				tab = tv;
			}
			addTab(i, tab);
		}
		// Re-reads the pager's page, because the old index may not fit the new tab count.
		mCurrentPosition = mPager.getCurrentItem();
		updateSelection();
	}

	private void addTab(final int position, View tab) {
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(position);
			}
		});
		// Width 0 with weight 1 gives every tab an equal share of the container.
		mTabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateSelection() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			mTabsContainer.getChildAt(i).setSelected(i == mCurrentPosition);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || mTabsContainer.getChildCount() == 0) return;
		// Clamps the index, so an index past the last tab draws the indicator under the last tab.
		View current = mTabsContainer.getChildAt(Math.min(mCurrentPosition, mTabsContainer.getChildCount() - 1));
		int height = getHeight();
		canvas.drawRect(current.getLeft(), height - mIndicatorHeight, current.getRight(), height, mIndicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Scroll and scroll-state events only pass through to the delegate; the strip itself
			// reacts to page selection alone.
			if (mDelegatePageListener != null) mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			mCurrentPosition = position;
			updateSelection();
			View tab = mTabsContainer.getChildAt(position);
			// Scrolls so the tab sits centred. For example, with width 360 and a 120px tab at left
			// 480, the target is 480 - 120 = 360, which shows the tab at 120..240.
			// HorizontalScrollView keeps the target within its scroll range.
			if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			if (mTabSelectedListener != null) mTabSelectedListener.onSelected(position);
			if (mDelegatePageListener != null) mDelegatePageListener.onPageSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (mDelegatePageListener != null) mDelegatePageListener.onPageScrollStateChanged(state);
		}
	}
}

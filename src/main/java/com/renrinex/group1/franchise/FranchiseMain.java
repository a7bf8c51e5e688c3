/*
 * Shows a paged grid of franchises for the category held in CommonData.franchiseCategory.
 * FranchiseMainUtil runs the loads and reports through mHandler; MSG_CATCH_LOAD_SUCCESE leads to
 * loadDataEnd, which shows either the grid or the empty-result image and arms paging.
 * mHasRequestedMore starts true and loadDataEnd clears it only while more pages remain, so the
 * scroll-end listener can then request the next page. Choosing a category in the FranchiseCategory
 * popup stores it and reloads the first page.
 */
package com.renrinex.group1.franchise;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.component.ExpandableHeightGridView;
import com.galradex.component.ExpandableScrollView;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.FranchiseCategory;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class FranchiseMain extends Activity
{
	private GoogleAnalyticsManager gam;
	private FranchiseMainUtil mFranchiseMainUtil;
	private CommonData mCommonData;
	private FranchiseMainAdapter mAdapter;
	/**
	 * Starts true so no next-page request is made before the first load ends.
	 */
	private boolean mHasRequestedMore = true;

	private ExpandableScrollView mScrollView;
	private ExpandableHeightGridView mGridView;
	private ImageButton mBtnCategory;
	private ImageView mTitleImageView;
	private LinearLayout mGridViewLayout;
	private View mFooter;
	/**
	 * Shown only when a load ends with no rows, and kept invisible otherwise.
	 */
	private ImageView franchise_dataLoading_iv;
	private Dialog mCategorySelectPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.franchise_main);

		this.gam = GoogleAnalyticsManager.getInstance();
		this.mCommonData = CommonData.getInstance();
		// The util receives mHandler so load results return here as messages.
		this.mFranchiseMainUtil = new FranchiseMainUtil((TabGroupActivity)getParent(), mCommonData, mHandler);

		init();

		// The popup opens on entry while the shared flag is set; the adapter clears the flag when
		// a franchise is opened.
		if (this.mCommonData.isAvailableFranchisePopup)
		{
			showCategorySelectPopup();
		}

		// A list already cached in CommonData is shown at once, with no request.
		if (this.mCommonData.getTempFranchiseMainItemList() == null)
		{
			initLoadData();
		}
		else
		{
			loadDataEnd();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		notifyDataSetChanged();

		gam.sendScreenView(this.getClass().getSimpleName());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Releases the tracked thumbnails when the screen leaves; onResume's notifyDataSetChanged
		// rebinds the cells.
		if (mAdapter != null && mAdapter.RecycleList_Size() > 0)
		{
			mAdapter.recycle();
			System.gc();
		}
	}

	@Override
	protected void onDestroy()
	{
		dismissCategorySelectPopup();
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	private void init()
	{
		mScrollView = (ExpandableScrollView) findViewById(R.id.franchise_scrollview);
		mScrollView.setOnScrollChangeListener(new ExpandableScrollView.OnScrollChangeListener()
		{
			@Override
			public void onScrollUp()
			{
			}

			@Override
			public void onScrollEnded(ExpandableScrollView scrollView, int l, int t, int oldl, int oldt)
			{
				// The first scroll end after a load requests page 2. A later scroll end, once the
				// footer is hidden again and more pages remain, re-arms the flag, so each page
				// needs two scroll-end events.
				if (!mHasRequestedMore && mFranchiseMainUtil.getListData().size() > 0)
				{
					mHasRequestedMore = true;
					mFooter.setVisibility(View.VISIBLE);
					// The bottom margin is dropped while the spinner shows and is restored by
					// loadDataEnd through setGridViewBottmMargin.
					removeGridViewBottmMargin();
					// next page load
					mFranchiseMainUtil.doDataLoadStart(mFranchiseMainUtil.PROGRESS_TYPE_BOTTOM_ANIMATION);
				}
				else if (mHasRequestedMore && (mFooter.getVisibility() == View.GONE)
						&& mFranchiseMainUtil.isMoreAvailableList())
				{
					mHasRequestedMore = false;
				}
			}

			@Override
			public void onScrollDown()
			{
			}
		});

		mGridViewLayout = (LinearLayout) findViewById(R.id.franchise_gridview_layout);
		mGridViewLayout.setVisibility(View.GONE);
		mGridView = (ExpandableHeightGridView) findViewById(R.id.fanchise_gridview);
		mGridView.setExpanded(true);
		mAdapter = new FranchiseMainAdapter((TabGroupActivity)getParent(), mCommonData, mFranchiseMainUtil.getListData());
		mGridView.setAdapter(mAdapter);

		mFooter = findViewById(R.id.footer_progress);
		// The spinner stays visible from the start until the first loadDataEnd hides it.
		mFooter.setVisibility(View.VISIBLE);

		mBtnCategory = (ImageButton) findViewById(R.id.franchise_category_btn);
		mBtnCategory.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCategorySelectPopup();
			}
		});

		mTitleImageView = (ImageView) findViewById(R.id.franchise_title_iv);
		mTitleImageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mScrollView.scrollTo(0, 0);
			}
		});

		this.franchise_dataLoading_iv = (ImageView) findViewById(R.id.franchise_dataLoading_iv);
		this.franchise_dataLoading_iv.setVisibility(View.INVISIBLE);
	}

	FranchiseCategory.OnCategorySelectListener onCategorySelectListener = new FranchiseCategory.OnCategorySelectListener()
	{
		@Override
		public void onSelect(String category)
		{
			// The choice goes into the shared CommonData, where the loading code can read it,
			// before the reload starts.
			mCommonData.franchiseCategory = category;
			initLoadData();
		}
	};

	private void showCategorySelectPopup()
	{
		// Closes and clears any earlier popup first, so at most one is showing at a time.
		dismissCategorySelectPopup();
		mCategorySelectPopup = new FranchiseCategory(getParent(), onCategorySelectListener);
		mCategorySelectPopup.show();
	}

	private void dismissCategorySelectPopup()
	{
		if (mCategorySelectPopup != null && mCategorySelectPopup.isShowing())
		{
			mCategorySelectPopup.dismiss();
		}

		mCategorySelectPopup = null;
	}

	private void initLoadData()
	{
		// Hides the grid and scrolls to the top before the request, so old rows are not shown
		// while the new category loads.
		mGridViewLayout.setVisibility(View.GONE);
		mScrollView.scrollTo(0, 0);
		franchise_dataLoading_iv.setVisibility(View.INVISIBLE);
		// first page load
		mFranchiseMainUtil.doDataLoadStart(mFranchiseMainUtil.PROGRESS_TYPE_POPUP_ANIMATION);
	}

	private void loadDataEnd()
	{
		// Loading indicator and footer are hidden for both the empty and the filled outcome.
		mFranchiseMainUtil.dismissLoading();
		mFooter.setVisibility(View.GONE);

		if (mFranchiseMainUtil.getListData().size() == 0)
		{
			mGridViewLayout.setVisibility(View.GONE);
			franchise_dataLoading_iv.setVisibility(View.VISIBLE);
		}
		else
		{
			franchise_dataLoading_iv.setVisibility(View.INVISIBLE);
			mGridViewLayout.setVisibility(View.VISIBLE);
			setGridViewBottmMargin();
			if (mFranchiseMainUtil.isMoreAvailableList())
			{
				mHasRequestedMore = false;
			}
			notifyDataSetChanged();
		}
	}

	private void setGridViewBottmMargin()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
		// Adds space below the grid while the spinner footer is hidden; removeGridViewBottmMargin
		// sets it back to 0.
		lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.frachise_list_bottom_margin);
		mGridView.setLayoutParams(lp);
	}

	private void removeGridViewBottmMargin()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
		lp.bottomMargin = 0;
		mGridView.setLayoutParams(lp);
	}

	private void notifyDataSetChanged()
	{
		if (mAdapter != null)
		{
			mAdapter.notifyDataSetChanged();
		}
	}

	private final static int MSG_CHANGE_FOOTER = 10;
	private final static int MSG_CATCH_LOAD_SUCCESE = 2;

	/**
	 * MSG_CHANGE_FOOTER here dismisses the shared Custdialog, if any, and finishes the activity;
	 * it does not touch the footer.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_CATCH_LOAD_SUCCESE:
					loadDataEnd();
					break;
				case MSG_CHANGE_FOOTER:
					if (mCommonData.Custdialog != null)
					{
						mCommonData.Custdialog.dismiss();
					}

					finish();
					break;
			}
		}
	};
}

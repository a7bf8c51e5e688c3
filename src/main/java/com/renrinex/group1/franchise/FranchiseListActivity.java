/*
 * Shows the shop list for one franchise, whose key arrives as the "franchiseKey" intent extra,
 * inside a TabGroupActivity parent. StoreListUtilNew holds the list data and runs the loads; it is
 * given GuiHandler, and an MSG_CATCH_LOAD_SUCCESE message leads to LoadEnd, which fills the title
 * bar and switches between list, no-data image and footer. The mHasRequestedMore flag gates
 * paging: it starts true, LoadDataSuccese clears it only while more pages remain, and the scroll
 * listener sets it again when it asks for the next page near the end of the list. Title controls
 * start a call, jump to the top, or open or return to the franchise menu.
 */
package com.renrinex.group1.franchise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.Adapter.BDListAdapterNew;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.Config;
import com.galradex.json.ShopListData;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.StoreListUtilNew;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.storage.CommonData;

public class FranchiseListActivity extends Activity implements View.OnClickListener
{
	private CommonData mCommonData;

	private BDApplication mAppData;

	/**
	 * Read once in init; selects the list in StoreListUtilNew and is forwarded unchanged to
	 * FranchiseMenuActivity.
	 */
	private String mFranchiseKey;

	private RelativeLayout mFraStoreTitle;
	private LinearLayout mFooter;

	private ImageButton mBtnCall;
	private ImageButton mBtnCalllink;

	private ImageView loadingView;

	private ListView mListView;
	private View mMoreListFooter;
	private TextView mName;
	/**
	 * Set by setDataToTitleLayout; a null or empty number leaves the call button disabled.
	 */
	private String mFranchiseTelNo;
	private String mFranchiseCompName;

	private BDListAdapterNew mAdapter;
	private ImageView  NoData;

	/**
	 * Starts true so the scroll listener cannot request a page before the first load has ended.
	 */
	private boolean mHasRequestedMore = true;
	/**
	 * Set in onDestroy so GuiHandler drops any message that is delivered after the activity is
	 * torn down.
	 */
	private boolean isFinish = false;

	private StoreListUtilNew mListUtilNew;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.franchise_list);

		this.mCommonData = CommonData.getInstance();
		this.mAppData = (BDApplication) getApplication();
		init();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

        if (mAdapter != null)
		{
            mAdapter.notifyDataSetChanged();
		}

        mListUtilNew.setGoogleAnalytics();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Clears the shared reposition flag each time the screen leaves the foreground.
		mCommonData.reposition = false;

        // Images held by the adapter are released only when it tracked any views and the shared
        // isRecycle switch is on; onResume's notifyDataSetChanged rebinds the rows afterwards.
        if (mAdapter != null && mAdapter.getRecycleListSize() > 0 && mCommonData.isRecycle)
		{
            mAdapter.recycle();
			System.gc();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Set first so a message still queued for GuiHandler is ignored instead of touching views
		// that are being recycled below.
		this.isFinish = true;

        if (mAdapter != null)
		{
            mAdapter = null;
		}

		Util.doRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	private void init()
	{
		mFranchiseKey = getIntent().getStringExtra("franchiseKey");

		// The parent must be a TabGroupActivity or this cast throws; the util also receives
		// GuiHandler so load results come back to this activity as messages.
		mListUtilNew = new StoreListUtilNew((TabGroupActivity) getParent(),
											this.mCommonData,
											this.mAppData,
											this.GuiHandler,
											Config.ListType.FRANCHISE.typeCode,
											25,
											mFranchiseKey);
		mListUtilNew.setListInit();

		loadingView = (ImageView) findViewById(R.id.loading_data);
		NoData = (ImageView) findViewById(R.id.noData);
		mListView = (ListView)findViewById(R.id.listView);

		setTitleLayout();

		addMoreListFooter();
		setAdapter();

        // When the util already holds rows, no request is made: the saved position is restored and
        // the success path runs with a null obj, so the title relies on the cached franchise
        // detail info.
        if (mListUtilNew.getListData().size() <= 0)
		{
			// first page load
			mListUtilNew.doDataLoadStart(mListUtilNew.PROGRESS_TYPE_POPUP_ANIMATION);
		}
		else
		{
			mListView.setSelection(mCommonData.position);
			GuiHandler.sendEmptyMessage(MSG_CATCH_LOAD_SUCCESE);
		}
	}

	/**
	 * attach Adapter
	 */
    private void setAdapter()
    {
        // The adapter is built on mListUtilNew.getListData(), the same getter LoadEnd checks
        // before calling notifyDataSetChanged after each page.
        mAdapter = new BDListAdapterNew((TabGroupActivity) getParent(), mListUtilNew.getListData(), true, Config.ListType.FRANCHISE.typeCode);
        mListView.setAdapter(mAdapter);
    }

	private void setTitleLayout()
	{
		mFraStoreTitle = (RelativeLayout) findViewById(R.id.fra_store_title);
		mFraStoreTitle.setVisibility(View.VISIBLE);

		mName = (TextView) findViewById(R.id.sname);

		mName.setOnClickListener(this);

		mBtnCalllink = (ImageButton) findViewById(R.id.calllink);
		mBtnCalllink.setOnClickListener(this);
		mBtnCalllink.setBackgroundResource(R.drawable.btn_menu);
		mBtnCalllink.setVisibility(View.VISIBLE);

		mBtnCall = (ImageButton) findViewById(R.id.call);
		mBtnCall.setOnClickListener(this);
	}

	/**
	 * Listview Footer Layout
	 */
	private void addMoreListFooter()
	{
		View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);

		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		// The progress row sits inside the dummy footer's LinearLayout, so toggling mFooter shows
		// or hides the bottom spinner while the footer view itself stays attached.
		mFooter.addView(mMoreListFooter);

		mListView.setOnScrollListener(onScrollListener);
		mListView.addFooterView(footerView, null, true);
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener()
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount)
		{
            // Example: with totalItemCount 26 (25 rows plus the footer), first visible 20 and 6
            // visible items gives 26 >= 25, so one next-page request is made and the flag blocks
            // repeats until paging is re-armed.
            if (!mHasRequestedMore &&
            	mListUtilNew.getListData().size() > 0)
            {
            	if (firstVisibleItem + visibleItemCount >= totalItemCount - 1)
        		{
            		mHasRequestedMore = true;
            		mFooter.setVisibility(View.VISIBLE);
            		// next page load
            		mListUtilNew.doDataLoadStart(mListUtilNew.PROGRESS_TYPE_BOTTOM_ANIMATION);
        			return;
        		}
            }
            else if (mHasRequestedMore &&
            		 mListUtilNew.isMoreAvailableList() &&
            		 mFooter.getVisibility() == View.GONE &&
                     firstVisibleItem + visibleItemCount < totalItemCount - 1)
            {
                // Re-arms paging only after the last load has hidden the footer, more pages remain
                // and the user is at least two items away from the end.
                mHasRequestedMore = false;
            }
		}
	};

	/**
	 * Only these two message codes are acted on; any other what value is ignored.
	 */
	private static final int MSG_CATCH_LOAD_SUCCESE = 2;
	private static final int MSG_CHANGE_FOOTER = 10004;

	/**
	 * Created when the activity object is constructed, so its messages are handled on the main
	 * thread where views may be changed.
	 */
	private Handler GuiHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (!FranchiseListActivity.this.isFinish)
			{
				switch (msg.what)
				{
				case MSG_CATCH_LOAD_SUCCESE:
					{
						ShopListData data = null;
						// obj is null when init replays an already loaded list.
						if (msg.obj != null)
						{
							data = (ShopListData) msg.obj;
						}

						LoadEnd(data);
						break;
					}

				case MSG_CHANGE_FOOTER:
					// Hides only the bottom spinner; the paging flag is left as it is.
					mFooter.setVisibility(View.GONE);
					break;
				}
			}
		}
	};

	/**
	 * The title is refreshed before the empty check so name and call state appear even when there
	 * are no rows; dismissLoading runs on both branches.
	 */
	private void LoadEnd(ShopListData shopListData)
	{
		setDataToTitleLayout(shopListData);

		// A list with no rows shows the no-data image in place of the list.
		if (mListUtilNew.getListData().size() == 0)
		{
			LoadDataFail();
		}
		else
		{
			LoadDataSuccese();

            if (mAdapter != null)
			{
                mAdapter.notifyDataSetChanged();
			}
		}

		mListUtilNew.dismissLoading();
	}

	private void setDataToTitleLayout(ShopListData shopListData)
	{
		// Prefer the cached franchise detail info, otherwise fall back to the loaded list data
        if (mCommonData.getTempFranchiseDetailInfo() != null)
		{
            // Cached detail info wins over the loaded data; when neither is available, the values
            // stored earlier are kept.
            mFranchiseTelNo = mCommonData.getTempFranchiseDetailInfo().franchiseTelNo;
            mFranchiseCompName = mCommonData.getTempFranchiseDetailInfo().franchiseCompNm;
		}
		else
		{
            if (shopListData != null)
			{
	            mFranchiseTelNo = shopListData.shopListInfo.franchiseTelNo;
	            mFranchiseCompName = shopListData.shopListInfo.franchiseCompNm;
			}
		}

		// A null name leaves the previous title text in place.
		if (mFranchiseCompName != null)
		{
			mName.setText(mFranchiseCompName);
		}

		// An empty string counts as no number: the disabled drawable is used and setEnabled(false)
		// keeps the call branch of onClick from firing.
		if (mFranchiseTelNo != null && mFranchiseTelNo.length() > 0)
		{
			mBtnCall.setBackgroundResource(R.drawable.btn_franchise_call_off);
			mBtnCall.setEnabled(true);
		}
		else
		{
			mBtnCall.setBackgroundResource(R.drawable.btn_franchise_call_dis);
			mBtnCall.setEnabled(false);
		}

		mBtnCall.setVisibility(View.VISIBLE);
	}

	private void LoadDataFail()
	{
		mFooter.setVisibility(View.GONE);

		NoData.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	private void LoadDataSuccese()
	{
		mName.setText(mFranchiseCompName);
		NoData.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);

		mFooter.setVisibility(View.GONE);

		// Leaving the flag true when no more pages exist means the scroll listener never requests
		// again.
		if (mListUtilNew.isMoreAvailableList())
		{
			mHasRequestedMore = false;
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.call:
			{
				// Both analytics events are sent before the call starts; name and number are the
				// values setDataToTitleLayout last stored.
				KontagentManager kontagentManager = new KontagentManager(getBaseContext());
				kontagentManager.setCallKontEvent(KontEnum.CallClick.ETC, "", String.valueOf(Config.CategoryInfo.Frachise.code), 0);

				MixpanelManager mixpanel = MixpanelManager.getInstance();
				mixpanel.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.CALL);

				UtilCall call = new UtilCall();
				call.makeCall((TabGroupActivity)getParent(), null, false, mFranchiseCompName, mFranchiseTelNo, Config.CallButtonPosition.FRANCHISE_SHOP_LIST_TOP.code);
				break;
			}

		case R.id.sname:
			mListView.setSelection(0);
			break;

		case R.id.calllink:
			// If a FranchiseMenu child already exists in the parent's LocalActivityManager,
			// pressing back returns to it instead of stacking a second one; otherwise a new one
			// starts with the same key.
			Activity activity = (((TabGroupActivity)getParent()).getLocalActivityManager().getActivity("FranchiseMenu"));

			if (activity != null)
			{
				onBackPressed();
			}
			else
			{
				Intent menuView = new Intent(this, FranchiseMenuActivity.class);
				menuView.putExtra("franchiseKey", mFranchiseKey);
	            ((TabGroupActivity) getParent()).startChildActivity("FranchiseMenu", menuView);
			}

			break;
		}
	}
}

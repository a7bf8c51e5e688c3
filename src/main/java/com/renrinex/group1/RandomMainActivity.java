/*
 * Shows a swipeable, endlessly repeating pager of menu pictures loaded from the network, with
 * previous and next buttons. On creation the activity gives a new pager adapter an empty list. A
 * background task then requests and parses the menu list and, back on the UI thread, fills that
 * same list, refreshes the adapter and jumps to the middle page. The adapter maps each page to an
 * item by taking the position modulo the list size and builds one fragment per page; each fragment
 * loads its picture and opens the store list for that item on tap. Network and parsing errors
 * arrive as messages to a handler that shows a popup.
 */
package com.renrinex.group1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.Config;
import com.galradex.item.RandomMenuItem;
import com.galradex.item.RandomMenuList;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Must run as a child of a TabGroupActivity: the error popup and the fragments' tap handler both
 * cast the parent to that type.
 */
public class RandomMainActivity extends FragmentActivity{
	
	private Context context;
	private CommonData commonData;
	private GoogleAnalyticsManager gam;
	/**
	 * Kept so onDestroy can cancel a request still in flight.
	 */
	private RandomMenuAsyncTask asyncTask;
	private ViewPager pager;
	private ProgressBar progressBar;
	/**
	 * Assigned in the task's onPreExecute, which runs inside execute() in init, so it exists by
	 * the time onPause calls recycle on it.
	 */
	private RandomMenuPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_main);
		context = this;
		commonData = CommonData.getInstance();
		gam = GoogleAnalyticsManager.getInstance();
		init();
	}

	private void init() {
		progressBar = (ProgressBar) findViewById(R.id.random_menu_progress);
		progressBar.setVisibility(View.VISIBLE);

		ImageButton preBtn = (ImageButton) findViewById(R.id.bt_prev);
		ImageButton nextBtn = (ImageButton) findViewById(R.id.bt_next);
		preBtn.setOnClickListener(onClickListener);
		nextBtn.setOnClickListener(onClickListener);

		pager = (ViewPager) findViewById(R.id.random_menu_image_pager);

		asyncTask = new RandomMenuAsyncTask();
		// execute runs onPreExecute on this thread before returning, so the pager has its adapter
		// before its first layout.
		asyncTask.execute(new String[0]);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Both buttons share this listener and are told apart by view id; each moves the pager
			// one page with the default smooth scroll.
			switch (v.getId()) {
			case R.id.bt_prev:
				pager.setCurrentItem(pager.getCurrentItem() - 1);
				break;

			case R.id.bt_next:
				pager.setCurrentItem(pager.getCurrentItem() + 1);
				break;
			}
			
		}
	};

	/**
	 * The String parameter type goes unused by doInBackground; init passes an empty array.
	 */
	private class RandomMenuAsyncTask extends AsyncTask<String, Void, List<RandomMenuItem>>{

		private List<RandomMenuItem> menuList;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The adapter holds this list by reference, so adding to it in onPostExecute is what
			// gives the pager its pages; until then the count is zero and no page is built.
			menuList = new ArrayList<RandomMenuItem>();
			adapter = new RandomMenuPagerAdapter(getSupportFragmentManager(), menuList);
			pager.setAdapter(adapter);
		}

		
		@Override
		protected List<RandomMenuItem> doInBackground(String... params) {
			Network net = new Network(context);
			// Parse errors are reported as messages to exceptionHandler, which shows the matching
			// popup.
			UtilJson<RandomMenuList> json = new UtilJson<RandomMenuList>().setExceptionHandler(exceptionHandler);
			
			String result = net.requestRandomMenu();
			RandomMenuList data = json.fromJson(result, RandomMenuList.class);
			
			// A null parse result leaves the list empty, so the pager shows no pages.
			if(data!=null) {
				// The adapter's list is filled on the UI thread in onPostExecute: a layout pass of
				// the pager in between would find a count it was not told of.
				return data.getMenuList();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(List<RandomMenuItem> data) {
			// Runs only if the task was not cancelled; after onDestroy's cancel(true), AsyncTask
			// calls onCancelled instead, so this never reaches the adapter that was set to null.
			super.onPostExecute(data);
			
			// The spinner is hidden whether or not data arrived.
			progressBar.setVisibility(View.GONE);
			if (data != null) menuList.addAll(data);
			// With 5 items the count becomes 500 and the pager opens at page 250, whose index 250
			// % 5 = 0 is the first item.
			adapter.notifyDataSetChanged();
			// start in the middle so the pager can be swiped in both directions
			pager.setCurrentItem(adapter.getCount() / 2, false);
		}
		
	}

	private class RandomMenuPagerAdapter extends FragmentStatePagerAdapter{
		private List<RandomMenuItem> menuList;
		/**
		 * Weak references let these views be collected although the adapter outlives them; recycle
		 * passes whatever is still reachable to Util.doRecycle.
		 */
		private List<WeakReference<View>> mRecycleList;
		public RandomMenuPagerAdapter(FragmentManager fm, List<RandomMenuItem> menuList) {
			super(fm);
			this.menuList = menuList;
			mRecycleList = new ArrayList<WeakReference<View>>();
		}

		@Override
		public Fragment getItem(int position) {
			// Called only while getCount is above zero, so the list is non-empty and the modulo
			// cannot divide by zero; page 7 with 3 items gives index 1.
			int index = position % menuList.size();
			
			// Every page gets a new fragment sharing the same list; the reduced index, not the
			// page number, selects the item.
			RandomMenuFragment randomMenuFragment = new RandomMenuFragment(index, menuList);
			mRecycleList.add(new WeakReference<View>(randomMenuFragment.getView()));
			return randomMenuFragment;
		}

		@Override
		public int getCount() {
			// keep scrolling whenever user hits next
			return menuList.size() *100;
		}
		
		/**
		 * Called from onPause; clearing afterwards means each stored reference is handed over only
		 * once.
		 */
		public void recycle() {
			for(WeakReference<View> ref : mRecycleList) {
				Util.doRecycle(ref.get());
			}
			mRecycleList.clear();
		}
	}

	// Static and public: the support library's fragment manager refuses a fragment class that it could not recreate.
	public static class RandomMenuFragment extends Fragment{
		/**
		 * Index into menuList, already reduced by the adapter to the range 0 to size minus 1.
		 */
		private int position;
		private ImageView imageView;
		private List<RandomMenuItem> menuList;
		
		/**
		 * This is the constructor the fragment manager uses when recreating; it leaves position at
		 * 0 and menuList null.
		 */
		public RandomMenuFragment() {
		}
		
		public RandomMenuFragment(int position, List<RandomMenuItem> menuList) {
			this.position = position;
			this.menuList = menuList;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			// attachToRoot is false because the pager adds the returned view itself.
			View itemView = inflater.inflate(R.layout.random_main_item, container,false);
			final ProgressBar progressbar= (ProgressBar)itemView.findViewById(R.id.progressBar);
			
			imageView = (ImageView) itemView.findViewById(R.id.image);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), StoreListNew.class);
					intent.putExtra("listType", Config.ListType.WHAT2EAT.typeCode);
					// The store list is filtered by the item's custom code and started inside the
					// tab group as a child activity tagged "ShopList".
					intent.putExtra("categoryCode", menuList.get(position).getCustomCode());
					((TabGroupActivity)getActivity().getParent()).startChildActivity("ShopList", intent);
				}
			});
			
			// The URL is host, path and file joined by slashes, so "h", "p" and "f" give "h/p/f".
			StringBuilder sb = new StringBuilder();
			sb.append(menuList.get(position).getHost()).append("/");
			sb.append(menuList.get(position).getPath()).append("/");
			sb.append(menuList.get(position).getFile());
			
			Util.QLog(Util.LOG_DEBUG,"RandomMenuFragment onCreateView : imgUrl "+sb.toString());
			Util.QLog(Util.LOG_DEBUG,"RandomMenuFragment onCreateView : title "+menuList.get(position).getTitle());
			ImageLoader imageLoader = ImageLoader.getInstance();
			// loadImage is not bound to a view, so the bitmap is set on imageView by hand once
			// loading completes.
			imageLoader.loadImage(sb.toString(), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progressbar.setVisibility(View.VISIBLE);
				}
				@Override
				public void onLoadingFailed(String imageUri, View view,	FailReason failReason) {
				}
				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					progressbar.setVisibility(View.GONE);
					imageView.setImageBitmap(loadedImage);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
			
			return itemView;
		}

		@Override
		public void onPause() {
			super.onPause();
		}
		
		@Override
		public void onResume() {
			super.onResume();
		}
		
		@Override
		public void onDestroy() {
			Util.doRecycle(getView());
			super.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reports a screen view under the class's simple name each time the screen comes to the
		// front.
		gam.sendScreenView(getClass().getSimpleName());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		adapter.recycle();
	}

	@Override
	protected void onDestroy() {

		// Cancelling stops onPostExecute from running; the adapter is dropped only in that case.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			asyncTask.cancel(true);
			adapter = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// When the activity is not finishing the superclass never runs, so the fragment manager's
		// pager fragments are not written to the bundle and none are restored on recreation.
		if(isFinishing()) {
			super.onSaveInstanceState(outState);
		}
	}
	
	/**
	 * 예외사항 처리를 위해 필요
	 */
	private Handler exceptionHandler = new Handler() {
		// Created with no looper argument while the activity is constructed, so it handles
		// messages on the main thread, where a popup can be shown.
		@Override
		public void handleMessage(Message msg) {
			// exception codes sent by the network and json layers
			switch (msg.what) {
			// Three codes share the network message from resources, 11013 carries its own text in
			// msg.obj, and any code not listed is ignored.
			case 11010:
			case 11011:
			case 11012:
				showExceptionNoti(context.getResources().getString(R.string.exception_network));
			break;
			case 11013:
				String outText = (String)msg.obj;
				showExceptionNoti(outText);
			break;
			case 11014:
				showExceptionNoti(context.getResources().getString(R.string.exception_load));
			break;
			}
		}
	};

	/**
	 * 확인 버튼 들어간 공통 팝업호출
	 */
	private void showExceptionNoti(String message) {
		Util.QLog(Util.LOG_ERROR, "Notice : showExceptionNoti");
		// Shown through the parent TabGroupActivity, with the same handler passed along to the
		// popup.
		Util.showNotiPopup(((TabGroupActivity)getParent()), commonData, exceptionHandler,
				null, message, getString(R.string.close), 0);
	}

}

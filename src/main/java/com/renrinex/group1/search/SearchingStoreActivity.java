/*
 * Runs a store search screen: the user types a query, taps a saved history entry or taps a
 * suggested keyword, and startSearching saves the query to a local history database and passes it
 * to the store list helper, which loads results page by page. The helper and the history adapter
 * report back through the shared handler, whose messages start searches, refresh history, show
 * results and focus the input. History and results share one area: history shows while editing,
 * results after a load, and an image when a load returns nothing. Scrolling to the bottom asks the
 * helper for the next page, and mHasRequestedMore keeps that to one request at a time. The history
 * database is opened before the adapters use it and closed only after the adapter's cursor is
 * released.
 */
package com.renrinex.group1.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.Adapter.BDListAdapterNew;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.StoreListUtilNew;
import com.galradex.utils.Util;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.List;

public class SearchingStoreActivity extends Activity {

	private BDApplication appData;

	private CommonData commonData;

	private Context context;

	/**
	 * Set in onDestroy so the handler ignores messages that arrive after the screen is gone.
	 */
	private boolean isFinish = false;

	/**
	 * True for a new search and false while paging; loadDataEnd scrolls back to the top only when
	 * it is true.
	 */
	private boolean isFirstLoadData = true;

	private EditText searchingEditText;
	private ImageButton searchingDeleteBtn;
	private ImageButton searchingBtn;
	private LinearLayout touchInterceptLayout;

	private ListView historyListView;
	private ListView storeListView;

	private View mMoreListFooter;

	private int listType = Config.ListType.SEARCH.typeCode;

	private DBSearchingHistoryAdapter dbSearchingHistoryAdapter;

	private SearchingHistoryListAdapter searchingHistoryListAdapter;

	private StoreListUtilNew storeListUtil;

	private BDListAdapterNew storeListAapter;

	private GoogleAnalyticsManager gam;

	/**
	 * Still null when initLayout builds the list helper, because the intent extra is read
	 * afterwards; the query reaches the helper through doSearch.
	 */
	private String searchTxt;

	private ImageView noDataImageView;

	private LinearLayout mFooter;
	/**
	 * Starts true so no page is requested before the first load ends; it is cleared by
	 * setFooterVisibility when more pages exist, or by onScroll once the user leaves the bottom.
	 */
	private boolean mHasRequestedMore = true;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searching_store_activity);

		context = this;
		appData = (BDApplication) getApplication();
		commonData = CommonData.getInstance();
		gam = GoogleAnalyticsManager.getInstance();

		// Opened before initLayout, because the history adapter and the text watcher query this
		// database.
		dbSearchingHistoryAdapter = new DBSearchingHistoryAdapter(this);
		dbSearchingHistoryAdapter.open();

		initLayout();

		searchTxt = getIntent().getStringExtra("searchTxt");

		// A non-empty extra starts a search at once; setText fires the text watcher first, so
		// history is filtered before the search hides it.
		if (searchTxt != null && searchTxt.length() > 0) {
			searchingEditText.setText(searchTxt);
			startSearching();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		isFinish = true;
		// The cursor is released before the database it reads from is closed.
		searchingHistoryListAdapter.changeCursor(null);
		dbSearchingHistoryAdapter.close();
		super.onDestroy();
	}



	private void initLayout() {
		searchingEditText = (EditText) findViewById(R.id.searching_input_et);
		searchingEditText.setOnClickListener(searchingClickListener);
		searchingEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_DOWN gives one search per Enter press; returning false
				// leaves the key to the EditText's own handling.
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					switch(keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						startSearching();
						break;
					default:
						break;
					}
				}
				return false;
			}
		});

		searchingEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The delete button shows only while there is text, and every change swaps in a
				// history cursor filtered by the new text.
				searchingDeleteBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
				searchingHistoryListAdapter.changeCursor(searchingHistoryListAdapter.runQueryOnBackgroundThread(s));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		touchInterceptLayout = (LinearLayout) findViewById(R.id.searching_intercept_ll);
		touchInterceptLayout.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch that starts outside the focused input hides its caret and the keyboard;
				// returning false lets the touch still reach the views beneath.
				if ((event.getAction() == MotionEvent.ACTION_DOWN) && searchingEditText.isFocused()) {
					Rect outRect = new Rect();
					searchingEditText.getGlobalVisibleRect(outRect);

					if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
						searchingEditText.setCursorVisible(false);
						InputMethodManager imm=(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm.isActive()) {
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}
					}
				}
				return false;
			}
		});

		searchingDeleteBtn = (ImageButton) findViewById(R.id.searching_delete_ib);
		// Hidden until text is typed; the text watcher toggles it from then on.
		searchingDeleteBtn.setVisibility(View.GONE);
		searchingDeleteBtn.setOnClickListener(searchingClickListener);

		searchingBtn = (ImageButton) findViewById(R.id.searching_ib);
		searchingBtn.setOnClickListener(searchingClickListener);

		initLayoutSuggestionKeywrods();


		historyListView = (ListView) findViewById(R.id.searching_history_listview);
		historyListView.setVisibility(View.VISIBLE);

		storeListView = (ListView) findViewById(R.id.searching_result_listview);
		storeListView.setVisibility(View.GONE);

		noDataImageView = (ImageView) findViewById(R.id.searching_nodata_iv);
		noDataImageView.setVisibility(View.GONE);


		// Order matters: the helper must exist before the store adapter, which takes the helper's
		// list data, and the history adapter needs the database opened in onCreate.
		setStoreListUtil();
		setStoreListAdapter();
		setHistoryListAdpater();

		addMoreListFooter();


		// Posted through the handler so focus and keyboard are requested after onCreate has
		// returned.
		handler.sendEmptyMessage(10202);
	}

	private void showKeypad() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchingEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	private void initLayoutSuggestionKeywrods() {
		final List<String> keywords = commonData.suggestionKeywordsList;

		final RelativeLayout suggestionWholeLayout = (RelativeLayout) findViewById(R.id.searching_recommend_layout);
		// The whole suggestion area stays hidden when the keyword list is null or empty.
		suggestionWholeLayout.setVisibility(View.GONE);

		if(keywords != null && keywords.size() > 0) {
			final LinearLayout topLayout = (LinearLayout) findViewById(R.id.searching_suggestion_top_layout);
			final LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.searching_suggestion_bottom_layout);
			topLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);

			suggestionWholeLayout.setVisibility(View.VISIBLE);

			final TextView searchingSuggestionTitle = (TextView) findViewById(R.id.searching_suggestion_title_tv);
			searchingSuggestionTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The title toggles the second row only when that row holds keywords, swapping
					// text colour and arrow to match.
					if(bottomLayout.getChildCount() > 0) {
						if(bottomLayout.getVisibility() == View.VISIBLE) {
							searchingSuggestionTitle.setTextColor(Color.parseColor("#777462"));
							searchingSuggestionTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_searching_recommend_menu_arrow_open, 0);
							bottomLayout.setVisibility(View.GONE);
						} else {
							searchingSuggestionTitle.setTextColor(Color.parseColor("#000000"));
							searchingSuggestionTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_searching_recommend_menu_arrow_closed, 0);
							bottomLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			});

			// Scale factor is density dpi over 320; at 480 dpi it is 1.5, giving a 15 px right
			// margin per keyword.
			float displayRatio = UtilScreen.getDensityDpi((Activity)context) / (float)320;
			final float marginRightPixel = 10 * displayRatio;
			final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, 0, (int)marginRightPixel, 0);

			// Posted so topLayout has been measured and getWidth returns its real width.
			topLayout.post(new Runnable() {
				@Override
				public void run() {
					float remainTopLayoutWidth = topLayout.getWidth();
					float remainBottomLayoutWidth = topLayout.getWidth();

					for(String keyword : keywords) {
						final TextView textView = new TextView(context);
						textView.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
						textView.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
						textView.setGravity(Gravity.CENTER);
						textView.setBackgroundResource(R.drawable.btn_searching_suggestion_bg);
						textView.setSingleLine(true);
						// Caps each keyword at the width estimated for 7 characters; at ratio 1.0
						// that is 2*20 + 7*22 = 194 px, and longer text is ellipsized.
						textView.setMaxWidth((int)calcuTextViewWidth(7));
						textView.setEllipsize(TextUtils.TruncateAt.END);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						textView.setTextColor(Color.parseColor("#000000"));
						textView.setText(keyword);
						textView.setLayoutParams(llp);

						// Greedy placement: a keyword goes on the top row if its estimated width
						// fits the remaining space, otherwise on the bottom row if strictly
						// smaller than what is left there, otherwise it is not added. With a 600
						// px top row at ratio 1.0, a 5-character keyword costs 40 + 110 = 150,
						// leaving 600 - 150 - 10 = 440.
						if(calcuTextViewWidth(keyword.length()) <= remainTopLayoutWidth) {
							topLayout.addView(textView);
							remainTopLayoutWidth = remainTopLayoutWidth - calcuTextViewWidth(keyword.length()) - marginRightPixel;
							Util.QLog(Util.LOG_ERROR,"draw in topLayout marginRightPixel   :    " + marginRightPixel + textView.getText().toString() + "남은 레이아웃 영역   " + remainTopLayoutWidth);
						} else if(calcuTextViewWidth(keyword.length()) < remainBottomLayoutWidth) {
							// Zeroing the top budget after the first spill sends all later
							// keywords to the bottom row, so shorter ones cannot jump back ahead
							// of it.
							remainTopLayoutWidth = 0;
							searchingSuggestionTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_searching_recommend_menu_arrow_open, 0);
							bottomLayout.addView(textView);
							
							remainBottomLayoutWidth = remainBottomLayoutWidth - calcuTextViewWidth(keyword.length()) - marginRightPixel;
							
							Util.QLog(Util.LOG_ERROR,"draw in bottomlayout marginRightPixel   :    " + marginRightPixel +  textView.getText().toString()+ "남은 레이아웃 영역   " + remainBottomLayoutWidth);
						}

						// Tapping a suggestion copies its text into the input and searches at
						// once.
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								searchingEditText.setText(textView.getText().toString());
								startSearching();
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Estimates a keyword's width as twice the padding plus a fixed width per character, both
	 * scaled by dpi/320; at ratio 1.5 and 4 characters: padding 30, so 2*30 + 4*33 = 192 px.
	 */
	private float calcuTextViewWidth(int textLength) {
		float displayRatio = UtilScreen.getDensityDpi((Activity)context) / (float)320;
		float paddingValue = 10 * 2 * displayRatio; // 양값이 pixel값이다.
		float oneWordLengthBaseValue = 11 * 2 * displayRatio;

		float oneLetterWidth = 2 * paddingValue + textLength * oneWordLengthBaseValue;

		return oneLetterWidth;
	}

	private void addMoreListFooter() {
		// The progress row sits inside a wrapper layout, so hiding the wrapper hides the progress
		// while the footer stays attached to the list.
		View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		mMoreListFooter.setBackgroundResource(R.drawable.listitem_xml);
		mFooter.addView(mMoreListFooter);
		mFooter.setVisibility(View.GONE);
		// Paging depends on this scroll listener, which uses mFooter, so the footer must be built
		// first.
		storeListView.setOnScrollListener(onScrollListener);
		storeListView.addFooterView(footerView, null, true);
	}


	private void setStoreListUtil() {
		// getParent must be a TabGroupActivity, or this cast throws ClassCastException; the same
		// holds for the store adapter.
		storeListUtil = new StoreListUtilNew(((TabGroupActivity) getParent()), commonData, appData, handler, listType, 25, searchTxt);
		storeListUtil.setListInit();
	}

	private void setStoreListAdapter() {
		storeListAapter = new BDListAdapterNew(((TabGroupActivity) getParent()), storeListUtil.getListData(), false, listType);
		storeListView.setAdapter(storeListAapter);
	}

	private void setHistoryListAdpater() {
		searchingHistoryListAdapter = new SearchingHistoryListAdapter(this, dbSearchingHistoryAdapter, handler);
		historyListView.setAdapter(searchingHistoryListAdapter);
	}

	private void setFooterVisibility(boolean isMoreListAvailable, List<ShopListDataItem> data) {

		Util.QLog(Util.LOG_DEBUG, "Notice : setFooterVisibility");

		// The footer is hidden after each load; paging is re-armed only when the helper reports
		// more pages.
		mFooter.setVisibility(View.GONE);

		if (isMoreListAvailable) {
			mHasRequestedMore = false;
		}
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// 맨 하단 부분에서만 더보기를 셋팅함.
			if(storeListUtil.isMoreAvailableList() == false){
				return;
			}
			if (mHasRequestedMore == false && storeListUtil.getListData().size() > 0) {
				// totalItemCount includes the footer row; with firstVisibleItem 20,
				// visibleItemCount 6 and total 27, 26 >= 26 starts the next page. The flag is set
				// first so later scroll events during the load do not request again.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if ((lastInScreen >= (totalItemCount -1))) {
					mHasRequestedMore = true;
					mFooter.setVisibility(View.VISIBLE);
					isFirstLoadData = false;
					storeListUtil.doDataLoadStart(storeListUtil.PROGRESS_TYPE_BOTTOM_ANIMATION);
				}
			} else if(mHasRequestedMore == true && mFooter.getVisibility() == View.GONE){
				//로딩 후 스크롤링 다 끝난 경우. (아직 마지막 화면인 경우 더 불러오기 실행해야 하니까..)
				int lastInScreen = firstVisibleItem + visibleItemCount;
				// After a load, scrolling away from the bottom re-arms paging, so returning to the
				// bottom loads the next page.
				if (lastInScreen < (totalItemCount -1)) {
					mHasRequestedMore = false;
				}
			}
		}
	};



	public void startSearching() {
		// Marks a fresh search so loadDataEnd puts the results back at the top.
		isFirstLoadData = true;

		searchingEditText.setCursorVisible(false);

		historyListView.setVisibility(View.GONE);
		storeListView.setVisibility(View.GONE);
		storeListView.setSelection(0);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			Util.QLog(Util.LOG_ERROR,"서치 시작후 키보드 다는거." + imm.isActive());
			imm.hideSoftInputFromWindow(searchingEditText.getWindowToken(), 0);
		}

		searchTxt = searchingEditText.getText().toString();
		// A blank or whitespace-only query shows a notice popup and is neither saved nor searched;
		// both lists stay hidden.
		if (searchTxt.trim().length() < 1) {
			Util.showNotiPopup(getParent(), commonData, null, context.getString(R.string.inform), context.getString(R.string.searching_input_text), context.getString(R.string.confirm), Activity.RESULT_CANCELED);
		} else {
			// The query is saved to history before the helper starts loading.
			dbSearchingHistoryAdapter.insert(searchTxt);

			storeListUtil.doSearch(searchTxt);
		}
	}

	private View.OnClickListener searchingClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.searching_input_et:
				// Tapping the input returns to history mode: the caret shows, results and the
				// no-data image hide, and history is filtered by the current text.
				searchingEditText.setCursorVisible(true);
									
				noDataImageView.setVisibility(View.GONE);
				
				searchingHistoryListAdapter.changeCursor(searchingHistoryListAdapter.runQueryOnBackgroundThread(searchingEditText.getText().toString()));
				historyListView.setVisibility(View.VISIBLE);
				storeListView.setVisibility(View.GONE);
				break;
			case R.id.searching_ib:
				startSearching();

				break;
			case R.id.searching_delete_ib:
				// Clearing the text fires the text watcher, which hides this button and refilters
				// history; the keyboard is shown again for new input.
				searchingEditText.setText("");
				// 지울때도 키패드가 보여지게
				showKeypad();
				break;
			}
		}
	};

	private void loadDataFail() {

		historyListView.setVisibility(View.GONE);
		noDataImageView.setVisibility(View.VISIBLE);
		storeListView.setVisibility(View.GONE);

	}

	private void loadDataEnd() {
		// The helper's loading indicator is dismissed before the lists are switched.
		storeListUtil.dismissLoading();

		historyListView.setVisibility(View.GONE);

		// An empty result list is shown the same way as a failed load.
		if(storeListUtil.getListData().size() == 0) {
			loadDataFail();
		}else{
			storeListAapter.notifyDataSetChanged();
			noDataImageView.setVisibility(View.GONE);

			// 추가 데이터 로드시(스크롤중) 제외
			if(isFirstLoadData) {
				// Only a new search jumps to the top; a page added while scrolling keeps the
				// user's position.
				storeListView.setSelection(0);
			}
			storeListView.setVisibility(View.VISIBLE);
			setFooterVisibility(storeListUtil.isMoreAvailableList(), storeListUtil.getListData());
		}
	}

	/**
	 * Shared with the list helper and the history adapter, which post these messages; all of them
	 * are dropped once isFinish is set.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isFinish) {
				switch (msg.what) {

				case 10200:
					// Sets the input from the message text when one is given, then searches; with
					// null it searches the current text.
					String selectedKeyword = (String)msg.obj;
					if(selectedKeyword != null)
						searchingEditText.setText(selectedKeyword);

					startSearching();
					break;
				case 10201:
					// Refreshes history after a change: filtered by the current text, or the whole
					// history when the input is empty.
					CharSequence s = searchingEditText.getText().toString();

					Cursor changedCursor;
					if (s.length() > 0)
						changedCursor = searchingHistoryListAdapter.runQueryOnBackgroundThread(s);
					else
						changedCursor = dbSearchingHistoryAdapter.fetchAllHistory();
					searchingHistoryListAdapter.changeCursor(changedCursor);
					break;
				case 2:
					// A page load has finished, so results, footer and no-data image are updated.
					loadDataEnd();
					break;
				case 10202:
					// Focuses the input and shows the keyboard, as requested by initLayout.
					searchingEditText.requestFocus();
					showKeypad();
					break;
				}
			}
		}
	};
}

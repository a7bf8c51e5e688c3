/*
 * Shows one store's quick-order basket, read from a local database keyed by the store number, and
 * lets the user change quantities, delete items and place the order. onResume counts the basket
 * rows and either shows the no-shop panel or calls loadData, which rebuilds the list and the total
 * price. Each row button writes to the database and then calls loadData again. The order button
 * checks the minimum price, then sends the order directly or through a login screen. The network
 * reply comes back as message 100 on mHandler, which opens the payment web screen inside the
 * parent TabGroupActivity that this activity must run under.
 */
package com.renrinex.group3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.renrinex.group1.baromoa.BaroMoaActivity;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.database.DBBaroPayment;
import com.galradex.item.baro.BaroSend_Food;
import com.galradex.item.baro.BaroSend_FoodGroup;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilScreen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 바로주문 장바구니
 */
public class Baro_shoppingbox extends Activity implements OnClickListener {

	private ListView 				listView;
	private LinearLayout 			iv_noitem;
	private sbAdapter 				adapter;
	private DBBaroPayment 			mDatabase;
	private Intent 					mIntent;
	/**
	 * Store number from the intent; it is the database key and is parsed with Integer.valueOf when
	 * ordering, so it must be numeric by then.
	 */
	private String 					store_key 		= "";
	private String 					Shop_Ct_Ty_Cd; // 배달타입
	/**
	 * Shared with sbAdapter, which reads it on every call; loadData replaces it with the list the
	 * database returns.
	 */
	private List<BaroSend_Food> 	mList 			= new ArrayList<BaroSend_Food>();
	/**
	 * Basket row count from the database; loadData renders the list only when this is non-zero.
	 */
	private int 					mTotal;
	private BDApplication 			mAppData;
	private UserInfoSharedPreferences mUserInfo;
	private TextView 				tv_total_price;
	/**
	 * Written only by loadData and read by both minimum-price checks.
	 */
	private int 					total_price 	= 0;
	/**
	 * A value of 0 means there is no minimum, because both checks test price_limit != 0 first.
	 */
	private int 					price_limit 	= 0;
	private LinearLayout 			mBtnLayout;
	private LinearLayout 			mNoShop;
	private TextView 				mShopNameView;

	private Shop_info 				mShopInfo;
	private GoogleAnalyticsManager 	gam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_baro_shoppingbox);
		gam 		= GoogleAnalyticsManager.getInstance();
		mAppData 	= (BDApplication) getApplication();
		// getParent is cast to TabGroupActivity here and in several places below, so this screen
		// fails with ClassCastException when it is not hosted in a tab group.
		mUserInfo 	= new UserInfoSharedPreferences((TabGroupActivity) getParent(), 0);
		mIntent 	= getIntent();
		store_key 	= mIntent.getStringExtra("Shop_No");
		Shop_Ct_Ty_Cd = mIntent.getStringExtra("Shop_Ct_Ty_Cd");
		price_limit = mIntent.getIntExtra("Min_Ord_Price", 0);
		mShopInfo 	= (Shop_info) mIntent.getSerializableExtra("shopInfo");
		listView 	= (ListView) findViewById(R.id.listview);
		iv_noitem 	= (LinearLayout) findViewById(R.id.iv_noitem);
		mDatabase 	= new DBBaroPayment(this);
		adapter 	= new sbAdapter(getBaseContext());

		// 하단부
		View v 		= getLayoutInflater().inflate(R.layout.row_baro_sbox_bottom, null, false);
		// The footer row holds the formatted basket total that loadData writes.
		tv_total_price = (TextView) v.findViewById(R.id.tv_total_price);
		// baro_shoppingbox_list_header 셋팅
		setHeader(mIntent.getStringExtra("ShopName"));
		// The header (added in setHeader) and this footer are both attached before setAdapter,
		// which older Android versions require; getView still receives adapter-local positions, so
		// they do not shift row indexes.
		listView.addFooterView(v);
		listView.setAdapter(adapter);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		mBtnLayout = (LinearLayout) findViewById(R.id.baro_shoppingbox_btn_layout);
		ImageButton bt_back = (ImageButton) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(this);
		ImageButton bt_ok = (ImageButton) findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(this);
		ImageButton goShopList = (ImageButton) findViewById(R.id.baro_shopping_go_shoplist);
		goShopList.setOnClickListener(this);

		mNoShop = (LinearLayout) findViewById(R.id.baro_shopping_noShop);

		FrameLayout contentLayout = (FrameLayout) findViewById(R.id.baro_shopping_fl);
		contentLayout.setContentDescription(getString(R.string.common_not_support_mention));
	}

	/**
	 * Builds a header showing the shop name; tapping it opens that shop's menu tab by handing the
	 * intent to the application object and switching to the home tab.
	 */
	private void setHeader(String shopName) {

		View v = getLayoutInflater().inflate(R.layout.baro_shoppingbox_list_header, null);
		mShopNameView = (TextView) v.findViewById(R.id.baro_shoppingbox_shopNm);
		mShopNameView.setText(shopName);
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent((TabGroupActivity) getParent(), StoreDetailTabActivity.class);
				intent.putExtra("ActivityID", "StoreDetailTabActivity");
				intent.putExtra("key", Baro_shoppingbox.this.store_key);
				intent.putExtra("click_position", 0);
				intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
				intent.putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_MENU);

				mAppData.setTab1Intent(intent);
				MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.HOME.index);
			}
		});
		listView.addHeaderView(v);
	}

	/**
	 * 주문하기
	 * 
	 * @param memNo
	 */
	protected void sendOrderFood(String memNo) {
		// The database builds the order JSON for this store and member; the reply is delivered to
		// mHandler.
		JSONObject json = mDatabase.makeJson(Integer.valueOf(store_key), memNo);
		Network_New net = new Network_New((TabGroupActivity) getParent(), mHandler);
		net.setRequestOrderFoodSend(json.toString());

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A non-member order sends the fixed all-zero member number in place of a real one.
		if (resultCode == ActivityResultCode.Login.ResultCode.NONMEMBER_ORDER.code) {
			sendOrderFood("000000000000");
		} else if (resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code) { // 로그인 했다면 주문하기
			sendOrderFood(mUserInfo.getMemNo());
		}
	}

	/**
	 * Message 500 cancels the toast that setToast posts; message 100 carries a String[] whose
	 * index 1 is the order URL.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 500:
				Toast toast = (Toast) msg.obj;
				toast.cancel();
				break;
			case 100:
				Util.QLog(Util.LOG_DEBUG, "total_price : " + total_price + " , price_limit : " + price_limit);
				// The minimum check runs again here because loadData can post message 100
				// directly, without passing through the order button.
				if (price_limit != 0 && price_limit > total_price) {
					setToast();
				} else {
					String[] data = (String[]) msg.obj;
					// A null payload means nothing opens and the user stays on the basket.
					if (data != null) {
						Intent web = new Intent(Baro_shoppingbox.this, Baro_WebAct.class);
						web.putExtra("Shop_No", store_key);
						web.putExtra("orderUrl", data[1]);
						web.putExtra("Shop_Ct_Ty_Cd", Shop_Ct_Ty_Cd);
						web.putExtra("fromSBox", true);
						web.putExtra("shopInfo", mShopInfo);
						((TabGroupActivity) Baro_shoppingbox.this.getParent()).
						startChildActivity("baro_payment", web);
					}
				}
				break;
			}
		}
	};

	/**
	 * Shows a centred custom toast with the minimum amount, for example 12000 formatted with its
	 * won suffix, and cancels it after 1500 ms through message 500.
	 */
	private void setToast() {
		View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
		TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
		tv.setText("해당 업소는 " + UtilFormat.returnAmountFormat(price_limit) + "원 이상부터 주문하실 수 있습니다.");
		Toast toast = new Toast(getBaseContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		mHandler.sendMessageDelayed(Message.obtain(mHandler, 500, toast), 1500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));

		// Recounted on each resume, so edits made on other screens are picked up.
		mTotal = mDatabase.getTotalSize(store_key);

		// 최초메뉴 선택으로 들어온 경우와 아닌경우
		if (mAppData.getBaropayCnt() == 0) {
			// With no quick-pay count and an empty basket, the no-shop panel replaces everything
			// else; otherwise loadData decides between the list and the empty-item view.
			if (mTotal == 0) {
				mNoShop.setVisibility(View.VISIBLE);
				iv_noitem.setVisibility(View.GONE);
				mBtnLayout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			} else {
				mNoShop.setVisibility(View.GONE);
				loadData();
			}
		} else {
			mNoShop.setVisibility(View.GONE);
			loadData();
		}
	}

	private void loadData() {

		if (mTotal != 0) {

			List<BaroSend_Food> data = mDatabase.getBasketData(store_key);
			if (data == null) {
				mList.clear();
			} else {
				// Because the adapter reads mList directly, notifyDataSetChanged below is enough
				// to refresh the rows.
				mList = data;
			}

			iv_noitem.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			mBtnLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();

			// 최종 가격 계산
			int ind = 0;
			// Each item's total is the sum of every option price in all its groups, multiplied by
			// its quantity; for example, groups priced 8000 and 1000+500 at quantity 2 give
			// (8000+1000+500)*2 = 19000. itemNum counts option entries only for the log.
			int itemNum = 0;
			int totalWon = 0;
			while (ind < mList.size()) {
				int temp_won = 0;
				BaroSend_Food item = mList.get(ind);
				for (int i = 0; i < item.food_group.size(); i++) {
					BaroSend_FoodGroup sub = item.food_group.get(i);
					// The loop runs over the length of Price_nm but reads Price_won, so the two
					// arrays are expected to have the same length.
					for (int j = 0; j < sub.Price_nm.length; j++) {
						temp_won += sub.Price_won[j];
						itemNum++;
					}
				}
				totalWon += item.food_num * temp_won;
				ind++;
			}

			// Stored for the minimum-order checks in onClick and mHandler.
			total_price = totalWon; // 전체프라이스 구하기
									// 주문하기 제한처리때문에
			tv_total_price.setText(UtilFormat.returnAmountFormat(String.valueOf(totalWon)) + "원");
			Util.QLog(Util.LOG_DEBUG, "mTotal : " + mTotal + " , itemNum " + itemNum);
		} else {
			iv_noitem.setVisibility(View.VISIBLE);
			mBtnLayout.setVisibility(View.GONE);
			listView.setVisibility(View.INVISIBLE);

		}
		Util.QLog(Util.LOG_DEBUG, "shop_ct ::: " + Shop_Ct_Ty_Cd);

		TextView tv_delivery = (TextView) findViewById(R.id.tv_delivery);
		// The delivery notice shows only for type code "3"; a null code leaves its visibility
		// unchanged.
		if (Shop_Ct_Ty_Cd != null) {
		if(Shop_Ct_Ty_Cd.equalsIgnoreCase("3")) {
			tv_delivery.setVisibility(View.VISIBLE);
		} else {
			tv_delivery.setVisibility(View.GONE);
		}
		}

		// Web_From_Food 로 들어온 경우 넘겨받은 주문 URL 로 결제 화면 이동
		if (mIntent.getBooleanExtra("Web_From_Food", false)) {
			// The extra is removed so the automatic jump to payment happens once rather than on
			// every onResume; index 0 of the posted array is unused.
			mIntent.removeExtra("Web_From_Food");
			mHandler.sendMessage(Message.obtain(mHandler, 100, new String[] { "", mIntent.getStringExtra("orderUrl") }));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores the main tab bar, then closes the basket database.
		MainActivity.TabVisibility(View.VISIBLE);
		mDatabase.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.baro_shopping_go_shoplist:
			// Sends the user to the quick-order shop list on the home tab.
			Intent intent = new Intent((TabGroupActivity) getParent(), BaroMoaActivity.class);
			intent.putExtra("ActivityID", "BaroMoaList");
			mAppData.setTab1Intent(intent);
			MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.HOME.index);
			break;

		case R.id.bt_back:
			// Back opens the store's menu tab, the same way the header tap does.
			Intent storeDetailIntent = new Intent((TabGroupActivity) getParent(), StoreDetailTabActivity.class);
			storeDetailIntent.putExtra("ActivityID", "StoreDetailTabActivity");
			storeDetailIntent.putExtra("key", Baro_shoppingbox.this.store_key);
			storeDetailIntent.putExtra("click_position", 0);
			storeDetailIntent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
			storeDetailIntent.putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_MENU);

			mAppData.setTab1Intent(storeDetailIntent);
			MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.HOME.index);
			
			break;
		case R.id.bt_ok: {
			// 주문하기
			// put kontagent event
			sendKontEvent();
			
			// Below the minimum, only the toast shows and nothing is sent.
			if (price_limit != 0 && price_limit > total_price){
				setToast();
			}else{

				// 로그인 유무 확인후 주문하기
				boolean isLoginCheck = mUserInfo.getLoginState();
				// A logged-in user orders at once; otherwise the login screen is started for a
				// result and onActivityResult sends the order.
				if (isLoginCheck) {
					sendOrderFood(mUserInfo.getMemNo());
				} else {
					Intent loginIntent = new Intent((TabGroupActivity) getParent(), Tab5_user_login.class);
					// 비회원 주문 허용 및 로그인 결과 반환 요청
					loginIntent.putExtra("isNonmemberOrder", true);
					loginIntent.putExtra("isReturnYN", true);
					loginIntent.putExtra("shopInfo", mShopInfo);
					((TabGroupActivity) getParent()).startActivityForResult(loginIntent, ActivityResultCode.Login.REQUEST_CODE);
				}
			}
			break;
		}
		case R.id.bt_cancel:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	private void sendKontEvent() {
		// The event is sent only when shop info came with the intent.
		if(mShopInfo != null) {
			KontagentManager mKontagentManager = new KontagentManager(this);
			mKontagentManager.setShopInfoJsonData(mShopInfo);
			mKontagentManager.setBaroKontEvent(mShopInfo.getCt_Cd());
		}
	}

	/**
	 * The list adapter over mList; each row shows the name, option lines and total, with delete,
	 * minus and plus buttons that write to the database.
	 */
	private class sbAdapter extends BaseAdapter {
		private LayoutInflater vi;
		private Context mContext;

		public sbAdapter(Context context) {
			super();
			mContext = context;
			vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; rows are always read from mList by index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused, so every listener and text below is set again on each call
			// to bind it to the current position.
			if (convertView == null) {
				convertView = vi.inflate(R.layout.row_baro_sbox_item, null);
			}

			// 메뉴명
			TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_title.setText(mList.get(position).food_nm);

			// 메뉴삭제
			ImageButton bt_del = (ImageButton) convertView.findViewById(R.id.bt_del);
			bt_del.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Deletes by list position, assuming database order matches mList, then
					// recounts and reloads so the row count and total stay in sync.
					mDatabase.delete(store_key, position);
					mTotal = mDatabase.getTotalSize(store_key);
					loadData();

				}
			});

			final TextView tv_total = (TextView) convertView.findViewById(R.id.tv_price2);
			final TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);

			// 메뉴
			LinearLayout lay_food_list = (LinearLayout) convertView.findViewById(R.id.lay_food_list);

			setNamePrice(lay_food_list, tv_count, tv_total, mList.get(position));

			ImageButton bt_minus = (ImageButton) convertView.findViewById(R.id.bt_minus);
			ImageButton bt_plus = (ImageButton) convertView.findViewById(R.id.bt_plus);
			bt_minus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Reads the quantity from the tag that setNamePrice stores.
					int num = Integer.valueOf(tv_count.getTag().toString());
					// The quantity never drops below 1; the row must be deleted instead.
					if (num > 1) {
						num--;
						mDatabase.update(store_key, position, num);
						loadData();
					}
				}
			});
			bt_plus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					int num = Integer.valueOf(tv_count.getTag().toString());
					// Increments only from 9 or less, so 10 is the maximum quantity.
					if (num <= 9) {
						num++;
						mDatabase.update(store_key, position, num);
						loadData();
					}
				}
			});

			return convertView;
		}

		/**
		 * Rebuilds a row's option lines, one view per non-empty group with comma-joined option
		 * names and their summed price, and sets the row total and quantity.
		 */
		private void setNamePrice(LinearLayout lay, TextView tv_count, TextView tv_total, BaroSend_Food item) {

			String name;
			int price;
			String won;
			TextView nm;
			TextView pi;
			int textleng;
			int totalWon = 0;

			// Clears option views left over from the previous item bound to a recycled row.
			lay.removeAllViews();

			for (int i = 0; i < item.food_group.size(); i++) {
				BaroSend_FoodGroup sub = item.food_group.get(i);

				if (sub.Price_nm.length > 0) {

					name = "";
					price = 0;

					// Names are joined with commas and no trailing comma, for example
					// "Large,Cheese".
					for (int j = 0; j < sub.Price_nm.length; j++) {
						price += sub.Price_won[j];
						totalWon += sub.Price_won[j];

						if (j == sub.Price_nm.length - 1) {
							name += sub.Price_nm[j];
						} else {
							name += sub.Price_nm[j] + ",";
						}
					}

					View v = vi.inflate(R.layout.row_baro_sbox_item_subname, null);

					// Every group after index 0 gets 20 dp top padding, even if the first group
					// was skipped as empty.
					if (i != 0) {
						v.setPadding(0, UtilScreen.getPxFromDp(mContext, 20), 0, 0);
					}

					nm = (TextView) v.findViewById(R.id.tv_name1);
					pi = (TextView) v.findViewById(R.id.tv_price1);
					// A zero price is hidden with INVISIBLE, so the line keeps its layout space.
					if(price == 0) {
						pi.setVisibility(View.INVISIBLE);
					} else {
						pi.setVisibility(View.VISIBLE);
					}
					
					won = UtilFormat.returnAmountFormat(price) + "원";

					// A group with Def_Price_Yn set shows its base price plainly; any other group
					// is shown as an add-on with "+ ".
					if (sub.Def_Price_Yn) {
						pi.setText(won);
					} else {
						pi.setText("+ " + won);
					}

					// textleng marks where the grey colour starts: for "Size : Large" it is 4+3 =
					// 7, so only "Large" is grey; an empty group name greys the whole text from 0.
					textleng = sub.Grp_nm.length();
					if (!sub.Grp_nm.equalsIgnoreCase("")) {
						nm.setText(sub.Grp_nm + " : " + name);
						textleng += 3;
					} else {
						nm.setText(sub.Grp_nm + name);
					}

					// The cast assumes the TextView keeps its text as a Spannable.
					Spannable span = (Spannable) nm.getText();
					span.setSpan(new ForegroundColorSpan(0xff959595), textleng, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					lay.addView(v);
				}
			}

			// Same per-item rule as loadData: option sum multiplied by quantity.
			totalWon = totalWon * item.food_num;
			tv_total.setText(UtilFormat.returnAmountFormat(String.valueOf(totalWon)) + "원");
			// The quantity is stored as the tag for the minus and plus handlers to read.
			tv_count.setTag(item.food_num);
			tv_count.setText(String.valueOf(item.food_num) + "개");
		}
	}
}

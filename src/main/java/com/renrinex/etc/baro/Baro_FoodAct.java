/*
 * Shows the option-selection screen for one food item: the user picks options per price group,
 * sets a quantity and then either adds the item to a local cart database or sends an order at
 * once. The item arrives in the launching Intent, either as a ready BaroFoodItem or as a server
 * menu entry that convertPriceGroup turns into BaroPriceGroupItem objects. A ListView shows a
 * header (name, image, remark), one row per price group through FoodAdapter, and a footer with
 * quantity and total. Choosing options happens in a popup that is given mHandler; the handler's
 * cases write the choice into mPriceList, refresh the rows and recompute the total through
 * getPrice. mPriceList is the one list shared by the activity, the adapter and the popup.
 */
package com.renrinex.etc.baro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.group3.Baro_shoppingbox;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAdwords;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.database.DBBaroPayment;
import com.galradex.etc.CustPopup;
import com.galradex.item.baro.BaroFoodItem;
import com.galradex.item.baro.BaroPriceGroupItem;
import com.galradex.item.baro.BaroPriceItem;
import com.galradex.json.menu.List_Shop_Food;
import com.galradex.json.menu.List_Shop_Food_Price;
import com.galradex.json.menu.List_Shop_Food_Price_Grp;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network_New;
import com.galradex.popup.ShoppingBoxWarning;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//주문하기 화면
@SuppressWarnings({ "deprecation", "unused" })
public class Baro_FoodAct extends Activity implements OnClickListener{
	
	// Sends a screen view in onResume and a cart event when an item is added.
	private GoogleAnalyticsManager gam;
	// Shop type code; when it is "3" the direct-order button is hidden and the basket button gets
	// another image. It is also forwarded to the cart screen.
	private String Shop_Ct_Ty_Cd;
	
	private ImageLoader imageLoader;
	
	// Wraps the same mPriceList object, so notifyDataSetChanged after a handler update is enough
	// to redraw the rows.
	private FoodAdapter adapter;
	protected UserInfoSharedPreferences mUserInfo;
	// Cart storage, opened in onCreate and closed in onDestroy; both the basket path and the
	// direct-order path insert into it.
	private DBBaroPayment mDatabase;
	private Shop_info mShopInfo; 
	// 수량
	private int mCount = 1;
	// 수량 표시
	private TextView tv_count;
	// 전체 가격
	
	private TextView tv_total; 
	private String mFoodName;
	private String mImageUrl;
	private String mRemarkMsg;
	// Set only when the item arrives as a serialized menu entry; it stays 0 if that number fails
	// to parse and in the BaroFoodItem branch.
	private int mFoodSeq;
	private CommonData mCommon;
	// Row highlighted while its option popup is open; the DIALOG_DISMISS case restores its normal
	// background.
	private View SelectView = null;
	
	// Shop number; sendOrderFood parses it with Integer.valueOf, and the basket path compares it
	// with the shop of the last cart row.
	private String store_key = "";
	private String mShopName; 
	// Written by getPrice as a side effect each time the total is computed.
	private int total_price = 0;
	private int Min_Ord_Price = 0;
	private BaroFoodItem mItem;
	
	// One entry per option group. Radio groups keep the chosen entry index in SelectPrice; the
	// other groups keep one flag per entry in SelectCheckPrice.
	private List<BaroPriceGroupItem> mPriceList;
	
	// Defaults to true; when false the image frame is hidden even if there is an image URL.
	private boolean showInfoDetail;
	
	// Set in onDestroy so that messages reaching mHandler later (popup or network results, the
	// delayed toast cancel) are ignored.
	private boolean mIsDestroyed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_barofood);
		gam = GoogleAnalyticsManager.getInstance();
		
		Intent intent = getIntent();
		
		mCommon = CommonData.getInstance();
		
		// Clears the shared popup reference; setSelectItem only opens a popup while it is null, so
		// it acts as a one-popup-at-a-time guard.
		mCommon.Custdialog = null;	
		
		// Runs as a child inside a TabGroupActivity; this cast and the later ones on getParent()
		// depend on that.
		mUserInfo = new UserInfoSharedPreferences((TabGroupActivity) getParent(), 0);
		
		//DB개체선언
		mDatabase = new DBBaroPayment(getBaseContext());
		
		//주문내역 아이템
		mItem = (BaroFoodItem) intent.getParcelableExtra("food_data");
		
		// No parcelled item means the serialized menu entry must be present, because its fields
		// are read without a null check.
		if ( mItem == null ) {
			
			List_Shop_Food foodItem = (List_Shop_Food) intent.getSerializableExtra("food_item");
			
			mFoodName = foodItem.getFood_Nm();
			mImageUrl = foodItem.getImg_Url();
			mRemarkMsg = foodItem.getRemark();
			mFoodSeq = 0;
			
			try {
				mFoodSeq = Integer.parseInt(foodItem.getShop_Food_Seq());
			} catch(Exception e) {}
			
			List<BaroPriceGroupItem> priceList = new ArrayList<BaroPriceGroupItem>();
			// Each server price group becomes a BaroPriceGroupItem with its radio or checkbox mode
			// and default selection state.
			for(List_Shop_Food_Price_Grp item : foodItem.getList_Shop_Food_Price_Grp()) {
				priceList.add(convertPriceGroup(item));
			}
			mPriceList = priceList;
			
		} else {
			
			mFoodName = mItem.Food_Nm;			
			mImageUrl = mItem.Img_Url;
			mRemarkMsg = mItem.Remark;
			mPriceList = mItem.price_group;
		}
		
		// 상점코드
		store_key = intent.getStringExtra("Shop_No"); 
		mShopName = intent.getStringExtra("ShopName");
		//타입코드 추가
		Shop_Ct_Ty_Cd = intent.getStringExtra("Shop_Ct_Ty_Cd");
		Min_Ord_Price = intent.getIntExtra("Min_Ord_Price", 0);
		showInfoDetail = intent.getBooleanExtra("showInfoDetail", true);
		mShopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
		
		//상단 메뉴명, 메뉴설명 정보 
		View v_top = getLayoutInflater().inflate(R.layout.row_baro_option_top,  null, false);
		v_top.setOnClickListener(this);
		
		TextView store_name = (TextView) v_top.findViewById(R.id.store_name);
		store_name.setText(mFoodName);
		
		ImageView iv_image1 = (ImageView) v_top.findViewById(R.id.iv_image1);
		imageLoader = ImageLoader.getInstance();
		
		FrameLayout lay_frame = (FrameLayout) v_top.findViewById(R.id.lay_frame);
		final ImageView iv_image_border = (ImageView) v_top.findViewById(R.id.iv_image_border);
		
		// The image is loaded only for a non-empty URL with details enabled; otherwise the whole
		// frame is removed from the layout.
		if (!mImageUrl.equalsIgnoreCase("") && showInfoDetail) {
			
			imageLoader.displayImage(mImageUrl, iv_image1, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {}
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					
					if(bitmap != null) {
						
						int width, height;
						// Target width is half the screen width. Both branches scale the bitmap to
						// that width and keep its aspect ratio: on a 1080 px screen the target is
						// 540, so 300x200 becomes 540x360 (factor 1.8) and 800x600 becomes 540x405
						// (divided by about 1.48).
						int getWidth = UtilScreen.getScreenWidth(Baro_FoodAct.this.getParent()) / 2;
						
						// 이미지 너비를 화면의 1/2로 맞춤
						
						if (getWidth > bitmap.getWidth()) {
							float div = (float)getWidth/(float)bitmap.getWidth(); 
							width = (int)(bitmap.getWidth() * div);
							height = (int)(bitmap.getHeight() * div);
							
						} else {
							float div = (float)bitmap.getWidth()/(float)getWidth;
							width = (int)((float)bitmap.getWidth() / div);
							height = (int)((float)bitmap.getHeight() / div);
						}
						
						// The image, its frame and the border are sized or shown only after a
						// bitmap arrives, so a failed load leaves the default layout.
						iv_image1.setLayoutParams(new FrameLayout.LayoutParams(width, height));
						iv_image_border.setVisibility(View.VISIBLE);
						lay_frame.setLayoutParams(new LinearLayout.LayoutParams(width, height));
					}
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {}
				
			});
		} else {
			
			lay_frame.setVisibility(View.GONE);
		}
		
		
		TextView tv_con = (TextView) v_top.findViewById(R.id.tv_con);
		tv_con.setText(mRemarkMsg);
		
		
		ListView listView = (ListView) findViewById(R.id.listview);
		// The adapter is handed the same list that the handler later updates in place.
		adapter = new FoodAdapter(mPriceList, getBaseContext());

		//하단 수량, 총가격 정보
		View v = getLayoutInflater().inflate(R.layout.row_baro_option_bottom,  null, false);
		
		
		ImageButton bt_plus = (ImageButton) v.findViewById(R.id.bt_plus);
		ImageButton bt_minus = (ImageButton) v.findViewById(R.id.bt_minus);
		ImageButton bt_cancel = (ImageButton) findViewById(R.id.bt_cancel);
		ImageButton bt_basket = (ImageButton) findViewById(R.id.bt_basket);
		ImageButton bt_baro = (ImageButton) findViewById(R.id.bt_baro);
		
		
		bt_plus.setOnClickListener(this);
		bt_minus.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		bt_basket.setOnClickListener(this);
		bt_baro.setOnClickListener(this);
		
		//주문 타입 코드가 3일때 자바로버튼 없앰 장바구니 버튼 이미지변경()
		if(Shop_Ct_Ty_Cd != null && Shop_Ct_Ty_Cd.equalsIgnoreCase("3")){
			bt_baro.setVisibility(View.GONE);
			bt_basket.setBackgroundResource(R.drawable.baro_btn_addtocart_help);
		}
		
		tv_count = (TextView) v.findViewById(R.id.tv_count);
		tv_total = (TextView) v.findViewById(R.id.tv_total);
		// Starting total with a count of 1 and the default selections (first entry of each radio
		// group, nothing checked elsewhere).
		tv_total.setText(getPrice());

		// Header and footer are added before setAdapter, which older Android versions require for
		// addHeaderView.
		listView.addHeaderView(v_top);
		listView.addFooterView(v);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		// Hides the tab bar while this screen is in front; handler case 2002 turns it back on.
		MainActivity.TabVisibility(View.GONE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set first so pending handler messages are dropped from here on.
		mIsDestroyed = true;
		
		// 옵션 선택값 초기화
		if ( mPriceList.size() > 0 ) {
			for ( int i = 0 ; i < mPriceList.size() ; i++ ) {
				
				mPriceList.get(i).SelectPrice = 0;
				
				boolean[] initbool = new boolean[mPriceList.get(i).price.size()];
				mPriceList.get(i).SelectCheckPrice = initbool;
				mPriceList.get(i).isSelBt = false;
			}
		}
		
		// Closes the cart database and any open warning dialog so its window does not outlive the
		// activity.
		mDatabase.close();
		dismissShoppingBoxWarningPopup();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result codes come from the login screen started from the direct-order button.
		if ( resultCode == ActivityResultCode.Login.ResultCode.NONMEMBER_ORDER.code ) {
			
			// Non-member order: sends with a fixed literal member number instead of a stored one.
			sendOrderFood("000000000000");
		
		} else if ( resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code ) {
			
			sendOrderFood(mUserInfo.getMemNo());
		}
	}
	
	// 가격 설정하는 곳
	private String getPrice() {
		// Sums the chosen prices of every group, multiplies by the quantity and formats the
		// amount. Example: a radio group with prices "8000","9000" and SelectPrice 1 gives 9000, a
		// checkbox group with "500","1000" both checked adds 1500, so cal is 10500; with mCount 2
		// the total is 21000. Each Food_Price string must parse as an int.
		int cal = 0;
		
		for (int i = 0; i < mPriceList.size(); i++) {
			
			BaroPriceGroupItem temp = mPriceList.get(i);
			if (temp.isRadio) {
				int select = temp.SelectPrice;
				
				// A radio group with no entries adds nothing instead of indexing an empty list.
				if (temp.price.size() > 0) {
					// 가격을 지정해주는 곳
					int value = Integer.valueOf(temp.price.get(select).Food_Price);
					cal += value;
				}
				
			} else {
				boolean[] select = temp.SelectCheckPrice;
				for (int j = 0; j < select.length; j++) {
					if (select[j]) {
						// 가격을 지정해주는 곳
						int value = Integer.valueOf(temp.price.get(j).Food_Price);
						
						cal += value;
					}
				}
				
			}
		}
        
		// 수량을 곱한 총 금액
		total_price = mCount * cal;
		
		String pri = UtilFormat.returnAmountFormat(String.valueOf(total_price));
		return pri + "원";
	}
	
	// Sends an analytics event built from the shop info; mShopInfo must be non-null here.
	private void sendKontEvent(){
		
		KontagentManager mKontagentManager = new KontagentManager(this);
		mKontagentManager.setShopInfoJsonData(mShopInfo);
		mKontagentManager.setBaroKontEvent(mShopInfo.getCt_Cd());
	}
	
	// Builds the Intent for the cart screen and hands it to the application object through
	// setTab3Intent instead of starting it. A non-null orderUrl marks the direct-order flow and is
	// passed along with it.
	private void makeIntent(String orderUrl) {
		
		Intent i = new Intent(this, Baro_shoppingbox.class); 
				
		i.putExtra("Shop_No", store_key); 		// 상점번호
		i.putExtra("ShopName", mShopName); 		// 상점이름
		i.putExtra("Shop_Ct_Ty_Cd", Shop_Ct_Ty_Cd); // 타입코드
		i.putExtra("Min_Ord_Price", Min_Ord_Price); // 최소가격
		i.putExtra("shopInfo", mShopInfo);
		
		if(orderUrl != null) {
			i.putExtra("Web_From_Food", true);
			i.putExtra("orderUrl", orderUrl);
		}
		
		BDApplication appData = (BDApplication) getApplication();
		appData.setTab3Intent(i);			
	}
	
	// 장바구니 아이템 추가 하는 곳
	private void insertFood() {
		
		//장바구니 데이터 SQLite DB에 Insert
		mDatabase.insert(store_key, mFoodName, mFoodSeq, mCount, mPriceList);
		
		//장바구니 탭 인텐트 설정
		makeIntent(null);
		// Leaves this screen before the confirmation toast is shown; the toast uses the
		// application context, so it does not depend on this activity.
		onBackPressed();
		
		//장바구니 담겼다 메시지
		View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
		
		TextView tv = (TextView)layout.findViewById(R.id.tv_name1);
		tv.setText("장바구니에 주문이 담겼습니다.");
			
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.BOTTOM, 0, UtilScreen.getPxFromDp(getParent(), 80));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
	// Inserts the current item first so that makeJson includes it in the JSON for this shop's
	// cart, then sends that JSON; the network result is posted to mHandler.
	protected void sendOrderFood(String memNo) {
		
		mDatabase.insert(store_key, mFoodName, mFoodSeq, mCount, mPriceList);
		
		JSONObject json = mDatabase.makeJson(Integer.valueOf(store_key),  memNo);						
		Network_New net = new Network_New((TabGroupActivity) getParent(), mHandler);
		net.setRequestOrderFoodSend(json.toString());
	}
	
	// 주문 리스트
	private class FoodAdapter extends BaseAdapter{

		/**
		 * Context used only to get a LayoutInflater for new rows.
		 */
		private Context mContext = null;

		private List<BaroPriceGroupItem> mList = null;

		
		/**
		 * Keeps the caller's list reference rather than a copy.
		 */
		public FoodAdapter(List<BaroPriceGroupItem> price_group, Context context) {
			mList  = price_group;
			mContext = context;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public BaroPriceGroupItem getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Reuses a recycled row when one is given; every view on it is reset below, because
			// rows move between groups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_baro_option_item, null);
			}

			final BaroPriceGroupItem data = getItem(position);
			
			TextView tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
			tv_name1.setText(data.shop_Food_Price_Grp_Nm);

			TextView tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
			
			TextView tv_price1 = (TextView) convertView.findViewById(R.id.tv_price1);
				
			// Checkbox group: joins the checked entry names and sums their prices. For checked
			// "Cheese" and "Bacon" the label is "Cheese,Bacon" once the trailing comma is cut.
			if (!data.isRadio) {
				
				String priceNames = "";
				int price = 0;
				
				for (int cp = 0; cp < data.SelectCheckPrice.length; cp++) {
					if (data.SelectCheckPrice[cp] == true) {
						priceNames += data.price.get(cp).Food_Price_Nm + ",";
						price += Integer.valueOf(data.price.get(cp).Food_Price); 
					}
				}
				if ( priceNames.equalsIgnoreCase("") ) {
					tv_name2.setVisibility(View.GONE);
				} else {
					tv_name2.setVisibility(View.VISIBLE);
					tv_name2.setText(priceNames.substring(0, priceNames.length() - 1));
				}
				
				if ( price > 0 ) {
					priceNames.substring(0, priceNames.length() - 1);
					tv_price1.setText("+ " + UtilFormat.returnAmountFormat(price) + "원");
					tv_price1.setVisibility(View.VISIBLE);
					
				} else {
					tv_price1.setText("");
					tv_price1.setVisibility(View.GONE);
				}
				
				
			} else {
				
				// Radio group: shows the name and price of the entry at SelectPrice.
				String name = ""; 
				int price = 0;
				
				if (data.price.size() > 0) {
										
					name = data.price.get(data.SelectPrice).Food_Price_Nm;
					price = Integer.valueOf(data.price.get(data.SelectPrice).Food_Price);
				}
					
				if (name.equalsIgnoreCase("")) {
					tv_name2.setVisibility(View.GONE);
				} else {
					tv_name2.setVisibility(View.VISIBLE);
					tv_name2.setText(name);
					tv_name2.setText(data.price.get(data.SelectPrice).Food_Price_Nm);
				}
				
				
				if ( price > 0 ) {
						
					tv_price1.setVisibility(View.VISIBLE);
					
					// The first group's price is shown as a plain amount; later groups show theirs
					// with a leading plus as an add-on.
					if ( position == 0) {
						
						tv_price1.setText(UtilFormat.returnAmountFormat(price) + "원");
					} else {
						tv_price1.setText("+ " + UtilFormat.returnAmountFormat(price) + "원");
					}
					
				} else {
					tv_price1.setVisibility(View.GONE);
				}
			}

			TextView tv_mustopt = (TextView) convertView.findViewById(R.id.tv_mustopt);
			
			ImageButton bt_edit = (ImageButton) convertView.findViewById(R.id.bt_edit);
			
			// Required radio groups always show the edit image; for the other groups the image
			// depends on isSelBt.
			if (data.isMustOpt) { // 필수로 선택해야함
				
				tv_mustopt.setVisibility(View.VISIBLE);
				
				if (data.isRadio) {
					bt_edit.setBackgroundResource(R.drawable.baro_btn_edit);
					
				} else {
					if(data.isSelBt){ // 선택 함
						bt_edit.setBackgroundResource(R.drawable.baro_btn_edit);
					} else { // 선택 안함
						bt_edit.setBackgroundResource(R.drawable.baro_btn_select);
					}
				}
				
			} else { // 필수 아님
				tv_mustopt.setVisibility(View.GONE);
				
				if(data.isSelBt){ // 선택 함
					bt_edit.setBackgroundResource(R.drawable.baro_btn_edit);
					
				} else { // 선택 안함
					bt_edit.setBackgroundResource(R.drawable.baro_btn_select);
				}
			}
			
			// 기본 가격이 있는 필수 옵션은 필수 표시 숨김
			if ( data.Def_Price_Yn && data.price.size() < 2 && data.isMustOpt ) {
				tv_mustopt.setVisibility(View.GONE);
				
			}
			
			// 필수 옵션이고 아이템이 하나일 경우
			if ( data.price.size() == 1 && data.isMustOpt ) {
				
				bt_edit.setVisibility(View.GONE);
				tv_mustopt.setVisibility(View.GONE);
				
				if ( data.price.get(0).Food_Price_Nm.equalsIgnoreCase("")) {
					tv_name2.setVisibility(View.GONE);
				} else {
					tv_name2.setVisibility(View.VISIBLE);
					tv_name2.setText(data.price.get(0).Food_Price_Nm);
				}
				
			} else {
				
				bt_edit.setVisibility(View.VISIBLE);
			}
			
			// Final copy of the row so the click listeners can pass it to setSelectItem.
			final View tempView = convertView;
			// 필수 옵션이고 아이템이 하나면 아무 일도 안함
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row click does nothing for a single-entry required group; the edit
					// button has no such check, but it is hidden in that case.
					if ( data.price.size() != 1 || !data.isMustOpt ) {
						setSelectItem(position, tempView);
					}
				}
			});
			
			bt_edit.setOnClickListener(new OnClickListener() {	
				@Override	public void onClick(View v) { setSelectItem(position, tempView);	}
			});
			
			return convertView;
		}
		
		private void setSelectItem(final int position, View v) {
			// Opens a popup only when none is open. mHandler is passed to the popup; its 180, 181
			// and DIALOG_DISMISS cases are where choices are stored and the guard is cleared
			// again.
			if (mCommon.Custdialog == null) {
				
				SelectView = v;
			    SelectView.setBackgroundResource(R.drawable.list_item_bg_on); 
			    
				new CustPopup.createFoodPrice((TabGroupActivity)getParent(), mHandler, mCommon, mList, position).create().show();
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bt_minus :
			// Quantity never goes below 1.
			if (mCount > 1) {// 갯수를 줄이는 곳
				
				mCount --;
				
				tv_count.setText(mCount +"개");
				// The tag holds the count as an Integer next to the shown text.
				tv_count.setTag(mCount);
				
				tv_total.setText(getPrice());
			}
			break;
			
		case R.id.bt_plus :
			// Increments only while the count is 9 or less, so the highest count is 10.
			if (mCount <= 9) {// 갯수를 늘리는 곳
			
				mCount ++;

				tv_count.setText(mCount +"개");
				tv_count.setTag(mCount);
				
				tv_total.setText(getPrice());
			}
			break;
			
		case R.id.bt_cancel :
			onBackPressed();
			break;
		
		case R.id.bt_basket :
		case R.id.bt_baro :
			// Only required multi-select groups are checked; radio groups always have an index
			// chosen. For each such group the flag and group name are set, then the flag is
			// cleared if any entry is checked.
			boolean isNotGoto = false;
			String tempCheck = "";
			
			if (mPriceList.size() > 0) {
				for (int i = 0; i < mPriceList.size(); i++) {
					
					BaroPriceGroupItem data =  mPriceList.get(i);
					
					Util.QLog(Util.LOG_DEBUG, "i : " + i + " , sel : " + data.isSelBt + " , " + data.isMustOpt + " , radio : " + data.isRadio);
					
					if (!data.isRadio) { 	// 다중 선택인 경우
						
						if (data.isMustOpt) { 	// 필수 선택 사항인 경우
							
							isNotGoto = true;
							
							tempCheck = data.shop_Food_Price_Grp_Nm;
							
							if ( data.SelectCheckPrice != null ) {
								for ( int j = 0 ; j < data.SelectCheckPrice.length ; j++ ) {
									
									if ( data.SelectCheckPrice[j] ) {
										Util.QLog(Util.LOG_INFO, "data.SelectCheckPrice[j] " + data.SelectCheckPrice[j]);
										isNotGoto = false;
										break;
									}
								}
							}
						}
					}
				}
			}

			// Names the required group in a centered toast.
			if ( isNotGoto ) {
				
				View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
				
				TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
				tv.setText(tempCheck+"은 필수선택입니다.");
					
				Toast toast = new Toast(getBaseContext());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				
				if ( mHandler != null ) {
					// Case 500 of the handler cancels this toast after 300 ms.
					mHandler.sendMessageDelayed(Message.obtain(mHandler, 500, toast), 300);
				}
				
			} else {
				
				if (v.getId() == R.id.bt_basket) { 
					
					//현재 장바구니 상점 비교
					Util.QLog(Util.LOG_DEBUG, "mItem.price_group : " + mFoodName);
					
					// The cart is compared with the last stored row, whose column 1 is read as its
					// shop number. A different shop shows a warning popup, and the break leaves
					// the switch without adding; the popup's onAdd can still add the item.
					Cursor lastItem = mDatabase.getLastItem();
					
					if ( lastItem != null ) {
						
						String lastItemShopNo = null;
						
						if ( lastItem.moveToFirst() ) {
							lastItemShopNo = lastItem.getString(1);
						}
						
						lastItem.close();
						
						if ( lastItemShopNo != null 
								&& !lastItemShopNo.equals(store_key) ) {
							
							showShoppingBoxWarningPopup();
							break;
						}
					}
					
					insertFood();
							
					// GoogleAdwords 전환(카트)추가 이벤트 
					GoogleAdwords googleAdwords = GoogleAdwords.getInstatnce(this);
					// getPrice is called again and returns the same total, since the count and
					// selections did not change.
					googleAdwords.sendConversionReport(GoogleAdwords.ConversionTypeEnum.ADD_TO_CART, getPrice());

					gam.sendScreenViewAndClickEvent(this.getClass().getSimpleName(), "Cart", "Add", getPrice(), 0);
					
				} else if (v.getId() == R.id.bt_baro) { 
					
					
					//kontagent
					sendKontEvent();
					
					// Not logged in: the login screen is started through the parent with the
					// non-member option, and the outcome comes back to onActivityResult.
					if (!mUserInfo.getLoginState()) { // 비로그인시

						// 로그인화면 가서 회원이냐 비회원이냐 확인한 후 넘어간다.
						Intent intent = new Intent((TabGroupActivity) getParent(), Tab5_user_login.class);
						intent.putExtra("isNonmemberOrder", true);
						intent.putExtra("shopInfo", mShopInfo);
						intent.putExtra("isReturnYN", true);
						
						((TabGroupActivity) getParent())
							.startActivityForResult(intent, ActivityResultCode.Login.REQUEST_CODE);
					
					} else {

						sendOrderFood(mUserInfo.getMemNo());
					}
				}
			}
	
			break;
			
		}
	}	

	// Maps one server price group. minSel above 0 makes the group required; it is multi-select
	// when maxSel exceeds minSel, or when minSel is above 1 and maxSel is at least minSel.
	// Examples: min 1, max 1 gives a required radio group; min 0, max 3 an optional checkbox
	// group; min 2, max 2 a required checkbox group.
	private BaroPriceGroupItem convertPriceGroup(List_Shop_Food_Price_Grp groupItem) {
		
		int minSel = 0;
		int maxSel = 0;
		boolean isMustOpt = false;
		boolean isRadio = true;
		int food_group_seq = 0;
		
		// One failed parse skips the rest of this block, so later values stay 0; all zeros give an
		// optional radio group.
		try {
			minSel = Integer.parseInt(groupItem.getMin_Sel());
			maxSel = Integer.parseInt(groupItem.getMax_Sel());
			food_group_seq = Integer.parseInt(groupItem.getShop_Food_Price_Grp_Seq());
		} catch(Exception e) {}
		
		
		if ( minSel > 0 ) {
			isMustOpt = true;
		}
		
		if ( maxSel > minSel || minSel > 1 && maxSel >= minSel ) {
			isRadio = false;
		}
		
		List<BaroPriceItem> price = new ArrayList<BaroPriceItem>();
		List<List_Shop_Food_Price> priceList = groupItem.getList_Shop_Food_Price();
		boolean[] SelectCheckPrice = null;
		
		if ( ! isRadio ) {
			// Only checkbox groups get a flag array, one per entry and all false; radio groups
			// pass null.
			SelectCheckPrice = new boolean[priceList.size()]; 
		}
		
		for ( int h = 0 ; h < priceList.size() ; h++ ) {
		
			if ( ! isRadio ) {
				SelectCheckPrice[h] = false;
			}
			
			long Shop_Food_Price_Seq = 0;
			String Food_Price_Nm = priceList.get(h).getFood_Price_Nm();
			String Food_Price = priceList.get(h).getFood_Price();
			
			try { 
				// An unparsable entry number is stored as 0.
				Shop_Food_Price_Seq = Long.parseLong(priceList.get(h).getShop_Food_Price_Seq());
			} catch(Exception e ) {}
			
			price.add(new BaroPriceItem(Shop_Food_Price_Seq, Food_Price_Nm, Food_Price));
		}
	
		BaroPriceGroupItem newItem = new BaroPriceGroupItem(
				food_group_seq,
				groupItem.getShop_Food_Price_Grp_Nm(), 
				minSel, 
				maxSel,
				groupItem.getDef_Price_Yn(), 
				price, isRadio, isMustOpt, SelectCheckPrice);
		
		return newItem;
	}
	
	private void showShoppingBoxWarningPopup() {
		// Closes any earlier warning first so at most one is shown.
		dismissShoppingBoxWarningPopup();
		
		mShoppingBoxWarningPopup = new ShoppingBoxWarning(getParent(), onShoppingBoxListener);
		mShoppingBoxWarningPopup.show();
	}
	
	private void dismissShoppingBoxWarningPopup() {
		
		if ( mShoppingBoxWarningPopup != null ) {
			
			if ( mShoppingBoxWarningPopup.isShowing() ) {
				mShoppingBoxWarningPopup.dismiss();
			}
		}
		
		// Cleared in every case so the next show starts fresh.
		mShoppingBoxWarningPopup = null;
	}
	
	// Confirming the warning adds the item to the cart anyway.
	ShoppingBoxWarning.OnShoppingBoxListener onShoppingBoxListener = new ShoppingBoxWarning.OnShoppingBoxListener() {
		@Override
		public void onAdd() {
			insertFood();
		}
	};
	
	// Warning dialog created in showShoppingBoxWarningPopup; null whenever none is open.
	private Dialog mShoppingBoxWarningPopup ;
	
	// Created on the UI thread, so its cases run there and may touch views directly.
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			// Skips every message once onDestroy has run.
			if ( !mIsDestroyed ) {
				int what = msg.what;
				switch(what ){
				
				case 8:
					
					// Case 8 closes this screen.
					onBackPressed();
					
					break;
					
				case 100 :
					
					// The order result is expected as a String array whose second element is
					// passed on as the order URL.
					String[] data = (String[]) msg.obj;
					
					if ( data != null) {
						
						makeIntent(data[1]);
						// Closes this screen, then switches the main tab host to the cart tab.
						finish();
						
						MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.CART.index); // 장바구니 탭 이동
						
					}
					
					break;
					
				case Util.DIALOG_DISMISS: // 팝업 닫힘
					
					// Clears the popup guard so setSelectItem can open another popup, and removes
					// the row highlight.
					mCommon.Custdialog = null;
					
					if (SelectView != null) {
						SelectView.setBackgroundResource(R.drawable.list_item_bg);
					}
					
					break;
					
				case 180 : 
					
				    // Radio choice: arg1 is the group index and arg2 the chosen entry; rows and
				    // total are refreshed.
				    mPriceList.get(msg.arg1).SelectPrice = msg.arg2;
				    adapter.notifyDataSetChanged();
				    tv_total.setText(getPrice());
				    
					break;
					
				case 181 : 

					// Checkbox choice: the whole flag array for group arg1 is replaced by the one
					// in obj.
					mPriceList.get(msg.arg1).SelectCheckPrice = (boolean[]) msg.obj;
					adapter.notifyDataSetChanged();
					tv_total.setText(getPrice());
					
					break;
				
				case 2002:
				
					// Opens the login screen inside the tab group and shows the tab bar again.
					Intent userlogin = new Intent((TabGroupActivity) getParent(), Tab5_user_login.class);
					((TabGroupActivity) getParent()).startChildActivity("user_login", userlogin);
					MainActivity.TabVisibility(View.VISIBLE); //탭 바 켜주는 곳
					
					break;
				
				case 500 :
					
					(( Toast) msg.obj).cancel();
					break;
					
				}
			}
		}
	};
}

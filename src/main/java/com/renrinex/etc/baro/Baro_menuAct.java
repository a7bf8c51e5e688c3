/*
 * Shows one menu item's detail: a header with the food name, an optional picture scaled to half
 * the screen width and the remark text, above a list of its price groups. The data comes either as
 * a ready BaroFoodItem under "food_data" or, when that is absent, as a serialized List_Shop_Food
 * under "food_item". In that second case convertPriceGroup turns each group into a
 * BaroPriceGroupItem, deriving the radio and required flags from the minimum and maximum selection
 * counts. MenuAdapter builds each group row with one sub-row per price and decides where prices,
 * selection hints and separators appear. Only the back button acts on clicks.
 */
package com.renrinex.etc.baro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.item.baro.BaroFoodItem;
import com.galradex.item.baro.BaroPriceGroupItem;
import com.galradex.item.baro.BaroPriceItem;
import com.galradex.json.menu.List_Shop_Food;
import com.galradex.json.menu.List_Shop_Food_Price;
import com.galradex.json.menu.List_Shop_Food_Price_Grp;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilScreen;

import java.util.ArrayList;
import java.util.List;

public class Baro_menuAct extends Activity implements View.OnClickListener {
	private ImageLoader imageLoader;
	private String mFoodName, mImageUrl, mRemarkMsg;
	private List<BaroPriceGroupItem> mPriceList;
	private BaroFoodItem mItem;
	private GoogleAnalyticsManager gam;
	private boolean showInfoDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_baromenu);

		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));

		Intent intent = getIntent();
		// food_data takes precedence; food_item is read only when food_data is missing, and in
		// that case it must be present.
		mItem = (BaroFoodItem) intent.getParcelableExtra("food_data");
		if (mItem == null) {

			// food_data가 없으면 List_Shop_Food 구조체를 받아서 변환한다.
			List_Shop_Food foodItem = (List_Shop_Food) intent
					.getSerializableExtra("food_item");

			mFoodName = foodItem.getFood_Nm();
			mImageUrl = foodItem.getImg_Url();
			mRemarkMsg = foodItem.getRemark();

			List<BaroPriceGroupItem> priceList = new ArrayList<BaroPriceGroupItem>();
			List<List_Shop_Food_Price_Grp> list = foodItem
					.getList_Shop_Food_Price_Grp();

			// Groups keep their received order, with one converted item per group.
			for (List_Shop_Food_Price_Grp item : list) {
				priceList.add(convertPriceGroup(item));
			}

			mPriceList = priceList;

		} else {

			mFoodName = mItem.Food_Nm;
			mImageUrl = mItem.Img_Url;
			mRemarkMsg = mItem.Remark;

			mPriceList = mItem.price_group;
		}

		// Defaults to true; false hides the picture area even when an image URL exists.
		showInfoDetail = intent.getBooleanExtra("showInfoDetail", true);

		View v_top = getLayoutInflater().inflate(
				R.layout.row_baro_option_top, null, false);

		// The header shares this activity's click handler, which acts only on bt_back, so taps on
		// the header do nothing.
		v_top.setOnClickListener(this);

		TextView store_name = (TextView) v_top.findViewById(R.id.store_name);
		store_name.setText(mFoodName);

		final ImageView iv_image1 = (ImageView) v_top
				.findViewById(R.id.iv_image1);
		imageLoader = ImageLoader.getInstance();

		final FrameLayout lay_frame = (FrameLayout) v_top
				.findViewById(R.id.lay_frame);
		final ImageView iv_image_border = (ImageView) v_top
				.findViewById(R.id.iv_image_border);
		// An empty URL or showInfoDetail set to false hides the whole frame; mImageUrl must be
		// non-null here.
		if (!mImageUrl.equalsIgnoreCase("") && showInfoDetail) {
			
			imageLoader.displayImage(mImageUrl, iv_image1,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap bitmap) {

							if (bitmap != null) {

								// 화면사이즈의 2분의 1을 구해서 이미지 사이즈 조절.
								int halfScreenWidth = UtilScreen
										.getScreenWidth(getParent()) / 2;
								int width;
								int height;

								// Both branches scale to half the screen width and keep the aspect
								// ratio, with int casts truncating. For example, a half width of
								// 360 and a 200x100 bitmap give div 1.8 and a 360x180 view, while
								// a 720x400 bitmap gives div 2.0 and 360x200.
								if (halfScreenWidth > bitmap.getWidth()) { // 화면 절반의
																	// 너비가 더 크면
									// 이미지 확대

									// 비율 구해서 너비와 높이 정함.
									float div = (float) halfScreenWidth
											/ (float) bitmap.getWidth();
									width = (int) (bitmap.getWidth() * div);
									height = (int) (bitmap.getHeight() * div);

								} else {
									// 이미지 축소

									// 비율 구해서 너비와 높이 정함.
									float div = (float) bitmap.getWidth()
											/ (float) halfScreenWidth;
									width = (int) (bitmap.getWidth() / div);
									height = (int) (bitmap.getHeight() / div);

								}

								// The image and its frame are given the same size, so the border
								// image made visible here covers exactly the picture's area.
								iv_image1.setLayoutParams(new FrameLayout.LayoutParams(
										width, height));

								// frame의 레이아웃 파라미터도 같은 크기로 재조정해준다.
								iv_image_border.setVisibility(View.VISIBLE);
								lay_frame
										.setLayoutParams(new LinearLayout.LayoutParams(
												width, height));

							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		} else {
			// Without a picture, the frame with its image and border takes no space.
			lay_frame.setVisibility(View.GONE);
		}
		TextView tv_con = (TextView) v_top.findViewById(R.id.tv_con);

		mRemarkMsg.replace(" ", "");
		tv_con.setText(mRemarkMsg);

		ListView listView = (ListView) findViewById(R.id.listview);
		// The adapter inflates its rows with the base context rather than this activity.
		MenuAdapter adapter = new MenuAdapter(mPriceList, getBaseContext());

		// The header is added before setAdapter and becomes list position 0, ahead of the price
		// groups.
		listView.addHeaderView(v_top);

		listView.setAdapter(adapter);

		ImageButton bt_back = (ImageButton) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private class MenuAdapter extends BaseAdapter {
		private List<BaroPriceGroupItem> mList = null;
		private Context mContext;
		LayoutInflater vi;

		public MenuAdapter(List<BaroPriceGroupItem> price_group, Context context) {
			mList = price_group;
			mContext = context;
			vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {

				v = vi.inflate(R.layout.row_baro_menu_option_item, null);
			}

			BaroPriceGroupItem data = getItem(position);

			TextView tv_name1 = (TextView) v.findViewById(R.id.tv_name1);
			tv_name1.setText(data.shop_Food_Price_Grp_Nm);

			// 가격이 1개가 아닐때는 타이틀의 우측에 표시된다.
			final TextView tv_price_title = (TextView) v
					.findViewById(R.id.tv_price_title);

			// tv_mustopt shows the "up to Max_Sel selectable" text only for groups with two or
			// more prices that are neither default-price groups nor radio groups.
			final TextView tv_mustopt = (TextView) v
					.findViewById(R.id.tv_mustopt);

			// size = 1이면 가격이 한개.
			if (data.price.size() < 2) {
				tv_mustopt.setVisibility(View.GONE);

			} else {

				// 라디오
				if (data.Def_Price_Yn || data.isRadio) {

				} else {
					// 복수선택
					tv_mustopt.setText("(" + data.Max_Sel + "개까지 선택가능)");
				}

			}
			
			LinearLayout lay1 = (LinearLayout) v.findViewById(R.id.lay1);
			// A recycled row still holds the previous group's price views, so lay1 is emptied and
			// refilled on every getView call.
			lay1.removeAllViews();

			// The loop stops at the first running sum above zero, so isLineDel stays true only
			// when that sum never becomes positive. For example, prices "0","0" hide every
			// separator, while "0","500" keep them. Each Food_Price must parse as an int.
			int price_check = 0;
			boolean isLineDel = true;

			for (int i = 0; i < data.price.size(); i++) {
				int p = Integer.valueOf(data.price.get(i).Food_Price);

				price_check += p;
				if (price_check > 0) {
					isLineDel = false;
					break;
				}
			}

			for (int i = 0; i < data.price.size(); i++) {
				View v1 = vi.inflate(R.layout.row_baro_menu_item, null);
				final TextView tv_name1_1 = (TextView) v1
						.findViewById(R.id.tv_name1);
				final TextView tv_name2 = (TextView) v1
						.findViewById(R.id.tv_name2);
				final TextView tv_point = (TextView) v1
						.findViewById(R.id.tv_point);

				// A price with an empty name keeps its space (INVISIBLE) but drops the point
				// marker.
				if (data.price.get(i).Food_Price_Nm.equalsIgnoreCase("")) {
					tv_name1_1.setVisibility(View.INVISIBLE);
					tv_point.setVisibility(View.GONE);
					
				} else {
					tv_name1_1.setVisibility(View.VISIBLE);
					tv_point.setVisibility(View.VISIBLE);
					
					
					tv_name1_1.setText(data.price.get(i).Food_Price_Nm);
				}

				// Only the exact string "0" hides the amount. Other amounts are formatted and get
				// the suffix 원, and the prefix "+ " is added unless the group is a default-price
				// group. For example, an amount formatted as X shows as "+ X원" in an add-on group.
				if (data.price.get(i).Food_Price.equalsIgnoreCase("0")) // 가격
				{
					tv_name2.setVisibility(View.GONE);
				} else {
					String pri = UtilFormat
							.returnAmountFormat(data.price.get(i).Food_Price);
					if (data.Def_Price_Yn) {
						pri = pri + "원";
					} else {
						pri = "+ " + pri + "원";

					}

					// 아이템이 1개일때는...
					if (data.price.size() == 1) {

						// ...첫번째 아이템 이름이 없을때는...
						if (i == 0
								&& data.price.get(0).Food_Price_Nm
										.equalsIgnoreCase("")) {

							// 가격을 타이틀로 올려서 표현해준다.
							tv_price_title.setVisibility(View.VISIBLE);
							tv_price_title.setText(pri);
							tv_name2.setVisibility(View.GONE);

						} else {
							tv_name2.setVisibility(View.VISIBLE);
							tv_name2.setText(pri);

						}
					} else {
						// 아이템이 여러 개일때는
						tv_name2.setVisibility(View.VISIBLE);
						tv_name2.setText(pri);

					}

				}

				ImageView iv_line = (ImageView) v1.findViewById(R.id.iv_line);

				// The separator is dropped under the last price and, when isLineDel is set, under
				// every price.
				if (i == data.price.size() - 1 || isLineDel) {
					iv_line.setVisibility(View.GONE);

				}
				// 아이템이 1개인데, 아이템이 이름이 없으면...그냥 가격만 표시해주기 때문에
				// 아이템영역 없이 바로 스킵한다.
				if (data.price.size() == 1
						&& data.price.get(0).Food_Price_Nm
								.equalsIgnoreCase("")) {

					break;

				} else {
					lay1.addView(v1);
				}

			}

			// Each row gets a listener that does nothing, which makes the row clickable while taps
			// on it trigger nothing.
			v.setOnClickListener(new View.OnClickListener() {            

				@Override
				public void onClick(View view) {

				}
			});

			return v;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.bt_back:
				onBackPressed();
				
				break;
			
			
		

		}
	}

	// List_Shop_Food_Price_Grp 데이터를 BaroPriceGroupItem 구조체로 변환.
	private BaroPriceGroupItem convertPriceGroup(
			List_Shop_Food_Price_Grp groupItem) {

		// Parses run in order, and a failure leaves the failing value and every later one at 0.
		// For example, a non-numeric Max_Sel keeps minSel but leaves maxSel and foodGrpSeq at 0.
		boolean isRadio, isMustOpt;

		int foodGrpSeq = 0;
		int minSel = 0, maxSel = 0;

		try {
			minSel = Integer.parseInt(groupItem.getMin_Sel());
			maxSel = Integer.parseInt(groupItem.getMax_Sel());
			foodGrpSeq = Integer.parseInt(groupItem.getShop_Food_Grp_Seq());
		} catch (Exception e) {
		}

		// Any positive minimum marks the group as required.
		if (minSel > 0)
			isMustOpt = true;
		else
			isMustOpt = false;

		// A group is radio unless more than the minimum may be chosen, with one exception. For
		// example, min 0 and max 3 give multiple choice, min 1/max 1 and min 0/max 0 give radio,
		// min 3/max 1 gives radio, but min 2/max 2 gives multiple choice.
		if (maxSel > minSel)
			isRadio = false;
		else if (minSel <= 1)
			isRadio = true;
		else {
			if (maxSel < minSel)
				isRadio = true;
			else
				isRadio = false;
		}

		List<BaroPriceItem> price = new ArrayList<BaroPriceItem>();

		List<List_Shop_Food_Price> priceList = groupItem
				.getList_Shop_Food_Price();
		// Multiple-choice groups get an all-false selection array sized to their price count;
		// radio groups pass null.
		boolean[] SelectCheckPrice = null;
		if (!isRadio) // 복수선택이면
			SelectCheckPrice = new boolean[priceList.size()]; // boolean 배열 생성

		for (int h = 0; h < priceList.size(); h++) {

			if (!isRadio)
				SelectCheckPrice[h] = false;

			long foodPriceSeq = 0;
			String foodPriceNm = priceList.get(h).getFood_Price_Nm();
			String foodPrice = priceList.get(h).getFood_Price();

			// An unparsable price sequence becomes 0, while the name and price strings are passed
			// through as received.
			try {
				foodPriceSeq = Long.parseLong(priceList.get(h)
						.getShop_Food_Price_Seq());
			} catch (Exception e) {
			}

			BaroPriceItem item = new BaroPriceItem(foodPriceSeq, foodPriceNm,
					foodPrice);
			price.add(item);
		}

		BaroPriceGroupItem newItem = new BaroPriceGroupItem(foodGrpSeq,
				groupItem.getShop_Food_Price_Grp_Nm(),
				minSel, maxSel,
				groupItem.getDef_Price_Yn(), price, isRadio, isMustOpt,
				SelectCheckPrice);

		return newItem;
	}
}

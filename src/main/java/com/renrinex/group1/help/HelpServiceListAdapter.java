/*
 * Binds a list of shop items to rows showing name, rating, review count, delivery time, fee text,
 * badges and a rounded logo, and opens a store detail screen when a row is tapped. getView
 * inflates a row once, caches its child views in a ViewHolder, then refills them for each
 * position. Logos load asynchronously through the shared ImageLoader, with a rounded placeholder
 * shown underneath until the image fades in. Each logo view is also held weakly in a recycle list,
 * so callers can release all of them or the older half through recycle or recycleHalf.
 */
package com.renrinex.group1.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.component.RoundedDrawable;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HelpServiceListAdapter extends BaseAdapter {

	protected Context mActivity;
	private List<ShopListDataItem> mList;

	private ImageLoader mImageLoader;
	private RoundedDrawable mLoadingImageRound, mBlankImageRound;
	protected BDApplication mAppData;

	/**
	 * Weak references to logo views, oldest first; getView appends one on every bind, so a reused
	 * row's logo view can appear more than once.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

	public HelpServiceListAdapter(Activity activity, List<ShopListDataItem> listData) {
		mActivity = activity;
		mList = listData;

		mImageLoader = ImageLoader.getInstance();

		// Loading 이미지 원형 준비
		BitmapDrawable bdrawable = (BitmapDrawable)mActivity.getResources().getDrawable(R.drawable.baedal_shop_loading);
		// Both placeholder bitmaps are scaled to 170x140 once here, and the two rounded drawables
		// are shared by every row.
		Bitmap mLoadingImage = Bitmap.createScaledBitmap(bdrawable.getBitmap(), 170, 140, true);
		mLoadingImageRound = new RoundedDrawable(mLoadingImage).drawGradation();

		// 이미지 없을 때 이미지 원형 준비
		bdrawable = (BitmapDrawable)mActivity.getResources().getDrawable(R.drawable.baedal_shop_noimg);
		Bitmap mBlankImage = Bitmap.createScaledBitmap(bdrawable.getBitmap(), 170, 140, true);
		mBlankImageRound = new RoundedDrawable(mBlankImage).drawGradation();
		
		mAppData = (BDApplication)activity.getApplication();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the shop item; callers who need the item must index the
		// list passed to the constructor.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public int RecycleList_Size() {
		return mRecycleList.size();
	}

	public void recycle() {
		for(WeakReference<View> recycleTarget: mRecycleList)
			Util.doRecycle(recycleTarget.get());
		mRecycleList.clear();
	}
	public void recycleHalf() {
		// Recycles the oldest half, rounded down: with 5 entries halfSize is 2, so entries 0 and 1
		// are recycled and removed and 3 remain. The sublist is a view backed by mRecycleList, so
		// it is used before the list changes, and index 0 is then removed halfSize times.
		int halfSize = mRecycleList.size()/2;
		List<WeakReference<View>> recycleHalfList = mRecycleList.subList(0, halfSize);
		Util.doRecycle(recycleHalfList);
		for(int i=0; i<halfSize; i++)
			mRecycleList.remove(0);
	}

	public void setInitImageLoader() {
		mImageLoader.stop();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View CurrentView = convertView;
		final ViewHolder vh;

		// A new row is inflated and its child views are looked up once; the loading placeholder is
		// set only here because the blank view keeps that drawable for the row's whole life.
		if (CurrentView == null) {
			LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			CurrentView = li.inflate(R.layout.help_service_list_item, null);

			vh = new ViewHolder();

			vh.shopLogo = (ImageView) CurrentView.findViewById(R.id.help_service_shop_thumb_iv);
			vh.shopLogoBlank = (ImageView) CurrentView.findViewById(R.id.help_service_shop_thumb_blank_iv);
			vh.bulletHot = (ImageView) CurrentView.findViewById(R.id.help_service_hot_badge_iv);
			vh.bulletNew = (ImageView) CurrentView.findViewById(R.id.help_service_new_badge_iv);
			vh.shopName = (TextView) CurrentView.findViewById(R.id.help_service_shop_name_tv);
			vh.reviewCount = (TextView) CurrentView.findViewById(R.id.help_service_review_count_tv);
			vh.gradeAvg = (RatingBar) CurrentView.findViewById(R.id.help_service_review_star_rb);
			vh.fee = (TextView) CurrentView.findViewById(R.id.help_service_fee_tv);
			vh.deliveryTime = (TextView) CurrentView.findViewById(R.id.help_service_time_tv);
			vh.onePortion = (TextView) CurrentView.findViewById(R.id.help_service_one_portion_tv);
			
			// Image를 원형 준비
			vh.shopLogoBlank.setImageDrawable(mLoadingImageRound);

			CurrentView.setTag(vh);
		} else {
			// A reused row carries the holder that setTag attached when it was inflated.
			vh = (ViewHolder) convertView.getTag();
		}

		final ShopListDataItem item = mList.get(position);

		vh.shopName.setText(item.shopNm);
		vh.gradeAvg.setRating(item.gradeAvg);
		vh.reviewCount.setText(item.reviewCount+"명");
		vh.deliveryTime.setText(item.deliveryTm);
		
		// 1인분 아이콘 유무 판단
		for(String icon : item.shopIcons){
			if(icon.equals(Config.ShopIconCode.ONE_PORTION.iconCode)){
				item.iconOnePortion = true;
				break;
			}
		}
		if (item.iconOnePortion) {
			vh.onePortion.setText(mActivity.getResources().getText(R.string.helpservice_one_portion));
			vh.onePortion.setVisibility(View.VISIBLE);
		} else {
			vh.onePortion.setVisibility(View.GONE);
		}
		
		// \n 이스케이프 시퀀스 처리
		vh.fee.setText(item.fee.replace("\\n", "\n"));
		// 상점 최소주문금액, 무료배달금액 폰트 색 변경 
		if(!item.feeColor.equals("")){
			vh.fee.setTextColor(Color.parseColor("#"+item.feeColor));
		}

		// 상점 설정 아이콘(메뉴 new/hot icon) - Label
		vh.bulletHot.setVisibility(View.GONE);
		vh.bulletNew.setVisibility(View.GONE);
		for (String serviceData : item.shopServiceAd) {
			String[] data = serviceData.split("\\^");
			// 서비스 종류
			if (data[0].equals(Config.ServiceCode.HOT_ICON.code)) {
				vh.bulletHot.setVisibility(View.VISIBLE);
			} else if (data[0].equals(Config.ServiceCode.NEW_ICON.code)) {
				vh.bulletNew.setVisibility(View.VISIBLE);
			}
		}

		if (mImageLoader != null) {
			final ImageView imageView = vh.shopLogo;
			final ImageView blankView = vh.shopLogoBlank;
			// With a non-blank file name the URL is host, path and file joined by slashes, e.g. h,
			// p and f.png give h/p/f.png; otherwise logoBlank is used as it is.
			final String logoUrl = (item.logoFile.trim().length() > 0) ? item.logoHost + "/" + item.logoPath + "/" + item.logoFile : item.logoBlank;
			// The tag records the URL this view currently wants; both callbacks compare against
			// it, so a late result meant for an earlier item on a reused row is dropped.
			vh.shopLogo.setTag(logoUrl);
			// The previous logo is cleared and the placeholder is shown behind it until the new
			// load completes.
			imageView.setImageDrawable(null);
			blankView.setVisibility(View.VISIBLE);

			mImageLoader.displayImage(logoUrl, imageView,
					new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// On failure the rounded no-image picture replaces the logo, but only if the
					// view still wants this URL.
					Object tag = imageView.getTag();
					if(tag != null && ((String)tag).equals(logoUrl)) {
						imageView.setImageDrawable(mBlankImageRound);
					}
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
					Object tag = imageView.getTag();
					if(tag != null && ((String)tag).equals(logoUrl)) {
						// The loaded bitmap is rounded and faded in, and the placeholder is hidden
						// only when the fade ends, so it stays underneath until the logo is fully
						// visible.
						RoundedDrawable rd = new RoundedDrawable(loadedImage).drawGradation();
						Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.ani_alpha_visible);
						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}
							@Override
							public void onAnimationEnd(Animation animation) {
								blankView.setVisibility(View.GONE);
							}
						});
						imageView.setImageDrawable(rd);
						imageView.startAnimation(animation);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});

			mRecycleList.add(new WeakReference<View>(vh.shopLogo));

			// The click listener is set on every bind so that it captures the current item and
			// position; click_position is 1-based, and the click needs mActivity to be a
			// TabGroupActivity.
			CurrentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent userinfo = new Intent(mActivity, StoreDetailTabActivity.class);
					userinfo.putExtra("key", item.shopNo);
					userinfo.putExtra("click_position", position + 1);
					userinfo.putExtra("type", Config.DetailStoreType.HELP_SERVICE.getCode());
					((TabGroupActivity) mActivity).startChildActivity("StoreDetailTabActivity", userinfo);
				}
			});

		}

		return CurrentView;

	}

	/**
	 * One holder per inflated row, stored as the row's tag so getView can skip findViewById when
	 * the row is reused.
	 */
	protected static class ViewHolder {
		TextView shopName;
		TextView reviewCount;
		RatingBar gradeAvg;
		TextView fee;
		TextView deliveryTime;
		TextView onePortion;
		ImageView shopLogo;
		ImageView shopLogoBlank;
		ImageView bulletHot;
		ImageView bulletNew;
	}

}

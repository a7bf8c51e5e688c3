/*
 * Binds Review_Item entries from a caller-owned list into rows built from row_user_review_item,
 * reusing row views through a ViewHolder stored as the view tag. For each bind, getView records
 * the position on the holder and fills the text and rating, a shop-name link, up to three
 * thumbnails, and a blocked-review overlay. mCanRequestRepost decides whether ratings of
 * non-normal reviews and the overlay with its repost link are shown. Navigation casts the hosting
 * activity to TabGroupActivity. Thumbnails load asynchronously through Universal Image Loader and
 * are applied only while the ImageView's tag still holds the same URL.
 */
package com.renrinex.etc.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.config.Config;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.main.TabGroupActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {
	/**
	 * Set by the owner; each row's own long-click listener forwards to it when it is not null.
	 */
	private View.OnLongClickListener mLongClickListener;
	
	// 재게시 가능 여부
	private boolean mCanRequestRepost = true;
	
	// Object
	private Activity mActivity;
	/**
	 * Held by reference, so the owner appends to or clears it and then calls notifyDataSetChanged.
	 */
	private ArrayList<Review_Item> mReviewList;
	private ImageLoader mImageLoader;
	private BDApplication mAppData;
	/**
	 * Each setImage call appends a weak reference to its ImageView, so the list grows with every
	 * bind, but its entries do not keep recycled views alive.
	 */
	private List<WeakReference<View>> mRecycleList;
	private ReviewUtil mReviewUtil;
	private ImageSize mImageSize;
	
	/** Constructor */
	public ReviewAdapter(Activity activity, ArrayList<Review_Item> reviewList, boolean canRequestRepost) {
		mActivity = activity;
		mCanRequestRepost = canRequestRepost;
		// Assumes the application object is a BDApplication, and the cast throws otherwise.
		mAppData = (BDApplication)activity.getApplicationContext();
		mImageLoader = ImageLoader.getInstance();
		mReviewUtil = new ReviewUtil(activity);
		mReviewList = reviewList;
		mRecycleList = new ArrayList<WeakReference<View>>();
		// Thumbnails are requested at a 50x50 target size.
		mImageSize = new ImageSize(50, 50);
	}
	
	public ReviewAdapter setLongClickListener(View.OnLongClickListener listener) {
		mLongClickListener = listener;
		return this;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position rather than the Review_Item, so callers index the review list
		// themselves, as MyReview does with mSelectedItem.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public int getCount() {
		return mReviewList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		ViewHolder vh;
		
		// View lookups and the long-click listener are set up once per inflated row. The listener
		// reads the holder from the tag at click time, so a reused row reports its current
		// position.
		if (currentView == null) {
			currentView = ((LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_user_review_item, null);
			vh = new ViewHolder();
			
			vh.tvShopName = (TextView)currentView.findViewById(R.id.user_review_item_shop_name_tv);
			vh.tvNickName = (TextView)currentView.findViewById(R.id.user_review_item_nickname_tv);
			vh.tvDate = (TextView)currentView.findViewById(R.id.user_review_item_date_tv);
			vh.tvContent = (TextView)currentView.findViewById(R.id.user_review_item_content_tv);
			
			vh.rbReviewStar = (RatingBar)currentView.findViewById(R.id.user_review_item_stat_rb);
			vh.llReviewImageLayout = (LinearLayout)currentView.findViewById(R.id.user_review_item_image_layout_ll);
			vh.ivReviewImage1 = (ImageView)currentView.findViewById(R.id.user_review_item_image1_iv);
			vh.ivReviewImage2 = (ImageView)currentView.findViewById(R.id.user_review_item_image2_iv);
			vh.ivReviewImage3 = (ImageView)currentView.findViewById(R.id.user_review_item_image3_iv);
			
			vh.rlBlindLayout = (RelativeLayout)currentView.findViewById(R.id.user_review_item_blind_rl);
			vh.tvUnban = (TextView)currentView.findViewById(R.id.user_review_item_request_unban_tv);
			vh.ivBlindLabel = (ImageView)currentView.findViewById(R.id.user_review_item_blind_label_iv);
			currentView.setTag(vh);
			currentView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returns false whatever the outer listener returns.
					if (mLongClickListener != null) mLongClickListener.onLongClick(v); 
					return false;
				}
			});
		} else {
			vh = (ViewHolder)convertView.getTag();
		}
		
		// Updated on every bind because a recycled view may now show a different item.
		vh.position = position;
		final Review_Item item = mReviewList.get(position);
		setEtc(item, vh);
		setShopName(item, vh);
		setReviewImage(item, vh);
		setBlindInfo(item, vh);
		
		return currentView;
	}
	
	private void setEtc(Review_Item item, ViewHolder vh)
	{
		// An authority code of "30" hides the rating whatever the status. INVISIBLE keeps the
		// bar's space in the layout.
		if (item.getMem_Auth_Cd().equals("30")) {
			vh.rbReviewStar.setVisibility(View.INVISIBLE);
		} else {
			if (item.getStatus_Cd().equals(Config.ReviewStateCode.NORMAL.code)) {
				vh.rbReviewStar.setVisibility(View.VISIBLE);
				vh.rbReviewStar.setRating(item.getStar_Pnt());
			}
			else {
				if (mCanRequestRepost) {
					vh.rbReviewStar.setVisibility(View.VISIBLE);
					vh.rbReviewStar.setRating(item.getStar_Pnt());
				}
				else {
					vh.rbReviewStar.setVisibility(View.INVISIBLE);
				}
			}
		}
		vh.tvNickName.setText(item.getNick_Nm().trim().toString());
		vh.tvContent.setText(item.getReview_Cont());
		vh.tvDate.setText(item.getReg_Dt());
	}
	
	private void setShopName(final Review_Item item, ViewHolder vh)
	{
		vh.tvShopName.setText(item.getShop_Nm());
		// The listener is replaced on each bind so it captures the item now shown, not one from a
		// previous use of the row.
		vh.tvShopName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, StoreDetailTabActivity.class);
				intent.putExtra("key", item.getShop_No());
				intent.putExtra("click_position", 0);
				intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
				intent.putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_MENU);
				
				// When the home tab is already current, the existing store detail child is finished and a
				// new one is started on top. Otherwise the intent is parked in the application
				// object and the home tab is switched to.
				if (MainActivity.tabHost.getCurrentTab() == MainActivity.TabHostIndex.HOME.index) {
					((TabGroupActivity)mActivity).finishFromActivity("StoreDetailTabActivity");
					((TabGroupActivity)mActivity).startChildActivity("StoreDetailTabActivity", intent);
				}else {
					intent.putExtra("ActivityID", "StoreDetailTabActivity");
					mAppData.setTab1Intent(intent);
					MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.HOME.index);					
				}				
			}
		});
	}
	
	private void setBlindInfo(final Review_Item item, ViewHolder vh)
	{
		// With repost disabled the overlay is always hidden, whatever the status.
		if (mCanRequestRepost) {
			if (item.getStatus_Cd().equals(Config.ReviewStateCode.OWNER_BLOCK.code)) {
				// 점주 차단 상태일 때 블라인드 레이아웃 보여주기
				vh.rlBlindLayout.setVisibility(View.VISIBLE);
				vh.ivBlindLabel.setBackgroundResource(R.drawable.blind_label_2);
				vh.tvUnban.setVisibility(View.VISIBLE);
				// 재게시 요청 이미 한 상태일 때
				if (item.getStatus_Chg_Req_Yn().equals("Y")) {
					// Both branches set the text, clickability, listener, underline and color
					// because a recycled row may carry the other branch's state.
					vh.tvUnban.setText("재게시 신청완료");
					vh.tvUnban.setClickable(false);
					vh.tvUnban.setOnClickListener(null);
					// Clears only the underline bit and keeps the other paint flags.
					vh.tvUnban.setPaintFlags(vh.tvUnban.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
					vh.tvUnban.setTextColor(mActivity.getResources().getColor(android.R.color.black));
				} else {
					vh.tvUnban.setText("재게시 신청하기");
					vh.tvUnban.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					vh.tvUnban.setClickable(true);
					vh.tvUnban.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 재게시 요청 액티비티 띄우기
							Intent requestUnBan = new Intent((TabGroupActivity)mActivity, ReviewBlock.class);
							requestUnBan.putExtra("Review_list_item", item);
							((TabGroupActivity)mActivity).startChildActivity("menu_review_block", requestUnBan);
						}
					});
					vh.tvUnban.setTextColor(mActivity.getResources().getColorStateList(R.color.row_review_m_item_shopnm));
				}

			} else if (item.getStatus_Cd().equals(Config.ReviewStateCode.MANAGER_BLOCK.code)) {
				vh.rlBlindLayout.setVisibility(View.VISIBLE);
				vh.ivBlindLabel.setBackgroundResource(R.drawable.blind_label_3);
				// A manager block shows the overlay with a different label and no repost link.
				vh.tvUnban.setVisibility(View.GONE);
			} else {
				vh.rlBlindLayout.setVisibility(View.GONE);
			}
		}
		else {
			vh.rlBlindLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 이미지 세팅
	 * @param item
	 * @param vh
	 */
	private void setReviewImage(final Review_Item item, ViewHolder vh) {
		// Every slot is reset first so a recycled row never shows the previous review's images or
		// an empty but visible slot.
		vh.llReviewImageLayout.setVisibility(View.GONE);
		vh.ivReviewImage1.setVisibility(View.GONE);
		vh.ivReviewImage2.setVisibility(View.GONE);
		vh.ivReviewImage3.setVisibility(View.GONE);
		vh.ivReviewImage1.setImageBitmap(null);
		vh.ivReviewImage2.setImageBitmap(null);
		vh.ivReviewImage3.setImageBitmap(null);
		
		if (!(item.getReview_Img_List() == null || item.getReview_Img_List().size() <= 0)) {
			vh.llReviewImageLayout.setVisibility(View.VISIBLE);
			for (int i=0; i<item.getReview_Img_List().size(); i++) {
				ImageView iv = null;
				// Only indexes 0 to 2 have slots. With five images, indexes 3 and 4 get a null
				// view and are skipped.
				switch (i) {
					case 0:
						iv = vh.ivReviewImage1;
						break;
					case 1:
						iv = vh.ivReviewImage2;
						break;
					case 2:
						iv = vh.ivReviewImage3;
						break;
				}
				
				if (iv != null) setImage(item, iv, i);
			}
		}
	}
	
	private void setImage(final Review_Item item, final ImageView iv, final int imagePosition) {
		ReviewImageItem imageItem = item.getReview_Img_List().get(imagePosition);
		// The URL is host/path/file. String.valueOf turns a null host into the text "null" instead
		// of throwing.
		final String imageUrl = new StringBuilder(String.valueOf(imageItem.getReview_Img_Host())).append("/").append(imageItem.getReview_Img_Path()).append("/").append(imageItem.getReview_Img_File()).toString();
		iv.setVisibility(View.VISIBLE);
		// The tag records which URL this view is waiting for, so the asynchronous callback can
		// tell whether the view was rebound meanwhile.
		iv.setTag(imageUrl);
		mImageLoader.loadImage(imageUrl, mImageSize,
				new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap bitmap) {
						Object tag = iv.getTag();
						// If a row moves from review A to review B before A's image arrives, the
						// tag now holds B's URL and A's bitmap is dropped.
						if (tag != null && ((String)tag).equals(imageUri)) 
						{
							iv.setImageBitmap(bitmap);
						}
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {}
				});
		mRecycleList.add(new WeakReference<View>(iv));
		
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the photo viewer on this image's index within the review's image list.
				mReviewUtil.startPhotoDetailActivity(item, imagePosition);
			}
		});
	}
	
	/**
	 * Caches a row's views. position is the index in the review list for the row's current bind,
	 * which the long-click listener reads.
	 */
	public class ViewHolder {
		TextView tvShopName;
		TextView tvNickName;
		TextView tvDate;
		TextView tvContent;
		
		RatingBar rbReviewStar;
		LinearLayout llReviewImageLayout;
		ImageView ivReviewImage1;
		ImageView ivReviewImage2;
		ImageView ivReviewImage3;
		
		RelativeLayout rlBlindLayout;
		ImageView ivBlindLabel;
		TextView tvUnban;
		int position;
	}

}

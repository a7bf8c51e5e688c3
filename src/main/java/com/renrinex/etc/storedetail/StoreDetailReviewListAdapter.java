/*
 * Binds a list of shop reviews to rows, one row per review, showing the author's avatar, badge,
 * rating, text, up to three photos, replies and a like button. getView fills a ViewHolder and
 * hands each part to its own set* helper. Taps and long presses post numbered messages to
 * mHandler. From there the handler opens photo, profile or edit screens, or runs like and delete
 * requests on worker threads. Each worker reports back to mHandler, which updates the row and
 * calls the registered onReviewUpdateListener. Every image view given to the image loader is also
 * kept in mRecycleList so recycle() can release its bitmap later.
 */
package com.renrinex.etc.storedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.renrinex.etc.DetailBoardImage;
import com.renrinex.etc.review.UserReview;
import com.renrinex.etc.storedetail.sub.review.StoreDetailReviewEdit;
import com.galradex.component.RoundedDrawable;
import com.galradex.config.Config;
import com.galradex.config.ConfigURL;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.Review_Comment_List;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailReviewListAdapter extends BaseAdapter {
	/**
	 * Backing list shared with the caller; positions passed through messages index into it, and a
	 * successful delete removes an entry from it.
	 */
	private List<Review_Item> mReviewList = null;
	private Activity mActivity = null;
	private LayoutInflater layoutInflater;
	private Drawable userLabelMem;
	private Drawable userLabelNoMem;
	/**
	 * Decoded once in the constructor and shared by every row; setUserLevel picks one per review.
	 */
	private BitmapDrawable userThumbnailMem;
	private BitmapDrawable userThumbnailGuest;
	private BitmapDrawable userThumbnailCeo;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;
	/**
	 * Weak references let rows be garbage-collected while still letting recycle() reach any image
	 * views that remain.
	 */
	private List<WeakReference<View>> mRecycleList;
	private Shop_info mShopInfo;
	private UserInfoSharedPreferences mUserInfo;
	private CommonData mCommonData;	
	/**
	 * Written when the owner of a review long-presses it; read later by the edit message and by
	 * deleteReview.
	 */
	private int mLongClickPosition;
	/**
	 * Both sizes are assigned only on the pre-Honeycomb branch of the constructor and otherwise
	 * stay null when passed to loadImage.
	 */
	private ImageSize mThumbnailSize;
	private ImageSize mReviewImageSize;
	

	public StoreDetailReviewListAdapter(Activity activity, List<Review_Item> reviewList, Shop_info shopInfo) {
		this.mActivity = activity;
		this.mReviewList = reviewList;
		this.mShopInfo = shopInfo;
		imageLoader = ImageLoader.getInstance();

		// Memory caching is turned on only for Honeycomb and later; both branches decode as
		// RGB_565 and use the disc cache.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){

			options = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();

		}else{
			options = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.cacheOnDisc(true)
			.build();			
			
			mThumbnailSize = new ImageSize(50, 50);
			mReviewImageSize = new ImageSize(139, 33);
		}
		
		// Starts empty and grows by one entry per image load; only recycle() clears it.
		mRecycleList = new ArrayList<WeakReference<View>>();
		userThumbnailGuest = (BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.img_nomember);
		userThumbnailMem = (BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.img_member);
		userThumbnailCeo = (BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.img_sajang);

		
		userLabelMem = mActivity.getResources().getDrawable(R.drawable.bg_tag_mem);
		userLabelNoMem = mActivity.getResources().getDrawable(R.drawable.bg_tag_nomem);
		
		// Login state, user id and security key are read from here each time they are needed, so a
		// login change shows on the next bind or tap.
		mUserInfo = new UserInfoSharedPreferences(mActivity, Context.MODE_PRIVATE);
		mCommonData = CommonData.getInstance();		
		
	}

	@Override
	public int getCount() {
		return this.mReviewList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Review_Item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		View v = convertView;
		if (v == null) {
			// Also stored in a field because attachReply inflates reply rows with it.
			layoutInflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = layoutInflater.inflate(R.layout.row_reviewlist_item_new, null);
			vh = new ViewHolder();
			
			vh.userThumbnail = (ImageView)v.findViewById(R.id.user_image);
			vh.userLevel = (ImageView)v.findViewById(R.id.user_mem);
			vh.userRegType = (ImageView)v.findViewById(R.id.reviewlist_item_reg_ty_icon); 
			vh.userID = (TextView)v.findViewById(R.id.tv_id);
			vh.reviewStar = (RatingBar)v.findViewById(R.id.review_star);
			vh.reviewRegDate = (TextView)v.findViewById(R.id.tv_regdate);
			vh.reviewCont = (TextView)v.findViewById(R.id.tv_review);
			vh.reviewImage1 = (ImageView)v.findViewById(R.id.iv_img1);
			vh.reviewImage2 = (ImageView)v.findViewById(R.id.iv_img2);
			vh.reviewImage3 = (ImageView)v.findViewById(R.id.iv_img3);
			vh.bobble = (RelativeLayout)v.findViewById(R.id.bobble);
			vh.reviewLike = (Button)v.findViewById(R.id.user_like);
			vh.reviewBlindInfo = (Button)v.findViewById(R.id.reviewlist_blind_info_btn);
			vh.replyGroup = (LinearLayout)v.findViewById(R.id.reviewlist_item_reple_group);
			vh.photoLayout = (LinearLayout)v.findViewById(R.id.reviewlist_item_photo_layout); 
			
			// A negative top margin of 10dp pulls the badge up so it overlaps the avatar area.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.userLevel.getLayoutParams();
			lp.topMargin = -UtilScreen.getPxFromDp(mActivity, 10);
			vh.userLevel.setLayoutParams(lp);
			
			v.setTag(vh);
		} else {
			// A reused row still holds bitmaps from the review it showed before, so they are
			// released before the new review is bound.
			vh = (ViewHolder) v.getTag();
			Util.doRecycle(vh.userThumbnail);
			Util.doRecycle(vh.reviewImage1);			
			Util.doRecycle(vh.reviewImage2);
			Util.doRecycle(vh.reviewImage3);
		}

		final Review_Item item = this.mReviewList.get(position);

		// Built from three parts joined by "/". The same string becomes the view's tag, and the
		// load callback compares against it.
		String userImage = item.getPhoto_Host() + "/" + item.getPhoto_Path() + "/" + item.getPhoto_File();

		if(userImage != null){
			final ImageView userThumbnail = vh.userThumbnail;
			userThumbnail.setTag(userImage);
			Util.doRecycle(userThumbnail);
			imageLoader.loadImage(userImage, mThumbnailSize, options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					Object Tag = userThumbnail.getTag();
					// The row may have been reused for another review while loading, so the bitmap
					// is applied only if the tag still equals this URI.
					if(null != Tag && ((String)Tag).equals(imageUri)){
						RoundedDrawable drawable =
								new RoundedDrawable(loadedImage)
						.setCornerRadius(10)
						.setPadding(0, 0, 0, 22);
						
						userThumbnail.setImageDrawable(drawable);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}

			});
			// Registered for recycle() even when the load fails or never completes.
			this.mRecycleList.add(new WeakReference<View>(vh.userThumbnail));
		}
		
		// A non-empty code shows the icon. A code matching neither BARO nor CALL shows the view
		// with whatever image it already had.
		String rgnTypeCode = item.getOrd_Method_Cd();
		if(rgnTypeCode != null && rgnTypeCode.length() > 0){
			if(rgnTypeCode.equals(Config.ReviewItemUserRegTypeCode.BARO.code)){
				vh.userRegType.setImageResource(R.drawable.icon_review_reg_ty_baro);
			}else if(rgnTypeCode.equals(Config.ReviewItemUserRegTypeCode.CALL.code)){
				vh.userRegType.setImageResource(R.drawable.icon_review_reg_ty_call);
			}
			vh.userRegType.setVisibility(View.VISIBLE);
		}else{
			vh.userRegType.setVisibility(View.GONE);
		}
		
		vh.userID.setText(item.getNick_Nm());  
		vh.reviewStar.setRating(item.getStar_Pnt());
		vh.reviewRegDate.setText(item.getReg_Dt());
		vh.reviewCont.setText(item.getReview_Cont());
		
		setUserLevel(vh, item);
		// The like area is hidden entirely when the auth code is "30".
		setReviewLike(item, vh, !item.getMem_Auth_Cd().equalsIgnoreCase("30"), position);
		
		// Hidden first so a reused row loses old photos; setReviewImage shows it again only if at
		// least one image is bound.
		vh.photoLayout.setVisibility(View.GONE);
		setReviewImage(item, vh, position);
		setReviewTrace(vh, item);
		setReviewReply(item, vh);
		
		// The listener is replaced on every bind so it always refers to the current item and
		// position.
		v.setOnLongClickListener(new View.OnLongClickListener(){

			@Override
			public boolean onLongClick(View v) {
				setItemLongClick(item, position);
				return true;
			}
		});
		return v;
	}
	
	private void setItemLongClick(final Review_Item item, final int position){
		// A logged-out user never gets the edit/delete popup; the toast differs only by whether
		// the review was written by "Guest".
		if(!mUserInfo.getLoginState()){
			if(item.getReg_Id().equalsIgnoreCase("Guest")){
				Toast.makeText(mActivity, mActivity.getResources().getString(R.string.review_edit_guest), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(mActivity, mActivity.getResources().getString(R.string.review_edit_delete_block), Toast.LENGTH_LONG).show();
			}
		}else{
			// Ids compare case-insensitively. The popup maps edit to message 10504 and delete to
			// 10506.
			if(mUserInfo.getUserId().equalsIgnoreCase(item.getReg_Id())){
				Util.showNotiPopup(mActivity.getParent(), 
						mCommonData, mHandler, null, 
						mActivity.getResources().getString(R.string.review_edit_delete_select), 
						mActivity.getResources().getString(R.string.edit), mActivity.getResources().getString(R.string.delete), mActivity.getResources().getString(R.string.cancel), 
						10504, 10506, 0);	
				// Set after the popup is shown; the handler reads it only when the user picks an
				// option, so the value is in place by then.
				mLongClickPosition = position;
			}else{
				if(item.getReg_Id().equalsIgnoreCase("Guest")){
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.review_edit_guest), Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.review_edit_delete_block), Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	private void setReviewReply(Review_Item item, ViewHolder vh){
		// The reply group is cleared before refilling because reused rows still hold the previous
		// review's reply views.
		if(item.getReview_Comment_List().size() > 0) {
			vh.replyGroup.setVisibility(View.VISIBLE);
			vh.replyGroup.removeAllViews();
			attachReply(vh.replyGroup, item);
		}else{
			vh.replyGroup.setVisibility(View.GONE);
		}
	}
	
	private void setUserLevel(ViewHolder vh, Review_Item item){
		BitmapDrawable bitmapDrawable = null;
		Drawable bitmapBgDrawable = null;
		// The "Guest" reg id is checked before any auth code, so a guest review gets the
		// non-member look whatever its code.
		if(item.getReg_Id().equalsIgnoreCase("Guest")){
			bitmapDrawable = this.userThumbnailGuest;
			bitmapBgDrawable = this.userLabelNoMem;
			vh.reviewStar.setVisibility(View.VISIBLE);
			vh.bobble.setBackgroundResource(R.drawable.review_item_bg2);
		}else if(item.getMem_Auth_Cd().equalsIgnoreCase("10")){
			bitmapDrawable = this.userThumbnailMem;
			bitmapBgDrawable = this.userLabelMem;
			vh.reviewStar.setVisibility(View.VISIBLE);
			vh.bobble.setBackgroundResource(R.drawable.review_item_bg2);
		}else if(item.getMem_Auth_Cd().equalsIgnoreCase("20")){
			bitmapDrawable = this.userThumbnailMem;
			bitmapBgDrawable = this.userLabelMem;
			vh.reviewStar.setVisibility(View.VISIBLE);
			vh.bobble.setBackgroundResource(R.drawable.review_item_bg2);
		}else if(item.getMem_Auth_Cd().equalsIgnoreCase("30")){
			bitmapDrawable = this.userThumbnailCeo;
			bitmapBgDrawable = this.userLabelMem;
			vh.reviewStar.setVisibility(View.INVISIBLE);
			vh.bobble.setBackgroundResource(R.drawable.review_bg_shop2);
		}else if(item.getMem_Auth_Cd().equalsIgnoreCase("40")){
			bitmapDrawable = this.userThumbnailMem;
			bitmapBgDrawable = this.userLabelMem;
			vh.reviewStar.setVisibility(View.INVISIBLE);
			vh.bobble.setBackgroundResource(R.drawable.review_item_bg2);
		}
		
		// Any non-null status other than NORMAL hides the stars, overriding the visibility chosen
		// above.
		if(item.getStatus_Cd() != null){
			if(!item.getStatus_Cd().equals(Config.ReviewStateCode.NORMAL.code)){
				vh.reviewStar.setVisibility(View.GONE);						
			}
		}		
		
		// An auth code outside "10" to "40" leaves both drawables null, so the image is left as it
		// was and the background is cleared.
		if(bitmapDrawable != null){
			vh.userLevel.setImageBitmap(bitmapDrawable.getBitmap());
		}		
		vh.userLevel.setBackgroundDrawable(bitmapBgDrawable);
	}
	
	private void setReviewTrace(ViewHolder vh, final Review_Item item){
		// Only the string "1" makes the avatar and nickname clickable.
		if (item.getReview_Trace().equals("1")) {
			// Any existing "UserReview" child is finished first, then a new one starts with the
			// device id, member id and nickname.
			vh.userThumbnail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((TabGroupActivity) mActivity.getParent()).finishFromActivity("UserReview");
					Intent sub = new Intent(mActivity, UserReview.class);
					sub.putExtra("dvcId", item.getDvc_Id());
					sub.putExtra("memId", item.getReg_Id());
					sub.putExtra("nickName", item.getNick_Nm());
					((TabGroupActivity) mActivity.getParent()).startChildActivity("UserReview", sub);
				}
			});

			vh.userID.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((TabGroupActivity) mActivity.getParent()).finishFromActivity("UserReview");
					Intent sub = new Intent(mActivity, UserReview.class);
					sub.putExtra("dvcId", item.getDvc_Id());
					sub.putExtra("memId", item.getReg_Id());
					sub.putExtra("nickName", item.getNick_Nm());
					((TabGroupActivity) mActivity.getParent()).startChildActivity("UserReview", sub);
				}
			});
		} else {
			// Clearing matters because a reused row would otherwise keep a listener pointing at an
			// earlier review.
			vh.userThumbnail.setOnClickListener(null);
			vh.userID.setOnClickListener(null);
		}
	}
	
	private void attachReply(LinearLayout rll, Review_Item item) {
		for (int i = 0; i < item.getReview_Comment_List().size(); i++) {
			Review_Comment_List c_item = item.getReview_Comment_List().get(i);
			// Uses the inflater field set in getView.
			View depthChildView = layoutInflater.inflate(R.layout.row_reviewlist_item2_depth, null);
			TextView reply_id = (TextView) depthChildView.findViewById(R.id.reviewlist_item_reply_id);
			TextView reply_regdate = (TextView) depthChildView.findViewById(R.id.reviewlist_item_reply_regdate);
			TextView reply_content = (TextView) depthChildView.findViewById(R.id.reviewlist_item_reply_content);
			reply_id.setText(c_item.nickName);
			reply_regdate.setText(c_item.regDate);
			reply_content.setText(c_item.cont);

			// Only replies after the first get a 10dp top margin, so the first one sits flush with
			// the group's top.
			if(rll.getChildCount() != 0){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int topMargin = UtilScreen.getPxFromDp(mActivity, 10);
				params.setMargins(0, topMargin, 0, 0);
				depthChildView.setLayoutParams(params);
			}

			rll.addView(depthChildView);
		}
	}

	private void setReviewImage(final Review_Item item, ViewHolder vh, final int position){
		String reviewImage = "";
		ImageView iv = null;

		// All three slots are hidden first. A review with one photo then shows only slot 1, even
		// in a row that earlier showed three.
		vh.reviewImage1.setVisibility(View.GONE);
		vh.reviewImage2.setVisibility(View.GONE);
		vh.reviewImage3.setVisibility(View.GONE);

		// Images are shown only for reviews in the normal state
		if(item.getStatus_Cd() == null || !item.getStatus_Cd().equals(Config.ReviewStateCode.NORMAL.code)){
			return;
		}

		if(item.getReview_Img_List() != null){
			if(item.getReview_Img_List().size() > 0){
				// The count is capped at three. With 5 images maxRange is 3, and with 2 it is 2.
				int maxRange = 0;
				if(item.getReview_Img_List().size() > 3){
					maxRange = 3;
				}else{
					maxRange = item.getReview_Img_List().size();
				}

				// The loop index picks the slot, so image i always lands in slot i+1.
				for(int i=0; i<maxRange; i++){
					switch(i){
					case 0:
						iv = vh.reviewImage1;
						break;
					case 1:
						iv = vh.reviewImage2;
						break;
					case 2:
						iv = vh.reviewImage3;						
						break;
					}

					iv.setVisibility(View.VISIBLE);
					vh.photoLayout.setVisibility(View.VISIBLE);
					
					ReviewImageItem imageItem = item.getReview_Img_List().get(i);
					reviewImage = imageItem.getReview_Img_Host() + "/" +imageItem.getReview_Img_Path() + "/" + imageItem.getReview_Img_File();					
					// The loop index is passed on so a tap opens the photo viewer at the same
					// image.
					setImage(iv, reviewImage, position, i);
				}
			}else{
				return;
			}
		}else{
			return;
		}
	}
	
	private void setReviewLike(final Review_Item item, ViewHolder vh, boolean isVisiblity, final int position){
		boolean likeYn = false;
		// Here a null status counts as normal and the like button is shown. setReviewImage, by
		// contrast, hides photos when the status is null.
		if(isVisiblity){
			if(item.getStatus_Cd() != null){
				if(!item.getStatus_Cd().equals(Config.ReviewStateCode.NORMAL.code)){
					// A non-normal review swaps the like button for a button that opens the
					// blind-info page through Util.landingUrl.
					vh.reviewLike.setVisibility(View.GONE);
					vh.reviewBlindInfo.setVisibility(View.VISIBLE);
					vh.reviewBlindInfo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Util.landingUrl("purl"+ConfigURL.URL_REVIEW_BLIND_INFO, "", mActivity, null, null, null, null);
						}
					});					
					return;
				}
			}			
			
			vh.reviewLike.setVisibility(View.VISIBLE);
			vh.reviewBlindInfo.setVisibility(View.GONE);

			// Any Like_Yn other than "Y", ignoring case, counts as not liked.
			if(item.getLike_Yn().equalsIgnoreCase("Y")){
				likeYn = true;
			}else{
				likeYn = false;
			}

			// Logged out, the button always shows the like image, but the tag still records the
			// real state so the toggle logic stays consistent.
			if(!mUserInfo.getLoginState()){
				vh.reviewLike.setBackgroundResource(R.drawable.btn_like);
				vh.reviewLike.setTag(Boolean.valueOf(likeYn));
			}else{
				if(likeYn){
					vh.reviewLike.setBackgroundResource(R.drawable.btn_unlike);
					vh.reviewLike.setTag(Boolean.valueOf(likeYn));
				}else{
					vh.reviewLike.setBackgroundResource(R.drawable.btn_like);
					vh.reviewLike.setTag(Boolean.valueOf(likeYn));
				}
			}

			// The count is written as text because updateLikeBtnState later parses this text back
			// into an int.
			vh.reviewLike.setText("" + item.getLike_Cnt());
			vh.reviewLike.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Sends the position and the button so the handler can find both the item and
					// the view to update.
					mHandler.sendMessage(Message.obtain(mHandler, 10502, position, 0, v));
				}
			});
		}else{
			vh.reviewBlindInfo.setVisibility(View.GONE);
			vh.reviewLike.setVisibility(View.GONE);
		}
	}
	
	private void setImage(final ImageView iv, String reviewImage, final int position, final int imagePosition){
		// The loader is given this rewritten URL, not the one built from the item's parts.
		String image = reviewImage.replaceAll("_b.", "_w.");
		
		// Set before loading so the callback below can tell whether this view has since been bound
		// to another image.
		iv.setTag(image);
		imageLoader.loadImage(image, mReviewImageSize, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				Object Tag = iv.getTag();
				if (null != Tag) {
					if( ( (String) Tag).equals(imageUri)){
						if(imagePosition == 3){
							iv.setBackgroundDrawable(UtilImg.getDrawableFromBitmap(mActivity, bitmap));
						}else{
							iv.setImageBitmap(bitmap);
						}
					}
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		// Registered for recycle() like the avatar, one entry per bind.
		this.mRecycleList.add(new WeakReference<View>(iv));

		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Message 10501 carries the review position in arg1 and the tapped image index in
				// arg2.
				mHandler.sendMessage(Message.obtain(mHandler, 10501, position, imagePosition));
			}
		});
	}
	
	private void startPhotoDetailActivity(int position, int initViewNum) {
		Review_Item reviewItem = mReviewList.get(position);
		List<ReviewImageItem> imageList = reviewItem.getReview_Img_List();
		// Zero when there is no image list, which gives empty arrays and an intent with no images.
		int reimageitem_size = 0;
		if (imageList != null)
		{
			reimageitem_size = imageList.size();		
		}
		
		// Three parallel arrays cover every image in the list, not only the three shown in the
		// row. Entry i of each describes image i.
		String[] resultKey = new String[reimageitem_size];
		String[] resultUrl = new String[reimageitem_size];
		String[] resultType = new String[reimageitem_size];

		for(int i=0; i<=reimageitem_size-1; i++)
		{
			ReviewImageItem imageItem = imageList.get(i);
			String imageUrl = imageItem.getReview_Img_Host() + "/" +imageItem.getReview_Img_Path() + "/" + imageItem.getReview_Img_File();
			
			resultKey[i] = imageItem.getReview_Img_Seq();
			resultUrl[i] = imageUrl;
			resultType[i] = "n";
		}

		Intent image = new Intent(mActivity, DetailBoardImage.class);
		image.putExtra("image_key", resultKey);
		image.putExtra("image", resultUrl);
		image.putExtra("image_type", resultType);

		// The sequence string is parsed with Integer.parseInt, so a non-numeric value throws here;
		// a null leaves the extra out.
		if(reviewItem.getShop_Review_Seq() != null){
			image.putExtra("review_num", Integer.parseInt(reviewItem.getShop_Review_Seq()));
		}
		
		image.putExtra("title", reviewItem.getNick_Nm());
		// The index of the tapped image, used as the first image the viewer shows.
		image.putExtra("num", initViewNum);

		mActivity.startActivity(image);
	}
	
	/**
	 * Created on the thread that builds the adapter, so messages from worker threads are handled
	 * there. That is where every view update in this class runs.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 10501:
					startPhotoDetailActivity(msg.arg1, msg.arg2);
					break;
				case 10502:
					// Logged-out taps only get a toast and no request is sent.
					if(mUserInfo.getLoginState()){
						// The progress bar started here is ended by updateLikeBtnState on success,
						// by the 11001 error case, or directly for any other result code.
						Util.progressbarStart((TabGroupActivity) mActivity.getParent(), mHandler);
						
						// The tag holds the current liked state: a liked review sends "N" and an
						// unliked one sends "Y".
						updateLikeData(mReviewList.get(msg.arg1), msg.obj, ((Boolean)((Button)msg.obj).getTag()) == true ? "N" : "Y");
					}else{
						Toast.makeText(mActivity, mActivity.getResources().getString(R.string.user_need_login), Toast.LENGTH_SHORT).show();
					}
					break;	
				case 10503:
					// Takes the button from obj and the result from arg1.
					updateLikeBtnState((Button)msg.obj, msg.arg1);
					break;
				// Copies the shop name into the review item before passing it to the edit screen
				// along with the shop info.
				case 10504:
					Review_Item reviewItem = mReviewList.get(mLongClickPosition);
					reviewItem.setShop_Nm(mShopInfo.getShop_Nm());
					
					Intent sub = new Intent(mActivity, StoreDetailReviewEdit.class);
					sub.putExtra("reviewItem", reviewItem);
					sub.putExtra("shopInfo", mShopInfo);
					
					((TabGroupActivity) mActivity.getParent()).startChildActivity("StoreDetailReviewEdit", sub);					
					break;
				// Delete asks again first; confirming posts 10507.
				case 10506:
					Util.showNotiPopup(mActivity.getParent(), mCommonData, mHandler, null, mActivity.getResources().getString(R.string.review_delete_ask),
							mActivity.getResources().getString(R.string.confirm), mActivity.getResources().getString(R.string.cancel), 
							10507, 0);					
					break;
				case 10507:
					deleteReview();
					break;
				// Removes by object, not position, so the right item goes even if positions
				// shifted during the request.
				case 10508:
					mReviewList.remove(msg.obj);
					notifyDataSetChanged();
					Util.progressbarEnd();
					break;					
			// Shared error path for like and delete: shows the message in a popup and ends the
			// progress bar.
			case 11001:
				String errMessage = (String)msg.obj;
				Util.showNotiPopup((TabGroupActivity)mActivity.getParent(), 
						mCommonData, mHandler, null, errMessage, 
						mActivity.getString(R.string.close), 0);
				Util.progressbarEnd();
				break;
			}
		}
	};
	
	/**
	 * Runs the request on a new thread; res is the state to send, "Y" to like and "N" to unlike.
	 */
	private void updateLikeData(final Review_Item item, final Object likeButton, final String res){
		new Thread(new Runnable() {

			@Override
			public void run() {
				Network Net = new Network(mActivity);
				String securityKey = mUserInfo.getSecurityKey(); 
				String id = mUserInfo.getUserId();			
				// The review sequence is converted with Integer.valueOf, so a null or non-numeric
				// value throws on this thread.
				String result = Net.loadHttp_Datail_Like(mCommonData.configData.getDeviceID(), Integer.valueOf(item.getShop_Review_Seq()), res, securityKey, id);
				
				// A null result or the string "exception", ignoring case, is reported as a network
				// error.
				if(result == null || result.equalsIgnoreCase("exception")){
					mHandler.sendMessage(mHandler.obtainMessage(11001, mActivity.getResources().getString(R.string.exception_network)));
					return;
				}
				
				try{
					JSONObject order = new JSONObject(result);
					
					// A response with "errCode" is a failure, and its "errMessage" is shown.
					if(order.has("errCode")){
						String errMessage = order.getString("errMessage");
						mHandler.sendMessage(mHandler.obtainMessage(11001, errMessage));
						
					}else{
						final int i_result = order.getInt("i_result");
						
						// Only i_result 1 changes anything; other values just end the progress
						// bar.
						if(i_result == 1){
							// Flips the item's state, then adjusts the count to match. For
							// example, "Y" with 12 likes becomes "N" with 11.
							item.setLike_Yn(item.getLike_Yn().equalsIgnoreCase("Y") ? "N" : "Y");
							item.setLike_Cnt(item.getLike_Yn().equalsIgnoreCase("Y") ? item.getLike_Cnt() + 1 : item.getLike_Cnt() - 1);
							
							// Posted to the handler's thread because views may only be touched
							// there; the listener call is also made from there.
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									updateLikeBtnState((Button)likeButton, i_result);
									mReviewUpdateListener.onUpdateItem(item, Config.ReviewItemUpdateStateCode.LIKE.code);
								}
							});
						}else{
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									Util.progressbarEnd();
								}
							});
						}
					}
				}catch(JSONException e){
					// Malformed JSON, including a missing "errMessage" or "i_result", falls
					// through to the load-error message.
					mHandler.sendMessage(mHandler.obtainMessage(11001, mActivity.getResources().getString(R.string.exception_load)));
				}				
			}
		}).start();
	}
	
	private void updateLikeBtnState(Button btn, int result){
		// Parses the count written by setReviewLike, so the button text must stay a plain integer.
		int like_cnt = Integer.valueOf(btn.getText().toString());
		
		// The tag still holds the state before the toggle. True with text "12" becomes the like
		// image and "11"; false with "12" becomes "13".
		if(((Boolean)btn.getTag())){
			btn.setBackgroundResource(R.drawable.btn_like);
			like_cnt -= 1;
			btn.setText(""+like_cnt);
		}else{
			btn.setBackgroundResource(R.drawable.btn_unlike);
			like_cnt += 1;
			btn.setText(""+like_cnt);
		}
		
		// Flips the tag after the visuals so the next tap sends the opposite request.
		btn.setTag(!((Boolean)btn.getTag()));
		
		Util.progressbarEnd();
	}
	
	/**
	 * The progress bar starts before the thread, so every outcome below must end in a message that
	 * closes it.
	 */
	private void deleteReview(){
		Util.progressbarStart((TabGroupActivity) mActivity.getParent(), mHandler);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The item is looked up when the thread runs, using whatever position the last
				// long press stored.
				final Review_Item item = mReviewList.get(mLongClickPosition);
				Network Net = new Network(mActivity);
				String result = Net.review_del(mCommonData.configData.getDeviceID(), item.getShop_Review_Seq(),
						mUserInfo.getUserId(), mUserInfo.getSecurityKey());
				
				try{
					JSONObject order = new JSONObject(result);
					
					if(order.has("errCode")){
						String errMessage = order.getString("errMessage");
						mHandler.sendMessage(mHandler.obtainMessage(11001, errMessage));
					}else{
						// The list removal and refresh are posted to the handler.
						mHandler.sendMessage(Message.obtain(mHandler, 10508, item));
						
						// Called right on the worker thread, not through the handler.
						mReviewUpdateListener.onUpdateItem(item, Config.ReviewItemUpdateStateCode.DELETE.code);
					}					
				}catch(Exception e){
					// Any exception, including a null result failing to parse, is reported as a
					// load error.
					mHandler.sendMessage(mHandler.obtainMessage(11001, mActivity.getResources().getString(R.string.exception_load)));
				}				
			}
		}).start();		
	}
	
	/**
	 * Releases each image view still reachable and empties the list; views that were already
	 * collected give null to Util.doRecycle.
	 */
	public void recycle() {
		for (WeakReference<View> view : this.mRecycleList) {
			Util.doRecycle(view.get());
		}
		this.mRecycleList.clear();
	}
	
	/**
	 * The number of image views registered since the last recycle().
	 */
	public int getRecycleListSize(){
		return this.mRecycleList.size();
	}
	
	/**
	 * Stops the shared ImageLoader instance, which affects every user of that singleton, not only
	 * this adapter.
	 */
	public void setInitImageLoader() {
		imageLoader.stop();
	}
	
	/**
	 * Must be set before a like succeeds or a delete completes, because both paths call the
	 * listener without checking it for null.
	 */
	public void setOnReviewUpdateListener(onReviewUpdateListener listner){
		this.mReviewUpdateListener = listner;
	}
	
	private onReviewUpdateListener mReviewUpdateListener;
	
	/**
	 * Notified after a successful like toggle or delete, with a code from
	 * Config.ReviewItemUpdateStateCode.
	 */
	public static interface onReviewUpdateListener{
		public void onUpdateItem(Review_Item item, int updateState);
	}
	
	/**
	 * Stored as the row's tag so a reused row skips the findViewById lookups.
	 */
	private class ViewHolder {
		ImageView userThumbnail; 
		ImageView userLevel;
		ImageView userRegType;
		TextView userID;
		RatingBar reviewStar;
		TextView reviewRegDate;
		TextView reviewCont;
		LinearLayout replyGroup;
		LinearLayout photoLayout;
		Button reviewLike;
		Button reviewBlindInfo;
		ImageView reviewImage1;
		ImageView reviewImage2;
		ImageView reviewImage3;
		RelativeLayout bobble;
	}
}

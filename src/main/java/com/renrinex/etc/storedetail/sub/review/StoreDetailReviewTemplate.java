/*
 * Screen for writing or editing a store review, with a star rating, nickname and email fields, a
 * content text edited on a separate input screen, and up to three photos. An extending class uses
 * the protected setters to choose write or edit mode and to supply the shop, user and existing
 * review before any request runs. Network calls run on worker threads and report back through
 * mHandler message codes: 7 and 8 show and hide loading, 30 shows a toast, 10 finishes, 10510 to
 * 10512 remove a photo, and 11300 refreshes points. arrReviewPhoto is the shared photo state:
 * attachPhotos redraws the slots from it, and removing a server photo adds its seq to a comma list
 * that the edit request sends.
 */
package com.renrinex.etc.storedetail.sub.review;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Validate;
import com.galradex.item.PhotoItem;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.network.Network_New;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilJson;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every popup, toast and child screen is shown through getParent() cast to TabGroupActivity, so
 * this activity only works when hosted in that tab group.
 */
public class StoreDetailReviewTemplate extends Activity implements OnClickListener {
	/**
	 * Values stored by setPageType; any value other than REVIEW_TYPE_WRITE is sent down the edit
	 * path of requestReviewWriteOrEdit.
	 */
	public final int REVIEW_TYPE_WRITE 	= 1;
	public final int REVIEW_TYPE_EDIT 	= 2;
	
	protected GoogleAnalyticsManager 	mGam;
	protected UserInfoSharedPreferences mUserInfo;
	protected CommonData 				mCommonData;
	protected Network 					mNetwork;
	protected BDApplication 			mAppData;
	
	private RatingBar 					mRatingBar;
	private LinearLayout 				mEtNickNameLayout;
	private EditText 					mEtNickName;
	private LinearLayout 				mLlEmailLayout;
	private EditText 					mEtEmail;
	private TextView 					mTvContent;
	private ImageView 					mIvPhoto1;
	private ImageView 					mIvPhoto2;
	private ImageView 					mIvPhoto3;
	private ImageButton 				mIbPhotoAdd1;
	private ImageButton 				mIbPhotoAdd2;
	private ImageButton 				mIbPhotoAdd3;
	private ImageButton 				mIbPhotoDel1;
	private ImageButton 				mIbPhotoDel2;
	private ImageButton 				mIbPhotoDel3;
	
	private LoadingAnimation 			mLoading;
	private TextView 					mTvShopName;
	private String 						mShopNo;
	private String 						mUserId;
	private int 						mPageType;
	/**
	 * Holds the photos in slot order: index 0 to 2 are drawn in slots 1 to 3. Local and server
	 * photos share this list.
	 */
	private List<PhotoItem> 			arrReviewPhoto = new ArrayList<PhotoItem>();
	private DisplayImageOptions 		mOptions;
	/**
	 * Set when the picture dialog opens and read back when the camera result arrives, because the
	 * camera result intent carries no data URI.
	 */
	private Uri 						mImageCaptureUri;
	private ImageLoader 				mImageLoader;
	private Shop_info 					mShopInfo;
	private Review_Item 				mReviewItem;
	/**
	 * Stays null until the first server photo is removed, then collects the seqs of removed server
	 * photos, separated by commas.
	 */
	private StringBuilder 				mStrDeleteImages;
	
	/**
	 * Created during construction on the main thread, so every message runs on the UI thread;
	 * worker threads post here instead of touching views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// arg1 is passed on but showLoading ignores it.
			case 7: 	showLoading(msg.arg1); break;
			case 8: 	dismissLoading(); break;
			case 30: 	//show toast
				{
					LayoutInflater inflater = getLayoutInflater();
					View toastLayout = inflater.inflate(R.layout.cust_toast, null);
					TextView tv = (TextView) toastLayout.findViewById(R.id.tv_name1);
					tv.setText((String)msg.obj);
					Util.showToast(((TabGroupActivity)getParent()), toastLayout, 0, Gravity.CENTER, 0, 0);
				}
				break;
			// Codes 10510 to 10512 come back from the delete confirmation built in showDeleteNoti
			// and map to zero-based list indexes.
			case 10510: 	removePhoto(0); break;
			case 10511: 	removePhoto(1); break;
			case 10512: 	removePhoto(2); break;
			case 11300: 	refreshPoint(); break;
			// Code 10 is shared by the cancel button, a successful save and the popups of fatal
			// errors.
			case 10: 	finish(); break;
			default: 
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.detail_store_review_write_template);
		
		mGam 			= GoogleAnalyticsManager.getInstance();
		mUserInfo 		= new UserInfoSharedPreferences(this, MODE_PRIVATE);
		mCommonData		= CommonData.getInstance();
		mAppData		= (BDApplication) getApplication();
		mNetwork 		= new Network(getBaseContext());
		mImageLoader	= ImageLoader.getInstance();
		
		mOptions = new DisplayImageOptions.Builder()
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the bitmap of each held photo before the view tree is recycled, since attachPhotos
		// set those bitmaps as slot backgrounds.
		if (getReviewPhotoList() != null) {
			for (int i = 0; i < getReviewPhotoList().size(); i++) {
				PhotoItem tempPhotoItem = getReviewPhotoList().get(i);
				tempPhotoItem.bitmap.recycle();
			}
		}
		
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}
	protected List<PhotoItem> getReviewPhotoList() {
		return arrReviewPhoto;
	}

	/**
	 * Binds the views and wires every clickable view to onClick. Delete buttons start hidden
	 * because the list is empty at this point.
	 */
	private void init() {
		mTvShopName = (TextView) findViewById(R.id.detail_store_review_write_template_title);
		mEtNickNameLayout = (LinearLayout) findViewById(R.id.detail_store_review_write_template_nickname_ll);
		mEtNickName = (EditText) findViewById(R.id.detail_store_review_write_template_nickname);
		mLlEmailLayout = (LinearLayout) findViewById(R.id.detail_store_review_write_template_email_layout);
		mEtEmail = (EditText) findViewById(R.id.detail_store_review_write_template_email);
		
		mRatingBar = (RatingBar) findViewById(R.id.review_star);
		mRatingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Clamps the rating to at least one star; a drag down to 0.5 snaps back to 1.0.
				if(rating < 1.f) {
					ratingBar.setRating(1.f);
				}
			}
		});
		
		//리뷰내용은 클릭시 Intent 로 다른 화면으로 이동한다.
		mTvContent = (TextView) findViewById(R.id.detail_store_review_write_template_content);
		
		mTvContent.setOnClickListener(this);
		
		mIvPhoto1 = (ImageView) findViewById(R.id.detail_store_review_write_template_photo1);
		mIvPhoto2 = (ImageView) findViewById(R.id.detail_store_review_write_template_photo2);
		mIvPhoto3 = (ImageView) findViewById(R.id.detail_store_review_write_template_photo3);
		
		mIbPhotoAdd1 = (ImageButton) findViewById(R.id.detail_store_review_write_template_photo1_add);
		mIbPhotoAdd2 = (ImageButton) findViewById(R.id.detail_store_review_write_template_photo2_add);
		mIbPhotoAdd3 = (ImageButton) findViewById(R.id.detail_store_review_write_template_photo3_add);
		
		mIbPhotoDel1 = (ImageButton) findViewById(R.id.detail_store_review_write_template_photo1_del);
		mIbPhotoDel2 = (ImageButton) findViewById(R.id.detail_store_review_write_template_photo2_del);
		mIbPhotoDel3 = (ImageButton) findViewById(R.id.detail_store_review_write_template_photo3_del);
		
		mIbPhotoAdd1.setOnClickListener(this);
		mIbPhotoAdd2.setOnClickListener(this);
		mIbPhotoAdd3.setOnClickListener(this);
		mIbPhotoDel1.setOnClickListener(this);
		mIbPhotoDel2.setOnClickListener(this);
		mIbPhotoDel3.setOnClickListener(this);
		
		mIbPhotoDel1.setVisibility(View.GONE);
		mIbPhotoDel2.setVisibility(View.GONE);
		mIbPhotoDel3.setVisibility(View.GONE);

		ImageButton saveButton = (ImageButton) findViewById(R.id.detail_store_review_write_template_ok_button);
		ImageButton cancelButton = (ImageButton) findViewById(R.id.detail_store_review_write_template_cancel_button);
		
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	protected void setPageType(int reviewType) {
		mPageType = reviewType;
	}
	
	protected int getPageType() {
		return mPageType;
	}
	
	protected void setRating(float rating) {
		mRatingBar.setRating(rating);
	}
	
	protected int getRating() {
		// Truncates fractional ratings, so 3.5 stars is sent as 3.
		return (int) mRatingBar.getRating();
	}
	
	protected void setNickName(String nickName) {
		if(nickName != null) {
			mEtNickName.setText(nickName);
		}
	}
	
	protected String getNickName() {
		return mEtNickName.getText().toString();
	}
	
	protected void setEmail(String email) {
		if(email != null) {
			mEtEmail.setText(email);
		}
	}
	
	protected String getEmail() {
		return mEtEmail.getText().toString();
	}
	
	protected void setEmailLayoutVisibility(int visibility) {
		mLlEmailLayout.setVisibility(visibility);
	}
	
	protected int getEmailLayoutVisibility() {
		return mLlEmailLayout.getVisibility();
	}
	
	/**
	 * Enabled draws the nickname as an input box with a 13dp top margin and 10dp side padding.
	 * Disabled shows it as plain text with a transparent background and no margin. The wrapping
	 * layout params are rebuilt on each call.
	 */
	protected void setNickNameEnabled(boolean enabled) {
		mEtNickName.setEnabled(enabled);
		
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(enabled) {
			lps.setMargins(0, UtilScreen.getPxFromDp(getBaseContext(), 13.f), 0, 0);
			mEtNickName.setBackgroundResource(R.drawable.etc_login_inputboxs);
			mEtNickName.setPadding(UtilScreen.getPxFromDp(getBaseContext(), 10.f), 0, UtilScreen.getPxFromDp(getBaseContext(), 10.f), 0);
		} else {
			lps.setMargins(0, UtilScreen.getPxFromDp(getBaseContext(), 0.f), 0, 0);
			mEtNickName.setBackgroundColor(Color.TRANSPARENT);
		}
		mEtNickNameLayout.setLayoutParams(lps);
	}
	
	protected boolean getNickNameEnabled() {
		return mEtNickName.isEnabled();
	}
	
	protected void setContent(String strContent) {
		if(strContent != null) {
			mTvContent.setText(strContent);
		}
	}
	
	protected String getContent() {
		return mTvContent.getText().toString();
	}
	
	protected void setPushUserId(String strUserId) {
		mUserId = strUserId;
	}
	
	protected String getPushUserId() {
		return mUserId;
	}
	
	protected void setShopName(String shopName) {
		if(shopName != null) {
			mTvShopName.setText(shopName);
		}
	}
	
	protected void setShopNo(String shopNo) {
		mShopNo = shopNo;
	}
	
	protected String getShopNo() {
		return mShopNo;
	}

	/**
	 * A null argument starts a background fetch that reads mShopNo, so setShopNo must come first.
	 * The result is only used by sendKont; if the fetch fails, mShopInfo stays null and the
	 * analytics event goes without shop data.
	 */
	protected void setShopInfo(Shop_info json) {
		if(json == null) {
			requestShopInfo();
		} else {
			mShopInfo = json;
		}
	}

	protected void setReviewItem(Review_Item reviewItem) {
		mReviewItem = reviewItem;
	}
	
	protected Review_Item getReviewItem() {
		return mReviewItem;
	}
	
	private void requestShopInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread because the network call blocks. An unparsable response
				// leaves mShopInfo unchanged.
				String resultStr = mNetwork.requestShopInfo(mShopNo);
				UtilJson<Shop_info> json = new UtilJson<Shop_info>();
				Shop_info jsonData = json.fromJson(resultStr, Shop_info.class);
				if(jsonData != null) {
					mShopInfo = jsonData;
				}
			}
		}).start();
	}
	
	/**
	 * Strips dashes and rewrites "+82" to "0". Any exception is swallowed: if the line number is
	 * null, s is already null when replace throws, so null is returned, and a missing service
	 * returns "".
	 */
	private String getPhoneNum() {
		String s = "";
	    try {
	      TelephonyManager telManager = (TelephonyManager) (getSystemService(Context.TELEPHONY_SERVICE));
	      s = telManager.getLine1Number();
	      s = s.replace("-", ""); 
	      s = s.replace("+82", "0"); 
	    } catch (Exception ex) {
	    }
	    return s;   
	}
	
	/**
	 * Checks with the server whether this user may post the review. Fatal outcomes open a popup
	 * that finishes the screen when it is closed or cancelled. With showLoadingPopup, messages 7
	 * and 8 wrap the call.
	 */
	protected void requestBlockCheck(final boolean showLoadingPopup) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				if (showLoadingPopup) {
					mHandler.sendEmptyMessage(7);
				}
				
				String errCd = "";
				String securityKey = "";

				{//멤버의 key 정보를 머지 시킨다
					// A push user id takes precedence. Otherwise a logged-in user's id and
					// security key are used, and a guest sends "Guest" with an empty key.
					if(getPushUserId() == null) {
						if(mUserInfo.getLoginState()) {
							errCd = mUserInfo.getUserId();
							securityKey = mUserInfo.getSecurityKey(); 
						} else {
							errCd = "Guest";
						}
					} else {
						errCd = getPushUserId();
					}
				}
				
				{ // block check
					
					// In edit mode the existing review's seq is sent, so setReviewItem must have
					// been called with a non-null item.
					String result = mNetwork.requestReviewBlockCheck(mCommonData.configData.getDeviceID(), securityKey, errCd, mShopNo, getPageType()==REVIEW_TYPE_EDIT?getReviewItem().getShop_Review_Seq():null, getPhoneNum());
					
					// This return comes before the try, so the finally block does not run here;
					// showExceptionNoti sends message 8 itself, which closes the loading dialog
					// anyway.
					if(result == null || result.equalsIgnoreCase("exception")) {
						showExceptionNoti(getResources().getString(R.string.exception_network), true);
						return;
					}

					try {
						JSONObject jsonData = new JSONObject(result);
						if(jsonData.has("errCode")) { //exception
							showExceptionNoti(jsonData.getString("errMessage"), true);
						} else {
							// A toast is shown only when Msg_Toast is present and not blank after
							// trimming.
							if( jsonData.has("Msg_Toast") ) {
								String toastText = jsonData.getString("Msg_Toast");
								if (toastText.trim().length() > 0) {
									mHandler.sendMessage(Message.obtain(mHandler, 30, jsonData.getString("Msg_Toast")));
								}
							}
						}
					} catch (JSONException e) {
						showExceptionNoti(getResources().getString(R.string.exception_load), true);
						return;
					} finally {
						if (showLoadingPopup) {
							mHandler.sendEmptyMessage(8);
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Loading is shown before validation runs on the calling thread; if validation fails, message
	 * 8 hides it again and no request is made.
	 */
	protected void doWriteOrEdit() {
		mHandler.sendMessage(Message.obtain(mHandler, 7, 0, 0));
		if(Validate.isConfirmReviewWrite(((TabGroupActivity)getParent()), getNickNameEnabled(), getNickName(), getEmail(), getContent())) {
			requestReviewWriteOrEdit();
		} else {
			mHandler.sendEmptyMessage(8);
		}
	}
	
	/**
	 * Uploads the review on a worker thread. Failures leave the screen open, with isFinish false,
	 * so the user can retry; success marks the store detail for reload and finishes.
	 */
	private void requestReviewWriteOrEdit() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<PhotoItem> temp = new ArrayList<PhotoItem>();
				//로컬에서 선택한 사진은 업로드 해야하고, 기존 서버 이미지는 제거하지 않는 한 남겨둬야한다. (삭제하고자 하는 seq 값을 넘겨야 한다)
				for (int i = 0; i < getReviewPhotoList().size(); i++) {
					PhotoItem tempPhotoItem = getReviewPhotoList().get(i);
					if(tempPhotoItem.isLocalFile) {
						String fileName = "reivew_pic" + (i + 1);
						tempPhotoItem.imagName = fileName;
						temp.add(tempPhotoItem);
					}
				}
				
				String result = "";
				if(getPageType() == REVIEW_TYPE_WRITE) {
					// For a write, a push user id is sent with an empty key. Otherwise a logged-in
					// user sends their id and key, and a guest sends "Guest" with an empty key.
					result = mNetwork.review_write_new(
							mCommonData.configData.getDeviceID(),
							getPushUserId() != null?"":(mUserInfo.getLoginState()? mUserInfo.getSecurityKey():""), 
							getPushUserId() != null?getPushUserId():(mUserInfo.getLoginState()? mUserInfo.getUserId():"Guest"),							 
							getNickName(), 
							getEmail(), 
							getShopNo(), 
							getRating(), 
							getContent(), 
							temp,
							getPhoneNum());
				} else {
					// Edit sends the original review's seq and registering id, the removed server
					// photo seqs and only the new local photos.
					result = mNetwork.review_Edit(
							mCommonData.configData.getDeviceID(),
							getReviewItem().getShop_Review_Seq(),
							getReviewItem().getReg_Id(),
							mUserInfo.getLoginState()? mUserInfo.getSecurityKey():"",
							getRating(),
							getContent(), 
							getDeleteImages(),
							temp, getNickName(), getEmail());
				}
				// Loading is hidden before the result is checked, so every branch below starts
				// with the dialog closed.
				mHandler.sendEmptyMessage(8);
				
				// An empty string counts as a network failure here, unlike in requestBlockCheck.
				if(result == null || result.length() == 0 || result.equalsIgnoreCase("exception")) {
					showExceptionNoti(getResources().getString(R.string.exception_network), false);
					return;
				}

				try {
					JSONObject jsonData = new JSONObject(result);
					if(jsonData.has("errCode")) { //exception
						showExceptionNoti(jsonData.getString("errMessage"), false);
					} else {
						// Only the presence of Refresh_Pt_Yn is checked, not its value; any value
						// triggers refreshPoint on the UI thread.
						if (jsonData.has("Refresh_Pt_Yn")) {
							mHandler.sendEmptyMessage(11300);
						}
						if( jsonData.has("Msg_Toast") ) {
							String toastText = jsonData.getString("Msg_Toast");
							if (toastText.trim().length() > 0) {
								mHandler.sendMessage(Message.obtain(mHandler, 30, jsonData.getString("Msg_Toast")));
							}
						}
						
						// The analytics event is sent only for new reviews, not for edits.
						if (getPageType() == REVIEW_TYPE_WRITE) {
							sendKont();
						}
						
						StoreDetailTabActivity.setShopDetailReloadFlag(true);
						mHandler.sendEmptyMessage(10);
					}
				} catch (JSONException e) {
					showExceptionNoti(getResources().getString(R.string.exception_load), false);
					return;
				}
			}
		}).start();
		
	}
	
	/**
	 * Sends the review funnel event, then one photo-or-text event with the rating and photo count,
	 * then the member status. For example, two photos and a rating of 4 send PHOTO with "4" and
	 * "2".
	 */
	private void sendKont() {
		KontagentManager kontagentManager = new KontagentManager(getBaseContext());
		if (mShopInfo != null) {
			kontagentManager.setShopInfoJsonData(mShopInfo);
		}
		
		//리뷰 쓰기 퍼널
		kontagentManager.setKontEvent(KontEnum.Funnel.REVIEW);
		
		//리뷰 작성한 경우 입력을 완료한 경우
		//점수 : getRating()
		//사진 : 0, 1, 2, 3 장
		if (getReviewPhotoList().size() > 0) {
			kontagentManager.setKontEvent(KontEnum.ReviewWriteClick.PHOTO, getRating()+"", getReviewPhotoList().size()+"");
		} else {
			kontagentManager.setKontEvent(KontEnum.ReviewWriteClick.TEXT, getRating()+"", 0+"");
		}
		
		//회원 구분
		if (mUserInfo.getLoginState()) {
			kontagentManager.setKontEvent(KontEnum.ReviewWriteClick.MEMBER);
		} else {
			kontagentManager.setKontEvent(KontEnum.ReviewWriteClick.NON_MEMBER);
		}
	}
	
	/**
	 * Requests an updated user grade only for a logged-in user with a non-empty id.
	 */
	private void refreshPoint() {
		UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(((TabGroupActivity)getParent()), 0);
		if (userInfo.getLoginState()) {
			String id = userInfo.getUserId();
			if(!id.equalsIgnoreCase("")) {
				Network_New network = new Network_New(this);
				network.loadHttpUsergrade(id, false);
			}
		}
	}
	
	/**
	 * Called from worker threads, so it hops to the UI thread before hiding loading and showing
	 * the popup. With isFinish, the popup carries code 10 and a back-button cancel also posts 10,
	 * so both ways out finish the screen; otherwise code 0 falls to the handler's default case.
	 */
	protected void showExceptionNoti(final String message, final boolean isFinish) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(8);
				Util.showNotiPopup(
						((TabGroupActivity)getParent()),
						mCommonData, 
						mHandler, 
						null, 
						message,
						getString(R.string.close), 
						isFinish?10:0, 
						new OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								if(isFinish) {
									mHandler.sendEmptyMessage(10);
								}
							}});
			}
		});
	}
	
	/**
	 * Converts the 1-based slot number into the handler code that removes that photo once the user
	 * confirms. A position outside 1 to 3 leaves code 0, which handleMessage ignores.
	 */
	private void showDeleteNoti(int position) {
		int index = 0;
		switch (position) {
		case 1: 	index = 10510; break;
		case 2: 	index = 10511; break;
		case 3: 	index = 10512; break;
		default: 
			break;
		}
		Util.showNotiPopup(
				((TabGroupActivity)getParent()),
				mCommonData, 
				mHandler, 
				null, 
				getResources().getString(R.string.review_write_imageDelete_msg), 
				getResources().getString(R.string.confirm), 
				getResources().getString(R.string.cancel), 
				index,
				0 );
	}
	
	/**
	 * Decodes a chosen photo asynchronously and appends it to the end of the list. The photo fills
	 * the next free slot, no matter which add button was pressed. Load failures and cancellations
	 * are ignored, so nothing is added.
	 */
	protected void setPhoto(final PhotoItem photoItem) {
		if(photoItem == null) return;
		
		ImageSize imageSize = null;
		if(!Util.usedVersion(11)) { //version gb
			int width = UtilImg.getBitmapOfWidth(getBaseContext(), Uri.parse(photoItem.imageUri));
			int height = UtilImg.getBitmapOfHeight(getBaseContext(), Uri.parse(photoItem.imageUri));
			
			//가로, 세로가 640 이하가 될 때까지 축소한다
			int maxSize = 640;
			
			int ratio = 1;
			while(maxSize < width || maxSize < height) {
				width /= ratio;
				height /= ratio;
				ratio++;
			}
			
			int orientation = UtilImg.getOrientation(getBaseContext(), Uri.parse(photoItem.imageUri));
			
			imageSize = new ImageSize(width, height, orientation);
		} else {
			// On this branch the loader is asked for a 1280 by 1280 target size.
			imageSize = new ImageSize(1280, 1280);
		}
		
		mImageLoader.loadImage(photoItem.imageUri, imageSize, mOptions, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				int newWidth = 0;
				int newHeight = 0;
				
				// Scales so the longer side becomes 1280 while keeping the aspect ratio; 2560x1920
				// becomes 1280x960. When neither side exceeds 1280, both values stay 0 when passed
				// on.
				if(loadedImage.getHeight() > 1280 || loadedImage.getWidth() > 1280) {
					if(loadedImage.getHeight() > loadedImage.getWidth()) {	//height 가 더길 경우
						newHeight = 1280;
						newWidth = (int) (loadedImage.getWidth() * (newHeight / ((float)loadedImage.getHeight())));
					} else {
						newWidth = 1280;
						newHeight = (int) (loadedImage.getHeight() * (newWidth / ((float)loadedImage.getWidth())));
					}
				}
				Bitmap bitmap = UtilImg.rotatedBitmap(loadedImage, 0, newWidth, newHeight);
				
				Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> bitmap.getWidth() :" + bitmap.getWidth());
				Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> bitmap.getHeight() :" + bitmap.getHeight());
				
				//최종 bitmap 으로 set
				photoItem.bitmap = bitmap;
				// The list is changed inside the loader callback, and attachPhotos redraws every
				// slot from it.
				arrReviewPhoto.add(photoItem);
				attachPhotos();
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {}
		});
	}
	
	/**
	 * Clears all three slots back to their empty state, so attachPhotos can redraw from the list
	 * alone.
	 */
	private void resetPhotos() {
		mIvPhoto1.setBackgroundDrawable(null);
		mIvPhoto2.setBackgroundDrawable(null);
		mIvPhoto3.setBackgroundDrawable(null);
		mIbPhotoAdd1.setVisibility(View.VISIBLE);
		mIbPhotoAdd2.setVisibility(View.VISIBLE);
		mIbPhotoAdd3.setVisibility(View.VISIBLE);
		mIbPhotoDel1.setVisibility(View.GONE);
		mIbPhotoDel2.setVisibility(View.GONE);
		mIbPhotoDel3.setVisibility(View.GONE);
	}
	/**
	 * For each photo, shows its image, shows the delete button and hides the add button of the
	 * matching slot. Slots beyond the list size keep the reset state.
	 */
	private void attachPhotos() {
		resetPhotos();
		for (int i = 0; i < arrReviewPhoto.size(); i++) {
			PhotoItem photoItem = arrReviewPhoto.get(i);
			
			ImageView iv = null;
			ImageButton ib1 = null;
			ImageButton ib2 = null;
			switch (i) {
			case 0: iv = mIvPhoto1; ib1 = mIbPhotoDel1; ib2 = mIbPhotoAdd1; break;
			case 1: iv = mIvPhoto2; ib1 = mIbPhotoDel2; ib2 = mIbPhotoAdd2; break;
			case 2: iv = mIvPhoto3; ib1 = mIbPhotoDel3; ib2 = mIbPhotoAdd3; break;
			}
			
			iv.setVisibility(View.VISIBLE);
			ib1.setVisibility(View.VISIBLE);
			ib2.setVisibility(View.GONE);
			
			iv.setBackgroundDrawable(UtilImg.getDrawableFromBitmap(getBaseContext(), photoItem.bitmap));
		}
	}
	
	/**
	 * Removing shifts later photos down one slot; removing index 0 of three moves photos 2 and 3
	 * into slots 1 and 2.
	 */
	private void removePhoto(int index) {
		PhotoItem item = arrReviewPhoto.remove(index);
		
		if(item.bitmap != null) {
			item.bitmap.recycle();
		}
		
		// Only server photos need to be reported; a removed local photo simply won't be uploaded.
		if(!item.isLocalFile) {
			setDeleteImageSeq(item.seq);
		}
		
		attachPhotos();
	}
	
	/**
	 * Builds the comma list: removing seqs "12" and then "15" gives "12,15".
	 */
	private void setDeleteImageSeq(String seq) {
		if(mStrDeleteImages != null && mStrDeleteImages.toString().length() > 0) {
			mStrDeleteImages.append("," + seq); 
		} else {
			mStrDeleteImages = new StringBuilder();
			mStrDeleteImages.append(seq);
		}
	}
	
	/**
	 * Returns "" when no server photo has been removed.
	 */
	protected String getDeleteImages() {
		return mStrDeleteImages != null?mStrDeleteImages.toString():"";
	}
	
	/**
	 * Opens a new dialog on each call; the index argument is unused.
	 */
	private void showLoading(int index) {
		mLoading = new LoadingAnimation( ((TabGroupActivity)getParent()),  mHandler, false);
		mLoading.createDialog().show();
	}
	
	/**
	 * Null-safe, so repeated message 8s, such as the one from showExceptionNoti after a finally,
	 * are harmless.
	 */
	private void dismissLoading() {
		if(mLoading != null) {
			mLoading.dismiss();
			mLoading = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		//리뷰 내용 인풋 박스로 이동
		case R.id.detail_store_review_write_template_content: 
		{
			// Passes the current content as the "text" extra and starts the input screen from the
			// parent tab activity. The edited text comes back under "reviewCont" in
			// onActivityResult.
			Intent intent = new Intent(getBaseContext(), StoreDetailReviewInputBox.class);
			intent.putExtra("text", mTvContent.getText());
			((TabGroupActivity)getParent()).startActivityForResult(intent, ActivityResultCode.Review.REQUEST_CODE);
		}
		break;
		
		case R.id.detail_store_review_write_template_photo1_add:
		case R.id.detail_store_review_write_template_photo2_add:
		// All three add buttons open the same picture dialog; the returned URI is kept for a
		// camera capture.
		case R.id.detail_store_review_write_template_photo3_add: 
		{
			//사진 선택 팝업
			mImageCaptureUri = UtilImg.showPictureDialog(((TabGroupActivity)getParent()), mCommonData, mAppData);
		}
		break;
		
		case R.id.detail_store_review_write_template_photo1_del: 		showDeleteNoti(1); break;
		case R.id.detail_store_review_write_template_photo2_del: 		showDeleteNoti(2); break;
		case R.id.detail_store_review_write_template_photo3_del: 		showDeleteNoti(3); break;
			
		case R.id.detail_store_review_write_template_cancel_button:		//취소는 뒤로 가기와 같다
			// Cancel posts the same finish message that success and fatal errors use.
			mHandler.sendEmptyMessage(10);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Album picks come with a data URI; a content or file URI is used as is.
		if(requestCode == ActivityResultCode.Media.REQUEST_PICK_FROM_ALBUM) { 	//photo palette 이미지 선택을 했다면 
			if(intent != null) {
				Uri selectedImage = intent.getData(); //the image
				
				Uri imageUri = null;
				if(selectedImage != null) {
					if(selectedImage.toString().startsWith(Uri.EMPTY.toString() + "content://") || "file".equals(selectedImage.getScheme())) {
						imageUri = selectedImage;
					} else {
						// Any other URI is resolved through MediaStore, and the first column of
						// the first row is read as the file path.
						String[] filePathColumn = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = 0;
						String picturePath = cursor.getString(columnIndex);
						cursor.close();
						imageUri = Uri.parse("file://" + picturePath);
					}
					
					if(imageUri != null) {
						setPhoto(new PhotoItem(imageUri.toString(), null, true));
					}
				}
			}
		} else if(requestCode == ActivityResultCode.Media.REQUEST_PICK_FROM_CAMERA) { 	//camera 촬영일 경우, intent.getData 사용시 null 반환한다. 
			// The camera path uses the URI saved when the dialog opened, and only when the result
			// is RESULT_OK.
			if(resultCode == RESULT_OK && mImageCaptureUri != null) {
				setPhoto(new PhotoItem(mImageCaptureUri.toString(), null, true));
			}
		} else if(resultCode == ActivityResultCode.Review.ResultCode.WRITE.code) {
			String reviewContent = intent.getExtras().getString("reviewCont");
			mTvContent.setText(reviewContent);
		} else if(requestCode == ActivityResultCode.Review.ResultCode.CANCEL.code) {
			
		}
		
	}
	
}

/*
 * Lets the user attach up to three menu photos and an email for a shop, then sends them to the
 * server as a menu registration. A photo comes back through onActivityResult from the album or the
 * camera, is decoded by setPhoto and appended to arrReviewPhoto, and attachPhotos redraws all
 * three slots from that list. Deletion and submission run through mHandler: popups and the worker
 * thread post message codes to it, and it changes views, shows the loading dialog or toasts, and
 * finishes the activity. Popups and toasts are shown through getParent(), so the activity must run
 * inside a TabGroupActivity.
 */
package com.renrinex.etc.storedetail.sub;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.config.ActivityResultCode;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.item.PhotoItem;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every clickable button itself through onClick, which picks the action by view id.
 */
public class StoreDetailMenuRegistration extends Activity implements View.OnClickListener {

	private LoadingAnimation mLoading;

	private BDApplication mAppData;
	private CommonData mCommonData;
	protected Network mNetwork;

	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

	/**
	 * Photos in display order: index i is drawn in slot i+1, and the submit thread reads this list
	 * to name and upload the images.
	 */
	private List<PhotoItem> arrReviewPhoto = new ArrayList<PhotoItem>();
	private Shop_info mShopInfo;

	private GoogleAnalyticsManager mGam;

	private ImageView mIvPhoto1, mIvPhoto2, mIvPhoto3;
	private ImageButton mIbPhotoAdd1, mIbPhotoAdd2, mIbPhotoAdd3;
	private ImageButton mIbPhotoDel1, mIbPhotoDel2, mIbPhotoDel3;
	private EditText mEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_menu_reg);

		init();
	}
	
	private void init() {
		mAppData = (BDApplication) getApplication();
		mCommonData = CommonData.getInstance();
		mGam = GoogleAnalyticsManager.getInstance();
		mNetwork = new Network(getBaseContext());

		mImageLoader = ImageLoader.getInstance();

		// considerExifParams makes the loader follow the EXIF orientation, and RGB_565 uses two
		// bytes per pixel instead of four, which keeps three decoded photos small in memory.
		mOptions = new DisplayImageOptions.Builder()
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The intent must carry a Shop_info under "shopInfo", because its name is read a few lines
		// below and its shop number is sent on submit.
		mShopInfo = (Shop_info) getIntent().getSerializableExtra("shopInfo");

		mIvPhoto1 = (ImageView) findViewById(R.id.detail_store_menu_reg_image1);
		mIvPhoto2 = (ImageView) findViewById(R.id.detail_store_menu_reg_image2);
		mIvPhoto3 = (ImageView) findViewById(R.id.detail_store_menu_reg_image3);
		mIbPhotoAdd1 = (ImageButton) findViewById(R.id.detail_store_menu_reg_image1_add);
		mIbPhotoAdd2 = (ImageButton) findViewById(R.id.detail_store_menu_reg_image2_add);
		mIbPhotoAdd3 = (ImageButton) findViewById(R.id.detail_store_menu_reg_image3_add);
		mIbPhotoDel1 = (ImageButton) findViewById(R.id.detail_store_menu_reg_image1_del);
		mIbPhotoDel2 = (ImageButton) findViewById(R.id.detail_store_menu_reg_image2_del);
		mIbPhotoDel3 = (ImageButton) findViewById(R.id.detail_store_menu_reg_image3_del);

		mIbPhotoAdd1.setOnClickListener(this);
		mIbPhotoAdd2.setOnClickListener(this);
		mIbPhotoAdd3.setOnClickListener(this);
		mIbPhotoDel1.setOnClickListener(this);
		mIbPhotoDel2.setOnClickListener(this);
		mIbPhotoDel3.setOnClickListener(this);

		// Delete buttons stay hidden until attachPhotos fills their slot.
		mIbPhotoDel1.setVisibility(View.GONE);
		mIbPhotoDel2.setVisibility(View.GONE);
		mIbPhotoDel3.setVisibility(View.GONE);
		
		mEmail = (EditText) findViewById(R.id.detail_store_menu_reg_email);
		
		ImageButton buttonOk = (ImageButton) findViewById(R.id.detail_store_menu_reg_submit);
		ImageButton buttonCancel = (ImageButton) findViewById(R.id.detail_store_menu_reg_cancel);
		buttonOk.setOnClickListener(this);
		buttonCancel.setOnClickListener(this);

		TextView Shop_Nm = (TextView) findViewById(R.id.detail_store_menu_reg_shopname);
		Shop_Nm.setText(mShopInfo.getShop_Nm());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGam.sendScreenView(getClass().getSimpleName()); // GA send
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the drawables held by the view tree so the decoded photo bitmaps can be
		// collected once the screen closes.
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}

	/**
	 * Decodes the image at item.imageUri asynchronously and adds it only when loading completes.
	 * If loading fails or is cancelled, nothing is added and the slots stay as they were, so a
	 * null item or an unreadable image is silently dropped.
	 */
	protected void setPhoto(final PhotoItem item) {
		if (item != null) {
			// 여기서 데이터를 닮아준다.
			mImageLoader.loadImage(item.imageUri, mOptions, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					item.bitmap = bitmap;
					arrReviewPhoto.add(item);
					attachPhotos();
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}
	}

	/**
	 * Puts all three slots back to empty (no image, add button shown, delete hidden), so
	 * attachPhotos can redraw from the list without leftovers from an earlier layout.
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
	 * Redraws every slot from arrReviewPhoto. For example, with photos [a, b, c], deleting a
	 * leaves [b, c]: b moves to slot 1, c to slot 2, and slot 3 shows its add button again.
	 */
	private void attachPhotos() {
		resetPhotos();

		for (int i = 0; i < arrReviewPhoto.size(); i++) {
			PhotoItem item = arrReviewPhoto.get(i);

			ImageView iv = null;
			ImageButton delButton = null;
			ImageButton addButton = null;

			switch (i) {
			case 0:
				iv = mIvPhoto1;
				delButton = mIbPhotoDel1;
				addButton = mIbPhotoAdd1;
				break;
			case 1:
				iv = mIvPhoto2;
				delButton = mIbPhotoDel2;
				addButton = mIbPhotoAdd2;
				break;
			case 2:
				iv = mIvPhoto3;
				delButton = mIbPhotoDel3;
				addButton = mIbPhotoAdd3;
				break;
			default:
				break;
			}

			iv.setVisibility(View.VISIBLE);
			delButton.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.GONE);

			iv.setBackgroundDrawable(UtilImg.getDrawableFromBitmap(getBaseContext(), item.bitmap));
		}
	}

	/**
	 * Turns the 1-based slot number into the handler code that the confirm popup carries. These
	 * codes equal IMAGE_DEL1 to IMAGE_DEL3, so mHandler later removes the matching photo; any
	 * other index leaves the code at 0, which the handler ignores.
	 */
	private void showDeleteNoti(int index) {
		int handlerCode = 0;
		switch (index) {
		case 1:
			handlerCode = 10510;
			break;
		case 2:
			handlerCode = 10511;
			break;
		case 3:
			handlerCode = 10512;
			break;
		default:
			break;
		}
		Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler,
		null, getResources().getString(R.string.review_write_imageDelete_msg), getResources().getString(R.string.confirm),
				getResources().getString(R.string.cancel), handlerCode, 0);
	}

	/**
	 * The index is 0-based. The handler converts the slot number back to it before calling this.
	 */
	private void removePhoto(int index) {
		arrReviewPhoto.remove(index);
		attachPhotos();
	}


	/**
	 * Can be called from any thread because the work is posted to the UI thread. It first sends
	 * EXCEPTION_NOTI to close any loading dialog, then shows the message. With isFinish, the popup
	 * carries the FINISH code and cancelling it also sends FINISH, so both ways of closing it end
	 * the activity.
	 */
	protected void showExceptionNoti(final String message, final boolean isFinish) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(EXCEPTION_NOTI);

				Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler, null, message, getString(R.string.close),
						isFinish ? FINISH : 0, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								if (isFinish) {
									mHandler.sendEmptyMessage(FINISH);
								}
							}
						});
			}
		});
	}

	/**
	 * Refuses to submit with no photos. Otherwise the network call runs on a new thread, and every
	 * UI effect goes back through mHandler or showExceptionNoti.
	 */
	private void requestMenuReg() {
		if (arrReviewPhoto.size() == 0) {
			showExceptionNoti(getResources().getString(R.string.confirm_shop_menu_reg), false);
		} else {

			new Thread(new Runnable() {
				@Override
				public void run() {
					// Shows the loading dialog. Every path below then sends EXCEPTION_NOTI to
					// close it before reporting a result.
					mHandler.sendEmptyMessage(EXCEPTION_ONODE);
					for(int i = 0 ; i < arrReviewPhoto.size(); i++){
						// Names follow list order, so the second photo is sent as "Menu_Img2".
						String fileName = "Menu_Img" + (i+1);
						arrReviewPhoto.get(i).imagName = fileName;
					}
					// The user id is sent only while logged in; otherwise an empty string goes in
					// its place.
					UserInfoSharedPreferences userinfo = new UserInfoSharedPreferences(getBaseContext(), 0);
					String result = mNetwork.Shop_Menu_Reg(
							mCommonData.configData.getDeviceID(),
							mShopInfo.getShop_No(),
							mEmail.getText().toString().trim(),
							(userinfo.getLoginState()) ? userinfo.getUserId()
									: "", arrReviewPhoto);
					
					mHandler.sendEmptyMessage(EXCEPTION_NOTI);
					// A null or empty reply, or the literal text "exception" in any case, is
					// treated as a network failure.
					if (result == null || result.length() == 0 || result.equalsIgnoreCase("exception")) {
						showExceptionNoti(getResources().getString(R.string.exception_network), false);
					} else {
						try {
							JSONObject jsonData = new JSONObject(result);
		                    // An errCode key means the server rejected the request, and its
		                    // errMessage is shown as it came back.
		                    if (jsonData.has("errCode")) {
		                        showExceptionNoti(jsonData.getString("errMessage"), false);
		                    } else {
		                        // 토스트 메시지를 받았을 경우만 토스트 메시지를 호출
			                    if (jsonData.has("Msg_Toast")) {
			                            String toastText = jsonData.getString("Msg_Toast");
			                            if (toastText.trim().length() > 0) {
			                                mHandler.sendMessage(Message.obtain(mHandler, TOAST_MSG, jsonData.getString("Msg_Toast")));
			                            }
			                        }			                    
	                            if (jsonData.has("Result") && jsonData.getInt("Result") == 1) {
	                            	// Registration succeeded: close the screen
	                        		mHandler.sendEmptyMessage(FINISH);
	                            }
	                    	}
						} catch (JSONException e) {
							showExceptionNoti(getResources().getString(R.string.exception_load), false);
						}
					}
					
				}
			}).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_store_menu_reg_image1_add:
		case R.id.detail_store_menu_reg_image2_add:
		case R.id.detail_store_menu_reg_image3_add:
			// Every add button opens the same picker, and the photo is appended to the list, so it
			// fills the first free slot whichever button was pressed. The returned URI is kept for
			// the camera result.
			mImageCaptureUri = UtilImg.showPictureDialog((TabGroupActivity) getParent(), mCommonData, mAppData);
			break;
		case R.id.detail_store_menu_reg_image1_del:
			showDeleteNoti(1);
			break;
		case R.id.detail_store_menu_reg_image2_del:
			showDeleteNoti(2);
			break;
		case R.id.detail_store_menu_reg_image3_del:
			showDeleteNoti(3);
			break;
		case R.id.detail_store_menu_reg_submit:
			requestMenuReg();
			break;
		case R.id.detail_store_menu_reg_cancel:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Target URI for a camera capture, set when the picture dialog opens and read back in
	 * onActivityResult.
	 */
	private Uri mImageCaptureUri;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10031: picked from album, 10030: taken with camera
		if (requestCode == ActivityResultCode.Media.REQUEST_PICK_FROM_ALBUM) {
			// The album branch does not check resultCode, so a cancelled pick is skipped only
			// because no data comes back.
			if (data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					Uri uri = null;
					// A content URI can be passed straight to the image loader.
					if (selectedImage.toString().startsWith("content://")) {
						uri = selectedImage;
					} else {
						String filePathColumn[] = { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DISPLAY_NAME };
						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {

							int columnIndex = 0;
							uri = Uri.parse("file://" + cursor.getString(columnIndex));
						} else {
							uri = selectedImage;
						}
					}

					if (uri != null) {
						setPhoto(new PhotoItem(uri.toString(), null, true));
					}
				}
			}
		} else if (requestCode == ActivityResultCode.Media.REQUEST_PICK_FROM_CAMERA) {
			// A camera result is used only on RESULT_OK, because the capture URI exists even when
			// the user backs out.
			if (resultCode == RESULT_OK && mImageCaptureUri != null) {
				setPhoto(new PhotoItem(mImageCaptureUri.toString(), null, true));
			}
		}
	}

	/**
	 * Message codes for mHandler. The three IMAGE_DEL values must match the codes chosen in
	 * showDeleteNoti.
	 */
	private final static int TOAST_MSG = 30;
	private final static int EXCEPTION_ONODE = 7;
	private final static int EXCEPTION_NOTI = 8;
	private final static int FINISH = 10;
	private final static int IMAGE_DEL1 = 10510;
	private final static int IMAGE_DEL2 = 10511;
	private final static int IMAGE_DEL3 = 10512;

	/**
	 * Created with the default constructor while the activity is built, so it runs on the main
	 * thread, and that is why the worker thread sends its UI work here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case IMAGE_DEL1:
				removePhoto(0);
				break;
			case IMAGE_DEL2:
				removePhoto(1);
				break;
			case IMAGE_DEL3:
				removePhoto(2);
				break;
			case TOAST_MSG:
				View toastView = getLayoutInflater().inflate(R.layout.cust_toast, null);
				TextView tv = (TextView) toastView.findViewById(R.id.tv_name1);
				tv.setText((String) msg.obj);
				Util.showToast((TabGroupActivity) getParent(), toastView, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
				break;
			case FINISH:
				finish();
				break;
			case EXCEPTION_ONODE:
				// mLoading is kept so EXCEPTION_NOTI can close the same dialog later.
				mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler, false);
				mLoading.createDialog().show();
				break;
			case EXCEPTION_NOTI:
				// The null check lets EXCEPTION_NOTI arrive more than once, or with no dialog
				// open, without failing.
				if (mLoading != null) {
					mLoading.dismiss();
					mLoading = null;
				}
				break;
			}
		}
	};
}

/*
 * Lets a user request that a shop be registered by entering a phone number and name, picking a
 * region, attaching up to three photos and submitting everything to the server. Photos arrive from
 * camera or gallery through onActivityResult and pass through addReviewImg, which saves a resized
 * JPEG copy and keeps it in arrReviewImg. The three on-screen slots mirror that list in order and
 * are redrawn by addReviewImgUI. Delete buttons and the call-center footer open confirmation
 * popups whose message codes come back to mHandler. Submitting runs RequestShopReg, which uploads
 * the list and mDongCode in the background and reports back through mHandler; the screen casts
 * getParent() to TabGroupActivity throughout, so it must be hosted by one.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.reposition.RepositionSearch;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Validate;
import com.galradex.item.DBImageUploadItem;
import com.galradex.item.DongItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilImg;
import com.galradex.utils.storage.CommonData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopRegRequest extends Activity implements View.OnClickListener {
	/**
	 * Set when the picture dialog opens so the camera result (10030) knows which file was written;
	 * a gallery pick (10031) overwrites it with the chosen file's path.
	 */
	private Uri mImageCaptureUri = null;
	/**
	 * Holds at most three photos, because addReviewImg refuses a fourth; entry i is drawn in slot
	 * i+1 and uploaded as Menu_Img(i+1).
	 */
	private List<BDReviewImg> arrReviewImg = new ArrayList<BDReviewImg>();
	/**
	 * Region code sent with the request, taken from the shared location data in init or from a
	 * picked DongItem; stays null if neither supplies one.
	 */
	private String mDongCode;
	
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	
	private ImageButton image1_add;
	private ImageButton image2_add;
	private ImageButton image3_add;
	private ImageButton image_del1;
	private ImageButton image_del2;
	private ImageButton image_del3;
	
	private TextView reg_storeAdd;
	private EditText reg_storeTel;
	private EditText reg_storeNm;
	
	private BDApplication mAppData;
	
	private GoogleAnalyticsManager gam;
	private CommonData commonData;
	
	private ImageView mIvCallCenterImage;
	private TextView mTvCallCenterTime;
	private LinearLayout mLlCallCenter;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gam = GoogleAnalyticsManager.getInstance();
		commonData = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();
        
    	setContentView(R.layout.shop_registration);
    	
    	mLlCallCenter = (LinearLayout) findViewById(R.id.callcenter_footer_layout_ll);
		mIvCallCenterImage = (ImageView)findViewById(R.id.callcenter_footer_image_iv);
		mTvCallCenterTime = (TextView)findViewById(R.id.callcenter_footer_time_tv);
		mLlCallCenter.setOnClickListener(this);
		
		// With no operating-hours text the time label is hidden and the not-operating image is
		// shown regardless of the clock; otherwise the image follows Util.isCallCenterTime.
		if (mAppData.getCallCenterTimeTxt().length() == 0) {	// 콜센터 운영 시간 정보가 없으면
			mTvCallCenterTime.setVisibility(TextView.INVISIBLE);
			mIvCallCenterImage.setImageDrawable(getResources().getDrawable(R.drawable.img_callcenter_not_operating));
		}
		else {
			mTvCallCenterTime.setText(mAppData.getCallCenterTimeTxt());
			mTvCallCenterTime.setVisibility(TextView.VISIBLE);
			if (Util.isCallCenterTime(mAppData.getCallCenterTime())) {
				mIvCallCenterImage.setImageDrawable(getResources().getDrawable(R.drawable.img_callcenter_in_operating));
			}
			else {
				mIvCallCenterImage.setImageDrawable(getResources().getDrawable(R.drawable.img_callcenter_not_operating));
			}
		}
    	
    	image1 = (ImageView)findViewById(R.id.image1);
    	image2 = (ImageView)findViewById(R.id.image2);
    	image3 = (ImageView)findViewById(R.id.image3);
    	
		image1_add = (ImageButton) findViewById(R.id.image1_add);
		image2_add = (ImageButton) findViewById(R.id.image2_add);
		image3_add = (ImageButton) findViewById(R.id.image3_add);	
		
		image_del1 = (ImageButton) findViewById(R.id.image_del1);
		image_del2 = (ImageButton) findViewById(R.id.image_del2);
		image_del3 = (ImageButton) findViewById(R.id.image_del3);
				
		image1_add.setOnClickListener(this);
		image2_add.setOnClickListener(this);
		image3_add.setOnClickListener(this);
		
		image_del1.setOnClickListener(this);
		image_del2.setOnClickListener(this);
		image_del3.setOnClickListener(this);	
		
		// Delete buttons start hidden because no photo is attached yet; addReviewImgUI reveals
		// each one as its slot fills.
		image_del1.setVisibility(View.GONE);
		image_del2.setVisibility(View.GONE);
		image_del3.setVisibility(View.GONE);				
		
		reg_storeAdd = (TextView) findViewById(R.id.reg_storeAdd);
		reg_storeTel = (EditText) findViewById(R.id.reg_storeTel);
		reg_storeNm = (EditText) findViewById(R.id.reg_storeNm);		
		
		// Reformats the phone number as it is typed; setText fires this listener again, and the
		// equality check stops further rewriting once the text already matches its formatted form.
		reg_storeTel.addTextChangedListener(new TextWatcher() {

            String Tel_Format = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	Tel_Format = UtilFormat.alignPhoneNumber(s.toString());
            	if(!s.toString().equalsIgnoreCase(Tel_Format)) {
            		Util.QLog(Util.LOG_INFO,Tel_Format);
            		reg_storeTel.setText(Tel_Format);
            		// Replacing the text resets the cursor, so it is moved back to the end for
            		// continued typing.
            		reg_storeTel.setSelection(Tel_Format.length());
            	}
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
		
		reg_storeAdd.setOnClickListener(this);
		
		
		ImageButton ok_bt =	(ImageButton) findViewById(R.id.bt_submit);
		ImageButton cancel_bt =	(ImageButton) findViewById(R.id.bt_cancel);
		
		ok_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);
		
		
		// Must run after the views are bound, since init writes into reg_storeAdd.
		init();
		
	}
	
	/**
	 * Prefills the address and region code from the shared location data; if no dong code is
	 * stored, mDongCode stays unset until the user picks a region.
	 */
	private void init(){
		
		if(commonData.locationData.getAddress() != null)
			reg_storeAdd.setText(commonData.locationData.getAddress());
		
		if(commonData.locationData.hasDongCode()){
			mDongCode = commonData.locationData.getDongCode();
		}
			
		
	}
	
	@Override
	protected void onResume() {
		// 페이지 시작
		super.onResume();
		// Sends a screen view on every resume, named by the simple class name.
		gam.sendScreenView(getClass().getSimpleName());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The location result is matched by request code first and is taken whatever else happens;
		// other request codes are handled only when the result is RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);			
		// handle command result
		if (requestCode == ActivityResultCode.ShopReg.REQUEST_CODE) {
			if (resultCode == ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code) {						
				DongItem item = (DongItem)data.getSerializableExtra("dongItem");
				// Joins the three region names with spaces, for example "A B C", but keeps only
				// the third-level code as mDongCode.
				reg_storeAdd.setText(item.rgn1Name+" "+item.rgn2Name+" "+item.rgn3Name);
				mDongCode = item.rgn3Code;
			}											
		}
		// handle picture result
		else if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {				
			case 10030: {
				// 카메라로부터 받은 이미지를 처리.
				Util.QLog(Util.LOG_ERROR, " camera save file url : " + mImageCaptureUri);

				// The camera writes to the URI chosen when the dialog opened; if none was set,
				// nothing is added.
				if (mImageCaptureUri != null) {
					BDReviewImg reviewImg = new BDReviewImg(mImageCaptureUri,"",false);
					addReviewImg(reviewImg);
				}
				break;
			}
			// media선택후. picture uri return
			case 10031: {				
				String[] filePathColumn = { "_data" };
				Cursor cursor = this.getContentResolver().query(Uri.parse(data.getData().toString()),filePathColumn, null, null, null);
				String filePath = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (columnIndex >= 0 && cursor.moveToFirst() && cursor.getString(columnIndex) != null)
						filePath = "file://" + cursor.getString(columnIndex);
					cursor.close();
				}
				
				if (filePath != null) {
					mImageCaptureUri = Uri.parse(filePath);
					BDReviewImg reviewImg = new BDReviewImg(mImageCaptureUri,"",false);
					addReviewImg(reviewImg);
				}
				break;
			}
			}
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////
	// 리뷰 이미지 추가
	/////////////////////////////////////////////////////////////////////////////////////
    private void addReviewImg(BDReviewImg _reviewImg){
    	// A fourth photo is ignored silently, which also keeps slot indexes within 0 to 2.
    	if(arrReviewImg.size()<3){
    		// 1. 이미지 사이즈 줄여서 파일로 저장
    		Bitmap tmpBmp = UtilImg.loadBitmap(_reviewImg.imageUri.toString());
    		Util.QLog(Util.LOG_INFO,_reviewImg.imageUri.toString());
    		
    		if(tmpBmp != null){
    			// The 1024 copy is what gets saved for upload; the full bitmap is kept so the
    			// thumbnail can be made from it after the save.
    			Bitmap tmpBM = UtilImg.resizeBitmapImage(tmpBmp, 1024);
    			
    			OutputStream out = null;
    			
    			try{
    				String path = Environment.getExternalStorageDirectory()+File.separator+"baedal";
    				// 기존 tmp_ 파일명은 유지하고, 없으면 새 이름을 만든다
    				String url = "";
    				// A source name containing "tmp_" keeps everything from its last "tmp_", so
    				// ".../tmp_5.jpg" is saved as "tmp_5.jpg" in the folder; any other source gets
    				// "tmp_" plus the current milliseconds and ".jpg".
    				if(_reviewImg.imageUri.toString().contains("tmp_"))
    					url = _reviewImg.imageUri.toString().substring(_reviewImg.imageUri.toString().lastIndexOf("tmp_"), _reviewImg.imageUri.toString().length());
    				else
    					url = "tmp_"+String.valueOf(System.currentTimeMillis())+".jpg";
	    			
    				Util.QLog(Util.LOG_INFO,"addReviewImg img_name : "+url);
	    			
	    			File File_Url = new File(path, url);
	    			Util.QLog(Util.LOG_INFO,"addReviewImg File_Url : "+Uri.fromFile(File_Url).toString());	
	    			
	    			// The item now points at the resized file, so the upload reads that copy and
	    			// not the original picture.
	    			_reviewImg.imageUri = Uri.fromFile(File_Url);
	    			
	                out = new FileOutputStream(File_Url);
	    			// JPEG quality works out to 60 (100 times 0.6).
	    			tmpBM.compress(Bitmap.CompressFormat.JPEG, (int)(100*0.6), out);
	    		    out.flush();
	    		} catch (Exception e) {
	    			// On any failure the source bitmap is freed and the photo is not added; the
	    			// finally block still closes the stream.
	    			tmpBmp.recycle();
	    			return;
	    		}
    			finally{
    				if(out!=null){
    					try {
							out.close();
						} catch (IOException e) {
						}
    				}
    			}
    			
    			
    			// The 150 thumbnail has to be made before tmpBmp is recycled just below.
    			_reviewImg.smallBitmap = UtilImg.resizeBitmapImage(tmpBmp, 150);
    			arrReviewImg.add(_reviewImg);
    			
    			if(tmpBmp != null)
    				tmpBmp.recycle();
    			
				// The new photo is always last, so its slot is size minus one; a second photo, for
				// example, goes to addReviewImgUI(1).
				if (arrReviewImg.size() == 1) {
					addReviewImgUI(0);
				} else if (arrReviewImg.size() == 2) {
					addReviewImgUI(1);
				} else if (arrReviewImg.size() == 3) {
					addReviewImgUI(2);
				} 
    		}else{
    			Util.QLog(Util.LOG_INFO, "null");
    		}
    	}
    }

    /////////////////////////////////////////////////////////////////////////////////////
  	// 리뷰이미지 add, display 처리
  	/////////////////////////////////////////////////////////////////////////////////////
    private void addReviewImgUI(int idx){
    		
		BDReviewImg _reviewImg = arrReviewImg.get(idx);
		if(idx == 0){
			image1.setImageBitmap(_reviewImg.smallBitmap);
			image_del1.setVisibility(View.VISIBLE);
			image1_add.setVisibility(View.GONE);
		}else if(idx == 1){
			image2.setImageBitmap(_reviewImg.smallBitmap);
			image_del2.setVisibility(View.VISIBLE);
			image2_add.setVisibility(View.GONE);
		}else if(idx == 2){
			image3.setImageBitmap(_reviewImg.smallBitmap);
			image_del3.setVisibility(View.VISIBLE);
			image3_add.setVisibility(View.GONE);	
		}		
    }
    
	/////////////////////////////////////////////////////////////////////////////////////
  	// 리뷰이미지 삭제
  	/////////////////////////////////////////////////////////////////////////////////////
    private void removeReviewImg(int idx){
    	// All three slots are reset first and the remaining photos redrawn from index 0, so later
    	// photos shift left: deleting entry 0 of three moves the second into slot 1 and the third
    	// into slot 2, leaving slot 3 empty.
    	image1.setImageResource(R.drawable.review_write_photo);
    	image_del1.setVisibility(View.GONE);
		image1_add.setVisibility(View.VISIBLE);
		
		image2.setImageResource(R.drawable.review_write_photo);
		image_del2.setVisibility(View.GONE);
		image2_add.setVisibility(View.VISIBLE);
		
		image3.setImageResource(R.drawable.review_write_photo);
		image_del3.setVisibility(View.GONE);
		image3_add.setVisibility(View.VISIBLE);		
		
		// array에서 삭제
		BDReviewImg _reviewImg = null;
		// On an empty list nothing is fetched and removing null leaves the list unchanged.
		if(arrReviewImg.size() != 0)
			_reviewImg = arrReviewImg.get(idx);
		
		// Removes by object rather than index; BDReviewImg does not override equals, so this
		// matches the same instance.
		arrReviewImg.remove(_reviewImg);
		
		// 다시 UI 반영
		for(int i=0; i< arrReviewImg.size() ;i++){
			addReviewImgUI(i);
		}
		
    }
    
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			/************************************************************************************************
			 * Back Button
			 ***********************************************************************************************/
		case R.id.bt_cancel:
			onBackPressed();
			break;
			/************************************************************************************************
			 * 콜센터 클릭
			 ***********************************************************************************************/
		case R.id.callcenter_footer_layout_ll:
			// The call prompt is offered during operating hours and also when no hours are known;
			// 11601 is the handler case that dials the call center.
			if (Util.isCallCenterTime(mAppData.getCallCenterTime()) ||	// 콜센터 운영 시간이거나 운영 시간 정보가 없는 경우 전화 연결을 묻는다
				mAppData.getCallCenterTime().length() == 0)
			{
				Util.showNotiPopup((TabGroupActivity)getParent(), commonData, mHandler, null, getString(R.string.callcenter_do_you_want_to_call), getString(R.string.close), getString(R.string.connecttocall), 0, 11601);
			}
			else {
				Util.showNotiPopup((TabGroupActivity)getParent(), commonData, mHandler, null, getString(R.string.callcenter_not_running_time_msg), getString(R.string.confirm), 0);
			}
			break;
			
		case R.id.image1_add:
			Util.QLog(Util.LOG_DEBUG, "---- image1 ");
			// All three add buttons behave alike: the picture lands in the next free slot, not
			// necessarily the slot that was tapped.
			mImageCaptureUri = UtilImg.showPictureDialog((TabGroupActivity)getParent(), commonData, mAppData);			
			Util.QLog(Util.LOG_DEBUG, " image1 uri : " + mImageCaptureUri);	
			break;	
			
		case R.id.image_del1:
			// Codes 21, 22 and 23 match the handler cases that remove entries 0, 1 and 2 after
			// confirmation.
			Util.showNotiPopup((TabGroupActivity)this.getParent(), commonData, mHandler, null, getString(R.string.review_write_imageDelete_msg), getString(R.string.confirm),getString(R.string.cancel),21, 0);
			break;
						
		
		case R.id.image2_add:
			Util.QLog(Util.LOG_DEBUG, "---- image2 ");
			mImageCaptureUri = UtilImg.showPictureDialog((TabGroupActivity)getParent(), commonData, mAppData);			
			Util.QLog(Util.LOG_DEBUG, " image2 uri : " + mImageCaptureUri);
			break;	
			
		case R.id.image_del2:
			Util.showNotiPopup((TabGroupActivity)this.getParent(), commonData, mHandler, null, getString(R.string.review_write_imageDelete_msg), getString(R.string.confirm),getString(R.string.cancel),22, 0);
			break;		
			
		case R.id.image3_add:
			Util.QLog(Util.LOG_DEBUG, "---- image3 ");
			mImageCaptureUri = UtilImg.showPictureDialog((TabGroupActivity)getParent(), commonData, mAppData);			
			Util.QLog(Util.LOG_DEBUG, " image2 uri : " + mImageCaptureUri);
			
			break;		
			
		case R.id.image_del3:
			Util.showNotiPopup((TabGroupActivity)this.getParent(), commonData, mHandler, null, getString(R.string.review_write_imageDelete_msg), getString(R.string.confirm),getString(R.string.cancel),23, 0);
			break;							
				
		case R.id.reg_storeAdd:
			// Launched from the parent with the returnResult flag; the request code is the one
			// onActivityResult checks to read the picked DongItem.
			Intent positionIntent = new Intent(this.getParent(), RepositionSearch.class);
			positionIntent.putExtra("returnResult", true);
			positionIntent.putExtra("kontagent_flag_n", "More");
			positionIntent.putExtra("kontagent_flag_l", 3);
			getParent().startActivityForResult(positionIntent, ActivityResultCode.ShopReg.REQUEST_CODE);
			break;	
			
		case R.id.bt_submit:
			// The request starts only when the phone, name and address text pass validation.
			if(Validate.isConfirmShopReg((TabGroupActivity)this.getParent(), reg_storeTel.getText().toString(),reg_storeNm.getText().toString(), reg_storeAdd.getText().toString())){
				RequestShopReg requestShopReg = new RequestShopReg();
				requestShopReg.execute();							
			}
			
			break;		
			
		
		}
		
	}
	
	
	
	/////////////////////////////////////////////////////////////////////////////////////
	// 사용 class
	/////////////////////////////////////////////////////////////////////////////////////
	private class BDReviewImg{
		/**
		 * Points at the saved resized file once addReviewImg succeeds.
		 */
		public Uri imageUri;
		public Bitmap smallBitmap;
		/**
		 * Items marked true are skipped at upload; every item created here is marked false.
		 */
		public boolean isHTTPURL;
		public BDReviewImg(Uri mImageCaptureUri ,String _review_Del_ImgKey, boolean _isHTTPURL){
			imageUri = mImageCaptureUri;
			isHTTPURL = _isHTTPURL;
		}
	}
	
	
	/******************************************************************************************************************************
	 * 식당입점신청
	 ******************************************************************************************************************************/
	class RequestShopReg extends AsyncTask< Integer, Void, String > {
		private LoadingAnimation loading;
		private Network network;
		private String id = "";
		
		@Override
		protected void onPreExecute() {

			// The network object and user id are prepared on the UI thread before the background
			// work; id stays empty when the user is not logged in.
			network = new Network(getBaseContext());			
			
			// sharedpreference이용, user id 접근
			UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(ShopRegRequest.this, MODE_PRIVATE);
			if ( userInfo.getLoginState() ) {id = userInfo.getUserId();}

			// The loading dialog is shown on the parent and dismissed in onPostExecute on both the
			// success and the error path.
			loading = new LoadingAnimation( getParent(), mHandler, true).createDialog();
			loading.show();

		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected String doInBackground( Integer... params ) {		
			
			List<DBImageUploadItem> arrUpImgs = new ArrayList<DBImageUploadItem>();
			for(int i=0; i < arrReviewImg.size();i++){
				BDReviewImg tmpImg = arrReviewImg.get(i);
				if(tmpImg.isHTTPURL == false){
					// Names follow list position, so photos upload as Menu_Img1 to Menu_Img3 in
					// slot order.
					String paraName = "Menu_Img"+(i+1);
					DBImageUploadItem tmpUploadImg = new DBImageUploadItem(paraName,tmpImg.imageUri.toString(),1024,0,0);
					arrUpImgs.add(tmpUploadImg);					
				}
			}
			
			// The phone is trimmed and stripped of hyphens, so "010-1234-5678" becomes
			// "01012345678"; the name is only trimmed.
			String result = network.requestShopReg(commonData.configData.getDeviceID(),id, 
					reg_storeTel.getText().toString().trim().replace("-", ""), 
					reg_storeNm.getText().toString().trim(), 
					mDongCode, 
					arrUpImgs);

			return result;
		}

		@Override
		protected void onPostExecute( String result ) {

			try {
				// Any reply with an errCode key sends its errMessage with code 4000; a reply that
				// fails to parse, including a null one, sends 4000 with a generic message.
				JSONObject order = new JSONObject(result);
				if ( order.has("errCode") ) {
					String errMessage = order.getString( "errMessage" );
					mHandler.sendMessage(mHandler.obtainMessage(4000, errMessage));
				}
				// 정상처리
				else {
					mHandler.sendEmptyMessage(100);
				}
			}catch(Exception e){
				mHandler.sendMessage(mHandler.obtainMessage(4000, getString(R.string.exception_load)));
				loading.dismiss();
				return;
			}
			loading.dismiss();
		}
	}
	
	
	
  
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Handler 영역.
	///////////////////////////////////////////////////////////////////////////////////////////////////	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/** 리뷰등록 이미지#01 삭제 */
			case 21: {removeReviewImg(0);break;}
			/** 리뷰등록 이미지#02 삭제 */
			case 22: {removeReviewImg(1);break;}
			/** 리뷰등록 이미지#03 삭제 */
			case 23: {removeReviewImg(2);break;}
			
			
			case 1000:
				Util.progressbarEnd();
				break;
			
			case 11601:		// 콜센터 콜
				UtilCall.actionCallCenter(ShopRegRequest.this.getParent());
				break;	
			
			// On success a completion popup is shown and the screen is left through onBackPressed.
			case 100:
				Util.showNotiPopup((TabGroupActivity)getParent(), commonData, mHandler, null , getString(R.string.confirm_shop_reg_completed_msg), getString(R.string.confirm), 0);
				Util.progressbarEnd();
				onBackPressed();
				break;
				
			// Calls UtilCall.call with type 1 through the parent tab group.
			case 1014:	
				UtilCall.call(1, (TabGroupActivity)ShopRegRequest.this.getParent());
				break;
						
				
			}
		}
	};

}

/*
 * Shows one review passed in through the intent and lets the user send a written reason asking for
 * it to be unblocked. onCreate reads the review, and only when it is present does init fill the
 * text fields, rating and up to three images and wire the cancel and request buttons. The request
 * button starts RequestUnBanAsync. It sends the reason with the device id, user id and review
 * sequence, parses the reply as JSON and shows a popup on the parent TabGroupActivity. The shared
 * handler closes the screen on message 10 and stops the progress bar on 1000.
 */
package com.renrinex.etc.review;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReviewBlock extends Activity {
	
    TextView tvShopName, tvNickName, tvContent, tvDate;
	ImageView ivReviewImage1, ivReviewImage2, ivReviewImage3;
	LinearLayout llReviewImageLayout;
	RatingBar rbReviewStar;
	RelativeLayout rlBlindLayout;
	TextView tvUnban;
	ImageView ivBlindLabel;
	EditText etReason;
	ImageButton ibRequsetUnban, ibCancel;
	
	private CommonData mCommonData;
	private Network mNetwork;
	private UserInfoSharedPreferences mUserInfoPref;
	private ReviewUtil mReviewUtil;
	private ImageLoader mImageLoader;
	private GoogleAnalyticsManager gam;
	/**
	 * Weak references to each image view that gets an image, so this list does not keep those
	 * views from being collected.
	 */
	private List<WeakReference<View>> mRecycleList;
	
    /**
     * Intent extra key under which the caller puts the serialized Review_Item; onCreate reads it
     * back with getSerializableExtra.
     */
    public static final String KEY_REVIEW_ITEM = "Review_list_item";
    private Review_Item mReviewData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_review_block);
        
        mCommonData = CommonData.getInstance();
        mNetwork = new Network(getBaseContext());
        mUserInfoPref = new UserInfoSharedPreferences(this, MODE_PRIVATE);
        // Built on the parent activity, so the photo viewer is started from the hosting activity
        // rather than from this one.
        mReviewUtil = new ReviewUtil(getParent());
        mImageLoader = ImageLoader.getInstance();
        gam = GoogleAnalyticsManager.getInstance();
        gam.sendScreenView(ReviewBlock.class.getSimpleName());
        mRecycleList = new ArrayList<WeakReference<View>>();
        
        mReviewData = (Review_Item) getIntent().getSerializableExtra(KEY_REVIEW_ITEM);
        // With no review extra, init is skipped: no views are filled and neither button gets a
        // listener.
        if(mReviewData != null){
        	init();
        }
    }
    
    private void init(){
    	ViewGroup root = (ViewGroup)findViewById(android.R.id.content);   
        // Touches that reach the content root hide the soft keyboard, so tapping outside the
        // reason field dismisses it.
        root.setOnTouchListener(new OnTouchKeyboardHide());

    	tvShopName = (TextView)findViewById(R.id.user_review_item_shop_name_tv);
    	tvNickName = (TextView)findViewById(R.id.user_review_item_nickname_tv);
    	tvContent = (TextView)findViewById(R.id.user_review_item_content_tv);
    	tvDate = (TextView)findViewById(R.id.user_review_item_date_tv);
    	
    	rbReviewStar = (RatingBar)findViewById(R.id.user_review_item_stat_rb);
    	
    	llReviewImageLayout = (LinearLayout)findViewById(R.id.user_review_item_image_layout_ll);
    	ivReviewImage1 = (ImageView)findViewById(R.id.user_review_item_image1_iv);
    	ivReviewImage2 = (ImageView)findViewById(R.id.user_review_item_image2_iv);
    	ivReviewImage3 = (ImageView)findViewById(R.id.user_review_item_image3_iv);
    	
    	rlBlindLayout = (RelativeLayout)findViewById(R.id.user_review_item_blind_rl);
    	tvUnban = (TextView)findViewById(R.id.user_review_item_request_unban_tv);
    	ivBlindLabel = (ImageView)findViewById(R.id.user_review_item_blind_label_iv);
    	
    	etReason = (EditText)findViewById(R.id.user_review_block_reason_et);
    	ibRequsetUnban = (ImageButton)findViewById(R.id.user_review_block_request_unban_ib);
    	ibCancel = (ImageButton)findViewById(R.id.user_review_block_cancel_ib);
    	
    	ibCancel.setOnClickListener(listener);
    	ibRequsetUnban.setOnClickListener(listener);
    	
    	tvShopName.setText(mReviewData.getShop_Nm());
		tvNickName.setText(mReviewData.getNick_Nm());
		rbReviewStar.setRating(mReviewData.getStar_Pnt());
		tvContent.setText(mReviewData.getReview_Cont());
		tvDate.setText(mReviewData.getReg_Dt());
		tvUnban.setVisibility(View.GONE);
		
		setReviewImage();
    }
    
    private void setReviewImage(){
    	// Only three image slots exist: index 0, 1 or 2 picks a slot, and any later index leaves
    	// iv null and is skipped. With five images the first three are shown and the layout
    	// becomes visible, while tapping still hands all five to the photo viewer.
    	if(mReviewData.getReview_Img_List() != null && mReviewData.getReview_Img_List().size() > 0){
			for(int i=0; i<mReviewData.getReview_Img_List().size(); i++){
				ImageView iv = null;
				
				switch(i){
				case 0:
					iv = ivReviewImage1;
					break;
				case 1:
					iv = ivReviewImage2;
					break;
				case 2:
					iv = ivReviewImage3;
					break;
				}
				
				if(iv != null){
					llReviewImageLayout.setVisibility(View.VISIBLE);
					setImage(iv, i);
				}
			}
	    }
    }
    
    private void setImage(final ImageView iv, final int imagePosition){
    	ReviewImageItem imageItem = mReviewData.getReview_Img_List().get(imagePosition);
    	
    	String imageUrl;
		// The URL is host, path and file joined by slashes, e.g. host h, path p, file a.jpg gives
		// h/p/a.jpg; a null part becomes the text null.
		imageUrl = (new StringBuilder(String.valueOf(imageItem.getReview_Img_Host())))
							.append("/").append(imageItem.getReview_Img_Path()).append("/")
							.append(imageItem.getReview_Img_File()).toString();
		
		// Clears any old bitmap and tags the view with the URL it now expects, which the load
		// callback checks before drawing.
		iv.setImageBitmap(null);   
		iv.setVisibility(View.VISIBLE);
		iv.setTag(imageUrl);
		
		mImageLoader.loadImage(imageUrl, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// Only apply the bitmap if the view still expects this URL
				Object tag = iv.getTag();
				if(tag != null && ((String)tag).equals(imageUri)){
					iv.setImageBitmap(bitmap);
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
		
		mRecycleList.add(new WeakReference<View>(iv));
		
		// Tapping an image opens the photo viewer with the review's full image list, starting at
		// this image's index.
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mReviewUtil.startPhotoDetailActivity(mReviewData, imagePosition);
			}
		});
    }
    
    private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.user_review_block_cancel_ib:
				finish();
				break;
			case R.id.user_review_block_request_unban_ib:
				// Any non-empty reason, even one made only of spaces, starts the request; an empty
				// field shows a prompt popup and sends nothing.
				if(etReason.getEditableText().toString().length() > 0){
					new RequestUnBanAsync().execute();
				}else{
					Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, handler, null, 
							getString(R.string.menu_review_unban_input_msg),
							getString(R.string.close), 0);
				}
				
				break;
			}
		}
	};

	public class OnTouchKeyboardHide implements View.OnTouchListener {
		@Override
	    public boolean onTouch(View v, MotionEvent event) {
	    	// Consumes the touch only when it lands on the content root; for any other view it
	    	// returns false, leaving that view's own handling alone.
	    	boolean bTouch = false;
	    	
	        if (v == ReviewBlock.this.findViewById(android.R.id.content)) {
	        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				bTouch = true;
	        }

	        return bTouch;
	    }
	}
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Code 10 is the one given to the success popup in onPostExecute and closes this
			// screen; code 1000 ends the progress bar.
			switch(msg.what) {
			case 10:
				finish();
				break;
			case 1000:
				Util.progressbarEnd();
				break;
			}
		}
	};
	
	private class RequestUnBanAsync extends AsyncTask<Void, Void, JSONObject>{

		@Override
		protected void onPreExecute() {
			// The progress bar is shown on the parent tab group with this handler; onPostExecute
			// and onCancelled both end it.
			Util.progressbarStart((TabGroupActivity)getParent(), handler);
		}
		
		@Override
		protected void onCancelled() {
			Util.progressbarEnd();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// Runs off the main thread and sends the device id, user id, typed reason and the
			// review's sequence, getting the reply back as text.
			String strResult = mNetwork.requestReviewUnBan(
					mCommonData.configData.getDeviceID(), mUserInfoPref.getUserId(), 
					etReason.getEditableText().toString(), mReviewData.getShop_Review_Seq());
			
			JSONObject result = null;
			
			// A reply that is not valid JSON makes the constructor throw, and the result falls
			// back to null, which onPostExecute reports as a network error.
			try{
				result = new JSONObject(strResult);
			}catch(Exception e){
				result = null;
			}
			
			return result;
		}
		
		@Override
        protected void onPostExecute(JSONObject ret) {
			Util.progressbarEnd();
			
            // Any reply holding an Err_Cd key counts as a failure whatever its value. Only a
            // parsed reply without that key shows the completion popup, whose code 10 leads the
            // handler to finish the screen.
            if ( ret != null ) {
            	
            	// Error
            	if(ret.has("Err_Cd")){
            		Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, handler, null, 
							getString(R.string.exception_network),
							getString(R.string.close), 0);
            	}else{
            		Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, handler, null, getString(R.string.menu_review_unban_completed_msg), getString(R.string.close), 10);
            	}
            	
            } else {
            	Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, handler, null, 
            						getString(R.string.exception_network),
									getString(R.string.close), 0);
            }
        }
		
	}
	
}

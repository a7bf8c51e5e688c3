/*
 * Shows one review photo as a pager page: it fills the author, date and text, loads the image
 * through ImageLoader and scales it to the screen width minus 30dp, then fades it in. The like
 * button previews its toggled look on press and, on click, runs RequestReviewImageLike, which
 * updates the item and button from the server reply. Taps elsewhere on the page toggle the host's
 * paging buttons. The boolean fields are shared between callbacks: isBlock links the button's
 * touch listener to the root layout's listener, isStop links mHandler to the request, and isFinish
 * links onDestroy to the image callback. The host activity must be a StoreDetailReviewImagesPager,
 * since it is cast to that type for login state, network and common data.
 */
package com.renrinex.etc.storedetail.sub.reviewimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.galradex.component.ExpandableLinearLayout;
import com.galradex.item.ReviewImageItem;
import com.galradex.popup.LoadingAnimation;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailReviewImagesPagerFragment extends Fragment{
	private Activity mActivity;
	private int mPosition = 1;
	private LoadingAnimation mLoading;
	private boolean isStop = false;
	private boolean isBlock = false;
	private ImageLoader mImageLoader;
	private ReviewImageItem mReviewImageItem;
	private ImageSize mImageSize;
	
	public StoreDetailReviewImagesPagerFragment() {
	}
	
	/**
	 * When Util.usedVersion(11) returns false, a fixed 100 by 100 target size is set; otherwise
	 * mImageSize stays null and is passed to loadImage as null.
	 */
	public StoreDetailReviewImagesPagerFragment(ReviewImageItem item) {
		if(!Util.usedVersion(11)){
			mImageSize = new ImageSize(100, 100);
		}
		mImageLoader = ImageLoader.getInstance();
		mReviewImageItem = item;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ReviewImageItem item = mReviewImageItem;
		View view = null;
		// The item is null when the no-argument constructor was used; then the activity is
		// finished if CommonData.mainData is false, and a null view is returned in either case.
		if(item == null){
			if(! CommonData.getInstance().mainData){ // 앱 강제종료
				mActivity.finish();
			}
		}else{
			view = inflater.inflate(R.layout.detail_store_review_images_pager_item, null, false);
			ExpandableLinearLayout rootLayout = (ExpandableLinearLayout) view.findViewById(R.id.detail_store_review_images_pager_item_layout);
			final Button ibYummy = (Button) view.findViewById(R.id.detail_store_review_image_pager_item_yummy_ib);
			TextView tvNickname = (TextView) view.findViewById(R.id.detail_store_review_images_pager_item_nickname_tv);
			TextView tvRegDate = (TextView) view.findViewById(R.id.detail_store_review_images_pager_item_date_tv);
			TextView tvComment = (TextView) view.findViewById(R.id.detail_store_review_images_pager_item_content_tv);
			final ImageView ivImage = (ImageView) view.findViewById(R.id.detail_store_review_images_pager_item_image_iv);
			rootLayout.setOnDispatchTouchEventListener(onDispatchTouchEventListener);
			
			// 이미지 사이즈 세팅
			RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
			// Reserves a square box before the bitmap arrives; if screen width is 1080px and 30dp
			// converts to 90px, the height is 990px.
			Params.height = UtilScreen.getScreenWidth(mActivity) - UtilScreen.getPxFromDp(mActivity, 30);
			ivImage.setLayoutParams(Params);		
			
			//yummy button setting
			ibYummy.setOnClickListener(onClickListener);
			ibYummy.setOnTouchListener(onTouchListener);
			// Any likeYn other than y or n leaves the button's selection as the layout set it; a
			// null likeYn would throw here.
			if(item.likeYn.equalsIgnoreCase("y")){ //좋아요를 눌렀으면
				ibYummy.setSelected(true);
			}else if(item.likeYn.equalsIgnoreCase("n")){
				ibYummy.setSelected(false);
			}
			ibYummy.setText(String.valueOf(item.likeCount));
			
			ibYummy.setTag(Integer.valueOf(mPosition));
			
			tvNickname.setText(item.nickName);
			tvRegDate.setText(item.regDate);
			tvComment.setText(item.reviewCont);
			
			// The host, path and file are joined with slashes, and the same URL is kept as the
			// image view's tag.
			final String url = item.imageUrlHost+ "/" + item.imageUrlPath+ "/" + item.imageUrlFile;
			ivImage.setTag(url);
			mImageLoader.loadImage(url,mImageSize,
					new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }
                @Override
    			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                	// Skips the update once onDestroy has set isFinish, and skips a missing or
                	// recycled bitmap.
                	if (!isFinish && loadedImage != null && !loadedImage.isRecycled()) {
                		//set image
                		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        				// Height goes back to wrap content so the scaled bitmap, not the square
        				// placeholder, decides the final height.
        				Params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        				ivImage.setLayoutParams(Params);		
        				
        				Bitmap bitmap = UtilImg.scaleBitmap(loadedImage, 
        						UtilScreen.getScreenWidth(mActivity) - UtilScreen.getPxFromDp(mActivity, 30),
        						(int)UtilImg.getAdjustImageHeight(UtilScreen.getScreenWidth(mActivity) - UtilScreen.getPxFromDp(mActivity, 30), loadedImage));
        				
        				ivImage.setImageBitmap(bitmap);
        				
        				//animation
        				Animation fadeInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.ani_alpha_visible);
        				ivImage.startAnimation(fadeInAnimation);
        			}
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                 
                }
            });
		}
		return view;
	}


	
	/**
	 * Set only in onDestroy and read by the image callback, which can run after the fragment is
	 * gone.
	 */
	boolean isFinish = false;
	@Override
	public void onDestroy() {
		super.onDestroy();
		isFinish = true;

		Util.doRecycle(getView());
		
		System.gc();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Closes a loading dialog left open by a request still in flight.
		if(mLoading != null)
			mLoading.dismiss();
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.detail_store_review_image_pager_item_yummy_ib:
				onYummyClick((Button)v);
				break;
			}
		}
	};
	
	/*
	 * yummy 버튼을 touch 했을때  
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.detail_store_review_image_pager_item_yummy_ib:
				// A press that starts on the like button sets isBlock, so the root layout's
				// ACTION_UP handler does not treat the same gesture as a page tap.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					isBlock = true;
				}
				
				onTouchYummy((Button)v, event);
				break;
			}
			// Returning false lets the button go on to handle the event, so the click listener
			// still fires.
			return false;
		}
	};
	
	ExpandableLinearLayout.OnDispatchTouchEventListener onDispatchTouchEventListener 
	= new ExpandableLinearLayout.OnDispatchTouchEventListener() {
		// Holds the last action seen before ACTION_UP, so a tap can be told apart from other
		// gestures.
		private int mTouchEventAction;
		
		@Override
		public void onTouchEvent(MotionEvent e){
			
			if(e.getAction() == MotionEvent.ACTION_UP){
				//화면 클릭이면 
				if(!isBlock){ // View Touch disable 
					// Paging buttons toggle only when the gesture was not blocked and the action
					// just before UP was DOWN or MOVE.
					if(mTouchEventAction == MotionEvent.ACTION_DOWN || mTouchEventAction == MotionEvent.ACTION_MOVE){
						((StoreDetailReviewImagesPager)getActivity()).changePagingButtonsState();
					}
				}
				// Cleared after every ACTION_UP so the next gesture starts unblocked.
				isBlock = false;
			}else{
				mTouchEventAction = e.getAction();
			}
		}
	};
	
	private void onYummyClick(Button v){
		// When the user is not logged in, the plain selector background comes back, undoing the
		// pressed preview that onTouchYummy set, and a login toast is shown.
		if( ! ((StoreDetailReviewImagesPager)getActivity()).mUserInfo.getLoginState() ){
			v.setBackgroundResource(R.drawable.btn_type_yummy_137_82_selector); // 배경 복구
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.user_need_login), Toast.LENGTH_SHORT).show();
		}else{
			// Asks for the opposite of the current state: a selected button sends "N", an
			// unselected one sends "Y".
			RequestReviewImageLike request = new RequestReviewImageLike(v,mReviewImageItem, v.isSelected() ? "N" : "Y");
			request.execute();
		}
	}
	
	private void onTouchYummy(Button mBtn, MotionEvent event) {
		//맘마미아 버튼
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(mBtn.isSelected()){//이미 눌러진경우
				mBtn.setBackgroundResource(R.drawable.button_type_yummy_137_82_off);
			}else{//눌러지지 않은경우
				mBtn.setBackgroundResource(R.drawable.button_type_yummy_137_82_on);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			mBtn.setBackgroundResource(R.drawable.btn_type_yummy_137_82_selector);
			break;
		}

	}
	
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Message 8 dismisses the dialog and sets isStop, so the pending onPostExecute skips
			// every UI update.
			case 8:
				mLoading.dismiss();
				isStop = true;
				break;
			}
		};
	};
	
	
	class RequestReviewImageLike extends AsyncTask<Integer, Void, String> {
		ReviewImageItem item;
		String likeYn;
		Button likeButton;
        public RequestReviewImageLike(Button likeButton,ReviewImageItem item, String likeYn)
        {
        	this.item = item;
        	this.likeYn = likeYn;
        	this.likeButton = likeButton;
        }
        
		@Override
		protected void onPreExecute() {
			// Reset before each request so an earlier stop does not suppress this result.
			isStop = false;
			mLoading = new LoadingAnimation(mActivity, mHandler, true)
					.createDialog();
			mLoading.show();
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		protected String doInBackground(Integer... params) {

			// Sends the device id, the review and image sequence numbers, the requested like
			// value, the user's security key and the user id through the host's network object.
			String resultData = ((StoreDetailReviewImagesPager)getActivity()).mNetwork.loadHttp_Datail_Like_Img(((StoreDetailReviewImagesPager)getActivity()).mCommonData.configData.getDeviceID(),
					item.reviewSeq,	item.imageSeq, likeYn, ((StoreDetailReviewImagesPager)getActivity()).mUserInfo.getSecurityKey(), ((StoreDetailReviewImagesPager)getActivity()).mUserInfo.getUserId());
			
			return resultData;
		}

		@Override
		protected void onPostExecute(String result) {
			// When isStop is set the result is ignored, and the button keeps whatever background
			// it had.
			if (!isStop) {
				// A null result or the literal "exception" is reported as a network error.
				if (result != null && !result.equalsIgnoreCase("exception")) {
					try {
						JSONObject order = new JSONObject(result);
						if (!order.has("errCode")) {
							int i_result = order.getInt("i_result");
							// Only i_result 1 toggles the like. For example, a selected button
							// with count 5 becomes unselected with count 4 and likeYn "N".
							if(i_result == 1){ //성공했다면
								if(likeButton.isSelected()){
									item.likeCount --;
									item.likeYn = "N";
									likeButton.setSelected(false);
								}else{
									item.likeCount ++;
									item.likeYn = "Y";
									likeButton.setSelected(true);
								}
								likeButton.setText(String.valueOf(item.likeCount));
							}
	
						} else {
							// A reply that carries errCode shows the server's errMessage instead
							// of changing the like state.
							String errMessage = order.getString("errMessage");
							showExceptionNoti(errMessage);
						}
					} catch (JSONException e) {
						showExceptionNoti(mActivity
								.getString(R.string.exception_load));
					}
				} else {
					showExceptionNoti(mActivity
							.getString(R.string.exception_network));
				}
				//버튼 원상복구
				likeButton.setBackgroundResource(R.drawable.btn_type_yummy_137_82_selector);
				// After any outcome, the selector background and the selection state are restored
				// from item.likeYn, so a failed request leaves the button as it was.
				if(item.likeYn.equalsIgnoreCase("y")){
					likeButton.setSelected(true);
				}else if(item.likeYn.equalsIgnoreCase("n")){
					likeButton.setSelected(false);
				}
				
				mLoading.cancel();
			}
		}
	}
	
	private void showExceptionNoti(String message) {
		// Shows the message in a popup with a close label, passing null for the two middle
		// arguments and -1 as the last one.
		Util.showNotiPopup(mActivity, ((StoreDetailReviewImagesPager)getActivity()).mCommonData, null, null,
				message, mActivity.getString(R.string.close),
				-1);
	}

}

/*
 * Grid adapter that shows each ReviewImageItem from the given list as a tile with an image,
 * nickname, date and like count. Each image is loaded through ImageLoader, and the tile is sized
 * by the image's own ratio or by a random ratio cached per position. A tap on a row goes to the
 * OnImageShowListener with that row's position. A tap on the like button runs
 * RequestReviewImageLike, which sends the toggle and updates the item and button when the reply
 * reports success. Image views handed out are held weakly until recycle(), and setFinishFlag(true)
 * makes later image completions be dropped.
 */
package com.renrinex.etc.storedetail.sub.reviewimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.galradex.item.ReviewImageItem;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailReviewImagesAdapter extends BaseAdapter implements View.OnClickListener, View.OnTouchListener {
    
    private LoadingAnimation mLoading;
    // 가게 리뷰 상세보기용 변수
    private List<ReviewImageItem> mReviewList;
    private LayoutInflater mLayoutInflater;
    private Activity mActivity;
    private ImageLoader mImageLoader;
    private ImageSize mImageSize;
    /**
     * Set through setFinishFlag; while true, finished image loads are discarded instead of shown.
     */
    private boolean mIsFinish = false;
    private Network mNetwork;
    private CommonData mCommonData;
    private UserInfoSharedPreferences mUserInfo;
    /**
     * Cleared when a like request starts and set by message 8 on mHandler; onPostExecute applies
     * nothing while it is true.
     */
    private boolean isStop = false;
    /**
     * Weak references to the image view returned by each getView call, walked and emptied by
     * recycle(); one entry is added per call, so a reused view can appear several times.
     */
    private List<WeakReference<View>> mRecycleList;
    private final Random mRandom;
    
    /**
     * Static, so the random height ratio chosen for a position is shared by every adapter instance
     * and stays the same whenever that row is drawn again.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    
    private StoreDetailReviewImages.OnImageShowListener mOnShowListener;
    
    
    public StoreDetailReviewImagesAdapter(Activity activity, ArrayList<ReviewImageItem> data, StoreDetailReviewImages.OnImageShowListener showListener) {
        mReviewList = data;
        mActivity = activity;
        mOnShowListener = showListener;
        
        mNetwork = new Network(mActivity);
        mImageLoader = ImageLoader.getInstance();
        mCommonData = CommonData.getInstance();
        mUserInfo = new UserInfoSharedPreferences(mActivity, Context.MODE_PRIVATE);
        
        mLayoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRecycleList = new ArrayList<WeakReference<View>>();
        mRandom = new Random();
        
        // Target decode size for ImageLoader: 100x100 when Util.usedVersion(HONEYCOMB) is not
        // true, otherwise 200x200.
        if(Util.usedVersion(Build.VERSION_CODES.HONEYCOMB) != true) {
            mImageSize = new ImageSize(100, 100);
        }
        else {
            mImageSize = new ImageSize(200, 200);
        }
    }

    @Override
    public int getCount() {
        return mReviewList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the item; code needing the data reads
        // mReviewList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView == null) {
            // Inflated without a parent; this adapter is the click listener for both the row and
            // its like button, so onClick tells them apart by view id.
            convertView = mLayoutInflater.inflate(R.layout.detail_store_review_image_item, null);
            
            vh = new ViewHolder();
            vh.ivImage = (DynamicHeightImageView)convertView.findViewById(R.id.detail_store_review_image_item_iv);
            vh.tvDate = (TextView)convertView.findViewById(R.id.detail_store_review_image_item_date_tv);
            vh.tvNickName = (TextView)convertView.findViewById(R.id.detail_store_review_image_item_nickname_tv);
            vh.btYummy = (Button)convertView.findViewById(R.id.detail_store_review_image_item_yummy_ib);
            vh.btYummy.setOnClickListener(this);
            vh.btYummy.setOnTouchListener(this);
            
            convertView.setOnClickListener(this);
            convertView.setTag(vh);
        }
        else {
            vh = (ViewHolder)convertView.getTag();
        }
        
        // A reused view may still have a load pending for its old row; cancelling it and clearing
        // the bitmap keeps the previous image from showing under the new row's text.
        mImageLoader.cancelDisplayTask(vh.ivImage);
        vh.ivImage.setImageBitmap(null);
        // Updated on every bind so a row tap reports the row the view now shows, not the one it
        // was created for.
        vh.position = position;
        //===========================================================
        // 아이템 데이터 & 기본 설정
        //===========================================================
        final ReviewImageItem item = mReviewList.get(position);
        vh.tvNickName.setText(item.nickName);
        vh.tvDate.setText(item.regDate);
        setYummyButton(vh.btYummy, item, position);

        //===========================================================
        // 이미지 세팅
        //===========================================================
        setImageViewSize(vh.ivImage, position, item);
        final ViewHolder holder_image = vh;
        String imageUrl = new StringBuilder().append(item.imageUrlHost)
                                             .append("/").append(item.imageUrlPath)
                                             .append("/").append(item.imageUrlFile)
                                             .toString();
        final DynamicHeightImageView ivImage = vh.ivImage;
        // The URL kept as the view's tag is what onLoadingComplete compares against, so a load
        // finishing after this view was rebound to another row is ignored.
        holder_image.ivImage.setTag(imageUrl);
        mImageLoader.loadImage(imageUrl, mImageSize, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(!mIsFinish && !loadedImage.isRecycled()) {
                    Object tag = ivImage.getTag();
                    if(tag != null && ((String)tag).equals(imageUri)) {

                        // Only when both sizes are zero is the bitmap scaled to the view's height;
                        // if the view has not been measured yet, the height is estimated as half
                        // the screen width times the ratio, e.g. a 1080 px screen and ratio 1.2
                        // give 540 * 1.2 = 648.
                        if(item.imageHeight == 0 && item.imageWidth == 0) {
                            double height;
                            if(ivImage.getMeasuredHeight() == 0) {
                                height = UtilScreen.getScreenWidth(mActivity)/2 * ivImage.getHeightRatio();    
                            }
                            else {
                                height = ivImage.getMeasuredHeight();
                            }
                            
                            Bitmap bitmap = UtilImg.scaleBitmap(loadedImage, (int)height);
                            holder_image.ivImage.setImageBitmap(bitmap);
                        }
                        else {
                            holder_image.ivImage.setImageBitmap(loadedImage);
                        }

                        Animation fadeInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.ani_alpha_visible);
                        ivImage.startAnimation(fadeInAnimation);
                    }
                }
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        
        mRecycleList.add(new WeakReference<View>(ivImage));
        
        return convertView;
    }
    
    
    /**
     * Passes each weakly held image view to Util.doRecycle and then forgets them all; later
     * getView calls start tracking views again.
     */
    public void recycle() {
        for(WeakReference<View> ref : mRecycleList) {
            View view = ref.get();
            Util.doRecycle(view);
        }
        mRecycleList.clear();
    }
    
    
    private void setYummyButton(Button button, ReviewImageItem item, int position) {
        // A likeYn other than y or n leaves the selected state as it was; the position stored as
        // the tag is what onClickYummy uses to find the item.
        if(item.likeYn.equalsIgnoreCase("y")) {
            button.setSelected(true);
        }
        else if(item.likeYn.equalsIgnoreCase("n")) {
            button.setSelected(false);
        }
        
        button.setText(String.valueOf(item.likeCount));
        button.setTag(position);
    }
    
    
    private void setImageViewSize(DynamicHeightImageView view, int position, ReviewImageItem item) {
        // Either dimension being 0 switches to a random ratio with CENTER_CROP; otherwise the
        // height ratio is the image's own height / width.
        if(item.imageHeight == 0 || item.imageWidth == 0) {
            double positionHeight = getPositionRatio(position);
            view.setHeightRatio(positionHeight);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        else {
            // Example: a 600 wide, 800 high image gives a ratio of 800 / 600 = 1.33, drawn with
            // FIT_XY.
            view.setHeightRatio((double) item.imageHeight / item.imageWidth);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
    
    private double getPositionRatio(final int position) {
        // A stored 0.0 means no ratio yet; since getRandomHeightRatio never returns less than 1.0,
        // a cached value is never mistaken for a missing one.
        double ratio = sPositionHeightRatios.get(position, 0.0);
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }
    
    private double getRandomHeightRatio() {
        // nextDouble lies in [0, 1), so the ratio falls in [1.0, 1.5); e.g. 0.4 gives 0.2 + 1.0 =
        // 1.2.
        return (mRandom.nextDouble() / 2.0) + 1.0;
    }
    
    private void onClickYummy(Button v) {
        if(mUserInfo.getLoginState()) {
            int position = (Integer)v.getTag();
            ReviewImageItem item = mReviewList.get(position);
            // The request asks for the opposite of the button's current state: a selected button
            // sends N and an unselected one sends Y.
            RequestReviewImageLike task = new RequestReviewImageLike(v, item, (v.isSelected() ? "N" : "Y"));
            task.execute();   
        }
        else {
            // Without a login, the pressed look set in onTouchYummy is reset to the selector
            // before the login toast is shown.
            v.setBackgroundResource(R.drawable.btn_type_yummy_115_70_selector);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.user_need_login), Toast.LENGTH_SHORT).show();
        }
    }
    
    private void onTouchYummy(Button button, MotionEvent event) {
        // On press the background previews the opposite state, and UP and MOVE keep that preview
        // until the login check or the request's reply resets it. Any other action, such as a
        // cancel, restores the selector at once.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(button.isSelected()) {
                    button.setBackgroundResource(R.drawable.button_type_yummy_115_70_off);
                }
                else {
                    button.setBackgroundResource(R.drawable.button_type_yummy_115_70_on);
                }
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                break;
                
            default:
                button.setBackgroundResource(R.drawable.btn_type_yummy_115_70_selector);
                break;
        }
    }
    

    //===========================================================
    // 네트워킹
    //===========================================================
    class RequestReviewImageLike extends AsyncTask<Integer, Void, String> {
        
        String likeYn;
        ReviewImageItem item;
        Button likeButton;
        
        public RequestReviewImageLike(Button likeButton, ReviewImageItem item, String likeYn) {
            this.item = item;
            this.likeYn = likeYn;
            this.likeButton = likeButton;
        }
        
        @Override
        protected void onPreExecute() {
            // Resets the shared stop flag and replaces mLoading; mHandler is handed to the dialog
            // so that message 8 on it can keep this reply from being applied.
            isStop = false;
            mLoading = new LoadingAnimation(mActivity, mHandler, true).createDialog();
            mLoading.show();
        }
        
        @Override   
        protected void onCancelled() {
            mLoading.cancel();
        }
        
        protected String doInBackground(Integer... params) {
            // Runs off the main thread; onPostExecute treats a null result or the text exception
            // as a network failure.
            String result = mNetwork.loadHttp_Datail_Like_Img(mCommonData.configData.getDeviceID(), item.reviewSeq, item.imageSeq, likeYn, mUserInfo.getSecurityKey(), mUserInfo.getUserId());
            return result;
        }
        
        protected void onPostExecute(String result) {
            // 조회 취소되면 실행 되지 않도록 
            if(isStop != true) {
                if(result == null || result.equalsIgnoreCase("exception") == true) {
                    showExceptionNoti(mActivity.getString(R.string.exception_network));
                }
                else {
                    try {
                        JSONObject order = new JSONObject(result);
                        // A reply with errCode shows its errMessage. Without errCode, only
                        // i_result 1 counts as success, and the button's still unchanged selected
                        // state decides the flip, e.g. selected with count 5 becomes N with 4.
                        if(order.has("errCode") == false) {
                            int i_result = order.getInt("i_result");
                            if(i_result == 1) {
                                if(likeButton.isSelected()) {
                                    item.likeCount--;
                                    item.likeYn = "N";
                                }
                                else {
                                    item.likeCount++;
                                    item.likeYn = "Y";
                                }
                                
                                likeButton.setText(String.valueOf(item.likeCount));
                            }
                        }
                        else {
                            String errMessage = order.getString("errMessage");
                            showExceptionNoti(errMessage);  
                        }           
                    } 
                    catch(JSONException e) {
                        showExceptionNoti(mActivity.getString(R.string.exception_load));
                    } 
                }
                
                // 좋아요 버튼의 배경과 선택 상태를 다시 맞춰준다.
                likeButton.setBackgroundResource(R.drawable.btn_type_yummy_115_70_selector);
                if(item.likeYn.equalsIgnoreCase("y")) {
                    likeButton.setSelected(true);
                }
                else if(item.likeYn.equalsIgnoreCase("n")) {
                    likeButton.setSelected(false);
                }
                
                // Outside a stop, the button's selection is resynced from likeYn on success and
                // failure alike, so it ends matching the item, and then the dialog is cancelled.
                mLoading.cancel();
            }
        }
        
    }
    
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                // Message 8 dismisses the like dialog and marks the pending request as stopped, so
                // its reply is ignored.
                case 8:
                    mLoading.dismiss();
                    isStop = true;
                    break;
            }
        }
    };
    
    private void showExceptionNoti(String message) {
        Util.showNotiPopup(mActivity, mCommonData, null, null, message, mActivity.getString(R.string.close), -1);
    }

    
    private class ViewHolder {
        DynamicHeightImageView ivImage;
        TextView tvDate;
        TextView tvNickName;
        Button btYummy;
        int position;
    }
    
    
    /**
     * Once this is called with true, images that finish loading afterwards are no longer set on
     * their views.
     */
    protected void setFinishFlag(boolean isFinish) {
        mIsFinish = isFinish;
    }
    

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.detail_store_review_image_item_yummy_ib:
                onClickYummy((Button)v);
                break;
                
            default:
                // Any other clicked view is a row root, whose tag is its ViewHolder.
                mOnShowListener.onShow(((ViewHolder)v.getTag()).position);
                break;
        }
        
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()) {
            case R.id.detail_store_review_image_item_yummy_ib:
                onTouchYummy((Button)v, event);
                break;
        }

        // Returning false lets the button's click still fire after the touch feedback.
        return false;
    }
    
    
}

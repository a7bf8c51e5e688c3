/*
 * Shows a swipeable, self-advancing carousel of banner images with a row of indicator dots, and
 * opens a banner's landing URL when it is tapped. setOnStartService copies location and device
 * values and, after 100 ms, starts a background thread. That thread either reuses the banner list
 * already held in the shared CommonData singleton or downloads and parses it from the network. It
 * then hides the progress bar and posts updateRes to the handler, which builds the slides on its
 * first run and afterwards advances one slide per banner's own display time. mCurrentPosition,
 * mTotal and OnStop are shared by the timer, the touch listener and the thread, and
 * setOnStopService cancels the timers and resets the carousel to its unbuilt state.
 */
package com.galradex.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerMain extends FrameLayout {

    private Context mContext = null;
    private ViewFlipper mViewFlipper;
    private LinearLayout mBarLayout;
    private Network mNetwork = null;
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    private String mDeviceID = "";
    private ImageLoader imageLoader;
    private ImageSize mBannerSize;
    /**
     * Bound to the looper of the thread that constructs the view, so the delayed fetch start and
     * the slide timer posted here both run on that thread.
     */
    private Handler mHandler = new Handler() {};
    /**
     * Lets the fetch thread hide the progress bar: the message is handled on the constructing
     * thread, where touching views is allowed.
     */
    private Handler mStopProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Util.QLog(Util.LOG_DEBUG, "mStopProgress");
            stopProgress();
        }
    };
    /**
     * Holds the most recent fetch thread; each run of mRunnable replaces it with a new one.
     */
    SendRequest load;
    private Runnable mRunnable = null;
    /**
     * 0 means the slides have not been built yet; after ReleaseView it is the 1-based index of the
     * shown banner, so the list index is mCurrentPosition - 1.
     */
    private int mCurrentPosition = 0;
    /**
     * Banner count set by the fetch thread; both the wrap-around and the number of dots depend on
     * it.
     */
    private int mTotal;
    /**
     * True until setOnStartService, and set again by setOnStopService or a failed load; while
     * true, updateRes does nothing and UpdateView schedules no further advance.
     */
    private boolean OnStop = true;
    private Animation left_in;
    private Animation left_out;

    private Animation right_in;
    private Animation right_out = null;
    /**
     * Weak references to the banner ImageViews, so ImageClean can recycle their images without
     * this list keeping the views alive.
     */
    private final List<WeakReference<View>> mRecycleList;

    /**
     * Horizontal positions of the last press and release, compared to tell a tap from a swipe.
     */
    float ActDown, ActUp;
    private Runnable updateRes = new Runnable() {
        @Override
        public void run() {
            if(OnStop==false) {
                if(commonData.BannerMain_List.size()>0) {
                    if(mCurrentPosition==0) {
                        ReleaseView();
                    }else {
                        UpdateView();
                    }
                }else {
                    // With an empty list it reposts the fetch runnable, so the fetch is retried
                    // every 100 ms until banners arrive or the carousel stops.
                    mHandler.postDelayed(mRunnable, 100);
                }
            }
        }
    };

    private CommonData commonData = CommonData.getInstance();
    String Dong_Cd;
    private TabGroupActivity mAct;
    private FrameLayout parentLayout;
    private KontagentManager kontagentManager;
    public BannerMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        kontagentManager = new KontagentManager(context);
        mRecycleList  = new ArrayList<WeakReference<View>>();
        // Only below Honeycomb is a fixed 360x101 target size passed to the image loader; on newer
        // versions mBannerSize stays null.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)  {
            mBannerSize = new ImageSize(360, 101);
        }
        mContext = context;
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_DOWN stores the start x and breaks; ACTION_CANCEL falls through to the
                // ACTION_UP handling.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:{
                        ActDown = event.getX();

                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:{
                        ActUp = event.getX();
                        // Any release cancels the pending auto-advance; only the swipe branch
                        // schedules it again, using the newly shown banner's time.
                        if(mHandler!=null)mHandler.removeCallbacks(updateRes);
                        // A release within 10 px of the press, on either side, counts as a tap: a
                        // press at 100 and release at 108 is a tap, while a release at 115 is a
                        // swipe.
                        if (ActUp <=(ActDown+10) && (ActUp+10) >= ActDown) {

                            if(commonData.BannerMain_List.size()>0){
                                // Position 0 means the slides are not built, so a tap does nothing
                                // then; otherwise the 1-based position picks the banner on screen.
                                if(mCurrentPosition-1>=0){
                                    Util.QLog(Util.LOG_ERROR, " mCurrentPosition : "+mCurrentPosition+" , commonData.BannerMain_List.size() "+commonData.BannerMain_List.size());
                                    int posi = mCurrentPosition-1;
                                    BannerData data = commonData.BannerMain_List.get(posi);
                                    KontEnum.Banner.Click.putN(data.Code);
                                    kontagentManager.setKontEvent(KontEnum.Banner.Click);
                                    // The landing URL is the banner's type string followed by its
                                    // value; the tap is logged with the banner code before
                                    // navigating through the activity given to setOnStartService.
                                    String url = data.Type+data.Value;
                                    String name = data.Title;
                                    Util.QLog(Util.LOG_WARRING, "banner URL : "+url);
                                    Util.landingUrl(url, name, mAct, null, null, null, null);
                                }
                            }
                        }
                        else {
                            if(commonData.BannerMain_List.size()>=2){
                                if (ActUp > ActDown) {
                                    //  Previous Effect

                                    mViewFlipper.setInAnimation(right_in);
                                    mViewFlipper.setOutAnimation(right_out);
                                    mViewFlipper.showPrevious();
                                    // Wraps backwards: with mTotal 3, position 1 becomes 3 and
                                    // position 3 becomes 2.
                                    if(mCurrentPosition<2){
                                        mCurrentPosition = mTotal;
                                    }else{
                                        mCurrentPosition = mCurrentPosition -1;
                                    }
                                }
                                else {
                                    //  Next Effect

                                    mViewFlipper.setInAnimation(left_in);
                                    mViewFlipper.setOutAnimation(left_out);
                                    mViewFlipper.showNext();
                                    // Wraps forwards: with mTotal 3, position 3 becomes 1.
                                    if(mCurrentPosition+1 > mTotal){
                                        mCurrentPosition = 1;
                                    }else{
                                        mCurrentPosition = mCurrentPosition +1;
                                    }
                                }
                                int posi=mCurrentPosition-1;
                                setBar(posi);
                                KontEnum.Banner.View.putN(commonData.BannerMain_List.get(posi).Code);
                                kontagentManager.setKontEvent(KontEnum.Banner.View);
                                // Restarts the auto-advance with the new banner's time, already in
                                // milliseconds.
                                mHandler.postDelayed(updateRes, commonData.BannerMain_List.get(posi).Time);
                            } else {
                                // A swipe with fewer than two banners is not consumed
                                return false;
                            }
                        }
                    }
                }

                return true;
            }
        });
        addView(mViewFlipper);

        mBarLayout = new LinearLayout(context);
        mBarLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        mBarLayout.setPadding(0, 0, 0, UtilScreen.getPxFromDp(mContext, 6.0f));
        addView(mBarLayout);

        imageLoader = ImageLoader.getInstance();
        mNetwork = new Network(mContext);

        // Each run starts a new daemon fetch thread, which does not keep the process alive; it is
        // posted 100 ms after start and again by updateRes while the list is empty.
        mRunnable = new Runnable() {

            @Override
            public void run() {
                load = new SendRequest();
                load.setDaemon(true);
                load.start();

            }
        };
    }
    /**
     * Recycles the banner images only; pending callbacks are cancelled by setOnStopService, not
     * here.
     */
    public void setOnDestroyService() {
        Util.QLog(Util.LOG_INFO, "setOnDestroyService");
        ImageClean();
    }

    public void setParent(FrameLayout layout){
        parentLayout = layout;
    }

    /**
     * Cancels both the slide timer and a pending fetch start, then recycles images and removes
     * slides and dots, so the next start rebuilds them from position 0. The banner list in
     * CommonData is left in place, so the next start reuses it without a request.
     */
    public void setOnStopService() {
        Util.QLog(Util.LOG_DEBUG, " setOnStopService() : ");
        if(mHandler != null) {
            mHandler.removeCallbacks(updateRes);
            mHandler.removeCallbacks(mRunnable);
        }
        OnStop = true;

        ImageClean();
        mCurrentPosition = 0;
        if(mViewFlipper != null) mViewFlipper.removeAllViews();
        if(mViewFlipper != null) mBarLayout.removeAllViews();
        // Only requests a garbage collection after the bitmaps are recycled.
        System.gc();

    }

    /**
     * mAct is used both to size loaded images and to open landing URLs, so the activity passed
     * here must be valid before slides load; this clears old images, clears OnStop and schedules
     * the fetch after 100 ms.
     */
    public void setOnStartService(TabGroupActivity act, CommonData common) {
        ImageClean();
        OnStop = false;
        mLatitude = common.locationData.getLatitude();
        mLongitude = common.locationData.getLongitude();
        Dong_Cd = common.locationData.getDongCode();
        mDeviceID = common.configData.getDeviceID();
        mAct = act;
        if(mHandler != null) mHandler.postDelayed(mRunnable, 100);
    }

    /**
     * Recycles the flipper's own child views first, then the ones tracked in mRecycleList, and
     * empties the list so no reference is handled twice.
     */
    private void ImageClean() {
        Util.doRecycle(mViewFlipper);
        if(mRecycleList!=null){
            Util.doRecycle(mRecycleList);
            mRecycleList.clear();
        }
    }

    /**
     * Next moves use left_in/left_out and previous moves use right_in/right_out, so these should
     * be set before slides are shown or swiped.
     */
    public void setAni(Animation left_in, Animation left_out, Animation right_in, Animation right_out){
        this.left_in  = left_in;
        this.left_out = left_out;
        this.right_in = right_in;
        this.right_out = right_out;
    }

    /**
     * Rebuilds the dots from scratch on every change: mTotal dots, with only the dot at index
     * current (0-based) lit; an index outside 0..mTotal-1 leaves every dot off.
     */
    private void setBar(int current) {
        if (mBarLayout != null) mBarLayout.removeAllViews();
        for (int i=0; i<mTotal; i++) {

            ImageView iv = new ImageView(mContext);
            if (i == current) {
                iv.setImageResource(R.drawable.main_banner_spot_on);
            } else {
                iv.setImageResource(R.drawable.main_banner_spot_off);
            }
            iv.setPadding(5, 0, 5, 0);
            mBarLayout.addView(iv);
        }

    }
    /**
     * Advances one slide on the timer using the same wrap rule as a forward swipe, then logs a
     * view and, only while not stopped, schedules the next step with that banner's time.
     */
    private void UpdateView() {
        if(mCurrentPosition+1 > mTotal){
            mCurrentPosition = 1;
        }else{
            mCurrentPosition = mCurrentPosition +1;
        }
        int posi=mCurrentPosition-1;
        setBar(posi);

        mViewFlipper.setInAnimation(left_in);
        mViewFlipper.setOutAnimation(left_out);
        mViewFlipper.showNext();

        // Checks the index against the live list size before reading it, since mTotal is set
        // separately by the fetch thread.
        if(posi<commonData.BannerMain_List.size()){
            KontEnum.Banner.View.putN(commonData.BannerMain_List.get(posi).Code);
            kontagentManager.setKontEvent(KontEnum.Banner.View);
            if(!OnStop){
                mHandler.postDelayed(updateRes, commonData.BannerMain_List.get(posi).Time);
            }
        }
    }
    /**
     * Runs once per start, when mCurrentPosition is 0: creates one ImageView per banner in list
     * order, starts an asynchronous load for each, and adds them to the flipper before any image
     * has arrived.
     */
    private void ReleaseView(){
        if(commonData.BannerMain_List.size() == 0) return;
        // mCurrentPosition is 0 here, so this logs the first banner as viewed.
        KontEnum.Banner.View.putN(commonData.BannerMain_List.get(mCurrentPosition).Code);
        kontagentManager.setKontEvent(KontEnum.Banner.View);
        for (int i = 0; i<commonData.BannerMain_List.size(); i++) {
            final ImageView iv = new ImageView(mContext);
            imageLoader.loadImage(commonData.BannerMain_List.get(i).ImgUrl, mBannerSize, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }
                // Failed or cancelled loads are ignored, leaving that slide as an empty ImageView.
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {}
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (bitmap != null) {
                        // Each loaded image resizes the parent container to full width and to the
                        // height from UtilImg.getAdjustImageHeight, so the last image to finish
                        // decides the carousel height; parentLayout must be set through setParent
                        // and carry LinearLayout.LayoutParams, or the cast throws.
                        int width = FrameLayout.LayoutParams.MATCH_PARENT,
                                height = (int) UtilImg.getAdjustImageHeight(mAct, bitmap);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
                        params.height = height;
                        params.width = width;
                        parentLayout.setLayoutParams(params);

                        iv.setBackgroundDrawable(new BitmapDrawable(mAct.getResources(), bitmap));
                        iv.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            // Tracked weakly so ImageClean can recycle it later.
            mRecycleList.add(new WeakReference<View>(iv));
            mViewFlipper.addView(iv);


        }

        mViewFlipper.setInAnimation(right_in);
        mViewFlipper.setOutAnimation(right_out);

        // With a single banner no timer is scheduled, so the carousel stays on that slide.
        if(commonData.BannerMain_List.size()>1){
            mHandler.postDelayed(updateRes, commonData.BannerMain_List.get(0).Time);
        }
        setBar(mCurrentPosition);

        // Switches to the 1-based scheme: the first banner becomes position 1, which UpdateView
        // then advances to 2.
        mCurrentPosition++;
    }

    /**
     * Runs off the main thread and reaches the views only through the two handlers.
     */
    private class SendRequest extends Thread {

        @Override
        public void run() {
            // A list already filled in the shared CommonData, for example by an earlier start, is
            // reused without a network request.
            if(commonData.BannerMain_List.size()>0){
                mTotal = commonData.BannerMain_List.size();
                mStopProgress.sendEmptyMessage(0);
                mHandler.post(updateRes);
            }else{
                boolean isNetCheck = Util.isNetwork(mContext);
                // Without a network connection the thread ends without posting anything.
                if(isNetCheck){
                    Util.QLog(Util.LOG_INFO, "BannerMain - SendRequest");
                    // Requests the main banner type with the stored device ID and coordinates; the
                    // 0 argument is passed as is.
                    String result = mNetwork.loadHttpBanner(mDeviceID, Util.BANNERTYPE.MAIN.code,
                            0, mLatitude, mLongitude);
                    if(result!=null){
                        try{
                            JSONObject data = new JSONObject(result);

                            // The "a_list" field holds a JSON array in string form, so it is
                            // parsed a second time; any missing field or wrong type throws and
                            // ends in the catch below.
                            final JSONArray row = new JSONArray(data.getString("a_list"));
                            for ( int i = 0; i < row.length(); i++) {
                                final JSONObject order = row.getJSONObject(i);
                                final String s_bannerCode = order.getString("s_bannerCode");
                                final String s_bannerTitle = order.getString("s_bannerTitle");
                                final String s_bannerType = order.getString("s_bannerType");
                                final String s_bannerValue = order.getString("s_bannerValue");
                                final String s_bannerImg = order.getString("s_bannerImg");
                                final int i_bannerTime = order.getInt("i_bannerTime");
                                final int i_order = order.getInt("i_order");
                                final String s_dayStart = order.getString("s_dayStart");
                                final String s_dayEnd = order.getString("s_dayEnd");
                                final String s_addrCode1 = order.getString("s_addrCode1");
                                final String s_addrCode2 = order.getString("s_addrCode2");
                                final String s_addrCode3 = order.getString("s_addrCode3");
                                // Items are appended in response order, and the display time is
                                // converted from seconds to milliseconds: 5 becomes 5000, which
                                // postDelayed uses directly.
                                commonData.BannerMain_List.add(new BannerData(s_bannerCode,s_bannerTitle, s_bannerType, s_bannerValue,
                                        s_bannerImg, i_bannerTime*1000, i_order, s_dayStart, s_dayEnd, s_addrCode1, s_addrCode2,
                                        s_addrCode3));
                            }

                            // An empty array sends no message, so the progress bar stays visible
                            // and no slides are built.
                            if(commonData.BannerMain_List.size()>0){
                                mTotal = commonData.BannerMain_List.size();
                                mStopProgress.sendEmptyMessage(0);
                                mHandler.post(updateRes);
                            }

                        }catch(Exception e){
                            // A parse error stops the carousel and still hides the progress bar.
                            OnStop = true;
                            mStopProgress.sendEmptyMessage(0);
                        }
                    }else{
                        OnStop = true;
                        mStopProgress.sendEmptyMessage(0);
                    }
                }
            }
        }
    }
    private ProgressBar progressBar;
    /**
     * Shows the given bar at once; stopProgress hides it a single time and drops the reference.
     */
    public void setProgressbar(ProgressBar pro) {
        progressBar = pro;
        progressBar.setVisibility(VISIBLE);
    }
    private void stopProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(GONE);
            progressBar = null;
        }
    }
    /**
     * Returns the OnStop flag itself, so true means stopped or not yet started, not running.
     */
    public boolean getIsRun(){
        return OnStop;
    }
}

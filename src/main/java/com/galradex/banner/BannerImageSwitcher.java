/*
 * Shows a rotating series of banner images in an ImageSwitcher and reports banner views and clicks
 * to KontagentManager. setCategory and setType must be set before setOnStartService, which on
 * first start fetches the banner list on a worker thread and then posts message 11400 to mHandler.
 * The handler calls nextBanner, which advances the index and loads the image asynchronously; once
 * it arrives the switcher is resized, the image swapped in and, if there is more than one banner,
 * the next 11400 scheduled. setOnStopService sets isStop and removes pending 11400 messages,
 * ending the cycle.
 */
package com.galradex.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.item.BannerItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

/**
 * 용도: BannerImageSwitcher 서비스 개별화 클래스
 */
public class BannerImageSwitcher extends ImageSwitcher {

	private Activity mActivity;
	private ImageView mBannerView;
	
	private CommonData mCommonData;
	private KontagentManager mKontagentManager;
	private com.galradex.json.BannerData mBannerData;
	private String mBannerType;
	private int mCategory;
	/**
	 * Starts at -1 so the first nextBanner call shows index 0; setOnStartService resets it.
	 */
	private int mCurrentPosition = -1;
	/**
	 * Checked when an image finishes loading, so a load that completes after a stop neither shows
	 * the image nor schedules another rotation.
	 */
	private boolean isStop = false;
	
	private ImageLoader mImageLoader;
	private ImageSize mBannerSize;

	public BannerImageSwitcher(Activity context) {
		super(context);
		initialize(context);
	}

	public BannerImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize((Activity) context);
	}

	public void initialize(Activity context) {
		mActivity = context;
		mKontagentManager = new KontagentManager(mActivity);
		mCommonData = CommonData.getInstance();
		mImageLoader = ImageLoader.getInstance();
		
		// viewFactory, clickListener and mHandler are field initializers, which run before the
		// constructor body that calls this method, so they are already set here.
		setFactory(viewFactory);
		setOnClickListener(clickListener);
		
		// ImageSize를 명시적으로 설정함.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// On newer versions mBannerSize stays null and is passed to loadImage as null.
			mBannerSize = new ImageSize(320, 78);
		}
	}
	
	public BannerImageSwitcher setCategory(int category) {
		this.mCategory = category;
		return this;
	}
	
	public BannerImageSwitcher setType(String type){
		this.mBannerType = type;
		return this;
	}
	
	public void setOnStopService() {
		isStop = true;
		if(mHandler != null)
			mHandler.removeMessages(11400);
		Util.doRecycle(mBannerView);
		System.gc();
	}
	
	public void setOnStartService() {
		isStop = false;
		mCurrentPosition = -1;
		
		// A list kept from an earlier start is reused without another request, and its first
		// banner is shown with a fade (false).
		if(mBannerData == null)
			requestBannerData();
		else
			mHandler.sendMessage(Message.obtain(mHandler, 11400, false));
	}
	
	private void requestBannerData() { 
		new Thread(new Runnable() {
			@Override
			public void run() {
				Network network = new Network(mActivity);
				UtilJson<com.galradex.json.BannerData> json = new UtilJson<com.galradex.json.BannerData>().setExceptionHandler(mHandler);
				String response = network.loadHttpBanner(mCommonData.configData.getDeviceID(),
														 mBannerType,
														 mCategory,
														 mCommonData.locationData.getLatitude(),
														 mCommonData.locationData.getLongitude());
				// If parsing yields null nothing is posted and mBannerData stays null, so the next
				// setOnStartService requests again.
				mBannerData = json.fromJson(response, com.galradex.json.BannerData.class);
				if(mBannerData != null)
					mHandler.sendMessage(Message.obtain(mHandler, 11400, false));
			}
		}).start();
	}
	
	private void nextBanner(boolean isSlide) {
		if(mBannerData == null || mBannerData.bannerList == null || mBannerData.bannerList.size() == 0)
			return;
		
		// Wraps to 0 after the last item, e.g. with 3 banners the index runs 0, 1, 2, 0.
		mCurrentPosition++;
		if(mCurrentPosition == mBannerData.bannerList.size())
			mCurrentPosition = 0;
		
		if(isSlide) {
			setInAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.slide_in_left));
			setOutAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.slide_out_right));
		} else {
			setInAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
			setOutAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
		}
	
		final BannerItem banner = mBannerData.bannerList.get(mCurrentPosition);

		mImageLoader.loadImage(banner.image, mBannerSize, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
				if(!isStop && loadedImage != null) {
					// 뷰 크기 동적으로 조정
					float adjustHeight = UtilImg.getAdjustImageHeight(mActivity, loadedImage);
					LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, (int)adjustHeight);
					BannerImageSwitcher.this.setLayoutParams(tvparams);
						
					// 이미지 뷰에 이미지 설정
					setImageDrawable(banner, loadedImage);
					
					// 다음페이지 동작 설정
					if(mBannerData.bannerList.size() > 1) {
						// Delay in seconds comes from the banner and defaults to 10 when under 1:
						// time 5 gives 5000 ms, time 0 gives 10000 ms. Scheduled rotations pass
						// true, so they slide instead of fade.
						int rollTime = banner.time;
						if(rollTime < 1)
							rollTime = 10;
						int rollMilisecond = rollTime * 1000;
						mHandler.sendMessageDelayed(Message.obtain(mHandler, 11400, true), rollMilisecond);
					}
				}
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}
	
	private void setImageDrawable(BannerItem banner, Bitmap bitmap) {
		// getNextView is the switcher child not currently shown; showNext brings it in with the
		// animations chosen in nextBanner, and a view event is logged only when this swap happens.
		// Category 0 is sent as null.
		ImageView nextImageView = (ImageView) getNextView();
		Drawable drawable = UtilImg.getDrawableFromBitmap(mActivity, bitmap);
        if(nextImageView != null && drawable != null) {
        	nextImageView.setImageDrawable(drawable);
      		showNext();

      		// KONT Tracking 
			mKontagentManager.setBannerJsonData(mCategory == 0 ? null : String.valueOf(mCategory));
			KontEnum.Banner.View.putN(banner.code);
			mKontagentManager.setKontEvent(KontEnum.Banner.View);
        }
	}
	
	ViewFactory viewFactory = new ViewFactory() {
		public View makeView() {
			// setFactory creates the switcher's children through this, so mBannerView holds the
			// most recently made one, which setOnStopService recycles.
			mBannerView = new ImageView(mActivity);
			mBannerView.setScaleType(ImageView.ScaleType.FIT_XY);
			mBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			return mBannerView;
		}
	};

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mBannerData == null || mBannerData.bannerList == null || mBannerData.bannerList.size() == 0)
				return;
			// Ignores clicks before the first banner is shown, while the index is still -1.
			if(mCurrentPosition < 0 || mCurrentPosition >= mBannerData.bannerList.size())
				return;
			
			BannerItem banner = mBannerData.bannerList.get(mCurrentPosition);
			
			
			// KONT Tracking 
			mKontagentManager.setBannerJsonData(mCategory == 0 ? null : String.valueOf(mCategory));
			KontEnum.Banner.Click.putN(banner.code);
			mKontagentManager.setKontEvent(KontEnum.Banner.Click);
			
			
			// The landing URL is the banner's type followed by its value; it opens from this
			// activity when it is a TabGroupActivity, otherwise from its parent.
			String url = new StringBuilder().append(banner.type).append(banner.value).toString();
			String title = banner.title;
			if(mActivity instanceof TabGroupActivity)
				Util.landingUrl(url, title, mActivity, null, null, null, null);
			else
				Util.landingUrl(url, title, mActivity.getParent(), null, null, null, null);
		}
	};
	
  /**
   * Built with the no-argument constructor, so it runs on the looper of the thread that creates
   * this view; the worker thread posts here so that nextBanner runs on that thread. msg.obj is a
   * Boolean choosing slide (true) or fade (false).
   */
  Handler mHandler = new Handler() {
  	@Override
  	public void handleMessage(Message msg) {
  		switch(msg.what) {
				case 11400 :
					boolean isSlide = ((Boolean) msg.obj).booleanValue();
					nextBanner(isSlide);
					break;
  		}
  	}
  };
}

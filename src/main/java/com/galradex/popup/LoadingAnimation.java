/*
 * Shows a full-screen loading dialog with two frame animations, an image and a text strip. Call
 * createDialog before show: it inflates the layout, takes the two AnimationDrawables from the
 * views' backgrounds and registers the show listener. onShow starts both animations. dismiss stops
 * them, drops the handler and context references, recycles the view backgrounds and requests a
 * garbage collection. When the dialog is cancelable, the back key posts message 8 to the handler
 * instead of closing the dialog.
 */
package com.galradex.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrinex.R;
import com.galradex.utils.Util;

public class LoadingAnimation extends Dialog implements DialogInterface.OnShowListener {
	private ImageView mLoadingProgressImg;
	private ImageView mLoadingProgressImgText;
	private RelativeLayout mLoadingViewLayout;
	private AnimationDrawable mLoadingAnimation;
	private AnimationDrawable mLoadingAnimationText;
	private boolean mIsCancelable;
	private boolean mFinishFlag = false;
	private Context mContext;
	private Handler mHandler;

	public LoadingAnimation(Context context, Handler handler, boolean isCancelable) {
		super(context, R.style.Dialog);
		mContext = context;
		mHandler = handler;
		mIsCancelable = isCancelable;
	}

	public LoadingAnimation createDialog() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_loading, null);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		mLoadingProgressImg = (ImageView) layout.findViewById(R.id.Loding_img);

		// The cast requires the image's background in the layout to be an AnimationDrawable; any
		// other drawable throws ClassCastException.
		mLoadingAnimation = (AnimationDrawable) mLoadingProgressImg.getBackground();

		mLoadingViewLayout = (RelativeLayout) layout.findViewById(R.id.Loding_View);

		mLoadingProgressImgText = (ImageView) layout.findViewById(R.id.Loding_img_text);

		mLoadingAnimationText = (AnimationDrawable) mLoadingProgressImgText.getBackground();

		mLoadingViewLayout.setVisibility(View.VISIBLE);
		mLoadingViewLayout.setOnClickListener(null);

		mLoadingProgressImg.setContentDescription(mContext.getString(R.string.common_loading));

		setOnShowListener(this);
		setCancelable(mIsCancelable);
		setContentView(layout);

		return this;
	}

	public void dismiss() {
		super.dismiss();
		if (mLoadingAnimation != null && mLoadingAnimationText != null) {
			mLoadingAnimation.stop();
			mLoadingAnimationText.stop();
		}
		// After this, mContext is null, so calling createDialog again throws, and a later back key
		// sends no message. A dismissed instance is not meant to be reused.
		mHandler = null;
		mContext = null;

		// 자식뷰들의 백그라운드 해제
		Util.doRecycle(this.getWindow().getDecorView());

		System.gc();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;

		if (mIsCancelable && keyCode == KeyEvent.KEYCODE_BACK) {
			if (mHandler != null) {
				// arg1 carries the finish flag: after setFinishFlag(true), a back press sends what
				// 8 with arg1 1, otherwise arg1 is 0. Because super.onKeyUp is skipped, the dialog
				// does not cancel itself, and closing it is left to the handler's owner.
				mHandler.sendMessage(Message.obtain(mHandler, 8, mFinishFlag ? 1 : 0, 0));
			}
			result = false;
		} else {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (mLoadingAnimation != null && mLoadingAnimationText != null) {
			mLoadingAnimation.start();
			mLoadingAnimationText.start();
		}
	}

	/**
	 * Returns this so it can be chained with createDialog.
	 */
	public LoadingAnimation setFinishFlag(boolean flag) {
		mFinishFlag = flag;
		return this;
	}
}

/*
 * Shows a dialog holding only a spinning ProgressBar and routes back-button presses to a Handler
 * instead of closing the dialog. Every show overload ends in the seven-argument one, which stores
 * the handler, builds and shows the dialog. The handler and the block flag are static, so all
 * instances share them: the latest show call picks the handler, and setBackPressedBlock applies to
 * whichever dialog is open until dismiss clears it.
 */
package com.galradex.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.renrinex.R;

/**
 * 이 프로젝트에서 쓰이는 커스텀 프로그레스 다이얼로그<br>
 * 
 * 핸들러 객체를 같이 물려서 백버튼을 클릭하였을 때에 해당 핸들러에게 메시지를<br>
 * 보내는 방식입니다. 백 버튼이 차단되지 않은 경우에만 메시지를 보냅니다.<br>
 * 
 */
public class MyProgressDialog extends Dialog {
	
	/**
	 * Shared by all instances; each show call replaces it, even with null.
	 */
	private static Handler mHandler = null;
	/**
	 * While true, back presses are swallowed without any message.
	 */
	private static boolean mIsBlock = false;
	
	public MyProgressDialog(Context context) {
		super(context, R.style.NewDialog);
	}
	
	public static MyProgressDialog show(Context context, Handler handler
			, CharSequence title, CharSequence message) {
		return show(context, handler, title, message, false);
	}
	
	public static MyProgressDialog show(Context context, Handler handler
			, CharSequence title, CharSequence message
			, boolean indeterminate) {
		return show(context, handler, title, message, indeterminate, false, null);
	}
	
	public static MyProgressDialog show(Context context, Handler handler
			, CharSequence title, CharSequence message
			, boolean indeterminate, boolean cancelable) {
		return show(context, handler, title, message, indeterminate, cancelable, null);
	}
	
	public static MyProgressDialog show(Context context, Handler handler
			, CharSequence title, CharSequence message
			, boolean indeterminate, boolean cancelable
			, DialogInterface.OnCancelListener cancelListener) {
		
		mHandler = handler;
		
		MyProgressDialog dialog = new MyProgressDialog(context);
		
		dialog.getWindow().setBackgroundDrawable
			(new ColorDrawable(android.R.color.transparent));

		dialog.setTitle(title);
		// With cancelable false, the back key still reaches onBackPressed, so the handler is the
		// only way back presses have an effect.
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		
		ProgressBar progress = new ProgressBar(context);
		dialog.addContentView(progress, new ViewGroup.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		dialog.show();
		
		return dialog;
	}
	
	@Override
	public void onBackPressed() {
		
		// super is never called, so back never closes this dialog; the handler gets what 1000 and
		// must dismiss it itself.
		if(!mIsBlock) {
			
			if(mHandler != null) {
				mHandler.sendMessage(Message.obtain(mHandler, 
						1000, 0, 0));
			}
		}
	}
	
	/**
	 * 백 버튼 이벤트를 사용하지 않도록<br>
	 * 
	 * @param isBlock
	 */
	public static void setBackPressedBlock(boolean isBlock) {
		mIsBlock = isBlock;
	}
	
	/**
	 * 닫힐 때 백 버튼 차단을 해제한다.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		// Reset after the dialog closes so the next dialog starts with back presses enabled.
		mIsBlock = false;
	}
}

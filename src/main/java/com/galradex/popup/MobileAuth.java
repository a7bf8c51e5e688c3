/*
 * Shows a dialog with a close and a confirm button that reports the choice to an
 * OnMobileAuthListener. It cannot be cancelled by the back key or an outside touch. A tap
 * dismisses first, then calls onCancel for close or onMove for confirm.
 */
package com.galradex.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.renrinex.R;

public class MobileAuth extends Dialog implements View.OnClickListener{

	private Context mContext;
	private OnMobileAuthListener mOnMobileAuthListener;

	public MobileAuth(Context context, OnMobileAuthListener onMobileAuthListener) {
		super(context, R.style.Dialog);
		mContext = context;
		mOnMobileAuthListener = onMobileAuthListener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_mem_cert, null);
		Button btClose = (Button) layout.findViewById(R.id.bt_close);
		btClose.setOnClickListener(this);
		ImageButton ibConfirm = (ImageButton) layout.findViewById(R.id.popup_mem_cert_btnConfirm_ImageButton);
		ibConfirm.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Every tap closes the dialog, even one on a view id not listed below, and only the two
		// known ids reach the listener.
		dismiss();
		switch (v.getId()) {
		case R.id.bt_close:
			mOnMobileAuthListener.onCancel();
			break;
		case R.id.popup_mem_cert_btnConfirm_ImageButton:
			mOnMobileAuthListener.onMove();
		default:
			break;
		}
	}
	
	public interface OnMobileAuthListener {
		public void onMove();
		public void onCancel();
	}

}

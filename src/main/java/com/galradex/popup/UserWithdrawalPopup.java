/*
 * Shows a confirmation dialog for withdrawal with ok and cancel buttons. Ok calls the listener's
 * onWithdrawal and then dismisses the dialog. Cancel, or a touch outside the dialog, closes it
 * without calling the listener.
 */
package com.galradex.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.renrinex.R;

public class UserWithdrawalPopup extends Dialog implements
		android.view.View.OnClickListener {

	private Context mContext;
	private OnWithdrawalListener mOnWithdrawalListener;

	public interface OnWithdrawalListener {
		public void onWithdrawal();
	}

	public UserWithdrawalPopup(Context context,	OnWithdrawalListener listener) {
		super(context, R.style.Dialog);
		mContext = context;
		mOnWithdrawalListener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with a null parent; setContentView below attaches it to the dialog
		// window.
		View view = inflater.inflate(R.layout.popup_userdraw, null);
		
		ImageButton bt_cancel = (ImageButton) view.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(this);

		ImageButton bt_ok = (ImageButton) view.findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(this);

		setCanceledOnTouchOutside(true);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ok:
			// The callback runs before dismiss, while the dialog is still showing; a null listener
			// throws here.
			mOnWithdrawalListener.onWithdrawal();
			// falls through to dismiss
		case R.id.bt_cancel:
			dismiss();
			break;
		}
	}

}

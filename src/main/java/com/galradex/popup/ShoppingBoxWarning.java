/*
 * Shows a warning dialog with a close button, a cancel button and a put button. Only the put
 * button reports to the caller, through onAdd. All three buttons then dismiss the dialog. A touch
 * outside the dialog also closes it without calling the listener.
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

public class ShoppingBoxWarning extends Dialog implements android.view.View.OnClickListener{

	private Context mContext;
	private OnShoppingBoxListener mOnShoppingBoxListener;
	
    public interface OnShoppingBoxListener {
        public void onAdd();
    }
	
	public ShoppingBoxWarning(Context context,OnShoppingBoxListener listener) {
		super(context,R.style.Dialog);
		mContext=context;
		mOnShoppingBoxListener=listener;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.popup_baro_shoppingbox, null);
		// All three buttons share this dialog as their click handler, so onClick tells them apart
		// by view id.
		Button bt_close=(Button) view.findViewById(R.id.bt_close);
		bt_close.setOnClickListener(this);
		
		ImageButton bt_cancel=(ImageButton) view.findViewById(R.id.popup_shoppingbox_btn_cancel);
		bt_cancel.setOnClickListener(this);
		
		ImageButton bt_throw=(ImageButton) view.findViewById(R.id.popup_shoppingbox_btn_put);
		bt_throw.setOnClickListener(this);
		
		setCanceledOnTouchOutside(true);
		setContentView(view);
	}

	@Override
    public void onClick(View v)
    {
    	// Any id not listed is ignored, and the dialog stays open.
    	switch(v.getId())
    	{
    	case R.id.popup_shoppingbox_btn_put:
			// onAdd runs while the dialog is still showing; the listener must be non-null.
			mOnShoppingBoxListener.onAdd();
			// falls through to dismiss
    	case R.id.popup_shoppingbox_btn_cancel:
    	case R.id.bt_close:
            dismiss();
    		break;
    	}
        
    }
	
}

/*
 * An AlertDialog builder whose positive and negative buttons report clicks as Handler messages
 * instead of taking click listeners directly. Each overload captures a result code and an object.
 * On click it sends a message with what=resultType, arg1 and arg2 of 0 and obj=resultObj. With a
 * null handler, a click sends nothing.
 */
package com.galradex.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class UtilAlert extends AlertDialog.Builder {
	
	private Handler mHandler;
	
	public UtilAlert(Context context, Handler handler) {
		super(context);
		mHandler = handler;
	}

	
	public AlertDialog.Builder setNegativeButton(CharSequence text, final int resultType, final Object resultObj) {
	    return setNegativeButton(text, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	if(mHandler!=null)
	        		mHandler.sendMessage(Message.obtain(mHandler, resultType, 0, 0, resultObj));
	        }
	    });
    }

	public AlertDialog.Builder setPositiveButton(CharSequence text, final int resultType, final Object resultObj) {
	    return setPositiveButton(text, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	if(mHandler!=null)
	        		mHandler.sendMessage(Message.obtain(mHandler, resultType, 0, 0, resultObj));
	        }
	    });
    }

}

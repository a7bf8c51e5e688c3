/*
 * Builds an alert dialog that reports the network state and offers a single positive button. When
 * that button is pressed, the click goes to the caller's listener if one was given. With no
 * listener, the dialog opens the system wireless settings screen itself, and shows a small
 * confirm-only notice if no activity can handle that request. The create override adds the custom
 * message view, button, title and key listener just before the dialog is built, so callers use
 * create or show as with any builder.
 */
package com.galradex.popup;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.utils.Util;

public class NetworkConnect extends AlertDialog.Builder {

	/**
	 * Used to inflate the view, read strings and start the settings activity; it is the same
	 * context the builder was built with.
	 */
	private Context mContext;
	/**
	 * May be null; null selects the built-in settings behavior in onClickListener instead of a
	 * callback.
	 */
	private OnNetworkConnectListener mNetworkConnectListener;
	
	public NetworkConnect(Context context,OnNetworkConnectListener networkConnectListener) {
		super(context);
		mContext=context;
		mNetworkConnectListener=networkConnectListener;
	}
	
	public interface OnNetworkConnectListener{
		public void onClick();
	}

	
	// Back key on this dialog terminates the app
	DialogInterface.OnKeyListener onKeyListener=new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode==KeyEvent.KEYCODE_BACK) {
				Util.killApp();
			}
			// Returning false leaves the key event unconsumed, so the dialog's default handling
			// still runs after the kill call.
			return false;
		}
	};
	
	/**
	 * Only BUTTON_POSITIVE is handled; any other button value falls out of the switch with no
	 * effect.
	 */
	DialogInterface.OnClickListener onClickListener=new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if(mNetworkConnectListener==null)
				{
					try
					{
						// If no activity resolves ACTION_WIRELESS_SETTINGS, startActivity throws
						// ActivityNotFoundException, which leads to the fallback notice below.
						mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
					catch (ActivityNotFoundException e)
					{
						AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).setInverseBackgroundForced(true).create();
						mAlertDialog.setTitle(mContext.getString(R.string.inform));
						mAlertDialog.setMessage(mContext.getString(R.string.network_suggestion_fail_msg));
						mAlertDialog.setCancelable(true);
						// A null listener means pressing confirm only closes this notice.
						mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.confirm),(DialogInterface.OnClickListener) null);
						mAlertDialog.show();
					}
					break;
				}
				else
					mNetworkConnectListener.onClick();
				break;
			}
		}
	};
	
	@Override
	public AlertDialog create() {
		// The view is inflated with a null parent because setView attaches it to the dialog
		// afterwards.
		LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.settings_view, null);
		TextView settingMessage=(TextView) view.findViewById(R.id.setting_message);
		settingMessage.setText(mContext.getString(R.string.network_state_msg));
		
		setPositiveButton(mContext.getString(R.string.configuration), onClickListener);
		setTitle(R.string.network_state_title);
		setOnKeyListener(onKeyListener);
		setView(view);
		// Every builder setting above must be applied before super.create, which builds the dialog
		// from them.
		return super.create();
	}
	
}

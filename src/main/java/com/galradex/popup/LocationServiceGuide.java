/*
 * Shows a dialog with OK and cancel buttons that reports the choice to an
 * OnLocationServiceGuideListener. The back key and outside touches are disabled, so the dialog
 * closes only through one of the two buttons. Each tap dismisses first and then calls the matching
 * callback.
 */
package com.galradex.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.renrinex.R;

public class LocationServiceGuide extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnLocationServiceGuideListener mOnLocationServiceGuideListener;

    public LocationServiceGuide(Context context, OnLocationServiceGuideListener onLocationServiceGuideListener) {
        super(context, R.style.Dialog);
        mContext = context;
        mOnLocationServiceGuideListener = onLocationServiceGuideListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_gps_setting, null);

        ImageButton cencel = (ImageButton) layout.findViewById(R.id.popup_gps_setting_cencel);
                cencel.setOnClickListener(this);

        ImageButton ok = (ImageButton) layout.findViewById(R.id.popup_gps_setting_ok);
                ok.setOnClickListener(this);
        // With both cancel paths off, onSettingClick or onCancleClick always follows a close
        // through the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means the callback runs after the close has been requested,
        // so the callback can show another dialog or screen without this one in the way.
        dismiss();
        switch (v.getId()) {
            case R.id.popup_gps_setting_ok:
                mOnLocationServiceGuideListener.onSettingClick();
                break;
            case R.id.popup_gps_setting_cencel:
                mOnLocationServiceGuideListener.onCancleClick();
                break;
            default:
                break;
        }
    }

    public interface OnLocationServiceGuideListener {
        public void onSettingClick();
        public void onCancleClick();
    }

}

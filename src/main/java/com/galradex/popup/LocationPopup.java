/*
 * Shows a two-step location menu dialog. It opens on a menu with reposition, distance and close
 * buttons. The distance button swaps the same dialog's content to a radius picker. Choosing 3, 5
 * or 7 km logs an analytics event, resets the shared CommonData, flags an app-level title reset,
 * saves the radius, sends message 10003 to the caller's handler if it has one, and dismisses. The
 * reposition button starts RepositionSearch with extras that depend on which tab activity hosts
 * the dialog.
 */
package com.galradex.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.TabGroup1;
import com.renrinex.TabGroup5;
import com.renrinex.etc.reposition.RepositionSearch;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.sharedpreferences.ConfigSharedPreferences;
import com.galradex.utils.storage.CommonData;

public class LocationPopup extends Dialog {

    /**
     * Replaced each time the dialog switches content, so it always holds the layout currently
     * shown.
     */
    private View layout;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private Handler mHandler;
    private ConfigSharedPreferences mConfig;
    private BDApplication mAppData;
    private CommonData mCommonData;
    private KontagentManager mKontagentManager;

    public LocationPopup(Activity activity, Handler handler) {
        super(activity, R.style.Dialog);
        mActivity = activity;
        mHandler = handler;
        mCommonData = CommonData.getInstance();
        mAppData = (BDApplication)mActivity.getApplication();
        mKontagentManager = new KontagentManager(activity);
        mConfig = new ConfigSharedPreferences(mActivity, Context.MODE_PRIVATE);
    }

    private LocationPopup(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // mInflater must be set first, because both attach methods inflate through it.
        attachRePositionView();

        setCanceledOnTouchOutside(true);
    }

    private void attachRePositionView() {

        layout = mInflater.inflate(R.layout.popup_location_menu, null);
        ImageButton ibClose		= (ImageButton)layout.findViewById(R.id.popup_location_close_ib);
        ImageButton ibDistance	= (ImageButton)layout.findViewById(R.id.popup_location_distance_ib);
        ImageButton ibPosition  = (ImageButton)layout.findViewById(R.id.popup_location_position_ib);
        ibClose.setOnClickListener(onRePositionClickListener);
        ibDistance.setOnClickListener(onRePositionClickListener);
        ibPosition.setOnClickListener(onRePositionClickListener);

        setContentView(layout);
    }

    private void attachDistanceView() {

        // Replaces the menu content in place. The radius view has no route back to the menu, only
        // a close button.
        layout = mInflater.inflate(R.layout.popup_location_radius, null);
        ImageButton ibClose = (ImageButton)layout.findViewById(R.id.popup_location_radius_close_ib);
        Button btn3km 		= (Button)layout.findViewById(R.id.popup_location_radius_3km_btn);
        Button btn5km 		= (Button)layout.findViewById(R.id.popup_location_radius_5km_btn);
        Button btn7km		= (Button)layout.findViewById(R.id.popup_location_radius_7km_btn);
        ibClose.setOnClickListener(onDistanceClickListener);
        btn3km.setOnClickListener(onDistanceClickListener);
        btn5km.setOnClickListener(onDistanceClickListener);
        btn7km.setOnClickListener(onDistanceClickListener);

        setContentView(layout);

        // 선택되어 있는 항목 표시
        int radius = Integer.valueOf(mConfig.getRadius());
        switch(radius) {
            case 3:
                btn3km.setSelected(true);
                break;
            case 5:
                btn5km.setSelected(true);
                break;
            case 7:
                btn7km.setSelected(true);
                break;
            default:
                break;
        }
    }

    View.OnClickListener onRePositionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch(v.getId()) {
                case R.id.popup_location_position_ib:	//위치재설정
                    startPositionActivity();
                    break;
                case R.id.popup_location_distance_ib:	//거리설정
                    attachDistanceView();
                    break;
                case R.id.popup_location_close_ib : 		// 닫기
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    View.OnClickListener onDistanceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.popup_location_radius_3km_btn:
                    // Each radius button logs the same RANGE event with "0" and its own kilometre
                    // value, then stores that value through setRadius.
                    mKontagentManager.setKontEvent(KontEnum.ListFilter.RANGE, "0", "3");
                    setRadius("3");
                    break;
                case R.id.popup_location_radius_5km_btn:
                    mKontagentManager.setKontEvent(KontEnum.ListFilter.RANGE, "0", "5");
                    setRadius("5");
                    break;
                case R.id.popup_location_radius_7km_btn:
                    mKontagentManager.setKontEvent(KontEnum.ListFilter.RANGE, "0", "7");
                    setRadius("7");
                    break;
                case R.id.popup_location_radius_close_ib:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
	};

    private void startPositionActivity() {

        Intent intent = new Intent(mActivity, RepositionSearch.class);

        // A TabGroup1 host adds the flag "List". A TabGroup5 host adds "More" plus an int flag of
        // 1. Any other activity starts the search without extras.
        if(mActivity instanceof TabGroup1) {
            intent.putExtra("kontagent_flag_n", "List");
        }
        else if(mActivity instanceof TabGroup5) {
            intent.putExtra("kontagent_flag_n", "More");
            intent.putExtra("kontagent_flag_l", 1);
        }

        mActivity.startActivity(intent);

        dismiss();
    }

    private void setRadius(String radius) {
        // All state changes finish before the handler is notified, so the receiver of 10003
        // already sees the reset data and the new radius. With a null handler, the changes are
        // still made and the dialog still closes.
        mCommonData.Reset(mActivity);
        mAppData.setIsPcTitleReset();
        mConfig.putRadius(radius);

        if(mHandler != null){
            //handler message send
            mHandler.sendEmptyMessage(10003);
        }
        dismiss();
    }
}

/*
 * Runs the neighborhood tab screen. It shows the current address from the shared CommonData
 * location and sends button taps to a Q&A web page, the shop ranking, the photo review list or the
 * review list. Each of these opens as a child of the parent TabGroupActivity. The three list
 * screens first pass through hasCoordinates, which opens the RepositionSearch location picker
 * instead when no coordinates are set. The address label is written in initLayout and again in
 * every onResume, so a location picked while this screen was away shows up when it returns.
 */
package com.renrinex.group4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinex.R;
import com.renrinex.etc.BDWebView;
import com.renrinex.etc.reposition.RepositionSearch;
import com.renrinex.group4.ranking.ShopRankingActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class TabMain4 extends Activity implements View.OnClickListener {

    /**
     * Shared singleton whose locationData supplies both the address text and the coordinates
     * checked before any list screen opens.
     */
    private CommonData mCommon = null;
    private TextView mCurrentLocationText;   //동네이름
    private ImageButton mLocationResetBtn; // 동네이름 변경 버튼
    private RelativeLayout mRankingBtn;
    private RelativeLayout mTopReviewBtn;
    private LinearLayout mMyplaceBtn;
    private ImageButton mQABtn;

    private GoogleAnalyticsManager gam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabmain4);

        mCommon = CommonData.getInstance();
        gam = GoogleAnalyticsManager.getInstance();

        initLayout();
    }

    /**
     * Must run after setContentView, since it finds every view in the tabmain4 layout and routes
     * all five clickables to this activity's onClick.
     */
    private void initLayout(){
        mQABtn = (ImageButton)findViewById(R.id.newtab4_qabtn);
        mCurrentLocationText = (TextView)findViewById(R.id.newtab4_addr_text);
        mLocationResetBtn = (ImageButton)findViewById(R.id.newtab4_reset_bt);
        mRankingBtn = (RelativeLayout)findViewById(R.id.newtab4_rankingbtn);
        mTopReviewBtn = (RelativeLayout)findViewById(R.id.newtab4_topreviewbtn);
        mMyplaceBtn = (LinearLayout)findViewById(R.id.newtab4_myplacereviewbtn);

        mQABtn.setOnClickListener(this);
        mLocationResetBtn.setOnClickListener(this);
        mRankingBtn.setOnClickListener(this);
        mTopReviewBtn.setOnClickListener(this);
        mMyplaceBtn.setOnClickListener(this);
        mCurrentLocationText.setText(mCommon.locationData.getAddress());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.QLog(Log.DEBUG, "NewTabMain4 - onResume()");
        gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
        // Written again on each resume because RepositionSearch can change the location while this
        // screen is stopped.
        mCurrentLocationText.setText(mCommon.locationData.getAddress());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Util.QLog(Log.DEBUG, "NewTabMain4 - onRestart()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;

        // Every branch starts its screen through getParent(), so this activity has to be hosted by
        // a TabGroupActivity for the casts to hold; ids not listed here do nothing.
        switch(v.getId()){
            case R.id.newtab4_qabtn:
                intent = new Intent(TabMain4.this, BDWebView.class);
                intent.putExtra("url", "http://m.sampleapp.example/info/mytown/");
                intent.putExtra("name",  "rankingQA");
                ((TabGroupActivity)getParent()).startChildActivity("QAneighbor", intent);
                break;
            // The reset button always opens the picker, with no coordinate check.
            case R.id.newtab4_reset_bt:
                showLocationPopup();
                break;
            case R.id.newtab4_rankingbtn:
                // When hasCoordinates fails it has already opened the picker, so this branch just
                // falls through to break without starting anything.
                if(hasCoordinates()){
                    intent = new Intent(getParent(), ShopRankingActivity.class);
                    ((TabGroupActivity)getParent()).startChildActivity("ShopRankingActivity", intent);
                }
                break;
            case R.id.newtab4_topreviewbtn:
                if(hasCoordinates()){
                    intent = new Intent(getParent(), NeighborPhotoReview.class);
                    ((TabGroupActivity)getParent()).startChildActivity("newtab4_topreview", intent);
                }
                break;
            case R.id.newtab4_myplacereviewbtn:
                if(hasCoordinates()){
                    intent = new Intent(getParent(), NeighborReview.class);
                    ((TabGroupActivity)getParent()).startChildActivity("newtab4_myplacereview", intent);
                }
                break;
        }
    }

    /**
     * Logs a location-setting attempt event, then starts RepositionSearch with a plain
     * startActivity rather than as a tab-group child, tagging it with the origin value "My_Town".
     */
    private void showLocationPopup() {
        KontagentManager kontManager = new KontagentManager(getBaseContext());
        kontManager.setKontEvent(KontEnum.LocationSetting.TRY_MYTOWN);
        Intent intent = new Intent(getBaseContext(), RepositionSearch.class);
        intent.putExtra("kontagent_flag_n", "My_Town");
        startActivity(intent);
    }

    /**
     * A location counts as missing only when latitude and longitude are both exactly 0; for
     * example 0 and 127.0 counts as set. On a missing location it opens the picker before
     * returning false, so callers don't have to.
     */
    private boolean hasCoordinates() {
        boolean hasCoords;

        if (mCommon.locationData.getLatitude() == 0 && mCommon.locationData.getLongitude() == 0) {
            hasCoords = false;
        } else {
            hasCoords = true;
        }

        if (!hasCoords) {
            showLocationPopup();
        }

        return hasCoords;
    }
}

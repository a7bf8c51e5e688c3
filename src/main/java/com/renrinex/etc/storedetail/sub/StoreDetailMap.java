/*
 * Shows one shop's location on a Google map inside a tab-group child screen, with the shop name as
 * title and a call button. Shop data comes either from a serialized "shopInfo" extra or from a
 * background fetch by shop number. Both paths end in initLayout and then, once Play Services is
 * confirmed, setPosition. The canInitPosition flag makes the camera and marker setup run only
 * once, whether onResume or the fetch result gets there first. The handler given to the call
 * button, loading dialog, popups and JSON parser turns their message codes into closing, error
 * popups, calls or opening the shop's menu tab.
 */
package com.renrinex.etc.storedetail.sub;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontEnumInterface;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

public class StoreDetailMap extends FragmentActivity {
    /**
     * Position of the tapped item from the "position" extra, defaulting to 0. It is forwarded to
     * the detail tab and to call analytics.
     */
    private int mClickPosition;

    /**
     * Set in onDestroy so a fetch that finishes later does not touch the layout or map of a
     * destroyed activity.
     */
    private boolean isStop = false;
    /**
     * Stays true until setPosition has run once. This keeps later resumes from animating the
     * camera again and adding a second marker.
     */
    private boolean canInitPosition = true;

    private GoogleMap mMap;
    private LoadingAnimation mLoading;

    // Kontagent
    private KontagentManager mKontagentManager;

    // Google Analytics
    private GoogleAnalyticsManager mGam;

    /**
     * Null until the extra or the fetch supplies it. initLayout, setPosition, sendKontagentEvent
     * and the call case all dereference it.
     */
    private Shop_info mShopInfo;
    private String mShopNo;

    private CommonData mCommonData;

    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 8 and 10 both close this screen. 10 is also the code showExceptionNoti
                // gives its popup, so dismissing an error popup leaves the screen.
                case 8:
                    finish();
                    break;

                case 10:
                    finish();
                    break;

                case 10701:
                    // The analytics event is sent before navigating, while mShopInfo still
                    // describes this shop.
                    sendKontagentEvent(KontEnum.BaroClick.SHOP_DETAIL);

                    // If a detail tab already exists in the group, this screen finishes and the
                    // existing tab's onActivityResult is called directly with GO_TO_MENU.
                    // Otherwise a new detail tab is started on the menu tab.
                    if (((TabGroupActivity) getParent()).isActitvityExist("StoreDetailTabActivity")) {
                        finish();

                        StoreDetailTabActivity activity = (StoreDetailTabActivity) ((TabGroupActivity) getParent()).getActivity("StoreDetailTabActivity");
                        if (activity != null) {
                            activity.onActivityResult(ActivityResultCode.ShopDetail.REQUEST_CODE, ActivityResultCode.ShopDetail.ResultCode.GO_TO_MENU.code, null);
                        }
                    } else {
                        Intent intent = new Intent((TabGroupActivity) getParent(), StoreDetailTabActivity.class);
                        // mShopNo is the "shopNo" extra, or the number of the shop info extra.
                        intent.putExtra("key", mShopNo);
                        intent.putExtra("click_position", mClickPosition);
                        intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());

                        intent.putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_MENU);
                        ((TabGroupActivity) getParent()).startChildActivity("StoreDetailTabActivity", intent);
                    }
                    break;

                // The three network failure codes share one message.
                case 11010:
                case 11011:
                case 11012:
                    showExceptionNoti(getResources().getString(R.string.exception_network));
                    break;

                case 11013:
                    // Here the message object carries the text to show and must be a String.
                    showExceptionNoti((String) msg.obj);
                    break;

                case 11014:
                    showExceptionNoti(getResources().getString(R.string.exception_load));
                    break;

                case 11600:
                    UtilJson<ShopListDataItem> json = new UtilJson<ShopListDataItem>();
                    // Converts Shop_info to ShopListDataItem by writing it to JSON and parsing it
                    // back, so only fields with matching JSON names carry over.
                    ShopListDataItem jsonItem = json.fromJson(json.toJson(mShopInfo), ShopListDataItem.class);

                    // Ct_Ty_Cd is parsed as an integer, so a non-numeric code throws
                    // NumberFormatException. A value of 2 selects the makeCall overload that takes
                    // an extra label.
                    if (Integer.valueOf(mShopInfo.getCt_Ty_Cd()) == 2) {
                        new UtilCall().makeCall((TabGroupActivity) getParent(), jsonItem, true, "맛집배달", Config.CallButtonPosition.SHOP_DETAIL_MAP.code);
                    } else {
                        new UtilCall().makeCall((TabGroupActivity) getParent(), jsonItem, true, Config.CallButtonPosition.SHOP_DETAIL_MAP.code);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_store_map);

        // Google Analytics
        mGam = GoogleAnalyticsManager.getInstance();
        mCommonData = CommonData.getInstance();

        // Kontagent
        mKontagentManager = new KontagentManager(getParent());

        Intent intent = getIntent();
        // Whether this extra is present decides between immediate setup and a network fetch.
        mShopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
        mClickPosition = intent.getIntExtra("position", 0);

        if (mShopInfo != null) {
            mShopNo = mShopInfo.getShop_No();
            initLayout();
        } else {
            mShopNo = intent.getStringExtra("shopNo");
            // The layout and map wait for onPostExecute in this branch.
            RequestShopInfo requestShop = new RequestShopInfo();
            requestShop.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Google Analytics
        mGam.sendScreenView(getClass().getSimpleName());

        // The shop info may still be loading; the position is then set once it arrives
        if (mShopInfo != null && checkPlayServices() && canInitPosition) {
            // With the extra, the first resume places the map and clears the flag, so later
            // resumes skip this block.
            setPosition();
            canInitPosition = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flag first, then dismiss the loading dialog so it does not outlive the window.
        isStop = true;
        if (mLoading != null) mLoading.dismiss();
    }

    private void initLayout() {
        TextView tv = (TextView) findViewById(R.id.detail_store_map_title);
        tv.setText(mShopInfo.getShop_Nm());

        UtilCall.setCallButton(this, mHandler, mShopInfo);
    }

    private void setPosition() {
        LatLng latlng = new LatLng(mShopInfo.getLoc_Pnt_Lat(), mShopInfo.getLoc_Pnt_Lng());

        // Centres the camera at zoom 17 on the shop's coordinates.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latlng).zoom(17).build();

        // The map is fetched from the layout's fragment here. The flag means this normally runs
        // once per activity.
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.detail_store_map_fragment)).getMap();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Display Option Hide
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        MarkerOptions marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin));
        marker.position(latlng);

        mMap.addMarker(marker);
    }

    private boolean checkPlayServices() {
        int checkGooglePlaySevices = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        // 0 means services are available. A recoverable error shows the dialog and returns false,
        // leaving canInitPosition true so a later resume can retry. Any other error shows a toast
        // and finishes.
        if (checkGooglePlaySevices != 0) {

            if (GooglePlayServicesUtil.isUserRecoverableError(checkGooglePlaySevices)) {
                showErrorDialog(checkGooglePlaySevices);
            } else {
                showToast("해당 디바이스에서는 Google Play Services를 이용할 수 없습니다.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void showErrorDialog(int code) {
        GooglePlayServicesUtil.getErrorDialog(code, (TabGroupActivity) getParent(),
                REQUEST_CODE_RECOVER_PLAY_SERVICES).show();
    }

    private void showToast(String message) {
        LayoutInflater inflate = getLayoutInflater();

        // The toast uses a custom layout and is shown through the parent tab activity.
        View layout = inflate.inflate(R.layout.cust_toast, null);

        TextView text1 = (TextView) layout.findViewById(R.id.tv_name1);
        text1.setText(message);

        Util.showToast((TabGroupActivity) getParent(), layout, 0, Gravity.CENTER, 0, 0);
    }

    private void showExceptionNoti(String message) {
        // The popup reports code 10 to mHandler when closed, which finishes this screen.
        Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler, null, message, getString(R.string.close), 10);
    }

    protected void sendKontagentEvent(KontEnumInterface event) {
        // Attaches the current shop data before each event, so mShopInfo must be non-null.
        mKontagentManager.setShopInfoJsonData(mShopInfo);

        // BaroClick events log an order-click funnel step first and then the event with "0", "0".
        // Any other event is cast to CallClick, so callers must pass one of these two kinds.
        if (event instanceof KontEnum.BaroClick) {
            mKontagentManager.setKontEvent(KontEnum.Funnel.ORD_CLICK);
            mKontagentManager.setKontEvent(event, "0", "0");
        } else {
            mKontagentManager.setCallKontEvent((KontEnum.CallClick) event, mShopInfo.getCt_Ty_Cd(), mShopInfo.getCt_Cd(), mClickPosition);
        }
    }

    /*-----------------------------------------------------------------------------------------
     * AsyncTask
	 *-----------------------------------------------------------------------------------------*/

    class RequestShopInfo extends AsyncTask<Integer, Void, String> {

        /**
         * Created in onPreExecute on the UI thread, before doInBackground uses it.
         */
        Network network;

        @Override
        protected void onPreExecute() {
            // Stored in the outer field so onDestroy can dismiss it if the activity ends
            // mid-fetch.
            mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler, true).createDialog();
            mLoading.show();
            network = new Network(getBaseContext());
        }

        @Override
        protected void onCancelled() {
            mLoading.cancel();
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Returns the raw response text; the params are not used.
            return network.requestShopInfo(mShopNo);
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isStop) {
                // The finish flag and mHandler let parse failures be reported through the
                // handler's exception codes. A null result leaves the title and map unset.
                UtilJson<Shop_info> json = new UtilJson<Shop_info>().setFinishFlag(true).setExceptionHandler(mHandler);
                Shop_info jsonItem = json.fromJson(result, Shop_info.class);

                if (jsonItem != null) {
                    mShopInfo = jsonItem;
                    initLayout();
                    if (checkPlayServices() && canInitPosition) {
                        setPosition();
                        canInitPosition = false;
                    }
                }

                // Only reached while not stopped; otherwise onDestroy has already dismissed the
                // dialog.
                if (mLoading != null) mLoading.dismiss();
            }
        }
    }
}

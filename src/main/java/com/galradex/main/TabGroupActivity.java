/*
 * Hosts a stack of child activities inside one window, with mIdList holding the string ids given
 * to LocalActivityManager in push order so that its last entry is the child on screen.
 * startChildActivity pushes an id and shows that child's window. Back presses, finish calls and
 * the finishFrom* methods pop ids, destroy them in the manager and restart whichever child is then
 * on top. onResume reads pending notification, push and deep-link data stored on the application
 * object and hands each case to TabHandler or to Util. Focus is tracked in a field that decides
 * whether a back key press is acted on.
 */
package com.galradex.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrinex.BDApplication;
import com.renrinex.IntroActivity;
import com.renrinex.R;
import com.renrinex.etc.baro.Baro_FoodAct;
import com.renrinex.etc.storedetail.sub.StoreDetailMenuRegistration;
import com.renrinex.etc.storedetail.sub.review.StoreDetailReviewEdit;
import com.renrinex.etc.storedetail.sub.review.StoreDetailReviewWrite;
import com.renrinex.group1.RandomMainActivity;
import com.renrinex.group1.TabMain1;
import com.renrinex.group1.search.SearchingStoreActivity;
import com.renrinex.group3.Baro_WebAct;
import com.renrinex.group3.Baro_shoppingbox;
import com.renrinex.group5.FacebookTermsActivity;
import com.renrinex.group5.ShopRegRequest;
import com.renrinex.group5.Tab5_user_edit;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.database.DBPollingPush;
import com.galradex.item.PushAlarmItem;
import com.galradex.sharedpreferences.IntroFlagSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TabGroupActivity extends ActivityGroup {

    /**
     * Static reference to the instance that most recently resumed, so other code can reach the
     * current group without holding a context.
     */
    public static TabGroupActivity ParentActivity;
    /**
     * Stack of child ids, with the last entry on screen. Every push and pop must be mirrored in
     * the LocalActivityManager, or the two fall out of step. One id can appear more than once.
     */
    public ArrayList<String> mIdList = null;
    private CommonData commonData = null;
    private BDApplication mAppData;

    //back키 포커스를 보고 잘못된 동작을 막는다.
    public boolean hasFocus = true;

    //한 time에 여러번 back키가 눌리는 것을 막는다.
    public boolean backKeyBlock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that an existing stack is not replaced.
        if (mIdList == null) mIdList = new ArrayList<String>();
        commonData = CommonData.getInstance();
        mAppData = (BDApplication) this.getApplication();
        

    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, a back key-down finds hasFocus false and sets backKeyBlock, so the
        // matching key-up does nothing.
        hasFocus = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasFocus = true;
        ParentActivity = this;

        //began 거쳣는지 유무
        IntroFlagSharedPreferences mIntroFlagSP = new IntroFlagSharedPreferences(getBaseContext(), MODE_PRIVATE);
        // Provisioning flag read from intro preferences; it decides whether the saved location is
        // restored below.
        boolean isProvisionChecked = mIntroFlagSP.getIsProvisionCheck();
        // no device id yet and provisioning not checked
        if (commonData.configData.getDeviceID() == null && !isProvisionChecked) {
            //타입갭 저장된 위치 값 가져오기
            SharedPreferences mSPref = getSharedPreferences("location", Context.MODE_PRIVATE);
            commonData.locationData.putLatitude(Double.parseDouble(mSPref.getString("latitude", "0")));
            commonData.locationData.putLongitude(Double.parseDouble(mSPref.getString("longitude", "0")));
        }

        // At most one pending source is handled per resume, in this order: alarm URL, push URL,
        // push shop number, then GalraDex data. For example, if both an alarm URL and a push URL
        // are set, only the alarm is handled now, and the push URL waits for a later resume.
        if (mAppData.getAlarmURL() != null) {
            // A location of exactly 0.0 for both coordinates counts as unset, so the stored
            // coordinates are loaded before landing.
            if (commonData.locationData.getLatitude() == 0d && commonData.locationData.getLongitude() == 0d) setGeoInfo();
            //KONTAGENT
            KontagentManager kontagentManager = new KontagentManager(getBaseContext());

            // The alarm type is compared with the Bangga constant's name, ignoring case. Any other
            // type is logged as a normal notification click, tagged with its sequence.
            if(mAppData.getAlarmType().equalsIgnoreCase(Config.AlarmType.Bangga.toString())) {
                DBPollingPush dbPush = new DBPollingPush(this);

                // The alarm sequence string is parsed to an int and used to look up the stored
                // push row. The database is closed before the row is read. A missing row sends no
                // event but still lands.
                PushAlarmItem item = dbPush.getData(Integer.valueOf(mAppData.getAlarmSEQ()));
                dbPush.close();
                if(item != null) {
                    KontEnum.NotiBangaReceiver.CLICK.putN(item.Show_Wating_Day);
                    kontagentManager.setKontEvent(KontEnum.NotiBangaReceiver.CLICK);
                }
            } else {
                KontEnum.NotiNormalReceiver.CLICK.putN(mAppData.getAlarmSEQ());
                kontagentManager.setKontEvent(KontEnum.NotiNormalReceiver.CLICK);
            }
            // After landing, the alarm URL is cleared so the next resume does not land again.
            Util.landingUrl(mAppData.getAlarmURL(), "", this, null, null, null, null);
            mAppData.setAlarmURL(null);


            //push URL
        } else if (mAppData.getPushURL() != null) {
            if (commonData.locationData.getLatitude() == 0d && commonData.locationData.getLongitude() == 0d) setGeoInfo();
            // Open dialogs are dismissed, then message 1005 is posted. The landing runs on a later
            // pass of the main looper, after onResume has returned.
            if (commonData.Custdialog != null && commonData.Custdialog.isShowing())
                commonData.Custdialog.dismiss();
            if (commonData.dialog != null && commonData.dialog.isShowing())
                commonData.dialog.dismiss();
            TabHandler.sendEmptyMessage(1005);

            //리뷰관련 POPUP
        } else if (mAppData.getPushShopNo() != null) {

            if (commonData.locationData.getLatitude() == 0d && commonData.locationData.getLongitude() == 0d) setGeoInfo();
            if (commonData.Custdialog != null && commonData.Custdialog.isShowing())
                commonData.Custdialog.dismiss();
            if (commonData.dialog != null && commonData.dialog.isShowing())
                commonData.dialog.dismiss();
            // Same sequence as the push URL, but message 1006 opens the review-write screen.
            TabHandler.sendEmptyMessage(1006);

        } else if (mAppData.getGalraDexData() != null) {

            if (commonData.locationData.getLatitude() == 0d && commonData.locationData.getLongitude() == 0d) setGeoInfo();

            // No dialogs are dismissed here. The 1007 handler consumes the data only once
            // provisioning is checked.
            TabHandler.sendEmptyMessage(1007);
        }

    }//end of onResume()


    /**
     * Loads the coordinates saved under the "location" preferences into the shared location data,
     * with "0" as the default for each.
     */
    private void setGeoInfo() {
        //타입갭 저장된 위치 값 가져오기
        SharedPreferences mSPref = getSharedPreferences("location", Context.MODE_PRIVATE);
        commonData.locationData.putLatitude(Double.parseDouble(mSPref.getString("latitude", "0")));
        commonData.locationData.putLongitude(Double.parseDouble(mSPref.getString("longitude", "0")));
    }

    /**
     * Returns the id on top of the stack. On an empty stack, get(-1) throws
     * IndexOutOfBoundsException.
     */
    public String getLastChildID() {
        int last = mIdList.size() - 1;
        String tmp = mIdList.get(last);
        return tmp;
    }

    /**
     * 현재 스택에 해당되는 Activity 가 존재하는 지 검색
     */
    public boolean isActitvityExist(String Id) {
        // Case-insensitive linear scan that stops at the first match.
        boolean flag = false;

        Iterator<String> iterator = mIdList.iterator();
        while (iterator.hasNext()) {
            String tmp = iterator.next();
            if (tmp.equalsIgnoreCase(Id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns null when the manager holds no activity under this id.
     */
    public Activity getActivity(String Id) {
        return getLocalActivityManager().getActivity(Id);
    }

    @Override
    public void finishFromChild(Activity child) {
        // Called by the framework when a child finishes, and called directly with null by
        // finishFromALL. The child argument is only logged; the entry popped is always the top of
        // mIdList.
        Util.QLog(Util.LOG_DEBUG, "finishFromChild : " + child);

        LocalActivityManager manager = getLocalActivityManager();
        int length = mIdList.size();
        Util.QLog(Util.LOG_DEBUG, "mIdList.length :  " + length);

        // With only the root left, nothing is popped and the exit popup is shown instead.
        if (length == 1) {
            Util.showNotiPopup(this, commonData, TabHandler, getString(R.string.beclosed), getString(R.string.app_kill_msg), 11, 0);
        } else {

            int last = mIdList.size() - 1;
            String prevId = mIdList.get(last);
            // The top activity is fetched before destroy, because afterwards the manager no longer
            // holds it. Its intent is reused in the Baro_main case.
            Activity prevActivity = manager.getActivity(prevId);
            destroy(mIdList.get(last));
            mIdList.remove(last);

            // After the pop, the new top is the screen to bring back.
            int current = mIdList.size() - 1;
            String Id = mIdList.get(current);

            Util.QLog(Util.LOG_DEBUG, "lastId :  " + Id);

            // When the screen being returned to is Baro_Webview, the sofinish broadcast is sent
            // first, as startChildActivity does.
            if (Id.equalsIgnoreCase("Baro_Webview")) {
                Util.QLog(Util.LOG_DEBUG, "ACTION_SOWEBVIEW_FINISH");
                Intent SoWebviewFinish = new Intent();
                SoWebviewFinish.setAction("com.renrinex.sofinish");
                sendBroadcast(SoWebviewFinish);
            }

            try {
                // Going from Baro_main back to Baro_main restarts the shared id from the closed
                // child's intent, because destroying that id also destroyed the screen beneath.
                if (prevId.equalsIgnoreCase("Baro_main") && Id.equalsIgnoreCase("Baro_main")) {
                    Window window = manager.startActivity(Id, prevActivity.getIntent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    setContentView(window.getDecorView());
                } else {
                    // The surviving child's own intent is reused, so
                    // LocalActivityManager.startActivity finds an equal intent for the id. With
                    // FLAG_ACTIVITY_SINGLE_TOP, the existing instance is kept and receives
                    // onNewIntent. With only FLAG_ACTIVITY_CLEAR_TOP, it is destroyed and
                    // recreated. setFlags replaces every flag on that stored intent.
                    Intent intent = manager.getActivity(Id).getIntent();

                    Window window;
                    // Returning from the pay web view to the payment, web view or webview screens
                    // keeps the existing instance through SINGLE_TOP.
                    if (prevId.equals("Baro_PayWebView") && Id.equals("baro_payment")) {
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    } else if (prevId.equals("Baro_PayWebView") && Id.equals("Baro_Webview")) {
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    } else if (prevId.equals("StoreDetailTabActivity") && Id.equals("Baro_Webview")) {
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else if (prevId.equals("Baro_PayWebView") && Id.equals("webview")) {
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    } else if (prevId.equals("UserCert") && Id.equals("user_edit")) {
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                    } else if (Id.equals("TabMain1") || Id.equals("ShopList") || Id.equals("FacilityList") ||
                            Id.equals("BaedalList") || Id.equals("SearchList") || Id.equals("NearList") ||
                            Id.equals("BaroMoaList") || Id.equals("StoreDetailTabActivity") || Id.equals("Baro_main") ||
                            Id.equals("tab2") || Id.equals("FranchiseMenu") || Id.equals("ErrandWebView") ||
                            Id.equals("newtab4_topreview") || Id.equals("newtab4_myplacereview"
                    ) || Id.equals(SearchingStoreActivity.class.getSimpleName()) || Id.equals(RandomMainActivity.class.getSimpleName())) {
                        // The listed list, detail and main screens get SINGLE_TOP together with
                        // CLEAR_TOP. The SINGLE_TOP check wins, so each is reused and keeps its
                        // state.
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        // Any other id gets CLEAR_TOP alone, so it is rebuilt from its intent.
                        window = manager.startActivity(Id, intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    setContentView(window.getDecorView());
                }
            } catch (Exception e1) {
                Util.QLog(Util.LOG_DEBUG, "TabGroupActivity : error - " + e1.toString());
            }
        }
    }

    /**
     * destroy id string in group
     *
     * @param Id string of id that was assigned to an activity
     * @return - true, if the group has a local activity manager
     */
    public boolean destroy(String Id) {
        // Stays true whether or not the reflection below succeeds. It becomes false only when
        // there is no manager.
        boolean destroyResult = true;
        // get the group's local activity manager
        LocalActivityManager manager = getLocalActivityManager();
        // check if local activity manager is exist
        if (manager != null) {
            // destroyActivity alone leaves the manager's record for the id. The record is then
            // removed through reflection, so a later startActivity with the same id finds no entry
            // and builds a fresh activity.
            manager.destroyActivity(Id, false);

            try {
                // extract private field with access to list of  activities
                Field mActivities = LocalActivityManager.class.getDeclaredField("mActivities");
                // check if field exist
                if (mActivities != null) {
                    // allows the reflection to access "private" fields
                    mActivities.setAccessible(true);
                    // get the Map of Activities
                    @SuppressWarnings("unchecked")
                    Map<String, Object> mActivitiesMap = (Map<String, Object>) mActivities.get(manager);
                    if (mActivitiesMap != null) {
                        // remove activity using its Id
                        mActivitiesMap.remove(Id);
                    }
                    // extract private field with access to list of ActivityRecord
                    Field mActivityArray = LocalActivityManager.class.getDeclaredField("mActivityArray");
                    // check if field exist
                    if (mActivityArray != null) {
                        // allows the reflection to access "private" fields
                        mActivityArray.setAccessible(true);
                        // get the ArrayList of ActivityRecord as a Object
                        @SuppressWarnings("unchecked")
                        ArrayList<Object> mActivityArrayList = (ArrayList<Object>) mActivityArray.get(manager);
                        if (mActivityArrayList != null) {
                            // iterate the list to find the ActivityRecord instance associated to the Id
                            for (Object activityRecord : mActivityArrayList) {
                                // get the field "id" of the ActivityRecord instance
                                Field _id = activityRecord.getClass().getDeclaredField("id");
                                // check if field exist
                                if (_id != null) {
                                    // allows the reflection to access "private" fields
                                    _id.setAccessible(true);
                                    // get the Id of the activity found
                                    String aId = (String) _id.get(activityRecord);
                                    // compare the Id with the id to destroy
                                    if (Id.equals(aId)) {
                                        // remove the ActivityRecord found from the list
                                        mActivityArrayList.remove(activityRecord);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // reflection failures are ignored
            }
        } else {
            // Reached only when the group has no local activity manager.
            destroyResult = false;
        }
        return destroyResult;
    }

    /**
     * 루트를 제외한 모든 스택을 제거
     */
    public void finishFromALL() {
        Util.QLog(Util.LOG_WARRING, "finishFromALL");

        // The index only counts iterations while finishFromChild shrinks the list. Each call pops
        // one entry, so size 4 means three pops, leaving the root. With size 1 the loop never
        // runs, so no exit popup appears.
        for (int i = mIdList.size() - 1; i > 0; i--) {
            finishFromChild(null);
        }
    }

    /**
     * Id 가 같은 항목을 스택에서 제거 - 호출시 사용 주의
     */
    public void finishFromActivity(String Id) {

        // Destroys and drops every entry matching Id, ignoring case. setContentView is not called,
        // so the window on screen is unchanged.
        for (int i = 0; i < mIdList.size(); i++) {
            if (mIdList.get(i).equalsIgnoreCase(Id)) {
                destroy(mIdList.get(i));
                mIdList.remove(i);
            }
        }
    }

    /**
     * 스택 맨 위가 Id 이면 같은 Id 들을 제거하고 남은 마지막 화면을 다시 띄움
     */
    public void SofinishActivity(String Id) {

        LocalActivityManager manager = getLocalActivityManager();
        // Acts only when the top entry matches Id.
        int current = (mIdList.size() == 0) ? 0 : mIdList.size() - 1;
        if (mIdList.get(current).equalsIgnoreCase(Id)) {
            // Walks down to index 1, so the root is never removed. Walking backward keeps removals
            // from shifting indexes not yet visited. For example, [TabMain1, Baro_Webview, X,
            // Baro_Webview] with Id Baro_Webview removes indexes 3 and 1, leaving [TabMain1, X],
            // and X is shown again.
            for (int i = current; i > 0; i--) {
                Util.QLog(Util.LOG_WARRING, "mIdList.get(i) : " + mIdList.get(i));


                if (mIdList.get(i).equalsIgnoreCase(Id)) {
                    destroy(mIdList.get(i));
                    mIdList.remove(i);
                }
            }

            int last = mIdList.size() - 1;
            String lastId = mIdList.get(last);

            try {
                Window window;
                Intent intent = manager.getActivity(lastId).getIntent();
                // addFlags keeps the stored intent's existing flags and adds CLEAR_TOP. The
                // instance is reused only if SINGLE_TOP was already set on it; otherwise it is
                // recreated.
                window = manager.startActivity(lastId, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                setContentView(window.getDecorView());
            } catch (Exception e) {
                // A null activity for lastId, or a failed start, is only logged. The removals
                // above remain.
                Util.QLog(Util.LOG_DEBUG, "TabGroupActivity : error 2 - " + e.toString());
            }
        }
    }

    public void startChildActivity(String Id, Intent intent) {
        Util.QLog(Util.LOG_DEBUG, "startChildActivity : " + Id);

        // Starting a new Baro_Webview first broadcasts sofinish.
        if (Id.equalsIgnoreCase("Baro_Webview")) {
            Util.QLog(Util.LOG_DEBUG, "ACTION_SOWEBVIEW_FINISH");
            Intent SoWebviewFinish = new Intent();
            SoWebviewFinish.setAction("com.renrinex.sofinish");
            sendBroadcast(SoWebviewFinish);
        }

        // CLEAR_TOP is added to the caller's flags. If the id already exists with an equal intent
        // and no SINGLE_TOP, the old instance is destroyed and replaced. The id is pushed only
        // when a window comes back.
        Window window = getLocalActivityManager().startActivity(Id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) {
            mIdList.add(Id);

            setContentView(window.getDecorView());
        }
    }

    /**
     * Same push as the two-argument version, except that intentFlag replaces every flag on the
     * intent. The sofinish broadcast is tied to a different id here.
     */
    public void startChildActivity(String Id, Intent intent, int intentFlag) {
        Util.QLog(Util.LOG_DEBUG, "startChildActivity : " + Id);

        if (Id.equalsIgnoreCase("ZenneRia_Webview")) {
            Util.QLog(Util.LOG_DEBUG, "ACTION_SOWEBVIEW_FINISH");
            Intent SoWebviewFinish = new Intent();
            SoWebviewFinish.setAction("com.renrinex.sofinish");
            sendBroadcast(SoWebviewFinish);
        }

        Window window = getLocalActivityManager().startActivity(Id, intent.setFlags(intentFlag));
        if (window != null) {
            mIdList.add(Id);

            setContentView(window.getDecorView());
        }
    }

    public void settingID() {
        // Copies the current top id into shared data. It throws like getLastChildID when the stack
        // is empty.
        commonData.startActivityID = getLastChildID();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Util.QLog(Util.LOG_DEBUG, "onWindowFocusChanged : " + hasFocus + " , commonData.mainData : " + commonData.mainData);

        // Mirrors window focus into the field read by onKeyDown.
        this.hasFocus = hasFocus;
        // regained focus without main data: restart from the intro screen
        if (hasFocus && !commonData.mainData) {
            finish();
            commonData.removeInstance();
            mAppData.resetData();

            Intent intent = new Intent(this, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 포커스가 없을 때 눌린 back키는 backKeyBlock = true로 막는다.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down on back only records whether it arrived with focus. It returns true so the
        // event is consumed. Other keys go to the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.QLog(Util.LOG_DEBUG, "onKeyDown KeyEvent.KEYCODE_BACK, hasFocus : " + hasFocus);
            if (hasFocus) backKeyBlock = false;
            else backKeyBlock = true;
            Util.QLog(Util.LOG_DEBUG, "hasFocus : " + hasFocus + " backKeyBlock : " + backKeyBlock);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.QLog(Util.LOG_DEBUG, "onKeyUp KeyEvent.KEYCODE_BACK backKeyBlock : " + backKeyBlock + " hasFocus : " + hasFocus);
            // Acts on back only when the key-down arrived with focus, then sets the block so
            // further key-ups without a focused key-down are ignored. For example, a back pressed
            // while paused sets the block on key-down, and the key-up does nothing.
            if (!backKeyBlock) {
                onBackPressed();
                backKeyBlock = true;
            }
        } else {
            flag = super.onKeyUp(keyCode, event);
        }

        return flag;
    }

    /**
     * 스택 맨 위 Activity 를 종료하고, 하나만 남았으면 종료 팝업을 띄움
     */
    @Override
    public void onBackPressed() {
        // With more than one entry, the top child's finish() reaches finishFromChild, which pops
        // and restores the screen below. Util.invoke is then asked to call onFinish on that child.
        // Failures, such as a null child, are only logged. With one entry, the exit popup is
        // shown.
        int size = mIdList.size();
        if (size > 1) {
            int current = size - 1;
            Activity activity = getLocalActivityManager().getActivity(mIdList.get(current));
            try {
                activity.finish();
                Util.invoke(activity, "onFinish", null);
            } catch (Exception e) {
                Util.QLog(Util.LOG_DEBUG, "onBackPressed : error - " + e.toString() + " , mIdList.size : " + mIdList.size());
            }
        } else {
            Util.showNotiPopup(this, commonData, TabHandler, getString(R.string.beclosed), getString(R.string.app_kill_msg), 11, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The top id is read first; results are forwarded only to a top child whose id matches a
        // case below. Each cast assumes the activity under that id has that class, or a
        // ClassCastException is thrown.
        String id = getLastChildID();
        Util.QLog(Util.LOG_DEBUG, "onActivityResult id: " + id);

        if (requestCode == 200) {

            if (resultCode == 201) {

                // Request 200 with result 201 clears the review alarm map. A background thread
                // then fetches the review alarm message once, when isReviewAlarm_Setting is true,
                // and resets the flag.
                commonData.reviewAlarmMap.clear();
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        if (commonData.isReviewAlarm_Setting == true) {
                            Util.getReviewAlarmMsg(TabGroupActivity.this, commonData);
                            commonData.isReviewAlarm_Setting = false;
                        }

                    }
                }).start();

                if (commonData.Custdialog != null)
                    commonData.Custdialog.dismiss();
            } else if (resultCode == 202) {
                // Results 202 and 204 dismiss the custom dialog. 202 also shows a network notice
                // popup.
                commonData.Custdialog.dismiss();
                Util.showNotiPopup(TabGroupActivity.this, commonData, TabHandler, getString(R.string.inform), getString(R.string.network_state_msg1), getString(R.string.confirm), 0);
            } else if (resultCode == 204) {
                commonData.Custdialog.dismiss();
            }

        } else if (requestCode == ActivityResultCode.Login.REQUEST_CODE) {
            if (id.equalsIgnoreCase("Baro_shopping_box")) {
                Baro_shoppingbox curActivity = (Baro_shoppingbox) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("Baro_food")) {
                Baro_FoodAct curActivity = (Baro_FoodAct) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("baro_payment")) {
                Baro_WebAct curActivity = (Baro_WebAct) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("TabMain1")) {
                TabMain1 curActivity = (TabMain1) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("FacebookTermsActivity")) {
                FacebookTermsActivity curActivity = (FacebookTermsActivity) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == ActivityResultCode.Main.REQUEST_CODE) {
            // An APP_FINISH result posts message 11, which runs the shutdown in TabHandler.
            // Otherwise the result goes to TabMain1 when it is on top.
            if (resultCode == ActivityResultCode.Common.ResultCode.APP_FINISH.code) {
                TabHandler.sendEmptyMessage(11);
            } else if (id.equalsIgnoreCase("TabMain1")) {
                TabMain1 curActivity = (TabMain1) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == ActivityResultCode.Review.REQUEST_CODE) {
            if (id.equalsIgnoreCase("StoreDetailReviewWrite")) {
                StoreDetailReviewWrite curActivity = (StoreDetailReviewWrite) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("StoreDetailReviewEdit")) {
                StoreDetailReviewEdit curActivity = (StoreDetailReviewEdit) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            }

        } else {
            if (id.equalsIgnoreCase("StoreDetailReviewWrite")) {
                StoreDetailReviewWrite curActivity = (StoreDetailReviewWrite) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("StoreDetailReviewEdit")) {
                StoreDetailReviewEdit curActivity = (StoreDetailReviewEdit) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("StoreDetailMenuRegistration")) {
                StoreDetailMenuRegistration curActivity = (StoreDetailMenuRegistration) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("user_edit")) {
                Tab5_user_edit curActivity = (Tab5_user_edit) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            } else if (id.equalsIgnoreCase("ShopRegRequest")) {
                ShopRegRequest curActivity = (ShopRegRequest) getLocalActivityManager().getActivity(id);
                curActivity.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Created on the thread that builds the activity, so messages run on that looper after the
     * current callback returns.
     */
    public Handler TabHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Analytics are flushed before the cache is cleared, image loading is stopped and
                // the process is killed. killApp comes last because nothing runs after it.
                case 11:
                    /** 메시지 즉시 flush **/
                    MixpanelManager mixpanelManager = MixpanelManager.getInstance();
                    mixpanelManager.flush();

                    Util.clearApplicationCache(null, TabGroupActivity.this);
                    final ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.stop();
                    Util.killApp();
                    break;
                case 1005:
                    // The push URL is checked again because it may have changed between posting
                    // and handling. It is cleared after landing so it runs once.
                    if (mAppData.getPushURL() != null) {
                        String push_url = mAppData.getPushURL();
                        Util.landingUrl(push_url, "", TabGroupActivity.this, null, null, null, null);
                        mAppData.setPushURL(null);
                    }
                    break;

                case 1006:
                    if (mAppData.getPushShopNo() != null) {
                        // Builds the review-write intent from the stored push fields, with the
                        // parent activity as context, and pushes it as a child. The shop number is
                        // cleared in every case.
                        Intent intent = new Intent(TabGroupActivity.this.getParent(), StoreDetailReviewWrite.class);
                        intent.putExtra("shopNo", mAppData.getPushShopNo());
                        intent.putExtra("shopName", mAppData.getPushShopNm());
                        intent.putExtra("userId", mAppData.getPushUserId());
                        intent.putExtra("userNick", mAppData.getPushUserNickName());
                        intent.putExtra("pushYn", true);
                        startChildActivity("StoreDetailReviewWrite", intent);
                    }
                    mAppData.setPushShopNo(null);
                    break;

                case 1007:
                    IntroFlagSharedPreferences mIntroFlagSP = new IntroFlagSharedPreferences(getBaseContext(), MODE_PRIVATE);
                    boolean isProvisionChecked = mIntroFlagSP.getIsProvisionCheck();

                    // Without provisioning checked, the deep-link data is left in place for a
                    // later resume. When provisioning is checked, the data is cleared before
                    // Util.parseUri gets it, with TabHandler passed along.
                    if (isProvisionChecked) {
                        if (mAppData.getGalraDexData() != null) {
                            final String url = mAppData.getGalraDexData();
                            mAppData.setGalraDexData(null);
                            Util.parseUri(url, TabGroupActivity.this, null, false, TabHandler, null);
                        }
                    }
                    break;

                case 1008:
                    // Restores hasFocus, so the next back key-down is acted on.
                    hasFocus = true;
                    break;
                default:
                    break;
            }

        }
    };


}

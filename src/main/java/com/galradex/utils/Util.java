package com.galradex.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.kontagent.Kontagent;
import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.BDWebView;
import com.renrinex.etc.PopWebView;
import com.renrinex.etc.baro.Baro_PaymentWebView;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.renrinex.etc.storedetail.sub.StoreDetailIntroEdit;
import com.renrinex.etc.storedetail.sub.StoreDetailMap;
import com.renrinex.etc.storedetail.sub.review.StoreDetailReviewWrite;
import com.renrinex.etc.storedetail.sub.reviewimage.StoreDetailReviewImages;
import com.renrinex.etc.youtube.BDYoutube;
import com.renrinex.group1.StoreListNew;
import com.renrinex.group1.baromoa.BaroMoaActivity;
import com.renrinex.group1.franchise.FranchiseListActivity;
import com.renrinex.group1.franchise.FranchiseMenuActivity;
import com.renrinex.group1.help.ErrandWebView;
import com.renrinex.group1.help.HelpServiceActivity;
import com.renrinex.group1.thirdParty.WebView3rdParty;
import com.renrinex.group5.CouponBox;
import com.renrinex.group5.Tab5_user_login;
import com.renrinex.group5.UserCert;
import com.renrinex.group5.bbs.EventMoaActivity;
import com.renrinex.group5.bbs.NoticeActivity;
import com.renrinex.pointshop.PointCharge;
import com.renrinex.pointshop.PointShop;
import com.galradex.config.Config;
import com.galradex.config.ConfigKey;
import com.galradex.config.ConfigURL;
import com.galradex.etc.CustPopup;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.AdPopup;
import com.galradex.popup.NetworkConnect;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.storage.CommonData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	/**
	 * The one progress dialog shared by all callers; progressbarStart creates it only while this
	 * is null and progressbarEnd resets it, so at most one is held through these helpers at a
	 * time.
	 */
	private static MyProgressDialog myProgressDialog = null;
	/**
	 * Gates every QLog call; while false, QLog writes nothing. It is public and non-final, so it
	 * can be switched at run time.
	 */
	public static boolean mDebugMode = false;

    /**
     * Handler message codes (what values) exchanged between screens and these helpers. Values are
     * not all distinct: FINISH_LOADING_JOIN and LANDING_REVIEWLIST are both 107, so a Handler that
     * receives both cannot tell them apart by what alone.
     */
    public static final int FINISH_LOADING                  = 100;
	public static final int LOADING_CANCEL                  = 102;
	public static final int START_LOADING                   = 101;
	public static final int START_LOADING2                  = 1012;
	public static final int FINISH_LOADING2                 = 103;
	public static final int START_LOADING_LOGIN             = 106;
	public static final int FINISH_LOADING_LOGIN            = 105;
	public static final int FINISH_LOADING_JOIN             = 107;
	public static final int FINISH_LOADING_LOGIN_FAIL       = 5105;
	public static final int FINISH_LOADING_JOIN_FAIL        = 5106;

	public static final int DIALOG_DISMISS                  = 1818;
	/**
	 * Levels accepted by QLog; any other int is dropped without output.
	 */
	public static final int LOG_ERROR 						= 0;
	public static final int LOG_DEBUG 						= 1;
	public static final int LOG_INFO 					    = 2;
	public static final int LOG_WARRING 					= 3;
	public static final int LOG_VERBOSE 					= 4;

	public static final int EXCEPTION                       = 4000;
	public static final int EXCEPTION_BACK                  = 4001;
	public static final int EXCEPTION_NOBACK                = 4002;
	public static final int ACTIVITY_FINISH                 = 501;
	public static final int WEBVIEW_HISTORY_BACK            = 502;
	public static final int BEFORE_ACTIVITY_FINISH          = 503;
	public static final int PROGRESSBAR_END                 = 1000;
	public static final int MODE_VIEW                       = 1;
	public static final int LANDING_REVIEWLIST              = 107;
	public static final int LANDING_REVIEWWRITE             = 109;
	public static final int LANDING_MYREVIEW                = 110;
	public static final int LANDING_SBCL 					= 111;
	public static final int BARO_CLOSEHOME                  = 8000;
	public static final int BARO_CLOSEHOMEANDHOME 			= 8003;
	public static final int BARO_FOOD_PRICE                 = 180;
	public static final int BARO_FOOD_PRICE_CHECKBOX        = 181;
	public static final int CALLNORMAL                      = 303;
	public static final int MAIN_LOAD                       = 140;
	public static final int MAIN_FINISH                     = 131;
	public static final int LANDING_SB 						= 113;

	/**
	 * Banner slots; each constant keeps its code string in the public code field for callers to
	 * read.
	 */
	public enum BANNERTYPE{
		MAIN ("6"),
		TOP ("7"),
		BOTTOM ("8"),
		FRA_TOP ("9"),
		FRA_BOTTOM ("10"),
		REVIEW_WRITE ("32"),
		REVIEW_LIST ("34"),
		MAIN_EVENT ("28"),
		RANK_REVIEW_LIST("38")
 		;
		public String code;
		private BANNERTYPE(String code){
			this.code = code;
		}
	}
	/**
	 * Cancels and forgets the shared dialog only while it is showing; a dialog that exists but is
	 * not showing stays in the field, and progressbarStart then skips creating a new one.
	 */
	public static void progressbarEnd(){
		if(myProgressDialog != null && myProgressDialog.isShowing()){
			myProgressDialog.cancel();
			myProgressDialog = null;
		}
	}
	/**
	 * Shows the shared dialog unless one is already held; this and the Activity overload differ
	 * only in the parameter type and pass mHandler to MyProgressDialog.show with two null strings
	 * and true.
	 */
	public static void progressbarStart(TabGroupActivity activity, Handler mHandler){
		if(myProgressDialog == null){
			myProgressDialog = MyProgressDialog.show(activity, mHandler, null, null, true);
		}
	}
	public static void progressbarStart(Activity activity, Handler mHandler){
		if(myProgressDialog == null){
			myProgressDialog = MyProgressDialog.show(activity, mHandler, null, null, true);
		}
	}
	/**
	 * Sets MyProgressDialog's static back-press flag, but only while no shared dialog is held;
	 * with a dialog held the call does nothing.
	 */
	public static void progressbarBackPressBlock(boolean block){
		if(myProgressDialog == null){
			MyProgressDialog.setBackPressedBlock(block);
		}
	}

	/**
	 * Writes msg under the fixed tag "baedal" at the Log priority matching level, and only when
	 * mDebugMode is true; an unknown level is dropped silently.
	 */
	public static void QLog(int level, String msg) {
		String qlog_str = "baedal";

		if (mDebugMode) {
			if(level == LOG_ERROR){
				Log.e(qlog_str,msg);
			}else if(level == LOG_DEBUG){
				Log.d(qlog_str,msg);
			}else if(level == LOG_INFO){
				Log.i(qlog_str,msg);
			}else if(level == LOG_WARRING){
				Log.w(qlog_str,msg);
			}else if(level == LOG_VERBOSE){
				Log.v(qlog_str,msg);
			}
		}
	}
	
	/**
	 * True when Wi-Fi, mobile or WiMAX is connected or connecting; any one is enough. Mobile and
	 * WiMAX lookups are null-checked because getNetworkInfo returns null for a network type the
	 * device does not have.
	 */
	public static boolean isNetwork(Context context) 
	{
		/* 네트워크 연결 유무 확인 하기 */
	    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
	    boolean isWifiAvail = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
	    boolean isMobileAvail = false;
	    NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if(mobileInfo != null){
	    	isMobileAvail = mobileInfo.isConnectedOrConnecting();			
		}
	    
        boolean isWMaxAvail = false;
        
        // WiMAX
        NetworkInfo wimaxInfo  = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
        if(wimaxInfo != null){
        	isWMaxAvail = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX).isConnectedOrConnecting();
		}
        
        Util.QLog(LOG_INFO, "wifi : "+ isWifiAvail +" , mobile : " + isMobileAvail + " , wimax : " + isWMaxAvail );
        return isWifiAvail || isMobileAvail || isWMaxAvail;
	}

	
	/**
	 * Wi-Fi only; a connecting state counts as connected, matching isNetwork.
	 */
	public static boolean isNetworkWifi(Context context)
    {
	    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
	    return connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
    }

	/**
	 * Returns a status code: 2 when there is no network (after showing the NetworkConnect popup),
	 * 4 when no coordinate is stored yet and the network location provider is off, else 0. The
	 * provider check runs only while locationData has no coordinate, and the network check always
	 * runs before it.
	 */
	public static int getNetworkState(Context context,CommonData mCommon, boolean isDeliveryType ,BDApplication appData){

        if(!mCommon.locationData.hasCoordinate()){
            LocationManager locatiocServiec=(LocationManager)context.getSystemService(context.LOCATION_SERVICE);
            if(!isNetwork(context)){
                new NetworkConnect(context, null).show();
                return 2;
            }

			if(!locatiocServiec.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
				return 4;
			}
        }else{
			if(!isNetwork(context)){
				new NetworkConnect(context, null).show();
				return 2;
			}
		}
		return 0;
		 
	}
	
	/**
	 * 디버그 빌드(FLAG_DEBUGGABLE) 여부
	 */
	public static boolean isDebuggable(Context context) {
		// A null context gives false instead of throwing.
		return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * 버튼 하나짜리 알림창. 버튼을 누르면 handler 에 what 을 보낸다.
	 */
	public static void IphoneAlertOneButton(Context context, String title, String msg, String bt_name,
			final Handler handler, final int what) {
		// Returns early for a finishing activity, since a dialog attached to it could fail to
		// show. The dialog is not cancelable, so its one button is the only way out and the only
		// source of the what message.
		if (context instanceof Activity && ((Activity) context).isFinishing()) return;
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(bt_name, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (handler != null) handler.sendEmptyMessage(what);
					}
				}).show();
	}

	/**
	 * Ends this process at once through its own pid; no lifecycle callbacks or pending work run
	 * first.
	 */
	public static void killApp(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	/**
	 * One-button popup that the back key can dismiss; the button sends resultType with both args 0
	 * through the full overload below.
	 */
	public static void showNotiPopup(Context context, CommonData mCommon, final Handler handler, String title, String msg,
			String bt_name, final int resultType){
		showNotiPopup(context, mCommon, handler, title, msg, bt_name, resultType, 0,0,null,true);
	}

	/**
	 * Same popup but not cancelable, so only the button closes it.
	 */
	public static void showNotiPopupNoBack(Context context, CommonData mCommon, final Handler handler, String title, String msg,
			String bt_name, final int resultType){
		showNotiPopup(context, mCommon, handler, title, msg, bt_name, resultType, 0,0,null, false);
	}

	/**
	 * Adds a listener that runs when the popup is cancelled instead of answered with the button.
	 */
	public static void showNotiPopup(Context context, CommonData mCommon, final Handler handler, String title, String msg,
	          String bt_name, final int resultType, DialogInterface.OnCancelListener cancelListeler){
		showNotiPopup(context, mCommon, handler, title, msg, bt_name, resultType, 0,0,cancelListeler,true);
	}

	public static void showNotiPopup(Context context, CommonData mCommon, final Handler handler, String title, String msg,
	          String bt_name, final int resultType, final int resultArg1, final int resultArg2){
	  showNotiPopup(context, mCommon, handler, title, msg, bt_name, resultType,resultArg1,resultArg2,null,true);
	}
	
	/**
	 * Full one-button form behind the overloads above. It returns with no dialog for a finishing
	 * activity, uses the app name when title is null, and stores the dialog in mCommon.dialog,
	 * replacing any reference held there. The button posts Message.obtain(handler, resultType,
	 * resultArg1, resultArg2); with a null handler it only closes the popup.
	 */
	public static void showNotiPopup(Context context, CommonData mCommon,
			final Handler handler, String title, String msg, String bt_name,
			final int resultType,final int resultArg1, final int resultArg2,
			DialogInterface.OnCancelListener cancelListeler, boolean isCancelAblePopup) {
		if(context instanceof Activity){
			Activity a = ((Activity)context);
			if(a.isFinishing()){
				return;
			}
		}
		String titleText = title == null ? context.getResources().getString(R.string.app_name) : title; 
		final boolean isCancelablePopup = isCancelAblePopup;
		mCommon.dialog = new AlertDialog.Builder(context)
				.setInverseBackgroundForced(true)
				.setTitle(titleText)
				.setMessage(msg)
				.setCancelable(isCancelablePopup)
				.setPositiveButton(bt_name,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								if (handler != null) {
									handler.sendMessage(Message.obtain(handler, resultType,resultArg1, resultArg2));
								}
							}
						}).setOnCancelListener(cancelListeler).show();
	}

	/**
	 * Two-button confirm popup with a crossed mapping: the positive slot shows the cancel label
	 * and sends Cancel_ResultType, the negative slot shows the confirm label and sends
	 * OK_ResultType. mHandler is used without a null check, so callers must pass one.
	 */
	public static void showNotiPopup(Context context, CommonData mCommon,
			final Handler mHandler, String title, String msg, final int OK_ResultType, final int Cancel_ResultType) {
		mCommon.dialog = new AlertDialog.Builder(context)
				.setInverseBackgroundForced(true)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mHandler.sendMessage(Message.obtain(mHandler,Cancel_ResultType, 0, 0));
					}
				}).setNegativeButton(context.getString(R.string.confirm),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mHandler.sendMessage(Message.obtain(mHandler, OK_ResultType,0, 0));
					}
				}).show();
	}

	/**
	 * Non-cancelable variant of the two-label popup below.
	 */
	public static void showNotiPopupNoBack(Context context, CommonData mCommon,
				final Handler handler, String title, String msg, String bt_name1,
				String bt_name2, final int okResultType, final int cancelResultType){
		showNotiPopup(context, mCommon, handler, title, msg, bt_name1, bt_name2, okResultType, cancelResultType, null, null, false);
	}

	public static void showNotiPopup(Context context, CommonData mCommon,
			final Handler handler, String title, String msg, String bt_name1,
			String bt_name2, final int okResultType, final int cancelResultType) {
		showNotiPopup(context, mCommon, handler, title, msg, bt_name1, bt_name2, okResultType,cancelResultType,null,null,true);
	}

	public static void showNotiPopup(Context context, CommonData mCommon,
			final Handler handler, String title, String msg, String bt_name1,
			String bt_name2, final int okResultType, final int cancelResultType, final Object okResultObj, final Object cancelResultOb) {
		showNotiPopup(context, mCommon, handler, title, msg, bt_name1, bt_name2, okResultType, cancelResultType, okResultObj, cancelResultOb, true);
	}
	
	/**
	 * Full two-label form. bt_name1 goes on the negative button and sends okResultType with
	 * okResultObj as obj; bt_name2 goes on the positive button and sends cancelResultType with
	 * cancelResultObj. Both args are 0. The handler is used unchecked, so callers must pass one,
	 * and the dialog is kept in mCommon.dialog.
	 */
	public static void showNotiPopup(Context context, CommonData mCommon,
			final Handler handler, String title, String msg, String bt_name1, 
			String bt_name2, final int okResultType, final int cancelResultType, final Object okResultObj, 
			final Object cancelResultObj, boolean isCancelAble ) {
		mCommon.dialog = new AlertDialog.Builder(context)
				.setInverseBackgroundForced(true)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(isCancelAble)
				.setPositiveButton(bt_name2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendMessage(Message.obtain(handler,cancelResultType, 0, 0, cancelResultObj));
					}
				}).setNegativeButton(bt_name1,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendMessage(Message.obtain(handler,okResultType, 0, 0,okResultObj));
					}
				}).show();
	}


	/**
	 * Same button mapping as the two-label showNotiPopup, but never cancelable and not stored in
	 * any CommonData, so only the buttons close it.
	 */
	public static void showNotiPopupNoback(Context context, final Handler handler, String title, String msg,
			  String bt_name1, String bt_name2, final int OK_ResultType, final int Cancel_ResultType,
			  final Object okResultData, final Object cancelResultData){
		new AlertDialog.Builder(context)
			.setInverseBackgroundForced(true)
			.setTitle(title)
			.setMessage(msg)
			.setPositiveButton(bt_name2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handler.sendMessage(Message.obtain(handler,Cancel_ResultType, 0, 0, cancelResultData));
				}
				}).setNegativeButton(bt_name1,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendMessage(Message.obtain(handler,OK_ResultType,0, 0, okResultData));
					}
				}).setCancelable(false).show();
	}
	
	/**
	 * Three buttons: bt_name1 on the negative slot sends ResultType1, bt_name2 on the neutral slot
	 * sends ResultType2, bt_name3 on the positive slot sends Cancel_ResultType; all with args 0
	 * and no obj.
	 */
	public static void showNotiPopup(Context context, CommonData mCommon, final Handler handler, String title, 
	          String msg, String bt_name1, String bt_name2, String bt_name3, final int ResultType1, final int ResultType2, final int Cancel_ResultType ){
		mCommon.dialog = new AlertDialog.Builder(context)
			.setInverseBackgroundForced(true)
			.setTitle(title)
			.setMessage(msg)
			.setPositiveButton(bt_name3, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handler.sendMessage(Message.obtain(handler,Cancel_ResultType, 0, 0));
				}
				}).setNeutralButton(bt_name2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendMessage(Message.obtain(handler,ResultType2,0, 0));
					}
				}).setNegativeButton(bt_name1,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendMessage(Message.obtain(handler,ResultType1,0, 0));
					}
				}).show();
	}

	/**
	 * Shows a short text toast and, for timer above 2000 ms, keeps calling show on the same toast
	 * each second for the remaining time. For timer 5000 the CountDownTimer runs 3000 ms, showing
	 * on every tick and once more on finish. A timer of 2000 or less gives a single short toast.
	 * The toast is returned so the caller can cancel it.
	 */
	public static Toast showToast(Context common,String s,int timer, int gravity, int xOffset, int yOffset ){
		final Toast toast = Toast.makeText(common, s, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();

		if( timer > 2000){

			int Timer = timer - 2000;
			new CountDownTimer(Timer, 1000)
			{ 
				public void onTick(long millisUntilFinished) {
					toast.show();
				} 
				public void onFinish() {
					toast.show(); 
				} 
			}.start();
		}
		return toast;
	}
	
	/**
	 * Custom-view toast; duration goes straight to setDuration, so it should be one of the Toast
	 * length constants.
	 */
	public static Toast showToast(Context context, View v, int duration, int gravity, int x, int y){
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setGravity(gravity, x, y);
        toast.setView(v);
        toast.show();
        return toast;
    }

	/**
	 * This and the following show*Popup helpers each build one CustPopup builder from their
	 * arguments, create its dialog and show it at once; any result reaches mHandler through the
	 * builder, not through this class.
	 */
	public static void showCallPopup(Context context, CommonData mCommon, String title, int type, Handler mHandler, int resultType, String addInfo){
		CustPopup.createCallPopup popup = new CustPopup.createCallPopup(context,mCommon,title,addInfo,type,mHandler,resultType);
		popup.create().show();
	}
	public static void showEventMoaSortPopup(Context context, CommonData mCommon, Handler mHandler){
		CustPopup.createEventMoaSortPoup popup = new CustPopup.createEventMoaSortPoup(context, mHandler,mCommon);
    	popup.create().show();
	}
	public static void showSortPopup(Context context, CommonData mCommon, Handler mHandler){
		CustPopup.createSortPopup popup = new CustPopup.createSortPopup(context, mHandler,mCommon);
    	popup.create().show();
	}
	public static void showReviewPopup(Context context, CommonData mCommon, Handler mHandler){
		CustPopup.createReviewPopup popup = new CustPopup.createReviewPopup(context, mHandler,mCommon);
		popup.create().show();
	}
	public static void showAlarmSetPopup(Context context, CommonData mCommon, Handler mHandler){
		CustPopup.createAlarmPopup popup = new CustPopup.createAlarmPopup(context, mHandler,mCommon);
		popup.create().show();
	}
	
	public static void showReviewOrderPopup2(Context context, CommonData mCommon, Handler mHandler){
		CustPopup.createReviewOrderPopup2 popup = new CustPopup.createReviewOrderPopup2(context, mHandler,mCommon);
		popup.create().show();
	}
	/**
	 * Takes only a context and URL; no handler is involved.
	 */
	public static void showDownloadFilePopup(Context context, String url){
		CustPopup.createDownloadFilePopup popup = new CustPopup.createDownloadFilePopup(context, url);
		popup.create().show();
	}
	/**
	 * Skips creation while common.loadingAniPopup is set, so repeated calls do not stack popups;
	 * this method does not itself store the new popup in that field.
	 */
	public static void showLoadingPopup(Context context, CommonData common, Handler handler){
		if(common.loadingAniPopup == null){
		    CustPopup.createLoadingAniPopup popup = new CustPopup.createLoadingAniPopup(context, common, handler);
		    popup.create().show();
		}
	}
	/**
	 * Dismisses and clears the loading popup only while it shows. dismiss can throw
	 * IllegalArgumentException when the popup's window is already detached; that is swallowed so
	 * the field is still reset.
	 */
	public static void dismissLoadingPopup(CommonData common){
	    if(common.loadingAniPopup != null 
	            && common.loadingAniPopup.isShowing()){
	        try{ 
	            common.loadingAniPopup.dismiss(); 
	        }catch (IllegalArgumentException e){
            
            }
            common.loadingAniPopup=null;
        }
	}
	
	/**
	 * Deletes every file under dir, recursing into subdirectories; directories themselves are
	 * kept. A null dir starts at the app's cache directory. Any exception, including a null
	 * listing for an unreadable directory, stops only that directory's loop, and the caller's
	 * level goes on.
	 */
	public static void clearApplicationCache(File dir, Context context){
        if(dir==null){
            dir = context.getCacheDir();
        }
        if(dir==null){
            return;
        }
        File[] children = dir.listFiles();
        try{
            for(int i=0;i<children.length;i++){
                if(children[i].isDirectory()){
                    clearApplicationCache(children[i],context);
                }else{
                    children[i].delete();
                }
            }
        }
        catch(Exception e){} 
    }
	
	
	

	/**
	 * TextFile을 읽어오기 위함
	 */
	public static String readText(Context ctx, int provision) {
		// Reads the raw resource one byte at a time into memory; on IOException the bytes read so
		// far are returned. toString decodes them with the platform default charset.
		InputStream inputStream = ctx.getResources().openRawResource(provision);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		int i;

		try {
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}

			inputStream.close();
		} catch (IOException e) {
		}

		return byteArrayOutputStream.toString();
	}
	
	 /**
	  * Matches the whole sequence against the platform email pattern; a null target makes matcher
	  * throw NullPointerException, which is caught so the result is false.
	  */
	 public final static boolean isValidEmail(CharSequence target) {
		 boolean result = false;
		 try{
			 result = Patterns.EMAIL_ADDRESS.matcher(target).matches();
		 }catch (NullPointerException e) {
		}
		 return result;
	 }
	    
	
	/**
	 * Routes a URL from a web page to an action. Prefixes are tested in order and the first match
	 * wins, so a URL ending in mp4 that starts with a known scheme follows that scheme. Most
	 * branches first finish closeActivity. Many branches cast actvity to TabGroupActivity, and
	 * appData stays null when actvity is null, so callers pass a non-null TabGroupActivity. Every
	 * return gives true; an unmatched URL loads in webview, or otherwise opens PopWebView.
	 */
	public static boolean landingUrl(String url, String name,
			Activity actvity, WebView webview, Handler actHandler,
			Activity closeActivity,
			JavaScriptInterface javaScriptInterface) {
		BDApplication  appData = null;
		if(actvity != null){
			appData = (BDApplication) actvity.getApplication();
		}

		Util.QLog(Util.LOG_INFO, "landingUrl : " + url);
		CommonData commonData = CommonData.getInstance();
		
		final String storeReadCall = "sbcr://";
		final String storeMenu = "sbrm://";
		final String storeFranMenu = "sbfm://";
		final String storeMap = "sbmp://";
		final String storeReviewList = "sbrl://";
		final String storeReviewWrite = "sbrw://";
		final String storeCall = "sbcl://";
		final String storeEdit = "sbie://";
		final String storeReviewImgList = "sbri://";
		final String storeMyReview = "sbmr://";
		final String closePopup = "sbcs://";
		final String gotoCategory = "sbca://";
		final String galraDex = "sbso://";
		final String galraDexList = "sbsl://";
		final String galraDexUrl = "galradex://";
		final String dingddongFood= "sbdf://"; // 딩동 음식 
		final String dingddongErrand= "sbde://"; // 딩동 심부름
		final String pointCharge    = "sbpc://";
		final String pointDetail = "sbpd://";
		
		Intent intent = new Intent();		
		// fkey and rkey drop seven characters to get their key, while wurl, purl and curl drop
		// four.
		if (url.startsWith("fkey")) {
			  
				if (closeActivity != null) {
					closeActivity.finish();
					Util.QLog(Util.LOG_INFO, "popActivity.finish();");
				}
				String franchiseKey = url.substring(7);
				intent.setClass(actvity.getApplicationContext(),FranchiseListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("franchiseKey", franchiseKey);
			
							// With tab 0 current the franchise list is pushed as a child of the
							// current group; otherwise the intent is stored on the application
							// with an ActivityID and tab 0 is selected, with nothing started
							// directly here.
							if (MainActivity.tabHost.getCurrentTab() == 0) {
								 String LastActivityID = "FraStoreList";
								 ((TabGroupActivity)actvity).startChildActivity(LastActivityID, intent);
							}else{
								 intent.putExtra("ActivityID", "FraStoreList");
								 appData.setTab1Intent(intent);
								 MainActivity.tabHost.setCurrentTab(0);
							}
						
						} else if (url.startsWith("rkey")) {
						
						if (closeActivity != null) {
							closeActivity.finish();
							Util.QLog(Util.LOG_INFO, "popActivity.finish();");
						}
						String rKey = url.substring(7);
						  
						// Store detail always goes through the stored tab-0 intent, even when tab
						// 0 is already current.
						intent.setClass(actvity.getApplicationContext(),StoreDetailTabActivity.class);
						
						intent.putExtra("ActivityID", "StoreDetailTabActivity");
						intent.putExtra("key", rKey);
						intent.putExtra("click_position", 0);
						intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
						appData.setTab1Intent(intent);
						MainActivity.tabHost.setCurrentTab(0);
					} else if (url.startsWith("wurl")) {
						
						if (closeActivity != null) {
							closeActivity.finish();
							Util.QLog(Util.LOG_INFO, "popActivity.finish();");
						}
					
						// The text after wurl is handed to the system as an ACTION_VIEW URI, so
						// whichever installed app handles that URI opens it.
						String wUrl = url.substring(4);
						
						intent.setAction(Intent.ACTION_VIEW);
						
						intent.setData(Uri.parse(wUrl));
						actvity.startActivity(intent);
					
						
					} else if (url.startsWith("purl")) {
						
                        Util.QLog(Util.LOG_INFO, "purl");
                        
						
						// purl leaves closeActivity open and shows the page in PopWebView with
						// isPurl set.
						String wUrl = url.substring(4);
						intent.setClass(actvity.getApplicationContext(), PopWebView.class);
						intent.putExtra("url", wUrl);
						intent.putExtra("isPurl", true);

						actvity.startActivity(intent);
					}else if (url.startsWith("curl")) {
						if (closeActivity != null) {
							closeActivity.finish();
							Util.QLog(Util.LOG_INFO, "popActivity.finish();");
						}
						
						Util.QLog(Util.LOG_DEBUG, "curl " + url);
						// The remainder is passed as a categoryCode string into a WHAT2EAT list
						// started in the current group, without the tab check other branches use.
						String curl = url.substring(4);
					
							intent.setClass(actvity.getApplicationContext(), StoreListNew.class);
							intent.putExtra("listType", Config.ListType.WHAT2EAT.typeCode);
							intent.putExtra("categoryCode", curl);
							TabGroupActivity ta;
							ta = (TabGroupActivity) actvity;
													
							String lastActivityId = "ShopList";
							ta.startChildActivity(lastActivityId, intent);
						} 
					else if(url.startsWith("mailto:")){
						// closeActivity is finished only after the mail app starts; with no mail
						// app a toast is shown and closeActivity stays open.
						intent.setAction(Intent.ACTION_SENDTO);
						intent.setData(Uri.parse(url));
						try{
							actvity.startActivity(intent);
							if (closeActivity != null) {
								closeActivity.finish();
								Util.QLog(Util.LOG_INFO, "popActivity.finish();");
							}
						}catch(ActivityNotFoundException e){
							Toast.makeText(actvity, actvity.getString(R.string.not_found_email_app), Toast.LENGTH_SHORT).show();
						}
					} 
				 else if (url.startsWith("tel:")) {
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					 
					// ACTION_CALL places the call without a dialer confirmation step and needs the
					// call permission.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse(url));
					actvity.startActivity(intent);
				}
				else if(url.equalsIgnoreCase("http://market.android.com/details?id=com.renrinex")) {
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.renrinex"));
					actvity.startActivity(intent);
				} else if(url.startsWith("market://")){
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					// A missing store app is ignored; closeActivity has already been finished by
					// this point.
					try{
						actvity.startActivity(intent);
					}catch (ActivityNotFoundException e){
					}
				}
				else if(url.startsWith(storeMap)){
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					 String shopNo = url.substring(7);
					 // With actHandler the caller gets what 10703 and shopNo is not sent; without
					 // one StoreDetailMap is pushed in the current group.
					 if(actHandler != null){
						  actHandler.sendEmptyMessage(10703);
					 }else{
						 intent.setClass(actvity, StoreDetailMap.class);
						 intent.putExtra("shopNo", shopNo);
						 TabGroupActivity ta = (TabGroupActivity) actvity;
						 String lastActivityId = "StoreDetailMap";
						 ta.startChildActivity(lastActivityId, intent);
					 }
				 }
				else if(url.startsWith(storeMenu)){
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					 String shopNo = url.substring(7);
					intent.setClass(actvity.getApplicationContext(), StoreDetailTabActivity.class);
					intent.putExtra("key", shopNo);
					intent.putExtra("click_position",0);
					intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
					intent.putExtra("tab_index", 0);

					if (MainActivity.tabHost.getCurrentTab() == 0) {
						TabGroupActivity ta = (TabGroupActivity) actvity;
						 String lastActivityId = "StoreDetailTabActivity";
						 ta.startChildActivity(lastActivityId, intent);
					}else{
						intent.putExtra("ActivityID", "StoreDetailTabActivity");
						appData.setTab1Intent(intent);
						MainActivity.tabHost.setCurrentTab(0);
					}
				 }
				else if(url.startsWith(storeFranMenu)){
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					 // replace removes every occurrence of the scheme, not only the prefix; the
					 // rest becomes franchiseKey.
					 String shopNo = url.replace(storeFranMenu, "");
					 Intent menuView = new Intent((TabGroupActivity) actvity,FranchiseMenuActivity.class);
                     menuView.putExtra("franchiseKey", String.valueOf(shopNo));
                     
                     if (MainActivity.tabHost.getCurrentTab() == 0) {
                         TabGroupActivity ta = (TabGroupActivity) actvity;
                         String lastActivityId = "FranchiseMenu";
                         ta.startChildActivity(lastActivityId, menuView);
                    }else{
                        menuView.putExtra("ActivityID", "FranchiseMenu");
                        appData.setTab1Intent(menuView);
                        MainActivity.tabHost.setCurrentTab(0);
                    }
				 }
				else if(url.startsWith(storeReviewList)){
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					// With a handler the caller gets LANDING_REVIEWLIST and no shop key; without
					// one, store detail opens on tab index 2 through the stored tab-0 intent.
					if(actHandler != null){
						actHandler.sendEmptyMessage(LANDING_REVIEWLIST);
					}else{
					
						Intent intentgo = new Intent(actvity.getApplicationContext(),StoreDetailTabActivity.class);
						intentgo.putExtra("ActivityID", "StoreDetailTabActivity");
						intentgo.putExtra("key", url.substring(7));
						intentgo.putExtra("click_position", 0);
						intentgo.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
						intentgo.putExtra("tab_index", 2);
							
						appData.setTab1Intent(intentgo);
						MainActivity.tabHost.setCurrentTab(0);
	                } 
				}else if(url.startsWith(storeReviewImgList)){
					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					 String shopNo = url.substring(7);
					 intent.setClass(actvity.getApplicationContext(), StoreDetailReviewImages.class);
		             intent.putExtra("shopNo", shopNo);
		             
		             if (MainActivity.tabHost.getCurrentTab() == 0) {
		                 TabGroupActivity ta = (TabGroupActivity) actvity;
		                 String lastActivityId = "StoreDetailReviewImages";
		                 ta.startChildActivity(lastActivityId, intent);
		            }else{
		                intent.putExtra("ActivityID", "StoreDetailReviewImages");
		                appData.setTab1Intent(intent);
		                MainActivity.tabHost.setCurrentTab(0);
		            }
				 }else if(url.startsWith(storeReviewWrite)){

					if (closeActivity != null) {
						closeActivity.finish();
						Util.QLog(Util.LOG_INFO, "popActivity.finish();");
					}
					 String shopNo = url.substring(7);
					 // With a handler the shop number travels as Message.obj under
					 // LANDING_REVIEWWRITE; without one the write screen is pushed in the current
					 // group.
					 if(actHandler != null){
						 actHandler.sendMessage(Message.obtain(actHandler, LANDING_REVIEWWRITE,shopNo));
					 }else{
						 
						 intent.setClass(actvity.getApplicationContext(), StoreDetailReviewWrite.class);
						 intent.putExtra("shopNo", shopNo);
	                     TabGroupActivity ta = (TabGroupActivity) actvity;
	                     String lastActivityId = "StoreDetailReviewWrite";
	                     ta.startChildActivity(lastActivityId, intent);
					 }
				 }else if(url.startsWith(storeMyReview)){
					 String shopNo = url.replace(storeMyReview, "");
					 if(actHandler != null){
						 actHandler.sendMessage(Message.obtain(actHandler, LANDING_MYREVIEW,shopNo));
					 }
				 }
				else if(url.startsWith(storeCall)){
					Util.QLog(Util.LOG_INFO, "name : " + name);
	    			// The link name decides the call: "errand" goes through UtilCall.makeCall with
	    			// fixed values, any other name dials the text after the scheme.
	    			if("errand".equalsIgnoreCase(name)){
					     new UtilCall().makeCall(actvity, null, false, "생활심부름", "15550000",Config.CallButtonPosition.ERRAND.code);
				    }else{
	    			
	    				String shopTel =  url.replace(storeCall, "");  	     
		        		UtilCall.actionCall(actvity, shopTel);
				
	    			}
				}else if(url.startsWith(storeReadCall)){
				}
				else if(url.startsWith(storeEdit)){
					// Editing needs a logged-in user. Logged in, it pushes StoreDetailIntroEdit
					// without a handler or sends 10702 with one. Logged out, a popup's cancel
					// label sends 11201 and its login label sends 2002 to actHandler, which must
					// then be non-null.
					UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(actvity, 0);
		         
					if(userInfo.getLoginState()){
						if(actHandler == null){
							Intent storeedit = new Intent(actvity, StoreDetailIntroEdit.class);
							final String shopNo = url.substring(7);
							storeedit.putExtra("shopNo", shopNo);
							TabGroupActivity ta = (TabGroupActivity) actvity;
							ta.startChildActivity("StoreDetailIntroEdit", storeedit);
						}else{
							actHandler.sendEmptyMessage(10702);
						}
					}else{
						showNotiPopup(actvity, commonData, actHandler, null, actvity.getString(R.string.user_need_login),
								actvity.getString(R.string.cancel), actvity.getString(R.string.login), 11201, 2002);
					}	
				}
				else if(url.startsWith(closePopup)){  // Popup 닫기
					if (closeActivity != null) {
							closeActivity.finish();
						}
					if (MainActivity.tabHost.getCurrentTab() == 0) {
						TabGroupActivity ta = (TabGroupActivity) actvity;
						ta.finishFromALL();	
					}else{
						
						MainActivity.tabHost.setCurrentTab(0);
						Intent i = new Intent();
						i.setAction("com.renrinex.activityfinish1");
						TabGroupActivity ta = (TabGroupActivity) actvity;
						ta.sendBroadcast(i);
					}
				}
				else if(url.contains(gotoCategory)){
					if (closeActivity != null) {
						closeActivity.finish();
					}
					String cNo = url.substring(7);
					Config.CategoryInfo[] info = Config.CategoryInfo.values();
					for(Config.CategoryInfo infoItem : info){
						if ( infoItem.code == Integer.valueOf(cNo)){
							Intent gotolist = new Intent(actvity,StoreListNew.class);
							gotolist.putExtra("categoryCode", Integer.valueOf(cNo));
							gotolist.putExtra("categoryName", infoItem.name);
							gotolist.putExtra("titleResource", infoItem.titleImage);
							gotolist.putExtra("listType", Config.ListType.CATEGORY.typeCode);
							if (MainActivity.tabHost.getCurrentTab() == 0) {
								 TabGroupActivity ta = (TabGroupActivity) actvity;
								 String lastActivityId = "ShopList";
								 ta.startChildActivity(lastActivityId, gotolist);
							}else{
								gotolist.putExtra("ActivityID", "ShopList");
								appData.setTab1Intent(gotolist);
								MainActivity.tabHost.setCurrentTab(0);
							}
							return true;
						}
					}
					return true;
				}
				else if(url.startsWith(galraDexUrl)){
					// A null name becomes an empty type so the equals check below cannot throw.
					String type = null;
					if(name == null){
						type = "";
					}else{
						type =  name;
					}
					
					String jScriptStr = null;
					
					// Only payresult hands closeActivity to parseUri, so goPage branches that
					// finish it can reach it; every other name passes null and the close decision
					// is made here.
					if ( type.equals("payresult")){
						jScriptStr = Util.parseUri(url, actvity, webview, true, actHandler, closeActivity);
					
					}else{
						jScriptStr = Util.parseUri(url, actvity, webview, true, actHandler,null);
						// Close rules: a null result closes; an opt object closes unless its
						// closeWebview is present and not Y; an opt array closes if any entry says
						// Y, or if no entry has closeWebview; any other opt closes only when opt
						// is absent. {"opt":{"closeWebview":"N"}} keeps it open, and a
						// JSONException leaves it open.
						if (closeActivity != null) {
							try {
								if(jScriptStr == null){
									closeActivity.finish();
									Util.QLog(Util.LOG_INFO, "popActivity.finish()");
								}else{
									JSONObject parentOBJ = new JSONObject(jScriptStr);
									if(parentOBJ.optJSONObject("opt") != null){
										JSONObject opt = parentOBJ.getJSONObject("opt");
										String close = opt.optString("closeWebview", null);
										if(close == null){
											closeActivity.finish();
											Util.QLog(Util.LOG_INFO, "popActivity.finish()");
										}else{
											if(close != null && opt.getString("closeWebview").equals("Y")){
												closeActivity.finish();
												Util.QLog(Util.LOG_INFO, "popActivity.finish()");
											}
										}
									}else if(parentOBJ.optJSONArray("opt") != null){
										JSONArray optArray = parentOBJ.getJSONArray("opt");
						                boolean closeCheck = true;
										for( int i = 0; i < optArray.length(); i ++){
											JSONObject opt = optArray.getJSONObject(i);
											String close = opt.optString("closeWebview", null);
											if(close != null){
												closeCheck = false;
												if(opt.getString("closeWebview").equals("Y")){
													closeActivity.finish();
													Util.QLog(Util.LOG_INFO, "popActivity.finish()");
												}
											}
										}
										if(closeCheck){
											closeActivity.finish();
											Util.QLog(Util.LOG_INFO, "popActivity.finish()");
										}
										
									}else{
										if(parentOBJ.opt("opt") == null){
											closeActivity.finish();
											Util.QLog(Util.LOG_INFO, "popActivity.finish()");
										}
									}
								}
								
							} catch (JSONException e) {
								
							}
						}
					}
					
					// JSON strings that getJsonFunc did not handle go back to the page through the
					// JavaScriptInterface along with the webview.
					if ( javaScriptInterface != null && jScriptStr != null){
							javaScriptInterface.JsonData(jScriptStr, webview);
					}
				}
				else if(url.startsWith(galraDex)){
					// With actHandler the caller gets LANDING_SB and shopKey is not sent;
					// otherwise every child of the group is finished before store detail is pushed
					// as a new child.
					final String  shopKey = url.replace(galraDex, "");
					if(actHandler != null){
						actHandler.sendEmptyMessage(LANDING_SB);
					}else{
						TabGroupActivity ta = (TabGroupActivity) actvity;
						ta.finishFromALL();
						Intent userinfo = new Intent(actvity,StoreDetailTabActivity.class);
						userinfo.putExtra("key",  shopKey );
						userinfo.putExtra("click_position",0);
						userinfo.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
						userinfo.putExtra("tab_index", 0);
						 TabGroupActivity ta2 = (TabGroupActivity) actvity;
						 String lastActivityId = "StoreDetailTabActivity";
						 ta2.startChildActivity(lastActivityId, userinfo);
					}
				}else if(url.startsWith(galraDexList)){ // 바로모아 리스트
					if (closeActivity != null) {
						closeActivity.finish();
					}
					String barMaoLink = url.replace(galraDexList, "");
					Intent baroMoa = new Intent(actvity, BaroMoaActivity.class);
		            if (MainActivity.tabHost.getCurrentTab() == 0) {
		               TabGroupActivity ta = (TabGroupActivity) actvity;
		               String lastActivityId = "BaroMoaList";
		               ta.startChildActivity(lastActivityId, baroMoa);
		           }else{
		               baroMoa.putExtra("ActivityID", "BaroMoaList");
		               appData.setTab1Intent(baroMoa);
		               MainActivity.tabHost.setCurrentTab(0);
		           }
				}else if (url.endsWith("mp4")) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					   Uri uri = Uri.parse(url);
					   i.setDataAndType(uri, "video/mp4");
					   actvity.startActivity(i);
				
				}else if(url.startsWith(dingddongFood)){ // 딩동 음식
					if (closeActivity != null) {
						closeActivity.finish();
					}
					
					// Pushed in the current group with no tab check, like the errand and point
					// charge branches below.
					Intent Baedal = new Intent(actvity, HelpServiceActivity.class);
	 				
		                TabGroupActivity ta = (TabGroupActivity) actvity;
		               String lastActivityId = "BaedalList";
		               ta.startChildActivity(lastActivityId, Baedal);
		           
				}else if(url.startsWith(dingddongErrand)){ // 딩동 심부름
						if (closeActivity != null) {
							closeActivity.finish();
						}
						Intent errand= new Intent(actvity, ErrandWebView.class);
		 					
			                TabGroupActivity ta = (TabGroupActivity) actvity;
			               String lastActivityId = "ErrandWebView";
			               ta.startChildActivity(lastActivityId, errand);
					
				}else if(url.startsWith(pointCharge)){ // 포인트 충전
					if (closeActivity != null) {
						closeActivity.finish();
					}
			            	Intent mileage = new Intent(actvity, PointCharge.class);
			            	TabGroupActivity ta = (TabGroupActivity) actvity;
			            	String lastActivityId = "PointCharge";
			            	ta.startChildActivity(lastActivityId, mileage);
				}else if(url.startsWith(pointDetail)){ // 포인트 상점, 포인트 사용내역
					// Point shop always goes through the stored tab-5 intent to tab index 4 and
					// never finishes closeActivity.
					Intent pointIntent = new Intent(actvity, PointShop.class);
					pointIntent.putExtra("url", ConfigURL.URL_POINT);
					pointIntent.putExtra("ActivityID", "pointshop");
					appData.setTab5Intent(pointIntent);
					MainActivity.tabHost.setCurrentTab(4);	
				}else if(url.startsWith("line://")){		// line Btn
					// Tries the app's own scheme first; if nothing handles it, the store page of a
					// fixed package opens instead. The next two schemes repeat this pattern.
					intent.setAction(Intent.ACTION_VIEW);
     
					try{
						intent.setData(Uri.parse(url));
						actvity.startActivity(intent);			
					}catch (ActivityNotFoundException e){
						intent.setData(Uri.parse("market://details?id=jp.naver.line.android"));
						actvity.startActivity(intent);
					} 
				}else if(url.startsWith("kakaolink://")){		// kakao Btn
					intent.setAction(Intent.ACTION_VIEW);
     
					try{
						intent.setData(Uri.parse(url));
						actvity.startActivity(intent);			
					}catch (ActivityNotFoundException e){
						intent.setData(Uri.parse("market://details?id=com.kakao.talk"));
						actvity.startActivity(intent);
					} 
				}else if(url.startsWith("storylink://")){		// kakao Btn
					intent.setAction(Intent.ACTION_VIEW);
     
					try{
						intent.setData(Uri.parse(url));
						actvity.startActivity(intent);			
					}catch (ActivityNotFoundException e){
						intent.setData(Uri.parse("market://details?id=com.kakao.story"));
						actvity.startActivity(intent);
					} 
				}else if(webview != null){
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
						Map<String, String> Header = Util.setUserBaedal();
						webview.loadUrl(url,Header);
						 Util.QLog(Util.LOG_INFO, ">>>>>>>>>>> view.loadUrl : " + url);
					}else{
						webview.loadUrl(url);
					}	
				} else {
					
					// Without a webview the URL opens in a new PopWebView that also carries the
					// link name.
					intent.setClass(actvity.getBaseContext(), PopWebView.class);
					intent.putExtra("url", url);
					intent.putExtra("name", name);
					
					actvity.startActivity(intent);
				}

		return true;
	}
			
    /*****************************
    * 받은 뷰를 모조리 회수
    *****************************/
   public static void doRecycle(View view) {
       // Check if the initial view is null.
       if (view == null)
           return;
    // Set the callback to null so we don't accidentally leak the
      // Activity instance.
      view.setBackgroundDrawable(null);
      // Is the view a ViewGroup?
      if (view instanceof ViewGroup) {
          // Children are recycled depth-first before this group is emptied, so every descendant is
          // reached before removal.
          ViewGroup vg = (ViewGroup) view;
          // Iterate through all of the children.
          int count = vg.getChildCount();
          for (int i = 0; i < count; ++i) {
              // Recursively call this method.
              doRecycle(vg.getChildAt(i));
          }
          if (!(view instanceof AdapterView)) {
              /* Non-adapter ViewGroup, so we need to manually
                  * remove all of the child views. This would throw
                  * an exception with AdapterView.
                  */
             vg.removeAllViews();
          }
      }
      if (view instanceof ImageView) {
          ImageView iv = (ImageView) view;
          // 참조를 가지고 있는 모든 뷰를 해제한다.
          iv.setImageDrawable(null);
      }
   }
   /**
    * Cleared weak references give null, which doRecycle skips.
    */
   public static void doRecycle(List<WeakReference<View>> mViews) {
	   for (WeakReference<View> view : mViews) {
		      doRecycle(view.get());
	   }
	}
	/**
	 * Encrypts input with AES in CBC mode and PKCS5 padding, returned as one unwrapped Base64
	 * line. The key is the UTF-8 bytes of key copied into a 32-byte buffer: shorter keys are
	 * padded with zero bytes (a 10-byte key leaves 22), longer ones are cut at 32, so the cipher
	 * always gets a 32-byte key. ivBytes is never written, and decrypt builds its IV the same way,
	 * which lets the two round-trip.
	 */
	public static String crypt( String input, String key)throws UnsupportedEncodingException
	  {
	    byte[] keyBytes = new byte[32];
	    byte[] rawKey = key.getBytes("UTF-8");
	    // Fewer than 33 means at most 32 bytes, which fit whole.
	    if (rawKey.length < 33) {
	      System.arraycopy(rawKey, 0, keyBytes, 0, rawKey.length);
	    } else {
	      System.arraycopy(rawKey, 0, keyBytes, 0, 32);
	    }
	    byte[] ivBytes = new byte[16];
	    byte[] encrypted = null;
	    try
	    {
	      SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

	      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	      IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

	      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
	      // getBytes uses the platform default charset, and decrypt rebuilds the string with the
	      // same default, so both ends must run with matching charsets.
	      encrypted = cipher.doFinal(input.getBytes());
	    } catch (Exception e) {
	    }
	    String str = Base64.encodeToString(encrypted, Base64.NO_WRAP);
	    return str;
	  }
	/**
	 * Reverse of crypt: the same 32-byte key and IV, NO_WRAP Base64 decoding, then the plaintext
	 * bytes decoded with the platform default charset.
	 */
	public static String decrypt( String input, String key) throws UnsupportedEncodingException
	  {
	    byte[] keyBytes = new byte[32];
		byte[] rawKey = key.getBytes("UTF-8");
		
		if (rawKey.length < 33) {
		      System.arraycopy(rawKey, 0, keyBytes, 0, rawKey.length);
		    } else {
		      System.arraycopy(rawKey, 0, keyBytes, 0, 32);
		    }
	    byte[] ivBytes = new byte[16];
	    byte[] decrypted = null;
	    try {
	      SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

	      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	      IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

	      cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
	      decrypted = cipher.doFinal(Base64.decode(input, Base64.NO_WRAP));
	    } catch (Exception e) {
	    }
	    String str = new String(decrypted);
	    return str;
	  }
	
	 /**
	  * Forms without an activity fall back to the static TabGroupActivity.ParentActivity.
	  */
	 public static Map<String, String> setUserBaedal(){
    	return  setUserBaedal(null, TabGroupActivity.ParentActivity);
    }
	 public static Map<String, String> setUserBaedal(Activity activity){
    	return  setUserBaedal(null, activity);
    }
    public static Map<String, String> setUserBaedal(String cate_name){
    	return  setUserBaedal(cate_name, TabGroupActivity.ParentActivity);
    }
    /**
     * Builds the USER-BAEDAL header from fields joined by | with a trailing |: app version, OS
     * release, model, user id or Guest, longitude, latitude, device ID, member number or twelve
     * zeros, sender id, three region English names, cate_name or empty, SIM operator. A logged-out
     * user gives ...|Guest|lon|lat|device|000000000000|... . The trimmed string is encrypted with
     * crypt under the fixed key string and stored as the only entry.
     */
    public static Map<String, String> setUserBaedal(String cate_name, Activity activity){
    	Map<String, String> Header;
    	if(activity == null){
    		// Collections.emptyMap is unmodifiable, so callers must not put into the result.
    		Header = Collections.emptyMap();
    	}else{
	    	BDApplication appData = ((BDApplication) activity.getApplicationContext());
	    	CommonData mCommon = CommonData.getInstance();
	    	
	    	UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(activity, 0);
	        StringBuilder UserBaedal =  new StringBuilder();

	        String OsVer = Build.VERSION.RELEASE;
	        String PRODUCT = Build.MODEL;


	        UserBaedal.append(appData.getApplicationVer()+"|");

	        // A null OS release or model still adds its separator, keeping every later field in
	        // place.
	        if ( OsVer != null )  UserBaedal.append(OsVer+"|");
	        else                  UserBaedal.append("|");

	        if ( PRODUCT != null )UserBaedal.append( PRODUCT+"|");
	        else                  UserBaedal.append("|");

	        if(userInfo.getLoginState()){
	            UserBaedal.append(userInfo.getUserId().toString().trim()+"|");
	        }else{
	            UserBaedal.append("Guest"+"|");
	        }
	        UserBaedal.append(mCommon.locationData.getLongitude()+"|");
	        UserBaedal.append(mCommon.locationData.getLatitude()+"|");
	        UserBaedal.append(mCommon.configData.getDeviceID()+"|");

	        if(userInfo.getLoginState()){
	            UserBaedal.append(userInfo.getMemNo().toString().trim()+"|");
	        }else{
	            UserBaedal.append("000000000000"+"|");
	        }
	        UserBaedal.append(Kontagent.getSenderId()+"|");

	        String Rgn1 = "n/a";
	        String Rgn2 = "n/a";
	        String Rgn3 = "n/a";

	        // Each region name falls back to n/a when null or empty, so all three region fields
	        // are non-empty.
	        if(mCommon.locationData.getRgn1EngName() != null && mCommon.locationData.getRgn1EngName().length() > 0 ){
	            Rgn1 = mCommon.locationData.getRgn1EngName();
	        }
	        if(mCommon.locationData.getRgn2EngName() != null && mCommon.locationData.getRgn2EngName().length() > 0 ){
	            Rgn2 = mCommon.locationData.getRgn2EngName();
	        }
	        if(mCommon.locationData.getRgn3EngName() != null && mCommon.locationData.getRgn3EngName().length() > 0 ){
	            Rgn3 = mCommon.locationData.getRgn3EngName();
	        }
	        UserBaedal.append(Rgn1+"|"+Rgn2+"|"+Rgn3+"|"+(cate_name != null ? cate_name : "")+"|");
		
	        UserBaedal.append(Config.SIM_OPERATOR+"|");

	        // If the key cannot be encoded as UTF-8 the exception goes to Crashlytics and the map
	        // is returned without the header.
	        Header = new HashMap<String, String>();

	        try {
				QLog(Util.LOG_INFO,"UserBaedal_Data : "+ UserBaedal.toString().trim());
	            
				Header.put("USER-BAEDAL",crypt(UserBaedal.toString().trim(), "CRYPT_KEY_PLACEHOLDER"));
				QLog(Util.LOG_INFO,"UserBaedal_Data : "+ UserBaedal.toString().trim());
			} catch (UnsupportedEncodingException e) {
				Crashlytics.log("User-Baedal UnsupportedEncodingException");
				Crashlytics.logException(e);
			}
    	}
        return Header;
    }
    
	
	/**
	 * Schedules a one-shot broadcast with a message about shopNm. The template has %shop% replaced
	 * by shopNm and literal backslash-n pairs turned into newlines; an empty msg uses a fixed
	 * sentence with the shop name, and msg must be non-null. The intent carries the shop key,
	 * title, user id and nickname (Guest and a default nickname when logged out or empty), plus
	 * the security key for logged-in users.
	 */
	public static void setReviewAlarmTime(Context context, String shopNo, String shopNm, String reviewAlarmTm, String msg){
    	Util.QLog(Util.LOG_ERROR, "setReviewAlarmTime");
   	    Intent intent = new Intent("com.google.android.time.intent.SHOWMSG");
   	    intent.putExtra("key", shopNo);
        
   	    if(!msg.equalsIgnoreCase("")){
   	    	String temp_msg = msg.replace("%shop%", shopNm);
   	    	temp_msg = temp_msg.replace("\\n", "\n");
   	    	intent.putExtra("msg", temp_msg);
        }else{
        	intent.putExtra("msg", shopNm + "- 리뷰를 남겨주세요^^");
        }
        
        intent.putExtra("title", "배달의 민족");
   	    intent.putExtra("Shop_Nm", shopNm);

   	    /***** securityKey, ID,닉네임 셋팅 *****/
   	    String id;
   	    String nickName;
   	   UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(context, 0);
		if(userInfo.getLoginState()){
			if(userInfo.getUserId().equals("")){
				id = "Guest";
			}else{
				id = userInfo.getUserId();
			}
			
			if(userInfo.getUserNick().equals("")){
				nickName = "손님";
			}else{
				nickName = userInfo.getUserNick();
			}
			intent.putExtra("securityKey", userInfo.getSecurityKey());
		}else{
			id = "Guest";
			nickName = "손님";
		}
		intent.putExtra("id", id);
		intent.putExtra("nickName", nickName);
   	    /***** securityKey, ID, 닉네임 셋팅 *****/
   	    
   	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
   	    // The PendingIntent above uses request code 0 with FLAG_CANCEL_CURRENT, and intent
   	    // matching ignores extras, so each call replaces any alarm still pending from an earlier
   	    // call instead of adding one.
   	    AlarmManager am = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
   	    String time = "";

   	    // Null, empty or "0" minutes default to 40.
   	    if(reviewAlarmTm == null || reviewAlarmTm.equals("") || reviewAlarmTm.equals("0")){
			reviewAlarmTm = "40";
		}
   	    
   	    // Only the operating server mode uses the requested minutes; every other mode fires after
   	    // one minute.
   	    if(ConfigKey.SERVER_MODE.name.equals(ConfigKey.SERVER_INFO.OPERATE.name))
   	    	time = reviewAlarmTm;
   	    else
   	    	time = "1";
   	    
   	    // Minutes become milliseconds on the since-boot clock: 40 gives now plus 2,400,000 ms.
   	    // ELAPSED_REALTIME does not wake a sleeping device, so delivery can wait until it wakes. A
   	    // non-numeric value throws NumberFormatException.
   	    long triggerTime = SystemClock.elapsedRealtime()+(Integer.parseInt(time)*60000);
   	    am.set(AlarmManager.ELAPSED_REALTIME, triggerTime, pendingIntent);
    }

	/**
	 * 전화 Popup Type
	 * @return int Popup Type
	 */
	public static int getCallPopupType(final int deliveryType){
		
		// Delivery types 2, 3 and 4 map to the confirm type 1; every other value, unknown ones
		// included, maps to 0.
		final int POPUP_TYPE_NORMAL = 0;
		final int POPUP_TYPE_BICYCLE_DELEVERY_CONFIRM = 1;
		
		switch(deliveryType){
		case 4:
		case 3:
		case 2:
			return POPUP_TYPE_BICYCLE_DELEVERY_CONFIRM;
			
		}
		return POPUP_TYPE_NORMAL;
	}
	
	/**
	 * Fetches alarm settings for the stored location on a new thread and fills
	 * common.reviewAlarmMap, keyed by integer ct_cd, with a two-element list: alarm minutes, then
	 * message. ct_cd must arrive as a numeric string and alarm_min as a JSON integer, or the cast
	 * or parse fails. Any exception ends parsing silently, keeping entries stored before it. The
	 * map is written from this background thread, not the caller's.
	 */
	public static void getReviewAlarmMsg(final Context context, final CommonData common){
		new Thread(new Runnable(){
			public void run(){
				Network net=new Network(context);
				final String rev = net.getReviewAlarmMsg(common.locationData.getLatitude(), common.locationData.getLongitude());
				try {
			        JSONObject json = new JSONObject(rev);
			        JSONArray jArray = json.getJSONArray("review_alarm_list");
	                for (int i = 0; i < jArray.length(); i++) {
	                    JSONObject json_data = jArray.getJSONObject(i);
	                    
	                    ArrayList<Object> temp = new ArrayList<Object>();
	                    int ct_cd = Integer.parseInt((String) json_data.get("ct_cd"));
	                    String alarmMsg = json_data.get("alarm_msg").toString();
	                    int alarmMin = (Integer)json_data.get("alarm_min");
	                    
	                    temp.add(alarmMin);
	                    temp.add(alarmMsg);
	                    
	                    common.reviewAlarmMap.put(ct_cd, temp);
	                } 
				}catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * Dispatches on the URI host: api passes the json query parameter to getJsonFunc and returns
	 * what it leaves; gft passes the no parameter to the three-argument goPage. Any other host, or
	 * a missing parameter, returns null, which makes landingUrl finish closeActivity. The scheme
	 * is only logged.
	 */
	public static String parseUri(String strUri, Activity activity, WebView webview,boolean visibleWebView, Handler bdHandler, Activity closeActivity){
		final Uri uri = Uri.parse(strUri);
		final String scheme = uri.getScheme();
		final String host = uri.getHost();
		String jScriptStr = null;
		Util.QLog(Util.LOG_INFO, "uri.getScheme() : " + scheme + " , uri.getScheme() : " + uri.getScheme());
		if(host.equalsIgnoreCase("api")){
			String json = uri.getQueryParameter("json");
			if(json != null){
				Util.QLog(Util.LOG_DEBUG, "json : " + json);
				jScriptStr = getJsonFunc(json, activity, webview, visibleWebView, bdHandler, closeActivity);
			}
		}else if(host.equalsIgnoreCase("gft")){
			final String gftNo = uri.getQueryParameter("no");
			if(gftNo != null){
				Util.QLog(Util.LOG_INFO, "gftNo : " + gftNo);
				goPage(activity, host, gftNo);
			}
		}
		return jScriptStr;
	}
	
	/**
	 * Returns null when it handled the request (func goPage or youtubePlay) or when the JSON is
	 * malformed or lacks func; any other func returns the input unchanged for landingUrl to pass
	 * to the JavaScriptInterface. arg is itself a JSON string parsed again, e.g.
	 * {"func":"youtubePlay","arg":"{\"id\":\"abc\"}"} starts BDYoutube with movie_key abc.
	 */
	public static String getJsonFunc(String jsonStr, Activity activity, WebView webview, boolean visibleWeview, Handler bdHandler, Activity widthActivity){

		try {
			if(jsonStr != null) {
				//json string  parsing
				final JSONObject jsonObj = new JSONObject(jsonStr);
				if(jsonObj != null){
					final String func = jsonObj.getString("func");
					if(func.equalsIgnoreCase("goPage")){
						goPage(jsonStr, activity, webview, visibleWeview, bdHandler, widthActivity);
						jsonStr = null;
					}else if(func.equalsIgnoreCase("youtubePlay")){
						JSONObject argJson = new JSONObject(jsonObj.getString("arg"));
						String movideKey = argJson.getString("id");
					
						Intent intent = new Intent(activity,BDYoutube.class);

						intent.putExtra("movie_key", movideKey);
						activity.startActivity(intent);
						jsonStr = null;
					}
				}
			}
		} catch (JSONException e) {
			jsonStr = null;
		}
		return jsonStr;
	}
	
	/**
	 * arg is a JSON string holding page plus url or param depending on the page, and page names
	 * compare case-insensitively. Branches start screens, switch tabs or post a what code to
	 * bdHandler; the posting branches use bdHandler without a null check. A JSONException, such as
	 * a missing key, is logged and ends the call, possibly after earlier steps of that branch
	 * already ran.
	 */
	public static void goPage(String jsonData, Activity activity, WebView webview,boolean visibleWebView, Handler bdHandler, Activity closeActivity){
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonData);
			Util.QLog(Util.LOG_INFO, "goPage : " + jsonData);
			if(jsonObj != null){
				JSONObject jsonArg = new JSONObject(jsonObj.getString("arg"));
				String pageName = jsonArg.getString("page");
							
				if(pageName.equalsIgnoreCase("reorder")){
					
					if (closeActivity != null) {
						closeActivity.finish();
					}
					// param is another JSON string; shopno is read as an int for the store key and
					// ordno is only logged, so a missing ordno throws after the intent is already
					// stored.
					final JSONObject jsonParamStr = new JSONObject(jsonArg.getString("param"));
					Intent reOrdIntent = new Intent(activity,StoreDetailTabActivity.class);
					reOrdIntent.putExtra("ActivityID", "StoreDetailTabActivity");
					reOrdIntent.putExtra("key", String.valueOf(jsonParamStr.getInt("shopno")));
					reOrdIntent.putExtra("click_position", 0);
					reOrdIntent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
					reOrdIntent.putExtra("tab_index", 0);
					
					BDApplication appData = (BDApplication) activity.getApplication();
					appData.setTab1Intent(reOrdIntent);
					Util.QLog(Util.LOG_DEBUG, "goPage : shopno - " + jsonParamStr.getInt("shopno") + " , ordno - " + jsonParamStr.getString("ordno"));
					
					MainActivity.TabVisibility(View.VISIBLE);
					MainActivity.tabHost.setCurrentTab(0);
				}else if(pageName.equalsIgnoreCase("payresult")){
					Util.QLog(Util.LOG_INFO, "payresult");
					Intent order = new Intent(activity, com.renrinex.etc.PopWebView.class);
					order.putExtra("url", jsonArg.getString("url"));
					order.putExtra("name", "payresult");
					activity.startActivity(order);
                    Util.QLog(Util.LOG_ERROR, "closeWebView : " + visibleWebView);
                    
                    // When visibleWebView is true and a handler exists, BEFORE_ACTIVITY_FINISH is
                    // posted after the result page starts; calls coming from landingUrl always
                    // pass true.
                    if(visibleWebView){
						Util.QLog(Util.LOG_INFO, "BEFORE_ACTIVITY_FINISH");
						if(bdHandler != null){
							bdHandler.sendEmptyMessage(Util.BEFORE_ACTIVITY_FINISH);
						}
					}
				}else if(pageName.equalsIgnoreCase("payResult3rdParty")){
					Util.QLog(Util.LOG_INFO, "payresult");
					Intent webView3rdParty = new Intent(activity,WebView3rdParty.class);
					if(jsonArg.has("url")){
						webView3rdParty.putExtra("url",jsonArg.getString("url"));
					}
					// optInt gives 0 when site is not a number.
					if(jsonArg.has("site")){
						webView3rdParty.putExtra("siteCode",jsonArg.optInt("site"));
					}
					webView3rdParty.putExtra("name", pageName);
					activity.startActivity(webView3rdParty);
					if(visibleWebView){
						Util.QLog(Util.LOG_INFO, "BEFORE_ACTIVITY_FINISH");
						if(bdHandler != null){
							bdHandler.sendEmptyMessage(Util.BEFORE_ACTIVITY_FINISH);
						}
					}
				}else if(pageName.equalsIgnoreCase("ordhistorydet")){
					 // With no webview, ParentActivity's group is emptied, closeActivity closes,
					 // and BDWebView opens in tab 4, directly when tab 4 is current or through the
					 // stored tab-5 intent otherwise. With a webview the URL loads there, with the
					 // USER-BAEDAL header on API 8 and up.
					 if (webview == null) {
				                
				                TabGroupActivity parentActivity = TabGroupActivity.ParentActivity;
				                parentActivity.finishFromALL();
				                
				                if(closeActivity != null){
				                	closeActivity.finish();
				                }
				                
				                Intent intent = new Intent(parentActivity,BDWebView.class);
				                
				                intent.putExtra("ActivityID", "webview");
				                intent.putExtra("url", (jsonArg.getString("url")));
				                intent.putExtra("name", "order");
				                if(MainActivity.tabHost.getCurrentTab() == 4){
				                    parentActivity.startChildActivity("webview", intent);
				                }else{
				                    BDApplication appData = (BDApplication) parentActivity.getApplication();
					                appData.setTab5Intent(intent);
				                    MainActivity.tabHost.setCurrentTab(4);
				                }
				                
				                MainActivity.TabVisibility(View.VISIBLE);
				            } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
				            	Map<String, String> Header = Util.setUserBaedal();
							    webview.loadUrl((jsonArg.getString("url")), Header);
				            }else{
				                webview.loadUrl((jsonArg.getString("url")));
				            }
					 
				}else if(pageName.equalsIgnoreCase("dhorderrequest")){
				      // The URL goes to bdHandler as obj with what ACTIVITY_FINISH.
				      bdHandler.sendMessage(Message.obtain(bdHandler, ACTIVITY_FINISH, jsonArg.getString("url")));
				      
				}else if(pageName.equalsIgnoreCase("pgcard")){
					// Card and mobile payment push Baro_PaymentWebView as a child of the current
					// group with empty PostData and the group's last child ID as AfterActivity;
					// simplepaycard does the same without AfterActivity. activity must be a
					// TabGroupActivity.
					Intent ZenneRiaCard = new Intent(activity, Baro_PaymentWebView.class);
					ZenneRiaCard.putExtra("Payment", "card");
					ZenneRiaCard.putExtra("Url", (jsonArg.getString("url")));
					String postData = "";
					ZenneRiaCard.putExtra("PostData", postData);
					
					ZenneRiaCard.putExtra("AfterActivity", ((TabGroupActivity)activity).getLastChildID());
					TabGroupActivity ta = (TabGroupActivity) activity;
					ta.startChildActivity("Baro_PayWebView", ZenneRiaCard);
				}else if(pageName.equalsIgnoreCase("pgmobile")){
						
					Intent ZenneRiaCard = new Intent(activity, Baro_PaymentWebView.class);
					ZenneRiaCard.putExtra("Payment", "mobile");
					ZenneRiaCard.putExtra("Url", (jsonArg.getString("url")));
					String postData = "";
					ZenneRiaCard.putExtra("PostData", postData);
					
					ZenneRiaCard.putExtra("AfterActivity", ((TabGroupActivity)activity).getLastChildID());
					TabGroupActivity ta = (TabGroupActivity) activity;
					ta.startChildActivity("Baro_PayWebView", ZenneRiaCard);
				}else if(pageName.equalsIgnoreCase("simplepaycard")){
					Intent ZenneRiaCard = new Intent(activity, Baro_PaymentWebView.class);
					ZenneRiaCard.putExtra("Payment", "simplepaycard");
					ZenneRiaCard.putExtra("Url", (jsonArg.getString("url")));
					String postData = "";
					ZenneRiaCard.putExtra("PostData", postData);
					TabGroupActivity ta = (TabGroupActivity) activity;
					ta.startChildActivity("Baro_PayWebView", ZenneRiaCard);
				}else if(pageName.equalsIgnoreCase("pointShop")){
					// Fixed what codes follow: pointShop 1869 and myCoupon 1870 with no data, then
					// the next two pages send 200 and 201 with the URL as obj.
					bdHandler.sendEmptyMessage(1869);
				}else if(pageName.equalsIgnoreCase("myCoupon")){
					bdHandler.sendEmptyMessage(1870);
				}else if(pageName.equalsIgnoreCase("main")){
			        // Finishes every child of the current group.
			        TabGroupActivity ta = (TabGroupActivity) activity;
			        ta.finishFromALL();
				}else if(pageName.equalsIgnoreCase("okcashbagReg")){
					bdHandler.sendMessage(Message.obtain(bdHandler, 200, jsonArg.getString("url")));
			    }else if(pageName.equalsIgnoreCase("okcashbagMng")){
			    	bdHandler.sendMessage(Message.obtain(bdHandler, 201, jsonArg.getString("url")));
			    }else if(pageName.equalsIgnoreCase("login")){
			    	// Login and couponBox forward an optional callback extra to the screen they
			    	// open.
			    	Intent userlogin = new Intent(activity, Tab5_user_login.class);
			    	if(jsonArg.has("callback")){
			    		userlogin.putExtra("callback", jsonArg.getString("callback"));
			    	}
			    	TabGroupActivity ta = (TabGroupActivity) activity;
			    	String lastActivityId = "user_login";
			    	ta.startChildActivity(lastActivityId, userlogin);
			    }else if(pageName.equalsIgnoreCase("couponBox")){
			    	BDApplication appData = (BDApplication) activity.getApplication();
				    Intent couponBox = new Intent(activity, CouponBox.class);
				    if(jsonArg.has("callback")){
				    	couponBox.putExtra("callback", jsonArg.getString("callback"));
				    }
				    // MORE not current: store the intent for tab 5 and switch; already on MORE:
				    // push it as a child.
				    if(MainActivity.tabHost.getCurrentTab() != MainActivity.TabHostIndex.MORE.index){
				    	couponBox.putExtra("ActivityID", "coupon_box");
						appData.setTab5Intent(couponBox);
						MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
				    }else{
				    	String lastActivityId = "coupon_box";
				    	TabGroupActivity ta = (TabGroupActivity) activity;
				    	ta.startChildActivity(lastActivityId, couponBox);
				    }
			    }else if(pageName.equalsIgnoreCase("event")){
			    	BDApplication appData = (BDApplication) activity.getApplication();
					Intent eventIntent = new Intent(activity, EventMoaActivity.class);
					eventIntent.putExtra("init_page", 0);
			    	if(MainActivity.tabHost.getCurrentTab() != MainActivity.TabHostIndex.MORE.index){
						eventIntent.putExtra("ActivityID", EventMoaActivity.class.getSimpleName());
						appData.setTab5Intent(eventIntent);
						MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
			    	}else{
			    		// Already on MORE, the event list is pushed only when the last child is
			    		// menu_alarm; from any other child nothing happens.
			    		if(((TabGroupActivity)activity).getLastChildID().equals("menu_alarm")){
			    			TabGroupActivity ta = (TabGroupActivity) activity;
			    			ta.startChildActivity(EventMoaActivity.class.getSimpleName(), eventIntent);
			    		}
			    	}
				}else if (pageName.equalsIgnoreCase("eventresult")){
					BDApplication appData = (BDApplication) activity.getApplication();
					Intent eventIntent = new Intent(activity, EventMoaActivity.class);
					eventIntent.putExtra("init_page", 1);
					// eventresult and notice act only when MORE is not current; on MORE they do
					// nothing.
					if(MainActivity.tabHost.getCurrentTab() != MainActivity.TabHostIndex.MORE.index){
						eventIntent.putExtra("ActivityID", EventMoaActivity.class.getSimpleName());
						appData.setTab5Intent(eventIntent);
						MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
					}
				}else if (pageName.equalsIgnoreCase("notice")){
					BDApplication appData = (BDApplication) activity.getApplication();
					Intent noticeIntent = new Intent(activity, NoticeActivity.class);
					if(MainActivity.tabHost.getCurrentTab() != MainActivity.TabHostIndex.MORE.index){
						noticeIntent.putExtra("ActivityID", NoticeActivity.class.getSimpleName());
						appData.setTab5Intent(noticeIntent);
						MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
					}
				}
			}
		} catch (JSONException e) {
			Util.QLog(Util.LOG_ERROR, "go page e : " + e.toString());
		} 
	}
	
	/**
	 * Handles the gft host: the number is stored on the application first, then a logged-in
	 * certified user gets PointCharge with gftNo in tab 4, a logged-in uncertified user gets
	 * UserCert with isPointCharge and the mobile number when known, and a logged-out user gets the
	 * CustPopup.createMemInducePopup dialog. Any other host does nothing.
	 */
	public static void goPage(Activity activity, String host, String parameter){
		Util.QLog(Util.LOG_INFO, "goPage");
		 if(host.equalsIgnoreCase("gft")){
				UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(activity, 0);
				boolean isLoginState = userInfo.getLoginState();
				boolean isMemCert = userInfo.getIsMemeCert();
				activity.getApplication();
				BDApplication appData = (BDApplication) activity.getApplication();
				appData.setPointChargeNo(parameter);
				Util.QLog(Util.LOG_INFO, "isLoginState : " + isLoginState);
				if (isLoginState) {
					if (isMemCert) {
						Intent point = new Intent(activity, PointCharge.class);
						point.putExtra("gftNo", appData.getPointChargeNo());
						point.putExtra("ActivityID", "PointCharge");
						appData.setTab5Intent(point);
						MainActivity.tabHost.setCurrentTab(4);
					} else {
						Intent Cert = new Intent(activity, UserCert.class);
						if (userInfo.getMobileNo().length() > 0) { 
							Cert.putExtra("telno", userInfo.getMobileNo());
						}
						Cert.putExtra("isPointCharge", true);
						Cert.putExtra("ActivityID", " UserCert");
						appData.setTab5Intent(Cert);
						MainActivity.tabHost.setCurrentTab(4);
					}
				}else{
					CustPopup.createMemInducePopup popup = new CustPopup.createMemInducePopup(activity);
					popup.create().show();
				}
			}
	}
	/**
	 * Tells whether the current local time falls in one or two ranges written H:M~H:M, the second
	 * after ;. Separators become commas, so "9:00~18:30" gives [9,0,18,30]: 9:00 is true (start
	 * inclusive), 18:29 true, 18:30 false (end minute exclusive), and any hour strictly between is
	 * true. An empty string gives false; a non-numeric piece throws NumberFormatException.
	 */
	public static boolean isCallCenterTime(final String time){
		String temp = time.replace(":", ",").replace("~", ",").replace(";", ",");
		boolean isCheck = false;
		if (temp.length() > 0){
			Util.QLog(Util.LOG_ERROR, "callcenter time : " + time);
	 	 	String[] strArr = temp.split(",");
	 	 
	 	 	int[] iArr = new int[strArr.length];
		    int index = 0;
		    for (String str : strArr){
		    	iArr[index] =  Integer.valueOf(str);
		    	index++;
		    }
		    
		    final GregorianCalendar today = new GregorianCalendar();
			final int hou = today.get(Calendar.HOUR_OF_DAY);
			final int min = today.get(Calendar.MINUTE);
			
		    if ( iArr[0] <=hou && hou<= iArr[2]){
		    	
		    	if ( iArr[0] == hou ){
				   if(iArr[1] <=min ) isCheck = true;
				   else isCheck = false;
				
		    	}else if(iArr[2] == hou ){
		    		
		    		if(iArr[3] > min) isCheck = true;
				   else isCheck = false;
		    		
		    	}else isCheck = true;
		    
			}else if (iArr.length > 4 && ( iArr[4] <=hou && hou <= iArr[6] )){
				
				 // The second range uses positions 4 to 7 with the same rules;
				 // "10:00~14:00;17:00~22:00" gives [10,0,14,0,17,0,22,0], so 17:15 is true through
				 // this branch.
				 if ( iArr[4] == hou){

					  if(iArr[5] <=min ) isCheck = true;
					  else isCheck = false;
					
				  }else if(iArr[6] == hou){
					  
					  // Without an eighth value the closing hour of the second range counts as
					  // outside.
					  if(iArr.length > 7 && iArr[7] > min) isCheck = true;
						else isCheck = false;
						
				  }else isCheck = true;
			
			}
		}
		return isCheck;    
	}
    
	/**
	 * Shows the main notice popup using the Main_notice_Setting preferences: notseen_index (a
	 * blocked sequence), previous_index (last sequence shown) and notice_seen_date (yyyy.MM.dd,
	 * defaulting to today). It runs only when the first-main-data flag is set and the blind flag
	 * is not, then sets the blind flag on the application so later calls skip it.
	 */
	public static void showMainNotice(Activity context, CommonData common, BDApplication appData, Handler mHandler) {
   		boolean  notiDialogShow =  appData.getIsFirstMainData();
   		boolean IsMainNotiPopupBlind = appData.getIsMainNotiPopupBlind();
   		if(notiDialogShow){
   			if(!IsMainNotiPopupBlind){
   				appData.setIsMainNotiPopupBlind(true);
   				Util.QLog(Util.LOG_INFO, "MainNotice : " + common.isMainNotice + " , MainNoticeShowCode : " + common.MainNoticeShowCode);
   				if(common.isMainNotice){
   					SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat ( "yyyy.MM.dd", Locale.KOREA);
   					Date  current = new Date();
   					String date = mSimpleDateFormat.format(current);
   					
   					Util.QLog(Util.LOG_ERROR, "current date = " + date);

   					SharedPreferences main_notice = context.getSharedPreferences("Main_notice_Setting", 0);
   					int notseenIdx  = main_notice.getInt("notseen_index", 0);
   					int previousIdx = main_notice.getInt("previous_index", 0);
   					String noticeSeenDate = main_notice.getString("notice_seen_date", date);

   					Util.QLog(Util.LOG_WARRING, "dialog flags = notseen_index : " + notseenIdx + " , previous_index : " + previousIdx  + " , noticeSeenDate : " + noticeSeenDate);

   					// A notice is blocked when notseen_index equals MainNoticeSeq. A sequence not
   					// shown before always appears and becomes previous_index; a repeated one
   					// appears only on a new day, or the same day when show code is 3 and
   					// notseen_check is false. Show code 3 also adds the no-more option. A
   					// MainNoticeSeq of 0 equals the default notseen_index, so it never shows on a
   					// fresh install.
   					if( notseenIdx != common.MainNoticeSeq ) { // 차단하지 않은 경우
   						Util.QLog(Util.LOG_WARRING, "previousIdx : " + previousIdx  + " / mCommon.MainNoticeSeq : " + common.MainNoticeSeq);
   						if(previousIdx != common.MainNoticeSeq){
   							boolean isNomore = false;
   							if(common.MainNoticeShowCode.equalsIgnoreCase("3")){
   								isNomore = true;
   							}
   							AdPopup adPopup = new AdPopup(context, common.MainNoticeURL);
   							if(isNomore){
   								adPopup.setNoMore();
   							}
   							adPopup.show();
   							previousIdx = common.MainNoticeSeq;
   						}else{

   							if(!date.equals(noticeSeenDate) ){ //(닫거나 다음 상태) 날짜가 변경됨
   								boolean isNomore = false;
   								if(common.MainNoticeShowCode.equalsIgnoreCase("3")){
   									isNomore = true;
   								}
   								AdPopup adPopup = new AdPopup(context, common.MainNoticeURL);
   								if(isNomore){
   									adPopup.setNoMore();
   								}
   								adPopup.show();
   							}else if(common.MainNoticeShowCode.equalsIgnoreCase("3")){ //( "닫기/다음" && 오늘 & 다시 보지 않기) 의 경우 
   								if( !main_notice.getBoolean("notseen_check", false)){
   									AdPopup adPopup = new AdPopup(context, common.MainNoticeURL);
   									adPopup.setNoMore();
   									adPopup.show();
   								}
   							}
   						}
   					}

   					// Show code 2 saves this sequence as notseen_index, blocking it from then on;
   					// any other code resets the block to 0, and the date is rewritten to today
   					// either way. Trace with seq 7 and code 1: the first run shows it and saves
   					// previous 7; a later run that day shows nothing; the next day the date
   					// differs and it shows again.
   					SharedPreferences.Editor main_notice_edit = main_notice.edit();
   					if (common.MainNoticeShowCode.equalsIgnoreCase("2")){ //"닫기"       
   						main_notice_edit.putString("notice_seen_date", date);
   						main_notice_edit.putInt("previous_index", previousIdx);
   						main_notice_edit.putInt("notseen_index", common.MainNoticeSeq);
   						main_notice_edit.commit();
   					} else{ //"다음" -> 차단 없이  "다음날" 팝업이 다시 보임
   						main_notice_edit.putString("notice_seen_date", date);
   						main_notice_edit.putInt("previous_index", previousIdx);
   						main_notice_edit.putInt("notseen_index", 0);
   						main_notice_edit.commit();
   					}
   				}
   			}
   		}
     }
	
	  /**
	   * True when the running SDK level is at or above featureVersion, e.g. 11 passes on API 11
	   * and later.
	   */
	  public static boolean usedVersion(int featureVersion) {
	        int thisVersion = Build.VERSION.SDK_INT;
	        if (thisVersion >= featureVersion) {
	            return true;
	        }
	        return false;
	    }
	  
  /**
     * Reflaction 활용 공용 함수
     **/
    public static Object invoke(Object thisObj, String methodName, Object[] args) {
		// Calls every public method, inherited ones included, whose name matches, in getMethods
		// order. The first matching method that returns a value ends the search with its result;
		// void matches are invoked and the search goes on, so several overloads can run. Access
		// and target exceptions are logged and skipped, but an argument mismatch throws
		// IllegalArgumentException out. Returns null when no non-void match completed.
		Method[] m = thisObj.getClass().getMethods();
		for (int i = 0; i < m.length; i++) {
			if (m[i].getName().equals(methodName)) {
				try {
					if(!m[i].getReturnType().getName().equals("void")){
						return m[i].invoke(thisObj, args);
					}else{
						m[i].invoke(thisObj, args);
					}
				} catch (IllegalAccessException lae) {
					Util.QLog(Util.LOG_ERROR, "IllegalAccessException  : " + lae.getMessage());
				} catch (InvocationTargetException ite) {
					Util.QLog(Util.LOG_ERROR, "InvocationTargetException  : " + ite.getMessage());
				}
			}
		}
		return null;
	}
	
	/** 앱 버전을 리턴하는 함수
	 * @param context - 현재 Activity context
	 */
	public static int getAppVersion(Context context){
		// Stays -1 when the package manager cannot find this app's own package.
		int versionCode = -1;
		try{
			 PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			 versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return versionCode;
	}
	
	public static void printMemory(){
		
	    // Byte counts are divided by 1048576 with integer division, so 1.9 MB prints as 1MB;
	    // nothing prints unless mDebugMode is on.
	    Util.QLog(Util.LOG_DEBUG, "TOTAL MEMORY : " + Runtime.getRuntime().totalMemory() / 1048576 + "MB");
	    Util.QLog(Util.LOG_DEBUG, "MAX MEMORY : " + Runtime.getRuntime().maxMemory() / 1048576 + "MB");
	    Util.QLog(Util.LOG_DEBUG, "FREE MEMORY : " + Runtime.getRuntime().freeMemory() / 1048576 + "MB");
	    Util.QLog(Util.LOG_DEBUG, "ALLOCATION MEMORY : " + ((Runtime.getRuntime().totalMemory()) - Runtime.getRuntime().freeMemory()) / 1048576 + "MB");
	    
	}
	
	public static boolean isIntentAvailable(Context context, Intent intent){
	
		// True when queryIntentActivities finds at least one activity for the intent, so callers
		// can check before startActivity.
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		
		return list.size() > 0;
	}
	
	public static int makeListDataKey(int listType, int categoryNo){
		// Packs a list type and category into one int: listType 2 with category 15 gives 2015.
		// Keys stay distinct only while categoryNo is within 0 to 999; type 1 category 1000
		// collides with type 2 category 0.
		int key = 0;
		key += listType * 1000 + categoryNo;
		return key;
	}
	
	public static boolean isEmptyString(String src){
		// Only null and zero length count as empty; a string of spaces does not.
		if ( null == src || src.length() <= 0 ){
			return true;
		}
		return false;
	}
}

/*
 * Turns JSON command strings into native actions for a WebView-hosted page. The main entry point
 * is JsonData_Landing. It reads the "func" name and either posts a message code to the supplied
 * Handler, shows a dialog or toast, updates local storage or databases, forwards the data to
 * analytics managers, or starts another activity. Dialog button callbacks send script back into
 * the WebView that was passed in. The DialogShow_YN flag allows only one dialog at a time. The
 * small public methods post the same handler codes directly, so callers can use them without
 * building JSON.
 */
package com.galradex.etc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;

import com.renrinex.etc.PopWebView;
import com.galradex.analytics.google.GoogleAdwords;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.c2dm.AlarmUtil;
import com.galradex.config.Config;
import com.galradex.database.DBBaroPayment;
import com.galradex.database.DBPollingPush;
import com.galradex.item.BtnItem;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterface {
	
	/**
	 * Used for dialogs, toasts, preferences, databases and starting activities, so every command
	 * path depends on it.
	 */
	Context context;
	CommonData commonData;
	/**
	 * Receives the message codes posted here; what each code does is decided by the handler's
	 * owner.
	 */
	Handler handler;
	GoogleAdwords googleAdwords;
	GoogleAnalyticsManager gam;
	
	/**
	 * Stays true from the moment a dialog is built until one of its buttons is clicked, so any
	 * showDialog command that arrives meanwhile is dropped.
	 */
	private boolean DialogShow_YN = false;
	
	/** Instantiate the interface and set the context */
	public JavaScriptInterface(Context context, final CommonData commonData, final Handler handler) {
		this.context = context;
		this.commonData = commonData;
		this.handler = handler;
		// Both analytics helpers are fetched once in the constructor and reused by every "adwords"
		// command.
		googleAdwords = GoogleAdwords.getInstatnce(context);
		gam = GoogleAnalyticsManager.getInstance();
	}
	
	public void setCpnCnt(int cpnCnt) {
		
	}
	
	/**
	 * Posts Util.WEBVIEW_HISTORY_BACK and does nothing else; the handler performs the actual back
	 * navigation.
	 */
	public void CanWebViewBack() {
		Util.QLog(Log.VERBOSE, "CanWebViewBack()");
		handler.sendEmptyMessage(Util.WEBVIEW_HISTORY_BACK);
	}
	
	public void MoveShopDetail() {
		Util.QLog(Log.VERBOSE, "MoveShopDetail()");
		handler.sendEmptyMessage(5013);
	}
	
	/**
	 * Posts code 106, the same code as the "moveTabNative" JSON command.
	 */
	public void MoveTab() {
		Util.QLog(Log.VERBOSE, "MoveTab()");
		handler.sendEmptyMessage(106);
	}
	
	/**
	 * Posts code 703, the same code as the "moveTabHome" JSON command.
	 */
	public void MoveTabHome() {
		Util.QLog(Log.VERBOSE, "MoveTabHome()");
		handler.sendEmptyMessage(703);
	}
	
	/**
	 * Requests a fresh user grade over the network only when a context exists, the stored login
	 * state is true and the stored user id is not empty; in any other case it returns silently.
	 */
	public void RefreshPoint() {
		if(context != null) {
			UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(context, Context.MODE_PRIVATE);
        	boolean isLoginCheck = userInfo.getLoginState();
			if (isLoginCheck) {
				String id = userInfo.getUserId();
	            if (!id.equalsIgnoreCase("")) {
	            	Network_New network = new Network_New(context);
					network.loadHttpUsergrade(id, false);
	            }
			}
		}
	}
	
	/**
	 * Builds a non-cancelable dialog whose buttons run their JavaScript callbacks in the given
	 * WebView.
	 */
	private void AlertDialogShow(String Title,             //타이틀 명
			                     String Content,           //내용
			                     ArrayList<BtnItem> btnList,  //버튼 리스트
			                     final WebView view) {     //웹뷰
		// Guard against stacked dialogs; the flag is cleared only inside the button listeners.
		if(!DialogShow_YN) {
			Util.QLog(Log.VERBOSE, "AlertDialogShow");
			DialogShow_YN = true;
			AlertDialog.Builder dialog;
			dialog = new AlertDialog.Builder(context);
	        dialog.setInverseBackgroundForced(true);
		    dialog.setCancelable(false);
		    // An empty title or message is simply not set, which keeps the dialog from showing a
		    // blank area.
		    if(!Title.equalsIgnoreCase(""))
		        dialog.setTitle(Title);
		    if(!Content.equalsIgnoreCase(""))
		    	dialog.setMessage(Content);
		    
	    	// Buttons are mapped by position: index 0 becomes positive, 1 neutral and 2 negative.
	    	// Any fourth or later button is ignored. For example, a three-item list yields OK,
	    	// neutral and Cancel slots in that order.
	    	for(int i=0; i<btnList.size(); i++) {
	    		final BtnItem item = btnList.get(i);
	    		switch(i) {
	    		   case 0:
	    			   dialog.setPositiveButton(item.btnName, new DialogInterface.OnClickListener() {
	               			public void onClick(DialogInterface dialog, int which) {
	               				// The callback runs only if it is non-empty and a WebView was
	               				// supplied; the dialog-open flag is reset either way.
	               				if(!item.btnEvent_cbf.equalsIgnoreCase("") && view != null) {
	               					Util.QLog(Log.VERBOSE,"btnEvent_cbf : " + item.btnEvent_cbf); 
	               					view.loadUrl("javascript:" + item.btnEvent_cbf);
	               				}
	               				DialogShow_YN = false;
				   			}
				   		});
	    			   break;
	    		   case 1:
	    			   dialog.setNeutralButton(item.btnName, new DialogInterface.OnClickListener() {
	               			public void onClick(DialogInterface dialog, int which) {
	               				if(!item.btnEvent_cbf.equalsIgnoreCase("") && view != null)
	               					view.loadUrl("javascript:" + item.btnEvent_cbf);
	               				DialogShow_YN = false;
				   			}
				   		});
	    			   break;
	    		   case 2:
	    			   dialog.setNegativeButton(item.btnName, new DialogInterface.OnClickListener() {
	               			public void onClick(DialogInterface dialog, int which) {
	               				if(!item.btnEvent_cbf.equalsIgnoreCase("") && view != null)
	               					view.loadUrl("javascript:" + item.btnEvent_cbf);
	               				DialogShow_YN = false;
				   			}
				   		});
	    			   break;
	    		}
	    	}
	    	dialog.show();
	        
	        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					Util.QLog(Log.VERBOSE, "onCancel");
				}
	        });
		}    
	}

	/**
	 * Passing the WebView lets dialog buttons call back into the page.
	 */
	public void JsonData(String strData, WebView view) {
		JsonData_Landing(strData,view);
	}
	
	/**
	 * Without a WebView, dialog buttons still close the dialog but their callbacks are skipped.
	 */
	public void JsonData(String strData) {
		JsonData_Landing(strData, null);
	}
	
	/**
	 * Expects an object such as {"func":"showToast","arg":{...}}. Function names match
	 * case-insensitively, unknown names do nothing, and any parse or runtime failure is logged and
	 * swallowed.
	 */
	public void JsonData_Landing(String strData, final WebView view) {
		
		try {
			ArrayList<BtnItem> btnItem = new ArrayList<BtnItem>();
			String btnEvent_cbf = "";
			
			JSONObject data = new JSONObject(strData);
			if(data != null) {
				String function = data.getString("func"); //함수명 확인
				if(function.equalsIgnoreCase("showDialog")) {                       
					Util.QLog(Log.VERBOSE, "showDialog");
					// "arg" is read as a string and parsed again, so it works whether it arrives
					// as a nested object or as a string that holds JSON.
					JSONObject arg =  new JSONObject(data.getString("arg"));       //showDialog arg 형태
					String title = arg.getString("title");                         //타이틀 명                
					String content = arg.getString("text");                        //내용
					JSONArray rowdata = new JSONArray(arg.getString("btn_list"));  //버튼명
					for(int i=0; i<rowdata.length(); i++) {
						JSONObject order = rowdata.getJSONObject(i);
						String btnName = order.getString("text");
						// Reset for each button so that a button without "cbf" does not inherit
						// the previous button's callback.
						btnEvent_cbf = "";
						if(order.has("cbf")) {
							btnEvent_cbf = order.getString("cbf");  //버튼 클릭시 이벤트
						}
						btnItem.add(new BtnItem(btnName, btnEvent_cbf));
					}
					AlertDialogShow(title,content,btnItem,view);
				}
				else if(function.equalsIgnoreCase("showToast")) {
					JSONObject arg =  new JSONObject(data.getString("arg"));       //showToast arg 형태
					String content = arg.getString("text");                        //내용
					// The duration is passed unchanged to Util.showToast, which decides how to
					// interpret it.
					int duration = arg.getInt("duration");                         //지속시간
					Util.showToast(context, content, duration, Gravity.CENTER, 0, 0);
				}
				else if(function.equalsIgnoreCase("Login")) {
					handler.sendEmptyMessage(9);
				}
				else if(function.equalsIgnoreCase("closeWeb")) {
					Util.QLog(Log.VERBOSE, "closeWeb2");
					handler.sendEmptyMessage(Util.ACTIVITY_FINISH);
				}
				else if(function.equalsIgnoreCase("popWeb")) {
					Util.QLog(Log.VERBOSE, "popWeb");
					String arg =  data.getString("arg");                           //웹을 팝업띄우기
					// The raw "arg" string, usually a URL or JSON, travels as the message object
					// for code 105.
					handler.sendMessage(handler.obtainMessage(105, arg));
				}
				else if(function.equalsIgnoreCase("moveTabNative")) {
					handler.sendEmptyMessage(106);
				}
				else if(function.equalsIgnoreCase("moveTabHome")) {
					handler.sendEmptyMessage(703);
				}
				else if(function.equalsIgnoreCase("call")) {
					handler.sendEmptyMessage(Util.CALLNORMAL);
				}
				else if(function.equalsIgnoreCase("initwebview")) {
					Util.QLog(Log.VERBOSE, "initwebview");
					handler.sendEmptyMessage(112);
				}
				else if(function.equalsIgnoreCase("closeKeyPad")) {
					handler.sendEmptyMessage(5010);
				}
				else if(function.equalsIgnoreCase("showInstallGuide")) {
					String arg =  data.getString("arg");
					handler.sendMessage(handler.obtainMessage(111, arg));
				}
				else if(function.equalsIgnoreCase("blindInstallGuide")) {
					handler.sendEmptyMessage(132);
				}
				else if(function.equalsIgnoreCase("moveShopDetail")) {
					MoveShopDetail();
				}
				else if(function.equalsIgnoreCase("refreshPoint")) {  //웹에서 포인트 갱신
					Util.QLog(Log.VERBOSE,"refreshPoint");
					RefreshPoint();
				}
				else if(function.equalsIgnoreCase("pushReview")) {
					// Stores a review alarm for the shop and then cancels the pending
					// payment-complete alarm.
					Util.QLog(Util.LOG_ERROR, "pushReview");
					JSONObject arg =  new JSONObject(data.getString("arg"));                           
					String shopno = arg.getString("shopno"); 
					String shopnm = arg.getString("shopnm"); 
					int ctcd = arg.getInt("ctcd");   
					ArrayList<Object> data_item = new ArrayList<Object>();
					int reviewAlarmTime = 0; 
					String reviewAlarmMsg = "";
		            // The alarm time and text come from commonData.reviewAlarmMap keyed by
		            // category code. When ctcd has no entry, time 0 and an empty message are
		            // stored.
		            data_item = commonData.reviewAlarmMap.get(ctcd);
		            if(data_item != null) {
		            	// Each map entry must hold an Integer at index 0 and a String at index 1;
		            	// any other type throws ClassCastException, which the outer catch logs.
		            	reviewAlarmTime = (Integer) data_item.get(0);
		                reviewAlarmMsg = (String) data_item.get(1);
		            }
		            Util.setReviewAlarmTime(context, shopno, shopnm, Integer.toString(reviewAlarmTime), reviewAlarmMsg);

		            DBPollingPush dbPollingPush = new DBPollingPush(context);
		            AlarmUtil alarmUtil = new AlarmUtil(context, dbPollingPush);
		            alarmUtil.cancelAlarm(Config.AlarmType.Bangga.typeCode);//결제완료 알림 삭제
		            // The polling database is closed right after AlarmUtil uses it, so that alarm
		            // helper must not be kept beyond this block.
		            dbPollingPush.close();
				}
				else if(function.equalsIgnoreCase("closeWebAndHome")) {
					handler.sendEmptyMessage(Util.BARO_CLOSEHOMEANDHOME);
				}
				else if(function.equalsIgnoreCase("clearCart")) { 
					//장바구니 리셋
					DBBaroPayment db = new DBBaroPayment(context);
					// Deletes every cart row, not just those of one shop.
					db.getAllData_Del();
					db.close();
				}
				else if(function.equalsIgnoreCase("kontAgent")) { 
					KontagentManager kontagentManager = new KontagentManager(context);
					kontagentManager.setKontEvent(data);
				}
				else if(function.equalsIgnoreCase("adwords")) {

					// The whole command object, not only "arg", is handed to the ad tracker. A
					// fixed click event is then recorded.
					googleAdwords.sendBaroData(data);
					gam.sendClickEvent("Ord", "paid", "");


				}
				else if(function.equalsIgnoreCase("mixpanel")) { 
					MixpanelManager mixpanelManager = MixpanelManager.getInstance();
					mixpanelManager.setMixpanelTrakingEvent(data);
				}
				else if(function.equalsIgnoreCase("popNative")) {	
					// Opens the URL from "arg" in a separate PopWebView activity, with the
					// "isPurl" flag set to true.
					Intent intent = new Intent(context, PopWebView.class);
					String url = data.getString("arg");
                    intent.putExtra("url", url);
					intent.putExtra("isPurl", true);
					context.startActivity(intent);
				}
				else if(function.equalsIgnoreCase("sendPage")) {
					JSONObject argObj =  new JSONObject(data.getString("arg"));
					// Only keys actually present in "arg" are copied, so the receiver of code
					// 11100 must handle a bundle with no "url" or no "page".
					Bundle regCpnBundle = new Bundle();
					if(argObj.has("url")) {
						regCpnBundle.putString("url", argObj.getString("url"));
					}
					if(argObj.has("page")) {
						regCpnBundle.putString("page", argObj.getString("page"));
					}
					handler.sendMessage(Message.obtain(handler, 11100, regCpnBundle));
				}
                else if(function.equalsIgnoreCase("setCpnCnt")) {
                    JSONObject argObj =  new JSONObject(data.getString("arg"));
                    // The count is kept as a string, exactly as sent, with no numeric check.
                    String cpnCnt = argObj.getString("cpnCnt");

                    UserInfoSharedPreferences userInfoSP = new UserInfoSharedPreferences(context, Context.MODE_PRIVATE);
                    userInfoSP.putCouponCnt(cpnCnt);
                }
				else if(function.equalsIgnoreCase("shareCoupon")) {
					JSONObject argObj =  new JSONObject(data.getString("arg"));
					
					String type = argObj.getString("type");
					// Only the "sms" share type is acted on; other types are ignored.
					if(type.equalsIgnoreCase("sms")) {
						// optString returns an empty string when "recipients" is missing, giving
						// an "smsto:" URI with no number.
						String telNo = argObj.optString("recipients");
						String msg = argObj.getString("messageBody");
						
						sendSMS(telNo, msg);
					}
				}
				else if(function.equalsIgnoreCase("callExternalApp")) { 
					Intent intent = new Intent();
					JSONObject argObj =  new JSONObject(data.getString("arg"));
					// The null defaults make an absent key distinguishable from an empty one in
					// the checks below.
					String url = argObj.optString("url", null);
					String scheme = argObj.optString("scheme", null);
					// "scheme" wins over "url"; the URL is used directly only when no scheme is
					// given.
					if(scheme != null) {
						try {
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(scheme));
							context.startActivity(intent);
						} catch(ActivityNotFoundException ex) {
			                 try {
			                	 	// When a plain VIEW of the scheme finds no activity, the
			                	 	// scheme is reparsed as an intent: URI. Component and selector
			                	 	// are cleared and the browsable category is added, so only
			                	 	// browsable activities can match.
			                	 	intent = Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME);
			                	 	intent.addCategory(Intent.CATEGORY_BROWSABLE);
			                	 	intent.setComponent(null);
			                	 	intent.setSelector(null);
			                	 	// If nothing can handle it, the store page for the package
			                	 	// named in the intent is opened; with no package, nothing
			                	 	// happens.
			                	 	if(context.getPackageManager().resolveActivity(intent, 0) == null) {
			                    		// 없다면 앱의 설치 주소로 이동
				                    	String packagename = intent.getPackage();
				                    	if(packagename != null){
				                    		Uri uri = Uri.parse("market://details?id=" + packagename);
				                    		intent = new Intent(Intent.ACTION_VIEW, uri);
				                    		context.startActivity(intent);
				                        }
			                    	} else {
			                    		// 사용가능한 value를 scheme에서 가져왔다면, 또한 다른 앱이 현재 디바이스에 있다면 실행
			                    		intent.setAction(Intent.ACTION_VIEW);
			                    		intent.setData(Uri.parse(intent.getDataString()));
			                    		context.startActivity(intent);
			                    	}
			                	} catch (Exception ee) {
			                		// Any failure in the fallback path ends with an attempt to
			                		// open "url" in a viewer instead.
			                		intent.setAction(Intent.ACTION_VIEW);
			                		intent.setData(Uri.parse(url));
			                		context.startActivity(intent);
			                	}
					    }   		
					} else {//url
						// With neither scheme nor url present, the command does nothing.
						if(url != null) {
							intent.setAction(Intent.ACTION_VIEW);
			        		intent.setData(Uri.parse(url));
			        		context.startActivity(intent);
						}
					}		
				}
			}
		} 
		catch (JSONException e) {
			// Malformed JSON or a missing required key ends the command here; earlier steps of the
			// same command are not undone.
			Util.QLog(Util.LOG_ERROR, "javaScriptInterface JSONException e : " + e.toString());
		}
		catch (Exception e) {
			// This also catches ActivityNotFoundException from startActivity calls outside the
			// scheme branch, such as sendSMS and popNative.
			Util.QLog(Util.LOG_ERROR, "javaScriptInterface e : " + e.toString());
		}		
	}
	
	/**
	 * Opens the messaging app with the number and body prefilled, so the user still sends the
	 * message. If no app handles smsto:, the exception reaches the caller's catch.
	 */
	private void sendSMS(String telNo, String msg) {
        Uri uri = Uri.parse("smsto:"+telNo);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);
    }
	
}

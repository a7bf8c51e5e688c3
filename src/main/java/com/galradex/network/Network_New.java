/*
 * Builds key=value request strings for shop menus, orders, alarms, interest areas, sign-up,
 * withdrawal, login and member grade, runs each on a NetworkAsync task and turns the JSON reply
 * into objects sent to the caller's Handler. Every request method stores its mode in the inherited
 * NetworkMode field when it creates the task, and onPostExecute and JsonParse both branch on that
 * field, so one instance should have only one request in flight at a time. onPostExecute screens
 * the raw reply for transport failures and errCode objects, JsonParse reads the success shape for
 * each mode, and errors from either are routed per mode in one catch block. The loadingPopup flag,
 * shared by all requests on the instance, decides whether a loading popup is shown and dismissed,
 * with LoacalHandle as the popups' handler. A successful login also writes the member's profile
 * and grade into preferences and announces itself by local broadcast.
 */
package com.galradex.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.renrinex.R;
import com.renrinex.group2.PreferablesShopMain;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.Config;
import com.galradex.database.DBBaroHistory;
import com.galradex.item.BDDongItem;
import com.galradex.item.PushAlarmItem;
import com.galradex.item.baro.BaroFoodGroupItem;
import com.galradex.item.baro.BaroFoodItem;
import com.galradex.item.baro.BaroIconItem;
import com.galradex.item.baro.BaroItem;
import com.galradex.item.baro.BaroPriceGroupItem;
import com.galradex.item.baro.BaroPriceItem;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.sharedpreferences.UserPointSharedPreferences;
import com.galradex.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Network_New extends NetworkHelper {
	/**
	 * The most recent task; each request method replaces it, and what 8 on LoacalHandle cancels
	 * it.
	 */
	private NetworkAsync mAsync = null;

	/**
	 * Starts true and is never reset here; once an overload or setUseLoadingPopup sets it false,
	 * later requests on this instance also run without a popup.
	 */
	private boolean loadingPopup = true;
	/**
	 * Assigned only by loadHttpUserLogin; the login reply handling and the what 105 branch of
	 * LoacalHandle read it, so they need a prior login call on this instance.
	 */
	private UserInfoSharedPreferences userInfo;
	/**
	 * Login type of the pending login, read after a successful login to pick the analytics event
	 * and then cleared.
	 */
	private Config.LoginType mTempLoginType;
	/**
	 * Handler given to the loading and error popups. What 8 is the code setPopUpError passes to
	 * the error popup: it dismisses the loading popup, cancels the current task and forwards the
	 * same message to the caller's handler when both handler and context exist.
	 */
	private Handler LoacalHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==8){
				Util.dismissLoadingPopup(mCommon);
				mAsync.cancel(true);
				if(mHandler!=null&&mContext!=null){
					mHandler.dispatchMessage(msg);
				}
			} else if (msg.what == 105) {//회원등급 얻기
				// Takes the id from userInfo, which only loadHttpUserLogin sets; the grade reply
				// is stored in preferences rather than sent to a handler.
				String login_id = userInfo.getUserId();
				loadHttpUsergrade(login_id);
			}
		}
	};
	/**
	 * Passes a null result handler; of the reply branches, only those that check mHandler for null
	 * or never use it, such as the order, login and grade ones, can run with this form.
	 */
	public Network_New(Context context){
		super(context, null);
	}
	public Network_New(Context context, Handler ret_handler){
		super(context, ret_handler);
	}
	// 주문메뉴 요청 (일반)
	public void setRequestOrderShop(String shopNo){
		// The shop number goes in unencoded; the reply is parsed under ORDER_FOOD into a BaroItem
		// delivered as what 100.
		String params = "command=osf&shopno=" + shopNo;
		mAsync = new NetworkAsync(NetStat.ORDER_FOOD);
		mAsync.execute(mUrls, params);
	}
	// 주문메뉴 요청 (프랜차이즈)
	public void setRequestOrderShopFra(String shopNo){
		// Franchise menu: the reply is read from Fr_Info instead of Shop_Info and is also
		// delivered as what 100.
		String params = "command=off&frno=" + shopNo;
		mAsync = new NetworkAsync(NetStat.ORDER_FRAN_FOOD);
		mAsync.execute(mUrls, params);
	}
	// 주문 전송
	public void setRequestOrderFoodSend(String jsonord){
		// The order JSON is appended as given, so the caller must pass it already encoded; the
		// reply yields the order number and purchase URL.
		String params = "command=ord_food_i&jsonord=" + jsonord;
		mAsync = new NetworkAsync(NetStat.ORDER_FOOD_I);
		mAsync.execute(mUrls, params);
	}
	
	//앱 알람 요청
	public void setRequestAppAlarm(String lat, String lng, String mem, String useragent, String seq){
		// Alarm requests go to a path under the alarm host rather than to mUrls with a command,
		// and skip both the loading popup and the errCode check. Values are appended without
		// encoding.
		String params = "lat=" + lat + "&lng=" + lng + "&mem=" + mem + "&dvcid=" + mCommon.configData.getDeviceID() + "&seq=" + seq + "&useragent=" + useragent;
		mAsync = new NetworkAsync(NetStat.APP_ALARM);
		mAsync.execute(mUrl_Alarm + "svc/app_alm", params);
	}

	//앱 알람 확인 요청
	public void setRequestAppAlarmConfirm(int seq, String lat, String lng, String mem, String useragent){
		// Confirms one alarm by sequence number; the reply arrives as what 10302 with the result
		// code in arg1 and the sequence in arg2.
		String params = "seq=" + seq + "&useragent=" + useragent + "&lat=" + lat + "&lng=" + lng + "&mem=" + mem + "&dvcid=" + mCommon.configData.getDeviceID();
		mAsync = new NetworkAsync(NetStat.APP_ALARM_CONFIRM);
		mAsync.execute(mUrl_Alarm + "svc/app_alm_chk", params);
	}

	public void loadHttpInterestAreaList(String id, String skey) {
		// Lists saved interest areas; the reply becomes a list of BDDongItem sent as what 103.
		String params = "command=user_loc_list_&deviceid=" + mCommon.configData.getDeviceID() + "&id=" + id + "&securityKey=" + skey;

		mAsync = new NetworkAsync(NetStat.GPS_AREALIST);
		mAsync.execute(mUrls, params);
	}
	
	public void loadHttpInterestAreaAddItem(String id, String skey, String title, double latitude, double longitude) {		
		// Only the title is URI-encoded; latitude and longitude use Java's default double-to-text
		// form. The reply comes back as what 205 with arg1 0 marking an add.
		String data = "command=user_loc_add_&deviceid=" + mCommon.configData.getDeviceID() + "&title=" + Uri.encode(title) + "&latitude=" + latitude + "&longitude=" + longitude + "&id=" + id + "&securityKey=" + skey;
		
		mAsync = new NetworkAsync(NetStat.GPS_AREALIST_ADD);
		mAsync.execute(mUrls, data);
	}

	public void loadHttpInterestAreaDelItem(int ikey, String id, String skey) {
		// The reply shares what 205 with the add request; arg1 1 marks a delete and arg2 holds the
		// server's i_result.
		String data = "command=user_loc_del_&deviceid=" + mCommon.configData.getDeviceID() + "&key=" + ikey + "&id=" + id + "&securityKey=" + skey;

		mAsync = new NetworkAsync(NetStat.GPS_AREALIST_DEL);
		mAsync.execute(mUrls, data);
	}

	//SNS회원가입
	public void loadHttpUserJoinSns(String email, String pwd, String rcvemail, String mobile, String cert){
		// Email sign-up run under USER_SNS_JOIN; on Rslt_Cd 1 the member number is sent as what
		// 100, and any other code sends nothing.
		String data = "command=user_join_email_&dvcid=" + mCommon.configData.getDeviceID() + "&email=" + Uri.encode(email)  + "&pwd=" + Uri.encode(pwd) + "&rcvemail=" + Uri.encode(rcvemail) + "&mobile=" + Uri.encode(mobile) + "&cert=" + Uri.encode(cert);
		mAsync = new NetworkAsync(NetStat.USER_SNS_JOIN);
		mAsync.execute(mUrls, data);
	}
	//요청 시에 loadingpopup표시 유무를 정해주는 메서드
	public void loadHttpUserJoinSnsfacebook(String email, String id, String urlimg, String addr, String gender, String birth, String data_info, boolean isLoadingPop){
		// Sets the shared popup flag before delegating, so the choice also applies to later
		// requests on this instance.
		this.loadingPopup = isLoadingPop;
		loadHttpUserJoinSnsfacebook(email, id, urlimg, addr, gender, birth, data_info);
	}
	public void loadHttpUserJoinSnsfacebook(String email, String id, String urlimg, String addr, String gender, String birth, String data_info){
		// Every passed-in value is URI-encoded before it goes into the body.
		String data = "command=user_join_sns_&dvcid=" + mCommon.configData.getDeviceID() + "&email=" + Uri.encode(email) + "&pwd=&rcvemail=&snscd=1&snskey=" + Uri.encode(id) + "&snsimg=" + Uri.encode(urlimg)+ "&addr=" + Uri.encode(addr)+ "&gender=" + Uri.encode(gender)+ "&birth=" + Uri.encode(birth)+ "&data=" + Uri.encode(data_info);
		mAsync = new NetworkAsync(NetStat.USER_SNS_JOIN_FACEBOOK);
		mAsync.execute(mUrls, data);
	}
	//회원탈퇴
	public void loadHttpUserLeave(String mem, String pwd, String sKey, int leave, String remark, String snskey){		
		// Success sends an empty what 100 and errors send what 5105 with the message; a Rslt_Cd
		// other than 1 sends nothing.
		String data = "command=user_leave_&dvcid=" + mCommon.configData.getDeviceID() + "&mem=" + Uri.encode(mem) + "&pwd=" + Uri.encode(pwd) + "&securitykey=" + Uri.encode(sKey) + "&leave=" + leave + "&remark=" + Uri.encode(remark) + "&snskey=" + Uri.encode(snskey);
		mAsync = new NetworkAsync(NetStat.USER_SNS_WITHDRAW);
		mAsync.execute(mUrls, data);
	}

	//회원로그인
	public void loadHttpUserLogin(String appVer, Config.LoginType loginType) {
		// Kept until the reply arrives so the success branch can log the matching analytics event.
		mTempLoginType = loginType;
		userInfo = new UserInfoSharedPreferences(mContext, 0);
		String login_id = userInfo.getUseridName();
		String login_pw = userInfo.getUserPw();
		String snskey = userInfo.getSnsKey();
		
		// The id, password and sns key are URI-encoded.
		String data = "command=user_login_&deviceid=" + mCommon.configData.getDeviceID() + "&user_id=" + Uri.encode(login_id) + "&user_pw=" + Uri.encode(login_pw) + "&login_appver=" + appVer + "&login_osver=" + Build.VERSION.SDK_INT + "&snskey=" + Uri.encode(snskey);
		mAsync = new NetworkAsync(NetStat.USER_LOGIN);
		mAsync.execute(mUrls, data);
	}

	/**
	 * Same as the two-argument form, with the shared popup flag set first.
	 */
	public void loadHttpUserLogin(String appVer, boolean isLoadingPop, Config.LoginType loginType) {
		this.loadingPopup = isLoadingPop;
		loadHttpUserLogin(appVer, loginType);
	}
	
	public void loadHttpUsergrade(String Mem_Id, boolean isLoadingPop) {
		this.loadingPopup = isLoadingPop;
		loadHttpUsergrade(Mem_Id);
	}

	public void loadHttpUsergrade(String Mem_Id) {
		// The member id is appended unencoded; the reply is written straight into the grade
		// preferences and no success message goes to a handler.
		String data = "command=mem_grade&user_id=" + Mem_Id + "&dvc_id=" + mCommon.configData.getDeviceID();
		mAsync = new NetworkAsync(NetStat.USER_GRADE);
		mAsync.execute(mUrls, data);
	}

	/**
	 * Takes the URL and the body as its two string parameters and yields the raw reply text, or
	 * null, which onPostExecute treats like the text exception.
	 */
	private class NetworkAsync extends AsyncTask<String, Void, String> {
		public NetworkAsync(NetStat mode) {
			NetworkMode = mode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Alarm requests run without a log line or loading popup; the others show a popup,
			// when the flag allows, whose handler is LoacalHandle.
			if(!(NetworkMode == NetStat.APP_ALARM || NetworkMode == NetStat.APP_ALARM_CONFIRM)){
				Util.QLog(Util.LOG_ERROR, ">>>>>>> NetworkMode : " + NetworkMode);
				if (loadingPopup) {
					Util.showLoadingPopup(mContext, mCommon, LoacalHandle);
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the endpoint URL and params[1] the body built by the request method.
			return RequestUrl(params[0], params[1]);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.QLog(Util.LOG_INFO, "onPostExecute ! " + result);
			// Maps a null reply onto the same path as a reply reading exception in any letter
			// case, so both end as the localized load error.
			if (result == null) result = "exception";

			try {
				// For login the popup stays up here; it is dismissed in the catch below when login
				// fails.
				if (NetworkMode != NetStat.USER_LOGIN) {
					if (loadingPopup) {
						Util.dismissLoadingPopup(mCommon);
					}
				}
				// 예외 발생시
				if (result.equalsIgnoreCase("exception")) {
					// Marks the user logged out before throwing, so a transport failure during
					// login leaves the stored state logged out.
					if (NetworkMode == NetStat.USER_LOGIN) {
						userInfo.putLoginState(false);
					}
					throw new JSONException(mContext.getString(R.string.exception_load));
				}

				// 예외 경우의 처리
				if(NetworkMode==NetStat.APP_ALARM || NetworkMode==NetStat.APP_ALARM_CONFIRM){
					JsonParse(new JSONObject(result));
				}else{
					JSONObject order = new JSONObject(result);
					Util.QLog(Util.LOG_ERROR,"errCode : " + order.has("errCode"));
					if (order.has("errCode")) {
						throw new JSONException(order.getString("errMessage"));
					} else {
						JsonParse(new JSONObject(result));
					}
				}

			} catch (JSONException e) {
				// Both the exceptions thrown above and any missing or mistyped key inside
				// JsonParse land here, and the mode picks how the error reaches the caller.
				Util.QLog(Util.LOG_ERROR,"Network parse Error : " + e.getMessage());
				if (NetworkMode == NetStat.APP_ALARM) {
					// For what 10301 a failure carries no object while success carries the alarm
					// list, so a receiver can tell them apart by a null obj.
					mHandler.sendEmptyMessage(10301);
				} else if(NetworkMode == NetStat.APP_ALARM_CONFIRM){
					mHandler.sendEmptyMessage(10302);
				} else if (NetworkMode == NetStat.USER_SNS_JOIN_FACEBOOK) {
					mHandler.sendMessage(Message.obtain(mHandler, Util.FINISH_LOADING_JOIN_FAIL, e.getMessage()));
				} else if (NetworkMode == NetStat.USER_GRADE || NetworkMode == NetStat.USER_LOGIN) {
					if (NetworkMode == NetStat.USER_LOGIN) {
						userInfo.putLoginState(false);
						if (loadingPopup) {
							Util.dismissLoadingPopup(mCommon);
						}
						if (mHandler != null)
							mHandler.sendMessage(Message.obtain(mHandler, Util.FINISH_LOADING_LOGIN_FAIL, e.getMessage()));
					}
				} else if (NetworkMode == NetStat.USER_SNS_WITHDRAW) {
					mHandler.sendMessage(Message.obtain(mHandler, 5105,	e.getMessage()));
				} else {
					// Remaining modes show the error text in a popup opened with LoacalHandle and
					// code 8, which LoacalHandle answers by cancelling the task and forwarding to
					// the caller.
					setPopUpError(e.getMessage());
				}
			}
		}
	}

	public interface OnNetConnetListener { public void OnResultData(List<String> item); }
	public OnNetConnetListener mOnNetConnetListener=null;
	public String param_l="";

	/**
	 * Runs only on a reply that passed the checks in onPostExecute. Fields are read with
	 * getString, getInt and getJSONObject, which throw on a missing key, so a reply lacking a
	 * required field goes to the catch in onPostExecute instead of producing a message; modes with
	 * no branch here are ignored.
	 */
	private void JsonParse(JSONObject data) throws JSONException {
		if (NetworkMode == NetStat.ORDER_FOOD) { // 주문정보
			// Shop_Info is a nested object and every field read from it is required.
			JSONObject Shop_Info = data.getJSONObject("Shop_Info");
			String Available_Order = Shop_Info.getString("Available_Order");
			String Shop_Nm = Shop_Info.getString("Shop_Nm");
			String Tel_No = Shop_Info.getString("Tel_No");
			String Vel_No = Shop_Info.getString("Vel_No");
			String Addr = Shop_Info.getString("Addr");
			String Att_Cont = Shop_Info.getString("Att_Cont");
			int Min_Ord_Price = Shop_Info.getInt("Min_Ord_Price");
			String Shop_Ord_Att = Shop_Info.getString("Shop_Ord_Att");
			String Shop_Header_Img_Url = Shop_Info.getString("Shop_Header_Img_Url");
			String Dsm_No = Shop_Info.getString("Dsm_No");
			String Shop_Owner_No = Shop_Info.getString("Shop_Owner_No");
			String Fr_Yn = Shop_Info.getString("Fr_Yn");
			String Use_Yn_Ord = Shop_Info.getString("Use_Yn_Ord");
			String Use_Yn_Ord_Menu = Shop_Info.getString("Use_Yn_Ord_Menu");     // 주문메뉴노출여부
			String Fr_Header_Img_Url = Shop_Info.getString("Fr_Header_Img_Url");
			int Dlvry_Tm_B = Shop_Info.getInt("Dlvry_Tm_B");
			String Dlvry_Mi_B = Shop_Info.getString("Dlvry_Mi_B");
			int Dlvry_Tm_E = Shop_Info.getInt("Dlvry_Tm_E");
			String Dlvry_Mi_E = Shop_Info.getString("Dlvry_Mi_E");
			String Dsm_Tel_No = Shop_Info.getString("Dsm_Tel_No");            // 대리점 전화번호
			String Ct_Cd = Shop_Info.getString("Ct_Cd");
			String Ct_Ty_Cd = Shop_Info.getString("Ct_Ty_Cd");
			String Use_Yn_Header_Img = Shop_Info.getString("Use_Yn_Header_Img");
			String Shop_Prom_Cd = Shop_Info.getString("Shop_Prom_Cd");
			String Promotion_Info = Shop_Info.getString("Promotion_Info");

			//아이콘 넣기
			JSONArray List_Shop_Icon = new JSONArray(data.getString("List_Shop_Icon"));
			// The icon list is read as text and parsed again, so the value must hold JSON array
			// text; each row becomes one BaroIconItem in server order.
			List<BaroIconItem> ListIcon = new ArrayList<BaroIconItem>();
			String Shop_Icon_Cd = "";
			String Shop_Icon_Cd_Nm = "";
			if (List_Shop_Icon != null) {
				for (int i = 0; i < List_Shop_Icon.length(); i++) {
					JSONObject row = List_Shop_Icon.getJSONObject(i);
					Shop_Icon_Cd = row.getString("Shop_Icon_Cd");
					Shop_Icon_Cd_Nm = row.getString("Shop_Icon_Cd_Nm");
					ListIcon.add(new BaroIconItem(Shop_Icon_Cd, Shop_Icon_Cd_Nm));
				}
			}

			/* 메뉴 추천 */
			List<BaroFoodItem> food_rec = getFoodItem(data.getString("List_Rec_Shop_Food"));

			/* 메뉴 그룹 */
			JSONArray List_Food_Grp = new JSONArray(data.getString("List_Shop_Food_Grp"));
			// Each group row carries its own food list, parsed by getFoodItem the same way as the
			// recommended list read just above.
			List<BaroFoodGroupItem> food_group = new ArrayList<BaroFoodGroupItem>();
			if(List_Food_Grp != null){
				for(int i =0; i<List_Food_Grp.length(); i++){
					JSONObject row = List_Food_Grp.getJSONObject(i);

					int shop_Food_Grp_Seq = row.getInt("Shop_Food_Grp_Seq");
					String Shop_Food_Grp_Nm = row.getString("Shop_Food_Grp_Nm");
					String Img_Url = row.getString("Img_Url");
					String remark = row.getString("Remark");

					List<BaroFoodItem> food = getFoodItem(row.getString("List_Shop_Food"));

					food_group.add(new BaroFoodGroupItem(shop_Food_Grp_Seq, Shop_Food_Grp_Nm, Img_Url, remark, food));
				}
			}


			/* 기타 정보 */
			JSONObject etc_Info = data.getJSONObject("Etc_Info");
			// Etc_Info supplies the call number and BaedalNotice, whose entries are kept as text
			// in order.
			String Call_Shop_Tel_No = etc_Info.getString("Call_Shop_Tel_No");

			JSONArray BaedalNotice = new JSONArray(etc_Info.getString("BaedalNotice"));
			List<String> Notice = new ArrayList<String>();
			if (BaedalNotice != null) {
				for (int noti_count=0; noti_count<BaedalNotice.length(); noti_count++) {
					// toString keeps non-string entries too; a number 3 becomes the text 3.
					String noti = BaedalNotice.get(noti_count).toString();
					Notice.add(noti);
				}
			}

			// The argument order must match the BaroItem constructor; the franchise branch below
			// passes empty strings, zeros and empty lists in the same positions.
			BaroItem item = new BaroItem(Available_Order, Shop_Nm, Tel_No, Vel_No, Addr, Att_Cont,
					Min_Ord_Price, Shop_Ord_Att, Shop_Header_Img_Url, Dsm_No, Shop_Owner_No, Fr_Yn,
					Use_Yn_Ord, Use_Yn_Ord_Menu, Fr_Header_Img_Url, Dlvry_Tm_B,
					Dlvry_Mi_B, Dlvry_Tm_E, Dlvry_Mi_E, Dsm_Tel_No, Ct_Cd, Ct_Ty_Cd,
					Use_Yn_Header_Img, Shop_Prom_Cd, Promotion_Info,
					food_rec, food_group, Call_Shop_Tel_No, Notice, ListIcon);

			// 실행
			if (mHandler != null)
				mHandler.sendMessage(Message.obtain(mHandler, 100, item));
		}
		else if(NetworkMode==NetStat.ORDER_FRAN_FOOD) { // 프랜차이즈
			// Comp_Nm fills the shop name and Fr_Tel_No goes into the position the shop branch
			// uses for Call_Shop_Tel_No, while shop-only fields are left empty or zero. The
			// message is what 100, the same as the shop menu, so only the item's contents tell
			// them apart.
			JSONObject Shop_Info = data.getJSONObject("Fr_Info");

			String Shop_Nm = Shop_Info.getString("Comp_Nm");
			String Tel_No = Shop_Info.getString("Fr_Tel_No");
			String Fr_Header_Img_Url = Shop_Info.getString("Fr_Header_Img_Url");

			/* 메뉴 추천 */
			List<BaroFoodItem> food_rec = getFoodItem(data.getString("List_Rec_Shop_Food"));

			// 메뉴 그룹
			JSONArray List_Food_Grp = new JSONArray(data.getString("List_Shop_Food_Grp"));
			List<BaroFoodGroupItem> food_group = new ArrayList<BaroFoodGroupItem>();
			if(List_Food_Grp != null){
				for(int i =0; i<List_Food_Grp.length(); i++){
					JSONObject row = List_Food_Grp.getJSONObject(i);

					int shop_Food_Grp_Seq = row.getInt("Shop_Food_Grp_Seq");
					String Shop_Food_Grp_Nm = row.getString("Shop_Food_Grp_Nm");
					String Img_Url = row.getString("Img_Url");
					String remark = row.getString("Remark");

					List<BaroFoodItem> food = getFoodItem(row.getString("List_Shop_Food"));

					food_group.add(new BaroFoodGroupItem(shop_Food_Grp_Seq, Shop_Food_Grp_Nm, Img_Url, remark, food));
				}
			}

			BaroItem item = new BaroItem("", Shop_Nm, "", "", "", "", 0, "", Fr_Header_Img_Url,
					"", "", "", "", "", "", 0, "", 0,
					"", "", "", "", "", "", "", food_rec, food_group, Tel_No,
					new ArrayList<String>(), new ArrayList<BaroIconItem>());

			// 실행
			if(mHandler!=null) mHandler.sendMessage(Message.obtain(mHandler, 100, item));
		}
		else if(NetworkMode==NetStat.ORDER_FOOD_I){
			
			// Both keys are required; they are sent together as a two-element String array, order
			// number first.
			String Ord_No = data.getString("Ord_No");
			
			String Purch_Url = data.getString("Purch_Url");


			// A fresh preferences wrapper here shadows the userInfo field, so this branch works
			// even when no login call set that field.
			UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(mContext, 0);

			// Only for logged-out users is the order kept locally: the number goes into
			// DBBaroHistory, becomes the first order number if none is stored yet, and the static
			// flags tell PreferablesShopMain to refresh.
			if (!userInfo.getLoginState()) {

				DBBaroHistory history = new DBBaroHistory(mContext);

				history.insert(Ord_No);
				history.close();

				// trim makes a stored value of only spaces count as empty too.
				if (userInfo.getFirstOrdNo().trim().length() == 0) {
					userInfo.putFirstOrdNo(Ord_No);
				}

				PreferablesShopMain.isPreferablesShopRefreshYN = true;
				PreferablesShopMain.isPreferablesShopInfoUpdate = true;
			}

			if(mHandler!=null) mHandler.sendMessage(Message.obtain(mHandler, 100, new String[]{Ord_No, Purch_Url}));
			
		}
		// 관심지역
		else if (NetworkMode == NetStat.GPS_AREALIST) {
			// Each area's three address parts are joined by single spaces, so A, B and C give A B
			// C; coordinates are read as doubles and kept as text. This branch needs a result
			// handler.
			JSONArray rowdata = new JSONArray(data.getString("a_list"));
			List<BDDongItem> ListArr = new ArrayList<BDDongItem>();

			for (int i = 0; i < rowdata.length(); i++) {				
				JSONObject order = rowdata.getJSONObject(i);
				int i_key = order.getInt("i_key");
				String s_title = order.getString("s_title");
				String f_latitude = String.valueOf(order.getDouble("f_latitude"));
				String f_longitude = String.valueOf(order.getDouble("f_longitude"));
				String s_addr1 = order.getString("s_addr1");
				String s_addr2 = order.getString("s_addr2");
				String s_addr3 = order.getString("s_addr3");

				String address = s_addr1 + " " + s_addr2 + " " + s_addr3;
				BDDongItem mi = new BDDongItem(i_key, s_title, address, f_latitude, f_longitude, "");
				ListArr.add(mi);
			}
			mHandler.sendMessage(Message.obtain(mHandler, 103, ListArr));
		}
		else if (NetworkMode == NetStat.GPS_AREALIST_ADD) {
			// i_result is passed through as arg2 without being checked here.
			int I_result = data.getInt("i_result");
			mHandler.sendMessage(Message.obtain(mHandler, 205, 0, I_result));
		}
		else if (NetworkMode == NetStat.GPS_AREALIST_DEL) {
			int I_result = data.getInt("i_result");
			mHandler.sendMessage(Message.obtain(mHandler, 205, 1, I_result));
		}
		else if(NetworkMode == NetStat.APP_ALARM){
			// Every alarm row needs all the keys read below; one missing key fails the whole list
			// through the 10301 error path.
			JSONArray rowdata = new JSONArray(data.getString("app_alm_list"));
			List<PushAlarmItem> ListArr = new ArrayList<PushAlarmItem>();

			for (int i = 0; i < rowdata.length(); i++) {
				JSONObject order = rowdata.getJSONObject(i);

				int App_Alm_Seq = order.getInt("App_Alm_Seq");
				String App_Alm_Title = order.getString("App_Alm_Title");
				String App_Alm_Msg = order.getString("App_Alm_Msg");
				String App_Alm_Msg_Short = order.getString("App_Alm_Msg_Short");
				int App_Alm_Msg_Cd = order.getInt("App_Alm_Msg_Cd");

				String Show_Dt = order.getString("Show_Dt");
				String Show_Tm = order.getString("Show_Tm");
				String Land_Url = order.getString("Land_Url");
				String Bar_Img_Host = order.getString("Bar_Img_Host");
				String Bar_Img_Path = order.getString("Bar_Img_Path");

				String Bar_Img_File = order.getString("Bar_Img_File");
				String Popup_Img_Host = order.getString("Popup_Img_Host");
				String Popup_Img_Path = order.getString("Popup_Img_Path");
				String Popup_Img_File = order.getString("Popup_Img_File");
				String Use_Yn_Popup = order.getString("Use_Yn_Popup");

				String App_Alm_Ty_Cd = order.getString("App_Alm_Ty_Cd");
				String App_Alm_Snd_Cd = order.getString("App_Alm_Snd_Cd");
				String Show_Wating_Day = order.getString("Show_Wating_Day");

				PushAlarmItem mi = new PushAlarmItem(App_Alm_Seq, App_Alm_Title, App_Alm_Msg, App_Alm_Msg_Short, App_Alm_Msg_Cd, Show_Dt, Show_Tm, Land_Url, Bar_Img_Host, Bar_Img_Path,
						Bar_Img_File, Popup_Img_Host, Popup_Img_Path, Popup_Img_File, Use_Yn_Popup, App_Alm_Ty_Cd, App_Alm_Snd_Cd, Show_Wating_Day);
				ListArr.add(mi);
			}
			mHandler.sendMessage(Message.obtain(mHandler, 10301, ListArr));
		}
		else if(NetworkMode == NetStat.APP_ALARM_CONFIRM){
			// Both outcomes read App_Alm_Seq from app_alm_info; only Rslt_Cd 1 builds a full
			// PushAlarmItem as the message object, other codes send just the code and sequence.
			int rslt_cd = data.getInt("Rslt_Cd");

			if(rslt_cd == 1){
				JSONObject order = new JSONObject(data.getString("app_alm_info"));

				int App_Alm_Seq = order.getInt("App_Alm_Seq");
				String App_Alm_Title = order.getString("App_Alm_Title");
				String App_Alm_Msg = order.getString("App_Alm_Msg");
				String App_Alm_Msg_Short = order.getString("App_Alm_Msg_Short");
				int App_Alm_Msg_Cd = order.getInt("App_Alm_Msg_Cd");

				String Show_Dt = order.getString("Show_Dt");
				String Show_Tm = order.getString("Show_Tm");
				String Land_Url = order.getString("Land_Url");
				String Bar_Img_Host = order.getString("Bar_Img_Host");
				String Bar_Img_Path = order.getString("Bar_Img_Path");

				String Bar_Img_File = order.getString("Bar_Img_File");
				String Popup_Img_Host = order.getString("Popup_Img_Host");
				String Popup_Img_Path = order.getString("Popup_Img_Path");
				String Popup_Img_File = order.getString("Popup_Img_File");
				String Use_Yn_Popup = order.getString("Use_Yn_Popup");

				String App_Alm_Ty_Cd = order.getString("App_Alm_Ty_Cd");
				String App_Alm_Snd_Cd = order.getString("App_Alm_Snd_Cd");
				String Show_Wating_Day = order.getString("Show_Wating_Day");

				mHandler.sendMessage(Message.obtain(mHandler, 10302, rslt_cd, App_Alm_Seq,
						new PushAlarmItem(App_Alm_Seq, App_Alm_Title, App_Alm_Msg, App_Alm_Msg_Short, App_Alm_Msg_Cd, Show_Dt, Show_Tm, Land_Url, Bar_Img_Host, Bar_Img_Path, Bar_Img_File, Popup_Img_Host, Popup_Img_Path, Popup_Img_File, Use_Yn_Popup, App_Alm_Ty_Cd, App_Alm_Snd_Cd, Show_Wating_Day)));
			} else{
				JSONObject order = new JSONObject(data.getString("app_alm_info"));
				int App_Alm_Seq = order.getInt("App_Alm_Seq");
				mHandler.sendMessage(Message.obtain(mHandler, 10302, rslt_cd, App_Alm_Seq));
			}
		}
		else if (NetworkMode == NetStat.USER_SNS_JOIN) {
			// Only Rslt_Cd 1 produces a message; any other code ends the request silently.
			int Rslt_Cd = data.getInt("Rslt_Cd");

			if (Rslt_Cd == 1) {
				String Mem_No = data.getString("Mem_No");//회원번호
				mHandler.sendMessage(Message.obtain(mHandler, 100, Mem_No));
			}
		}
		else if (NetworkMode == NetStat.USER_SNS_WITHDRAW)	{
			int Rslt_Cd = data.getInt("Rslt_Cd");

			if (Rslt_Cd == 1) {
				mHandler.sendEmptyMessage(100);
			}
		}else if (NetworkMode == NetStat.USER_SNS_JOIN_FACEBOOK) {
			// Mem_No and New_Mem_Yn are optional and go into the map as memNo and newMemYn only
			// when present, so the map may be empty.
			int Rslt_Cd = data.getInt("Rslt_Cd");

			if (Rslt_Cd == 1) {
				Map<String, String> resultData = new HashMap<String, String>();
				if ( data.has("Mem_No") )
					resultData.put("memNo", data.getString("Mem_No"));

				if ( data.has("New_Mem_Yn") ) {
					resultData.put("newMemYn", data.getString("New_Mem_Yn"));
				}
				mHandler.sendMessage(Message.obtain(mHandler, 107, resultData));
			}

		}else if (NetworkMode == NetStat.USER_LOGIN) {
			// i_result 1 means success. Keys read with getString are required and the writes
			// happen one by one, so a missing key keeps the values already written, skips
			// putLoginState(true) and ends in the login failure path, which stores the logged-out
			// state.
			int i_result = data.getInt("i_result");

			if (i_result == 1) {
				// securitykey 저장
				userInfo.putSecurityKey(data.getString("s_SecurityKey"));
				// 이메일주소 저장
				userInfo.putUserEmail(data.getString("s_userEmail"));
				userInfo.putUserNick(data.getString("s_userNickName"));
				// id 정보(id or email) 저장
				userInfo.putUserId(data.getString("s_userId"));
				if (data.has("Token"))
					userInfo.putToken(data.getString("Token"));// 토큰저장
				// The profile image URL is kept on the shared common object, not in preferences.
				mCommon.user_img_url = data.getString("s_userImage");
				// 회원번호
				this.userInfo.putMemNo(data.getString("i_key"));
				// 회원 인증 여부(일반회원용)
				this.userInfo.putIsMemCert(data.getString("Mem_Cert_1_Yn").equalsIgnoreCase("Y"));
				// 회원 본인인증 여부(SNS/일반회원 모두)
				this.userInfo.putIsMemAgree(data.getString("Mem_Agree_2_Yn").equalsIgnoreCase("Y"));
				// 회원 휴대폰번호
				this.userInfo.putMobileNo(data.has("Mobile_No") == true ? data.getString("Mobile_No") : "");
				// 회원 이메일수신 여부
				if (data.has("s_Emailyn")) {
					boolean emailYn = data.getString("s_Emailyn").equalsIgnoreCase("Y");
					this.userInfo.putUserEmailAgree(emailYn);
				}
				// 회원 쿠폰 수
				if (data.has("Mem_Cpn_Cnt")) {
					this.userInfo.putCouponCnt(data.getString("Mem_Cpn_Cnt"));
				}
				// 이메일 수정여부
				this.userInfo.putModYnEmail(data.getString("Mod_Yn_Email"));
				// 회원 생년월일
				this.userInfo.putUserBirthDt(data.getString("Brith_Dt"));
				// 회원 위치정보
				this.userInfo.putUserSetLat(data.getString("Loc_Pnt_Lat"));
				this.userInfo.putUserSetLng(data.getString("Loc_Pnt_Lng"));
				this.userInfo.putUserAddr(data.getString("Addr"));
				// 회원 성별코드
				this.userInfo.putUserGenderCd(data.getString("Gender_Cd"));
				//배민회원(연계회원)여부
				if (data.has("Ord_Yn")) {
					this.userInfo.putIsOrderYn(data.getString("Ord_Yn").equals("Y"));
				}
				//CEO배경 버튼 노출여부
				if (data.has("Btn_Yn_Ceo")) {
					this.userInfo.putCeoSiteVisibility(data.getString("Btn_Yn_Ceo").equals("Y"));
				}
				// Set only after every required profile key has been read.
				this.userInfo.putLoginState(true);

				// 회원등급 정보 저장
				SharedPreferences user_point_sp = mContext.getSharedPreferences("UserPoint", 0);
				SharedPreferences.Editor editPoint = user_point_sp.edit();
				editPoint.putString("levelCode", data.getString("mem_grade_cd"));
				editPoint.putString("levelName", data.getString("grade_nm"));
				editPoint.putString("pointRate", data.getString("point_rate"));
				editPoint.putString("amount", data.getString("esti_amt"));
				editPoint.putString("levelComment", data.getString("mem_grade_cont"));
				editPoint.putString("pt", data.getString("pt"));

				// 나의배민 프로모션/안내문구/ 이벤트 URL parsing
				editPoint.putString("greeting_msg", data.optString("Greeting_Msg", null));
				// Missing greeting and promotion fields become null, while a missing event URL
				// becomes an empty string.
				mCommon.setUserGreetingPromMsg(data.optString("Greeting_Prom_Msg", null));
				mCommon.setUserGreetingPromUrl(data.optString("Greeting_Prom_Url", null));
				mCommon.setUserAttendanceEventUrl(data.optString("Evt_Url",""));

				// commit writes synchronously, so the grade values are stored before the caller
				// hears of the login.
				editPoint.commit();

				if (mHandler != null) {
					// What 105 tells the caller the login succeeded.
					mHandler.sendEmptyMessage(105);
				}
				// A local broadcast reaches receivers inside this app only.
				Intent loginBroadcast = new Intent("com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(loginBroadcast);

				//Kontagent 연동
				KontagentManager mKontagent = new KontagentManager(mContext);
				// FACEBOOK and NORMAL each log their own event; any other type logs only the
				// funnel event below.
				if (this.mTempLoginType == Config.LoginType.FACEBOOK) {
					mKontagent.setKontEvent(KontEnum.UserKont.FACEBOOK);
				}else if (this.mTempLoginType == Config.LoginType.NORMAL) {
					mKontagent.setKontEvent(KontEnum.UserKont.LOGIN);
				}
				mKontagent.setKontEvent(KontEnum.Funnel.USER_LOGIN);

				MixpanelManager mMixpanelManager = MixpanelManager.getInstance();
				mMixpanelManager.updateUserInfo(true);

				// Cleared so a later reply cannot reuse this login type.
				mTempLoginType = null;
			} else {
				// Any i_result other than 1 marks the user as logged out and takes the login
				// error path.
				this.userInfo.putLoginState(false);
				throw new JSONException(mContext.getString(R.string.exception_load));
			}
		}
		// 회원등급 얻기
		else if (NetworkMode == NetStat.USER_GRADE) {
			// 회원등급 저장
			UserPointSharedPreferences point = new UserPointSharedPreferences(
					mContext, 0);
			// Uses the same reply fields as the grade block in the login branch; nothing is sent
			// to a handler, so the result is visible only through preferences.
			point.putLevelCode(data.getString("mem_grade_cd"));
			point.putLevelName(data.getString("grade_nm"));
			point.putPoitnRate(data.getString("point_rate"));
			point.putAmount(data.getString("esti_amt"));
			point.putLevelComment(data.getString("mem_grade_cont"));
			point.putPt(data.getString("pt"));
		}
	}

	/**
	 * Parses JSON array text of menu items, each with price groups and each group with prices,
	 * into BaroFoodItem objects in server order. An empty array gives an empty list; any missing
	 * key throws and fails the whole reply.
	 */
	private List<BaroFoodItem> getFoodItem(String json) throws JSONException {

		List<BaroFoodItem> list = new ArrayList<BaroFoodItem>();
		JSONArray List_Food = new JSONArray(json);
		for (int i = 0; i < List_Food.length(); i++) {
			JSONObject row = List_Food.getJSONObject(i);
			int Shop_Food_Seq = row.getInt("Shop_Food_Seq");
			String Food_Nm = row.getString("Food_Nm");
			String Img_Url = row.getString("Img_Url");
			String Remark = row.getString("Remark");
			String Food_Cont = row.getString("Food_Cont");

			JSONArray List_Shop_Food_Price_Grp = new JSONArray(row.getString("List_Shop_Food_Price_Grp"));

			List<BaroPriceGroupItem> price_group = new ArrayList<BaroPriceGroupItem>();

			for (int j = 0; j < List_Shop_Food_Price_Grp.length(); j++) {
				JSONObject row_sub = List_Shop_Food_Price_Grp.getJSONObject(j);

				int Shop_Food_Price_Grp_Seq = row_sub.getInt("Shop_Food_Price_Grp_Seq");
				String Shop_Food_Price_Grp_Nm = row_sub.getString("Shop_Food_Price_Grp_Nm");
				int Min_Sel = row_sub.getInt("Min_Sel");
				int Max_Sel = row_sub.getInt("Max_Sel");
				String Def_Price_Yn = row_sub.getString("Def_Price_Yn");
				// A group with Min_Sel above zero is a required option.
				boolean isMustOpt = (Min_Sel > 0);
				// Min 1, Max 1 gives true; Min 0, Max 3 gives false because Max exceeds Min; Min
				// 2, Max 2 gives false through the second clause; Min 0, Max 0 gives true.
				boolean isRadio = (Max_Sel > Min_Sel)||(Min_Sel > 1 && Max_Sel >= Min_Sel)? false : true;

				JSONArray List_Shop_Food_Price = new JSONArray(row_sub
						.getString("List_Shop_Food_Price"));
				List<BaroPriceItem> price = new ArrayList<BaroPriceItem>();

				// Multi-select groups get one flag per price, all false, for tracking picks; radio
				// groups pass null instead.
				boolean[] SelectCheckPrice = null;
				if (isRadio == false) {
					SelectCheckPrice = new boolean[List_Shop_Food_Price.length()];
				}
				for (int h = 0; h < List_Shop_Food_Price.length(); h++) {
					if (isRadio == false) {
						SelectCheckPrice[h] = false;
					}
					JSONObject row_sub_deep = List_Shop_Food_Price.getJSONObject(h);
					// The price sequence is read as a long, while prices stay text as sent.
					long Shop_Food_Price_Seq = row_sub_deep.getLong("Shop_Food_Price_Seq");
					String Food_Price_Nm = row_sub_deep.getString("Food_Price_Nm");
					String Food_Price = row_sub_deep.getString("Food_Price");

					price.add(new BaroPriceItem(Shop_Food_Price_Seq, Food_Price_Nm, Food_Price));
				}
				price_group.add(new BaroPriceGroupItem(	Shop_Food_Price_Grp_Seq, Shop_Food_Price_Grp_Nm, Min_Sel, Max_Sel, Def_Price_Yn, price, isRadio, isMustOpt, SelectCheckPrice));
			}
			list.add(new BaroFoodItem(Shop_Food_Seq, Food_Nm, Img_Url, Remark, Food_Cont, price_group));
		}

		return list;
	}

	/**
	 * Returns quietly without a context and swallows any failure from showing the popup, so an
	 * error report never throws back into onPostExecute.
	 */
	private void setPopUpError(String msg) {
		try {
			if (mContext == null)
				return;
			Util.showNotiPopup(mContext, mCommon, LoacalHandle, null, msg,
					mContext.getString(R.string.confirm), 8);
		} catch (Exception e) {
		}
	}

	public void setOnNetConnetListener(OnNetConnetListener _listener) {
		this.mOnNetConnetListener = _listener;
	}

    /**
     * Sets the shared flag for every later request on this instance until changed again.
     */
    public void setUseLoadingPopup(boolean useLoadingPopup) {
        this.loadingPopup = useLoadingPopup;
    }
}

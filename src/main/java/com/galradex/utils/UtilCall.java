/*
 * Places outgoing calls and does the bookkeeping around them. makeCall is the main path, and its
 * short overloads first resolve the hosting TabGroupActivity. It picks a number, removes contacts
 * saved earlier under a fixed nickname marker, checks a three-hour window before sending a server
 * call log on a background thread, and stores a local call log row. It can also save the number as
 * a contact, marks the call state and finally dials through actionCall. actionCall uses
 * ACTION_CALL or falls back to ACTION_DIAL. setCallButton wires a shop screen's order, call and
 * ready buttons to handler messages.
 */
package com.galradex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;

import com.crashlytics.android.Crashlytics;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.group2.PreferablesShopMain;
import com.galradex.config.Config;
import com.galradex.database.DBPreferableShop;
import com.galradex.etc.CallStateListener;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.storage.CommonData;

import java.sql.Timestamp;
import java.util.ArrayList;

public class UtilCall {

	/**
	 * 전화번호 선택
	 * 가상번호 > frTelNo > dTelNo 순으로 비어있지 않은 번호를 반환한다.
	 * 
	 * @param frTelNo
	 * @param shopVTelNo  : 업체대표전화번호(가상번호)
	 * @param dTelNo
	 */
	public static String returnCallNum(String frTelNo, String shopVTelNo, String dTelNo) {
		// Nulls become empty strings so the trim checks below cannot throw; a null dTelNo
		// therefore comes back as an empty string, not null.
		if (frTelNo == null) {
			frTelNo = "";
		}
		if (shopVTelNo == null) {
			shopVTelNo = "";
		}
		if (dTelNo == null) {
			dTelNo = "";
		}

		String returnNumber;
		// Blank means empty after trim. Example: ("031", "  ", "02") skips the whitespace-only
		// shopVTelNo and returns "031". The chosen value is returned untrimmed, and dTelNo is
		// returned even when it is blank.
		if (shopVTelNo.trim().length() > 0) { 				// #1. 업체대표전화번호(가상번호)
			returnNumber = shopVTelNo;
		} else if (frTelNo.trim().length() > 0) {			// #2.
			returnNumber = frTelNo;
		} else {											// #3.
			returnNumber = dTelNo;
		}
		return returnNumber;
	}


	/**
	 * 알람통화전 전화번호 자동 저장요청시 수행.
	 * @param context
	 * @param tel
	 * @param name
	 */
	public static void saveCallNum(Context context,String tel,String name){
		UserInfoSharedPreferences userSharedDate = new UserInfoSharedPreferences(context,0);
		// Nothing is written to contacts unless the stored alarm-call setting is true.
		boolean isSave = userSharedDate.getAlarmCall();

		if(isSave){
			ContentValues values = new ContentValues();
			values.put("contact_id", 0);
			// Aggregation mode 3 is RawContacts.AGGREGATION_MODE_DISABLED, which keeps the new raw
			// contact from being merged into an existing contact.
			values.put("aggregation_mode", 3);


			// Illegal-state and illegal-argument failures are swallowed, and any rows inserted
			// before the failure stay in place.
			try{
				// Create a new, empty contact and get the RawContact id
				Uri contactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
				// The parsed raw contact id links the phone, name and nickname Data rows that
				// follow, so this insert must succeed first.
				long rawContactId = ContentUris.parseId(contactUri);

				// Insert phone number
				values.clear();
				values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
				values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
				values.put("data2", 1);			// 1 : home / 2:mobile
				values.put("data1", tel);		// 전화번호  ★
				context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

				// Add name
				values.clear();
				values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
				values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
				values.put("data1", name);		// 상호명  ★
				context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);


				// 연락처에 특별명칭(닉네임)으로 저장.
				values.clear();
				values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
				values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/nickname");
				// delCallNum finds auto-saved contacts by matching this exact string in data1, so
				// the two literals must stay identical.
				values.put("data1", "배달의민족_자동저장");		// Nickname  ★
				context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			} catch (IllegalStateException e){
			}catch (IllegalArgumentException e){
			}catch (NullPointerException e){
				if(context == null){
					Crashlytics.log("context == null");
				}
				if(context.getContentResolver() ==null){
					Crashlytics.log("context.getContentResolver() == null");
				}
				Crashlytics.logException(e);
			}
		}
	}

	/**
	 * 통화 후 전화번호 자동 저장 삭제 요청시 수행
	 * @param context
	 */
	public static void delCallNum(Context context){
		try {
			ContentResolver cr = context.getContentResolver();
			Cursor cur = null;
			final String[] CONTACTS_PROJECTION = new String[] { ContactsContract.Data.CONTACT_ID };

			// Any Data row of any MIME type whose data1 equals the marker matches, and only column
			// 0 (CONTACT_ID) is fetched.
			cur = cr.query(ContactsContract.Data.CONTENT_URI, CONTACTS_PROJECTION,
					"data1=?", new String[] {"배달의민족_자동저장"}, null);

			if (cur == null) {
				return;
			}
			else if (cur.getCount() >= 1) {
				cur.moveToFirst();
				// The do-while is entered only when getCount() >= 1, so moveToFirst has placed the
				// cursor on a row. Deleting by CONTACT_ID removes every raw contact of that
				// aggregate.
				do {
					String id = cur.getString(0);
					context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
								ContactsContract.RawContacts.CONTACT_ID + " = " + id, null);

				} while (cur.moveToNext());
			}
			cur.close();
	
		} catch (SQLiteException e) {
			// Only SQLiteException is caught; it is reported and the remaining matches are left
			// undeleted.
			Crashlytics.logException(e);
		}
	}


	/**
	 * 고객센터로 전화걸기 ★
	 */
	public static void actionCallCenter(Context context) {

		// 1. 아웃바운드 번호 선택
		String callNum = Config.CallCenter.COMMON.telNo;
		// The same COMMON entry supplies both the saved contact name and the dialled number.
		String callName = Config.CallCenter.COMMON.name;

		// 2. 아웃바운드 전화번호 저장요청
		saveCallNum(context, callNum, callName);

		// 3. 아웃바운드 전화걸기
		actionCall(context, callNum);
	}


	/**
	 * 타입별 전화걸기(ServiceType)
	 * @param serviceType : ServiceType
	 */
	public static void call(int serviceType, Context context){

		// 1. 아웃바운드 번호 선택
		String callNum = "";
		String callName = "";
		// For any serviceType other than 1 or 2, both strings stay empty and are still passed to
		// saveCallNum and actionCall.
		switch(serviceType){
		case 1: // 배달의민족 고객콜센터
			callNum = "15000001";
			callName = "배달의민족 콜센터";
			break;
			
		case 2: // 스마트주문 고객콜센터
			callNum = "15000002";
			callName = "스마트주문 콜센터";
			break;
			
		default:
			break;
		}

		// 2. 아웃바운드 전화번호 저장요청
		saveCallNum(context, callNum, callName);
				
		// 3. 아웃바운드 전화걸기
		actionCall(context, callNum);		
	}
	
	
	/**
	 * 전화걸기 ★
	 * - 전화걸기가 안될 경우 전화묻기로 분기처리.
	 * @param telNo	-유선 or 대표전화번호
	 */
	public static void actionCall(Context context, String telNo) {

		// The result can be ACTION_CALL or ACTION_DIAL. When the SIM is not ready and no dial
		// handler exists, ACTION_CALL is still used and the catch below absorbs the failure.
		String action = Intent.ACTION_CALL;	// 전화걸기 ( default 값)

		/*
		 * 1.전화가 가능한 환경인지 확인( 태블릿,스마트티비, 동글등 통화기능이 없는 환경)
		 * 2.전화걸기 가능 , 전화묻기 가능 체크해서 분기.
		 */

		boolean isCallAvilable = isTelephonyEnabled(context);	 // 전화걸기 가능여부
		boolean isDialAvilable = Util.isIntentAvailable(context, new Intent(Intent.ACTION_DIAL));	// 전화묻기 가능여부

		if(!isCallAvilable && isDialAvilable){	// 전화걸기 불가능 & 전화묻기가능시
			action = Intent.ACTION_DIAL;	//  전화묻기
		}

		// 3. 전화걸기.
		Intent i = new Intent(action, Uri.parse("tel:" + telNo));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// 통화 기능도 전화묻기 앱도 없는 기기
		}
	}
	
	/**
	 * 전화 걸기 가능한 기기인지 판별한다 (SIM 준비 상태일 때 True)
	 */
	private static boolean isTelephonyEnabled(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing TelephonyManager, or any SIM state other than READY (absent, locked, unknown),
		// counts as unable to call.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}


	//0. 주문하기 및 전화걸기버튼 노출
	public static void setCallButton(final Activity activity, final Handler handler, final Shop_info item)
	{
		final CommonData commonData = CommonData.getInstance();
		// The activity's parent is cast to TabGroupActivity, so setCallButton only works for
		// activities hosted in one.
		final TabGroupActivity tapActivity = ((TabGroupActivity) activity.getParent());

		final String shopName = item.getShop_Nm();
		final String callevent = item.getEvt_Land_Ty_Val();

		// call and salesReady are used without null checks, so the layout must contain them; baro
		// is optional and each use is guarded.
		final ImageButton call = (ImageButton) activity.findViewById(R.id.call);
		final ImageButton salesReady = (ImageButton) activity.findViewById(R.id.sales_ready);
		final ImageButton baro = (ImageButton) activity.findViewById(R.id.baro);

		Config.CategoryType categoryType = null;

		// Category Type 초기화.
		try {
			// Ct_Ty_Cd is 1-based, so "1" maps to values()[0]. A non-numeric code, or one outside
			// 1..values().length, leaves categoryType null, and baro's visibility is then left as
			// it was.
			int typeCodeIndex = Integer.parseInt(item.getCt_Ty_Cd()) - 1; // 전문이 index +1 형식으로 옴
			if (typeCodeIndex >= 0 && typeCodeIndex < Config.CategoryType.values().length)
				categoryType = Config.CategoryType.values()[typeCodeIndex];
		} catch (NumberFormatException e) {
		}
		//매장 영업시작 유무 및 주문가능 유무
		boolean isLiveShop = true;
		// A missing flag counts as live; any non-null value other than "Y" (case-insensitive)
		// counts as not live.
		if(item.getLive_Yn_Shop() != null)
		{
			isLiveShop = item.getLive_Yn_Shop().equalsIgnoreCase("Y") ? true : false;
		}
		boolean isLiveOrder = true;
		if(item.getLive_Yn_Ord() != null)
		{
			isLiveOrder = item.getLive_Yn_Ord().equalsIgnoreCase("Y") ? true : false;
		}

		//매장 영업이 끝났고 주문할 수 없는 매장 -> 영업준비중
		if((isLiveShop == false)&&(isLiveOrder == false))
		{
			call.setVisibility(View.GONE);

			if(baro != null)
			{
				baro.setVisibility(View.GONE);
			}

			salesReady.setVisibility(View.VISIBLE);
		}
		else
		{
			salesReady.setVisibility(View.GONE);

			//1. 바로주문 / 주문하기 -> 바로주문 하기 버튼
			if(baro != null)
			{
				// 바로주문불가 업종(HelpService) 제외
				if (categoryType != null && categoryType != Config.CategoryType.HelpService) {
					baro.setVisibility(View.VISIBLE);

					// When orders are off, no click listener is attached in this call.
					if(isLiveOrder)
					{
						baro.setEnabled(true);

						// A click only posts message 10701; the supplied handler does the rest.
						baro.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 1-1. 바로주문 요청
								handler.sendEmptyMessage(10701);
							}
						});
					}
					else
					{
						baro.setEnabled(false);
					}
				}
			}

			//2. 주문하기 및 전화걸기 -> 주문하기 버튼
			call.setVisibility(View.VISIBLE);
			call.setOnClickListener(new View.OnClickListener() {
				// callevent was captured when the button was set up. Null or empty goes to the
				// icon-code check, and any other value opens popup type 3 with the event value and
				// no shop name.
				@Override
				public void onClick(View v) {
					// 2-1. 주문하기
					if(callevent == null
							|| callevent.equalsIgnoreCase(""))
					{
						boolean deliveryAvailable = false;

						// The icon code list is iterated without a null check, so it must be
						// present whenever callevent is empty.
						for (String cd : item.getShop_Icon_Cd())
						{
							if (cd.equals("2") || cd.equals("7")) {
								deliveryAvailable = true;
							}
						}

						// If any code is "2" or "7", message 11600 goes straight to the handler;
						// otherwise popup type 1 is shown with shopName and the same message code.
						if (!deliveryAvailable) {
							Util.showCallPopup(tapActivity, commonData, shopName,1, handler, 11600, "");
						} else {
							handler.sendEmptyMessage(11600);
						}
					}
					else
					{
						//이벤트 배차용 주문팝업 호출
						Util.showCallPopup(tapActivity, commonData, null, 3, handler,11600, callevent);
					}

				}
			});

		}

	}

	//콜로그 삭제기준 (3시간)
	/**
	 * 콜로그 삭제 기준 (마지막 통화시간 + 3시간)
	 * @param dbsavetime     개별 마지막 통화 일시
	 * @return 3시간이 지나지 않았으면 true
	 */
	private boolean isBlockTime(String dbsavetime)
	{
		boolean isBlockTime = false;

		// dbsavetime is parsed as epoch milliseconds, and elapsed seconds under 10800 mean
		// blocked. Example: a time saved 2 hours ago gives 7200, so the result is true. A future
		// time gives a negative value and also true.
		Long savetime = Long.parseLong(dbsavetime);
		Timestamp save = new Timestamp(savetime);
		long elapsedTime = UtilDate.getElapsedTime(save.getTime());

			if(elapsedTime < 10800L)  // 3시간
			{
				isBlockTime = true;
			}

		return isBlockTime;
	}

	// 콜로그 block 체크.
	private boolean isBlockCheck(Context context, String shopNo)
	{
		// Result: null shopNo gives false, no stored CALL row gives true, and a row saved less
		// than three hours ago gives false.
		boolean isSend = false;

		if(shopNo != null)
		{
			isSend = true;
			DBPreferableShop preferableShop = new DBPreferableShop(context);

			Cursor cursor = preferableShop.select(Config.PreferableShopPageInfo.CALL,shopNo);								// 데이터 조회

			if(cursor != null && cursor.moveToFirst())
			{
				// Column 4 is read as the save time and handed to isBlockTime, which parses it as
				// milliseconds.
				String regTime = cursor.getString(4);			// 콜로그를 저장할 시점의 현재 시간.
				cursor.close();
				preferableShop.close();

				if(isBlockTime(regTime))
				{
					return false;
				}

			}

			preferableShop.close();
		}

		return isSend;
	}

	// 리뷰알림 등록
	/**
	 * 고객리뷰 알람 설정 정보 추가 (설정값이 없을 경우 기본값 설정)
	 */
	private void setReviewAlarm(Context context,ShopListDataItem shopItem){
		CommonData commonData = CommonData.getInstance();

		// shopItem.category must be a numeric string, or Integer.valueOf throws.
		int category = Integer.valueOf(shopItem.category);

		int alarmTime = 0;
		String alarmMeg = ""; // 빈문자열

		ArrayList<Object> alarm = new ArrayList<Object>();
		// An entry holds the alarm time as an Integer at index 0 and the message as a String at
		// index 1. With no entry for the category, time 0 and an empty message are passed on.
		alarm = commonData.reviewAlarmMap.get(category);

		if(alarm != null){
			alarmTime = (Integer) alarm.get(0);
			alarmMeg = (String) alarm.get(1);
		}

		Util.setReviewAlarmTime(context, shopItem.shopNo, shopItem.shopNm,
				String.valueOf(alarmTime), alarmMeg);
	}


	/**
	 * 콜로그를 삽입 및 수정 한다.
	 * @param context
	 * @param shopNo	매장번호
	 * @param shopItem   해당매장의 매장정보(통화옵션에 따라 null 값이 올 수 잇음)
	 */
	private void insertCallLog(Context context,String shopNo,ShopListDataItem shopItem)
	{
		// 1. 콜로그를 저장 또는 갱신한다.
		DBPreferableShop preferableShop = new DBPreferableShop(context);

		UtilJson json = new UtilJson<>();
		// An existing CALL row for shopNo is updated, otherwise one is inserted; a null cursor is
		// treated as no row. The payload is shopItem as JSON, or an empty string when shopItem is
		// null.
		Cursor cursor  = preferableShop.select(Config.PreferableShopPageInfo.CALL,shopNo);

		if(cursor != null)
		{
			if(cursor.getCount() > 0)
			{
				preferableShop.update(shopNo, Config.PreferableShopPageInfo.CALL,
						(shopItem != null ? json.toJson(shopItem) : ""),true);
			}
			else
			{
				preferableShop.insert(shopNo, Config.PreferableShopPageInfo.CALL,
						(shopItem != null ? json.toJson(shopItem) : ""));
			}
		}
		else
		{
			preferableShop.insert(shopNo, Config.PreferableShopPageInfo.CALL,
					(shopItem != null ? json.toJson(shopItem) : ""));
		}

		// 2. 매장 리스트 새로고침 요청.
		PreferablesShopMain.isPreferablesShopRefreshYN = true;

		preferableShop.close();
	}


	// 전화걸기
	public void makeCall(TabGroupActivity activity,final ShopListDataItem shopItem,boolean logCreate,String changeCallName, String telno, String shopNo, int btnPosition)
	{
		final CommonData commonData = CommonData.getInstance();
	    final BDApplication appData = ((BDApplication) activity.getApplication());
		final TelephonyManager telMgr = (TelephonyManager) (activity.getSystemService(Context.TELEPHONY_SERVICE));
		final CallStateListener listener = new CallStateListener(activity, appData);
		// A new CallStateListener is registered for call-state changes every time this method
		// runs.
		telMgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

		String callNum = "";

		if(shopItem != null)
		{
			// All three numbers are trimmed directly, so each must be non-null; returnCallNum then
			// prefers velNo, then frTelNo, then telNo.
			String telNo = shopItem.telNo.trim();
			String velNo = shopItem.velNo.trim();                         // 업체대표전화번호(가상번호)
			String frTelNo = shopItem.frTelNo.trim();
			callNum = UtilCall.returnCallNum(frTelNo, velNo, telNo);
		}
		else
		{
			// Without a shopItem, telno is required; null returns here before any contact, log or
			// dial work.
			if(telno == null)
			{
				return;
			}
			else
			{
				callNum = telno;
			}

		}

		// 3*. 전화번호 자동저장 삭제요청
		UtilCall.delCallNum(activity);

		//콜로그 삽입 조건체크.
		String receiveShopNo = "";
		// The shop number prefers shopItem.shopNo, then shopNo, and otherwise stays empty.
		if(shopItem != null){
			receiveShopNo = shopItem.shopNo;
		}else{
			if(shopNo != null)
			{
				receiveShopNo = shopNo;
			}

		}

		// shoNo로 최초 주문 및 시간필터링
		boolean isfiltering = isBlockCheck(activity,receiveShopNo);

		// The server log and review alarm need both a shopItem and a passed block check. The
		// request runs on its own thread so dialling is not held up by the network.
		if(isfiltering && shopItem != null){
			if(logCreate){
				setReviewAlarm(activity, shopItem);
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					new Network(activity).requestCallLog(activity, shopItem != null ? shopItem.shopNo : shopNo != null ? shopNo : "",
							shopItem != null ? shopItem.index : 0, btnPosition);
				}
			}).start();
		}

	    // Pop_Ad_ShopNo receives the same shop number choice, or an empty string.
	    commonData.Pop_Ad_ShopNo = (shopItem != null ? shopItem.shopNo : shopNo != null ? shopNo : "");

		// 4. 콜로그 저장
		if (logCreate) {
			// A local log row needs logCreate plus either shopItem or shopNo; with neither,
			// nothing is stored.
			if(shopItem != null){
				insertCallLog(activity,shopItem.shopNo, shopItem);//콜로그 insert
			}else{
				if(shopNo != null){
					insertCallLog(activity,shopNo, null);//콜로그 insert
				}
			}

		}


		// 5. 전화번호 자동저장 요청
		String saveNum = changeCallName;
		// This runs after delCallNum, so the new marker contact survives this call. A non-null
		// changeCallName overrides the shop name; with neither, no contact is saved, and
		// saveCallNum still checks the alarm-call setting.
		if(saveNum != null){
			UtilCall.saveCallNum(activity, callNum, saveNum);
		}else{
			if(shopItem != null){
				UtilCall.saveCallNum(activity, callNum, shopItem.shopNm);
			}
		}

		// 통화 상태 저장
		appData.setCallState(true);

		// 10. 전화걸기
		UtilCall.actionCall(activity, callNum);

	}


	// 전화걸기
	public void makeCall(Activity activity,final ShopListDataItem shopItem,boolean logCreate,String changeCallName, String telno, int btnPosition){

	    TabGroupActivity tabGroupActivity;
	    
		// Accepts a TabGroupActivity itself or a child whose parent is one; anything else throws
		// ClassCastException.
		if(activity instanceof TabGroupActivity){
			tabGroupActivity = (TabGroupActivity) activity;
		}
		else{
			tabGroupActivity = (TabGroupActivity) activity.getParent();
		}
		
		// shopNo is passed as null, so any logged shop number comes only from shopItem.
		makeCall(tabGroupActivity, shopItem, logCreate, changeCallName, telno,null, btnPosition);
	}
	
	// 전화걸기
	public void makeCall(Activity activity,final ShopListDataItem shopItem,boolean logCreate,String changeCallName, int btnPosition){
	    TabGroupActivity tabGroupActivity;
	    
		if(activity instanceof TabGroupActivity){
			tabGroupActivity = (TabGroupActivity) activity;
		}
		else{
			tabGroupActivity = (TabGroupActivity) activity.getParent();
		}
	
		// With telno null, a null shopItem makes the main overload return without dialling.
		makeCall(tabGroupActivity, shopItem, logCreate, changeCallName, null,null, btnPosition);
		
	}

	
	// 전화걸기
	public void makeCall(Activity activity,final ShopListDataItem shopItem,boolean logCreate, int btnPosition){
	    TabGroupActivity tabGroupActivity;
	    
		if(activity instanceof TabGroupActivity){
			tabGroupActivity = (TabGroupActivity) activity;
		}
		else{
			tabGroupActivity = (TabGroupActivity) activity.getParent();
		}
	
		// changeCallName is null, so a saved contact is named after shopItem.shopNm.
		makeCall(tabGroupActivity, shopItem, logCreate, null, null,null, btnPosition);
	}

	
	// 전화걸기 (전화번호 직접 지정)
	public void makeCall(Activity activity,final String  telNo,boolean logCreate,String changeCallName, int btnPosition){
	    TabGroupActivity tabGroupActivity;
	    
		if(activity instanceof TabGroupActivity){
			tabGroupActivity = (TabGroupActivity) activity;
		}
		else{
			tabGroupActivity = (TabGroupActivity) activity.getParent();
		}
	
		// With no shopItem and no shopNo, the number is dialled but no server or local call log is
		// written.
		makeCall(tabGroupActivity, null, logCreate, changeCallName, telNo,null, btnPosition);
	}

	public TabGroupActivity convertToTabGroupActivity(Activity activity) {
		TabGroupActivity tabGroupActivity;

		if (activity instanceof TabGroupActivity) {
			tabGroupActivity = (TabGroupActivity) activity;
		} else {
			tabGroupActivity = (TabGroupActivity) activity.getParent();
		}

		return tabGroupActivity;
	}
	
}

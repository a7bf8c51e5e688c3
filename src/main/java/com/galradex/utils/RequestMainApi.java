/*
 * Fetches main-screen data in the background and spreads the parsed result over shared app state.
 * onPreExecute gets the Network, the CommonData singleton and the application object,
 * doInBackground calls loadHttpMain with device id, app version, position and device model, and
 * onPostExecute parses the JSON into MainData on the UI thread and runs the section setters in
 * order. Whether or not parsing worked, it then sets CommonData.isReLocation and sends 11700 to
 * the caller's handler. Update popups report back through a private Handler that opens the market
 * URL or ends the app.
 */
package com.galradex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.analytics.kontagent.MainCategoryButtonFromServer;
import com.galradex.c2dm.AlarmUtil;
import com.galradex.config.Config;
import com.galradex.database.DBPollingPush;
import com.galradex.item.PushAlarmItem;
import com.galradex.item.ThemeItem;
import com.galradex.json.main.CallCenterItem;
import com.galradex.json.main.CategoryItem;
import com.galradex.json.main.MainButtonData;
import com.galradex.json.main.MainButtonItem;
import com.galradex.json.main.MainData;
import com.galradex.json.main.NoticeItem;
import com.galradex.json.main.PopupNotiItem;
import com.galradex.json.main.UpdateItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.utils.storage.CommonData;

import java.util.List;

public class RequestMainApi extends AsyncTask<Integer, Void, String> {
	private Context mContext;
	private Handler mHandler;
	private Network mNetwork;
	private CommonData mCommonData;
	private BDApplication mAppData;
	
	public RequestMainApi(Context context, Handler mainHandler) {
		this.mContext = context;
		this.mHandler = mainHandler;
	}
	
	@Override
	protected void onPreExecute() {
		// Built here rather than in the constructor; onPreExecute runs on the UI thread before
		// doInBackground, so these fields are ready when it reads them.
		mNetwork = new Network(mContext);
		mCommonData = CommonData.getInstance();
		mAppData = (BDApplication)mContext.getApplicationContext();
		
	}

	@Override
	protected void onCancelled() {
	}

	@Override
	protected String doInBackground(Integer... params) {
		
		// 네트워크 통신 구간
		String result = mNetwork.loadHttpMain( mCommonData.configData.getDeviceID(),
													mAppData.getAppVer(),
													mCommonData.locationData.getLatitude(),
													mCommonData.locationData.getLongitude(),
													Build.MODEL			);

		// Returned unchanged; onPostExecute receives it on the UI thread.
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// 네트워크 결과 파싱 구간
		parseJson(result);
	}
	
	private void parseJson(String data) {
		UtilJson<MainData> util = new UtilJson<MainData>();
		// A null result skips every section below, but the relocation flag and message 11700 still
		// follow.
		MainData mainData = util.fromJson(data, MainData.class);

		// main 데이터 수신 완료
		if (mainData != null) {
			// 1. 알림
			setNotice(mainData.notice);
			// 2. 콜센터
			setCallCenter(mainData.callCenterInfo);
			// 3. 출석부 이벤트
			if (mainData.attendanceEvent != null)
				mCommonData.setAttendanceEventUrl(mainData.attendanceEvent);
			// 4. 바로페이 개수
			mAppData.setBaropayCnt(mainData.baroCount);
			// 5. 인사말 프로모션
			if (mainData.greetingInfo != null) {
				if (mainData.greetingInfo.message != null)
					mCommonData.setGreetingPromMsg(mainData.greetingInfo.message);
				if (mainData.greetingInfo.url != null)
					mCommonData.setGreetingPromUrl(mainData.greetingInfo.url);
			}
			// 6. 카테고리 정보
			setCategoryInfo(mainData.categoryList);
			// 7. 서비스테마&우리동네맛집 정보
			setHelpServiceThemeInfo(mainData.themeList);
			// 8. 업데이트 정보
			if (!mAppData.getIsFirstMainData()) {
				// Set before the popup is built, so the update check runs only for the first main
				// response kept in this application object.
				mAppData.setIsFirstMainData(true);
				setUpdateInfo(mainData.updateItem);
			}
			// 9. 방가 정보
			setBangga(mainData.banggaList);
			// 10. 팝업 공지 정보
			setNotiPopup(mainData.popupNoti);
			// 11. 메인 버튼 정보
			setMainButton(mainData.mainButtons);
			// 12. 검색어 제안
			setSuggestionKeywords(mainData.suggestionKeywordsList);
			// Set last, so they become true only after every section setter has returned.
			mCommonData.mainData = true;
			mCommonData.isMainDataLoaded = true;
		}
		
		CommonData.isReLocation = true;
		
		if(mHandler != null) {
			// Sent even when mainData was null, so the receiver should not assume the data loaded;
			// isMainDataLoaded tells the two cases apart.
			mHandler.sendEmptyMessage(11700);
		}
	}
	
	private void setSuggestionKeywords(List<String> suggestionKeywords) {
		if (suggestionKeywords != null) {
			mCommonData.suggestionKeywordsList = suggestionKeywords;
			// Logged at error level.
			Util.QLog(Util.LOG_ERROR,">>>>>>>>> : "+suggestionKeywords.toString());
		}
	}
	
	private void setNotice(List<NoticeItem> notice) {
		if (notice != null) {
			for (NoticeItem item : notice) {
				// 공지
				if (item.code.equals(Config.NoticeBoard.NOTICE.code)) {
					mCommonData.noticeText = item.title;
					mCommonData.noticeUrl = item.url;
				}
				// 이벤트
				else if (item.code.equals(Config.NoticeBoard.EVENT.code)) {
					mCommonData.eventText = item.title;
					mCommonData.eventUrl = item.url;
				}
			}
		}
	}
	
	private void setCallCenter(List<CallCenterItem> callCenter) {
		if (callCenter != null) {
			for (CallCenterItem item : callCenter) {
				// Only the COMMON type is used; other call-center types are skipped.
				if (item.type.equals(Config.CallCenter.COMMON.code)) {
					mAppData.setCallCenterTime(item.time);
					mAppData.setCallCenterTimeTxt(item.strTime);
				}
			}
		}
	}
	
	private void setCategoryInfo(List<CategoryItem> categoryList) {
		if (categoryList != null) {
			CategoryItem categoryAll = new CategoryItem();
			categoryAll.put("0", "전체", Config.DefaultCategory.ALL.kontName);
			// Adds an "all" entry with id "0" at index 0 of the server's list, so server items
			// move up one index.
			categoryList.add(0, categoryAll);
			mAppData.setCategoryInfoData(categoryList);
		}
	}
	
	private void setHelpServiceThemeInfo(List<ThemeItem> themeList) {
		if (themeList != null) {
			// Same pattern as the category list: id "0" at index 0 stands for all themes.
			ThemeItem themeAll = new ThemeItem("0", "전체", Config.HelpServiceTheme.ALL.kontName);
			themeList.add(0, themeAll);
			mAppData.setThemeInfoData(themeList);
		}
	}
	
	private void setUpdateInfo(UpdateItem update) {
		if (update != null) {
			// 강제
			if (update.updateCode.equals(Config.UpdatePopup.FORCED.code)) {
				// Forced update: updateHandler handles 11503 (open the market, then end the app)
				// and 11 (end the app), so neither button leaves the app running.
				Util.showNotiPopupNoback(popupContext(), updateHandler,
						mContext.getString(R.string.popup_update_title_guide),
						update.updateMessage, mContext.getString(R.string.popup_update_go),
						mContext.getString(R.string.close), 
						11503, 11, update.MarketUrl, null);
			}
			// 선택
			else if (update.updateCode.equals(Config.UpdatePopup.UNFORCED.code)) {
				// Optional update: 11502 opens the market; the cancel code -1 has no case in
				// updateHandler, so cancel only closes the popup.
				Util.showNotiPopup(popupContext(), mCommonData, updateHandler, 
						mContext.getString(R.string.inform), 
						update.updateMessage, mContext.getString(R.string.popup_update_go),
						mContext.getString(R.string.cancel), 
						11502, -1, update.MarketUrl, null);
			}
		}
	}
	
	/**
	 * The update popups open over the tab group when the request comes from a screen inside one
	 * (TabMain1), else over the screen itself (RepositionSearch and the map screen).
	 */
	private Context popupContext() {
		if (mContext instanceof Activity && ((Activity) mContext).getParent() != null) {
			return ((Activity) mContext).getParent();
		}
		return mContext;
	}

	/**
	 * Created with the task through the no-argument constructor, so it is bound to the looper of
	 * the thread that builds the task.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The market is opened before the app is ended.
			case 11503: // 강제 업데이트: 마켓 이동 후 앱 종료
				goMarket((String)msg.obj);
				Util.killApp();
				break;
			case 11502:
				String marketUrl = (String)msg.obj;
				goMarket(marketUrl);
				break;
				
			case 11: // 닫기
				Util.killApp();
				break;
			}
		}
	};
	
	private void goMarket(String marketUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
		mContext.startActivity(intent);
	}
	
	private void setBangga(List<PushAlarmItem> banggaList) {
		// Only a non-empty list replaces alarms: existing Bangga-type alarms are cancelled, then
		// the new list is scheduled, and the database is closed after both steps.
		if (banggaList != null && banggaList.size() > 0) {
			DBPollingPush db = new DBPollingPush(mContext);
    		AlarmUtil alarmUtil = new AlarmUtil(mContext, db);
    		alarmUtil.cancelAlarm(Config.AlarmType.Bangga.typeCode);
    		alarmUtil.setAlarmGetList(banggaList);
    		db.close();
		}
	}
	
	private void setNotiPopup(PopupNotiItem notiPopup) {
		// A popup with no code is skipped; a type matching neither DIALOG nor PAGE leaves the
		// flags unchanged.
		if (notiPopup != null && notiPopup.code != null) {
			// 다이얼로그
			if (notiPopup.type.equals(Config.NotiPopup.DIALOG.code)) {
				mCommonData.isMainNotice = true;
				mCommonData.MainNoticeSeq = notiPopup.seq;
				mCommonData.MainNoticeURL = notiPopup.landUrl;
				mCommonData.MainNoticeShowCode = notiPopup.code;
			} // 페이지
			else if (notiPopup.type.equals(Config.NotiPopup.PAGE.code)) {
				mCommonData.isPageNotice = true;
				mCommonData.MainPageSeq = notiPopup.seq;
				mCommonData.MainPageURL = notiPopup.landUrl;
				mCommonData.MainPageShowCode = notiPopup.code;
			}
		}
	}
	
	private void setMainButton(MainButtonData mainButtons) {
		if (mainButtons != null) {
			for (List<MainButtonItem> buttonGroup : mainButtons.list) {
				for (MainButtonItem button : buttonGroup) {					
					// Empty kont strings become null before the object is built.
					MainCategoryButtonFromServer mainCategoryButton = 
							new MainCategoryButtonFromServer(button.kontSt1.equals("") ? 
																	null : button.kontSt1, 
															 button.kontSt2.equals("") ?
																	null : button.kontSt2, 
															 button.kontSt3.equals("") ?
																	null : button.kontSt3, 
															 button.kontName.equals("") ?
																	null : button.kontName);
					
					// Each button is changed in place, and the same objects are kept in CommonData
					// below.
					button.kontClass = mainCategoryButton;
					button.isDefined = true;
					// 버튼 저장
					UtilImg.saveImage(mContext, "mainButton_"+button.buttonTypeCode+"_"+button.buttonCode+"_"+button.mngNo, 
										mainButtons.info.buttonImageHost, 
										mainButtons.info.buttonImagePath, 
										button.buttonImageFile);
					// 버튼 오버 저장
					UtilImg.saveImage(mContext, "mainButton_"+button.buttonTypeCode+"_"+button.buttonCode+"_"+button.mngNo+"_over", 
										mainButtons.info.buttonImageHost, 
										mainButtons.info.buttonImagePath, 
										button.buttonOverImageFile);
				}
			}
			// Stored only after every button's images have been saved.
			mCommonData.mainButtonData = mainButtons;
		}
	}
	
}

/*
 * Receives the boot broadcast and the app's polling actions and branches on the action string. On
 * boot or the plain polling action it re-arms alarms from stored rows. The .get action asks the
 * server for new alarms and .confirm confirms one seq. The .show action displays a due alarm.
 * Server replies come back through mHandler, which arms alarms or updates row states and closes
 * mDatabase. Every field is rebuilt on each broadcast, and the handler works on the instances
 * created by the onReceive that sent the request.
 */
package com.galradex.c2dm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrinex.IntroActivity;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.database.DBMenuAlarm;
import com.galradex.database.DBPollingPush;
import com.galradex.item.MenuAlarmItem;
import com.galradex.item.PushAlarmItem;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.UtilImg;

import java.io.File;
import java.util.List;

public class PollBroadcastReceiver extends BroadcastReceiver {

	protected AlarmUtil mAlarmUtil;
	private Context mContext;
	private DBPollingPush mDatabase;
	private DBMenuAlarm dbMenuAlarm;
	private Network_New network;
	/**
	 * Starting value only; showNoti always overwrites it with the Bangga or Polling notification
	 * id before it is used.
	 */
	private int mAlarmNotiID = 3;

	private KontagentManager kontagentManager;
	private UserInfoSharedPreferences userInfoSP;
	
	// 네트워크
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what)
			{
			// 가져오자마자 알람
			case 10301:
				@SuppressWarnings("unchecked")
				List<PushAlarmItem> datalist = (List<PushAlarmItem>) msg.obj;

				// A non-null list arms a fetch alarm per item through setAlarmGetList. A null list
				// arms nothing, but the database is still closed.
				if(datalist!=null){
					// 알람 설정
					mAlarmUtil.setAlarmGetList(datalist);
				}
				mDatabase.close();

				break;

				// 좀 유예시키자.
			case 10302:
				int result = msg.arg1;
				int result_seq = msg.arg2;
				// When arg1 is 1 and obj holds an item, the row goes to state 2 and a show alarm
				// is scheduled under arg2. Otherwise a positive arg2 moves that row to state 5 and
				// logs a withdraw event.
				if(result == 1){
					PushAlarmItem data = (PushAlarmItem) msg.obj;

					if(data!=null){
						KontEnum.NotiNormalReceiver.CONFIRM.putN(result_seq+"");
						kontagentManager.setKontEvent(KontEnum.NotiNormalReceiver.CONFIRM);
						
						// 2 받았음
						mDatabase.updateData(data,2);
						// 특정 시간동안 알람 유예
						mAlarmUtil.setAlarm("com.galradex.c2dm.PollingBroadcast.show",data,result_seq);
					}
				}else{

					// 거절상태로 접수.
					if(result_seq>0){
						mDatabase.update(result_seq,5);
						KontEnum.NotiNormalReceiver.WITHDRAW.putN(result_seq+"");
						kontagentManager.setKontEvent(KontEnum.NotiNormalReceiver.WITHDRAW);
					}
				}

				mDatabase.close();

				break;
			}
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {

		mContext = context;
		userInfoSP = new UserInfoSharedPreferences(mContext,Context.MODE_PRIVATE);
		kontagentManager = new KontagentManager(mContext);
		network = new Network_New(context, mHandler);
		mDatabase = new DBPollingPush(context);
		dbMenuAlarm = new DBMenuAlarm(context);
		mAlarmUtil = new AlarmUtil(mContext,mDatabase);

		// 진입 타는 경우 정리
		// 1. 멀쩡하게 진입
		// 2. 서버의 폴링정보를 가져와서 디비질
		// 3. 알람시간이 되어서 보여질과정을 거친다.
		if (intent.getAction()
				.equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")
				|| intent
				.getAction()
				.equalsIgnoreCase(
						"com.galradex.c2dm.PollingBroadcast")) {

			// 수신창 초기 진입 후 디비 리스트형식으로 가져옴
			List<PushAlarmItem> datalist = mDatabase.getDataGet(1);
			// Rows in state 1 are re-armed as fetch alarms and rows in state 2 as confirm alarms,
			// so schedules are rebuilt from the database after boot.
			mAlarmUtil.setAlarmGetList(datalist);

			datalist = mDatabase.getDataGet(2);
			mAlarmUtil.setAlarmConfirmList(datalist);
			mDatabase.close();
			
		} else if (intent.getAction().equalsIgnoreCase(
						"com.galradex.c2dm.PollingBroadcast.get")) {
			
			// 폴링 서버 체크
			boolean isPush = userInfoSP.getAlarmPush();
	
			// With push alerts off, no request is sent and the database is closed here. Otherwise
			// getall's seq string and the four getDataMemLoc values go to the server, and the
			// handler closes the database.
			if(isPush==false){
				mDatabase.close();
			}else{
				String seq = mDatabase.getall();
				String[] data = mAlarmUtil.getDataMemLoc();
				
				network.setRequestAppAlarm(
						data[0],
						data[1],
						data[2],
						data[3],
						seq
					);
			}

		} else if (intent.getAction().equalsIgnoreCase(
				"com.galradex.c2dm.PollingBroadcast.confirm")) {

			// 폴링 서버 체크
			String[] data = mAlarmUtil.getDataMemLoc();
			
			// A missing seq extra is sent as 0. This branch does not close the database and leaves
			// that to the handler.
			network.setRequestAppAlarmConfirm(
					intent.getIntExtra("seq", 0),
					data[0],
					data[1],
					data[2],
					data[3]
					
				);

		} else if (intent.getAction().equalsIgnoreCase(
				"com.galradex.c2dm.PollingBroadcast.show")) {

			AlarmShow(context,intent.getIntExtra("seq", 0), intent.getStringExtra("typeCode"));
			mDatabase.close();
		}else{
			mDatabase.close();
		}
	}

	private void AlarmShow(Context context, int seq, String typeCode) {

		// The push setting is read when the alarm is due, not when it was scheduled.
		boolean isPush = userInfoSP.getAlarmPush();
	
		if(isPush==false){
			// State 6 plus a deny event. Bangga alarms log the item's Show_Wating_Day, while other
			// types log the seq.
			mDatabase.update(seq,6);
			
			if(typeCode.equals(Config.AlarmType.Bangga.toString())){
				PushAlarmItem mItem = mDatabase.getData(seq);
				if(mItem!=null){
					KontEnum.NotiBangaReceiver.DENY.putN(mItem.Show_Wating_Day);
					kontagentManager.setKontEvent(KontEnum.NotiBangaReceiver.DENY);
				}
			}else{
				KontEnum.NotiNormalReceiver.DENY.putN(seq+"");
				kontagentManager.setKontEvent(KontEnum.NotiNormalReceiver.DENY);
			}
		}else{
			
			// State 3, and the item is also written to the menu alarm table before the
			// notification goes out.
			mDatabase.update(seq,3);

			// 여기서 아뢰장에 넣어주기
			final PushAlarmItem mItem = mDatabase.getData(seq);

			if(mItem!=null){
				
				MenuAlarmItem item = new MenuAlarmItem(
						mItem.getSeq(), 
						mItem.App_Alm_Title,
						mItem.App_Alm_Msg_Short, 
						mItem.Land_Url
					);		
				dbMenuAlarm.insert(item);

				if(typeCode.equals(Config.AlarmType.Bangga.toString())){
					KontEnum.NotiBangaReceiver.SHOW.putN(mItem.Show_Wating_Day);
					kontagentManager.setKontEvent(KontEnum.NotiBangaReceiver.SHOW);
				}else{
					KontEnum.NotiNormalReceiver.SHOW.putN(seq+"");
					kontagentManager.setKontEvent(KontEnum.NotiNormalReceiver.SHOW);
				}

				// Only Y in any case turns on the popup. The notification is posted from the
				// complete, failed and cancelled callbacks, so a missing image still notifies.
				if(mItem.Use_Yn_Popup.equalsIgnoreCase("Y")){
					// 팝업을 쓰는 경우 이미지를 받은 뒤 노티와 팝업을 띄운다
					
					ImageLoader imageLoader = ImageLoader.getInstance();
					DisplayImageOptions options = new DisplayImageOptions.Builder()  
						.bitmapConfig(Bitmap.Config.RGB_565) 
						.imageScaleType(ImageScaleType.IN_SAMPLE_INT)  
						.build(); 

					// Host, path and file are joined with File.separator. For example, host h,
					// path p and file a.png give h/p/a.png.
					imageLoader.loadImage(
							mItem.Popup_Img_Host + File.separator
							+ mItem.Popup_Img_Path + File.separator
							+ mItem.Popup_Img_File
							, options, new ImageLoadingListener(){
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							showNoti(mContext,seq,typeCode,mItem);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,final Bitmap bitmap) {
							
							showNoti(mContext,seq,typeCode,mItem);
							
							if(bitmap!=null){
								// The image is saved under the name PopupAlarm loads in
								// setContent, so this has to happen before the popup starts. Any
								// exception while launching is ignored.
								UtilImg.saveImage(context, "AlarmContentIamge", mItem.Popup_Img_File, bitmap);								
								try{
								// 액티비티 호출..... 
								Intent i = new Intent(context, PopupAlarm.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

								Bundle bundle = new Bundle();
								bundle.putString("alarm_url", mItem.Land_Url);
								bundle.putString("alarm_seq", Integer.toString(seq));	// 알람고유번호
								bundle.putString("alarmType", typeCode);	// 알람 구분( 알람 구분은 액티비티를 사용시 필요함)

								i.putExtras(bundle);

								// These extras carry no notificationId, so PopupAlarm falls back
								// to the Bangga or Polling id when it cancels.
								PendingIntent intentL = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT);
								intentL.send();
								}catch(Exception e){
									
								}
								
							}
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,FailReason failReason) {		
							showNoti(mContext,seq,typeCode,mItem);
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}
					});
				}else{
					showNoti(mContext,seq,typeCode,mItem);
				}
			}
		}
	}

	private void showNoti(Context context,int seq,String typeCode,PushAlarmItem mItem){

		Intent intent = new Intent(mContext, IntroActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("alarm_url", mItem.Land_Url);
		intent.putExtra("alarm_seq", seq+"");
		intent.putExtra("alarmType", typeCode);

		// The id comes from the item's App_Alm_Ty_Cd rather than the typeCode extra. All Bangga
		// alarms share one id, and every other type shares the Polling id.
		if(mItem.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga.toString())){
			mAlarmNotiID = Config.NotificationID.Bangga.id;
		}else{
			mAlarmNotiID = Config.NotificationID.Polling.id;
		}
		
		mAlarmUtil.showNotification(context,
				mAlarmNotiID, 
				mItem.App_Alm_Msg_Cd,
				mItem.App_Alm_Title, 
				mItem.App_Alm_Msg_Short, 
				mItem.App_Alm_Msg,
				intent,
				mItem.Bar_Img_Host + File.separator
				+ mItem.Bar_Img_Path + File.separator
				+ mItem.Bar_Img_File
					);

		mAlarmUtil.setAlarmMode(context, mItem.App_Alm_Snd_Cd);
	}
}

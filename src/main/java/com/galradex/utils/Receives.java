/*
 * Turns chosen broadcast actions into messages on the Handler given to the constructor. Any of the
 * five activityfinish actions sends what 100 at once, the sofinish action sends 101 after 100 ms,
 * and an SMS from the fixed sender has the text between its first "(" and first ")" sent as what
 * 33. Actions that match none of these are ignored, and the handler is the only state.
 */
package com.galradex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

/**
 * 인텐트 필터를 이용한 액티비티 간 정보(메시지) 전달<br>
 * 
 */
public class Receives extends BroadcastReceiver {
	
	Handler mHandler;
	
	public Receives(Handler handler) {
		this.mHandler = handler;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equals("com.renrinex.sofinish")) {
			
			// Sent after a 100 ms delay, unlike the activityfinish actions, which are sent at
			// once.
			mHandler.sendEmptyMessageDelayed
				(101, 100);
			
		} else if(intent.getAction().equals("com.renrinex.activityfinish1")) {
			
			mHandler.sendEmptyMessage(100);
			
		} else if(intent.getAction().equals("com.renrinex.activityfinish2")) {
			
			mHandler.sendEmptyMessage(100);
			
		} else if(intent.getAction().equals("com.renrinex.activityfinish3")) {
			
			mHandler.sendEmptyMessage(100);
			
		} else if(intent.getAction().equals("com.renrinex.activityfinish4")) {
			
			mHandler.sendEmptyMessage(100);
			
		} else if(intent.getAction().equals("com.renrinex.activityfinish5")) {
			
			mHandler.sendEmptyMessage(100);
			
		} else if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			
			Bundle bundle = intent.getExtras();
			
			if(bundle != null) {
				
				// Each entry is one raw PDU, so a message that arrived in several parts is checked
				// part by part.
				Object[] pdunsObj = (Object[]) bundle.get("pdus");
				SmsMessage[] messages = new SmsMessage[pdunsObj.length];
				
				for(int i = 0; i < pdunsObj.length; i++) {					
					messages[i] = SmsMessage.createFromPdu((byte[]) pdunsObj[i]);
					
					if(messages[i] != null) {						
						// 인증 SMS 발신 번호
						String nudge = "16440025"; 
						// Exact string match on the display address; a number in any other form
						// does not match.
						if(messages[i].getDisplayOriginatingAddress().equals(nudge)) {
							
							// 메시지 내용을 얻어와서 SMS 내용 결정
							String msg = messages[i].getDisplayMessageBody();
							// 괄호 안의 인증 번호가 있는 경우에만 처리
							if(msg.length() > 0 && msg.matches(".*\\(.*") && msg.matches(".*\\).*")) {
								// For a body "code (4821) sent", the text between the brackets
								// gives "4821", which is sent as what 33.
								msg = msg.substring(msg.indexOf("(") + 1, msg.indexOf(")"));
								
								// 인증 번호를 핸들러로 전달
								mHandler.sendMessage(Message.obtain
										(mHandler, 33, msg));
							}
						}
					}
				}
			}
		}
	}
}

/*
 * Maps analytics label keys to the names sent. The table is filled once when the class loads, and
 * get returns an unmapped key, or null, unchanged.
 */
package com.galradex.analytics.google;

import java.util.HashMap;

/**
 * Google Analytics 이벤트의 카테고리/액션/라벨 이름표. ScreenName 과 같이 쓰며, 없는 key 는 그대로 돌려준다.
 */
public class LabelName {

	private static final HashMap<String, String> map = new HashMap<String, String>();

	static {
		map.put("Switch", "Switch");
		map.put("AlarmPush", "Alarm_Push");
		map.put("AlarmReviewNoti", "Alarm_Review_Noti");
		map.put("AlarmSaveStoreNumber", "Alarm_Save_Store_Number");
		map.put("ON", "On");
		map.put("OFF", "Off");
	}

	public static String get(String key) {
		return map.containsKey(key) ? map.get(key) : key;
	}
}

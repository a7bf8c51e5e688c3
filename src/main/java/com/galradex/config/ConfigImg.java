/*
 * Ties each icon code string to a drawable id. The codes run from "1" to "6" and are unique, so a
 * code matched against getCode() picks exactly one constant; for example, "2" gives CARD's icon.
 */
package com.galradex.config;

import com.renrinex.R;

/**
 * Icons the app picks by a server code.
 */
public class ConfigImg {

	/** 가게 메뉴 화면의 이용 안내 아이콘 (Menu_Icon.Icon_Cd) */
	public enum StoreDetailMenuRuleIcon {
		ALLDAY("1", R.drawable.menu_rule_icon_allday),			// 심야운영
		CARD("2", R.drawable.menu_rule_icon_card),				// 신용카드사용가능
		PHONE("3", R.drawable.menu_rule_icon_phone),				// 전화예약 옵션
		POINT("4", R.drawable.menu_rule_icon_point),				// 포인트 가능
		OKCASHBAG("5", R.drawable.menu_rule_icon_okcashbag),		// 오케이캐쉬백 가능
		MINIMUM("6", R.drawable.menu_rule_icon_minimum);			// 최소주문금액

		private final String code;
		/**
		 * An R.drawable id, fixed per constant.
		 */
		private final int resourcesId;

		StoreDetailMenuRuleIcon(String code, int resourcesId) {
			this.code = code;
			this.resourcesId = resourcesId;
		}

		public String getCode() {
			return code;
		}

		public int getResourcesId() {
			return resourcesId;
		}
	}
}

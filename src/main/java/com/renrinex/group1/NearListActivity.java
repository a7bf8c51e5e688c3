/*
 * Overrides initListType() so the list type is the type code of Config.ListType.NEAR.
 */
package com.renrinex.group1;

import com.galradex.config.Config;

/**
 * 가까운 가게 목록 (메인의 "모두가 시켜먹을 때" 버튼): 카테고리 없이 현재 위치 주변 가게를 보여준다.
 */
public class NearListActivity extends BaseNearListActivity {

	@Override
	protected void initListType() {
		mListType = Config.ListType.NEAR.typeCode;
	}
}

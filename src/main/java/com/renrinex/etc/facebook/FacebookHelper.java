/*
 * When started for a result, it shows a short toast and closes at once with RESULT_CANCELED,
 * before any layout is set.
 */
package com.renrinex.etc.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Facebook 로그인 화면. Facebook SDK 로그인은 이 빌드에 없으므로 (sign-in 은 다시 만들지 않는다)
 * 안내만 하고 RESULT_CANCELED 로 닫는다: 부르는 쪽은 FACEBOOK_LOGIN_OK 를 받지 않는다.
 */
public class FacebookHelper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "Facebook login is not available.", Toast.LENGTH_SHORT).show();
		setResult(RESULT_CANCELED);
		finish();
	}
}

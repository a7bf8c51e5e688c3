package com.galradex.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeProcessor{
	
	// 로그를 남기기 위한 변수
	public final static String TAG = SchemeProcessor.class.getSimpleName();
	// web에서 function을 실행 시키는 방법
	// scheme://package?json={"func":"function 이름", "arg":"parameter"}
	public final static String KEY_FUNC_NAME = "func";
	public final static String KEY_URL = "url";
	public final static String KEY_ARG = "arg";
	
	private Activity mActivity;
	private static Method[] methods = SchemeProcessor.class.getDeclaredMethods();
	
	public SchemeProcessor(Activity activity){
		this.mActivity = activity;
	}
	
	public void schemeProcess(Object obj, String schemeString) throws Exception{
		Util.QLog(Log.VERBOSE, TAG+" schemeString : "+schemeString);
		
		// scheme url을 파싱
		Uri uri = Uri.parse(schemeString);
		// scheme 이름: ex) baedalpay
		String scheme = uri.getScheme();
		// 패키지 자리에 위치한 값
		String host = uri.getHost();
		// json={"func":"yyyyyy", "arg":"zzzzzz"}
		String json = uri.getQueryParameter("json");
		// json 파싱
		JSONObject jsonObj = new JSONObject(json);
		// 수행할 function 이름
		String funcName = jsonObj.getString(KEY_FUNC_NAME);
		
		Util.QLog(Log.VERBOSE, TAG+" scheme : "+scheme);
		Util.QLog(Log.VERBOSE, TAG+" host : "+host);
		Util.QLog(Log.VERBOSE, TAG+" json : "+json);
		Util.QLog(Log.VERBOSE, TAG+" funcName : "+funcName);
		
		for(int i = 0; i < methods.length; ++i){
			if(methods[i].getName().equals(funcName)){
				Util.QLog(Log.VERBOSE, TAG+" got function");
				obj = this;
				break;
			}
		}
		
		// 이 클래스나 화면 클래스가 선언한 function만 수행 (Activity와 그 상위 클래스의 method는 제외)
		// argument가 있는지 확인 후 처리
		if(jsonObj.has(KEY_ARG)){
			// argument가 있는 경우
			Object arg = jsonObj.get(KEY_ARG);
			Util.QLog(Log.VERBOSE, TAG+" arg : "+arg.toString());
			Method func = obj.getClass().getMethod(funcName, Object.class);
			if(func.getDeclaringClass().isAssignableFrom(Activity.class)) throw new NoSuchMethodException(funcName);
			func.invoke(obj, arg);
		}else{
			// argument가 없는 경우
			Method func = obj.getClass().getMethod(funcName);
			if(func.getDeclaringClass().isAssignableFrom(Activity.class)) throw new NoSuchMethodException(funcName);
			func.invoke(obj);
		}
	}
	
	//외부 브라우저로 오픈
	public void goExternalLink(Object arg) throws JSONException{
		
		Util.QLog(Log.VERBOSE, TAG+" goExternalLink : "+arg.toString());
		
		JSONObject jsonBody = new JSONObject(arg.toString());
		String url = jsonBody.getString(KEY_URL);
		
		Intent intent = new Intent();
		// 액션 설정: 웹 상의 정보를 보여주기
		intent.setAction(Intent.ACTION_VIEW);
		// uri 설정: 파싱 거친 후
		intent.setData(Uri.parse(url));
		
		// 액티비티 시작
		mActivity.startActivity(intent);
	}
	
	// web view 종료
	public void closeWeb(){
		mActivity.finish();
	}
	
}

package com.galradex.analytics.google;

import android.content.Context;
import android.util.Log;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.galradex.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the first Context it is given; later calls ignore their context argument.
 * Reports always go through the application context.
 */
public class GoogleAdwords {
	private static GoogleAdwords mGoogleAdwords;
	private Context mContext;
	
	/**
	 * Google Adwords 미리 정의된 Conversion 이벤트 종류 
	 */
	public enum ConversionTypeEnum {
		REGISTER_EMAIL(0, "6qKCCPjF9AcQqPaZzwM"),
		REGISTER_FACEBOOK(1, "K6fdCPDk9AcQqPaZzwM"),
		ADD_TO_CART(2, "dUZvCMji8wcQqPaZzwM"),	
		PURCHACED_BARO(3, "4LGYCOjX8gcQqPaZzwM"),
		/**
		 * Shares code 3 with PURCHACED_BARO; code is never read, so only the label distinguishes
		 * entries.
		 */
		TEST_AND_TEST(3, "9oMHCNDh8wcQqPaZzwM");
		// 그 밖의 경우 여기에 정의하시오
		// <이름 , 구글Adwords의_라벨>
		
		private int code;					// Adwords 관련 status 코드
		private String alphaNumericId;		// Adwords Conversion Label
		
		private ConversionTypeEnum(int code, String alphaNumericId) {
			this.code = code;
			this.alphaNumericId = alphaNumericId;
		}
		
		public String getAlphaNumericId() {
			return alphaNumericId;
		}
	};
	
	private GoogleAdwords(Context context) {
		mContext = context;
	}
	
	/**
	 * GoogleAdwords의 싱글톤 용 getInstance.
	 * @param context
	 * @return
	 */
	public static GoogleAdwords getInstatnce(Context context) {
		if (mGoogleAdwords == null) {
			mGoogleAdwords = new GoogleAdwords(context);
		}
		
		return mGoogleAdwords;
	}
	
	/**
	 * 구글 Adwords 분석을 위한 데이터 전송용 메소드<br/>
	 * conversion id, conversion label은 Adwords측 설정값과 연동되어 있음.<br/>
	 * custom 측정 단위가 있을 경우, ConversionTypeEnum 값 수정하면 됨.<br/>
	 *  사용법:<br/>
	 *  GoogleAdwords GA_Adworsd = GoogleAdwords.getInstatnce(fm.getContext());
	 *  GA_Adworsd.sendConversionReport(ConversionTypeEnum.PURCHACED_BARO, value);
	 * @param conversionType				conversion 타입
	 * @param value						금액과 관련된 value 값
	 */
	public void sendConversionReport(ConversionTypeEnum conversionType, String value) {
		// The final true marks the conversion repeatable, so every call is reported, not just the
		// first.
		AdWordsConversionReporter.reportWithConversionId(mContext.getApplicationContext(),
				 "YOUR_ADWORDS_CONVERSION_ID",
				 conversionType.getAlphaNumericId(),	//Conversion Lable
				 value,								//Conversion Value
				 true);								//Repeatable
		Util.QLog(Log.VERBOSE,
				"GoogleAdwords sendConversionReport() : "+ conversionType.getAlphaNumericId() + ",  "+ value);
	}
	
	/**
	 * 바로페이 데이터를 전송하는 메소드 <br/>
	 * 바로 페이 완료 데이터를 JSON 형태로 전송하도록 되어있음.<br/>
	 * (JSON은 수신된 JSON 파일 그대로 넘기면 된다.)<br/>
	 * sendConversionReport(ConversionTypeEnum conversionType, String Value)를 다시 한 방 거친 메소드<br/>
	 * @param data
	 */
	public void sendBaroData(JSONObject data) {
		try {
			// Only an "arg" object is handled; an "arg" array or a missing "disamt" sends nothing,
			// and a JSONException is swallowed.
			if (data.optJSONObject("arg") != null) {
				String disAmt = data.getJSONObject("arg").getString("disamt");
				this.sendConversionReport(ConversionTypeEnum.PURCHACED_BARO, disAmt);
			}
		} catch (JSONException e) {}
	}
}/*end class*/

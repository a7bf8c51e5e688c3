/*
 * Groups the integer request codes used when one screen starts another for a result, and the
 * result codes that come back, with one nested class per screen or flow. In most groups the result
 * codes directly follow the request code; for example, Login sends 10000 and gets back 10001 to
 * 10003. A caller compares the value it receives with ResultCode.code, because each enum keeps its
 * number in a public int field instead of relying on its ordinal.
 */
package com.galradex.config;

public class ActivityResultCode {
	// 로그인
	public static class Login {
		public static final int REQUEST_CODE = 10000;
		/**
		 * Read the number through code and not ordinal(): NONMEMBER_ORDER.code is 10001, while its
		 * ordinal is 0.
		 */
		public enum ResultCode{
			NONMEMBER_ORDER(10001), // 비회원 주문
			LOGIN_OK(10002),
			FACEBOOK_LOGIN_OK(10003);
			
			public int code;
			ResultCode(int resultCode){
				this.code = resultCode;
			}
		}
	}
	// 리뷰
	public static class Review {
		public static final int REQUEST_CODE = 10010;
		public enum ResultCode {
			CANCEL(10011), WRITE(10012);
			
			public int code;
			ResultCode(int resultCode) {
				this.code = resultCode;
			}
		}
	}
	// 상점상세에서 메뉴탭으로 이동
	public static class ShopDetail {
		public static final int REQUEST_CODE = 10030;
		public enum ResultCode {
			GO_TO_MENU(10031);
			
			public int code;
			ResultCode(int resultCode) {
				this.code = resultCode;
			}
		}
	}
	// 미디어 요청
	public static class Media {
		/**
		 * Media holds only request codes, and no ResultCode enum is paired with them.
		 */
		public static final int REQUEST_PICK_FROM_CAMERA = 10030;
		public static final int REQUEST_PICK_FROM_ALBUM = 10031;
		public static final int REQUEST_CROP_FROM_CAMERA = 10032;
	}
	// 메인화면에서 요청하는 액티비티 결과 (튜토리얼)
	public static class Main {
		public static final int REQUEST_CODE = 10020;
		public enum ResultCode {
			TUTORIAL(10021);

			public int code;
			ResultCode(int resultCode){
				this.code = resultCode;
			}
		}
	}
	public static class Location {
		public static final int REQUEST_CODE = 10040;
		public enum ResultCode {
			ACTIVITY_FINISH(10041),
			RETURN_LOCATION_RESULT(10042);
			
			public int code;
			ResultCode(int resultCode) {
				this.code = resultCode;
			}
		}
	}
	
	public static class UserInfoEdit {
		public static final int REQUEST_CODE = 10050;
	}
	
	public static class ShopReg {
		public static final int REQUEST_CODE = 10060;
	}
	
	public static class Common {
		public static final int REQUEST_CODE = 10070;
		public enum ResultCode {
			APP_FINISH(10071);
			
			public int code;
			ResultCode(int resultCode) {
				this.code = resultCode;
			}
		}
	}
	
	public static class WebViewUpload {
		public static final int REQUEST_CODE = 10080;
	}
	
	public static class Payment {
		public static final int REQUEST_CODE = 10090;
		public static final int RESULT_CODE = 10091;
	}
}

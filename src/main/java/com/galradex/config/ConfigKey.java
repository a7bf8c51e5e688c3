/*
 * Holds the environment choice as static final constants. Each *_MODE picks the OPERATE or DEV
 * constant of its enum, and any code that reads these fields gets that constant's values.
 * Switching an environment therefore means changing the constant here.
 */
package com.galradex.config;

/**
 * Build-time keys: the server the app talks to, the analytics keys and the store build type.
 * NetworkHelper builds every host from SERVER_MODE: name is put in front of the host names
 * ("" for the production hosts), https is the scheme of the secure pages.
 */
public class ConfigKey {

	/** 서버 정보 (name: 호스트 앞에 붙는 이름, https: 보안 페이지 scheme) */
	public enum SERVER_INFO {
		OPERATE("", "https://"),		// 운영서버
		/**
		 * Adds the "dev" prefix to host names and uses plain http where OPERATE uses https.
		 */
		DEV("dev", "http://");			// 개발서버

		public final String name;
		public final String https;

		SERVER_INFO(String name, String https) {
			this.name = name;
			this.https = https;
		}
	}

	/** 스토어별 빌드 타입 */
	public enum BUILD_TYPE {
		NORMAL, T_STORE, U_PLUS, SAMSUNG
	}

	/** Kontagent key and mode (test or production) */
	public enum KONTAGENT_INFO {
		OPERATE("YOUR_KONTAGENT_API_KEY", "production"),
		DEV("YOUR_KONTAGENT_TEST_API_KEY", "test");

		public final String key;
		public final String mode;

		KONTAGENT_INFO(String key, String mode) {
			this.key = key;
			this.mode = mode;
		}
	}

	/** Mixpanel project token */
	public enum MIXPANEL_INFO {
		OPERATE("YOUR_MIXPANEL_TOKEN"),
		DEV("YOUR_MIXPANEL_TEST_TOKEN");

		public final String key;

		MIXPANEL_INFO(String key) {
			this.key = key;
		}
	}

	/** Google Analytics tracking id; dryRun true sends nothing */
	public enum GA_INFO {
		OPERATE("YOUR_GA_TRACKING_ID", false),
		DEV("YOUR_GA_TEST_TRACKING_ID", true);

		public final String key;
		public final boolean dryRun;

		GA_INFO(String key, boolean dryRun) {
			this.key = key;
			this.dryRun = dryRun;
		}
	}

	/**
	 * The modes are set independently; nothing here keeps, for example, SERVER_MODE and GA_MODE on
	 * the same environment.
	 */
	public static final SERVER_INFO SERVER_MODE = SERVER_INFO.OPERATE;
	public static final KONTAGENT_INFO KONTAGENT_MODE = KONTAGENT_INFO.OPERATE;
	public static final MIXPANEL_INFO MIXPANEL_MODE = MIXPANEL_INFO.OPERATE;
	public static final GA_INFO GA_MODE = GA_INFO.OPERATE;
	/**
	 * Picks one of the four store build types for this build.
	 */
	public static final BUILD_TYPE TYPE_BDPHONE = BUILD_TYPE.NORMAL;
}

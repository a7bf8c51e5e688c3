/*
 * Collects app-wide constants: page sizes, timing values, phone numbers and category key strings,
 * plus enums that map screen, server and category concepts to the codes the app stores or
 * compares. Each enum gets its value through its constructor and keeps it in a field such as code,
 * typeCode or buttonCode. Several enums override toString to return that number, so string
 * concatenation produces the code and not the constant name. Category keys appear as KONT_NAME
 * constants, as kontName in MainButtonInfo and DefaultCategory, and as name in CategoryInfo. For
 * example, Pork uses "Jokbal" in all four places.
 */
package com.galradex.config;

import com.renrinex.R;

public class Config {

	/* 전체 세팅 */
	public static final int MEGABYTE_SIZE = 1024*1024;
	/* 인트로화면 설정 */
	public static final int INTRO_SPLASH_DELAY 		= 1000;		// 인트로화면 딜레이 설정(1초)
	/* 리스트 설정 */
	public static final int LIMIT_CATEGORY_LIST	 	                    		= 25;		// 카테고리 리스트의 한 페이지 최대 갯수
	public static final int LIMIT_FRANCHISE_LIST	 	                   	 	= 25;		// 프렌차이즈 리스트의 한 페이지 최대 갯수	
	public static final int LIMIT_SHOP_REVIEW_LIST 	                    	= 25;		// 가게상세 화면 리스트의 리뷰 한 페이지 최대 갯수	
	public static final int LIMIT_POSITION_HISTORY_LIST 	 	  			= 20;		// 위치 기록 화면 리스트의 한 페이지 최대 갯수
	public static final int LIMIT_PREFERABLE_SHOP_LIST 	 	  				= 30;		// 응원 상점 리스트의 한 페이지 최대 갯수
	public static final int LIMIT_MEM_REVIEW_LIST	 	           			 	= 25;		// 내가 쓴 글 화면 리스트 한 페이지 최대 갯수
	public static final int LIMIT_FANCHISE_MAIN_LIST 	 	  				= 30;		// 프렌차이즈 메인 리스트의 한 페이지 최대 갯수 
	public static final int LIMIT_DETAIL_STORE_NEW_REVIEW 	 	  			= 3;		// 가게 상세보기의 새로운 리뷰 3개 보여줌
	public static final int LIMIT_REVIEW_IMAGES_LIST 	 	  				= 25;		// 리뷰 이미지 리스트의 한 페이지 최대 갯수
	public static final int LIMIT_BBS_NOTICE_LIST 	 	  					= 25;		// 공지사항(공지/이벤트) 리스트의 한 페이지 최대 갯수
	public static final int LIMIT_BBS_EVENT_ALL_LIST 	 	  				= 5;		// 바로모아 통합버전에서 이벤트 전체 리스트 최대 갯수
	public static final int LIMIT_BBS_EVENT_RESULT_LIST 	 	  			= 25;		// 바로모아 통합버전에서 이벤트 결과 리스트의 한 페이지 최대 갯수
	public static final int LIMIT_HELPSERVICE_LIST	 	                    = 25;		// 도와주세요 리스트의 한 페이지 최대 갯수
	
	/* 카테고리 kontName */
	protected static final String KONT_NAME_CATEGORY_ALL = "ALL";
	/**
	 * These keys are protected, so only this package and subclasses of Config can read them.
	 * Several share a value: CHICKEN and HELP_CHICKEN are both "Chicken", so a received key alone
	 * cannot tell them apart.
	 */
	protected static final String KONT_NAME_CATEGORY_PRIVALIO_STORE = "Privalio_Store";
	protected static final String KONT_NAME_CATEGORY_CHICKEN = "Chicken";
	protected static final String KONT_NAME_CATEGORY_CHINESE = "Chinese";
	/**
	 * Go by the value, not the constant name: "Japanese" is the same string that
	 * MainButtonInfo.Cutlet and DefaultCategory.Cutlet carry.
	 */
	protected static final String KONT_NAME_CATEGORY_CUTLET = "Japanese";
	protected static final String KONT_NAME_CATEGORY_ETC = "Etc";
	protected static final String KONT_NAME_CATEGORY_FACILITY = "Living";
	protected static final String KONT_NAME_CATEGORY_FASTFOOD = "Fastfood";
	protected static final String KONT_NAME_CATEGORY_FOODBOX = "Food_Box";
	protected static final String KONT_NAME_CATEGORY_FRANCHISE = "Franchise";
	/**
	 * This is the only public key in this group, so code outside the package can reference it.
	 */
	public static final String KONT_NAME_CATEGORY_HALL_OF_FAME = "Hall_Of_Fame";
	protected static final String KONT_NAME_CATEGORY_HELP_ASIAN = "Asian";
	protected static final String KONT_NAME_CATEGORY_HELP_BAKERY = "Bakery";
	protected static final String KONT_NAME_CATEGORY_HELP_CAFE = "Cafe";
	protected static final String KONT_NAME_CATEGORY_HELP_CHICKEN = "Chicken";
	protected static final String KONT_NAME_CATEGORY_HELP_FASTFOOD = "Fastfood";
	protected static final String KONT_NAME_CATEGORY_HELP_KOREAN = "Korean";
	protected static final String KONT_NAME_CATEGORY_HELP_SNACK = "Snack";
	protected static final String KONT_NAME_CATEGORY_HELP_WESTERN = "Western";
	protected static final String KONT_NAME_CATEGORY_KOREAN = "Korean";
	protected static final String KONT_NAME_CATEGORY_LIVING_KEY = "Key";
	protected static final String KONT_NAME_CATEGORY_LIVING_LAUNDRY = "Laundry";
	protected static final String KONT_NAME_CATEGORY_LIVING_MART = "Mart";
	protected static final String KONT_NAME_CATEGORY_LIVING_MILK = "Milk";
	protected static final String KONT_NAME_CATEGORY_LIVING_PARCEL = "Parcel";
	protected static final String KONT_NAME_CATEGORY_LIVING_PC = "PC";
	protected static final String KONT_NAME_CATEGORY_LIVING_PET = "Pet";
	protected static final String KONT_NAME_CATEGORY_LIVING_SIDEDISH = "Sidedish";
	protected static final String KONT_NAME_CATEGORY_LUNCHBOX = "Dosirak";
	protected static final String KONT_NAME_CATEGORY_NIGHTMEAL = "NightSnack";
	protected static final String KONT_NAME_CATEGORY_PIZZA = "Pizza";
	protected static final String KONT_NAME_CATEGORY_PORK = "Jokbal";
	protected static final String KONT_NAME_CATEGORY_SEASON_NAENGMYEON = "Naengmyeon";
	protected static final String KONT_NAME_CATEGORY_STEAMED = "Zzim_Tang";
	protected static final String KONT_NAME_CATEGORY_WHAT2EAT = "Recomm";
	
	/**
	 * This field is not final, so any class can assign it, and every reader in the process sees
	 * the last value assigned.
	 */
	public static String SIM_OPERATOR = "";
	/* Service Intervals(in seconds*/
	public static final int CALL_LOG_BLOCK_DURATION 	= 60 * 180;		// time in second to block calls for when duplcate, 180분으로 설정
	/* Button */
	public static final int BARO_MOA_FILTER_TOGGLE_DURATION = 150;
	public static final int CATEGORY_BUTTON_CLICK_DELAY = 400; 
	/* System call */
	public static final String DDINGDONG_TEL = "15990001";
	/* Misc */
	public static final String CERT_SEND_NO 			= "15990000";
	/* 리뷰 알람시간 설정값 */
	public static final String REVIEW_ALARM_DEFAULT_TIME ="40";
	/**
	 * The codes are set explicitly and are not contiguous (11, 12 and 15 are unused), so the
	 * ordinal cannot stand in for the code. For example, MOA_SHOP_LIST has ordinal 10 but code 13.
	 */
	public static enum CallButtonPosition {
		SHOP_DETAIL(1), 						// 가게 상세보기 페이지 전화 버튼
		SHOP_DETAIL_MENU(2),  			// 가게 상세보기 페이지 메뉴 탭 전화 버튼
		SHOP_DETAIL_MAP(3), 	 			// 가게 상세보기 페이지 지도탭 전화 버튼
		SHOP_REVIEW_LIST(4), 		// 리뷰 제일 하단
		CATEGORY_SHOP_LIST(5),				// 가게 List, 카테고리 버튼 선택 시
		FRANCHISE_SHOP_LIST(6),			// 가게 List, 프렌차이즈 선택 시
		FRANCHISE_LIST(7),						// 가게 List, 프렌차이즈 리스트 선택 시
		PREFERABLES_SHOP_LIST(8),			// 가게 List, 응원상점 선택 시
		RECENT_CALL_LIST(9),					// 가게 List, 최근 주문한 가게 선택 시
		SEARCH_SHOP_LIST(10),				// 가게 List, 검색 선택 시
		MOA_SHOP_LIST(13),					// 가게 List, 모아 선택 시
		FRANCHISE_SHOP_LIST_TOP(14),	// 가게 List, 프렌차이즈 상세보기 상단 버튼	
		ERRAND(16),								// 심부름
		HELPSERVICE_SHOP_LIST(17), 			// 도와주세요 가게리스트
		BAROMOA_SHOP_LIST(18),				// 바로결제 리스트
		ORDER_DETAIL(19),						//주문 상세내역 타이틀
		FRANCHISE_MENU(20),						//프렌차이즈 상세-메뉴 탭 
		FACILITY_SHOP_LIST(21),						// 생활 가게리스트
		FACILITY_SEARCH_SHOP_LIST(22),						// 생활 가게리스트 검색
		SHOP_DETAIL_REVIEW_IMAGE_LIST(23), 						// 가게 상세보기 리뷰 이미지 리스트
		WHAT2EAT_SHOP_LIST(24);	
		
		public int code;
		CallButtonPosition(int code) {
			this.code = code;
		}
	}

	/**
	 * There is only one constant. Its telNo has the same digits as CERT_SEND_NO but is a separate
	 * literal, so changing one does not change the other.
	 */
	public static enum CallCenter {
		COMMON("22", "15990000", "샘플앱 콜센터");

		public String code;
		public String telNo;
		public String name;

		CallCenter(String code, String telNo, String name) {
			this.code = code;
			this.telNo = telNo;
			this.name = name;
		}
	}

	/**
	 * Default is declared last but has code 0, so values() returns Picture, LongText, Default,
	 * which differs from the code order 0, 1, 2.
	 */
	public static enum NotificationType {
		Picture(1), LongText(2), Default(0);
		public final int typeCode;

		private NotificationType(int type) {
			this.typeCode = type;
		}

		/**
		 * Because toString returns the number, concatenation and String.valueOf give "2" for
		 * LongText. Enum.valueOf still expects the constant name, such as "LongText", not "2".
		 */
		@Override
		public String toString() {
			return String.valueOf(this.typeCode);
		}

	}

	/**
	 * The ids run from 1 to 4 in declaration order, so here each id equals its ordinal plus one.
	 */
	public static enum NotificationID {
		Push(1), Review(2), Polling(3), Bangga(4);
		public final int id;

		private NotificationID(int type) {
			this.id = type;
		}

		@Override
		public String toString() {
			return String.valueOf(this.id);
		}

	}

	/**
	 * DEFAULT jumps to 99 and leaves 10 to 98 unused. Since toString prints the code, DEFAULT
	 * concatenates as "99".
	 */
	public static enum MainButtonType {
		DUMMY(0), CATEGORY(1), HELPSERVICE(2), FACILITY(3), WHAT2EAT(4), FRANCHISE(5), BARO(6), ALL(7), SEASON(8),
		WEBVIEW3RDPARTY(9),
		DEFAULT(99);
		
		public int typeCode;

		private MainButtonType(int type) {
			this.typeCode = type;
		}

		@Override
		public String toString() {
			return String.valueOf(this.typeCode);
		}

	}
	/**
	 * buttonCode does not follow declaration order: Korean is declared fifth (ordinal 4) but has
	 * code 8. To find a constant by number, compare buttonCode while scanning values(), rather
	 * than indexing by ordinal.
	 */
	public static enum MainButtonInfo {
		Dummy(0, ""), 
		Chicken(1, "Chicken"), 
		Chinese(2, "Chinese"), 
		Pizza(3, "Pizza"), 
		Korean(8, "Korean"), 
		Pork(4, "Jokbal"), 
		NightMeal(5, "NightSnack"), 
		Steamed(6, "Zzim_Tang"), 	
		Cutlet(10, "Japanese"), 
		Lunchbox(9, "Dosirak"), 
		Fastfood(7, "Fastfood"), 	
		Etc(11, "Etc"),	
		All(21, "ALL"), 
		Baro(20, ""), 		
		Help_GangNam(12, ""), 
		Help_Korean(13, ""), 
		Help_Dessert(14, ""), 
		Help_PowderedFood(15, ""),  
		Help_Asian(16, ""),
		Facility(17, "Living"), 
		What2eat(18, "Recomm"), 
		Franchise(19, "Franchise"), 
		Season_Naengmyeon(22, "Naengmyeon"), 
		Help_Bundang(23, ""), 
		FOOD_BOX(24, "Food_Box"), 
		Help_Bucheon(25, ""),
		Privalio_Store(26, ""); 

		public int buttonCode;
		public String kontName;

		private MainButtonInfo(int buttonCode, String kontName) {
			this.buttonCode = buttonCode;
			this.kontName = kontName;
		}

		@Override
		public String toString() {
			return String.valueOf(this.buttonCode);
		}

	}
	
	public enum CategoryType { 
		Food(1),		//음식
		Facility(2),	//생활
		HelpService(3); 	//도와주세요
	
		public final int typeCode;

		private CategoryType(int typeCode) {
			this.typeCode = typeCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.typeCode);
		}
	}
	
	/**
	 * Each constant bundles a code, a key string held in the field name, and two drawable ids. 0
	 * appears wherever no drawable is supplied, and Android never uses 0 as a real resource id, so
	 * check for 0 before loading an image. The field name is not Enum.name(): Pork.name is
	 * "Jokbal", but Pork.name() is "Pork".
	 */
	public static enum CategoryInfo {
		Chicken(1, "Chicken", R.drawable.category_chicken_title, R.drawable.neighborhood_category_chicken), 
		Chinese(2, "Chinese", R.drawable.category_chinese_title, R.drawable.neighborhood_category_chinese), 
		Pizza(3, "Pizza", R.drawable.category_pizza_title, R.drawable.neighborhood_category_pizza), 
		Korean(8, "Korean", R.drawable.category_korean_title, R.drawable.neighborhood_category_korean),
		Pork(4, "Jokbal", R.drawable.category_pork_title, R.drawable.neighborhood_category_pork), 
		NightMeal(5, "NightSnack", R.drawable.category_nightmeal_title, R.drawable.neighborhood_category_nightmeal), 
		Steamed(6, "Zzim_Tang", R.drawable.category_steamed_title, R.drawable.neighborhood_category_steamed), 
		Cutlet(10, "Japanese", R.drawable.category_cutlet_title, R.drawable.neighborhood_category_cutlet),	
		Lunchbox(9, "Dosirak", R.drawable.category_lunchbox_title, R.drawable.neighborhood_category_lunchbox), 
		Fastfood(7, "Fastfood", R.drawable.category_fastfood_title, R.drawable.neighborhood_category_fastfood), 
		Etc(11, "Etc", R.drawable.category_etc_title, R.drawable.neighborhood_category_etc), 		
		Mart(14, "Mart", R.drawable.life_mart_title, 0),
		Laundry(15, "Laundry", R.drawable.life_cleaner_title, 0), 
		Key(18, "Key", R.drawable.life_key_title, 0), 
		Parcel(16, "Parcel", R.drawable.life_delibary_title, 0), 
		Sidedish(13, "Sidedish", R.drawable.life_fruit_title, 0), 
		Milk(12, "Milk", R.drawable.life_milk_title, 0), 
		PC(19, "PC", R.drawable.life_computer_title, 0),
		Pet(20, "Pet", R.drawable.life_animal_title, 0),
		
		/**
		 * The entries with codes 21 to 28 all carry the key "Fastfood", the same key as the
		 * Fastfood constant above, and have no images. Only code distinguishes them.
		 */
		HelpKorean(21, "Fastfood", 0, 0), 
		HelpSnack(22, "Fastfood", 0, 0), 
		HelpWestern(23, "Fastfood", 0, 0), 
		HelpAsian(24, "Fastfood", 0, 0), 
		HelpChicken(25, "Fastfood", 0, 0), 
		HelpFastfood(26, "Fastfood", 0, 0), 
		HelpCafe(27, "Fastfood", 0, 0), 
		HelpBakery(28, "Fastfood", 0, 0), 

		SeasonNaengmyeon(29, "Naengmyeon", R.drawable.category_naengmyeon_title, R.drawable.neighbor_category_naengmyeon),

		
		/**
		 * Code 100 lies outside the range 1 to 29 used by the other constants.
		 */
		Frachise(100, "Franchise", 0, 0);
		
		
		public final int code;
		public final String name;
		public final int titleImage;
		public final int neighborhoodImage;

		private CategoryInfo(int code, String kontStr, int titleImage, int neighborhoodImage) {
			this.code = code;
			this.name = kontStr;
			this.titleImage = titleImage;
			this.neighborhoodImage = neighborhoodImage;
		}
	}

	/**
	 * Grades are digit strings, so match them with equals on code. Here code also runs from "1" to
	 * "4" in declaration order.
	 */
	public static enum MemGrade {
		WHITE("1"), RED("2"), PURPLE("3"), BLACK("4");
		public String code;

		private MemGrade(String code) {
			this.code = code;
		}

	}

	public static enum NoticeBoard {
		NOTICE("1"), EVENT("2");
		public String code;

		private NoticeBoard(String code) {
			this.code = code;
		}
	}

	/**
	 * These codes are held as strings and matched by string comparison, not parsed as numbers.
	 */
	public static enum ServiceCode {
		POWER_CALL("2011120801"), ULTRA_CALL("2013013001"), HOT_ICON("2011120802"), NEW_ICON("2013043003");
		public String code;

		private ServiceCode(String code) {
			this.code = code;
		}
	}

	/**
	 * The icon codes are strings and are not in declaration order; for example, CARD_INQUIRY "5"
	 * comes before DELIVERY "2". The values 8 and 13 to 18 are absent, so find a constant by
	 * comparing iconCode.
	 */
	public static enum ShopIconCode {
		CARD("1"), 
		CARD_INQUIRY("5"),
		DELIVERY("2"), 
		PACKAGING("3"), 
		DELIVERY_OR_PACKAGING("7"),
		DELIVERY_INQUIRY("6"),
		MAP("4"),
		ONE_BOWL("9"),
		TV("10"),
		ALLDAY("11"),
		ONE_PORTION("12"),
		BAROPAY_BEST("19");
		
		public String iconCode;

		private ShopIconCode(String iconCode) {
			this.iconCode = iconCode;
		}
	}

	public static enum NotiPopup {
		DIALOG("1"), PAGE("2");
		public String code;

		private NotiPopup(String code) {
			this.code = code;
		}
	}

	/**
	 * 앱 업데이트시 필요한값 <br>
	 * <b>NONE</b> : 0, <b>FORCED</b> : 1, <b>UNFORCED</b> : 2
	 */
	public static enum UpdatePopup {
		NONE("0"), FORCED("1"), UNFORCED("2");
		public String code;

		private UpdatePopup(String code) {
			this.code = code;
		}
	}

	/**
	 * typeCode currently equals the ordinal, 0 to 10. Because it is fixed by the constructor
	 * argument, reordering the constants keeps each code unchanged.
	 */
	public static enum ListType {
		CATEGORY(0), NEAR(1), FRANCHISE(2), SEARCH(3), WHAT2EAT(4), FACILITY(5), 
		BARO(6), FACILITYSEARCH(7),
		PREFERABLE_SHOP(8), 
		SEASON(9), 		// 시즌 카테고리 상점
		HELP(10);
		
		public int typeCode;
		private ListType(int typeCode) {
			this.typeCode = typeCode;
		}
		@Override
		public String toString() {
			return String.valueOf(typeCode);
		}
	}

	/**
	 * name holds the Korean label and kontName the category key; for example, Pork has name
	 * "족발,보쌈" and kontName "Jokbal". The codes 1 to 11 match the same-named CategoryInfo
	 * constants. ALL, with code 0, is the only entry without a CategoryInfo counterpart.
	 */
	public static enum DefaultCategory {
		ALL(0, "전체", "ALL"),
		Chicken(1, "치킨", "Chicken"),
		Chinese(2, "중식", "Chinese"),
		Pizza(3, "피자", "Pizza"),
		Korean(8, "한식,분식", "Korean"),
		Pork(4, "족발,보쌈", "Jokbal"),
		NightMeal(5, "야식", "NightSnack"),
		Steamed(6, "찜,탕", "Zzim_Tang"),
		Cutlet(10, "돈까스,회,일식", "Japanese"),
		Lunchbox(9, "도시락", "Dosirak"),
		Fastfood(7, "패스트푸드", "Fastfood"),
		Etc(11, "기타", "Etc");
		
		public final int code;
		public final String name;
		public final String kontName;

		private DefaultCategory(int code, String kontStr, String kontName) {
			this.code = code;
			this.name = kontStr;
			this.kontName = kontName;
		}
	}
		
	public enum ReviewStateCode {
		NORMAL("1"),
		OWNER_BLOCK("2"),
		MANAGER_BLOCK("3"),
		DELETE("4");
	
		public final String code;
	
		private ReviewStateCode(String code) {
			this.code = code;
		}
	
		/**
		 * Parses code with Integer.valueOf and unboxes the result, so MANAGER_BLOCK gives 3. All
		 * four codes are digit strings, so none of them triggers a NumberFormatException.
		 */
		public int toInt() {
			return Integer.valueOf(code);
		}
	}
	
	public enum ReviewItemUpdateStateCode {
		EDIT(1),
		LIKE(2),
		DELETE(3);
	
		public final int code;
	
		private ReviewItemUpdateStateCode(int code) {
			this.code = code;
		}
	
		@Override
		public String toString() {
			return String.valueOf(code);
		}
	}
	public enum ReviewItemUserRegTypeCode {
		BARO("1"), CALL("2");
	
		public final String code;
	
		private ReviewItemUserRegTypeCode(String code) {
			this.code = code;
		}
	}    
	
	public enum PopSortType {
		DEFAULT(0), DISTANCE(1), ORDER(2), RATING(3), REVIEW(4), PHOTO_REVIEW(5), CALL(6), COUPON(7);
		
		public int code;
		private PopSortType(int code) {
			this.code = code;
		}
	}
	
	/**
	 * The codes are the string forms of DefaultCategory's int codes; for example, Cutlet is "10"
	 * here and 10 there. NightMeal, Steamed and Etc have no entry here.
	 */
	public enum FranchiseCategory{
		ALL("","전체"),
		Chicken("1","치킨"),
		Chinese("2","중식"),
		Pizza("3","피자"),
		Pork("4","족발,보쌈"),
		Fastfood("7","패스트푸드"),
		Korean("8","한식,분식"),
		Lunchbox("9","도시락"),
		Cutlet("10","돈까스,회,일식");
		
		public final String code;
		public final String name;
		
		private FranchiseCategory(String code, String kontName) {
			this.code = code;
			this.name = kontName;
		}
	}
	
	public enum EventMoa {
		EVENT_ALL(0, "이벤트"),
		EVENT_RESULT(1, "당첨자 발표");
		
		public int code;
		public String name;
		
		private EventMoa(int code, String name) {
			this.code = code;
			this.name = name;
		}
	}
	
	public enum AlarmType {
		Always(1), Event(2), Bangga(3);
		public final int typeCode;
	
		private AlarmType(int type) {
			this.typeCode = type;
		}
		@Override
		public String toString() {
			return String.valueOf(this.typeCode);
		}
	}
	
	/**
	 * The codes 1 to 4 follow declaration order, and toString prints the number, so
	 * SoundAndVibrator gives "4".
	 */
	public enum AlarmMode {
		Silent(1), Vibrator(2), Sound(3), SoundAndVibrator(4);
		public final int typeCode;
	
		private AlarmMode(int type) {
			this.typeCode = type;
		}
		@Override
		public String toString() {
			return String.valueOf(this.typeCode);
		}
	}
	
	/**
	 * Unlike the other enums in this class, code is private and is read through getCode().
	 */
	public enum DetailStoreType {
		NORMAL(0), HELP_SERVICE(1), FRANCHISE(2);
		private int code;
		
		DetailStoreType(int code) {
			this.code = code;
		}
		
		public int getCode() {
			return this.code;
		}
	}
	
	/**
	 * Each option pairs a code with a button drawable and a parameter string; for example,
	 * FRANCHISE is 3, eventmoa_franchise_btn and "fr".
	 */
	public enum PopupEventMoaSortType {
		ALLSHOW(0, R.drawable.eventmoa_allshow_btn, ""), 
		BAEDAL(1, R.drawable.eventmoa_baedal_btn, "baedal"), 
		BARO(2, R.drawable.eventmoa_baro_btn, "baro"), 
		FRANCHISE(3, R.drawable.eventmoa_franchise_btn, "fr");

		public int code;
		public int resource;
		public String parameter;
		private PopupEventMoaSortType(int code, int resource, String parameter) {
			this.code = code;
			this.resource = resource;
			this.parameter = parameter;
		}
	}
	
	/**
	 * index is the only non-final field here, so assigning it changes the value for every user of
	 * that constant in the process. name and type stay fixed.
	 */
	public enum PreferableShopPageInfo {
		FAVORITE(0, "즐겨찾기", "favorite"), 
		BARO(1, "바로결제", "baro"), 
		CALL(2, "전화주문", "call");

		public final String name;
		public int index;
		public final String type;

		private PreferableShopPageInfo(int index, String kontStr, String type) {
			this.name = kontStr;
			this.index = index;
			this.type = type;
		}
	}
	
	/**
	 * Code 9 is skipped (DESSERT is 8 and LATENIGHT is 10), so from LATENIGHT onward each code is
	 * one more than its ordinal.
	 */
	public enum HelpServiceTheme {
		ALL(0, "전체", "All"),
		RECOMMEND(1, "강력추천", "Recommend"), 
		SPICY(2, "맵다매워", "Spicy"), 
		FAMOUS(3, "유명맛집", "Famous"), 
		HEALTHY(4, "건강식", "Healthy"), 
		SIMPLE(5, "간편음식", "Simple"), 
		FASTFOOD(6, "패스트푸드", "FastFood"), 
		WORLD(7, "세계음식", "World"),
		DESSERT(8, "디저트,커피", "Dessert"),
		LATENIGHT(10, "심야식당", "Latenight"), 
		KOREAN(11, "한식맛집", "Korean"), 
		SNACK(12, "분식", "Snack"), 
		ASIAN(13, "아시안푸드", "Asian");		
		
		public int code;
		public String name;
		public String kontName;
		
		private HelpServiceTheme(int code, String kontStr, String kontName) {
			this.code = code;
			this.name = kontStr;
			this.kontName = kontName;
		}
	}
	
	/**
	 * This enum has no code field, so its constants are identified only by name or by ordinal:
	 * NORMAL 0, FACEBOOK 1, AUTO 2.
	 */
	public enum LoginType {
		NORMAL, FACEBOOK, AUTO
	}
}

/*
 * Holds process-wide state for the app's screens and sets up shared services when the process
 * starts. onCreate calls init, which syncs the device identifier, configures the global image
 * loader, starts crash reporting and both analytics managers, and records the carrier code in
 * Config. Most of the class is plain getter/setter pairs that let screens hand values to each
 * other through this single object, and resetData puts most of those values back to their
 * defaults. A static instance, set while the object is constructed, lets code without a Context
 * reach the application, its settings, its DI component and its navigator.
 */
package com.renrinex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.Config;
import com.galradex.config.ConfigKey;
import com.galradex.item.ThemeItem;
import com.galradex.json.main.CategoryItem;
import com.galradex.utils.OpenUDID_manager;

import java.util.HashMap;
import java.util.List;

/**
 * One object per process, created by the framework. Its fields are shared by every screen and are
 * not synchronized, so they are meant to be touched from the main thread.
 */
public class BDApplication extends Application {

	private String mAppVer;
	private String mApplicationVer;
	
	private String mPushShopNo;
	public String mUserId;
	public String mUserNickName;
	private String mPushShopNm;
	private String mPushURL;
	/**
	 * Reset to false by resetData.
	 */
	private boolean mIsCallStateOn = false;
	
	private String mCallCenterTime = "";
	private String mCallCenterTimeTxt = "";
	private boolean mIsPointPageRemove = false;
	/**
	 * Counter kept across screens. It is set, never incremented here, and resetData sets it back
	 * to 0.
	 */
	private int mBaropayCnt = 0;
	private String mPointChargeNo = "";

	private boolean mIsProvisionShow = false;
	
	private boolean mIsFirst = false;
	
	private boolean mIsMainNotiPopupBlind = false;

	/**
	 * Created lazily on the first setIsPcTitle_New call, so it stays null until then. Readers must
	 * handle the null, as getIsPcTitle_New does.
	 */
	private HashMap<String, Boolean> tempPcTitle;

	private boolean mIsIntroMainDataLoading = false;

	/**
	 * Starts true, and resetData restores it to true rather than false.
	 */
	private boolean mIsAutoLogin = true;

	private boolean mIsBackgroundLoading = true;

	public String mAlarmURL = null;
	/**
	 * Defaults to "1", but resetData does not touch it or the other two alarm fields.
	 */
	public String mAlarmSeq = "1";
	public String mAlarmType = null;

	private String mTempUserTelNo;
	private boolean mIsTempUserCertYN = false; //임시 인증 여부

	//회원인증 여부
	private boolean mIsUserRegCertPopup = false;

	private List<CategoryItem> mCategoryInfoData;
	private List<ThemeItem> mThemeInfoData;

	/**
	 * The numbered flags "1" to "20" plus "random" all start true. setIsPcTitleReset restores them
	 * to true.
	 */
	private boolean mIsPcTitle1 = true;
	private boolean mIsPcTitle2 = true;
	private boolean mIsPcTitle3 = true;
	private boolean mIsPcTitle4 = true;
	private boolean mIsPcTitle5 = true;
	private boolean mIsPcTitle6 = true;
	private boolean mIsPcTitle7 = true;
	private boolean mIsPcTitle8 = true;
	private boolean mIsPcTitle9 = true;
	private boolean mIsPcTitle10 = true;
	private boolean mIsPcTitle11 = true;
	private boolean mIsPcTitle12 = true;
	private boolean mIsPcTitle13 = true;
	private boolean mIsPcTitle14 = true;
	private boolean mIsPcTitle15 = true;
	private boolean mIsPcTitle16 = true;
	private boolean mIsPcTitle17 = true;
	private boolean mIsPcTitle18 = true;
	private boolean mIsPcTitle19 = true;
	private boolean mIsPcTitle20 = true;
	private boolean mIsPcTitleRandim = true;
	
	//신규 회원가입시 리턴 정보 관리용
	private boolean mIsUserRegReturnYN = false;
	/**
	 * Only meaningful while mIsUserRegReturnYN is true. Both are written together by
	 * setUserRegReturnInfo.
	 */
	private int mUserRegReturnTabIndex = 0;

    private String mHelpServiceCompCode; //헬프서비스 Company Key

    private String mGalraDexData;

    /**
     * The tab intents are never cleared by resetData and survive a reset.
     */
    private Intent mTab5Intent;
    private Intent mTab4Intent;
    private Intent mTab3Intent;
    private Intent mTab2Intent;
    private Intent mTab1Intent;

    private boolean mIsPreferablesShopRefresh = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run after super.onCreate so the application context is usable by the services it
		// starts.
		init();
	}

	private void init(){

		// Runs first in init, before the image loader and the analytics managers are set up.
		OpenUDID_manager.sync(getApplicationContext());

		setImageLoader();

		//Crashlytics 초기화
		Crashlytics.start(this);

		Context context = getApplicationContext();
		GoogleAnalyticsManager gam = GoogleAnalyticsManager.getInstance();
		// Given the application context rather than an activity, so it does not hold on to any
		// screen.
		gam.initialize(context); 

		//Mixpanel
		MixpanelManager mixpanelManager = MixpanelManager.getInstance();
		// Receives both the context and this application object.
		mixpanelManager.initialize(context, this);
		
		setOperator();

		//스크린 네임
		ScreenName screenName = new ScreenName();
	}
	
	//SIM 통신사, 없으면 네트워크 통신사 저장
	private void setOperator() {
		
		// Reads the SIM operator first and the network operator only as a fallback.
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		String simOpertor = tManager.getSimOperator();
		String networkOperator = tManager.getNetworkOperator();
		
		// A whitespace-only value counts as empty here because of the trim. If both values are
		// blank, Config.SIM_OPERATOR keeps whatever it held before.
		if(simOpertor != null && simOpertor.trim().length() > 0){
			
			Config.SIM_OPERATOR = simOpertor;
			
		}else if(networkOperator != null && networkOperator.trim().length() > 0){
			
			Config.SIM_OPERATOR = networkOperator;
			
		}
	}

	//이미지 로더 초기화
	private void setImageLoader(){

		DisplayImageOptions defaultDisplayImageOptions;

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());

		// HONEYCOMB is API level 11. Newer devices get in-memory caching, and older ones get a
		// lighter setup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			// RGB_565 uses 2 bytes per pixel instead of 4. IN_SAMPLE_INT decodes with a
			// power-of-two-style integer sample size, which keeps bitmaps small.
			defaultDisplayImageOptions
			= new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.cacheInMemory(true)
			.cacheOnDisc(true).build();

			// Md5FileNameGenerator names disk-cache files by an MD5 hash of the image URI.
			// denyCacheImageMultipleSizesInMemory keeps one size per URI in memory.
			// WeakMemoryCache lets cached bitmaps be collected under memory pressure.
			builder.defaultDisplayImageOptions(defaultDisplayImageOptions)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new WeakMemoryCache());

		} else {

			// On pre-Honeycomb devices the default options cache only on disk, not in memory.
			defaultDisplayImageOptions
			= new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheOnDisc(true).build();

			// The last-queued image loads first (LIFO), on a single worker thread.
			builder.defaultDisplayImageOptions(defaultDisplayImageOptions)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new WeakMemoryCache())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.threadPoolSize(1);
		}

		ImageLoaderConfiguration config = builder.build();
		// ImageLoader must be initialized before any screen displays an image, so it is done once
		// here at process start.
		ImageLoader.getInstance().init(config);

	}

	//핸드폰 인증 YN
	public void setTempUserCertYN(boolean isTempUserCertYN){
		mIsTempUserCertYN = isTempUserCertYN;
	}

	public boolean getTempUserCertYN(){
		return mIsTempUserCertYN;
	}
	
	//사용자 인증 전화번호
	public void setTempUserTelNo(String tempUserTelNo){
		mTempUserTelNo = tempUserTelNo;
	}
	
	public String getTempUserTelNo(){
		return mTempUserTelNo;
	}
	
	/**
	 * The phone number is cleared to an empty string, not null, so getTempUserTelNo returns ""
	 * after this call.
	 */
	public void resetUserCertTemp(){
		setTempUserCertYN(false);
		setTempUserTelNo("");
	}

	public String getAppVer() {

		// The version is computed on the first call and cached. A null or empty cache triggers a
		// fresh lookup.
		if (mAppVer == null || mAppVer.length() <= 0) {
			PackageInfo pi = null;
			try {
				pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {

			}
			// Spaces are removed from the version name, so "2.1 beta" becomes "2.1beta".
			mAppVer = pi.versionName.replace(" ", "");

		}
		return mAppVer;
	}
	
	public void setCurrentAppInfo(){
		
		String appBaseName = "";
		// The prefix string resource is chosen by the compile-time build type in ConfigKey, with
		// R.string.app_type for any other build type.
		if (ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.T_STORE) {
			
			appBaseName = getString(R.string.app_type_tstore);
			
		} else if (ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.U_PLUS) {
			
			appBaseName = getString(R.string.app_type_lg);
			
		} else if (ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.SAMSUNG) {
			
			appBaseName = getString(R.string.app_type_samsung);
			
		} else {
			
			appBaseName = getString(R.string.app_type);
			
		}
		
		// The result is the prefix resource followed by the version name. For example, a prefix
		// "A" and version "2.1" give "A2.1".
		this.mApplicationVer = appBaseName + this.getAppVer();
	}
	
	public String getApplicationVer(){
		
		// Built lazily on first read. After that the stored value is returned even if the build
		// type would now give a different prefix.
		if(this.mApplicationVer == null || this.mApplicationVer.length() <= 0){
			this.setCurrentAppInfo();
		}
		
		return mApplicationVer;
	}

	public void setPushShopNo(String shopNo) {
		this.mPushShopNo = shopNo;
	}

	public String getPushShopNo() {
		return this.mPushShopNo;
	}
	
	/**
	 * Writes the two public fields directly, so code that reads mUserId or mUserNickName without
	 * the getters sees the same values.
	 */
	public void setPushOrderer(String mUserId, String mUserNickName){
		this.mUserId = mUserId;
		this.mUserNickName = mUserNickName;
	}

	public String getPushUserId(){
		return this.mUserId;
	}

	public String getPushUserNickName(){
		return this.mUserNickName;
	}
	
	public void setPushURL(String url){
		this.mPushURL = url;
	}

	public String getPushURL(){
		return this.mPushURL;
	}

	public void setAlarmURL(String url){
		this.mAlarmURL = url;
	}

	public String getAlarmURL(){
		return this.mAlarmURL;
	}
	
	public void setAlarmSEQ(String seq){
		this.mAlarmSeq = seq;
	}

	public String getAlarmSEQ(){
		return this.mAlarmSeq;
	}
	
	public void setAlarmType(String type){
		this.mAlarmType = type;
	}
	
	public String getAlarmType(){
		return this.mAlarmType;
	}
	
	public void setPushShopNm(String shopNm) {
		this.mPushShopNm = shopNm;
	}

	public String getPushShopNm() {
		return this.mPushShopNm;
	}

	public void setCallState(boolean isCalling){
		this.mIsCallStateOn = isCalling;
	}

	public boolean getCallState(){
		return this.mIsCallStateOn;
	}

	//콜센터 정보
	public void setCallCenterTime(String callCenterTime){
		mCallCenterTime = callCenterTime;
	}

	public String getCallCenterTime(){
		return mCallCenterTime;
	}

	public void setCallCenterTimeTxt(String callCenterTimeTxt){
		mCallCenterTimeTxt = callCenterTimeTxt;
	}

	public String getCallCenterTimeTxt(){
		return mCallCenterTimeTxt;
	}

	//포인트 결제
	public void setPointPageRemoveYN(boolean isRemove){
		mIsPointPageRemove = isRemove;
	}

	public boolean getPointPageRemoveYN(){
		return mIsPointPageRemove;
	}

	//포인트 결제 - 바로페이 시도 횟수
	public void setBaropayCnt(int count){
		mBaropayCnt = count;
	}

	public int getBaropayCnt(){
		return mBaropayCnt;
	}

	//회원인증 여부
	public void setIsUserRegCertPopup(boolean isRegCert){
		mIsUserRegCertPopup = isRegCert;
	}

	public boolean getIsUserRegCertPopup(){
		return mIsUserRegCertPopup;
	}

	//포인트 결제 - chargeNo
	public void setPointChargeNo(String chgNo){
		mPointChargeNo = chgNo;
	}

	public String getPointChargeNo(){
		return mPointChargeNo;
	}

	public void setIsProvisionShow(boolean isShow){
		mIsProvisionShow = isShow;
	}

	public boolean getIsProvisionShow(){
		return mIsProvisionShow;
	}

	public void setIsFirstMainData(boolean isFirst){
		mIsFirst = isFirst;
	}

	public boolean getIsFirstMainData(){
		return mIsFirst;
	}

	public void setIsMainNotiPopupBlind(boolean blind){
		mIsMainNotiPopupBlind = blind;
	}

	public boolean getIsMainNotiPopupBlind(){
		return mIsMainNotiPopupBlind;
	}

	public void setIsIntroMainDataLoading(boolean isLoding){
		mIsIntroMainDataLoading = isLoding;
	}

	public boolean getIsIntroMainDataLoading(){
		return mIsIntroMainDataLoading;
	}

	public void setIsAutoLogin(boolean isAutoLogin){
		mIsAutoLogin = isAutoLogin;
	}

	public boolean getIsAutoLogin(){
		return mIsAutoLogin;
	}

	public void setIsBackgroundLoading(boolean isLoding){
		mIsBackgroundLoading = isLoding;
	}

	public boolean getIsBackgroundLoading(){
		return mIsBackgroundLoading;
	}
	
	/**
	 * The map-based variant accepts any title string. Setting the same title again overwrites the
	 * earlier value.
	 */
	public void setIsPcTitle_New(String title, boolean isOn){
		if(tempPcTitle == null){
			tempPcTitle = new HashMap<String, Boolean>();
		}
		tempPcTitle.put(title, isOn);
	}
	
	/**
	 * Only "1" to "20" and "random" are recognised, and any other title is silently ignored. title
	 * must not be null, since title.equals is called on it.
	 */
	public void setIsPcTitle(boolean isPc, String title){

		if(title.equals("1")){
			mIsPcTitle1 = isPc;
		}else if(title.equals("2")){
			mIsPcTitle2 = isPc;
		}else if(title.equals("3")){
			mIsPcTitle3 = isPc;
		}else if(title.equals("4")){
			mIsPcTitle4 = isPc;
		}else if(title.equals("5")){
			mIsPcTitle5 = isPc;
		}else if(title.equals("6")){
			mIsPcTitle6 = isPc;
		}else if(title.equals("7")){
			mIsPcTitle7 = isPc;
		}else if(title.equals("8")){
			mIsPcTitle8 = isPc;
		}else if(title.equals("9")){
			mIsPcTitle9 = isPc;
		}else if(title.equals("10")){
			mIsPcTitle10 = isPc;
		}else if(title.equals("11")){
			mIsPcTitle11 = isPc;
		}else if(title.equals("12")){
			mIsPcTitle12 = isPc;
		}else if(title.equals("13")){
			mIsPcTitle13 = isPc;
		}else if(title.equals("14")){
			mIsPcTitle14 = isPc;
		}else if(title.equals("15")){
			mIsPcTitle15 = isPc;
		}else if(title.equals("16")){
			mIsPcTitle16 = isPc;
		}else if(title.equals("17")){
			mIsPcTitle17 = isPc;
		}else if(title.equals("18")){
			mIsPcTitle18 = isPc;
		}else if(title.equals("19")){
			mIsPcTitle19 = isPc;
		}else if(title.equals("20")){
			mIsPcTitle20 = isPc;
		}else if(title.equals("random")){
			mIsPcTitleRandim = isPc;
		}
	}
	
	/**
	 * Empties the map but keeps the instance. If the map was never created, this does nothing.
	 */
	public void setIsPcTitleReset_New(){
		if(tempPcTitle != null){
			tempPcTitle.clear();
		}
	}

	/**
	 * Restores every numbered flag to true and also empties the map-based variant, so both stores
	 * are reset together.
	 */
	public void setIsPcTitleReset(){
		mIsPcTitle1 = true;
		mIsPcTitle2 = true;
		mIsPcTitle3 = true;
		mIsPcTitle4 = true;
		mIsPcTitle5 = true;
		mIsPcTitle6 = true;
		mIsPcTitle7 = true;
		mIsPcTitle8 = true;
		mIsPcTitle9 = true;
		mIsPcTitle10 = true;
		mIsPcTitle11 = true;
		mIsPcTitle12 = true;
		mIsPcTitle13 = true;
		mIsPcTitle14 = true;
		mIsPcTitle15 = true;
		mIsPcTitle16 = true;
		mIsPcTitle17 = true;
		mIsPcTitle18 = true;
		mIsPcTitle19 = true;
		mIsPcTitle20 = true;
		mIsPcTitleRandim = true;
		setIsPcTitleReset_New();
	}

	public boolean getIsPcTitle_New(String title){
		// An unknown or never-set title returns false. For example, after setIsPcTitle_New("A",
		// true), "A" gives true and "B" gives false.
		return (tempPcTitle != null && tempPcTitle.get(title) != null)? tempPcTitle.get(title).booleanValue() : false;
	}
	
	/**
	 * Known types return their flag, which defaults to true. An unrecognised type returns false,
	 * so getIsPcTitle("21") is false while getIsPcTitle("3") is true until it is set otherwise.
	 * type must not be null.
	 */
	public boolean getIsPcTitle(String type){

		boolean isPc = false;
		if(type.equals("1")){
			isPc = mIsPcTitle1;
		}else if(type.equals("2")){
			isPc = mIsPcTitle2;
		}else if(type.equals("3")){
			isPc = mIsPcTitle3;
		}else if(type.equals("4")){
			isPc = mIsPcTitle4;
		}else if(type.equals("5")){
			isPc = mIsPcTitle5;
		}else if(type.equals("6")){
			isPc = mIsPcTitle6;
		}else if(type.equals("7")){
			isPc = mIsPcTitle7;
		}else if(type.equals("8")){
			isPc = mIsPcTitle8;
		}else if(type.equals("9")){
			isPc = mIsPcTitle9;
		}else if(type.equals("10")){
			isPc = mIsPcTitle10;
		}else if(type.equals("11")){
			isPc = mIsPcTitle11;
		}else if(type.equals("12")){
			isPc = mIsPcTitle12;
		}else if(type.equals("13")){
			isPc = mIsPcTitle13;
		}else if(type.equals("14")){
			isPc = mIsPcTitle14;
		}else if(type.equals("15")){
			isPc = mIsPcTitle15;
		}else if(type.equals("16")){
			isPc = mIsPcTitle16;
		}else if(type.equals("17")){
			isPc = mIsPcTitle17;
		}else if(type.equals("18")){
			isPc = mIsPcTitle18;
		}else if(type.equals("19")){
			isPc = mIsPcTitle19;
		}else if(type.equals("20")){
			isPc = mIsPcTitle20;
		}else if(type.equals("random")){
			isPc = mIsPcTitleRandim;
		}

		return isPc;
	}

	public void setCategoryInfoData(List<CategoryItem> categoryInfoData){
		mCategoryInfoData = categoryInfoData;
	}

	public List<CategoryItem> getCategoryInfoData(){
		return mCategoryInfoData;
	}
	
	public void setThemeInfoData(List<ThemeItem> themeInfoData){
		mThemeInfoData = themeInfoData;
	}

	public List<ThemeItem> getThemeInfoData(){
		return mThemeInfoData;
	}

    public void setHelpServiceCompCode(String helpServiceCompCode) {
        this.mHelpServiceCompCode = helpServiceCompCode;
    }

    public String getHelpServiceCompCode() {
        return this.mHelpServiceCompCode;
    }
	
	public void setGalraDexData(String galraDexData){
		this.mGalraDexData = galraDexData;
	}
	
	public String getGalraDexData(){
		return this.mGalraDexData;
	}
	
	/**
	 * Records whether the sign-up flow should return, and to which tab index.
	 * resetUserRegReturnInfo or resetData clears both back to false and 0.
	 */
	public void setUserRegReturnInfo(boolean returnYN, int returnTab){
		this.mIsUserRegReturnYN = returnYN;
		this.mUserRegReturnTabIndex = returnTab;
	}
	
	public boolean getUserRegReturnYN(){
		return mIsUserRegReturnYN;
	}
	
	public int getUserRegReturnTabIndex(){
		return mUserRegReturnTabIndex;
	}
	
	public void resetUserRegReturnInfo(){
		mIsUserRegReturnYN = false;
		mUserRegReturnTabIndex = 0;
	}

	public void setTab5Intent(Intent tab5Intent){
		this.mTab5Intent = tab5Intent;
	}
	
	public Intent getTab5Intent(){
		return this.mTab5Intent;
	}
	
	public void setTab4Intent(Intent tab4Intent){
		this.mTab4Intent = tab4Intent;
	}
	
	public Intent getTab4Intent(){
		return this.mTab4Intent;
	}
	
	public void setTab3Intent(Intent tab3Intent){
		this.mTab3Intent = tab3Intent;
    }

	public Intent getTab3Intent(){
		return this.mTab3Intent;
	}

	public void setTab2Intent(Intent tab2Intent){
		this.mTab2Intent = tab2Intent;
     }

	public Intent getTab2Intent(){
		return this.mTab2Intent;
	}

	public void setTab1Intent(Intent tab1Intent){
		this.mTab1Intent = tab1Intent;
    }

	public Intent getTab1Intent(){
		return this.mTab1Intent;
	}

    public boolean getPreferablesShopRefreshYN(){
        return this.mIsPreferablesShopRefresh;
    }

    public void setPreferablesShopRefreshYN(boolean refreshYN){
        this.mIsPreferablesShopRefresh = refreshYN;
    }

	/**
	 * Restores session-level flags to their defaults. It leaves the user id and nickname, alarm
	 * fields, category and theme lists, tab intents, mGalraDexData, the cached version strings,
	 * mIsIntroMainDataLoading and mIsPreferablesShopRefresh untouched.
	 */
	public void resetData(){
		mIsAutoLogin = true;
		mIsBackgroundLoading = true;
		//회원인증 여부
		mIsUserRegCertPopup = false;
		mIsTempUserCertYN = false;
		mTempUserTelNo = "";

		mPushShopNo = null;
		// Reset to an empty string, while mPushShopNo and mPushURL are reset to null, so callers
		// must check each of these fields in its own way.
		mPushShopNm = "";
		mPushURL = null;
		mIsCallStateOn = false;
		mCallCenterTime = "";
		mCallCenterTimeTxt = "";
		mIsPointPageRemove = false;
		mBaropayCnt = 0;
		mPointChargeNo = "";
		mIsProvisionShow = false;
		mIsFirst = false;
		mIsMainNotiPopupBlind = false;

		// Also clears the map used by the _New title methods.
		setIsPcTitleReset();

		//신규 회원가입시 리턴 정보 관리용
		mIsUserRegReturnYN = false;
		mUserRegReturnTabIndex = 0;

		// Goes back to null, the same state as before any value was set.
		mHelpServiceCompCode = null;

	}

	// members that the newer screens call
	public static BDApplication instance;
	/**
	 * Stays null until attachBaseContext runs, so it cannot be used from the field initializers
	 * below.
	 */
	public app.core.domain.settings.AppSettings settings;
	/** The application as a context (for toasts and resources outside a screen). */
	public final android.content.Context context = this;
	/**
	 * Created during construction, before attachBaseContext and onCreate. component further down
	 * refers to this same object.
	 */
	public final app.core.presentation.di.component.AppComponent appComponent = new app.core.feature.di.component.AppComponentImpl();
	/**
	 * Receives this application during construction, before the base context is attached.
	 */
	public final com.privalio.ui.Navigator navigator = new com.privalio.ui.Navigator(this);

	{
		// Field initializers and this block run in textual order during construction. Anything
		// created earlier in the class sees instance still unset, or set to a previous object if
		// one existed.
		instance = this;
		// Registers this application with the AppSession singleton at construction time, before
		// onCreate.
		com.privalio.domain.session.AppSession.getInstance().register(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Created here, once a base context exists, which is earlier than onCreate.
		settings = new app.core.domain.settings.AppSettings(this);
	}

	/**
	 * Returns the same singleton that the instance initializer registered this application with.
	 */
	public static com.privalio.domain.session.AppSession getAppSession() {
		return com.privalio.domain.session.AppSession.getInstance();
	}

	/** The application as a context, under the names the newer screens read it by. */
	public final Context appContext = this;
	/**
	 * Its initializer runs after appComponent's, so it holds the same object as appComponent.
	 */
	public final app.core.presentation.di.component.AppComponent component = appComponent;

	/**
	 * Returns null if no application object has been constructed yet in this process.
	 */
	public static BDApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	/**
	 * Dereferences instance, so it throws NullPointerException if called before the application
	 * object exists.
	 */
	public static app.core.presentation.di.component.AppComponent getComponent() {
		return instance.appComponent;
	}

	/** The app's version name (getAppVer of the running application). */
	public static String getVersionName() {
		// Shares getAppVer's cache, so repeated calls do not query the package manager again.
		return instance.getAppVer();
	}
}

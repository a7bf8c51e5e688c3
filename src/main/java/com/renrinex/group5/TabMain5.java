/*
 * Runs the tab screen that shows either a login form or, once signed in, the user's profile card
 * with points, level and avatar, plus coupon and unread-alarm badges and buttons that open child
 * screens, web pages, popups and outside apps. onCreate binds the views and listeners, and
 * onResume calls ActivityRefresh, which reads the stored login state and fills the visible layout
 * from the user-info and "UserPoint" preferences. The login button saves the typed credentials and
 * starts a network request that replies through mHandler. Popups and helpers also post numeric
 * codes back to mHandler, which runs them on the UI thread. Almost all navigation goes through
 * getParent() cast to TabGroupActivity, so this activity must be hosted inside one.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.BDWebView;
import com.renrinex.etc.facebook.FacebookHelper;
import com.renrinex.etc.review.MyReview;
import com.renrinex.group5.bbs.EventMoaActivity;
import com.renrinex.group5.bbs.NoticeActivity;
import com.renrinex.pointshop.PointShop;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontEnum.TheBogiClick;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.component.RoundedDrawable;
import com.galradex.config.Config;
import com.galradex.config.ConfigKey;
import com.galradex.config.ConfigURL;
import com.galradex.config.Validate;
import com.galradex.database.DBBaroHistory;
import com.galradex.database.DBMenuAlarm;
import com.galradex.etc.CustPopup;
import com.galradex.item.LevelItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.network.Network_New;
import com.galradex.popup.LocationPopup;
import com.galradex.sharedpreferences.PushSharedPreferences;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilImg;
import com.galradex.utils.storage.CommonData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Acts as the single click listener for every button it wires, dispatching on the view id in
 * onClick.
 */
public class TabMain5 extends Activity implements View.OnClickListener
{
	
	private GoogleAnalyticsManager gam;
	private CommonData mCommon;
	private BDApplication mAppData; //Application 공통 데이터.
	private Network mNet;
	
	/**
	 * Preferences file "UserPoint", holding "pt", "levelCode" and the other level fields; this
	 * class only reads it, so the values shown are whatever other code last stored.
	 */
	private SharedPreferences mPrePoint;
	
	// Layout
	private RelativeLayout mBtnMyPoint;
	/**
	 * Badge showing the unread alarm count; it is hidden when the count is zero.
	 */
	private TextView mAlarmCnt;
	private TextView mCouponCnt;
	/**
	 * Login form container; ActivityRefresh keeps exactly one of this and mLogout visible.
	 */
	private LinearLayout mLogin;
	private EditText mLoginId;
	private EditText mLoginPw;
	private CheckBox mAutologin;
	private TextView mAutologinText;
	/**
	 * Profile card container shown while the stored login state is true.
	 */
	private LinearLayout mLogout;
	private ImageView mUserImg;
	private ImageView mUserLevel;
	private TextView mUserId;
	private TextView mUserNickName;
	private TextView mUserPoint2;
	
	// callcenter info
	private LinearLayout mLlCallCenter;
	private ImageView mIvCallCenterImage;
	private TextView mTvCallCenterTime;
	private KontagentManager kontagentManager;

	protected UserInfoSharedPreferences mUserInfo;
	/**
	 * Handler code that reloads the avatar; it must not clash with the other numeric cases in
	 * mHandler.
	 */
	private final int USER_IMG = 601;
	private final int MSG_LOGIN_FINISH = 900;
	private ImageLoader imageLoader;
	/**
	 * One-shot flag so the global layout listener resizes the login button only once.
	 */
	private boolean isBtnLoginChangedLock;
	
	private DBMenuAlarm dbMenuAlarm;
	/**
	 * Assigned at the end of onCreate, so only code that runs after onCreate returns (the push
	 * thread and the call-center case) may use it.
	 */
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain5);

		
		gam = GoogleAnalyticsManager.getInstance();
		
		mCommon = CommonData.getInstance();
		mAppData = (BDApplication)getApplication();
		// Kept as a field because PushSetting uses it from a background thread.
		mNet = new Network(getBaseContext());
		mUserInfo = new UserInfoSharedPreferences(getBaseContext(), Context.MODE_PRIVATE);
		// Level and point values are read from this file both on refresh and when the level popup
		// opens.
		mPrePoint = getSharedPreferences("UserPoint", MODE_PRIVATE);
		dbMenuAlarm = new DBMenuAlarm(this);
		
		LinearLayout btnCouponBox = (LinearLayout)findViewById(R.id.tabmain5_btnCouponBox_ImageButton);
		LinearLayout btnAlarmBox = (LinearLayout)findViewById(R.id.tabmain5_btnAlarmBox_ImageButton);
		mAlarmCnt = (TextView)findViewById(R.id.tabmain5_btnAlarmCnt_tv);
		ImageButton btnReview = (ImageButton)findViewById(R.id.tabmain5_btnReview_ImageButton);
		ImageButton btnBaro = (ImageButton)findViewById(R.id.tabmain5_btnBaro_ImageButton);
		ImageButton btnNoti = (ImageButton)findViewById(R.id.tabmain5_btnNoti_ImageButton);
		ImageButton btnEvent = (ImageButton)findViewById(R.id.tabmain5_btnEvent_ImageButton);
		ImageButton btnSetting = (ImageButton)findViewById(R.id.tabmain5_btnSetting_ImageButton);
		 ImageButton btnRepo = (ImageButton)findViewById(R.id.tabmain5_btnRepo_ImageButton);
		ImageButton btnQue = (ImageButton)findViewById(R.id.tabmain5_btnQuestion_ImageButton);
		ImageButton btnBaedal = (ImageButton)findViewById(R.id.tabmain5_btnBaedal_ImageButton);
		
		ImageButton btnAd = (ImageButton)findViewById(R.id.tabmain5_btnAd_ImageButton);
		ImageButton btnTerms = (ImageButton)findViewById(R.id.tabmain5_btnTerms_ImageButton);
		ImageButton btnFaceBook = (ImageButton)findViewById(R.id.tabmain5_btnFacebook_ImageButton);
		ImageButton btnMarket = (ImageButton)findViewById(R.id.tabmain5_btnMarket_ImageButton);
		ImageButton btnInquiry = (ImageButton)findViewById(R.id.tabmain5_btnInquiry_ImageButton);
		ImageButton btnReg = (ImageButton)findViewById(R.id.tabmain5_btnReg);

		btnCouponBox.setOnClickListener(this);
		btnAlarmBox.setOnClickListener(this);
		btnReview.setOnClickListener(this);
		// tabmain5-footer-Web
		btnBaro.setOnClickListener(this);
		btnNoti.setOnClickListener(this);
		btnEvent.setOnClickListener(this);
		btnSetting.setOnClickListener(this);
		btnRepo.setOnClickListener(this);
		btnQue.setOnClickListener(this);
		btnBaedal.setOnClickListener(this);
	
		btnAd.setOnClickListener(this);
		btnTerms.setOnClickListener(this);
		btnFaceBook.setOnClickListener(this);
		btnMarket.setOnClickListener(this);
		btnInquiry.setOnClickListener(this);
		btnReg.setOnClickListener(this);

		
		// Market button per build type: one type swaps in its own store image, two types hide it,
		// and every other build shows the Google Play image.
		if(ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.T_STORE)
		{
			btnMarket.setImageResource(R.drawable.bg_etc_tstore_button);
		}
		else if(ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.U_PLUS || ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.SAMSUNG)
		{
			// INVISIBLE keeps the button's space in the layout and also stops it from receiving
			// clicks, so the market case in onClick never runs for these builds.
			btnMarket.setVisibility(View.INVISIBLE);
		}
		else
		{
			btnMarket.setImageResource(R.drawable.bg_etc_googleplay_button);
		}
		

		// Binds the login form, then the profile card; both must run before init(), which draws
		// into mUserImg, and before onResume's refresh.
		initLogoutUi();
		initLoginUi();
		
		mLlCallCenter =(LinearLayout) findViewById(R.id.callcenter_footer_layout_ll);
		mIvCallCenterImage =(ImageView) findViewById(R.id.callcenter_footer_image_iv);
		mTvCallCenterTime =(TextView) findViewById(R.id.callcenter_footer_time_tv);
		mLlCallCenter.setOnClickListener(this);		
		// Must be set before any USER_IMG message is handled; the first one comes from onResume,
		// after onCreate.
		imageLoader = ImageLoader.getInstance();
		
		// Runs only after the call-center views and mUserImg have been looked up, because it
		// writes to them.
		init();
		ImageButton bt_facebook = (ImageButton)findViewById(R.id.bt_facebook);
		bt_facebook.setOnClickListener(this);
        // Set last; clicks and the resume refresh cannot arrive before onCreate returns, so the
        // late assignment is reached first.
        mContext = this;
        kontagentManager = new KontagentManager(mContext);
	}

	private void initLogoutUi()
	{
		mLogin = (LinearLayout) findViewById(R.id.layout_login);
		mLogout = (LinearLayout) findViewById(R.id.layout_logout);

		mLoginId = (EditText) findViewById(R.id.login_id); //login id
		mLoginPw = (EditText) findViewById(R.id.login_pw); //login password

		mAutologin = (CheckBox) findViewById(R.id.checkbox_autologin);
		mAutologinText = (TextView) findViewById(R.id.checkbox_autologin_text);
		mAutologinText.setOnClickListener(this);

		

		ImageButton btnReg = (ImageButton)findViewById(R.id.reg_btn);
		final ImageButton btnLogin = (ImageButton)findViewById(R.id.user_login_btn);
		LinearLayout btnPwSearch = (LinearLayout)findViewById(R.id.tv_pw_search);
		final TextView btnPwSearchText = (TextView) findViewById(R.id.tab5_header_pw_search_text);
		
		final LinearLayout loginInputLayout = (LinearLayout) findViewById(R.id.user_login_input_layout);
		
		// 입력 영역 높이에 맞춰 로그인 버튼 높이를 한 번만 조정
		isBtnLoginChangedLock = false;
		// A global layout listener fires on every layout pass, so the flag below limits the resize
		// to the first pass with a real height.
		ViewTreeObserver viewTreeObserver = loginInputLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
            	// The height check skips passes made before measuring; for example, an input area
            	// measured at 120 px gives the button a height of 120 px once, and later passes
            	// return early.
            	if (isBtnLoginChangedLock == false && loginInputLayout.getHeight() > 0) {
            		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)btnLogin.getLayoutParams();
            		lp.height = loginInputLayout.getHeight();
            		btnLogin.setLayoutParams(lp);
            		isBtnLoginChangedLock = true;
            	}
            }
        });
		
		btnReg.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		
		//로그인페이지 패스워드 찾기 버튼
		
		btnPwSearch.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// DOWN darkens the label as press feedback, UP opens the password-finder screen
				// inside the tab group, and CANCEL restores the themed color.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPwSearchText.setTextColor(Color.BLACK);
					break;
					
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(TabMain5.this, FindPasswordActivity.class);
					((TabGroupActivity)getParent()).startChildActivity("find_password", intent);
					break;
					
				case MotionEvent.ACTION_CANCEL:
					btnPwSearchText.setTextColor(getResources().getColor(R.color.tab5_header_pw_search_text));
					break;
					
				default:
					break;
				}
				
				// Returning true consumes every event, which is needed to receive the later UP; it
				// also means the view's own click handling never runs.
				return true;
			}
		});
	}

	private void initLoginUi()
	{
		mUserImg = (ImageView) findViewById(R.id.user_img1);
		mUserLevel = (ImageView) findViewById(R.id.etc_level_img);
		mUserId = (TextView) findViewById(R.id.etc_logout_id_textview); //login id
		mUserNickName = (TextView) findViewById(R.id.etc_logout_nickname_text);
		mUserPoint2 = (TextView) findViewById(R.id.etc_logout_mypoint_text2);

		RelativeLayout btnUserInfo = (RelativeLayout)findViewById(R.id.row_tab5_header_userInfo_RelativeLayout);
		
		RelativeLayout btnUserLavel = (RelativeLayout)findViewById(R.id.etc_mylevel_layout);

		btnUserInfo.setOnClickListener(this);
		btnUserLavel.setOnClickListener(this);
 
		mBtnMyPoint = (RelativeLayout)findViewById(R.id.etc_logout_mypoint_layout);
		mBtnMyPoint.setOnClickListener(this);
		
		mCouponCnt = (TextView)findViewById(R.id.tabmain5_btnCouponCnt_tv);
	}
	
	private void init()
	{
		// An empty hours text means the call center has no schedule: the time is hidden and the
		// not-operating image is shown.
		if(mAppData.getCallCenterTimeTxt().length() == 0)//콜센터시간이 없으면 INVISIBLE
		{
			mTvCallCenterTime.setVisibility(View.INVISIBLE);
			mIvCallCenterImage.setImageDrawable(this.getResources().getDrawable(R.drawable.img_callcenter_not_operating));
		}
		else
		{
			mTvCallCenterTime.setText(mAppData.getCallCenterTimeTxt());
			mTvCallCenterTime.setVisibility(View.VISIBLE);
			// Inside operating hours shows the in-operation image; otherwise the not-operating
			// one.
			if(Util.isCallCenterTime(mAppData.getCallCenterTime())) // 운영 시간 내
			{ 
				mIvCallCenterImage.setImageDrawable(this.getResources().getDrawable(R.drawable.img_callcenter_in_operating));
			}
			else
			{
				mIvCallCenterImage.setImageDrawable(this.getResources().getDrawable(R.drawable.img_callcenter_not_operating));
			}
		}
		
		// Default avatar with 6f rounded corners; the USER_IMG handler case falls back to the same
		// drawable when no image URL is stored.
		Bitmap bitmap = UtilImg.getBitmapFromDrawable(getResources().getDrawable(R.drawable.user_tmp_pic));
		RoundedDrawable drawable = new RoundedDrawable(bitmap).setCornerRadius(6f);
        mUserImg.setImageDrawable(drawable);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// Hides the keyboard for both fields so it does not stay open over the next screen.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mLoginId.getWindowToken(), 0); 
		imm.hideSoftInputFromWindow(mLoginPw.getWindowToken(), 0); 
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Screen name for analytics is looked up from the class's simple name.
		gam.sendScreenView(ScreenName.get(this.getClass().getSimpleName()));
		// Refreshes on every return, so a login, logout or profile edit made in a child screen
		// shows up here.
		ActivityRefresh();
	}

	@Override
	public void onClick(View v)
	{
		// Read once per click; only the order-list and coupon-box cases use it.
		boolean isLoggedin = mUserInfo.getLoginState();
		
		switch(v.getId())
		{
		case R.id.bt_facebook:
			{
				// The terms-agreed flag lives in the "UserInfo" preferences and defaults to false,
				// so a user who never agreed is sent to the terms screen first.
				SharedPreferences prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
				boolean split = prefs.getBoolean("Key_facebook_terms_agreed", false);
				if(split==true)
				{
					Intent i = new Intent(this, FacebookHelper.class);
					i.putExtra("facebooklogin", true);
					this.startActivity(i);	
				}
				else
				{
					//약관페이지
					Intent i = new Intent(this,FacebookTermsActivity.class);
					((TabGroupActivity)getParent()).startChildActivity("FacebookTermsActivity", i);
				}
			}
			break;
		case R.id.callcenter_footer_layout_ll:
			// The call prompt also appears when the hours string is empty, matching init(), which
			// treats an empty schedule as having no hours to check; its last argument is the code
			// that mHandler maps to the call-center action.
			if( Util.isCallCenterTime(mAppData.getCallCenterTime()) || mAppData.getCallCenterTime().length() == 0){
				Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, mHandler
						, null, getString(R.string.callcenter_do_you_want_to_call), getString(R.string.close), getString(R.string.connecttocall), 0, 11601);
			}
			else
			{
				Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, mHandler
						, null, getString(R.string.callcenter_not_running_time_msg), getString(R.string.confirm), 0);
			}
			// The call event is logged in both branches, even when only the closed notice is
			// shown.
			kontagentManager.setKontEvent(TheBogiClick.BDMJ_CALL);
			break;
			
		case R.id.user_login_btn:
			
			String str_id = mLoginId.getText().toString();
			String str_pw = mLoginPw.getText().toString();
			
			// Only state 0 goes on to validation and the request; any other value ends the click
			// without contacting the server.
			int mNetworkState = Util.getNetworkState((TabGroupActivity) this.getParent(),mCommon,false,mAppData);
			Util.QLog(Util.LOG_DEBUG,"mNetworkState : " + mNetworkState); 
			
			if(mNetworkState == 0)
			{
				// Credentials are stored before the request and the SNS key is cleared, so a
				// normal login replaces any earlier social login; replies arrive through mHandler.
				if( Validate.isConfirmLogin(this.getParent(),str_id,str_pw) )
				{
					mUserInfo.putUseridName(str_id);
					mUserInfo.putUserPw(str_pw);
					mUserInfo.putSnsKey("");
					
					Network_New net = new Network_New((TabGroupActivity) this.getParent(), mHandler);
					net.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.NORMAL);
				}
			}
			break;
			
		// Tapping the label toggles the checkbox just as tapping the box would; the box is read
		// only when the handler handles code 105.
		case R.id.checkbox_autologin_text:
			if(mAutologin.isChecked()==true)
				mAutologin.setChecked(false);
			else
				mAutologin.setChecked(true);
			break;
			
		case R.id.reg_btn:
			Intent userRegi = new Intent((TabGroupActivity)getParent(), UserRegistration.class);
			TabGroupActivity parentActivity1 = (TabGroupActivity)getParent();
			parentActivity1.startChildActivity("user_registration", userRegi);
			break;
			
		case R.id.etc_mylevel_layout:
			LevelItem item =  new LevelItem();

			
			kontagentManager.setKontEvent(TheBogiClick.LEVEL_DETAIL);
			
			item.amount = mPrePoint.getString("amount", "0");
			item.levelCode = mPrePoint.getString("levelCode", "1");
			item.levelName = mPrePoint.getString("levelName", "화이트");
			item.levelComment = mPrePoint.getString("levelComment", "바로결제하고 레벨업하세요!");
			item.pointRate = mPrePoint.getString("pointRate", "2.0");
			item.pt = mPrePoint.getString("pt", "0");
			item.userID = mUserId.getText().toString();
			// The popup is built from the id and nickname currently shown on the profile card.
			new CustPopup.createLevelPopupNew(
					(TabGroupActivity)getParent(),
					mHandler,
					mCommon,
					mUserId.getText().toString(),
					mUserNickName.getText().toString()
					).create().show();
			
			break;
			
			
		case R.id.row_tab5_header_userInfo_RelativeLayout:
			kontagentManager.setKontEvent(TheBogiClick.MYINFO_EDIT);
			Intent iMod = new Intent((TabGroupActivity) getParent(), Tab5_user_edit.class);
			// The image URL is passed only when one is known; the edit screen gets no "user_img"
			// extra otherwise.
			if(mCommon.user_img_url != null)
				iMod.putExtra("user_img", mCommon.user_img_url);
		
			((TabGroupActivity) getParent()).startChildActivity("user_edit", iMod);
			break;
			
		case R.id.etc_logout_mypoint_layout:
			kontagentManager.setKontEvent(KontEnum.TheBogiClick.POINT);
			Intent mileage = new Intent(getParent(),PointShop.class);
			mileage.putExtra("url", ConfigURL.URL_POINT);
			((TabGroupActivity) getParent()).startChildActivity( "pointshop", mileage);
			break;
			
		case R.id.tabmain5_btnBaro_ImageButton:
			kontagentManager.setKontEvent(KontEnum.TheBogiClick.BAROPAY);
			Intent order = new Intent(getParent(),BDWebView.class);
			order.putExtra("name", "order");
			
			// Signed-in users get the plain order-list URL; signed-out users get their order
			// history, kept in the local database, attached as the "ords" query parameter.
			if(isLoggedin)
				order.putExtra("url", ConfigURL.URL_ORDERLIST);
			else
			{
				// The history is read once and the database is closed straight away, before the
				// URL is built.
				DBBaroHistory history = new DBBaroHistory(getBaseContext());
				String data = history.getOrderHistory();
				history.close();
				
				Util.QLog(Util.LOG_ERROR,">>>>>>>>>>>>>> : "+ConfigURL.URL_ORDERLIST+"?ords="+data);
				
				// URL-encodes the history so separators survive as one parameter; for example
				// "A,B" becomes "A%2CB". UTF-8 is always supported, so the catch is never reached.
				try {
					order.putExtra("url", ConfigURL.URL_ORDERLIST+"?ords="+URLEncoder.encode(data, "UTF-8").toString());
				} catch (UnsupportedEncodingException e) {
					
				}
			}
			
			((TabGroupActivity) getParent()).startChildActivity("webview", order);
			break;
			
		case R.id.tabmain5_btnCouponBox_ImageButton:
			if(isLoggedin)
			{
				Intent couponBox = new Intent(getParent(),CouponBox.class);
				kontagentManager.setKontEvent(TheBogiClick.COUPONBOX);
				((TabGroupActivity) getParent()).startChildActivity( "coupon_box", couponBox);
			}
			else
			{
				// Signed-out users get a centered custom toast asking them to log in instead of
				// the coupon screen.
				LayoutInflater inflater = getLayoutInflater();
				View layout=inflater.inflate(R.layout.cust_toast,null);
					
				TextView tv =(TextView)layout.findViewById(R.id.tv_name1);
				tv.setText(getString(R.string.user_need_login));
				Util.showToast(this, layout, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);	
			}
			
			break;
			
		case R.id.tabmain5_btnReview_ImageButton:
			kontagentManager.setKontEvent(TheBogiClick.REVIEW);
			Intent MenuReview = new Intent((TabGroupActivity)getParent(), MyReview.class);
			((TabGroupActivity)getParent()).startChildActivity("menu_review", MenuReview );
			break;
			
		case R.id.tabmain5_btnAlarmBox_ImageButton:
			kontagentManager.setKontEvent(TheBogiClick.ALARM);
			Intent MenuAlarm1 = new Intent((TabGroupActivity)getParent(), MenuAlarm.class);
			((TabGroupActivity)getParent()).startChildActivity("menu_alarm", MenuAlarm1 );
			
			break;
			
		case R.id.tabmain5_btnNoti_ImageButton:
			kontagentManager.setKontEvent(TheBogiClick.NOTICE);
			Intent notice = new Intent((TabGroupActivity)getParent(), NoticeActivity.class);
			((TabGroupActivity)getParent()).startChildActivity(NoticeActivity.class.getSimpleName(), notice);
			break;
		case R.id.tabmain5_btnEvent_ImageButton:
			kontagentManager.setKontEvent(TheBogiClick.EVENT);
			Intent event = new Intent((TabGroupActivity)getParent(), EventMoaActivity.class);
			((TabGroupActivity)getParent()).startChildActivity(EventMoaActivity.class.getSimpleName(), event);
			
			break;
			
		
			
		case R.id.tabmain5_btnSetting_ImageButton:
				kontagentManager.setKontEvent(TheBogiClick.ALARM_SETTING);
				// The popup reports back through mHandler, whose 301 and 302 cases carry out the
				// push-setting change.
				Util.showAlarmSetPopup((TabGroupActivity)getParent(),mCommon, mHandler);
			break;
			
		case R.id.tabmain5_btnRepo_ImageButton:
			kontagentManager.setKontEvent(KontEnum.LocationSetting.TRY_MORE);
			// The location popup is given mHandler so it can post results back to this screen.
			LocationPopup locationpopup = new LocationPopup(getParent(),mHandler);
			locationpopup.show();
			break;
			
		case R.id.tabmain5_btnQuestion_ImageButton: //FAQ
			kontagentManager.setKontEvent(KontEnum.TheBogiClick.FAQ);
			Util.landingUrl(ConfigURL.URL_FAG, "fag", (TabGroupActivity)getParent(), null, null, null, null);
			break;
			
		case R.id.tabmain5_btnBaedal_ImageButton: //바로결제란?
			kontagentManager.setKontEvent(TheBogiClick.BDMJ);
			Intent intro = new Intent((TabGroupActivity)getParent(),BDWebView.class);
			intro.putExtra("url", ConfigURL.URL_INTRO);
			intro.putExtra("name", "intro");
			((TabGroupActivity) getParent()).startChildActivity("webview", intro);
			break;
			
		case R.id.tabmain5_btnReg: //사장님 가게등록
			{
				kontagentManager.setKontEvent(TheBogiClick.SHOP_REGISTER);
				Intent shopReg = new Intent(this, ShopReg.class);
				((TabGroupActivity)getParent()).startChildActivity("ShopReg", shopReg);
			}
			break;
			
			
		case R.id.tabmain5_btnAd_ImageButton: //사장님 광고받기
			kontagentManager.setKontEvent(TheBogiClick.AD);
			Util.landingUrl(ConfigURL.URL_REG_MAIN_AD, "main_ad", (TabGroupActivity)getParent(), null, null, null, null);
			break;
			
		case R.id.tabmain5_btnTerms_ImageButton: //약관 및 정책
			kontagentManager.setKontEvent(TheBogiClick.POLICY);
			Util.landingUrl(ConfigURL.URL_TERMS, "terms", (TabGroupActivity)getParent(), null, null, null, null);
			break;

		case R.id.tabmain5_btnFacebook_ImageButton:
			kontagentManager.setKontEvent(TheBogiClick.FACEBOOK);
			// Opens the page through ACTION_VIEW with startActivity, outside the tab group's child
			// stack.
			Intent face = new Intent(Intent.ACTION_VIEW , Uri.parse("http://m.facebook.com/sampleapp") );
			startActivity(face);
			break;
			
		case R.id.tabmain5_btnMarket_ImageButton: // 마켓 이동
			kontagentManager.setKontEvent(TheBogiClick.GOOGLE_PLAY);
			Intent market;
			// Chooses the store by the same build-type test as onCreate; hidden-button builds
			// never get here.
			if(ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.T_STORE)	
			{
				market = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.tstore.co.kr/userpoc/mp.jsp?pid=YOUR_TSTORE_PID"));
			}
			else
			{	
				market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renrinex"));
			}
			startActivity(market);
			break;
			
		case R.id.tabmain5_btnInquiry_ImageButton: // 메일 문의 요청
			kontagentManager.setKontEvent(TheBogiClick.INQUIRY);
			// Inquiry form shown in the in-app web view as a child screen.
			Intent mail = new Intent(this, BDWebView.class);
			mail.putExtra("url", ConfigURL.URL_INQUIRY);
			mail.putExtra("name", "inquiry");
			((TabGroupActivity) getParent()).startChildActivity("webview", mail);
			break;
			
		default:
			break;
		}
	}
	
	private void PushSetting(int Value)
	{
		// Copied into a final local so the anonymous Runnable can read it.
		final int msg = Value;
		
		new Thread(new Runnable() 
		{
		    public void run() 
		    {
		    	PushSharedPreferences pushPreferences = new PushSharedPreferences(mContext, Context.MODE_PRIVATE);
		    	String gcmRegId = pushPreferences.getRegistrationIdGcm();
		    	// Runs off the UI thread because it calls the server; the device is always
		    	// registered, and the last flag is false only for code 301, so code 302 sends
		    	// true.
		    	mNet.setPushSetting(true, mCommon.configData.getDeviceID(), gcmRegId, (msg == 301)? false : true);
		    	// Ends the progress bar that handler code 101 started before this thread was
		    	// launched.
		    	Util.progressbarEnd();
		    }
		}).start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so every case below runs on
	 * the UI thread and may touch views.
	 */
	public Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			
			// Starts the shared progress bar; PushSetting's thread later ends it.
			case 101:
				Util.progressbarStart((TabGroupActivity)getParent(),mHandler);
				break;
				
			// Shows the server text in msg.obj after loading ends; arg1 equal to 1 labels the
			// button "confirm", any other value labels it "close".
			case 4000:
				endLoading();
				if(msg.arg1 == 1){
					Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, null
						, getString(R.string.guidance), (String) msg.obj, getString(R.string.confirm), 0);
				}
				else{
					Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, null
							, getString(R.string.guidance), (String) msg.obj, getString(R.string.close), 0);	
				}
					
				break;
				
			// Both push codes share one path: queue the progress bar, then send the new setting
			// from a background thread.
			case 301:
			case 302:		// 푸시 설정 변경 후 푸시키를 서버에 재등록
				mHandler.sendEmptyMessage(101);				
				PushSetting(msg.what);
				break;
				
			// Marks the user as logged in whichever branch runs; only the auto-login flag follows
			// the checkbox.
			case 105:
				{
					Util.dismissLoadingPopup(mCommon);
					if(mAutologin.isChecked()==true)
					{
						mUserInfo.putLoginState(true);
						mUserInfo.putAutoLogin(true);
					}
					else
					{
						mUserInfo.putLoginState(true);
						mUserInfo.putAutoLogin(false);
					}

					// Queued in this order, so the refresh that swaps in the profile card runs
					// before the avatar is loaded.
					mHandler.sendEmptyMessage(MSG_LOGIN_FINISH);
					mHandler.sendEmptyMessage(USER_IMG);
				}
				break;
				
			case MSG_LOGIN_FINISH:
				endLoading();
				break;
				
			// A non-empty stored URL is loaded asynchronously; an empty or null URL shows the
			// default avatar at once.
			case USER_IMG:
				if(mCommon.user_img_url != null && mCommon.user_img_url.length() > 0)
				{
					imageLoader.loadImage(mCommon.user_img_url, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String imageUri, View view) { }
						
						// On failure or cancellation the current avatar is left unchanged.
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							// Same 6f rounded style as the default avatar, so both look alike.
							RoundedDrawable drawable = new RoundedDrawable(loadedImage).setCornerRadius(6f);
				            mUserImg.setImageDrawable(drawable);
						}
						
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							
						}
					});					
				}
				else
				{
					Bitmap bitmap = UtilImg.getBitmapFromDrawable(getResources().getDrawable(R.drawable.user_tmp_pic));
					RoundedDrawable drawable = new RoundedDrawable(bitmap).setCornerRadius(6f);
					mUserImg.setImageDrawable(drawable);
				}
				break;
				
			case 1000:	
				Util.progressbarEnd();
				break;
				
			// Closes the shared custom dialog held in CommonData.
			case Util.DIALOG_DISMISS:
				mCommon.Custdialog.dismiss();
				break;
				
			// Codes 1014 and 1015 select call target 1 or 2 in UtilCall.
			case 1014:
				UtilCall.call(1,(TabGroupActivity)getParent());
				break;
				
			case 1015:
				UtilCall.call(2,(TabGroupActivity)getParent());
				break;
				
			// The code that the call-center prompt passes to its popup; it starts the call using
			// mContext.
			case 11601:
				UtilCall.actionCallCenter(mContext);
				break;
				
			// Closes the loading popup, then shows the text in msg.obj with a single "close"
			// button.
			case 5105:
				 Util.dismissLoadingPopup(mCommon);
				 Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, mHandler
							, null, (String) msg.obj, getString(R.string.close), -1); 
				break;
				
			// Clears the registration-certificate popup flag, then sends a signed-in user to
			// certification with the stored mobile number (added only when not empty), and a
			// signed-out user to login flagged with "isPointCharge".
			case 4005:
				mAppData.setIsUserRegCertPopup(false);
				boolean isLoggedin = mUserInfo.getLoginState();
				if(isLoggedin){
					String mobileNo = mUserInfo.getMobileNo();

					Intent Cert = new Intent(TabMain5.this, UserCert.class);
					if(mobileNo.length() > 0)
						Cert.putExtra("telno", mobileNo);
					((TabGroupActivity)TabMain5.this.getParent()).startChildActivity("UserCert", Cert);
				}
				else{
					Intent userlogin = new Intent((TabGroupActivity)TabMain5.this.getParent(),Tab5_user_login.class);
					userlogin.putExtra("isPointCharge", true);
					((TabGroupActivity) TabMain5.this.getParent()).startChildActivity( "user_login", userlogin );
				}
				break;
			// Only clears the registration-certificate popup flag.
			case 4006:
				mAppData.setIsUserRegCertPopup(false);
				break;
			}
		}
	};
	
	/**
	 * Common end of a login attempt: hide the keyboard, stop the progress bar and redraw for the
	 * new login state.
	 */
	private void endLoading()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mLoginId.getWindowToken(), 0); 
		imm.hideSoftInputFromWindow(mLoginPw.getWindowToken(), 0); 
		Util.progressbarEnd();
		ActivityRefresh();
	}
	
	private void ActivityRefresh()
	{
		//이미 로그인 되어 있으면.
		boolean isLoginCheck = mUserInfo.getLoginState();
		// The signed-in path swaps layouts only when the form is still showing; the id and
		// nickname are copied only on that switch, not on every refresh.
		if (isLoginCheck == true)
		{
			if (mLogin.getVisibility() == View.VISIBLE)
			{
				mLogin.setVisibility(View.GONE);
				mLogout.setVisibility(View.VISIBLE);
		
			//	User id 와 nickname 정보 업데이트 
				String Id = mUserInfo.getUserId();
				String NickName = mUserInfo.getUserNick();
				mUserId.setText(Id);
				mUserNickName.setText(NickName);
				
			}
			// Points and level are reread on every refresh, so changes saved while the user was
			// away show up on return.
			String myPoint = mPrePoint.getString("pt", "0");
			mUserPoint2.setText(UtilFormat.returnAmountFormat(myPoint));
			// The stored levelCode is parsed as an int, defaulting to "1"; a non-numeric value
			// would throw NumberFormatException. For example "3" selects the purple image.
			int level = Integer.valueOf(mPrePoint.getString("levelCode", "1"));
			
			// Only levels 1 to 4 have images; any other value leaves the previous image in place.
			switch(level)
			{
				case 1:
					mUserLevel.setImageResource(R.drawable.etc_logout_level_white_lmg);
					break;
				case 2:
					mUserLevel.setImageResource(R.drawable.etc_logout_level_red_img);
					break;	
				case 3:
					mUserLevel.setImageResource(R.drawable.etc_logout_level_purple_img);
					break;	
				case 4:
					mUserLevel.setImageResource(R.drawable.etc_logout_level_black_img);
					break;	

			}
			// Reloads the avatar each time the signed-in state is refreshed.
			mHandler.sendEmptyMessage(USER_IMG);
		}
		else // 로그인 페이지 일 경우.
		{
			// Switches back to the login form only if the profile card is showing.
			if (mLogin.getVisibility() == View.GONE)
			{
				mLogin.setVisibility(View.VISIBLE);
				mLogout.setVisibility(View.GONE);
			}
			// Pre-fills the id saved by the last login attempt.
			mLoginId.setText(mUserInfo.getUseridName());
		}
		//쿠폰, 알람 카운트
		setCouponBoxLayout(isLoginCheck , mUserInfo.getCouponCnt());
		// Both badges update in either state; the coupon badge is hidden whenever the user is
		// signed out.
		setAlarmBoxLayout(Integer.toString(dbMenuAlarm.getNotReadAllCount()));
	}
	
	/**
	 *  쿠폰 정보 업데이트
	 * @param isLoggin
	 */
	private void setCouponBoxLayout(boolean isLoggin , String cpnCnt)
	{	
		// 로그인된상태에서 개수가 0 이 아니고, 쿠폰개수가 있을경우.
		if(isLoggin&& !cpnCnt.equals("0"))
		{
			// Parses the stored count and caps the text at "99+": "7" stays "7", "150" becomes
			// "99+", and "0" or a signed-out user hides the badge.
			int cpnInt		= Integer.valueOf(cpnCnt);
			cpnCnt			= (cpnInt > 99)? "99+" : cpnCnt;
		
			mCouponCnt.setText(cpnCnt);
			mCouponCnt.setVisibility(View.VISIBLE);
		}
		else
		{
			// Hides the badge only if it is currently showing.
			if(mCouponCnt.getVisibility() == View.VISIBLE)
				mCouponCnt.setVisibility(View.GONE);
		}
	}
	
	/**
	 *  알람 정보 업데이트
	 * @param cpnCnt
	 */
	private void setAlarmBoxLayout(String cpnCnt)
	{
		
		//알람수가 0 이 아니면 값 변경. 
		if(! "0".equals(cpnCnt))
		{
			// The unread count from DBMenuAlarm arrives as a string and gets the same cap: 120
			// becomes "99+", and 0 hides the badge.
			int cpnInt = Integer.valueOf(cpnCnt);
			cpnCnt = (cpnInt>99)? "99+" : cpnCnt;
			mAlarmCnt.setText(cpnCnt);
			mAlarmCnt.setVisibility(View.VISIBLE);
		}
		else
		{
			if(mAlarmCnt.getVisibility() == View.VISIBLE)
				mAlarmCnt.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}

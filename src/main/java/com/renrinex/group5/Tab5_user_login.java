/*
 * Signs a user in with an id and password. It also offers registration, password search, Facebook
 * login and, when the caller asks, a guest order path. onCreate reads the caller's flags and the
 * saved id, then wires every button to onClick. The shared Handler mHandler receives both the
 * login reply and a delayed self-check posted from onResume. A successful login stores the login
 * and auto-login state and returns LOGIN_OK. It then either opens the callback URL or, for a
 * point-charge request, routes the More tab to point charging or phone certification.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.PopWebView;
import com.renrinex.etc.facebook.FacebookHelper;
import com.renrinex.pointshop.PointCharge;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.config.Validate;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class Tab5_user_login extends Activity implements View.OnClickListener{

	private Context context;
	/**
	 * Result of Util.getNetworkState; a login request is sent only while it is 0.
	 */
	private int mNetworkState = 0;
	EditText login_id;
	EditText login_pw;
	CheckBox checkbox_autologin;
	boolean loadCancel = false;
	private CommonData commonData;
	private BDApplication mAppData;
	private Intent intent;
	private boolean mIsPointCharge;
	private boolean mIsNonmemberOrder;
	private GoogleAnalyticsManager gam;
	private UserInfoSharedPreferences mUserInfo;
	private Shop_info mShopInfo;
	/**
	 * URL opened in PopWebView after a successful login; a non-null value also forces mIsReturnYN
	 * on.
	 */
	private String mCallback;
	/**
	 * Handed to setUserRegReturnInfo together with the current tab when the user leaves for
	 * registration.
	 */
	private boolean mIsReturnYN;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab5_user_login);
        
		// Inside a TabGroupActivity the parent becomes the context, so popups, network calls and
		// started activities attach to the tab group rather than to this child.
		if(getParent() instanceof TabGroupActivity) context = (TabGroupActivity)getParent();
		else context = this;
		
		gam = GoogleAnalyticsManager.getInstance();
		
		intent = getIntent();
		mIsPointCharge = intent.getBooleanExtra("isPointCharge", false);
		mIsNonmemberOrder = intent.getBooleanExtra("isNonmemberOrder", false);
		mShopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
		mIsReturnYN = intent.getBooleanExtra("isReturnYN", false);
		// Only controls the extra banner image and is not kept in a field.
		boolean isBanga = intent.getBooleanExtra("isBanga", false); 
		mCallback = intent.getStringExtra("callback");
		
		// Any callback, even an empty string, marks the login as one that must return; callback()
		// itself ignores an empty URL.
		if(mCallback != null){
			mIsReturnYN = true;
		}	
		
		commonData = CommonData.getInstance();
        mAppData = (BDApplication)getApplication();

        login_id = (EditText)findViewById(R.id.login_id);
        
        mUserInfo = new UserInfoSharedPreferences(getBaseContext(), Context.MODE_PRIVATE);
        String id = mUserInfo.getUseridName();
        // Prefills the id from the last attempt, which loadData saved before sending.
        if(id.length() > 0){
        	login_id.setText(id);
        }
        login_pw    = (EditText)findViewById(R.id.login_pw);
        
        checkbox_autologin    = (CheckBox)findViewById(R.id.checkbox_autologin);
        
        ImageButton user_login_ok_btn   = (ImageButton)findViewById(R.id.user_login_btn);
        ImageButton user_regi_btn = (ImageButton)findViewById(R.id.user_login_reg_btn);
        TextView tv_pw_search = (TextView)findViewById(R.id.tv_pw_search);
        ImageButton bt_facebook = (ImageButton)findViewById(R.id.bt_facebook);        
        ImageView bangaImage = (ImageView)findViewById(R.id.user_login_banga);
        if(isBanga){
        	bangaImage.setVisibility(View.VISIBLE);
        }

        tv_pw_search.setOnClickListener(this);
        user_login_ok_btn.setOnClickListener(this);
        user_regi_btn.setOnClickListener(this);
        bt_facebook.setOnClickListener(this);

        // The guest order block appears only when the caller passes isNonmemberOrder.
        if (mIsNonmemberOrder == true) {
        	setNonmember();
        }
    }

	/**
	 * Reveals the guest-order block and hooks its button into onClick; it is only called from
	 * onCreate.
	 */
	protected void setNonmember() {
		LinearLayout nonmember = (LinearLayout) findViewById(R.id.user_login_nonmember);
		ImageButton order = (ImageButton) findViewById(R.id.user_login_nonmember_order);
		
		nonmember.setVisibility(View.VISIBLE);
		order.setOnClickListener(this);
	}
	
	/**
	 * Saves the typed id and password and clears the SNS key before sending a NORMAL login whose
	 * reply arrives on mHandler. The id is saved even if login then fails, which is what prefills
	 * it next time.
	 */
	protected void loadData() {
		
		mUserInfo.putUseridName(login_id.getText().toString());
		mUserInfo.putUserPw(login_pw.getText().toString());
		mUserInfo.putSnsKey("");
		
		Network_New net = new Network_New(context, mHandler);
		net.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.NORMAL);
	}

	/**
	 * Hides the keyboard for both fields; the handler calls it when the login request reports an
	 * error.
	 */
	protected void endLoading() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(login_id.getWindowToken(), 0);     
        imm.hideSoftInputFromWindow(login_pw.getWindowToken(), 0);
	}
	
	 /**
	  * Also runs when the user returns from the password, Facebook or terms screens, so the
	  * delayed 1015 check closes this screen if the user is already logged in by then.
	  */
	 @Override 
	  protected void onResume() {
	    super.onResume();
	    
	    //Google Analytics 호출 
	    gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
	    
	   // 500ms 후 이미 로그인 상태이면 login activity를 종료한다.
	   mHandler.sendEmptyMessageDelayed(1015, 500);
	 }
	
	/**
	 * Opens mCallback in PopWebView through the context and returns true. It returns false for a
	 * null or empty callback so the caller can fall back to its own routing.
	 */
	private boolean callback() {
		boolean result = true;

		if(mCallback != null && mCallback.length() > 0){
			Intent intent = new Intent();
			intent.setClass(context, PopWebView.class);
			intent.putExtra("url", mCallback);
			intent.putExtra("isPurl", true);
			context.startActivity(intent);
		}else{
			result = false;
		}
		
		return result;
	}
	    
    /**
     * Handles the login reply (105 success, 5105 error) and the 1015 self-check posted by
     * onResume.
     */
    Handler mHandler = new Handler() { 
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
			case 105:
				// Both branches mark the user logged in; only the checkbox decides whether
				// auto-login is kept.
				if (checkbox_autologin.isChecked()) {
					mUserInfo.putLoginState(true);
					mUserInfo.putAutoLogin(true);
				} else {
					mUserInfo.putLoginState(true);
					mUserInfo.putAutoLogin(false);
				}
                setResult(ActivityResultCode.Login.ResultCode.LOGIN_OK.code);
                // finish only schedules teardown, so the toast, popup dismissal and routing below
                // still run in this call.
                finish();
				Toast.makeText(context, "로그인 되었습니다.", Toast.LENGTH_LONG).show();
			    Util.dismissLoadingPopup(commonData);
			    // The callback URL takes priority; point-charge routing runs only when no callback
			    // was given.
			    if(!callback()) {
				    if(mIsPointCharge) {
					   	boolean isLoginState = mUserInfo.getLoginState();
						if(isLoginState) {
							boolean isMemCert = mUserInfo.getIsMemeCert();
							// Certified members go straight to PointCharge. Others go to UserCert
							// with isPointCharge so it can continue to PointCharge after
							// certification. Both open in the More tab through setTab5Intent.
							if(isMemCert) {
								Intent point = new Intent(context, PointCharge.class);
								point.putExtra("gftNo", mAppData.getPointChargeNo());
								point.putExtra("ActivityID", "PointCharge");
								mAppData.setTab5Intent(point);
								MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
							} else {
								// The stored mobile number is read here so UserCert can prefill
								// it; an empty number is not passed.
								UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(context, Context.MODE_PRIVATE);
								Intent Cert = new Intent(context, UserCert.class);
								if(userInfo.getMobileNo().length() > 0) {
									Cert.putExtra("telno", userInfo.getMobileNo());
								}
								Cert.putExtra("isPointCharge", true);
								Cert.putExtra("ActivityID", " UserCert");
								mAppData.setTab5Intent(Cert);
				                MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
							}
						}
					}
			    }
				break;
			case 1015:
				// The user is already logged in, so this screen is closed.
				if(mUserInfo.getLoginState() == true) {
					finish();
				}
				break;
            case 5105: 
            	endLoading();

            	// The error text arrives in msg.obj and is shown in a popup with a close button.
            	String errMessage = (String) msg.obj;
            	Util.showNotiPopup(context, commonData, mHandler, null, errMessage, getString(R.string.close), 0);
            break;
            }
            super.handleMessage(msg);
            
        }
    };
    
	@Override
	public void onClick(View view) {
		Intent intent = null;
		
		switch(view.getId()) {
		
		case R.id.tv_pw_search:
			intent = new Intent(this, FindPasswordActivity.class);
			
			startActivityForResult(intent, 10000);
		break;
		case R.id.user_login_btn:
			String str_id = login_id.getText().toString();
			String str_pw = login_pw.getText().toString();
			
			mNetworkState = Util.getNetworkState(context, commonData, false, mAppData);
			
			if(mNetworkState == 0){
				// Validate decides whether the id and password are acceptable before any request
				// is sent.
				if(Validate.isConfirmLogin(context, str_id, str_pw)) {
					loadData();
				}
			}
			break;
		case R.id.user_login_reg_btn:
			// Records the return flag and the current tab before this screen closes, so
			// registration knows where to come back.
			mAppData.setUserRegReturnInfo(mIsReturnYN, MainActivity.tabHost.getCurrentTab());
			
			finish();
            // Registration opens inside the More tab through setTab5Intent instead of being
            // started from this activity.
            intent = new Intent(context, UserRegistration.class);
            intent.putExtra("ActivityID", "user_registration");
            
            if(mCallback != null){
            	intent.putExtra("callback", mCallback);
            }
            
            mAppData.setTab5Intent(intent);
            MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
			break;
		case R.id.user_login_nonmember_order:			
			// The result is set before finish so the caller receives NONMEMBER_ORDER.
			setResult(ActivityResultCode.Login.ResultCode.NONMEMBER_ORDER.code);
			
			sendNonMemberOrder();
			
			finish();
			break;
		case R.id.bt_facebook:
			// The terms flag in the UserInfo preferences decides between Facebook login directly
			// and the terms screen first. Both report back under Login.REQUEST_CODE.
			SharedPreferences preferences = Tab5_user_login.this.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
			boolean isAgreed = preferences.getBoolean("Key_facebook_terms_agreed", false);
			
			if (isAgreed) {
				intent = new Intent(this, FacebookHelper.class);
				intent.putExtra("facebooklogin", true);
				
				if(mCallback != null){
					intent.putExtra("callback", mCallback);
				}
				
				startActivityForResult(intent, ActivityResultCode.Login.REQUEST_CODE);
			} else {
				intent = new Intent(this, FacebookTermsActivity.class);
				
				if(mCallback != null){
					intent.putExtra("callback", mCallback);
				}
				
				startActivityForResult(intent, ActivityResultCode.Login.REQUEST_CODE);
			}
			break;
		}
	}

	/**
	 * Reports the guest order click to both analytics managers, along with the shop info taken
	 * from the intent in onCreate.
	 */
	private void sendNonMemberOrder() {
		KontagentManager kontagentManager = new KontagentManager(context);
		kontagentManager.setShopInfoJsonData(mShopInfo);
		kontagentManager.setKontEvent(KontEnum.BaroClick.NONMEM);
		
	    gam.sendScreenViewAndClickEvent(this.getClass().getSimpleName(), "Ord", "User", "Non_Mem", 0);
	}	

	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Only FACEBOOK_LOGIN_OK is handled, and it is passed on as LOGIN_OK before the callback
	    // URL opens, with no point-charge routing. Other results, including from password search,
	    // leave this screen open.
	    if(resultCode == ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code) {
			setResult(ActivityResultCode.Login.ResultCode.LOGIN_OK.code);
			finish();
			callback();
	    }
	}	
}

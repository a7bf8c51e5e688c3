/*
 * Lets a signed-in user edit their profile (email, nickname, verified mobile number, photo, birth
 * date, gender, order location and email consent) and also offers logout and account withdrawal.
 * onCreate reads the stored values from UserInfoSharedPreferences into the views and wires the
 * buttons, and onClick handles most user actions. Slow work runs off the main thread: the Loading
 * thread, EmailCheckAsyncTask, the image loader and the certification controller callbacks. They
 * report back through GuiHandler messages, which change the views on the main thread. A save goes
 * from the save button to loadData, then the Loading thread, then Net.user_edit, then message 106
 * (auto login), and message 105 later closes the screen. The "Y"/"N" tags on layReason1..3,
 * mTempPhoto/userImg_edit and loading_check are the state these paths share.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.reposition.RepositionSearch;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.component.ExpandableScrollView;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.config.Validate;
import com.galradex.controller.MobileCertificationController;
import com.galradex.etc.CustPopup;
import com.galradex.item.DongItem;
import com.galradex.item.PhotoItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 회원 정보 수정 화면
 */

public class Tab5_user_edit extends Activity implements OnClickListener {
    // photo upload
    private final String THUMB_FILE_NAME = "edit_user_pic";
    /**
     * Message codes handled in GuiHandler: 901 is sent when the server answers i_result 0, and 902
     * when the Loading thread catches any exception. Both handlers set loading_check back to true
     * so the save button works again.
     */
    private static final int LOADING_ERR1 = 901;  // 회원정보 수정 실패
    private static final int LOADING_ERR2 = 902;  // 회원정보 수정 예외

    /**
     * Shared CommonData singleton, used for popups, the loading popup and the device ID sent with
     * the profile update.
     */
    private CommonData mCommon = null;
    private ImageLoader imageLoader;
    private GoogleAnalyticsManager gam;

    private TextView join_id;            // id
    private EditText join_email;        // 이메일
    private ImageButton join_change_pwd; // 비밀번호 변경
    private EditText join_nick;        // 닉네임
    private UserInfoSharedPreferences userInfoPreferences;

    private ImageButton join_logout;   // 로그아웃
    private TextView bt_user_withdraw;   // 회원탈퇴

    private LinearLayout searchDongLayout;
    private ImageButton tab5_user_edit_searchdong_long;
    private TextView etc_useredit_searchdong;  //주문위치
    private TextView tab5_user_edit_birth;    //생일

    /**
     * Read from preferences in onCreate. user_Addr decides which location button is shown and
     * user_Gender_Cd seeds the gender tags. The upload reads lat/lng from preferences again
     * instead of using these fields.
     */
    private String user_Addr;
    private String user_Gender_Cd;
    private String user_lat, user_lng;
    private String user_Brith_Dt;

    // 이메일 수신동의
    private boolean user_emailagree;
    /**
     * Each layout's tag holds its choice as "Y" or "N": layReason1 is email consent, and
     * layReason2/layReason3 are male/female, with at most one of the two set to "Y" by the click
     * handlers.
     */
    private LinearLayout layReason1;
    private LinearLayout layReason2;
    private LinearLayout layReason3;

    private ImageView ivReason2;
    private ImageView ivReason3;

    private ImageView ivReason2Text;
    private ImageView ivReason3Text;

    private ImageView user_tmp_pic;

    private String user_id;
    /**
     * Passed to the password-change popup and sent by Loading when newPW is empty. GuiHandler
     * message 1013 replaces it with the string in msg.obj.
     */
    private String user_pw;
    private String user_email;
    private String user_nick;
    private String user_mobile;

    private String s_SecurityKey;

    /**
     * Loading sends this value as the password when it is non-empty, otherwise user_pw.
     */
    private String newPW = "";
    /**
     * Location of the current photo: first the "user_img" intent extra, which may be a URL or a
     * local file path, then path + mImagePath after a crop. Loading uploads the bitmap only when
     * this equals path + mImagePath.
     */
    private String userImg_edit;

    ProgressDialog loadingDlg;
    Loading loadThread;
    /**
     * Set only by message 102, which also interrupts loadThread. Loading reads it only after the
     * request has finished.
     */
    boolean loadCancel = false;
    boolean isPictureSave = false;

    /**
     * Overwritten with today's date each time the picker opens, then with the date the user picks.
     * month is zero-based, as Calendar and DatePicker use it.
     */
    private int year;
    private int month;
    private int day;

    // 사진
    private Uri mImageCaptureUri = null;
    private Uri mPictureUri = null;
    private Bitmap mTempPhoto = null;
    /**
     * "baedal" folder on external storage. Set in onCreate only when the media is mounted, and set
     * again when a crop result arrives.
     */
    private String path;
    private boolean isCramera = false;
    /**
     * Appended to path to name the saved crop, e.g. "<storage>/baedal" + "/userphoto.jpg".
     * setUserImage checks for this name to decide whether to decode a local file.
     */
    private String mImagePath = "/userphoto.jpg";

    /**
     * resetUserCertTemp is called in onCreate, and again in onResume whenever getTempUserCertYN is
     * true.
     */
    private BDApplication mAppData;         // 모바일 인증 정보 관련 처리를 하기위해 BDApplication 클래스 인스턴스 접근

    // Mobile number
    private MobileCertificationController mobileCertController;

    private EditText mEditMobileNumber;
    private ImageButton mBtnMobileNumber;
    private ImageButton mBtnMobileModify;
    private EditText mEditMobileCert;
    private ImageButton mBtnMobileCert;
    /**
     * Seeded from preferences. It decides whether the number field starts locked with the modify
     * button shown.
     */
    boolean mIsMemCert;                     // 핸드폰번호 인증 여부
    /**
     * Empty until a verification succeeds, or seeded from preferences when the user was already
     * verified. It is sent with the update, and save is refused while the number field is enabled
     * and this is empty.
     */
    private String mCertificatedMobileNumber;       // 인증된 핸드폰번호
    /**
     * Seconds before another code may be requested. Set to 60 when a code is sent, decremented by
     * countDownTimer, and while it is above 0 a request only shows a popup with the seconds left.
     */
    private int mRemainTime = 0;                    // 남은 시간

    private TextView mTextEmailError;  // 이메일 에러메시지텍스트뷰

    // memAgree
    boolean mIsMemAgree;                    // 에그리 여부

    // Mobile cert

    private Receives mSmsReceiver;          // SMS 수신 Receiver
    private ImageButton join_change_save; // 회원 정보 수정

    /**
     * 60000 ms in 1000 ms ticks. Each tick takes one from mRemainTime, e.g. 30 ticks after a code
     * request it reads 30, and onFinish forces it to 0 in case the tick count left it above zero.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // 1초마다...
            --mRemainTime;
        }

        @Override
        public void onFinish() {
            mRemainTime = 0;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab5_user_edit);

        Util.QLog(Util.LOG_INFO, "Tab5_user_edit_onCreate");

        gam = GoogleAnalyticsManager.getInstance();
        gam.sendScreenView(ScreenName.get(Tab5_user_edit.class.getSimpleName()));

        userImg_edit = getIntent().getStringExtra("user_img");

        // Declared near the end of the class. Every user_* field below is read through this
        // instance.
        mUserInfo = new UserInfoSharedPreferences(this, MODE_PRIVATE);
        mCommon = CommonData.getInstance();
        mAppData = (BDApplication) getApplication();
        mAppData.resetUserCertTemp();

        // 사용자 정보
        user_id = mUserInfo.getUserId();
        user_email = mUserInfo.getUserEmail();
        user_nick = mUserInfo.getUserNick();
        user_mobile = mUserInfo.getMobileNo();

        user_pw = mUserInfo.getUserPw();
        s_SecurityKey = mUserInfo.getSecurityKey();

        // 사용자 이메일수신 동의
        user_emailagree = mUserInfo.getUserEmailAgree();

        mIsMemCert = mUserInfo.getIsMemeCert(); // 핸드폰번호 인증 여부
        mIsMemAgree = mUserInfo.getIsMemeAgree();   // 사용자 에그리 여부

        final LinearLayout footer1 = (LinearLayout) findViewById(R.id.etc_useredit_footer1);
        final LinearLayout footer2 = (LinearLayout) findViewById(R.id.etc_useredit_footer2);

        final ExpandableScrollView scrollView = (ExpandableScrollView) findViewById(R.id.etc_useredit_scrollview);
        // Chooses a footer only once the scroll view is attached and can report whether its
        // content scrolls. If it fits, footer1 is emptied and footer2 is shown; otherwise footer2
        // is emptied. join_logout and bt_user_withdraw are bound only here, so their clicks work
        // only after attachment.
        scrollView.setOnAttachStateChangeListener(new ExpandableScrollView.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                // Nothing
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> scrollView.canScroll() : " + scrollView.canScroll());
                if (scrollView.canScroll() == false) {
                    // 스크롤이 없는 경우
                    footer1.removeAllViews();
                    footer2.setVisibility(View.VISIBLE);
                    join_logout = (ImageButton) footer2.findViewById(R.id.etc_useredit_logout_btn);
                    bt_user_withdraw = (TextView) footer2.findViewById(R.id.bt_user_withdraw);
                } else {
                    // 스크롤이 있는 경우
                    footer2.removeAllViews();
                    join_logout = (ImageButton) footer1.findViewById(R.id.etc_useredit_logout_btn);
                    bt_user_withdraw = (TextView) footer1.findViewById(R.id.bt_user_withdraw);
                }

                join_logout.setOnClickListener(Tab5_user_edit.this);

                bt_user_withdraw.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bt_user_withdraw.setOnClickListener(Tab5_user_edit.this);
            }
        });


        // 아이디, 이메일, 닉네임
        join_id = (TextView) findViewById(R.id.etc_useredit_id_text);
        join_email = (EditText) findViewById(R.id.etc_useredit_email_edittext);
        join_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus hides the old error text. Losing focus runs the server duplicate
                // check, but only when the address passes the local format check. The field starts
                // non-focusable, so this listener only matters after the email edit button unlocks
                // it.
                if (b) { // 포커스를 얻은경우
                    mTextEmailError.setVisibility(View.GONE);
                } else { // 포커스를 잃은 경우
                    if (Validate.isValidEmailAddress(join_email.getText().toString())) {
                        new EmailCheckAsyncTask().execute();
                    }
                }
            }
        });

        mBtnEmailEdit = (ImageButton) findViewById(R.id.user_edit_email_modify_btn);
        mBtnEmailEdit.setOnClickListener(this);

        mTextEmailError = (TextView) findViewById(R.id.user_edit_email_error_msg);

        join_nick = (EditText) findViewById(R.id.etc_useredit_nickname_edittext);

        // 유저 사진 변경
        user_tmp_pic = (ImageView) findViewById(R.id.user_tmp_pic);

        mEditMobileNumber = (EditText) findViewById(R.id.mobile_certification_mobile_number_edit);
        mBtnMobileNumber = (ImageButton) findViewById(R.id.mobile_certification_mobile_number_send_btn);
        mBtnMobileNumber.setOnClickListener(this);
        mBtnMobileModify = (ImageButton) findViewById(R.id.mobile_certification_mobile_modify_btn);
        mBtnMobileModify.setOnClickListener(this);
        mEditMobileCert = (EditText) findViewById(R.id.mobile_certification_number_edit);
        mBtnMobileCert = (ImageButton) findViewById(R.id.mobile_certification_number_send_btn);
        mBtnMobileCert.setOnClickListener(this);

        // For an already verified user the stored number is shown locked, the modify button
        // replaces the send button, and mCertificatedMobileNumber is filled so that save does not
        // ask for verification.
        if (mIsMemCert) { // 핸드폰번호 인증을 한 경우
            mEditMobileNumber.setText(user_mobile);
            setEnabledEditText(mEditMobileNumber, false);     // disable 처리.
            setVisibilityCertButtons(true);
            mCertificatedMobileNumber = user_mobile;
        } else {
            // An unverified number is still shown, but mCertificatedMobileNumber stays empty, so
            // save asks for verification while the field is enabled.
            if (user_mobile != null && user_mobile.length() > 0) {
                mEditMobileNumber.setText(user_mobile);
            }
            mCertificatedMobileNumber = "";
            setVisibilityCertButtons(false);
        }


        // Mobile Cert
        mRemainTime = 0;
        // The controller gets the base context, while popups use the parent TabGroupActivity.
        mobileCertController = new MobileCertificationController(getBaseContext());
        userInfoPreferences = new UserInfoSharedPreferences(this, MODE_PRIVATE);
        mSmsReceiver = new Receives(GuiHandler);

        registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        // 이메일 수신동의(구 문자수신동의)
        layReason1 = (LinearLayout) findViewById(R.id.layReason1);
        // Email consent is stored as a "Y"/"N" tag; the click listener below flips it and redraws
        // the checkmark through setEmailLayout.
        layReason1.setTag((user_emailagree ? "Y" : "N"));
        setEmailLayout(layReason1);
        layReason1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (layReason1.getTag().equals("Y")) {
                    layReason1.setTag("N");
                } else {
                    layReason1.setTag("Y");
                }
                setEmailLayout(layReason1);
            }
        });

        // Gender clicks go to the activity's onClick, which keeps the two tags mutually exclusive.
        layReason2 = (LinearLayout) findViewById(R.id.layReason2);
        layReason3 = (LinearLayout) findViewById(R.id.layReason3);
        layReason2.setOnClickListener(this);
        layReason3.setOnClickListener(this);

        ivReason2 = (ImageView) findViewById(R.id.ivReason2);
        ivReason3 = (ImageView) findViewById(R.id.ivReason3);
        ivReason2Text = (ImageView) findViewById(R.id.ivReason2_text);
        ivReason3Text = (ImageView) findViewById(R.id.ivReason3_text);

        Util.QLog(Util.LOG_INFO, "mIsMemCert : " + mIsMemCert);
        // 사용자 정보 설성
        join_id.setText(user_id);
        join_email.setText(user_email);
        join_nick.setText(user_nick);

        join_change_pwd = (ImageButton) findViewById(R.id.etc_useredit_pwdchange_btn);
        join_change_save = (ImageButton) findViewById(R.id.etc_useredit_save_btn);
        join_change_pwd.setOnClickListener(this);
        join_change_save.setOnClickListener(this);

        // 유저 사진 변경
        user_tmp_pic.setOnClickListener(this);

        // Creates the "baedal" folder used for the cropped photo when external storage is mounted.
        // mkdir creates only the last folder of the path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + File.separator + "baedal";
            File dir = new File(path);
            if (!dir.isDirectory()) {
                dir.mkdir();
            }
        }

        imageLoader = ImageLoader.getInstance();
        setUserImage();

        // 성별 입력 추가

        user_Brith_Dt = mUserInfo.getUserBirthDt();
        user_lat = mUserInfo.getUserSetLat();
        user_lng = mUserInfo.getUserSetLng();
        user_Addr = mUserInfo.getUserAddr();
        user_Gender_Cd = mUserInfo.getUserGenderCd();

        // Only a "Y" value (case-insensitive) shows the email edit button. The lines below lock
        // the email field in every case, so that button is the only way to unlock it.
        Mod_Yn_Email = mUserInfo.getModYnEmail();
        if(Mod_Yn_Email.equalsIgnoreCase("Y")){
            mBtnEmailEdit.setVisibility(View.VISIBLE);
        }

        join_email.setEnabled(false);
        join_email.setFocusable(false);
        join_email.setFocusableInTouchMode(false);
        join_email.setBackgroundColor(Color.TRANSPARENT);
        join_email.setPadding(this.getResources().getDimensionPixelSize(R.dimen.input_left_padding), 0, 0, 0);

        Util.QLog(Util.LOG_DEBUG, "user_Brith_Dt : " + user_Brith_Dt);
        Util.QLog(Util.LOG_DEBUG, "user_lat : " + user_lat + " , " + user_lng);
        Util.QLog(Util.LOG_DEBUG, "user_Addr : " + user_Addr);
        Util.QLog(Util.LOG_DEBUG, "user_Gender_Cd : " + user_Gender_Cd);
        etc_useredit_searchdong = (TextView) findViewById(R.id.etc_useredit_searchdong);

        ImageButton tab5_user_edit_searchdong_short = (ImageButton) findViewById(R.id.tab5_user_edit_searchdong_1);
        tab5_user_edit_searchdong_long = (ImageButton) findViewById(R.id.tab5_user_edit_searchdong_2);
        searchDongLayout = (LinearLayout) findViewById(R.id.etc_useredit_searchLayout);

        // With a stored address, the address text row and its short button are shown and the long
        // button is hidden; without one, only the long button is shown. Both buttons open the same
        // location search.
        if (user_Addr != null && user_Addr.length() > 0) {
            searchDongLayout.setVisibility(View.VISIBLE);
            etc_useredit_searchdong.setText(user_Addr);
            tab5_user_edit_searchdong_long.setVisibility(View.GONE);
        } else {
            searchDongLayout.setVisibility(View.GONE);
            tab5_user_edit_searchdong_long.setVisibility(View.VISIBLE);

        }
        tab5_user_edit_searchdong_long.setOnClickListener(this);
        tab5_user_edit_searchdong_short.setOnClickListener(this);

        tab5_user_edit_birth = (TextView) findViewById(R.id.tab5_user_edit_birth);
        tab5_user_edit_birth.setText(user_Brith_Dt);

        // The picker always opens on today's date, not on the stored birth date, and uses the
        // parent TabGroupActivity as its context.
        tab5_user_edit_birth.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog((TabGroupActivity) getParent(),
                        pickerListener, year, month, day).show();
            }
        });

        // Maps the stored code to the radio tags: "1" selects male (layReason2), "2" selects
        // female (layReason3), and "" or any other value selects neither. Loading uses the reverse
        // of this mapping.
        if (user_Gender_Cd.length() == 0) {
            layReason2.setTag("N");
            layReason3.setTag("N");

        } else if (user_Gender_Cd.equalsIgnoreCase("1")) {

            layReason2.setTag("Y");
            layReason3.setTag("N");
        } else if (user_Gender_Cd.equalsIgnoreCase("2")) {
            layReason2.setTag("N");
            layReason3.setTag("Y");

        } else {
            layReason2.setTag("N");
            layReason3.setTag("N");
        }

        setLayoutMale(layReason2.getTag().toString());
        setLayoutfeMale(layReason3.getTag().toString());


    }

    @Override
    public void onResume() {
        super.onResume();
        Util.QLog(Util.LOG_INFO, "mAppData.getTempUserCertYN() : " + mAppData.getTempUserCertYN());
        if (mAppData.getTempUserCertYN()) {
            mAppData.resetUserCertTemp();
        }

        if (user_tmp_pic.getDrawable() == null) {
            setUserImage();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // 이미지 recycle
        Util.doRecycle(user_tmp_pic);
        System.gc();

        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(join_email.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(join_nick.getWindowToken(), 0);

    }

    @Override
    public void onDestroy() {
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
        }

        // 이미지 recycle
        Util.doRecycle(this.getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Works like a radio button: choosing one gender sets the other tag to "N", then both
            // marks are redrawn from their tags.
            case R.id.layReason2: // 남자 성별 설정
                layReason2.setTag("Y");
                layReason3.setTag("N");

                setLayoutMale(layReason2.getTag().toString());
                setLayoutfeMale(layReason3.getTag().toString());

                break;
            case R.id.layReason3: // 여자 성별 설정
                layReason2.setTag("N");
                layReason3.setTag("Y");

                setLayoutMale(layReason2.getTag().toString());
                setLayoutfeMale(layReason3.getTag().toString());
                break;

            // Unlocks the number field and shows the send button again. mCertificatedMobileNumber
            // keeps its value until a new code is requested.
            case R.id.mobile_certification_mobile_modify_btn: { // 핸드폰번호 수정 버튼 눌렀을 때
                setEnabledEditText(mEditMobileNumber, true);     // enable 처리.
                setVisibilityCertButtons(false);
            }
            break;
            case R.id.mobile_certification_mobile_number_send_btn: { // 핸드폰번호 인증 버튼 눌렀을 때
                // When the field is locked, the first press only unlocks it, and a second press is
                // needed to request a code.
                if (mEditMobileNumber.isEnabled() == false) { // 만약 비활성화되어 있으면
                    setEnabledEditText(mEditMobileNumber, true);     // enable 처리.

                    break;
                }

                if (mRemainTime > 0) {
                    String message = String.format(getString(R.string.user_registration_mobile_cert_remain_time), mRemainTime);

                    Util.showNotiPopup((TabGroupActivity) getParent(), CommonData.getInstance(), null
                            , getString(R.string.inform), message
                            , getString(R.string.confirm), -1);
                    break;
                }

                // A new request discards the previous verified number, so save needs a fresh
                // verification from here on.
                mCertificatedMobileNumber = "";

                // The number is checked locally, then sent without hyphens through
                // getMobileNumber. On success a 60-second resend lock starts and the code input
                // area appears.
                if (Validate.isValidMobileNumber(mEditMobileNumber.getText().toString()) == true) {
                    String userId = userInfoPreferences.getUserId();
                    mobileCertController.getMobileCertNumber(getMobileNumber(), userId, new MobileCertificationController.OnResponseListener() {
                        @Override
                        public void onSuccess(String moblieNumber) {
                            mRemainTime = 60;
                            countDownTimer.start();
                            setVisibilityCertArea(true);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            Util.showNotiPopup((TabGroupActivity) getParent()
                                    , mCommon, GuiHandler, null, errorMessage, "닫기", 0);
                        }
                    });
                } else {
                    Util.showNotiPopup((TabGroupActivity) getParent(), CommonData.getInstance(), null
                            , getString(R.string.inform), getString(R.string.user_registration_mobile_number_message)
                            , getString(R.string.confirm), -1);
                }
            }
            break;

            case R.id.mobile_certification_number_send_btn: { // 인증번호 확인 버튼 눌렀을 때
                // An empty code shows a popup without calling the server. On success the number is
                // locked, stored in preferences right away (before the profile is saved), the
                // modify button replaces the send button, and the code area is hidden.
                if (mEditMobileCert.getText().length() > 0) {
                    String userId = userInfoPreferences.getUserId();

                    mobileCertController.certificateMobileNumber(
                            getMobileNumber(), mEditMobileCert.getText().toString(), userId, true, new MobileCertificationController.OnResponseListener() {
                                @Override
                                public void onSuccess(String moblieNumber) {
                                    setEnabledEditText(mEditMobileNumber, false);     // disable 처리.
                                    mCertificatedMobileNumber = getMobileNumber();

                                    userInfoPreferences.putIsMemCert(true);
                                    userInfoPreferences.putMobileNo(mCertificatedMobileNumber);

                                    setVisibilityCertButtons(true);
                                    setVisibilityCertArea(false);

                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {

                                    Util.showNotiPopup((TabGroupActivity) getParent()
                                            , mCommon, GuiHandler, null, errorMessage, "닫기", 0);
                                }
                            });
                } else {
                    Util.showNotiPopup((TabGroupActivity) getParent(), CommonData.getInstance(), null
                            , getString(R.string.inform), getString(R.string.user_registration_mobile_cert_message)
                            , getString(R.string.confirm), -1);
                }
            }
            break;

            case R.id.user_tmp_pic: {
                // Clears the current bitmap before the picker opens. The returned Uri is kept for
                // the camera path in onActivityResult.
                mTempPhoto = null;
                mImageCaptureUri = UtilImg.showPictureDialog((TabGroupActivity) getParent(), mCommon, mAppData);
            }
            break;

            case R.id.etc_useredit_pwdchange_btn: { // 비밀번호 변경
                // The popup gets GuiHandler so it can report back; message 1013 carries the new
                // password into user_pw.
                new CustPopup.createPwdChangePopup((TabGroupActivity) getParent(), GuiHandler, mCommon, user_pw, user_id)
                        .create().show();
            }
            break;
            case R.id.user_edit_email_modify_btn: {
                // Hides its own button and makes the email field editable with the input
                // background. Leaving the field then triggers the server check.
                mBtnEmailEdit.setVisibility(View.GONE);
                join_email.setEnabled(true);
                join_email.setFocusable(true);
                join_email.setFocusableInTouchMode(true);
                join_email.setBackgroundResource(R.drawable.etc_login_inputboxs);
            }
            break;

            case R.id.tab5_user_edit_searchdong_1:
            case R.id.tab5_user_edit_searchdong_2: {
                // 위치설정 버튼 클릭시 위치재설정 화면으로 이동.
                Intent intentSearch = new Intent(getParent(), RepositionSearch.class);
                intentSearch.putExtra("returnResult", true);
                intentSearch.putExtra("kontagent_flag_n", "More");
                intentSearch.putExtra("kontagent_flag_l", 2);
                getParent().startActivityForResult(intentSearch, ActivityResultCode.UserInfoEdit.REQUEST_CODE);
            }
            break;

            case R.id.etc_useredit_save_btn: { // 닉네임, 이메일 변경
                // Save is blocked while the number field is enabled and no number has been
                // verified, e.g. after the modify button was pressed and a new code was requested
                // but not confirmed.
                if (mEditMobileNumber.isEnabled() && (mCertificatedMobileNumber.length() <= 0)) {
                    Util.showNotiPopup((TabGroupActivity) getParent(), mCommon, GuiHandler
                            , "", getString(R.string.user_registration_mobile_cert_require)
                            , getString(R.string.close), 0
                    );
                    break;
                }

                // loading_check is false while a save is in progress, so repeated taps do not
                // start a second Loading thread. The error handlers set it back to true; the
                // success path closes the screen instead.
                if (Validate.isConfirmEdit(getParent(), join_email.getText().toString()) == false || loading_check == false) {
                    return;
                }
                loading_check = false;

                loadData();
            }
            break;
            case R.id.etc_useredit_logout_btn: { // 로그아웃
                // Logout clears the login and auto-login flags, clears the stored user name only
                // for SNS accounts (non-empty SNS key), then clears the email-edit flag, the SNS
                // key and the greeting/attendance data in CommonData, logs the event and finishes.
                mUserInfo.putLoginState(false);
                mUserInfo.putAutoLogin(false);

                if(mUserInfo.getSnsKey().length() > 0){
                    mUserInfo.putUseridName("");
                }

                mUserInfo.putModYnEmail("");
                mUserInfo.putSnsKey("");

                mCommon.setUserGreetingPromMsg(null);
                mCommon.setUserGreetingPromUrl(null);
				mCommon.setUserAttendanceEventUrl("");
				mCommon.setShownUserAttendentEvent(false);

                KontagentManager kontagentManager = new KontagentManager(getBaseContext());
                kontagentManager.setKontEvent(KontEnum.UserKont.LOGOUT);

                finish();
            }
            break;
            case R.id.bt_user_withdraw: // 회원탈퇴
            {
                // Withdrawal opens inside the parent TabGroupActivity as a child with the id
                // "user_withdraw", instead of as a separate activity.
                Intent userwithdraw = new Intent((TabGroupActivity) getParent(), UserWithdrawal.class);
                TabGroupActivity parentActivity = (TabGroupActivity) getParent();
                parentActivity.startChildActivity("user_withdraw", userwithdraw);
            }
            break;
        }
    }

    /**
     * "Y" (case-insensitive) shows the green check and the highlighted label; any other value
     * shows the gray versions. setLayoutfeMale does the same for the female views.
     */
    private void setLayoutMale(String val) {
        // 남자

        if (val.equalsIgnoreCase("Y")) {

            ivReason2.setBackgroundResource(R.drawable.check_img_green);
            ivReason2Text.setBackgroundResource(R.drawable.txt_man_on);
        } else {
            ivReason2.setBackgroundResource(R.drawable.check_img_gray);
            ivReason2Text.setBackgroundResource(R.drawable.txt_man);
        }
    }

    private void setLayoutfeMale(String val) {
        // 여자

        if (val.equalsIgnoreCase("Y")) {
            ivReason3.setBackgroundResource(R.drawable.check_img_green);
            ivReason3Text.setBackgroundResource(R.drawable.txt_woman_on);
        } else {
            ivReason3.setBackgroundResource(R.drawable.check_img_gray);
            ivReason3Text.setBackgroundResource(R.drawable.txt_woman);
        }
    }


    /**
     * Picks one of three sources: a local file whose path contains "userphoto.jpg" is decoded on a
     * new thread, any other non-empty value is loaded through ImageLoader, and an empty or null
     * value uses the default drawable. Every source ends with message 103, which rounds the bitmap
     * and sets it on the main thread. A failed or cancelled load leaves the view unchanged.
     */
    private void setUserImage() {
        if (userImg_edit != null && userImg_edit.length() > 0) {
            Util.QLog(Util.LOG_INFO, "userImg_edit : " + userImg_edit);
            // This is a regular expression, so each dot matches any character, and the name can
            // appear anywhere in the path.
            if (userImg_edit.matches(".*userphoto.jpg.*")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mTempPhoto = BitmapFactory.decodeFile(userImg_edit);
                        GuiHandler.sendEmptyMessage(103);
                    }
                }).start();
            } else {
                imageLoader.loadImage(userImg_edit, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        mTempPhoto = bitmap;
                        GuiHandler.sendEmptyMessage(103);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        } else {
            mTempPhoto = UtilImg.getBitmapFromDrawable(getResources().getDrawable(R.drawable.user_tmp_pic));
            GuiHandler.sendEmptyMessage(103);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 예외사항 처리
        if (requestCode == ActivityResultCode.UserInfoEdit.REQUEST_CODE) {
            if (resultCode == ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code) {
                searchDongLayout.setVisibility(View.VISIBLE);

                tab5_user_edit_searchdong_long.setVisibility(View.GONE);

                DongItem item = (DongItem) data.getSerializableExtra("dongItem");

                // The text is the three region names joined by spaces. The coordinates go straight
                // into preferences, where Loading reads them. user_Addr itself is not updated.
                etc_useredit_searchdong.setText(new StringBuilder().append(item.rgn1Name)
                        .append(" ").append(item.rgn2Name).append(" ")
                        .append(item.rgn3Name));

                mUserInfo.putUserSetLat(String.valueOf(item.latitude));
                mUserInfo.putUserSetLng(String.valueOf(item.longitude));
            }
            return;
        }

        // The photo flow below runs only for RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Camera (10030) and album (10031) results both go to the crop screen, using the
            // capture Uri or the picked Uri. isCramera records the source so the temporary capture
            // file can be deleted after cropping.
            case 10030: // 카메라 촬영
                Util.QLog(Util.LOG_DEBUG, "PICK_FROM_CAMERA");
                isCramera = true;
                if (mImageCaptureUri != null) {
                    Util.QLog(Util.LOG_ERROR, "PICK_FROM_CAMERA : " + mImageCaptureUri.toString());
                    UtilImg.setPictureCrop(mImageCaptureUri, getParent()); // crop
                }

                break;

            case 10031: // 앨범 선택
                Util.QLog(Util.LOG_DEBUG, "PICK_FROM_ALBUM");
                isCramera = false;
                mPictureUri = data.getData();

                UtilImg.setPictureCrop(mPictureUri, getParent()); // crop

                break;

            case 10032: // crop 결과
                // The cropped bitmap comes in the "data" extra. It is shown rounded, then written
                // as JPEG (quality 100) to path + mImagePath. Write errors are ignored.
                // userImg_edit is then set to that path, which makes Loading upload the bitmap.
                if (data != null) {
                    // Extra로 넘어온 데이터는 Bitmap 입니다..
                    Bundle extras = data.getExtras();
                    Util.QLog(Util.LOG_DEBUG, "CROP_FROM_CAMERA : " + extras.toString());
                    mTempPhoto = (Bitmap) extras.getParcelable("data");
                    user_tmp_pic.setImageBitmap(getRoundedCornerBM(mTempPhoto));
                    path = Environment.getExternalStorageDirectory() + File.separator + "baedal";

                    try {
                        FileOutputStream fos = new FileOutputStream(path + mImagePath);
                        if (fos != null) {
                            mTempPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                        }
                    } catch (FileNotFoundException e) {
                    } catch (IOException e) {
                    }

                    Util.QLog(Util.LOG_DEBUG, " mTempPhoto != null PATH : " + path + mImagePath);
                    userImg_edit = path + mImagePath;

                    if (isCramera) {
                        File f = new File(mImageCaptureUri.getPath());
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                }

                break;

            default:
                // Any other RESULT_OK request code clears the photo. getRoundedCornerBM(null)
                // returns null, so the view is emptied.
                mTempPhoto = null;
                user_tmp_pic.setImageBitmap(getRoundedCornerBM(mTempPhoto));

                break;
        }
    }


    /**
     * Makes a same-size ARGB_4444 copy with corners rounded to 2 dp. It paints an opaque rounded
     * rectangle, then draws the source with SRC_IN so that pixels remain only inside that shape
     * and the corners stay transparent. A null input returns null.
     */
    public Bitmap getRoundedCornerBM(Bitmap bitmap) {
        Bitmap output = null;

        if (bitmap != null) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = UtilScreen.getPxFromDp(getBaseContext(), 2);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

        }
        return output;
    }

    /**********************************************************************************************
     * function : 데이터 로드
     *********************************************************************************************/
    private void loadData() {
        // Message 101 runs startLoading on the main thread, which resets loadCancel. The worker is
        // marked daemon and started right after.
        GuiHandler.sendEmptyMessageDelayed(101, 0);


        loadThread = new Loading();
        loadThread.setDaemon(true);
        loadThread.start();
    }


    /**
     * Runs the profile update request off the main thread. It reads the current view texts and
     * tags, sends them, and reports every outcome to GuiHandler with a message.
     */
    private class Loading extends Thread {
        public void run() {
            int i_result = 0;
            Network Net = new Network(getBaseContext());
            String id = join_id.getText().toString();


            String pw;

            // newPW takes priority when set; otherwise the password loaded at startup, or the one
            // updated by message 1013, is sent.
            if (newPW.length() > 0) {
                pw = newPW;
            } else {
                pw = user_pw;
            }

            String email = join_email.getText().toString();
            String nick = join_nick.getText().toString();
            String emailY = layReason1.getTag().toString();
            String lat = mUserInfo.getUserSetLat();
            String lng = mUserInfo.getUserSetLng();

            Util.QLog(Util.LOG_DEBUG, " edit loading lat : " + lat + " , " + lng);
            // 성별
            String male = "";
            if (layReason2.getTag().equals("N")
                    && layReason3.getTag().equals("N")) {

            } else {
                if (layReason2.getTag().equals("Y")) {
                    male = "1";
                } else {
                    male = "2";
                }
            }


            try {
                String line;
                if (mTempPhoto != null) {
                    Util.QLog(Util.LOG_DEBUG, " mTempPhoto != null ");
                    Util.QLog(Util.LOG_ERROR, " path+mImagePath : " + path + mImagePath);
                    Util.QLog(Util.LOG_ERROR, " userImg_edit : " + userImg_edit);
                    // The bitmap is uploaded only when userImg_edit points at this screen's crop
                    // file. If the photo came from a URL or the default drawable, the request is
                    // sent without an image list.
                    if ((path + mImagePath).equals(userImg_edit)) {
                        List<PhotoItem> temp = new ArrayList<PhotoItem>();
                        PhotoItem item = new PhotoItem();

                        item.bitmap = mTempPhoto;
                        item.imagName = THUMB_FILE_NAME;
                        temp.add(item);


                        line = Net.user_edit(mCommon.configData.getDeviceID(),
                                s_SecurityKey, id, pw, email, nick, emailY,
                                "Y", temp, mCertificatedMobileNumber, tab5_user_edit_birth.getText().toString(), male, lat, lng);
                    } else {
                        line = Net.user_edit(mCommon.configData.getDeviceID(),
                                s_SecurityKey, id, pw, email, nick, emailY,
                                "Y", null, mCertificatedMobileNumber, tab5_user_edit_birth.getText().toString(), male, lat, lng);
                    }
                } else {
                    Util.QLog(Util.LOG_DEBUG, " mTempPhoto == null ");
                    line = Net.user_edit(mCommon.configData.getDeviceID(),
                            s_SecurityKey, id, pw, email, nick, emailY,
                            "Y", null, mCertificatedMobileNumber, tab5_user_edit_birth.getText().toString(), male, lat, lng);
                }

                Util.QLog(Util.LOG_WARRING, "user edit :: " + line);

                // A plain "exception" reply means the network call failed. A JSON reply with
                // errCode sends its errMessage. Otherwise i_result is read: 1 stores the new
                // values, 0 sends LOADING_ERR1, and other values send no message.
                if (line.equalsIgnoreCase("exception")
                ) // 예외처리
                {
                    GuiHandler.sendMessage(GuiHandler.obtainMessage(4000, getString(R.string.exception_network))); // 네트워크 에러

                } else {
                    JSONObject order = new JSONObject(line);

                    if (order.has("errCode")) {
                        i_result = 3;
                        String errMessage = order.getString("errMessage");
                        GuiHandler.sendMessage(GuiHandler.obtainMessage(4000, errMessage));
                    } else {
                        i_result = Integer.parseInt(order.getString("i_result"));
                        Util.QLog(Log.VERBOSE, "order : " + order);
                        if (i_result == 1) {
                            // Writes the saved values directly into the "UserInfo" preferences of
                            // the parent. An empty nickname falls back to the user id. commit
                            // writes the values before message 106 starts the auto login.
                            SharedPreferences.Editor edit = getParent()
                                    .getSharedPreferences("UserInfo", MODE_PRIVATE).edit();
                            edit.putString("Key_userid", join_id.getText()
                                    .toString());
                            edit.putString("Key_userpw", pw);
                            edit.putString("Key_useremail", join_email.getText()
                                    .toString());
                            edit.putString("Mobile_No", mCertificatedMobileNumber);


                            String tempnick = join_nick.getText().toString();

                            if (tempnick.equalsIgnoreCase("")) {
                                edit.putString("Key_usernick", join_id.getText()
                                        .toString());
                            } else {
                                edit.putString("Key_usernick", tempnick);
                            }

                            userImg_edit = path + mImagePath;

                            edit.commit();

                            // Starts an automatic login on the main thread so the session picks up
                            // the changed profile.
                            GuiHandler.sendEmptyMessage(106); // 회원 정보 수정 성공, 자동 로그인 요청

                        } else if (i_result == 0) {
                            GuiHandler.sendEmptyMessage(LOADING_ERR1);
                        }
                    }

                }
            } catch (Exception e) {
                // Covers JSON parsing, a non-numeric i_result and any failure of the request, and
                // reports them all as LOADING_ERR2.
                Util.QLog(Log.DEBUG, " user edit error_code : " + i_result);
                GuiHandler.sendEmptyMessage(LOADING_ERR2);
            }
            if (loadCancel) {
                return;
            }

            return;
        }
    }

    ////////////////////////////////////////////////////////
    // 이메일 수신 동의 라디오 버튼 설정
    ///////////////////////////////////////////////////////////
    private void setEmailLayout(LinearLayout lay) {
        ImageView iv = (ImageView) findViewById(R.id.ivReason1);
        ImageView textIv = (ImageView) findViewById(R.id.ivReason1_text);

        if (lay.getTag().equals("Y")) {
            iv.setBackgroundResource(R.drawable.check_img_green);
            textIv.setBackgroundResource(R.drawable.txt_emailagree_on);
        } else {
            iv.setBackgroundResource(R.drawable.check_img_gray);
            textIv.setBackgroundResource(R.drawable.txt_emailagree);
        }
    }

    /**********************************************************************************************
     * function : 로딩 시작
     *********************************************************************************************/
    private void startLoading() {
        loadCancel = false;
    }

    /**********************************************************************************************
     * function : 로딩 종료
     *********************************************************************************************/
    private void endLoading() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(join_id.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(join_email.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(join_nick.getWindowToken(), 0);

        if (loadingDlg != null && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
        }
    }

    /**
     * The main-thread hub for results from worker threads, popups and network helpers. Each
     * msg.what selects a UI step; msg.obj carries strings for 1013, 4000/5105 and 33.
     */
    private Handler GuiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    startLoading();
                    break;
                case 102:
                    // Sets the cancel flag and interrupts the worker. Loading checks the flag only
                    // after its request returns.
                    loadCancel = true;
                    if (loadThread != null) {
                        loadThread.interrupt();
                    }
                    break;
                case 1012:
                    GuiHandler.sendEmptyMessage(101);
                    break;
                case 1013:
                    user_pw = (String) msg.obj;
                    endLoading();
                    break;
                case Util.DIALOG_DISMISS:
                    mCommon.Custdialog.dismiss();
                    break;
                case LOADING_ERR1:
                    endLoading();
                    // The failure popups are shown through the parent TabGroupActivity.
                    Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, null, getString(R.string.inform)
                            , getString(R.string.user_info_edit_failed), getString(R.string.confirm), 0);
                    loading_check = true;
                    break;
                case LOADING_ERR2:
                    endLoading();
                    Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, null, getString(R.string.inform)
                            , getString(R.string.user_info_edit_occurs_error), getString(R.string.confirm), 0);
                    loading_check = true;
                    break;

                // Network and server errors share this path: close the loading popup, show msg.obj
                // as the message, and allow saving again.
                case 4000:
                case 5105: { //네트워크 에러
                    Util.dismissLoadingPopup(mCommon);
                    endLoading();

                    String errMessage = (String) msg.obj;
                    Util.showNotiPopup((TabGroupActivity) getParent()
                            , mCommon, GuiHandler, null, errMessage, getString(R.string.close), 0);

                    loading_check = true;
                    break;
                }

                case 106: {
                    // 회원 정보 수정 오토 로그인
                    Network_New net = new Network_New((TabGroupActivity) getParent(), GuiHandler);
                    net.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.AUTO);
                    break;
                }

                case 105:
                    Util.dismissLoadingPopup(mCommon);

                    endLoading();
                    // 회원 정보 수정 완료 프로필 이미지 초기화
                    imageLoader.clearMemoryCache();
                    imageLoader.clearDiscCache();

                    TabGroupActivity parentActivity = (TabGroupActivity) getParent();
                    parentActivity.onBackPressed();
                    break;

                case 103:
                    // The bitmap is rounded on the main thread, whichever background source
                    // produced it.
                    user_tmp_pic.setImageBitmap(getRoundedCornerBM(mTempPhoto));
                    break;

                case 33: {
                    // Puts the code string carried in msg.obj into the verification field.
                    String certNo = (String) msg.obj;
                    mEditMobileCert.setText(certNo);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    private ImageButton mBtnEmailEdit;

    /**
     * True while no save is running. Set to false when a save starts, and back to true by the
     * error handlers.
     */
    boolean loading_check = true;

    private String getMobileNumber() {
        // Removes hyphens so that e.g. "123-456" becomes "123456" before it is sent for a code or
        // used in verification.
        String mobileNumber = mEditMobileNumber.getText().toString().replace("-", "");
        return mobileNumber;
    }

    /**
     * An enabled field gets the input-box background. A disabled one gets background 0, which
     * removes the background so the field looks like plain text.
     */
    private void setEnabledEditText(EditText view, boolean isEnabled) {
        view.setEnabled(isEnabled);

        if (isEnabled) {
            view.setBackgroundResource(R.drawable.etc_login_inputboxs);
        } else {
            view.setBackgroundResource(0);
        }
    }

    /**
     * true shows the modify button and hides the send button; false does the reverse. Exactly one
     * of the two is visible after each call.
     */
    private void setVisibilityCertButtons(boolean visibleModify) {
        if (visibleModify) {
            mBtnMobileNumber.setVisibility(View.GONE);
            mBtnMobileModify.setVisibility(View.VISIBLE);
        } else {
            mBtnMobileNumber.setVisibility(View.VISIBLE);
            mBtnMobileModify.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the code input and its confirm button together.
     */
    private void setVisibilityCertArea(boolean visible) {
        if (visible) {
            mEditMobileCert.setVisibility(View.VISIBLE);
            mBtnMobileCert.setVisibility(View.VISIBLE);
        } else {
            mEditMobileCert.setVisibility(View.GONE);
            mBtnMobileCert.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server whether the typed email can be used by this member (memNo). The request runs
     * in the background and the result is shown on the main thread.
     */
    private class EmailCheckAsyncTask extends AsyncTask<Void, Void, String> {

        private Network network;

        public EmailCheckAsyncTask() {
            network = new Network(getBaseContext());
        }

        @Override
        protected String doInBackground(Void... voids) {
            String memNo = userInfoPreferences.getMemNo();
            return network.requestEmailCheck(join_email.getText().toString(), memNo);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject jsonData = new JSONObject(result);

                if (jsonData.has("Err_Cd")) {
                    String errMessage = jsonData.getString("Err_Msg");
                    mTextEmailError.setText(errMessage);
                    mTextEmailError.setVisibility(View.VISIBLE);
                } else {
                    mTextEmailError.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                mTextEmailError.setVisibility(View.GONE);
            }
        }
    }

    // 생년월일 DatePicker 설정
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            tab5_user_edit_birth.setText(new StringBuilder().append(year)
                    .append("-").append((month + 1)).append("-").append(day));
        }
    };
    private UserInfoSharedPreferences mUserInfo;
    /**
     * Loaded in onCreate; "Y" (any case) makes the email edit button visible.
     */
    private String Mod_Yn_Email = "";


}

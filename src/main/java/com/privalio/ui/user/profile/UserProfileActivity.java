/*
 * Shows and edits the signed-in user's profile: photo, nickname, email, account type, level badge,
 * phone certification, password and marketing consent switches. onCreate injects the presenter and
 * helpers, binds the views, builds the photo picker and hands control to presenter.init(). The
 * presenter then calls back through the UserProfileView methods, such as saveUserInfo, init,
 * updateProfileView and the marketing setters. Photos chosen from the camera or gallery come back
 * through onActivityResult and are passed to the pick listener. A stored profile file is decoded
 * on a worker thread and handed to the main thread through UserProfileHandler. finish() refuses to
 * close while the phone certification is incomplete.
 */
package com.privalio.ui.user.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrinex.BDApplication;
import com.privalio.presentation.ui.web.WebViewActivity;
import com.privalio.ui.user.register.UserPhoneCertView;
import com.privalio.widget.PrivalioToolbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.common.BorderTransformation;
import app.core.base.media.photo.PhotoPicker;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import com.privalio.data.model.user.UserInfo;
import app.core.feature.user.profile.KeyboardVisibilityListener;
import app.core.feature.user.profile.LoadPhotoCallable;
import app.core.feature.user.profile.LoadPhotoNextConsumer;
import app.core.feature.user.profile.LoadPhotoResultConsumer;
import app.core.feature.user.profile.MarketingMailCheckedChangeListener;
import app.core.feature.user.profile.MarketingSmsCheckedChangeListener;
import app.core.feature.user.profile.PhotoPickListener;
import app.core.feature.user.profile.RestoreNicknameRunnable;
import app.core.feature.user.profile.ScrollContentLayoutListener;
import app.core.feature.user.profile.ToolbarMenuTextClickListener;
import app.core.feature.user.profile.UserProfilePresenter;
import app.core.feature.user.profile.UserProfileView;
import app.core.model.LogoutResult;
import app.core.config.ResultCode;
import app.core.model.UserLevel;
import app.core.model.WebPage;
import app.core.storage.UserPreferences;
import app.core.util.CookieRemoveCallback;
import app.core.util.ToastUtil;
import app.core.util.UserManager;
import app.core.widget.PasswordTransformation;
import app.core.widget.ProfileBitmapDrawable;
import com.app.widget.ViewWrapper;
import app.di.android.support.Injector;
import app.common.design.widget.dialog.popup.AlertDialog;
import app.platform.ui.component.dialog.basic.MessageDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 내정보 화면(정보 변경)
 */
public class UserProfileActivity extends BaseActivity implements UserProfileView {
    public static final int               DEFAULT_FLAGS            = 0;

    /**
     * Created in a field initializer with the no-argument Handler constructor, so it runs on the
     * thread that builds the activity. It holds the activity only weakly, so a queued message does
     * not keep a dead screen in memory.
     */
    public static final class UserProfileHandler extends Handler {
        public WeakReference<UserProfileActivity> activityRef;
        public UserProfileHandler(UserProfileActivity activity) {
            activityRef = new WeakReference<UserProfileActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            UserProfileActivity activity = activityRef.get();
            // The activity has been collected, so the message is dropped.
            if(activity == null) return;
            switch (msg.what) {
                // Code 1 is the only one sent, by the decode thread in loadProfileImage, with a
                // ProfileBitmapDrawable in obj.
                case 1:
                    ProfileBitmapDrawable d = (ProfileBitmapDrawable) msg.obj;
                    // The previous drawable is swapped and recycled here on the main thread, only
                    // after the view no longer shows it.
                    ProfileBitmapDrawable old = activity.photoDrawable;
                    activity.photoDrawable = d;
                    activity.mUserPhotoImageView.setImageDrawable(d);
                    // The old != d test keeps the bitmap now on screen from being recycled. The
                    // isRecycled test avoids recycling twice, because onDestroy also recycles
                    // photoDrawable's bitmap.
                    if (old != null && old != d && !old.bitmap.isRecycled()) {
                        old.bitmap.recycle();
                    }
                    break;

            }
        }
    }

    /**
     * ButterKnife fills these views in onCreate after setContentView, so they are null before that
     * point and every view callback depends on that order.
     */
    @BindView(R.id.user_photo_imageview)                       public ImageView mUserPhotoImageView;
    @BindView(R.id.user_account_type_imageview)                     public ImageView mAccountTypeImageView;
    @BindView(R.id.user_level_imageview)                       public ImageView mUserLevelImageView;
    @BindView(R.id.user_nickname_edittext)                          public EditText mNicknameEditText;
    @BindView(R.id.user_email_layout)                                public ViewGroup mEmailLayout;
    @BindView(R.id.user_email_textview)                             public TextView mEmailTextView;
    @BindView(R.id.user_phone_cert_layout)                      public LinearLayout mUserPhoneCertLayout;
    @BindView(R.id.user_phone_cert_view)                        public UserPhoneCertView mUserPhoneCertView;
    @BindView(R.id.password_layout)                             public LinearLayout mPasswordLayout;
    @BindView(R.id.password_edittext)                          public EditText mPasswordEditText;

    @BindView(R.id.password_change_button)                      public Button mPasswordChangeButton;
    @BindView(R.id.password_cancel_button)                      public Button mPasswordCancelButton;
    @BindView(R.id.password_confirm_button)                     public Button mPasswordConfirmButton;
    @BindView(R.id.password_caution_textview)                  public TextView mPasswordCautionTextView;

    @BindView(R.id.marketing_mail_receive_agreement_switch)               public SwitchCompat marketingMailReceiveSwitch;
    @BindView(R.id.marketing_sms_receive_agreement_switch)                public SwitchCompat marketingSmsReceiveSwitch;

    @BindView(R.id.footer_padding_view)                         public View mFooterPaddingView;

    @BindView(R.id.logout_textview)                            public TextView mLogoutTextView;
    @BindView(R.id.user_unregister_textview)                   public TextView mUserUnregisterTextView;

    @BindView(R.id.user_profile_scrollview)                        public ScrollView mContainerScrollview;
    @BindView(R.id.scroll_content_layout)                       public ViewGroup mScrollContentLayout;

    @BindView(R.id.refreshLoadinglayout)                       public ViewGroup refreshLoadinglayout;
    @BindView(R.id.loadingProgressView)                               public View progressView;
    @BindView(R.id.privalio_toolbar)                              public PrivalioToolbar privalioToolbar;

    /**
     * These three are set by Injector.inject at the very start of onCreate. Every callback that
     * reads presenter.getUserInfo() relies on that.
     */
    public UserProfilePresenter             presenter;
    public UserManager                      userManager;
    public UserPreferences                  userPreferences;

    public UserProfileHandler handler = new UserProfileHandler(this);
    /**
     * The last URI given to loadPhoto. It is written before the load finishes, so
     * onSaveInstanceState keeps a selection that is still loading.
     */
    public Uri photoUri;
    public PhotoPicker photoPicker;
    /**
     * The drawable decoded from photoFile. Its bitmap belongs to this screen and is recycled when
     * a newer drawable replaces it or when the activity is destroyed.
     */
    public ProfileBitmapDrawable photoDrawable;
    /**
     * Both password buffers are reset to "" by saveUserInfo and after a password change.
     * setPasswordEditStatus(EDITING) calls newPassword.length(), so saveUserInfo must have run
     * before editing starts.
     */
    public String newPassword;
    public String newPasswordConfirm;
    public String nickname;
    /**
     * Starts as COMPLETED and changes only at the end of setPasswordEditStatus, never when that
     * method returns early.
     */
    public EditStatus editStatus = EditStatus.COMPLETED;
    /**
     * The pending photo load. loadPhoto disposes it before starting another, so only the newest
     * photo's result reaches the consumers.
     */
    public Disposable disposable;

    /**
     * Attached to the phone certification view in init, so the view's messages appear as this
     * screen's alert dialogs.
     */
    public UserPhoneCertView.OnStatusListener phoneCertStatusListener = new UserPhoneCertView.OnStatusListener() {
        @Override
        public void onShowMessage(String message) {
            showMessageDialog(message);
        }
    };

    /**
     * Snapshot taken by saveUserInfo. savedAccountId is compared with the presenter's account in
     * onActivityResult to spot that a different account is now logged in.
     */
    public String savedAccountId;
    public String savedPhoneNumber;
    public String savedNickname;

    /**
     * When non-null and present on disk, loadProfileImage decodes this file instead of loading the
     * remote profile image URL.
     */
    public File photoFile;

    /**
     * When true, finish() closes without checking phone certification.
     */
    public boolean unregistered = false;
    /**
     * Set first in onDestroy and returned by the isDestroyed override, so checks see the teardown
     * at once.
     */
    public boolean destroyed = false;

    /**
     * Each value maps to its own caution text in setPasswordCaution; null clears the caution.
     */
    public enum PasswordError {
        PASSWORD_LENGTH_LIMIT,
        PASSWORD_NOT_SAVED,
    }

    public enum EditStatus {
        COMPLETED,
        EDITING,
    }

    /**
     * The path plus the file size, for example "/data/p.jpg_20480". A file rewritten at the same
     * path with a new size gives a new key, so the image view's tag no longer matches and the
     * image is decoded again.
     */
    public final String getPhotoCacheKey(File file) {
        return file.getAbsolutePath() + "_" + file.length();
    }

    @Override
    public void setUnregistered(boolean unregistered) {
        // The flag is stored before finish() runs, so a true value skips the phone certification
        // check there.
        this.unregistered = unregistered;
        finish();
    }

    @Override
    public void setMarketingMailChecked(boolean receiveYn) {
        marketingMailReceiveSwitch.setChecked(receiveYn);
    }

    @Override
    public void setMarketingSmsChecked(boolean receiveYn) {
        marketingSmsReceiveSwitch.setChecked(receiveYn);
    }

    @Override
    public void setMenuTextClickable(boolean clickable) {
        privalioToolbar.setMenuTextClickable(clickable);
    }

    @Override
    public void setLogoutResult() {
        // Gives the caller the LOGOUT_OK code as this activity's result.
        setResult(LogoutResult.LOGOUT_OK.getCode());
    }

    @Override
    public void showMessageDialog(String string) {
        new AlertDialog(this, new AlertDialog.Builder(string, R.string.confirm, 0, null, null, null, null, 17)).show();
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitleMessage(int title, String message){
        // Nothing is shown once the activity is finishing, so no dialog opens on a closing screen.
        if (isFinishing()) return;
        new MessageDialog(this, new MessageDialog.Builder(getString(title), message, "", R.string.confirm, 0, null, null,
                null, null)).show();
    }

    @Override
    public void clearCookies() {
        // Throws at once on a thread without a Looper. CookieManager needs a Looper thread to
        // deliver the removal callback.
        Objects.requireNonNull(Looper.myLooper());
        CookieManager.getInstance().removeAllCookies(CookieRemoveCallback.INSTANCE);
    }

    /**
     * Reached after the camera permission is granted (request 16). Without a camera feature only a
     * toast is shown.
     */
    public void openCamera() {
        if(photoPicker != null) {
            if (!photoPicker.activity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                Activity activity = photoPicker.activity;
                ToastUtil.show(activity, activity.getString(R.string.camera_not_available), 2000);
            }
            else {
                try {
                    // The target URI is stored on the picker before the intent starts, because the
                    // camera writes to that "output" URI. onActivityResult for request 10240 reads
                    // the URI back from the picker, not from the returned intent.
                    photoPicker.photoUri = photoPicker.createImageUri();
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("return-data", true);
                    intent.putExtra("output", photoPicker.photoUri);
                    photoPicker.activity.startActivityForResult(intent, 10240);
                } catch (ActivityNotFoundException e) {
                    new AlertDialog(photoPicker.activity,
                            new AlertDialog.Builder(R.string.camera_no_app, R.string.confirm, null, null, 0, null, null,
                                    17)).show();
                }
            }
        }
    }

    /**
     * Reached after the storage permission is granted (request 17). The picked image arrives in
     * onActivityResult under request 10230.
     */
    public void openGallery() {
        if(photoPicker != null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("vnd.android.cursor.dir/image");
            photoPicker.activity.startActivityForResult(intent, 10230);
        }
    }

    /**
     * Checks newPassword with UserManager.isValidPassword. It shows the length caution and returns
     * false on failure, and clears any caution and returns true on success.
     */
    public final boolean isPasswordValid() {
        if (!UserManager.isValidPassword(newPassword)) {
            setPasswordCaution(PasswordError.PASSWORD_LENGTH_LIMIT);
            return false;
        }
        setPasswordCaution(null);
        return true;
    }

    /**
     * Users exempt from certification always pass. Everyone else needs a number matching
     * PHONE_NUMBER_PATTERN and a CERTIFIED status; failing either shows the certify caution and
     * returns false.
     */
    public final boolean validatePhoneCert() {
        if (presenter.getUserInfo()
              .phoneCertExempt) {
            return true;
        }
        if (!UserPhoneCertView.PHONE_NUMBER_PATTERN.matcher(mUserPhoneCertView.getPhoneNumber()).matches() || mUserPhoneCertView.status != UserPhoneCertView.CertStatus.CERTIFIED) {
            mUserPhoneCertView.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.CERTIFY_PHONE_NUMBER);
            return false;
        }
        mUserPhoneCertView.setPhoneCertCautionTextType(null);
        return true;
    }

    /**
     * Fills the header from the presenter's user info. The nickname comes from savedNickname, not
     * from userInfo, so it shows the value captured by saveUserInfo.
     */
    @Override
    public void updateProfileView() {
        loadProfileImage();
        UserInfo userInfo = presenter.getUserInfo();
        mNicknameEditText.setText(savedNickname);
        mEmailLayout.setVisibility(ViewUtils.isEmpty(userInfo.email) ? View.GONE : View.VISIBLE);
        mEmailTextView.setText(userInfo.email);
        // Dispatch is by enum ordinal, so the icons follow the declaration order of the account
        // type enum. Ordinals 0 and 1 share the email icon; an ordinal above 4 leaves the previous
        // icon in place.
        switch (userInfo.accountType.ordinal()) {
            case 0:
            case 1:
                mAccountTypeImageView.setImageResource(R.drawable.icon_18_email_social);
                break;
            case 2:
                mAccountTypeImageView.setImageResource(R.drawable.icon_18_facebook_social);
                break;
            case 3:
                mAccountTypeImageView.setImageResource(R.drawable.icon_18_naver_social);
                break;
            case 4:
                mAccountTypeImageView.setImageResource(R.drawable.icon_18_apple_social);
                break;
            default:
                break;
        }
        mUserPhoneCertView.setPhoneNumber(savedPhoneNumber);

        mUserPhoneCertView.setStatus(presenter.isPhoneCertified() ? UserPhoneCertView.CertStatus.CERTIFIED : UserPhoneCertView.CertStatus.IDLE);

        // the stored level code falls back to guest when missing or not a number
        String defaultLevelCode = String.valueOf(UserLevel.GUEST.getCode());
        String levelCode = userPreferences.sharedPreferences.getString("levelCode", defaultLevelCode);
        UserLevel userLevel;
        try {
            userLevel = UserLevel.fromCode(Integer.parseInt(levelCode));
        } catch (NumberFormatException e) {
            userLevel = UserLevel.GUEST;
        }

        // Also ordinal-based: ordinals 1 to 4 get the mint, bronze, silver and gold badges.
        // Ordinal 0 and any other value get the guest badge with an empty content description.
        switch (userLevel.ordinal()) {
            case 1:
                mUserLevelImageView.setImageResource(R.drawable.ic_grade_mint);
                mUserLevelImageView.setContentDescription(ViewUtils.getString(R.string.cd_level_mint));
                break;
            case 2:
                mUserLevelImageView.setImageResource(R.drawable.ic_grade_bronze);
                mUserLevelImageView.setContentDescription(ViewUtils.getString(R.string.cd_level_bronze));
                break;
            case 3:
                mUserLevelImageView.setImageResource(R.drawable.ic_grade_silver);
                mUserLevelImageView.setContentDescription(ViewUtils.getString(R.string.cd_level_silver));
                break;
            case 4:
                mUserLevelImageView.setImageResource(R.drawable.ic_grade_gold);
                mUserLevelImageView.setContentDescription(ViewUtils.getString(R.string.cd_level_gold));
                break;
            default:
                mUserLevelImageView.setImageResource(R.drawable.ic_grade_guest);
                mUserLevelImageView.setContentDescription("");
                break;
        }
    }

    public final void setPasswordEditStatus(EditStatus status) {
        // If the buttons are not bound yet, the method returns before editStatus is updated.
        if (mPasswordChangeButton == null || mPasswordCancelButton == null || mPasswordConfirmButton == null) {
            return;
        }
        switch (status) {
            case COMPLETED:
                mPasswordChangeButton.setVisibility(View.VISIBLE);
                mPasswordCancelButton.setVisibility(View.GONE);
                mPasswordConfirmButton.setVisibility(View.GONE);
                mPasswordEditText.setEnabled(false);
                break;

            case EDITING:
                mPasswordChangeButton.setVisibility(View.GONE);
                // A new password under 10 characters offers only cancel; 10 or more offers
                // confirm. For example, 9 characters shows cancel and 10 shows confirm.
                if (newPassword.length() < 10) {
                    mPasswordCancelButton.setVisibility(View.VISIBLE);
                    mPasswordConfirmButton.setVisibility(View.GONE);
                }
                else {
                    mPasswordCancelButton.setVisibility(View.GONE);
                    mPasswordConfirmButton.setVisibility(View.VISIBLE);
                }
                mPasswordEditText.setEnabled(true);
                break;

            default:
                break;
        }
        editStatus = status;
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        // Keeps the loaded account, nickname and phone number for later comparison and display,
        // and empties both password buffers for a fresh edit.
        savedAccountId = userInfo.accountId;
        savedNickname = userInfo.nickname;
        savedPhoneNumber = userInfo.phoneNumber;
        newPassword = "";
        newPasswordConfirm = "";
    }

    @Override
    public boolean isDestroyed() {
        // Reports this class's own flag instead of the framework state, so it turns true as soon
        // as onDestroy starts.
        return destroyed;
    }

    @Override
    public void finish() {
        // Any call to finish is refused, with a caution dialog, while certification fails.
        // Unregistering or having no user info loaded lets the screen close.
        if (!unregistered && presenter.getUserInfo() != null && !validatePhoneCert()) {
            showMessageDialog(getString(R.string.caution_certify_phone_number));
            return;
        }
        super.finish();
    }

    /**
     * Adds each view's top while walking up the parents until the scroll view, which gives the
     * view's vertical position inside the scroll content. For example, a field at top 40 inside a
     * row at top 300, inside content at top 0, gives 340.
     */
    public final int getScrollOffset(View view) {
        int offset = 0;
        View child = view;
        while (child != null && child != mContainerScrollview) {
            offset += child.getTop();
            child = (View) child.getParent();
        }
        return offset;
    }

    /**
     * Called by the presenter and again from onActivityResult when the account has changed. It
     * disables and empties the password field, masks its text and wires the phone view, switches,
     * layout and keyboard listeners.
     */
    @Override
    public void init() {
        mPasswordEditText.setEnabled(false);
        mPasswordEditText.setTransformationMethod(new PasswordTransformation());
        mPasswordEditText.setText("");

        mUserPhoneCertView.setOnStatusListener(phoneCertStatusListener);

        // OR-ing with the current flags keeps the existing paint flags and only adds underlining.
        mLogoutTextView.setPaintFlags(mLogoutTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mUserUnregisterTextView.setPaintFlags(mUserUnregisterTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        presenter.loadMarketingSettings();

        marketingMailReceiveSwitch.setOnCheckedChangeListener(new MarketingMailCheckedChangeListener(this));
        marketingSmsReceiveSwitch.setOnCheckedChangeListener(new MarketingSmsCheckedChangeListener(this));

        // The content layout is wrapped so the listener can work on it. The listener then runs on
        // every global layout pass of the content.
        final ViewWrapper wrapper = new ViewWrapper(mScrollContentLayout);
        ScrollContentLayoutListener listener = new ScrollContentLayoutListener(this, wrapper);
        final ViewTreeObserver observer = mScrollContentLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(listener);

        // Keyboard show and hide events for this activity are sent to KeyboardVisibilityListener.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityListener(this));
    }

    public final void loadPhoto(Uri uri) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        photoUri = uri;
        // read the photo on the io thread, show it on the main thread
        disposable = Flowable.fromCallable(new LoadPhotoCallable(this, uri))
                .doOnNext(new LoadPhotoNextConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadPhotoResultConsumer(this), userManager::handleError);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The photo URI is saved only when one was chosen. The nickname field's text is always
        // saved, so unsaved edits survive recreation.
        if (photoUri != null) {
            outState.putParcelable("RESTORE_PHOTO_URL", photoUri);
        }
        outState.putString("RESTORE_NICK_NAME", mNicknameEditText.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored URI starts a fresh load, which disposes of any pending one.
        Uri restorePhotoUri = savedInstanceState.getParcelable("RESTORE_PHOTO_URL");
        if(restorePhotoUri != null) {
            loadPhoto(restorePhotoUri);
        }
        String restoredNickname = savedInstanceState.getString("RESTORE_NICK_NAME");
        // Posting defers the restored nickname until after work already queued on the nickname
        // view, so it is applied after those queued updates.
        mNicknameEditText.post(new RestoreNicknameRunnable(this, restoredNickname));
    }

    @Override
    public void showLoading() {
        refreshLoadinglayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        refreshLoadinglayout.setVisibility(View.GONE);
    }

    @Override
    public void showTitleDialog(int title, String message) {
        if (isFinishing()) return;
        // Shows the same title, message and confirm dialog as showTitleMessage, and is also
        // skipped while finishing.
        new MessageDialog(this, new MessageDialog.Builder(getString(title), message, "", R.string.confirm, 0, null, null,
                null, null)).show();
    }

    @Override
    public void requestUserInfo() {
        // Does nothing until the presenter has loaded user info once.
        if (presenter.getUserInfo() == null) {
            return;
        }
        presenter.refreshUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the presenter and helpers exist for anything
        // the base class triggers.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this, getWindow().getDecorView());

        privalioToolbar.setOnMenuTextClickListener(new ToolbarMenuTextClickListener(this));

        // The picker receives a PhotoPickListener, which is why onActivityResult can cast
        // picker.listener back to that type.
        photoPicker = new PhotoPicker(this, new PhotoPickListener(this));

        // Runs last because the presenter's callbacks touch the bound views and the photo picker.
        presenter.init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10230) {
            // picked from the album
            if (resultCode == Activity.RESULT_OK) {
                ViewUtils.log(1, "PICK_FROM_ALBUM, uri: " + (data != null ? data.getData() : null));
                // The gallery returns its URI in the result intent. A null intent or URI is stored
                // on the picker but not passed on.
                Uri uri = data != null ? data.getData() : null;
                photoPicker.photoUri = uri;
                if (uri != null) {
                    ((PhotoPickListener) photoPicker.listener).onPhotoPicked(uri);
                }
            }
        }
        else if (requestCode == 10240) {
            // taken with the camera
            if (resultCode == Activity.RESULT_OK) {
                ViewUtils.log(1, "PICK_FROM_CAMERA, uri:" + photoPicker.photoUri);
                // The camera result carries no URI, so the one stored by openCamera is used.
                Uri uri = photoPicker.photoUri;
                if (uri != null) {
                    ((PhotoPickListener) photoPicker.listener).onPhotoPicked(uri);
                }
            }
        }

        if (requestCode == 10180) {
            // Request 10180's result either reports unregistration, which closes the screen past
            // the certification check, or may mean a different login.
            if (resultCode == ResultCode.UNREGISTER.getCode()) {
                unregistered = true;
                finish();
            }
            else if (presenter.getUserInfo() != null && !ViewUtils.isEmpty(presenter.getUserInfo().accountId)) {
                // another account is logged in now, so the screen is filled again
                if (!com.google.common.base.Objects.equal(savedAccountId, presenter.getUserInfo().accountId)) {
                    init();
                    updateProfileView();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 16) {
            // camera permission
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Retries the action the permission was requested for.
                openCamera();
            }
            else {
                ToastUtil.show(this, getString(R.string.camera_permission_denied_message), 2000);
            }
        }
        else if (requestCode == 17) {
            // external storage permission
            if (PermissionUtils.verifyPermissions(grantResults)) {
                openGallery();
            }
            else {
                Toast.makeText(this, R.string.external_storage_permission_denied_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Set before anything else so late callbacks checking isDestroyed stop at once.
        destroyed = true;
        super.onDestroy();
        UserPhoneCertView.CertTimeoutTimer certTimer = mUserPhoneCertView.certTimeoutTimer;
        if (certTimer != null) {
            // The timer's cancelled flag is set as well as calling cancel(), and the reference is
            // cleared afterwards.
            certTimer.cancelled = true;
            certTimer.cancel();
            mUserPhoneCertView.certTimeoutTimer = null;
        }
        UserPhoneCertView.SmsReceiver smsReceiver = mUserPhoneCertView.smsReceiver;
        if (smsReceiver != null) {
            // The SMS receiver is unregistered through the certification view's own context, then
            // dropped so it is not unregistered twice.
            mUserPhoneCertView.context.unregisterReceiver(smsReceiver);
            mUserPhoneCertView.smsReceiver = null;
        }

        // Releases the bitmap of the last local profile drawable; the handler's isRecycled check
        // stops it being recycled again.
        if(photoDrawable!=null &&  !photoDrawable.bitmap.isRecycled()) {
            photoDrawable.bitmap.recycle();
        }
    }

    @Override
    public void onProfileUpdated() {
        if (isDestroyed()) return;
        // A non-empty confirmation means the password was changed, so the expired-token dialog is
        // shown and both buffers are emptied. Otherwise a completion toast is shown and the
        // presenter is told the update finished.
        if (!ViewUtils.isEmpty(newPasswordConfirm)) {
            if (!isDestroyed()) refreshTokenExceptionHelper.showTokenExpiredDialog(R.string.dialog_message_token_expired_by_password_change);
            newPassword = "";
            newPasswordConfirm = "";
        }
        else {
            if (!isDestroyed()) ToastUtil.show(this, getString(R.string.toast_user_profile_completed), 2000);
            presenter.completeProfileUpdate();
        }
    }

    /** The password row's cancel or confirm was pressed: the keyboard closes and a confirmed new password is checked. */
    public void onPasswordEditFinished() {
        mPasswordEditText.clearFocus();
        ViewUtils.hideKeyboard(this);
        // An empty confirmation clears any caution; otherwise the new password is checked and its
        // caution shown or cleared.
        if (ViewUtils.isEmpty(newPasswordConfirm)) {
            setPasswordCaution(null);
        }
        else {
            isPasswordValid();
        }
    }

    public final void setPasswordCaution(PasswordError error) {
        // Null clears the text and hides the caution line.
        if (error == null) {
            mPasswordCautionTextView.setText("");
            mPasswordCautionTextView.setVisibility(View.GONE);
            return;
        }
        switch (error) {
            case PASSWORD_LENGTH_LIMIT:
                mPasswordCautionTextView.setText(getString(R.string.error_password_length));
                mPasswordCautionTextView.setVisibility(View.VISIBLE);
                break;

            case PASSWORD_NOT_SAVED:
                mPasswordCautionTextView.setText(getString(R.string.caution_password_not_confirmed));
                mPasswordCautionTextView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Uses one of two sources. The local photoFile is decoded on a new thread and delivered by the
     * handler, and the view's tag holds its cache key to skip repeat decodes. Otherwise the
     * profile image URL is loaded with Glide, with a thin gray border and a default placeholder.
     */
    public final void loadProfileImage() {
        if(photoFile != null && photoFile.exists()) {
            final File file = photoFile;
            if (mUserPhotoImageView.getTag() != null) {
                if (mUserPhotoImageView.getTag().equals(getPhotoCacheKey(file))) {
                    return;
                }
            }
            // Cleared before the new image is decoded; the old bitmap is recycled on the main
            // thread once the new drawable is shown.
            mUserPhotoImageView.setImageDrawable(null);
            // The tag is set before decoding starts, so a second call during the decode
            // returns early.
            mUserPhotoImageView.setTag(getPhotoCacheKey(file));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the main thread. The result goes to the main thread only
                    // through the handler message, which also recycles the previous bitmap.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    ProfileBitmapDrawable drawable = new ProfileBitmapDrawable(bitmap);
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = drawable;
                    handler.sendMessage(message);
                }
            }).start();
        }
        else {
            // Without a profile image url the placeholder is shown; the tag comparison skips
            // reloading the same url.
            final String url = presenter.getUserInfo().profileImageUrl;
            if(url != null && url.equals(mUserPhotoImageView.getTag())) return;
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new BorderTransformation(ViewUtils.getColor(BDApplication.instance.context, R.color.gray5), ViewUtils.dpToPx(0.5f), 255))
                    .placeholder(R.drawable.img_my_privalio_default_profile)
                    .error(R.drawable.img_my_privalio_default_profile);

            // Both callbacks return false, so Glide still shows the result or the error drawable
            // itself.
            Glide.with(mUserPhotoImageView).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Clearing the tag makes the next call try the URL again instead of treating
                    // it as already loaded.
                    mUserPhotoImageView.setTag(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                        boolean isFirstResource) {
                    return false;
                }
            }).into(mUserPhotoImageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.onActivityResumed(this);
    }

    @OnClick(R.id.user_level_imageview)
    public void onUserLevelImageClicked() {
        // Opens the level information web page in WebViewActivity with a close-only toolbar and
        // the localized title.
        ToolbarStyle style = ToolbarStyle.ONLY_X;
        String title = ViewUtils.getString(R.string.user_level_info);
        String url = WebPage.USER_LEVEL_INFO.getUrl();
        startActivity(WebViewActivity.createIntent(this,
                new WebConfiguration(style, title, url, null, null, false, false, false, false, null, false, false, 0, null)));
    }

}

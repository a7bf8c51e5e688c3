/*
 * Connects UserProfileActivity to its layout. The constructor looks up each required view in
 * source by id, casts it, stores it on the target's fields, and attaches click, text, focus and
 * editor listeners that call into the target or change its state. Every view that gets a listener,
 * and both text watchers, is also kept in this object's fields so unbind can detach exactly those
 * listeners and drop the references. The password controls share target.editStatus,
 * target.newPassword and target.newPasswordConfirm: the change button enters EDITING, typing keeps
 * newPassword in sync, and cancel or confirm return to COMPLETED before calling
 * onPasswordEditFinished. Construction must finish before unbind, which calls methods on every
 * stored view without null checks.
 */
package com.privalio.ui.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.ui.user.unregister.UserUnregisterActivity;
import com.privalio.ui.user.register.UserPhoneCertView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import app.core.dialog.OptionDialog;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.base.media.photo.PhotoPicker;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Each of these views received a listener in the constructor and is kept only so unbind can
     * clear that listener; views without listeners are stored on the target alone.
     */
    public View userPhotoView;
    public View userLevelView;
    public View userLevelHelpView;
    public View nicknameEditTextView;
    /**
     * The same watcher instance must be handed to removeTextChangedListener, which is why it is
     * kept rather than recreated.
     */
    public TextWatcher nicknameTextWatcher;
    public View passwordEditTextView;
    public TextWatcher passwordTextWatcher;
    public View passwordChangeButtonView;
    public View passwordCancelButtonView;
    public View passwordConfirmButtonView;
    public View logoutTextView;
    public View userUnregisterTextView;

    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        // findRequiredView fails with the quoted description when the id is absent from source,
        // and castView does the same when the view has another type, so a layout mismatch surfaces
        // here during binding.
        target.privalioToolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        target.mContainerScrollview = Utils.castView(Utils.findRequiredView(source, R.id.user_profile_scrollview, "field 'mContainerScrollview'"), R.id.user_profile_scrollview, "field 'mContainerScrollview'", ScrollView.class);
        target.mScrollContentLayout = Utils.castView(Utils.findRequiredView(source, R.id.scroll_content_layout, "field 'mScrollContentLayout'"), R.id.scroll_content_layout, "field 'mScrollContentLayout'", ViewGroup.class);
        View userPhoto = Utils.findRequiredView(source, R.id.user_photo_imageview, "field 'mUserPhotoImageView' and method 'onUserPhotoImageClicked'");
        target.mUserPhotoImageView = Utils.castView(userPhoto, R.id.user_photo_imageview, "field 'mUserPhotoImageView'", ImageView.class);
        this.userPhotoView = userPhoto;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // double tap opens at most one dialog from this path.
        userPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This handler builds the dialog directly from target.photoPicker instead of
                // calling a target method, so photoPicker and its activity must already be set
                // when the user can tap.
                PhotoPicker photoPicker = target.photoPicker;
                FragmentManager supportFragmentManager = photoPicker.activity.getSupportFragmentManager();
                // Shows the photo source dialog only once and never after the state is saved
                if (!supportFragmentManager.isStateSaved() && supportFragmentManager.findFragmentByTag("PhotoSelectionDialog") == null) {
                    OptionDialog.Builder builder = new OptionDialog.Builder();
                    builder.title = photoPicker.activity.getString(R.string.camera_photo_import);
                    String takePhotoText = photoPicker.activity.getString(R.string.take_photo);
                    builder.firstOptionIcon = R.drawable.icon_camera;
                    builder.firstOptionText = takePhotoText;
                    // A method reference evaluates photoPicker.listener immediately, so a null
                    // listener throws here while the dialog is being built rather than when an
                    // option is tapped.
                    builder.firstOptionListener = photoPicker.listener::onTakePhotoSelected;
                    String pickFromAlbumText = photoPicker.activity.getString(R.string.pick_from_photo_album);
                    builder.secondOptionIcon = R.drawable.icon_photos_for_profile;
                    builder.secondOptionText = pickFromAlbumText;
                    builder.secondOptionListener = photoPicker.listener::onPickFromAlbumSelected;
                    builder.cancelListener = photoPicker.listener::onPhotoDialogCanceled;
                    builder.dismissListener = photoPicker.listener::onPhotoDialogDismissed;
                    builder.cancelable = true;
                    OptionDialog dialog = new OptionDialog();
                    Bundle bundle = new Bundle();
                    // The builder travels in the fragment arguments, which the fragment manager
                    // restores when the dialog fragment is recreated, unlike constructor
                    // parameters.
                    bundle.putSerializable("KEY_DIALOG_BUILDER", builder);
                    dialog.setArguments(bundle);
                    // The tag used here is the same one checked above, which is what lets the
                    // check find an already showing dialog.
                    dialog.show(supportFragmentManager, "PhotoSelectionDialog");
                }
            }
        });
        View userLevel = Utils.findRequiredView(source, R.id.user_level_imageview, "field 'mUserLevelImageView' and method 'onUserLevelImageClicked'");
        target.mUserLevelImageView = Utils.castView(userLevel, R.id.user_level_imageview, "field 'mUserLevelImageView'", ImageView.class);
        this.userLevelView = userLevel;
        userLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLevelImageClicked();
            }
        });
        // The help icon gets the same handler as the level image, so tapping either one calls
        // onUserLevelImageClicked.
        View userLevelHelp = Utils.findRequiredView(source, R.id.user_level_help_imageview, "field 'mUserLevelHelpImageView' and method 'onUserLevelImageClicked'");
        Utils.castView(userLevelHelp, R.id.user_level_help_imageview, "field 'mUserLevelHelpImageView'", ImageView.class);
        this.userLevelHelpView = userLevelHelp;
        userLevelHelp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLevelImageClicked();
            }
        });
        View nicknameEdit = Utils.findRequiredView(source, R.id.user_nickname_edittext, "field 'mNicknameEditText' and method 'onUserNicknameEdittextChanged'");
        target.mNicknameEditText = Utils.castView(nicknameEdit, R.id.user_nickname_edittext, "field 'mNicknameEditText'", EditText.class);
        this.nicknameEditTextView = nicknameEdit;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change, including programmatic setText, copies the full text, so
                // target.nickname matches the field after every edit.
                target.nickname = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.nicknameTextWatcher = textWatcher;
        ((TextView) nicknameEdit).addTextChangedListener(textWatcher);
        // The views bound from here to the password field get no listeners, so unbind has nothing
        // to release for them.
        target.mEmailLayout = Utils.castView(Utils.findRequiredView(source, R.id.user_email_layout, "field 'mEmailLayout'"), R.id.user_email_layout, "field 'mEmailLayout'", ViewGroup.class);
        target.mEmailTextView = Utils.castView(Utils.findRequiredView(source, R.id.user_email_textview, "field 'mEmailTextView'"), R.id.user_email_textview, "field 'mEmailTextView'", TextView.class);
        target.mAccountTypeImageView = Utils.castView(Utils.findRequiredView(source, R.id.user_account_type_imageview, "field 'mAccountTypeImageView'"), R.id.user_account_type_imageview, "field 'mAccountTypeImageView'", ImageView.class);
        target.mPasswordLayout = Utils.castView(Utils.findRequiredView(source, R.id.password_layout, "field 'mPasswordLayout'"), R.id.password_layout, "field 'mPasswordLayout'", LinearLayout.class);
        View passwordEdit = Utils.findRequiredView(source, R.id.password_edittext, "field 'mPasswordEditText', method 'onPasswordEditTextAction', method 'onPasswordEdittextFocusChanged', and method 'onPasswordEdittextChanged'");
        target.mPasswordEditText = Utils.castView(passwordEdit, R.id.password_edittext, "field 'mPasswordEditText'", EditText.class);
        this.passwordEditTextView = passwordEdit;
        // The one TextView reference receives three listeners: editor action, focus change and
        // text change.
        TextView textView = (TextView) passwordEdit;
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The result of isPasswordValid is not used here; only the call itself happens
                    // when the keyboard reports the done action.
                    target.isPasswordValid();
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for the IME action still runs after validation.
                return false;
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field and at least one of the two
                // stored passwords is non-empty; for example, focusing and leaving without typing
                // leaves both empty and skips it.
                if (!hasFocus && (!ViewUtils.isEmpty(target.newPassword) || !ViewUtils.isEmpty(target.newPasswordConfirm))) {
                    target.isPasswordValid();
                }
            }
        });
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is copied into target.newPassword before any state change. The
                // handlers below read this field, not the view.
                target.newPassword = s.toString();
                ViewUtils.log(1, "Password changed");
                // Status is re-applied only while already EDITING, so text changes in COMPLETED,
                // such as a programmatic clear, never move the field back into editing.
                if (target.editStatus == UserProfileActivity.EditStatus.EDITING) {
                    target.setPasswordEditStatus(UserProfileActivity.EditStatus.EDITING);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.passwordTextWatcher = textWatcher2;
        textView.addTextChangedListener(textWatcher2);
        View passwordChangeButton = Utils.findRequiredView(source, R.id.password_change_button, "field 'mPasswordChangeButton' and method 'onPasswordChangeButtonClicked'");
        target.mPasswordChangeButton = Utils.castView(passwordChangeButton, R.id.password_change_button, "field 'mPasswordChangeButton'", Button.class);
        this.passwordChangeButtonView = passwordChangeButton;
        passwordChangeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The status switch comes first so the target's EDITING state is in place before
                // the field is focused and typed into.
                target.setPasswordEditStatus(UserProfileActivity.EditStatus.EDITING);
                EditText passwordEditText = target.mPasswordEditText;
                // Placing the selection at the text length puts the caret after the last
                // character; with "abc" the caret goes to index 3.
                passwordEditText.setSelection(passwordEditText.getText().length());
                target.mPasswordEditText.requestFocus();
                // The keyboard is requested after requestFocus because the input method attaches
                // to the focused view.
                ViewUtils.showKeyboard(target, target.mPasswordEditText);
            }
        });
        View passwordCancelButton = Utils.findRequiredView(source, R.id.password_cancel_button, "field 'mPasswordCancelButton' and method 'onPasswordCancelButtonClicked'");
        target.mPasswordCancelButton = Utils.castView(passwordCancelButton, R.id.password_cancel_button, "field 'mPasswordCancelButton'", Button.class);
        this.passwordCancelButtonView = passwordCancelButton;
        passwordCancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The state switches to COMPLETED before the text is cleared. When the watcher
                // fires for setText(""), it then skips the EDITING refresh while still emptying
                // target.newPassword.
                target.setPasswordEditStatus(UserProfileActivity.EditStatus.COMPLETED);
                target.newPassword = "";
                target.newPasswordConfirm = "";
                target.mPasswordEditText.setText("");
                // By this point both stored passwords and the visible field are empty, so the
                // target finishes editing from a cleared state.
                target.onPasswordEditFinished();
            }
        });
        View passwordConfirmButton = Utils.findRequiredView(source, R.id.password_confirm_button, "field 'mPasswordConfirmButton' and method 'onPasswordConfirmButtonClicked'");
        target.mPasswordConfirmButton = Utils.castView(passwordConfirmButton, R.id.password_confirm_button, "field 'mPasswordConfirmButton'", Button.class);
        this.passwordConfirmButtonView = passwordConfirmButton;
        passwordConfirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The current entry becomes the confirmed password. An unchanged entry confirms
                // whatever target.newPassword holds, possibly the empty string.
                target.setPasswordEditStatus(UserProfileActivity.EditStatus.COMPLETED);
                target.newPasswordConfirm = target.newPassword;
                // onPasswordEditFinished runs after both fields are set, so it sees
                // newPasswordConfirm equal to newPassword.
                target.onPasswordEditFinished();
            }
        });
        target.mPasswordCautionTextView = Utils.castView(Utils.findRequiredView(source, R.id.password_caution_textview, "field 'mPasswordCautionTextView'"), R.id.password_caution_textview, "field 'mPasswordCautionTextView'", TextView.class);
        target.mUserPhoneCertLayout = Utils.castView(Utils.findRequiredView(source, R.id.user_phone_cert_layout, "field 'mUserPhoneCertLayout'"), R.id.user_phone_cert_layout, "field 'mUserPhoneCertLayout'", LinearLayout.class);
        target.mUserPhoneCertView = Utils.castView(Utils.findRequiredView(source, R.id.user_phone_cert_view, "field 'mUserPhoneCertView'"), R.id.user_phone_cert_view, "field 'mUserPhoneCertView'", UserPhoneCertView.class);
        // No cast is applied here, so this field only needs to be a View.
        target.mFooterPaddingView = Utils.findRequiredView(source, R.id.footer_padding_view, "field 'mFooterPaddingView'");
        target.marketingMailReceiveSwitch = Utils.castView(Utils.findRequiredView(source, R.id.marketing_mail_receive_agreement_switch, "field 'marketingMailReceiveSwitch'"), R.id.marketing_mail_receive_agreement_switch, "field 'marketingMailReceiveSwitch'", SwitchCompat.class);
        target.marketingSmsReceiveSwitch = Utils.castView(Utils.findRequiredView(source, R.id.marketing_sms_receive_agreement_switch, "field 'marketingSmsReceiveSwitch'"), R.id.marketing_sms_receive_agreement_switch, "field 'marketingSmsReceiveSwitch'", SwitchCompat.class);
        View logoutText = Utils.findRequiredView(source, R.id.logout_textview, "field 'mLogoutTextView' and method 'onLogoutTextviewClicked'");
        target.mLogoutTextView = Utils.castView(logoutText, R.id.logout_textview, "field 'mLogoutTextView'", TextView.class);
        this.logoutTextView = logoutText;
        logoutText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Logout is handed straight to the presenter; this binding does nothing else on
                // that tap.
                target.presenter.logout();
            }
        });
        View unregisterText = Utils.findRequiredView(source, R.id.user_unregister_textview, "field 'mUserUnregisterTextView' and method 'onUnregisterTextviewClicked'");
        target.mUserUnregisterTextView = Utils.castView(unregisterText, R.id.user_unregister_textview, "field 'mUserUnregisterTextView'", TextView.class);
        this.userUnregisterTextView = unregisterText;
        unregisterText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The request code comes back in the target's onActivityResult, where it
                // identifies the result of the unregister screen.
                target.startActivityForResult(new Intent(target, UserUnregisterActivity.class), 10180);
            }
        });
        target.refreshLoadinglayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLoadinglayout, "field 'refreshLoadinglayout'"), R.id.refreshLoadinglayout, "field 'refreshLoadinglayout'", ViewGroup.class);
        // Like the footer padding, the progress view is stored as a plain View without a type
        // check.
        target.progressView = Utils.findRequiredView(source, R.id.loadingProgressView, "field 'progressView'");
    }

    @Override
    public void unbind() {
        // Each listener is cleared before its view reference is dropped, since the view is needed
        // to reach the listener; fields on the target itself are left as they are.
        userPhotoView.setOnClickListener(null);
        userPhotoView = null;
        userLevelView.setOnClickListener(null);
        userLevelView = null;
        userLevelHelpView.setOnClickListener(null);
        userLevelHelpView = null;
        ((TextView) nicknameEditTextView).removeTextChangedListener(nicknameTextWatcher);
        nicknameTextWatcher = null;
        nicknameEditTextView = null;
        ((TextView) passwordEditTextView).setOnEditorActionListener(null);
        passwordEditTextView.setOnFocusChangeListener(null);
        ((TextView) passwordEditTextView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordEditTextView = null;
        passwordChangeButtonView.setOnClickListener(null);
        passwordChangeButtonView = null;
        passwordCancelButtonView.setOnClickListener(null);
        passwordCancelButtonView = null;
        passwordConfirmButtonView.setOnClickListener(null);
        passwordConfirmButtonView = null;
        logoutTextView.setOnClickListener(null);
        logoutTextView = null;
        userUnregisterTextView.setOnClickListener(null);
        userUnregisterTextView = null;
    }

}

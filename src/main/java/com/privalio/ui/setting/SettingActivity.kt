/*
 * Drives the settings screen as the view side of SettingPresenter. In onCreate it injects or
 * builds the presenter, inflates the binding, attaches numbered listener objects to the switches
 * and clickable rows, and restores saved state. The presenter then loads settings on every
 * onResume and calls back through the SettingView overrides to set switches, accessibility
 * descriptions, row visibility and dialogs. The presenter and binding are shared by every method,
 * so both must be assigned in onCreate before any callback can arrive. Results of the contacts
 * permission request come back through onRequestPermissionsResult and the shared
 * SettingPermissions.callback.
 */
package com.privalio.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.privalio.presentation.ui.gateway.GatewayActivity
import com.renrinex.R
import app.common.design.widget.dialog.popup.AlertDialog
import app.platform.ui.component.dialog.basic.MessageDialog
import core.library.design.component.widget.dialog.YesNoDialog
import app.di.android.support.InjectionHelper
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.ui.common.view.util.ViewUtils
import core.main.data.profile.ProfileList
import core.main.setting.screen.SettingPermissions
import core.main.setting.screen.SettingPresenter
import core.main.setting.screen.SettingView
import core.main.setting.screen.state.SettingSavedState
import app.core.util.ToastUtil
import core.view.databinding.ActivitySettingBinding
import javax.inject.Inject
import permissions.dispatcher.PermissionUtils
import androidx.appcompat.app.AlertDialog as ChooserDialog

class SettingActivity : BaseActivity(), SettingView {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Filled by InjectionHelper.inject in onCreate; if injection leaves it unset, onCreate builds
     * one directly.
     */
    @Inject
    lateinit var presenter: SettingPresenter
    /**
     * Assigned in onCreate; any SettingView callback that arrives before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        // The isInitialized check keeps an injected presenter and only falls back to a directly
        // built one, with this activity passed as both arguments, when injection set nothing.
        if (!::presenter.isInitialized) presenter = SettingPresenter(this, this)

        // Injection and the fallback both run before super.onCreate, so the presenter already
        // exists when the base class setup and everything after it runs.
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and no attachment, then wrapped by the generated
        // binding; the root view becomes the content view on the next line.
        binding = ActivitySettingBinding.bind(layoutInflater.inflate(R.layout.activity_setting, null, false))
        // After this the nine switches get PushSwitchListener instances numbered 0 to 8, and the
        // three clickable views get ClickListener instances numbered 0 to 2. Each also receives
        // this activity, so the number is the only argument that tells listeners of the same class
        // apart. Changing a number changes which setting that control is wired to.
        setContentView(binding.root)

        // 매장소식 푸시 알림
        binding.marketingPushNotificationSwitch.setOnCheckedChangeListener(PushSwitchListener(0, this))
        // 주문/배송 푸시 알림
        binding.deliveryTrackingPushNotificationSwitch.setOnCheckedChangeListener(PushSwitchListener(1, this))
        // 리뷰 작성 푸시 알림
        binding.reviewWritePushNotificationSwitch.setOnCheckedChangeListener(PushSwitchListener(2, this))
        // 사장님 답글 푸시 알림
        binding.ceoReplyPushNotificationSwitch.setOnCheckedChangeListener(PushSwitchListener(3, this))
        // 매장 전화번호 자동 저장
        binding.shopTelNumberAutoSaveSwitch.setOnCheckedChangeListener(PushSwitchListener(4, this))
        // 다중로그인 동시접속 허용
        binding.multiLoginAllowSwitch.setOnCheckedChangeListener(PushSwitchListener(5, this))
        // 스티디 고객 볼 수 있도록
        binding.displaySteadyCustomerSwitch.setOnCheckedChangeListener(PushSwitchListener(6, this))
        // 안심번호 사용
        binding.safeNumberUseSwitch.setOnCheckedChangeListener(PushSwitchListener(7, this))
        // 쇼핑라이브
        binding.shoppingLiveSwitch.setOnCheckedChangeListener(PushSwitchListener(8, this))

        // 알림 허용 설정
        binding.notifictaionSettingTextView.setOnClickListener(ClickListener(0, this))
        // 라이센스
        binding.openSourceLicenseConstraintLayout.setOnClickListener(ClickListener(1, this))
        // 프로필 설정 버튼
        binding.setupProfileButton.setOnClickListener(ClickListener(2, this))

        // State is restored only when the activity is being recreated, after the listeners are
        // attached and before onResume triggers loadSettings.
        if (savedInstanceState != null) {
            presenter.restoreState(SettingSavedState(savedInstanceState))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 11 is handled here; other codes only reach the super call.
        if (requestCode == 11) {
            // When the grants verify, the pending SettingPermissions callback is granted. It may
            // be null, and then nothing runs.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                SettingPermissions.callback?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this@SettingActivity, *SettingPermissions.permissions)) {
                presenter.setContactsPermissionAllowed(false)
                ToastUtil.show(this@SettingActivity, getString(R.string.setting_contracts_permission_never_ask_again_message), 2000)
            } else {
                onContactsPermissionDenied()
            }
            // The callback is cleared after every outcome of code 11, so a later result cannot
            // fire a stale grant.
            SettingPermissions.callback = null
        }
    }

    override fun onResume() {
        super.onResume()

        // Settings are reloaded on every resume, so changes made in the system notification screen
        // opened by openNotificationSettings show up on return.
        presenter.loadSettings()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is written into the same bundle after the framework has written its own,
        // and onCreate reads it back through SettingSavedState.
        presenter.saveState(SettingSavedState(outState))
    }

    override fun refreshSettings() {
        // Runs the same reload as onResume, for the presenter to call when it wants a refresh
        // without a lifecycle change.
        presenter.loadSettings()
    }

    /**
     * Also reached from onRequestPermissionsResult for an ordinary denial. It turns the contacts
     * setting off like the never-ask path, but shows a different toast.
     */
    fun onContactsPermissionDenied() {
        presenter.setContactsPermissionAllowed(false)
        ToastUtil.show(this@SettingActivity, getString(R.string.setting_contracts_permission_denied_message), 2000)
    }


    override fun openNotificationSettings() {
        val intent = Intent()
        // SDK above N_MR1 means API 26 or later. There the app is identified by the platform
        // package extra key. Older releases use the app_package and app_uid extras. Both branches
        // use the same action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName) // Android 8.0 이상
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }

        startActivity(intent)
    }

    /**
     * The adapter is filled from profiles.items in list order, so row positions match list
     * indexes.
     */
    override fun showProfileChooser(profiles: ProfileList) {
        val profileAdapter = ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice)
        profileAdapter.addAll(profiles.items)

        // 단일 선택 목록과 취소 버튼 설정
        val builder = ChooserDialog.Builder(this)
        // "which" is the position of the tapped row, which lines up with profiles.items because
        // the adapter was filled from that list in the same order. The row at selectedIndex
        // starts out checked in the single-choice list.
        builder.setSingleChoiceItems(profileAdapter, profiles.selectedIndex, DialogInterface.OnClickListener { _, which ->
            presenter.selectProfile(profiles.items[which])
        })
        // A null listener on the negative button leaves the click to dismiss the dialog with no
        // other action.
        builder.setNegativeButton(getString(R.string.cancel), null)
        val profileDialog = builder.create()
        profileDialog.show()
    }

    /**
     * Confirming opens the system notification settings. Answering no resets the marketing switch
     * to off.
     */
    override fun showSystemNotificationConfirm() {
        this.runAction {
            // 마케팅 채널 동의 여부에 따라 다른 메시지 사용
            val marketingChannelAgreedTextId = if (ViewUtils.isMarketingChannelAgreed()) R.string.setting_dialog_system_notification_marketing_channel_confirm_message
            else R.string.setting_dialog_system_notification_confirm_message
            val messageDialog = YesNoDialog(this@SettingActivity, YesNoDialog.Params(
                    this@SettingActivity.getString(R.string.setting_dialog_marketing_system_notification_confirm_title),
                    this@SettingActivity.getString(marketingChannelAgreedTextId),
                    0,
                    0,
                    this@SettingActivity.getString(R.string.yes),
                    this@SettingActivity.getString(R.string.no),
                    { openNotificationSettings() },
                    { binding.marketingPushNotificationSwitch.isChecked = false }
            ))
            // Cancelling with back or an outside touch also resets the marketing switch, so every
            // path except "yes" leaves it unchecked.
            messageDialog.setOnCancelListener { binding.marketingPushNotificationSwitch.isChecked = false }
            messageDialog.show()
        }
    }

    /**
     * Starts the gateway with showIntro true and uriFromExternal false; this activity is not
     * finished and no intent flags are set.
     */
    override fun openGateway() {
        val intent = Intent(this, GatewayActivity::class.java)
        intent.data = null
        intent.putExtra("showIntro", true)
        intent.putExtra("uriFromExternal", false)
        startActivity(intent)
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun hideSetupProfile() {
        binding.setupProfileConstraintlayout.visibility = View.GONE
    }

    override fun setPushNotificationVisible(visible: Boolean) {
        // The five push-related rows are shown or hidden together. The multi-login, steady
        // customer, safe number and auto-save rows are not touched here.
        binding.marketingPushNotificationLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.deliveryTrackingPushNotificationLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.reviewWritePushNotificationLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ceoReplyPushNotificationLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.shoppingLiveLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setNotificationOffVisible(visible: Boolean) {
        binding.notificationOffConstraintLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Setting isChecked in code fires the switch's OnCheckedChangeListener whenever the value
     * actually changes, just like a tap. The comparison skips the assignment when the state
     * already matches. The description is updated either way.
     */
    override fun setMarketingPushNotificationChecked(isChecked: Boolean) {
        if (binding.marketingPushNotificationSwitch.isChecked != isChecked) {
            binding.marketingPushNotificationSwitch.isChecked = isChecked
        }
        updateMarketingDescription(isChecked)
    }

    fun updateMarketingDescription(isChecked: Boolean) {
        val marketingDescription =
                buildCheckedDescription(
                        R.string.setting_push_notice_marketing_description,
                        isChecked)
        // The accessibility description goes on the surrounding layout, not on the switch, and is
        // rebuilt on every state change so screen readers announce the current on/off state.
        binding.marketingPushNotificationLayout.contentDescription = marketingDescription
    }

    override fun setDeliveryTrackingPushNotificationChecked(isChecked: Boolean) {
        if (binding.deliveryTrackingPushNotificationSwitch.isChecked != isChecked) {
            binding.deliveryTrackingPushNotificationSwitch.isChecked = isChecked
        }
        updateDeliveryTrackingDescription(isChecked)
    }

    fun updateDeliveryTrackingDescription(isChecked: Boolean) {
        val deliveryDescription =
                buildCheckedDescription(
                        R.string.setting_push_notice_delivery_description,
                        isChecked)
        binding.deliveryTrackingPushNotificationLayout.contentDescription = deliveryDescription
    }

    override fun setReviewWritePushNotificationChecked(isChecked: Boolean) {
        if (binding.reviewWritePushNotificationSwitch.isChecked != isChecked) {
            binding.reviewWritePushNotificationSwitch.isChecked = isChecked
        }
        updateReviewWriteDescription(isChecked)
    }

    fun updateReviewWriteDescription(isChecked: Boolean) {
        val deliveryDescription =
                buildCheckedDescription(
                        R.string.setting_push_notice_review_description,
                        isChecked)
        binding.reviewWritePushNotificationLayout.contentDescription = deliveryDescription
    }

    /**
     * Hides the row only. The switch keeps its listener and can still be set through
     * setReviewWritePushNotificationChecked.
     */
    override fun hideReviewWritePushNotification() {
        binding.reviewWritePushNotificationLayout.visibility = View.GONE
    }

    override fun setCeoReplyPushNotificationChecked(isChecked: Boolean) {
        if (binding.ceoReplyPushNotificationSwitch.isChecked != isChecked) {
            binding.ceoReplyPushNotificationSwitch.isChecked = isChecked
        }
        updateCeoReplyDescription(isChecked)
    }

    fun updateCeoReplyDescription(isChecked: Boolean) {
        val description =
                buildCheckedDescription(
                        R.string.setting_push_notice_ceo_reply_description,
                        isChecked)
        binding.ceoReplyPushNotificationLayout.contentDescription = description
    }

    override fun hideCeoReplyPushNotification() {
        binding.ceoReplyPushNotificationLayout.visibility = View.GONE
    }

    override fun setMultiLoginAllowChecked(isChecked: Boolean) {
        // Unlike the four push setters above, this assigns without comparing first. The listener
        // still fires only when the value differs.
        binding.multiLoginAllowSwitch.isChecked = isChecked
        updateMultiLoginAllowDescription(isChecked)
    }

    fun updateMultiLoginAllowDescription(isChecked: Boolean) {
        val description =
                buildCheckedDescription(
                        R.string.setting_function_multi_login_allow_description,
                        isChecked)
        binding.multiLoginAllowLayout.contentDescription = description
    }

    override fun hideMultiLoginAllow() {
        binding.multiLoginAllowLayout.visibility = View.GONE
    }

    override fun setDisplaySteadyCustomerChecked(isChecked: Boolean) {
        binding.displaySteadyCustomerSwitch.isChecked = isChecked
        updateDisplaySteadyCustomerDescription(isChecked)
    }

    fun updateDisplaySteadyCustomerDescription(isChecked: Boolean) {
        val description =
                buildCheckedDescription(
                        R.string.setting_display_steady_customer_description,
                        isChecked)
        binding.displaySteadyCustomerLayout.contentDescription = description
    }

    override fun hideDisplaySteadyCustomer() {
        binding.displaySteadyCustomerLayout.visibility = View.GONE
    }

    override fun setSafeNumberUseDescription(description: String) {
        // Sets the visible text under the safe number row; the spoken description comes separately
        // from updateSafeNumberUseDescription.
        binding.safeNumberUseDescriptionTextView.text = description
    }

    override fun setSafeNumberUseChecked(isChecked: Boolean) {
        binding.safeNumberUseSwitch.isChecked = isChecked
        updateSafeNumberUseDescription(isChecked)
    }

    fun updateSafeNumberUseDescription(isChecked: Boolean) {
        val description =
                buildCheckedDescription(
                        R.string.setting_function_safe_number_use_description,
                        isChecked)
        binding.safeNumberUseLayout.contentDescription = description
    }

    override fun hideSafeNumberUse() {
        binding.safeNumberUseLayout.visibility = View.GONE
    }

    /**
     * The auto-save row has no hide method among these overrides, so it is always left visible by
     * this class.
     */
    override fun setShopTelNumberAutoSaveChecked(isChecked: Boolean) {
        binding.shopTelNumberAutoSaveSwitch.isChecked = isChecked
        updateShopTelNumberAutoSaveDescription(isChecked)
    }

    fun updateShopTelNumberAutoSaveDescription(isChecked: Boolean) {
        val description =
                buildCheckedDescription(
                        R.string.setting_function_auto_save_description,
                        isChecked)
        binding.shopTelNumberAutoSaveLayout.contentDescription = description
    }

    override fun setShoppingLiveDescription(description: String) {
        // Visible text for the shopping live row. The row can be hidden either by hideShoppingLive
        // or together with the push rows in setPushNotificationVisible.
        binding.shoppingLiveDescriptionTextView.text = description
    }

    override fun setShoppingLiveChecked(isChecked: Boolean) {
        binding.shoppingLiveSwitch.isChecked = isChecked
        updateShoppingLiveDescription(isChecked)
    }

    fun updateShoppingLiveDescription(isChecked: Boolean) {
        val description =
                buildCheckedDescription(
                        R.string.setting_alert_shopping_live_description,
                        isChecked)
        binding.shoppingLiveLayout.contentDescription = description
    }

    override fun hideShoppingLive() {
        binding.shoppingLiveLayout.visibility = View.GONE
    }

    override fun showErrorDialog(errorMessage: String) {
        this.runAction {
            // Uses the same dialog form as showConfirmDialog: the given message plus a single
            // confirm button.
            AlertDialog(this, AlertDialog.Params(errorMessage, R.string.confirm)).show()
        }
    }

    override fun showMarketingAgreementResult(message: String) {
        this.runAction {
            // The title comes from resources, the message from the presenter, and only the confirm
            // label is given as a button.
            MessageDialog(this@SettingActivity, MessageDialog.Params(
                    this@SettingActivity.getString(R.string.marketing_agreement_result_dialog_title),
                    message, "", 0, 0, this@SettingActivity.getString(R.string.confirm), null, null, null
            )).show()
        }
    }

    override fun showConfirmDialog(message: String) {
        this.runAction {
            AlertDialog(this, AlertDialog.Params(message, R.string.confirm)).show()
        }
    }

    /**
     * Loads the row's description text, then formats the on or off template resource with it as
     * the only format argument. For example, with isChecked true and a template holding one %s,
     * the description text is inserted at that placeholder.
     */
    fun buildCheckedDescription(descriptionId: Int, isChecked: Boolean): String {
        return getString(descriptionId).run {
            getString(
                if (isChecked) R.string.setting_checked_on_description else R.string.setting_checked_off_description,
                this@run)
        }
    }

}

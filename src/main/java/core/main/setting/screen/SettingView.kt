/*
 * Declares every call a presenter can make on the settings screen: set the checked state or
 * description of each push, login, steady-customer, safe-number and shopping-live switch, hide the
 * rows that do not apply, toggle loading, open other screens, and show the profile chooser,
 * confirms, errors and the marketing agreement result.
 */
package core.main.setting.screen

import com.privalio.presentation.base.mvp.BaseView
import core.main.data.profile.ProfileList

/** The settings screen as its presenter sees it. */
interface SettingView : BaseView {
    fun refreshSettings()
    fun openNotificationSettings()
    fun showProfileChooser(profiles: ProfileList)
    fun showSystemNotificationConfirm()
    fun openGateway()
    fun hideLoading()
    fun showLoading()
    fun hideSetupProfile()
    fun setPushNotificationVisible(visible: Boolean)
    fun setNotificationOffVisible(visible: Boolean)
    fun setMarketingPushNotificationChecked(isChecked: Boolean)
    fun setDeliveryTrackingPushNotificationChecked(isChecked: Boolean)
    fun setReviewWritePushNotificationChecked(isChecked: Boolean)
    fun hideReviewWritePushNotification()
    fun setCeoReplyPushNotificationChecked(isChecked: Boolean)
    fun hideCeoReplyPushNotification()
    fun setMultiLoginAllowChecked(isChecked: Boolean)
    fun hideMultiLoginAllow()
    fun setDisplaySteadyCustomerChecked(isChecked: Boolean)
    fun hideDisplaySteadyCustomer()
    fun setSafeNumberUseDescription(description: String)
    fun setSafeNumberUseChecked(isChecked: Boolean)
    fun hideSafeNumberUse()
    /**
     * Unlike its neighbours, shop number auto-save has a set call but no matching hide call in
     * this interface.
     */
    fun setShopTelNumberAutoSaveChecked(isChecked: Boolean)
    fun setShoppingLiveDescription(description: String)
    fun setShoppingLiveChecked(isChecked: Boolean)
    fun hideShoppingLive()
    fun showErrorDialog(errorMessage: String)
    fun showMarketingAgreementResult(message: String)
    fun showConfirmDialog(message: String)
}

/*
 * Shows a payment result page and uses the base activity's notification hooks to warn the user
 * when app notifications are off. The provider comes from injection or is built here, and it is
 * set before super.onCreate runs. Tapping the alert logs a click and opens the system notification
 * settings for this app; dismissing the alert logs an event with the same labels.
 */
package com.privalio.presentation.ui.web

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.di.android.support.InjectionHelper
import app.core.domain.analytics.Analytics
import app.core.listener.ViewClickListener
import app.core.notification.NotificationProvider
import app.core.presentation.ui.web.NotificationTracker
import com.privalio.presentation.webview.BaseWebActivity
import com.renrinex.R
import javax.inject.Inject

class PaymentResultWebActivity : BaseWebActivity() {

    @Inject
    lateinit
    var notificationProvider: NotificationProvider
    private var notificationTracker: NotificationTracker? = null;


    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        // Without an injector the screen makes its provider itself.
        if (!::notificationProvider.isInitialized) {
            notificationProvider = NotificationProvider(this)
        }
        super.onCreate(savedInstanceState)
        // Logging in both handlers depends on this tracker being non-null, so neither logs
        // anything before this line has run.
        notificationTracker = NotificationTracker()
    }

    override fun isNotificationDisabled(): Boolean {
        // True when the provider reports that notifications are off.
        return notificationProvider.isNotificationEnabled().not()
    }

    override fun showNotificationAlert() {
        alertMessageTextView.setText(R.string.order_status_push_notice_device_off_description)
        alertMessageConstraintLayout.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                if (notificationTracker != null) {
                    Analytics.logClickEvent(
                        "Ord/OrdOK",
                        "DvcNoti",
                        "DvcNoti",
                        null
                    )
                }

                val settingIntent = Intent()

                // N_MR1 is API 25, so this branch covers API 26 and up and uses the platform
                // package extra. Older versions get the same action with the app_package and
                // app_uid string extras.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) { // 26
                    settingIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    settingIntent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        packageName
                    )
                } else {
                    settingIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    settingIntent.putExtra("app_package", packageName)
                    settingIntent.putExtra("app_uid", applicationInfo.uid)
                }

                startActivityForResult(settingIntent, 1)
            }
        })
    }

    /**
     * Logs the same labels as the click handler, but as a plain event, and likewise only once the
     * tracker exists.
     */
    override fun onNotificationAlertDismissed() {
        if (notificationTracker != null) {
            Analytics.logEvent(
                "Ord/OrdOK",
                "DvcNoti",
                "DvcNoti",
                null
            )
        }
    }
}

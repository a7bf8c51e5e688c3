/*
 * One listener per settings row, told apart by the index given at construction. It calls into the
 * activity or its presenter, or shows a licence dialog with a single confirm button. Any index
 * other than 0, 1 or 2 does nothing.
 */
package com.privalio.ui.setting

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.renrinex.R

/** The settings screen's rows: 0 the system notification screen, 1 the open source licences, 2 the server profile chooser. */
class ClickListener(private val index: Int, private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.openNotificationSettings()
            1 -> AlertDialog.Builder(activity)
                    .setTitle(R.string.setting_open_source_license)
                    .setMessage(R.string.setting_open_source_license_notice)
                    .setPositiveButton(R.string.confirm, null)
                    .show()
            2 -> activity.presenter.onSetupProfileClicked()
        }
    }
}

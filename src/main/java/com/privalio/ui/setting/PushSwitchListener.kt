/*
 * Forwards every checked change of a settings switch to the activity's presenter, together with
 * the fixed index this listener was built with.
 */
package com.privalio.ui.setting

import android.widget.CompoundButton

/** Hands a settings switch's change to the presenter; the index names the switch (see SettingPresenter.onSwitchChanged). */
class PushSwitchListener(private val index: Int, private val activity: SettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.presenter.onSwitchChanged(index, isChecked)
    }
}

package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import com.privalio.ui.setting.SettingActivity;
import com.privalio.presentation.base.BaseFragment;

/** The settings screen. */
public enum OpenSettingsAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}

package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import com.privalio.ui.user.profile.UserProfileActivity;
import com.privalio.presentation.base.BaseFragment;

/** My page's header: the member's profile screen. */
public enum OpenUserProfileAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        activity.startActivity(new Intent(activity, UserProfileActivity.class));
    }
}

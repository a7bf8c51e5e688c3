package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import com.privalio.ui.preferables.PreferableShopActivity;
import com.privalio.presentation.base.BaseFragment;

/** The member's favourite shops. */
public enum OpenFavoritesAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        activity.startActivity(new Intent(activity, PreferableShopActivity.class));
    }
}

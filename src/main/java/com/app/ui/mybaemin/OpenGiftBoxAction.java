package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.gift.GiftPageWebActivity;
import com.renrinex.R;
import shared.app.presentation.ui.web.WebPageLoader;
import com.privalio.presentation.base.BaseFragment;

/** The member's gift box (the gift page). */
public enum OpenGiftBoxAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        WebConfiguration configuration = new WebConfiguration(ToolbarStyle.ONLY_ARROW, activity.getString(R.string.my_privalio_gift_box),
                WebPageLoader.MEMBER_HOST + "gift/box");
        activity.startActivity(new Intent(activity, GiftPageWebActivity.class)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, configuration));
    }
}

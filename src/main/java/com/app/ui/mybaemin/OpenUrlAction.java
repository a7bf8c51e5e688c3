package com.app.ui.mybaemin;

import android.app.Activity;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.ui.Navigator;

/** Opens a link: an app link in the screen that declares it, a web address in the web screen. */
public class OpenUrlAction implements BaseFragment.ActivityAction {

    private final String url;

    public OpenUrlAction(String url) {
        this.url = url;
    }

    @Override
    public void run(Activity activity) {
        if (!Navigator.navigate(activity, url)) {
            Navigator.openUrl(activity, url);
        }
    }
}

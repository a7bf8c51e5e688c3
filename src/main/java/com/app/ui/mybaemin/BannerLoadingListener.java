/*
 * Turns banner load results into the visibility of my page's banner row: a loaded image shows it,
 * and an error or an empty result hides it.
 */
package com.app.ui.mybaemin;

import android.view.View;

import com.privalio.ui.mybaemin.MyPrivalioFragment;
import com.privalio.widget.SlideUpBannerView;

/** My page's banner row loading: a row with nothing to show (no banners, no image loaded) is hidden. */
public class BannerLoadingListener implements SlideUpBannerView.BannerLoadingListener {

    private final MyPrivalioFragment fragment;

    public BannerLoadingListener(MyPrivalioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadSuccess(String url) {
        setBannerVisible(true);
    }

    @Override
    public void onLoadError() {
        setBannerVisible(false);
    }

    @Override
    public void onLoadEmpty() {
        setBannerVisible(false);
    }

    private void setBannerVisible(boolean visible) {
        // The fragment's banner view may be null, and then nothing is changed.
        if (fragment.bannerView != null) {
            fragment.bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

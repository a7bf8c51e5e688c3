/*
 * Implements the banner row's event callbacks for my page without overriding any, so each event
 * gets the interface's default handling.
 */
package com.app.ui.mybaemin;

import com.privalio.ui.mybaemin.MyPrivalioFragment;
import com.privalio.widget.SlideUpBannerView;

/**
 * My page's banner row events. The row opens a tapped banner's link itself and my page keeps no banner
 * log here, so the events need nothing more (the interface's defaults).
 */
public class BannerEventListener implements SlideUpBannerView.BannerEventListener {

    private final MyPrivalioFragment fragment;

    public BannerEventListener(MyPrivalioFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Finds the pager, the indicator container and the toolbar line by id in the source view and
 * assigns them to the banner's fields, casting where a specific type is needed. A missing id makes
 * findRequiredView fail, and unbind leaves the fields as they are.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class PrivalioBannerView_ViewBinding implements Unbinder {

    public PrivalioBannerView_ViewBinding(PrivalioBannerView view, View source) {
        view.loopViewPager = Utils.castView(Utils.findRequiredView(source, R.id.loop_viewpager, "field 'loopViewPager'"), R.id.loop_viewpager, "field 'loopViewPager'", LoopViewPager.class);
        view.indicatorContainer = Utils.castView(Utils.findRequiredView(source, R.id.indicatorContainer, "field 'indicatorContainer'"), R.id.indicatorContainer, "field 'indicatorContainer'", RelativeLayout.class);
        view.bottomToolbarLine = Utils.findRequiredView(source, R.id.bottom_toolbar_line, "field 'bottomToolbarLine'");
    }

    @Override
    public void unbind() {
    }
}

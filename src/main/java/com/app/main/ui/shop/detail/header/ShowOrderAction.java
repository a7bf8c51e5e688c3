/*
 * Builds one media page per address in the fragment's imageUrls, passing null and 0L for the
 * model's other two values, and starts the media pager activity on the tapped page.
 */
package com.app.main.ui.shop.detail.header;

import android.app.Activity;
import android.content.Intent;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.ui.shop.detail.contents.viewer.MediaPagerInjector;
import app.core.presentation.ui.shop.detail.contents.viewer.MediaReferrer;
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel;

/** A tap on a shop photo: the media viewer opens on that photo ([position] in the header's photo list). */
public class ShowOrderAction implements BaseFragment.ActivityAction {
    private final ShopDetailHeaderFragment fragment;
    private final int position;

    public ShowOrderAction(ShopDetailHeaderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run(Activity activity) {
        List<MediaDetailModel> pages = new ArrayList<>();
        for (String url : fragment.imageUrls) {
            pages.add(new MediaDetailModel(url, null, 0L));
        }
        // floorMod keeps the start in range when the position is past the end or negative.
        // Example: with 3 photos, position 5 starts at 2 and position -1 also starts at 2; an
        // empty list starts at 0.
        int start = pages.isEmpty() ? 0 : Math.floorMod(position, pages.size());
        // The extra carries the pages, the start page and the CONTENT_BOARD referrer under the
        // injector's key.
        activity.startActivity(new Intent(activity, MediaPagerActivity.class)
                .putExtra(MediaPagerInjector.EXTRA_KEY, new MediaPagerActivity.Extra(pages, start, MediaReferrer.CONTENT_BOARD)));
    }
}

/*
 * Drives MainBannersAdapterDelegate directly, creating one view holder and binding it twice: first
 * with two banners, then with an empty list. With banners, the banner pager is shown with both
 * banners and looping on, and the default image is hidden. With none, the visibilities swap.
 * Reusing the same holder checks that a rebind undoes what the earlier bind set.
 */
package com.privalio.presentation.ui.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.item.BannerItem;
import com.privalio.presentation.ui.home.item.MainBannersItem;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The home's main banner row: its banners in the looping pager, or the default image when there are none. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerRowsTest {

    @Test
    public void mainBannersOrTheDefaultImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainBannersAdapterDelegate delegate = new MainBannersAdapterDelegate(activity, HomeActionHandler.getInstance());
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(activity));
        MainBannersAdapterDelegate.ViewHolder row = (MainBannersAdapterDelegate.ViewHolder) holder;

        delegate.onBindViewHolder(new MainBannersItem(Arrays.asList(
                new BannerItem("b1", "Welcome event", "http://img.company.example/banner/b1.png", "http://www.company.example/event/1"),
                new BannerItem("b3", "Pizza week", "http://img.company.example/banner/b3.png", "privalio://./shopList?ct=3")),
                R.drawable.img_default_banner), holder, Collections.emptyList());
        assertEquals(View.VISIBLE, row.privalioBannerView.getVisibility());
        assertEquals(View.GONE, row.defaultImageView.getVisibility());
        // getRealCount is checked rather than the plain item count, and it equals the two banners
        // supplied.
        assertEquals(2, row.privalioBannerView.getAdapter().getRealCount());
        assertEquals(true, row.privalioBannerView.looping);

        // An empty list with the same default drawable is the case where the default image must
        // replace the pager.
        delegate.onBindViewHolder(new MainBannersItem(new ArrayList<>(), R.drawable.img_default_banner), holder,
                Collections.emptyList());
        assertEquals(View.GONE, row.privalioBannerView.getVisibility());
        assertEquals(View.VISIBLE, row.defaultImageView.getVisibility());
        row.privalioBannerView.stopAutoScroll();
    }
}

/*
 * Drives the banner view directly through its package-visible fields and methods, with images
 * taken from app resources. One test adds banners by index and counts slides and indicators. The
 * other shows the default banner over the existing slides.
 */
package com.privalio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.app.domain.banner.BannerItem;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner row: one slide and one indicator a banner index; a default banner replaces the slides. */
@RunWith(RobolectricTestRunner.class)
public class SlideUpBannerViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aBannerIndexGetsOneSlideAndIndicator() {
        SlideUpBannerView view = new SlideUpBannerView(activity, null);
        view.banners.add(new BannerItem("android.resource://com.renrinex/" + R.drawable.thumbnail_default_logo, "", "A"));
        view.banners.add(new BannerItem("android.resource://com.renrinex/" + R.drawable.icon_main_banner_indicator_on, "", "B"));

        // The third call repeats index 0 and the counts stay at two, so a slide and an indicator
        // are added once per index, not once per call.
        view.addBanner(view.banners.get(0).imageUrl, 0, "A");
        view.addBanner(view.banners.get(1).imageUrl, 1, "B");
        view.addBanner(view.banners.get(0).imageUrl, 0, "A");

        assertEquals(2, view.viewFlipper.getChildCount());
        assertEquals(2, view.indicatorLayout.getChildCount());
        assertEquals(View.VISIBLE, view.indicatorLayout.getVisibility());
        // Slide 1 carries its banner's text as its content description.
        assertEquals("B", view.viewFlipper.getChildAt(1).getContentDescription());
    }

    @Test
    public void theDefaultBannerReplacesTheSlides() {
        SlideUpBannerView view = new SlideUpBannerView(activity, null);
        view.addBanner("android.resource://com.renrinex/" + R.drawable.thumbnail_default_logo, 0, "A");

        // The default banner leaves a single slide, marks the default as shown and expands the
        // view. The indicators are hidden, since there is nothing to page through.
        view.showBanner(R.drawable.thumbnail_default_logo, "http://event.delivery-app.example/v1/event/2018_good.html");

        assertEquals(1, view.viewFlipper.getChildCount());
        assertTrue(view.showingDefault);
        assertTrue(view.isExpanded());
        assertEquals(View.GONE, view.indicatorLayout.getVisibility());
    }
}

/*
 * Runs the banner pager under Robolectric. A view gets a three-banner adapter, its inner
 * LoopViewPager is pushed past either end, and the test checks the position the view reports, the
 * page-number text and the positions passed to the interactor. Looping is also switched on and off
 * on a bare LoopViewPager, and a one-banner adapter is checked for looping and the indicator. Each
 * step that posts work to the main looper is followed by idling it, so the asserts see the settled
 * state.
 */
package com.privalio.presentation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privalio.widget.NumberIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shared.app.ui.banner.AutoScrollNext;

/**
 * The banner rows' pager: the banners go round (after the last the first, before the
 * first the last), the page number follows, and a single banner neither loops nor shows a number.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPagerLoopTest {

    /**
     * Builds an adapter whose items each return one of the given strings through the single-method
     * BannerItem lambda, so the order of urls is the page order.
     */
    private static BannerPagerAdapter<BannerItem> banners(Activity activity, String... urls) {
        BannerPagerAdapter<BannerItem> adapter = new BannerPagerAdapter<>(activity);
        List<BannerItem> items = new ArrayList<>();
        for (String url : urls) {
            items.add(() -> url);
        }
        adapter.setItems(items);
        return adapter;
    }

    @Test
    public void bannersGoRound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        PrivalioBannerView view = new PrivalioBannerView(activity, null);
        activity.setContentView(view);
        List<Integer> selected = new ArrayList<>();
        view.setInteractor(selected::add);
        view.setAdapter(banners(activity, "a", "b", "c"));
        // Idling runs the first selection posted after setAdapter, which the interactor records as
        // 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getCurrentItemPosition());

        // Jumping straight to the last real index without animation puts the pager at the end, so
        // the tick that follows has to wrap round.
        view.loopViewPager.setCurrentItem(2, false);
        new AutoScrollNext(view).accept(0L); // the auto scroll's tick on the last banner
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getCurrentItemPosition());
        // The indicator is a NumberIndicator here, and its text shows the one-based position over
        // the count, so index 0 of 3 reads "1 / 3".
        TextView number = ((NumberIndicator) view.indicator).textView;
        assertEquals("1 / 3", number.getText().toString());

        view.loopViewPager.setCurrentItem(-1, false); // back from the first
        shadowOf(Looper.getMainLooper()).idle();
        // Index -1 lands on the last real banner, which is 2 of 0..2.
        assertEquals(2, view.getCurrentItemPosition());
        assertEquals(Arrays.asList(0, 2, 0, 2), selected); // the first banner, the last, round to the first, back round
        // Stopping the auto scroll and idling leaves no further tick queued on the looper after
        // the asserts.
        view.stopAutoScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannerShownStaysWhenLoopingIsTurnedOnOrOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopViewPager pager = new LoopViewPager(activity);
        pager.setAdapter(banners(activity, "a", "b", "c"));
        pager.setCurrentItem(1, false);
        // Switching boundary looping on and then off must map the inner position back to the same
        // real index, 1, each time.
        pager.setBoundaryLooping(true);
        assertEquals(1, pager.getCurrentItem());
        pager.setBoundaryLooping(false);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void oneBannerDoesNotLoop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivalioBannerView view = new PrivalioBannerView(activity, null);
        view.setAdapter(banners(activity, "a"));
        // With one item, looping is off and the indicator is GONE. The pager adapter reports
        // exactly one page, so no wrap pages are added, and getAdapter still returns the
        // BannerPagerAdapter that was passed in.
        assertFalse(view.looping);
        assertEquals(View.GONE, view.indicator.getVisibility());
        assertEquals(1, view.loopViewPager.getAdapter().getCount());
        assertTrue(view.getAdapter() instanceof BannerPagerAdapter);
    }
}

/*
 * Robolectric tests of mart widgets, each built with a null attribute set inside a bare Activity:
 * QuantityButton's bounds, listener and hold-to-repeat, the selection and saved state of
 * PagerSlidingTabStrip, and the end callbacks of HmrRollingImageView. Timed behavior is driven by
 * moving the main looper's clock forward with idleFor, and touches are sent as MotionEvents built
 * with SystemClock times.
 */
package com.lantatia.presentation.widget;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lantatia.widget.HmrRollingImageView;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import common.base.app.entity.tab.TabItem;

/** The mart product's quantity: it stays within its minimum and maximum, and each change is told once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class QuantityButtonTest {

    @Test
    public void quantityStaysWithinItsBoundsAndEachChangeIsTold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuantityButton button = new QuantityButton(activity, null);
        List<Integer> told = new ArrayList<>();
        button.setQuantityChangeListener(told::add);
        button.setMaxQuantity(3);
        // The maximum is set before the quantity; at 1 the minus button is disabled, so 1 is the
        // lowest quantity here.
        button.setQuantity(1);
        assertFalse(button.findViewById(R.id.quantity_minus_button).isEnabled());

        // Four taps starting from 1 with a maximum of 3: the first two report 2 and 3, and the
        // last two are refused and report nothing.
        for (int i = 0; i < 4; i++) button.findViewById(R.id.quantity_plus_button).performClick();
        assertEquals(List.of(2, 3), told);
        assertEquals("3", ((TextView) button.findViewById(R.id.quantity_textview)).getText().toString());
        // At the maximum only minus stays enabled.
        assertFalse(button.findViewById(R.id.quantity_plus_button).isEnabled());
        assertTrue(button.findViewById(R.id.quantity_minus_button).isEnabled());

        button.setMaxQuantity(2); // stock went down: the quantity follows
        assertEquals("2", ((TextView) button.findViewById(R.id.quantity_textview)).getText().toString());
    }

    @Test
    public void holdingPlusStepsOnlyWhileHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuantityButton button = new QuantityButton(activity, null);
        // Attaching the button to a window lets its posted and delayed work run on the main
        // looper; a detached view holds posted work until it is attached.
        activity.setContentView(button);
        List<Integer> told = new ArrayList<>();
        button.setQuantityChangeListener(told::add);
        button.setMaxQuantity(10);
        button.setQuantity(1);
        View plus = button.findViewById(R.id.quantity_plus_button);
        ValueAnimator.setDurationScale(0); // the steps' bounce would move the clock on

        long down = SystemClock.uptimeMillis();
        // Press at (1, 1), hold for 450 ms of looper time, then release with the same down time so
        // the two events belong to one gesture.
        plus.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450)); // one repeat
        plus.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Any repeat still posted after the release would run here; the list staying at [2] shows
        // that the hold stopped on release and the release added no step of its own.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(2), told);
        assertFalse(plus.isPressed());
    }

    @Test
    public void selectingATabByIdRedrawsTheIndicator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity, null);
        strip.setTabData(List.of(new TabItem(10L, "Milk"), new TabItem(20L, "Bread")));
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the invalidations from the first layout pass so that the check below sees only
        // those caused by the selection.
        shadowOf(strip).clearWasInvalidated();

        strip.setTabWithCatalogId(20L); // not laid out yet: the scroll waits for the layout
        // Catalog id 20 is the second tab, position 1.
        assertEquals(1, strip.getCurrentPosition());
        assertTrue(shadowOf(strip).wasInvalidated());
    }

    @Test
    public void restoredTabIsTheSelectedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TabItem> tabs = List.of(new TabItem(10L, "Milk"), new TabItem(20L, "Bread"));
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity, null);
        // saveHierarchyState saves only views that have an id, so both strips get the same id 1
        // and the saved state is found on restore.
        strip.setId(1);
        strip.setTabData(tabs);
        strip.setTabWithCatalogId(20L);
        SparseArray<Parcelable> state = new SparseArray<>();
        strip.saveHierarchyState(state);

        PagerSlidingTabStrip restored = new PagerSlidingTabStrip(activity, null); // the screen made again
        restored.setId(1);
        // The tabs are set before the restore so that position 1 refers to the same tab again.
        restored.setTabData(tabs);
        restored.restoreHierarchyState(state);
        assertEquals(1, restored.getCurrentPosition());
        assertTrue(restored.getTabViews()[1].isSelected());
        assertFalse(restored.getTabViews()[0].isSelected());
    }

    @Test
    public void rollingImagePlaysEachAnimationToItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HmrRollingImageView image = new HmrRollingImageView(activity, null);
        List<String> ended = new ArrayList<>();
        image.setOnAnimatorEndListener(() -> ended.add("end"));

        // Each animator is given 200 ms of looper time, and the listener has to fire once for
        // each, two calls in all.
        image.startOffsetAnimator();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        image.startScaleAnimator();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, ended.size());
    }
}

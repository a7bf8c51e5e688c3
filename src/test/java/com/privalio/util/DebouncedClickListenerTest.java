/*
 * Checks the tap filter with explicit timestamps instead of a clock, plus the final-consonant
 * helper used for toast text.
 */
package com.privalio.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void dropsTheSecondTapOfADoubleTap() {
        View button = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        // 1000 is the wait before the same view is accepted again, and 300 the interval before any
        // view is accepted. With t as the first accepted tap: the same view at t+500 is dropped,
        // another view at t+200 is dropped and at t+400 accepted, and the first view at t+1500 is
        // accepted.
        DebouncedClickListener listener = new DebouncedClickListener(1000, 300);
        long t = 1_000_000;
        assertTrue(listener.accept(button, t));
        assertFalse("same view within the wait time", listener.accept(button, t + 500));
        assertFalse("any view within the force interval", listener.accept(other, t + 200));
        assertTrue(listener.accept(other, t + 400));
        assertTrue("same view after the wait time", listener.accept(button, t + 1500));
    }

    @Test
    public void finalConsonantOnlyForHangulSyllablesWithBatchim() {
        // Expects true only for a Hangul syllable with a final consonant. The one without it and
        // the Latin letter both give false.
        assertTrue(ToastUtils.hasFinalConsonant('밥'));
        assertFalse(ToastUtils.hasFinalConsonant('바'));
        assertFalse(ToastUtils.hasFinalConsonant('A'));
    }
}

/*
 * Static helpers around the system AccessibilityManager, which is reached through the context that
 * ViewUtils.context() gives. Each query and announcement looks the manager up again and does
 * nothing when it is missing or accessibility is off. The view helpers set content descriptions,
 * replace a view's accessibility delegate to label its click action, and use a lifecycle observer
 * to hide a list of views from the screen reader while a fragment is started, showing them again
 * on stop.
 */
package com.privalio.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.List;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Screen-reader (TalkBack) helpers: announcements, labels, and hiding views behind an overlay. */
public final class AccessibilityUtil {

    private AccessibilityUtil() {
    }

    private static AccessibilityManager manager() {
        return (AccessibilityManager) ViewUtils.context().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static boolean isEnabled() {
        AccessibilityManager manager = manager();
        return manager != null && manager.isEnabled();
    }

    public static boolean isTouchExplorationActive() {
        AccessibilityManager manager = manager();
        // True only when touch exploration is also on, that is, when the user explores the screen
        // by touch. Some other accessibility service merely running is not enough.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** Has the screen reader speak [text]; nothing when no screen reader runs. */
    public static void announce(CharSequence text) {
        AccessibilityManager manager = manager();
        if (manager == null || !manager.isEnabled() || text == null) {
            return;
        }
        // The announcement type makes the service speak the text without moving accessibility
        // focus.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(text);
        event.setPackageName(ViewUtils.context().getPackageName());
        manager.sendAccessibilityEvent(event);
    }

    public static void sendAccessibilityAnnouncement(CharSequence text) {
        announce(text);
    }

    /** The screen reader reads [label] for [view] (instead of its text). */
    public static void setCustomAccessibilityLabel(View view, CharSequence label) {
        if (view != null) {
            // A null label removes the description, so the view's own text is read again.
            view.setContentDescription(label);
        }
    }

    /** The screen reader says "double tap to [description]" for [view]. */
    public static void setActionDescription(View view, final CharSequence description) {
        if (view == null) {
            return;
        }
        // Replaces any delegate the view already had. Calling this again for the same view keeps
        // only the latest description.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Labels the click action with description, and the screen reader uses that label
                // in its spoken hint.
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK, description));
            }
        });
    }

    /** Hides [others] from the screen reader while [shown] is on screen (until its view is destroyed). */
    public static void hideOthersForAccessibility(Fragment shown, final List<? extends View> others) {
        // The views are hidden at once rather than at the next ON_START, because the fragment may
        // already be started.
        setHidden(others, true);
        // Each later start hides the views again and each stop or destroy shows them, so coming
        // back to the fragment hides them anew.
        shown.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                setHidden(others, true);
            } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                setHidden(others, false);
            }
        });
    }

    public static void hideFromAccessibilityWhileShown(Fragment shown, List<? extends View> others) {
        hideOthersForAccessibility(shown, others);
    }

    private static void setHidden(List<? extends View> views, boolean hidden) {
        for (View view : views) {
            if (view != null) {
                // NO_HIDE_DESCENDANTS hides the view's whole subtree. AUTO hands the decision back
                // to the system; it does not restore whatever value the view had before.
                view.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        }
    }
}

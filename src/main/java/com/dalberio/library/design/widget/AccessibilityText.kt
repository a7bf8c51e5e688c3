package com.dalberio.library.design.widget

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes

/**
 * The text put into a format string such as "%1$s, checked": the description a screen reader reads.
 */
fun describe(text: String, context: Context, @StringRes formatResId: Int): String =
    context.getString(formatResId, text)

/**
 * Speaks the text through the enabled accessibility services; does nothing when none is on.
 */
fun announce(context: Context, text: String) {
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
    if (!manager.isEnabled) return
    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    event.text.add(text)
    manager.sendAccessibilityEvent(event)
}

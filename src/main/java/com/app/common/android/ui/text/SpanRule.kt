package com.app.common.android.ui.text

/**
 * Where a span goes in a string resource's text: over each `<annotation key="value">` part
 * ([key] and [value] as here), with the span that [spanProvider] makes (a new one each time).
 */
data class SpanRule(val key: String, val value: String, val spanProvider: () -> Any)

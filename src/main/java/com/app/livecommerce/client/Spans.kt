/*
 * Sets the matching rules' spans over a string's annotation ranges.
 */
package com.app.livecommerce.client

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import com.app.common.android.ui.text.SpanRule

/** This text with the rules' spans set over the annotated parts it names. */
fun SpannableString.applySpan(vararg rules: SpanRule): SpannableString {
    // Each matching rule adds its own span, so two rules on one annotation give two spans; a fresh
    // span per match matters because setting the same object again only moves it.
    getSpans(0, length, Annotation::class.java).forEach { annotation ->
        rules.filter { it.key == annotation.key && it.value == annotation.value }.forEach { rule ->
            setSpan(rule.spanProvider(), getSpanStart(annotation), getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}


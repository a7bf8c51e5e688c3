/*
 * Sets a TextView's text and parses it as HTML through HtmlUtil only when it holds a tag or entity
 * start, so plain text skips parsing.
 */
package com.privalio.util;

import android.widget.TextView;

import app.main.util.HtmlUtil;

/** Sets texts that the server or the resources may mark up with HTML tags (bold, colour, line breaks). */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** Shows [text] with its HTML marks applied; plain text stays as it is, null shows nothing. */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText("");
        } else if (text.indexOf('<') >= 0 || text.indexOf('&') >= 0) {
            textView.setText(HtmlUtil.fromHtml(text));
        } else {
            textView.setText(text);
        }
    }
}

package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import q6.b.c;

public class HeaderTabButton_ViewBinding implements Unbinder {
    public HeaderTabButton_ViewBinding(HeaderTabButton target, View view) {
        // Gives the single text view that HeaderTabButton depends on from construction onward.
        target.headerTabTextView = c.a(c.b(view, R.id.headerTabTextView, "field 'headerTabTextView'"), R.id.headerTabTextView, "field 'headerTabTextView'", TextView.class);
    }
}

package com.zenneria.presentation.menu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import q6.b.c;

/**
 * Binds the line as a plain View with no type check, and the three texts as checked TextViews.
 */
public class ZenneRiaMenuOptionHeaderAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaMenuOptionHeaderAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaMenuOptionHeaderAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.viewLine = c.b(view, R.id.viewLine, "field 'viewLine'");
        viewHolder.textViewOptionTitle = c.a(c.b(view, R.id.textViewOptionTitle, "field 'textViewOptionTitle'"), R.id.textViewOptionTitle, "field 'textViewOptionTitle'", TextView.class);
        viewHolder.textViewPrice = c.a(c.b(view, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        viewHolder.textViewContent = c.a(c.b(view, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to release.
    }
}

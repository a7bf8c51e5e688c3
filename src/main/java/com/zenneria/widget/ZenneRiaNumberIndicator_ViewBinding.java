/*
 * Binds the indicator's textView from number_textview in the source view and fails with an
 * exception at bind time if that view is missing or is not a TextView; unbind leaves the field
 * set.
 */
package com.zenneria.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaNumberIndicator_ViewBinding implements Unbinder {

    public ZenneRiaNumberIndicator_ViewBinding(ZenneRiaNumberIndicator target, View source) {

        target.textView = Utils.castView(Utils.findRequiredView(source, R.id.number_textview, "field 'textView'"), R.id.number_textview, "field 'textView'", TextView.class);

    }

    @Override
    public void unbind() {
    }

}

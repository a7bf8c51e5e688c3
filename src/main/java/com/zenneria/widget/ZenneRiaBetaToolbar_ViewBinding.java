/*
 * Binds ZenneRiaBetaToolbar's two public view fields by looking each id up in the source view and
 * casting it to the field's type; a missing view or a wrong type fails with an exception at bind
 * time.
 */
package com.zenneria.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaBetaToolbar_ViewBinding implements Unbinder {

    public ZenneRiaBetaToolbar_ViewBinding(ZenneRiaBetaToolbar target, View source) {

        target.imageButtonNav = Utils.castView(Utils.findRequiredView(source, R.id.imageButtonNav, "field 'imageButtonNav'"), R.id.imageButtonNav, "field 'imageButtonNav'", ImageButton.class);

        target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}

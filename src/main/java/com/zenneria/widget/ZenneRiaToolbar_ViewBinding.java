/*
 * Binds ZenneRiaToolbar's six public view fields from the source view by id, and each lookup fails
 * with an exception at bind time if the view is absent or of the wrong type. unbind is empty, so
 * the fields keep their views after it is called.
 */
package com.zenneria.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaToolbar_ViewBinding implements Unbinder {

    public ZenneRiaToolbar_ViewBinding(ZenneRiaToolbar target, View source) {

        target.imageButtonNav = Utils.castView(Utils.findRequiredView(source, R.id.imageButtonNav, "field 'imageButtonNav'"), R.id.imageButtonNav, "field 'imageButtonNav'", ImageButton.class);

        target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'", TextView.class);

        target.constraintLayoutMenu = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutMenu, "field 'constraintLayoutMenu'"), R.id.constraintLayoutMenu, "field 'constraintLayoutMenu'", ConstraintLayout.class);

        // The field name and the id differ here: imageViewMenuIcon is bound from
        // R.id.imageViewMenu.
        target.imageViewMenuIcon = Utils.castView(Utils.findRequiredView(source, R.id.imageViewMenu, "field 'imageViewMenuIcon'"), R.id.imageViewMenu, "field 'imageViewMenuIcon'", ImageView.class);

        target.textViewMenu = Utils.castView(Utils.findRequiredView(source, R.id.textViewMenu, "field 'textViewMenu'"), R.id.textViewMenu, "field 'textViewMenu'", TextView.class);

        // No cast is needed because the field is a plain View, so any view type with this id is
        // accepted.
        target.viewUnRead = Utils.findRequiredView(source, R.id.viewUnRead, "field 'viewUnRead'");

    }

    @Override
    public void unbind() {
    }

}

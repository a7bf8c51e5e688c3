/*
 * Looks up the settings TextView by id in the inflated layout and assigns it to the fragment's
 * field. findRequiredView fails if the id is absent and castView fails if the view is not a
 * TextView, so the layout must contain a TextView with that id.
 */
package com.zenneria.presentation.qr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ZenneRiaCameraPermissionFragment_ViewBinding implements Unbinder {

    public ZenneRiaCameraPermissionFragment_ViewBinding(ZenneRiaCameraPermissionFragment target, View source) {

        target.textViewSetting = Utils.castView(Utils.findRequiredView(source, R.id.textViewSetting, "field 'textViewSetting'"),
                R.id.textViewSetting, "field 'textViewSetting'", TextView.class);
    }

    public void unbind() {
    }
}

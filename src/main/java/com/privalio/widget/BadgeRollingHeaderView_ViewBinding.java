/*
 * Binds the rolling image view and the "let me go" image from the inflated source into the
 * header's fields, failing when any of the three required ids is absent or has the wrong type.
 * unbind is empty, so the header keeps its view references after unbinding.
 */
package com.privalio.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class BadgeRollingHeaderView_ViewBinding implements Unbinder {

    public BadgeRollingHeaderView_ViewBinding(BadgeRollingHeaderView target, View source) {
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails when the view is not a RollingImageView.
        target.rollingImageView = Utils.castView(Utils.findRequiredView(source, R.id.rolling_imageview, "field 'rollingImageView'"),
                R.id.rolling_imageview, "field 'rollingImageView'", RollingImageView.class);
        // Required in the layout even though no field keeps it.
        Utils.castView(Utils.findRequiredView(source, R.id.pull_down_text_imageview, "field 'pullDownTextImageView'"),
                R.id.pull_down_text_imageview, "field 'pullDownTextImageView'", ImageView.class);
        target.letMeGoTextImageView = Utils.castView(Utils.findRequiredView(source, R.id.let_me_go_text_imageview, "field 'letMeGoTextImageView'"),
                R.id.let_me_go_text_imageview, "field 'letMeGoTextImageView'", ImageView.class);
    }

    /**
     * Keeps no target, so it has nothing to clear and no guard against a second call.
     */
    @Override
    public void unbind() {
    }

}

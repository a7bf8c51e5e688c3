package com.privalio.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

/**
 * Binds every toolbar field by id and type; each view is required, so one missing from the layout
 * makes binding fail.
 */
public class PrivalioToolbar_ViewBinding implements Unbinder {

    public PrivalioToolbar_ViewBinding(PrivalioToolbar target, View source) {
        target.navButton = Utils.castView(Utils.findRequiredView(source, R.id.nav_imagebutton, "field 'navButton'"),
                R.id.nav_imagebutton, "field 'navButton'", ImageButton.class);
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.title_textview, "field 'titleTextView'"),
                R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.titleImageView = Utils.castView(Utils.findRequiredView(source, R.id.title_imageview, "field 'titleImageView'"),
                R.id.title_imageview, "field 'titleImageView'", ImageView.class);
        target.menuConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.menu_layout, "field 'menuConstraintLayout'"),
                R.id.menu_layout, "field 'menuConstraintLayout'", ConstraintLayout.class);
        // Both menu buttons must be LottieAnimationView in the layout, because
        // setupMenu*ImageButton hands them over as that type.
        target.menu1ImageButton = Utils.castView(Utils.findRequiredView(source, R.id.menu1_imagebutton, "field 'menu1ImageButton'"),
                R.id.menu1_imagebutton, "field 'menu1ImageButton'", LottieAnimationView.class);
        target.menu2ImageButton = Utils.castView(Utils.findRequiredView(source, R.id.menu2_imagebutton, "field 'menu2ImageButton'"),
                R.id.menu2_imagebutton, "field 'menu2ImageButton'", LottieAnimationView.class);
        target.menuTextButton = Utils.castView(Utils.findRequiredView(source, R.id.menu_textbutton, "field 'menuTextButton'"),
                R.id.menu_textbutton, "field 'menuTextButton'", Button.class);
    }

    /**
     * Nothing to release, as no listeners are bound here.
     */
    @Override
    public void unbind() {
    }

}

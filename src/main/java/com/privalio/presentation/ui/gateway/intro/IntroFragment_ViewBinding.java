/*
 * Checks that the intro layout holds the brand and marketing splash views as `ImageView`s.
 * `findRequiredView` and `castView` throw when an id is missing or a view has another type.
 * `unbind` has nothing to release.
 */
package com.privalio.presentation.ui.gateway.intro;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class IntroFragment_ViewBinding implements Unbinder {

    public IntroFragment_ViewBinding(IntroFragment target, View source) {
        ImageView brandSplashImageView = Utils.castView(
                Utils.findRequiredView(source, R.id.brand_splash_imageview, "field 'brandSplashImageView'"),
                R.id.brand_splash_imageview, "field 'brandSplashImageView'", ImageView.class);
        ImageView marketingSplashImageView = Utils.castView(
                Utils.findRequiredView(source, R.id.marketing_splash_imageview, "field 'marketingSplashImageView'"),
                R.id.marketing_splash_imageview, "field 'marketingSplashImageView'", ImageView.class);
    }

    public void unbind() {
    }
}

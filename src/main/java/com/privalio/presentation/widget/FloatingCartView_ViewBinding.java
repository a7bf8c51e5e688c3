/*
 * Assigns the cart button's four bound views from the source view ButterKnife passes, which is the
 * button itself after its layout was inflated into it. The container is taken as a plain View, and
 * the others are cast to TextView or LottieAnimationView. A missing id or a wrong type throws
 * while binding.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

public class FloatingCartView_ViewBinding
  implements Unbinder
{
  public FloatingCartView_ViewBinding(FloatingCartView target, View source)
  {
    target.mCountView = Utils.castView(Utils.findRequiredView(source, R.id.floating_cart_count_tv, "field 'mCountView'"), R.id.floating_cart_count_tv, "field 'mCountView'", TextView.class);
    target.backgroundCircle = Utils.findRequiredView(source, R.id.floating_cart_container, "field 'backgroundCircle'");
    target.cartImageView = Utils.castView(Utils.findRequiredView(source, R.id.floating_cart_iv, "field 'cartImageView'"), R.id.floating_cart_iv, "field 'cartImageView'", LottieAnimationView.class);
    target.cartCountPlusTextView = Utils.castView(Utils.findRequiredView(source, R.id.floating_plus_one_tv, "field 'cartCountPlusTextView'"), R.id.floating_plus_one_tv, "field 'cartCountPlusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

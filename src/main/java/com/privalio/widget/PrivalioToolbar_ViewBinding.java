/*
 * Binds each of the toolbar's seven view fields from the inflated source, requiring every id to
 * exist with the expected type. The binding keeps the target so unbind can null every field.
 * Because target is cleared first, a second unbind throws IllegalStateException.
 */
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

public class PrivalioToolbar_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as released.
   */
  private PrivalioToolbar target;

  public PrivalioToolbar_ViewBinding(PrivalioToolbar target, View source) {
    this.target = target;
    // Each lookup fails when its id is absent or of another type, and the quoted string names the
    // field in that failure.
    target.navButton = Utils.findRequiredViewAsType(source, R.id.nav_imagebutton, "field 'navButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.title_imageview, "field 'titleImageView'", ImageView.class);
    target.menuConstraintLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuConstraintLayout'", ConstraintLayout.class);
    target.menu1ImageButton = Utils.findRequiredViewAsType(source, R.id.menu1_imagebutton, "field 'menu1ImageButton'", LottieAnimationView.class);
    target.menu2ImageButton = Utils.findRequiredViewAsType(source, R.id.menu2_imagebutton, "field 'menu2ImageButton'", LottieAnimationView.class);
    target.menuTextButton = Utils.findRequiredViewAsType(source, R.id.menu_textbutton, "field 'menuTextButton'", Button.class);
  }

  @Override
  public void unbind() {
    PrivalioToolbar target = this.target;
    // Stops a second unbind, which would otherwise dereference the already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state reads as released even while they are being nulled.
    this.target = null;
    target.navButton = null;
    target.titleTextView = null;
    target.titleImageView = null;
    target.menuConstraintLayout = null;
    target.menu1ImageButton = null;
    target.menu2ImageButton = null;
    target.menuTextButton = null;
  }
}

/*
 * Fills PrivalioKitchenActivity's toolbar, floating cart, snackbar and drawer fields from the
 * given root view by id, each cast to its widget class. unbind sets them back to null.
 */
package com.privalio.ui.eatoutshops.baeminkitchenshops;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.ui.eatoutshops.EatoutSnackbar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class PrivalioKitchenActivity_ViewBinding implements Unbinder {
  private PrivalioKitchenActivity target;

  public PrivalioKitchenActivity_ViewBinding(PrivalioKitchenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class.
    target.mPrivalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'mPrivalioToolbar'", PrivalioToolbar.class);
    target.mFloatingCartView = Utils.findRequiredViewAsType(source, R.id.floating_cart, "field 'mFloatingCartView'", FloatingCartView.class);
    target.eatoutSnackbar = Utils.findRequiredViewAsType(source, R.id.eatout_snackbar, "field 'eatoutSnackbar'", EatoutSnackbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    PrivalioKitchenActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivalioToolbar = null;
    target.mFloatingCartView = null;
    target.eatoutSnackbar = null;
    target.drawerLayout = null;
  }
}

/*
 * Binds the tab view holder's title field to its text view in the inflated tab layout, and
 * unbinding does nothing.
 */
package com.privalio.presentation.ui.shop.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ShopDetailFragment$TabViewHolder_ViewBinding implements Unbinder {
  public ShopDetailFragment$TabViewHolder_ViewBinding(ShopDetailFragment.TabViewHolder target,
      View view) {
    // Binding fails at once if the layout lacks this view, and the view is also checked to be a
    // TextView.
    target.titleTextView = Utils.castView(Utils.findRequiredView(view, R.id.contentTabTitleTextView, "field 'titleTextView'"), R.id.contentTabTitleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

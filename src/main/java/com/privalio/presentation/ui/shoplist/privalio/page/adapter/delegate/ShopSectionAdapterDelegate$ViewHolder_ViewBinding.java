/*
 * Binds a section header holder to its row view. Each of the five header views is looked up by id
 * and stored in the matching holder field, and binding fails if any id is absent.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ShopSectionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ShopSectionAdapterDelegate$ViewHolder_ViewBinding(ShopSectionAdapterDelegate.ViewHolder target,
      View view) {
    // The top line and the ad title view are kept as plain View, so no type check is made for
    // them.
    target.headerLineView = Utils.findRequiredView(view, R.id.listHeaderThickTopLineView, "field 'headerLineView'");
    target.titleTextView = Utils.castView(Utils.findRequiredView(view, R.id.listHeaderTitleTextView, "field 'titleTextView'"),
        R.id.listHeaderTitleTextView, "field 'titleTextView'", TextView.class);
    target.listHeaderAdLayout = Utils.castView(Utils.findRequiredView(view, R.id.listHeaderAdLayout, "field 'listHeaderAdLayout'"),
        R.id.listHeaderAdLayout, "field 'listHeaderAdLayout'", LinearLayout.class);
    target.advertisingTitleView = Utils.findRequiredView(view, R.id.listHeaderAdTextView, "field 'advertisingTitleView'");
    target.advertisingQuestionIconImageView = Utils.castView(Utils.findRequiredView(view, R.id.listHeaderAdIconImageView,
        "field 'advertisingQuestionIconImageView'"), R.id.listHeaderAdIconImageView,
        "field 'advertisingQuestionIconImageView'", ImageView.class);
  }

  /**
   * The binding holds no references, so unbind has nothing to clear.
   */
  @Override
  public void unbind() {
  }
}

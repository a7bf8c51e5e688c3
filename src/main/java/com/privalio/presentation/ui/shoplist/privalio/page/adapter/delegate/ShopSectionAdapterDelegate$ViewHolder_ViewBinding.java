package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import q6.b.c;

/**
 * Assigns each header view by id; the plain View fields skip the type check the typed fields get.
 */
public class ShopSectionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ShopSectionAdapterDelegate$ViewHolder_ViewBinding(ShopSectionAdapterDelegate.ViewHolder target,
      View view) {
    // headerLineView and advertisingTitleView are used only as View, so any view type works for
    // those ids.
    target.headerLineView = c.b(view, R.id.listHeaderThickTopLineView, "field 'headerLineView'");
    target.titleTextView = c.a(c.b(view, R.id.listHeaderTitleTextView, "field 'titleTextView'"),
        R.id.listHeaderTitleTextView, "field 'titleTextView'", TextView.class);
    target.listHeaderAdLayout = c.a(c.b(view, R.id.listHeaderAdLayout, "field 'listHeaderAdLayout'"),
        R.id.listHeaderAdLayout, "field 'listHeaderAdLayout'", LinearLayout.class);
    target.advertisingTitleView = c.b(view, R.id.listHeaderAdTextView, "field 'advertisingTitleView'");
    target.advertisingQuestionIconImageView = c.a(c.b(view, R.id.listHeaderAdIconImageView,
        "field 'advertisingQuestionIconImageView'"), R.id.listHeaderAdIconImageView,
        "field 'advertisingQuestionIconImageView'", ImageView.class);
  }
}

/*
 * Fills the header holder's five view fields from the inflated row. findRequiredView throws when
 * an id is absent from the row, and castView throws when the view found is not the expected class,
 * naming the field in the message. So the header layout must keep every id used here with a
 * matching view type.
 */
package com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ResponsiveHeaderAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ResponsiveHeaderAdapterDelegate$ViewHolder_ViewBinding(ResponsiveHeaderAdapterDelegate.ViewHolder viewHolder, View view) {
        // Kept as a plain View, so there is no cast and any view type under this id is accepted.
        viewHolder.headerLineView = Utils.findRequiredView(view, R.id.listHeaderThickTopLineView, "field 'headerLineView'");
        viewHolder.sortNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.listHeaderTitleTextView, "field 'sortNameTextView'"),
                R.id.listHeaderTitleTextView, "field 'sortNameTextView'", TextView.class);
        viewHolder.listHeaderAdLayout = Utils.castView(Utils.findRequiredView(view, R.id.listHeaderAdLayout, "field 'listHeaderAdLayout'"),
                R.id.listHeaderAdLayout, "field 'listHeaderAdLayout'", LinearLayout.class);
        // Also a plain View, since only its visibility is changed.
        viewHolder.advertisingTitleView = Utils.findRequiredView(view, R.id.listHeaderAdTextView, "field 'advertisingTitleView'");
        viewHolder.advertisingQuestionIconImageView = Utils.castView(Utils.findRequiredView(view, R.id.listHeaderAdIconImageView,
                "field 'advertisingQuestionIconImageView'"), R.id.listHeaderAdIconImageView,
                "field 'advertisingQuestionIconImageView'", ImageView.class);
    }

  @Override
  public void unbind() {
  }
}

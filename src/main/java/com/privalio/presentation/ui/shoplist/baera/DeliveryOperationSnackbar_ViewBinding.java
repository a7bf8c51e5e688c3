/*
 * Binds the snackbar's child views to its fields by id and wires the close button to hide(). The
 * close button is looked up once and used both for the closeButton field and for the click
 * listener, which is a ButterKnife DebouncingOnClickListener. That listener ignores further clicks
 * until its posted re-enable has run, so a quick double tap starts hide() only once. The lookup
 * and cast helpers throw when an id is missing or a view has the wrong class.
 */
package com.privalio.presentation.ui.shoplist.baera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryOperationSnackbar_ViewBinding implements Unbinder {

    public DeliveryOperationSnackbar_ViewBinding(final DeliveryOperationSnackbar target, View source) {
        target.backgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.title_textview, "field 'titleTextView'"), R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.contentTextView = Utils.castView(Utils.findRequiredView(source, R.id.content_textview, "field 'contentTextView'"), R.id.content_textview, "field 'contentTextView'", TextView.class);
        target.iconImageView = Utils.castView(Utils.findRequiredView(source, R.id.icon_imageview, "field 'iconImageView'"), R.id.icon_imageview, "field 'iconImageView'", ImageView.class);
        View closeButtonView = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'hide'");
        target.closeButton = Utils.castView(closeButtonView, R.id.close_button, "field 'closeButton'", ImageButton.class);
        this.closeButtonView = closeButtonView;
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.hide();
            }
        });
    }

    /**
     * Holds the close button on which this binder set the click listener.
     */
    public View closeButtonView;

  @Override
  public void unbind() {
  }
}

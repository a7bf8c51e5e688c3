/*
 * Fills an EatoutSnackbar's five view fields from the given root and sends clicks on the close
 * button to the snackbar's hide method. unbind nulls those fields and detaches the click listener.
 */
package com.privalio.ui.eatoutshops;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EatoutSnackbar_ViewBinding implements Unbinder {
  private EatoutSnackbar target;

  private View closeButtonView;

  public EatoutSnackbar_ViewBinding(final EatoutSnackbar target, View source) {
    this.target = target;

    View view;
    target.backgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textview, "field 'contentTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageview, "field 'iconImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'hide'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageButton.class);
    // The button is kept here so unbind can still remove its listener after the snackbar's
    // closeButton field has been set to null.
    closeButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely; otherwise it
    // calls hide.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide();
      }
    });
  }

  @Override
  public void unbind() {
    EatoutSnackbar target = this.target;
    // Throws on a second unbind, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.titleTextView = null;
    target.contentTextView = null;
    target.iconImageView = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}

/*
 * Connects the liquor popup fragment's three view fields and its two button handlers to views
 * inside the inflated layout. The cancel and confirm views are kept in fields so that unbind can
 * detach their click listeners as well as clear the fragment's fields.
 */
package com.privalio.ui.menu.eatout.liqourorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class LiquorMenuPopupFragment_ViewBinding implements Unbinder {
  private LiquorMenuPopupFragment target;

  /**
   * These fields are held only so that unbind() can remove the listeners set in the constructor.
   */
  private View cancelButton;
  private View confirmButton;

  public LiquorMenuPopupFragment_ViewBinding(final LiquorMenuPopupFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.liquor_title_textview, "field 'titleTextView'", TextView.class);
    target.subTextView = Utils.findRequiredViewAsType(source, R.id.liquor_sub_textview, "field 'subTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    cancelButton = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while the previous one
    // is still being dispatched, which prevents double taps on the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirmButtonClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiquorMenuPopupFragment target = this.target;
    // A second unbind() fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.titleTextView = null;
    target.subTextView = null;

    // Removing the listeners breaks the link from the views back to the fragment, which the
    // anonymous listeners hold.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}

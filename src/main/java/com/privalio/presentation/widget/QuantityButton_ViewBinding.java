/*
 * Wires a QuantityButton to its inflated layout. Each of the three required views is looked up by
 * id, cast to its type and stored in the target's field, and the two buttons get click listeners
 * that call the target's package-private click methods.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuantityButton_ViewBinding implements Unbinder {
  public View minusButtonView;
  public View plusButtonView;

  public QuantityButton_ViewBinding(final QuantityButton target, View source) {
    View view;
    // findRequiredView throws an exception naming the field and method when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.quantity_minus_button, "field 'minusButton' and method 'minusButtonClicked'");
    target.minusButton = Utils.castView(view, R.id.quantity_minus_button, "field 'minusButton'", ImageButton.class);
    minusButtonView = view;
    // DebouncingOnClickListener ignores clicks until a posted re-enable runs, which filters out
    // rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.minusButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.quantity_plus_button, "field 'plusButton' and method 'plusButtonClicked'");
    target.plusButton = Utils.castView(view, R.id.quantity_plus_button, "field 'plusButton'", ImageButton.class);
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.plusButtonClicked();
      }
    });
    target.quantityTextView = Utils.castView(Utils.findRequiredView(source, R.id.quantity_textview, "field 'quantityTextView'"), R.id.quantity_textview, "field 'quantityTextView'", TextView.class);
  }

  /**
   * Leaves the target's fields and click listeners in place.
   */
  @Override
  public void unbind() {
  }
}

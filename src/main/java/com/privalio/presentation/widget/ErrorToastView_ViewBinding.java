/*
 * Sets ErrorToastView's single text field from the given source view, failing through
 * findRequiredView when the error_textview id is absent.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ErrorToastView_ViewBinding
  implements Unbinder
{
  public ErrorToastView_ViewBinding(ErrorToastView target, View source)
  {
    target.errorTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_textview, "field 'errorTextView'"), R.id.error_textview, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

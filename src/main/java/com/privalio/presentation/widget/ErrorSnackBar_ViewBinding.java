/*
 * Assigns ErrorSnackBar's layout and text fields from the view ButterKnife passes in, which is the
 * separately inflated bar layout. A missing id or a wrong type throws here.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ErrorSnackBar_ViewBinding
  implements Unbinder
{
  public ErrorSnackBar_ViewBinding(ErrorSnackBar target, View source)
  {
    target.errorLayout = Utils.castView(Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'"), R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_textview, "field 'errorTextView'"), R.id.error_textview, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

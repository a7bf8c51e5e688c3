/*
 * Wraps one error text view that its binding class fills in. Both setText overloads write straight
 * to that view, so binding must come first.
 */
package com.privalio.presentation.widget;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

public class ErrorToastView
  extends FrameLayout
{
  @BindView(com.renrinex.R.id.error_textview)
  public TextView errorTextView;
  
  public void setText(int resId)
  {
    errorTextView.setText(resId);
  }
  
  public void setText(CharSequence text)
  {
    errorTextView.setText(text);
  }
  
  protected ErrorToastView()
  {
    super(null);
  }
}

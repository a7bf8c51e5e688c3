package com.privalio.presentation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import q6.b.c;

public class WhiteSnackBar_ViewBinding implements Unbinder {

  /**
   * Binds only the title text; the snackbar has no click bindings.
   */
  public WhiteSnackBar_ViewBinding(WhiteSnackBar target, View source) {
    target.titleTextView = c.a(c.b(source, R.id.title_textview, "field 'titleTextView'"), R.id.title_textview, "field 'titleTextView'", TextView.class);
  }
}

/*
 * Fills EmptyShopView's two bound fields. ButterKnife.bind finds this class by name and calls the
 * constructor with the view to search, and findRequiredView throws if either id is missing there.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EmptyShopView_ViewBinding
  implements Unbinder
{
  public EmptyShopView_ViewBinding(EmptyShopView target, View source)
  {
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.shop_empty_imageview, "field 'imageView'"), R.id.shop_empty_imageview, "field 'imageView'", ImageView.class);
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.shop_empty_textview, "field 'textView'"), R.id.shop_empty_textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Assigns the banner's pager, indicator and toolbar line from the source view ButterKnife passes.
 * The first two are cast to their widget types, the line stays a plain View, and a missing id
 * throws.
 */
package com.privalio.presentation.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.NumberIndicator;
import com.renrinex.R;

public class HomeMainBannerView_ViewBinding
  implements Unbinder
{
  public HomeMainBannerView_ViewBinding(HomeMainBannerView target, View source)
  {
    target.loopViewPager = Utils.castView(Utils.findRequiredView(source, R.id.loop_viewpager, "field 'loopViewPager'"), R.id.loop_viewpager, "field 'loopViewPager'", LoopViewPager.class);
    target.numberIndicator = Utils.castView(Utils.findRequiredView(source, R.id.number_indicator, "field 'numberIndicator'"), R.id.number_indicator, "field 'numberIndicator'", NumberIndicator.class);
    target.bottomToolbarLine = Utils.findRequiredView(source, R.id.bottom_toolbar_line, "field 'bottomToolbarLine'");
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills the four @BindView fields of PreferableShopActivity (tab strip, pager, progress bar and
 * failure view) from the source view with Utils.findRequiredViewAsType, which raises an error
 * naming the quoted field when an id is missing or of the wrong type; unbind nulls them.
 */
package com.privalio.ui.preferables;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

public class PreferableShopActivity_ViewBinding implements Unbinder {
  private PreferableShopActivity target;

  public PreferableShopActivity_ViewBinding(PreferableShopActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.loadingFailureView = Utils.findRequiredViewAsType(source, R.id.load_fail_view, "field 'loadingFailureView'", LoadingFailView.class);
  }

  @Override
  public void unbind() {
    PreferableShopActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws IllegalStateException
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.loadingFailureView = null;
  }
}

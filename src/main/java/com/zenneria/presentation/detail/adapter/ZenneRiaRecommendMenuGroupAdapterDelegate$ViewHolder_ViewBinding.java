/*
 * Fills the pager, tab and left/right touch fields of the recommended menu group ViewHolder from
 * its inflated row. It throws, naming the field, if an id is missing or the pager or tabs have the
 * wrong class.
 */
package com.zenneria.presentation.detail.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaRecommendMenuGroupAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaRecommendMenuGroupAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaRecommendMenuGroupAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.viewPagerMenuGroup = Utils.castView(Utils.findRequiredView(view, R.id.viewPagerMenuGroup, "field 'viewPagerMenuGroup'"), R.id.viewPagerMenuGroup, "field 'viewPagerMenuGroup'", ViewPager.class);
        viewHolder.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The two side touch areas are plain View lookups with no class check. The delegate later
        // attaches the left and right click listeners to them.
        viewHolder.viewLeftTouch = Utils.findRequiredView(view, R.id.viewLeftTouch, "field 'viewLeftTouch'");
        viewHolder.viewRightTouch = Utils.findRequiredView(view, R.id.viewRightTouch, "field 'viewRightTouch'");
    }

    @Override
    public void unbind() {
    }
}

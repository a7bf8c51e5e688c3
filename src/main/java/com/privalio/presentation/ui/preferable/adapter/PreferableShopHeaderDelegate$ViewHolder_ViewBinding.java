/*
 * Finds the required header title view in the item layout, checks that it is a TextView and stores
 * it in the holder's totalCountText; a missing or wrongly typed view makes the lookup throw.
 */
package com.privalio.presentation.ui.preferable.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class PreferableShopHeaderDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PreferableShopHeaderDelegate$ViewHolder_ViewBinding(PreferableShopHeaderDelegate.ViewHolder target, View source) {
        target.totalCountText = Utils.castView(Utils.findRequiredView(source, R.id.listHeaderTitleTextView, "field 'totalCountText'"), R.id.listHeaderTitleTextView, "field 'totalCountText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

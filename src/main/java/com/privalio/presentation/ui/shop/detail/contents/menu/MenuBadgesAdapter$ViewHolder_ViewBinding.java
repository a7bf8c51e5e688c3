/*
 * Fills MenuBadgesAdapter.ViewHolder's badgeTextView from its item view, failing if that id is
 * absent or is not a TextView.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MenuBadgesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MenuBadgesAdapter$ViewHolder_ViewBinding(MenuBadgesAdapter.ViewHolder viewHolder, View view) {
        // The quoted field name appears only in the failure message.
        viewHolder.badgeTextView = Utils.castView(Utils.findRequiredView(view, R.id.badge_textview, "field 'badgeTextView'"), R.id.badge_textview, "field 'badgeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

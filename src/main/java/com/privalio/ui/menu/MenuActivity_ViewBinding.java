/*
 * Assigns MenuActivity's five @BindView fields by looking each id up in the source view, and
 * clears those fields again on unbind. All lookups happen in the constructor, so each id must be
 * in the layout with the expected type or binding fails at once. A binding can be unbound only
 * once.
 */
package com.privalio.ui.menu;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class MenuActivity_ViewBinding implements Unbinder {
    private MenuActivity target;

    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another class; the
        // quoted field name identifies the field in that error.
        target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'mExpandableListView'", ExpandableListView.class);
        target.mButtonLayout = Utils.findRequiredView(source, R.id.button_layout, "field 'mButtonLayout'");
        target.shareLoadingProgress = Utils.findRequiredView(source, R.id.menu_share_loading_progress, "field 'shareLoadingProgress'");
        target.blockTouchView = Utils.findRequiredView(source, R.id.block_touch_view, "field 'blockTouchView'");
    }

    @Override
    public void unbind() {
        MenuActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails fast.
        this.target = null;

        target.privalioToolbar = null;
        target.mExpandableListView = null;
        target.mButtonLayout = null;
        target.shareLoadingProgress = null;
        target.blockTouchView = null;
    }
}

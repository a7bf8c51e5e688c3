/*
 * Finds the add button of one menu inside a row that holds several; findActionView defaults to
 * getActionView, and an implementation can override it.
 */
package app.zenneria.shop.common;

import android.view.View;

import com.privalio.presentation.model.ListItem;

/** A row holding several menus (a pager) that finds the add button of one of them. */
public interface ActionViewProvider {
    View getActionView(ListItem listItem);

    default View findActionView(ListItem listItem) {
        return getActionView(listItem);
    }
}

/*
 * Single-menu counterpart of ActionViewProvider: the row returns its one button, so the caller
 * passes no item.
 */
package app.zenneria.shop.common;

import android.view.View;

/** A menu row whose add button the add-to-cart animation starts from; null while the button is hidden. */
public interface ActionViewSource {
    View getActionView();
}

package app.main.presentation.ui.shop.detail.contents.menu.item;

import com.privalio.presentation.model.ListItem;

/** The menu list's only row when the menu failed to load: a failure view with a retry button. */
public class EmptyMenuItem implements ListItem {
}

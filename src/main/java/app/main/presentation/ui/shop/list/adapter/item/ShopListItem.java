package app.main.presentation.ui.shop.list.adapter.item;

import com.privalio.presentation.model.ListItem;

/** An entry of a shop's list rows and badges (service and ad badges, shop rows). */
public interface ShopListItem extends ListItem {
}

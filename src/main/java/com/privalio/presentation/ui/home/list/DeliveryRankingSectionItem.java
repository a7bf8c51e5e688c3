package com.privalio.presentation.ui.home.list;

import com.privalio.presentation.model.ListItem;

/**
 * The title row of the home's delivery ranking section (its texts are the layout's).
 */
public class DeliveryRankingSectionItem implements ListItem {
}

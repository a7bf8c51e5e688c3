package com.privalio.presentation.ui.home.adapter;

import com.privalio.presentation.model.ListItem;

/** The home list's footer: the terms links and the company's business information. */
public class BusinessInfoItem implements ListItem {
}

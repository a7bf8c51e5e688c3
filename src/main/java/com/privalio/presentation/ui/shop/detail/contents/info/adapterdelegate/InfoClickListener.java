/*
 * A callback through which a clickable info row hands its whole BasicInfoItem to the host, which
 * decides what the tap does.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import com.privalio.presentation.ui.shop.detail.contents.info.model.BasicInfoItem;

/** Told when the content of a clickable info row (a phone number, an address...) is tapped. */
public interface InfoClickListener {
    void onContentClick(BasicInfoItem item);
}

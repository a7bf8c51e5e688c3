/*
 * A stateless list item for the add tile; its one method gives the drawable that the tile is drawn
 * with.
 */
package com.privalio.presentation.ui.reviewwrite.model;

import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

/** The tile of the photo row that opens the image picker (shown while more photos may be added). */
public class PhotoSelectorItem implements ListItem {

    public int getImageResId() {
        return R.drawable.ic_review_photo_add;
    }
}

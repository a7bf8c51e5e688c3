/*
 * A list item with no state of its own; it only names the drawable that the camera tile shows.
 */
package com.privalio.presentation.ui.reviewwrite.model;

import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

/** The camera tile of the photo row. */
public class CameraPhotoItem implements ListItem {

    public int getImageResId() {
        return R.drawable.ic_review_photo_camera;
    }
}

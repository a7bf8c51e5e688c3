package app.core.presentation.ui.gallery.model;

import com.privalio.presentation.model.ListItem;

/** The grid's first tile: takes a photo with the camera. */
public class CameraItem implements ListItem {
}

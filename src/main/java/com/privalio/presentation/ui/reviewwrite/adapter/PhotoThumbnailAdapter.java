/*
 * Keeps the review being written's photo row as one mutable list of ListItems, rendered by three
 * adapter delegates. Photos are appended or removed one at a time, each with a matching item
 * notification. getPhotos filters the photo items out of that list.
 */
package com.privalio.presentation.ui.reviewwrite.adapter;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.model.ReviewPhoto;

import java.util.ArrayList;
import java.util.List;

/** The photo row of the review being written: the chosen photos and the add tile. */
public class PhotoThumbnailAdapter extends ListDelegationAdapter<List<ListItem>> {

    private final PhotoSelectorAdapterDelegate selectorDelegate = new PhotoSelectorAdapterDelegate();
    private final PhotoThumbnailAdapterDelegate thumbnailDelegate = new PhotoThumbnailAdapterDelegate();
    private final CameraPhotoSelectorAdapterDelegate cameraDelegate = new CameraPhotoSelectorAdapterDelegate();

    public PhotoThumbnailAdapter() {
        delegatesManager.addDelegate(selectorDelegate)
                .addDelegate(thumbnailDelegate)
                .addDelegate(cameraDelegate);
        // Starts with a modifiable empty list, since addItem and removeItem change it in place.
        setItems(new ArrayList<>());
    }

    public void setAddClickListener(View.OnClickListener listener) {
        // Both add-tile delegates share this one listener, so either tile triggers the same
        // callback.
        selectorDelegate.setClickListener(listener);
        cameraDelegate.setClickListener(listener);
    }

    public void setDeleteListener(PhotoThumbnailAdapterDelegate.OnDeleteListener listener) {
        thumbnailDelegate.setDeleteListener(listener);
    }

    public void addItem(ReviewPhoto photo) {
        getItems().add(photo);
        // The photo is appended, so its position is size − 1; with 2 items already there, it lands
        // at 2.
        notifyItemInserted(getItems().size() - 1);
    }

    public void removeItem(ReviewPhoto photo) {
        // indexOf matches by equals, so only the first equal item is removed, and a photo not in
        // the list is ignored.
        int position = getItems().indexOf(photo);
        if (position >= 0) {
            getItems().remove(position);
            notifyItemRemoved(position);
        }
    }

    /** The chosen photos, without the tiles. */
    public List<ReviewPhoto> getPhotos() {
        List<ReviewPhoto> photos = new ArrayList<>();
        for (ListItem item : getItems()) {
            if (item instanceof ReviewPhoto) {
                photos.add((ReviewPhoto) item);
            }
        }
        return photos;
    }
}

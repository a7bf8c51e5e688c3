/*
 * The callbacks GalleryPresenter drives: the grid, album list and strip contents, the picked
 * count, announcements of picks, and the final hand-back of the picked paths.
 */
package core.main.presentation.feature.gallery;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/** The gallery screen as its presenter sees it. */
public interface GalleryView extends BaseView {

    void requestGalleryPermission();

    void requestCamera();

    /**
     * Takes the tapped photo's grid position, not its pick number.
     */
    void updateOrderNumber(int order);

    void refreshAlbum();

    void showAlbumList(List<ListItem> items);

    void showImageList(List<ListItem> items);

    void showSelectedAlbum(List<ListItem> items);

    void onImagesSelected(ArrayList<String> imageUrls);

    void showPreviewCount(int count);

    void hidePreviewCount();

    /**
     * Gets the strip index just removed, after the rest have been renumbered.
     */
    void onPreviewRemoved(int order);

    void onPreviewRemoveRequested(int position);

    void announceSelected(String imageUrl);

    void announceDeselected(String imageUrl);

    void onImageAdded();

    void resetResumeFlag();
}

/*
 * Handles a pick in the album list: the header takes the album's name, the presenter limits the
 * grid to that album, and the list is hidden.
 */
package core.main.presentation.feature.gallery;

import app.core.presentation.ui.gallery.model.AlbumItem;

import com.privalio.presentation.ui.grallery.GalleryFragment;

/** An album picked in the album list: the grid shows its photos and the list closes. */
public class AlbumListener {

    private final GalleryFragment fragment;

    public AlbumListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    public void onAlbumClick(AlbumItem album) {
        // The header is set before the grid changes, so both show the same album.
        fragment.albumNameTextView.setText(album.albumName);
        fragment.presenter.selectAlbum(album);
        fragment.hideAlbumList();
    }
}

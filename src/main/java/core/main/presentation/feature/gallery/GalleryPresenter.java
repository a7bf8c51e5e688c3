/*
 * Keeps the gallery's state behind the view: the photos read from the media store, their albums,
 * the chosen bucket and the picked photos. loadImages fills the list and picks the preselected
 * paths again, showAlbum builds the grid, and toggleImage and removePreview change the picks.
 * selected and previewItems move in step, so index i means the same photo in both, and each picked
 * photo's orderNumber is its 1-based place in selected.
 */
package core.main.presentation.feature.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.core.presentation.ui.gallery.model.AlbumItem;
import app.core.presentation.ui.gallery.model.CameraItem;
import app.core.presentation.ui.gallery.model.ImageItem;
import app.core.presentation.ui.gallery.model.PreviewImageItem;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.renrinex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The gallery's photos (the device's images, newest first, by album), and the ones picked: at most
 * the selection limit, numbered in the order picked, shown in the preview strip and handed back on
 * attach.
 */
public class GalleryPresenter implements BasePresenter<GalleryView> {

    private final Context context;
    private GalleryView view;
    /**
     * Defaults to 5; lowering it later does not drop photos that are already picked.
     */
    private int selectionLimit = 5;
    /**
     * Paths for the next loadImages to pick again; it empties the list afterwards, so paths with
     * no matching photo are lost.
     */
    private List<String> preselectedPaths = new ArrayList<>();
    private final List<ImageItem> images = new ArrayList<>();
    private final List<ImageItem> selected = new ArrayList<>();
    private final List<ListItem> previewItems = new ArrayList<>();
    private List<ListItem> albums = new ArrayList<>();
    /**
     * Null means all photos; otherwise only photos with this bucket id fill the grid.
     */
    private String albumBucketId;
    private boolean loaded;

    public GalleryPresenter(Context context, GalleryView view) {
        // The application context outlives the screen, so the presenter keeps no activity alive.
        this.context = context.getApplicationContext();
        this.view = view;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public int getSelectionLimit() {
        return selectionLimit;
    }

    /** Photos picked before (they come back picked). */
    public void setSelectedImagePaths(List<String> paths) {
        // Copied, so later changes to the caller's list do not reach here; null means none.
        preselectedPaths = paths != null ? new ArrayList<>(paths) : new ArrayList<String>();
    }

    public void init() {
        view.showSelectedAlbum(previewItems);
        view.hidePreviewCount();
    }

    public void loadImages() {
        images.clear();
        images.addAll(queryImages(context.getContentResolver()));
        // The outer loop runs over the paths, so picks keep the order given; for example, with the
        // limit 5 and seven matching paths, the first five are picked.
        for (String path : preselectedPaths) {
            for (ImageItem image : images) {
                if (image.imageUrl.equals(path) && !selected.contains(image) && selected.size() < selectionLimit) {
                    select(image);
                }
            }
        }
        preselectedPaths.clear();
        loaded = true;
        albums = albumsOf(images);
        showAlbum();
    }

    /** Loads again (back from another app); the picked photos stay picked. */
    public void reloadImages() {
        if (!loaded) {
            return;
        }
        // Picked paths are queued in pick order and both lists emptied, so loadImages picks them
        // again with the same numbers while they still exist.
        for (ImageItem image : selected) {
            preselectedPaths.add(image.imageUrl);
        }
        selected.clear();
        previewItems.clear();
        loadImages();
        updateCount();
    }

    public void reloadAlbums() {
        view.showAlbumList(albums);
    }

    public void getAlbumList() {
        view.showAlbumList(albums);
    }

    public void onAlbumListShown() {
        view.refreshAlbum();
    }

    public void selectAlbum(AlbumItem album) {
        albumBucketId = album.bucketId;
        showAlbum();
    }

    private void showAlbum() {
        List<ListItem> items = new ArrayList<>();
        items.add(new CameraItem());
        for (ImageItem image : images) {
            if (albumBucketId == null || albumBucketId.equals(image.bucketId)) {
                items.add(image);
            }
        }
        view.showImageList(items);
        updateCount();
    }

    /** Picks [image], or drops it when picked; beyond the limit the member is told and nothing is picked. */
    public void toggleImage(ImageItem image) {
        // A hit drops the pick at the same index in the strip; at the limit, a new pick is refused
        // below with a toast.
        int index = selected.indexOf(image);
        if (index >= 0) {
            removePreview(index);
            return;
        }
        if (selected.size() >= selectionLimit) {
            ToastUtils.show(context, StringUtils.getString(R.string.gallery_select_limit, selectionLimit));
            return;
        }
        select(image);
        view.onImageAdded();
        view.updateOrderNumber(image.position);
        view.announceSelected(image.imageUrl);
        updateCount();
    }

    private void select(ImageItem image) {
        selected.add(image);
        // The number is the list size after adding, so picks are numbered 1, 2, 3 in the order
        // made.
        image.orderNumber = selected.size();
        previewItems.add(new PreviewImageItem(image));
    }

    /** Drops the picked photo at [position] of the strip; the ones after it move up a number. */
    public void removePreview(int position) {
        if (position < 0 || position >= selected.size()) {
            return;
        }
        ImageItem image = selected.remove(position);
        image.orderNumber = 0;
        previewItems.remove(position);
        // Renumbering keeps the numbers without gaps: with A1, B2 and C3, removing position 0
        // gives B1 and C2, and A goes back to 0.
        for (int i = 0; i < selected.size(); i++) {
            selected.get(i).orderNumber = i + 1;
        }
        view.onPreviewRemoved(position);
        view.refreshAlbum();
        view.announceDeselected(image.imageUrl);
        updateCount();
    }

    /** The camera's photo: first in the grid, and picked when the limit allows. */
    public void addCameraImage(Uri uri) {
        if (uri != null) {
            // The photo gets the uri as its path, no bucket and today's date, so it joins all
            // photos but no folder.
            ImageItem image = new ImageItem(uri.toString(), null,
                    new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date()));
            // Index 0 fits the newest-first order and makes it the all-photos cover.
            images.add(0, image);
            if (selected.size() < selectionLimit) {
                select(image);
            }
            albums = albumsOf(images);
            showAlbum();
            view.showSelectedAlbum(previewItems);
        }
        // This runs for a null uri too, so a cancelled camera still resets the flag.
        view.resetResumeFlag();
    }

    public void attachSelectedImages() {
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem image : selected) {
            paths.add(image.imageUrl);
        }
        view.onImagesSelected(paths);
    }

    public List<ImageItem> getSelected() {
        // The live list, not a copy; changing it bypasses the numbering and the strip.
        return selected;
    }

    private void updateCount() {
        if (selected.isEmpty()) {
            view.hidePreviewCount();
        } else {
            view.showPreviewCount(selected.size());
        }
    }

    /** All photos first, then each folder with its newest photo and count. */
    private List<ListItem> albumsOf(List<ImageItem> all) {
        // LinkedHashMap keeps folders in the order their first photo appears, so with newest-first
        // input the newest folder comes first.
        Map<String, List<ImageItem>> buckets = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (ImageItem image : all) {
            // Photos without a bucket share the empty key, and that key is skipped below, so they
            // count only in all photos.
            String id = image.bucketId != null ? image.bucketId : "";
            if (!buckets.containsKey(id)) {
                buckets.put(id, new ArrayList<ImageItem>());
            }
            buckets.get(id).add(image);
        }
        List<ListItem> result = new ArrayList<>();
        // The all-photos entry has a null bucket id, so choosing it shows everything; its cover is
        // the newest photo, or none when there are no photos.
        result.add(new AlbumItem(null, context.getString(R.string.gallery_all_photos),
                all.isEmpty() ? null : all.get(0).imageUrl, all.size()));
        for (Map.Entry<String, List<ImageItem>> bucket : buckets.entrySet()) {
            if (!bucket.getKey().isEmpty()) {
                ImageItem first = bucket.getValue().get(0);
                // The name is the media store's display name for that bucket, or else the bucket
                // id itself.
                result.add(new AlbumItem(bucket.getKey(), bucketNames.getOrDefault(bucket.getKey(), bucket.getKey()),
                        first.imageUrl, bucket.getValue().size()));
            }
        }
        return result;
    }

    /**
     * queryImages fills this and it is never cleared, so a later row for a bucket overwrites that
     * bucket's name.
     */
    private final Map<String, String> bucketNames = new LinkedHashMap<>();

    /** The device's photos, newest first (none when the media store cannot be read). */
    private List<ImageItem> queryImages(ContentResolver resolver) {
        List<ImageItem> result = new ArrayList<>();
        // The reads below use these positions: 0 is the path, 1 the bucket id, 2 the bucket name
        // and 3 the date taken.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};
        Cursor cursor = null;
        // A RuntimeException from the query or a row ends the read quietly; rows read before it
        // are returned, and finally still closes the cursor.
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(1);
                bucketNames.put(bucket, cursor.getString(2));
                long taken = cursor.getLong(3);
                // A date taken of 0 or less gives the photo no date text.
                result.add(new ImageItem(cursor.getString(0), bucket, taken > 0 ? format.format(new Date(taken)) : null));
            }
        } catch (RuntimeException unreadable) {
            // no media store here: an empty gallery
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public void destroy() {
        // After this every view call would hit null, so the presenter is not to be used again.
        view = null;
    }
}

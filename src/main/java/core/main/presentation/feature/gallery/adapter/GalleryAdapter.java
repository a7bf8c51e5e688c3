/*
 * Adapter that leaves every step to an AdapterDelegatesManager holding four delegates: image,
 * camera, album and preview image. The manager decides view type, holder creation and binding from
 * the shared items list and a position. One adapter class can therefore serve any of the gallery's
 * lists, and what a list shows depends only on what is put in items.
 */
package core.main.presentation.feature.gallery.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryAlbumAdapterDelegate;
import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryCameraAdapterDelegate;
import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryImageAdapterDelegate;
import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryPreviewImageAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/** The gallery's lists (grid, albums, preview strip): each row drawn by the delegate of its item type. */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public so the code holding the adapter can reach each delegate directly.
     */
    public final GalleryImageAdapterDelegate imageDelegate = new GalleryImageAdapterDelegate();
    public final GalleryCameraAdapterDelegate cameraDelegate = new GalleryCameraAdapterDelegate();
    public final GalleryAlbumAdapterDelegate albumDelegate = new GalleryAlbumAdapterDelegate();
    public final GalleryPreviewImageAdapterDelegate previewDelegate = new GalleryPreviewImageAdapterDelegate();
    /**
     * The adapter never notifies itself, so whoever replaces or changes this list must call a
     * notify method afterwards.
     */
    public List<ListItem> items = new ArrayList<>();

    private final AdapterDelegatesManager<List<ListItem>> manager = new AdapterDelegatesManager<>();

    @SuppressWarnings("unchecked")
    public GalleryAdapter() {
        // Registration order gives the delegates view types 0 to 3, and the manager asks them in
        // this order whether they handle an item.
        manager.addDelegate(imageDelegate).addDelegate(cameraDelegate).addDelegate(albumDelegate).addDelegate(previewDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        return manager.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return manager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        manager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        manager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}

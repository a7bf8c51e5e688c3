/*
 * RecyclerView adapter that hands every row to an adapterdelegates4 manager. For the item at a
 * position, the manager picks one of three delegates (recommended pager, group header or menu
 * row), which supplies the view type, creates the holder and binds it. The list is kept by
 * reference, so whoever changes it must notify the adapter.
 */
package app.zenneria.presentation.shopdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zenneria.shop.common.MenuListener;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.privalio.presentation.model.ListItem;
import com.zenneria.presentation.detail.adapter.ZenneRiaMenuGroupHeaderAdapterDelegate;
import com.zenneria.presentation.detail.adapter.ZenneRiaNormalMenuAdapterDelegate;
import com.zenneria.presentation.detail.adapter.ZenneRiaRecommendMenuGroupAdapterDelegate;

import java.util.List;

/** The shop page's menu list: recommended pager, group titles and menu rows. */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ListItem> items;
    private final AdapterDelegatesManager<List<ListItem>> delegates = new AdapterDelegatesManager<>();

    @SuppressWarnings("unchecked")
    public MenuAdapter(List<ListItem> items, MenuListener listener) {
        this.items = items;
        // Each delegate gets its view type in registration order; the pager and the menu rows
        // share the listener, and the header delegate takes none.
        delegates.addDelegate(new ZenneRiaRecommendMenuGroupAdapterDelegate<>(listener));
        delegates.addDelegate(new ZenneRiaMenuGroupHeaderAdapterDelegate<>());
        delegates.addDelegate(new ZenneRiaNormalMenuAdapterDelegate<>(listener));
    }

    @Override
    public int getItemViewType(int position) {
        // The manager asks each delegate whether it handles the item at this position; an item
        // that no delegate claims makes the manager throw.
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

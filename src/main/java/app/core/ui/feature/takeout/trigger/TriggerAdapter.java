/*
 * Binds the trigger sheet's rows through an AdapterDelegatesManager holding one filter delegate,
 * which supplies view types, holders and binding. Listeners sit in two Handler boxes so they can
 * be set after the adapter is made, and each bind copies the click listener into the delegate and
 * puts a row click on the holder.
 */
package app.core.ui.feature.takeout.trigger;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.takeout.trigger.BaeminorderTriggerFilterDelegate;

import java.util.Collections;
import java.util.List;

import app.core.ui.feature.takeout.map.TriggerClickListener;
import app.core.ui.feature.takeout.map.TriggerSelectListener;

/**
 * The rows of the takeout map's trigger sheet: the row of category tags (FilterItem). A tag's tap
 * goes to {@link #clickHandler}'s listener, a row's to {@link #selectHandler}'s.
 */
public class TriggerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Holds the listener a handler hands its events to (set after the adapter is made). */
    public static final class Handler<L> {
        /**
         * Left null until set; a row tap with no select listener does nothing.
         */
        public L listener;
    }

    /**
     * Replaced as a whole; assigning a new list does not notify the RecyclerView, so the caller
     * must.
     */
    public List<ListItem> items = Collections.emptyList();
    public final Handler<TriggerClickListener> clickHandler = new Handler<>();
    public final Handler<TriggerSelectListener> selectHandler = new Handler<>();
    private final BaeminorderTriggerFilterDelegate filterDelegate = new BaeminorderTriggerFilterDelegate();
    private final AdapterDelegatesManager<List<ListItem>> delegates = new AdapterDelegatesManager<>();

    public TriggerAdapter() {
        delegates.addDelegate(filterDelegate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Copied on every bind, so a listener set after construction reaches the delegate from the
        // next bind on.
        filterDelegate.listener = clickHandler.listener;
        ListItem item = items.get(position);
        // Captures this position's item and reads the listener at tap time; it is set before the
        // delegate binds, and since a view keeps one click listener, any the delegate sets on
        // itemView would replace this one.
        holder.itemView.setOnClickListener(v -> {
            if (selectHandler.listener != null) {
                selectHandler.listener.onSelect(item);
            }
        });
        delegates.onBindViewHolder(items, position, holder);
    }
}

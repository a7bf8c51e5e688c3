/*
 * Binds a list of HomeCategoryItem to text cells, with the selected one in bold. Each debounced
 * tap opens the category's link through DeepLinkRouter and logs the click through
 * HomeActionHandler.
 */
package com.privalio.presentation.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.list.HomeCategoryItem;
import com.privalio.util.DebouncedClickListener;
import com.privalio.util.StringUtils;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/** The cells of the home's text category grid: a tap opens the category's link (when it has one) and is tracked. */
public class CategoryTextAdapter extends RecyclerView.Adapter<CategoryTextAdapter.ViewHolder> {

    private final HomeActionHandler tracker;
    /**
     * Must be an Activity for links to open; with any other Context, taps are only tracked.
     */
    private final Context context;
    private List<HomeCategoryItem> categories = new ArrayList<>();

    public CategoryTextAdapter(HomeActionHandler tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    /**
     * Null becomes an empty list. The list is kept as given and nothing is notified, so the caller
     * must refresh the adapter.
     */
    public void setCategories(List<HomeCategoryItem> categories) {
        this.categories = categories != null ? categories : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeCategoryItem category = categories.get(position);
        holder.nameTextView.setText(category.getName());
        holder.nameTextView.setTypeface(null, category.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        // A new listener is set on each bind, holding this bind's category, so a recycled cell
        // opens its current category.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // An empty link opens nothing, but the click is still logged below.
                if (!StringUtils.isEmpty(category.getLinkUrl()) && context instanceof Activity) {
                    DeepLinkRouter.with((Activity) context).open(Uri.parse(category.getLinkUrl()));
                }
                // The place is read at tap time rather than captured at bind, so it follows moves;
                // eatout is always false in this grid.
                tracker.trackCategoryClick(category.getName(), holder.getAdapterPosition(), false, category.getTrackingId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Holds the single name text view, found once per inflated cell.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.home_category_name_textview);
        }
    }
}

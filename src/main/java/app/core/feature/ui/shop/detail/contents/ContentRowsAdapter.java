package app.core.feature.ui.shop.detail.contents;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;

/** A tab's rows as its presenter holds them, one line of text each. */
public class ContentRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ShopDetailPresenter presenter;

    public ContentRowsAdapter(ShopDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(presenter.getItems().get(position)));
    }

    @Override public int getItemCount() {
        return presenter.getItems().size();
    }
}

/*
 * Backs a ranking page's RecyclerView with a public items list that callers fill. RankingShopItem
 * entries become shop rows, and any other entry becomes the progress footer. Every bind, footer
 * included, calls shopItemHandler.loaded with its position. A shop row's tap goes through
 * shopItemHandler.clicked, and the handler's listeners decide what follows.
 */
package app.main.ui.feature.shopranking.page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;
import app.main.ui.feature.shopranking.page.RankingShopItem;

/**
 * A ranking page's rows: each shop with its place, name, rating and reviews, then the loading
 * footer while the next page loads. A bound row and a tapped shop go to the {@link #shopItemHandler}.
 */
public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SHOP = 0;
    private static final int TYPE_LOADING = 1;

    public final List<ListItem> items = new ArrayList<>();
    public final ShopItemHandler shopItemHandler = new ShopItemHandler();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-shop entry counts as the footer, so the loading row needs no item class of its
        // own.
        return items.get(position) instanceof RankingShopItem ? TYPE_SHOP : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == TYPE_SHOP ? R.layout.item_shop_ranking : R.layout.view_common_progressbar,
                parent, false);
        // Footers get an empty anonymous holder; only shop rows need ShopHolder's cached views.
        return viewType == TYPE_SHOP ? new ShopHolder(view) : new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (holder instanceof ShopHolder) {
            RankingShopItem shop = (RankingShopItem) item;
            ShopHolder row = (ShopHolder) holder;
            row.rank.setText(String.valueOf(shop.rank));
            row.name.setText(shop.shopName);
            // Locale.KOREA fixes the decimal point; a 4.0 rating with 12 reviews reads ★ 4.0 · 12.
            row.review.setText(String.format(Locale.KOREA, "★ %.1f · %d", shop.rating, shop.reviewCount));
            // The position is read at tap time, so it follows rows inserted above.
            row.itemView.setOnClickListener(v -> shopItemHandler.clicked(shop, holder.getAdapterPosition()));
        }
        // Runs for every row, the footer included; the footer's bind reaches the page presenter
        // too and is ignored while a load runs.
        shopItemHandler.loaded(position);
    }

    static class ShopHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView review;

        ShopHolder(View view) {
            super(view);
            // The three views are looked up once per holder, not on every bind.
            rank = view.findViewById(R.id.ranking_rank_textview);
            name = view.findViewById(R.id.ranking_name_textview);
            review = view.findViewById(R.id.ranking_review_textview);
        }
    }
}

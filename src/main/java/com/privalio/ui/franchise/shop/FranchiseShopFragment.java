/*
 * Lists the franchise's shops as text rows, using the same franchise info the info tab loads.
 * items is kept in row order so a tap maps straight to a shop, which is then opened through the
 * deep-link router. Once the data arrives, the franchise's category and name are passed up to the
 * hosting activity if it implements the listener. The request is disposed with the view.
 */
package com.privalio.ui.franchise.shop;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galradex.item.FranchiseShopItem;
import com.privalio.deeplink.DeepLinkRouter;
import com.renrinex.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/** The franchise's shops, nearest first; a shop opens the shop page (the app's shop link). */
public class FranchiseShopFragment extends Fragment {

    /**
     * Row i of the adapter shows the shopName of items[i]; getItems hands out a copy, so callers
     * cannot change this order.
     */
    private final List<FranchiseShopItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_franchise_list, container, false);
        ListView list = view.findViewById(R.id.franchise_listview);
        list.setEmptyView(view.findViewById(R.id.franchise_empty_textview));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> openShop(items.get(position)));
        loading = FranchiseInfoLoader.load(requireActivity()).subscribe(info -> {
            // Rebuilt from scratch on every response; a null shops list leaves the list empty and
            // the empty view showing.
            items.clear();
            if (info.shops != null) {
                items.addAll(info.shops);
            }
            adapter.clear();
            for (FranchiseShopItem shop : items) {
                adapter.add(shop.shopName);
            }
            // The instanceof check lets the fragment run under any activity; only hosts that
            // implement the listener receive the category and name.
            if (getActivity() instanceof FranchiseShopFragmentListener) {
                ((FranchiseShopFragmentListener) getActivity()).onSecondCategorySelected(info.category, info.name);
            }
        }, error -> adapter.clear());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    public List<FranchiseShopItem> getItems() {
        return new ArrayList<>(items);
    }

    private void openShop(FranchiseShopItem shop) {
        // The shop number is put into the query string as it is.
        DeepLinkRouter.with(requireActivity())
                .route(Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + shop.shopNo));
    }

    public interface FranchiseShopFragmentListener {
        void onSecondCategorySelected(String categoryName, String franchiseName);
    }
}

/*
 * Lists the shops of one favourite type by name and opens a shop's detail deep link on tap. The
 * type travels in the arguments as its enum name. setResult can arrive before or after the view
 * exists. setResult always fills the shops list, but showShops copies names into the ArrayAdapter
 * only once onCreateView has made the adapter, and onCreateView then calls showShops itself.
 */
package com.privalio.ui.preferables;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galradex.item.FranchiseShopItem;
import com.privalio.constants.ShopConstants.FavoriteType;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.model.shop.favorite.FavoriteShopResult;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/** One favourite list: its shops by name; a shop opens its detail screen (the app's shop link). */
public class ShopPageFragment extends Fragment {

    private static final String ARG_TYPE = "favoriteType";

    private final List<FranchiseShopItem> shops = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static ShopPageFragment newInstance(FavoriteType type) {
        ShopPageFragment fragment = new ShopPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type.name());
        fragment.setArguments(args);
        return fragment;
    }

    private FavoriteType type() {
        // A missing argument falls back to FAVORITE; valueOf throws if the stored name matches no
        // FavoriteType constant.
        return FavoriteType.valueOf(requireArguments().getString(ARG_TYPE, FavoriteType.FAVORITE.name()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferable_shop_page, container, false);
        ListView list = view.findViewById(R.id.preferable_shop_listview);
        list.setEmptyView(view.findViewById(R.id.preferable_shop_empty_textview));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // Row positions match the shops list because showShops adds one name per shop, in the same
        // order.
        list.setOnItemClickListener((parent, row, position, id) -> openShop(shops.get(position)));
        showShops();
        return view;
    }

    public void setResult(FavoriteShopResult result) {
        shops.clear();
        // Only this page's group of the result is kept, and it replaces the previous shops rather
        // than merging with them.
        shops.addAll(result.getGroup(type()).getShops());
        showShops();
    }

    public List<FranchiseShopItem> getShops() {
        return new ArrayList<>(shops);
    }

    private void showShops() {
        // Before onCreateView the adapter is null, so the shops wait in the list until the view is
        // built.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (FranchiseShopItem shop : shops) {
            adapter.add(shop.shopName);
        }
        adapter.notifyDataSetChanged();
    }

    private void openShop(FranchiseShopItem shop) {
        DeepLinkRouter.with(requireActivity())
                .route(Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + shop.shopNo));
    }
}

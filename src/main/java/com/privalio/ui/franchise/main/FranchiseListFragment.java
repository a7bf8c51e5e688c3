/*
 * Shows one category's franchises as plain text rows. When the view is created, it reads the
 * current address, requests that category's franchises near it on the background scheduler, and
 * fills the list on the foreground scheduler. The franchises list and the adapter's strings are
 * kept in the same order, so a tapped row's position indexes straight into franchises to open that
 * franchise's screen. The request is disposed when the view is destroyed.
 */
package com.privalio.ui.franchise.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galradex.json.franchise.FranchiseMainDataItem;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.LegacyApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.extra.ShopIntentData;
import com.privalio.ui.franchise.shop.FranchiseShopActivity;
import com.renrinex.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/** The franchises of one category by name; a franchise opens its screen (its shops nearby). */
public class FranchiseListFragment extends Fragment {

    /**
     * Argument key for the category code that newInstance stores and onCreateView reads.
     */
    private static final String ARG_CATEGORY = "categoryCode";

    /**
     * Matches the adapter row for row: index i holds the franchise whose name is shown in row i.
     */
    private final List<FranchiseMainDataItem> franchises = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable loading;

    public static FranchiseListFragment newInstance(String categoryCode) {
        FranchiseListFragment fragment = new FranchiseListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, categoryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_franchise_list, container, false);
        ListView list = view.findViewById(R.id.franchise_listview);
        // The empty view shows whenever the adapter has no rows: before the first response arrives
        // and after an error clears the list.
        list.setEmptyView(view.findViewById(R.id.franchise_empty_textview));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> openFranchise(franchises.get(position)));
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        // If the category argument is missing, an empty code is sent.
        loading = ApiClient.create(LegacyApi.class)
                .getFranchises(address.getLatitude(), address.getLongitude(), requireArguments().getString(ARG_CATEGORY, ""))
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(dto -> {
                    // The list is rebuilt rather than appended, so a repeated response never
                    // duplicates rows, and a null franchise list gives an empty list.
                    franchises.clear();
                    if (dto.getFranchises() != null) {
                        franchises.addAll(dto.getFranchises());
                    }
                    adapter.clear();
                    for (FranchiseMainDataItem franchise : franchises) {
                        adapter.add(franchise.franchiseNm);
                    }
                }, error -> adapter.clear());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            // Disposing keeps a pending response from touching the adapter after the view is gone.
            loading.dispose();
        }
        super.onDestroyView();
    }

    private void openFranchise(FranchiseMainDataItem franchise) {
        // Packs the franchise number and name under the "extraData" key, which FranchiseInfoLoader
        // reads back from its activity's intent.
        startActivity(new Intent(requireContext(), FranchiseShopActivity.class)
                .putExtra("extraData", new ShopIntentData(franchise.franchiseNo, franchise.franchiseNm, 0)));
    }
}

/*
 * Shows one category's shop ranking as a list. onCreateView wires the ListView and the retry
 * button, then load asks the ranking API for shops near the current address. load refills the
 * shared shops list and toggles the progress, empty and retry views. The request runs on the
 * background scheduler and results arrive on the foreground one, and onDestroyView drops the
 * single Disposable. Tapping a row routes the shop detail deep link with that shop's number.
 */
package com.privalio.ui.mytown.shop;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.privalio.data.model.address.UserAddress;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.LegacyApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.model.shop.RankingShop;
import com.renrinex.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/** A category's neighbourhood ranking: its shops most called first; a shop opens the shop page (its link). */
public class RankingPageFragment extends Fragment {

    private static final String ARG_CATEGORY = "categoryCode";
    /**
     * Passed to getRankingShops right after a fixed 0; load never asks for any other page.
     */
    private static final int LIMIT = 50;

    /**
     * The adapter reads this same list, and load clears and refills it in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private final List<RankingShop> shops = new ArrayList<>();
    private ShopRankingListAdapter adapter;
    /**
     * Latest load subscription, kept so onDestroyView can stop a pending request before the views
     * it touches go away.
     */
    private Disposable loading;

    public static RankingPageFragment newInstance(String categoryCode) {
        RankingPageFragment fragment = new RankingPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, categoryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neighborhood_ranking_page, container, false);
        ListView list = view.findViewById(R.id.neighborhood_ranking_page_listview);
        adapter = new ShopRankingListAdapter(requireActivity(), shops);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> openShop(adapter.getItemAt(position)));
        // Retry calls the same load with this root view, so the progress, empty and retry views
        // are looked up again on each attempt.
        view.findViewById(R.id.neighborhood_ranking_page_refresh).setOnClickListener(v -> load(view));
        load(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    public List<RankingShop> getShops() {
        // Returns a copy, so callers cannot change the adapter's backing list.
        return new ArrayList<>(shops);
    }

    private void load(View view) {
        View progress = view.findViewById(R.id.neighborhood_ranking_page_progress);
        View noData = view.findViewById(R.id.neighborhood_ranking_page_exception_nodata_layout);
        View retry = view.findViewById(R.id.neighborhood_ranking_page_refresh);
        // Each load starts from one state: spinner on, empty and retry views hidden, until one of
        // the two callbacks below sets the outcome.
        progress.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        loading = ApiClient.create(LegacyApi.class)
                .getRankingShops(address.getLatitude(), address.getLongitude(),
                        requireArguments().getString(ARG_CATEGORY, ""), 0, LIMIT)
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(dto -> {
                    progress.setVisibility(View.GONE);
                    // A null shop list from the server counts as empty, so the no-data view
                    // appears instead of the retry button.
                    shops.clear();
                    if (dto.getShops() != null) {
                        shops.addAll(dto.getShops());
                    }
                    adapter.notifyDataSetChanged();
                    noData.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> {
                    progress.setVisibility(View.GONE);
                    // On failure the earlier rows stay in the list and only the retry button is
                    // added.
                    retry.setVisibility(View.VISIBLE);
                });
    }

    private void openShop(RankingShop shop) {
        DeepLinkRouter.with(requireActivity())
                .route(Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + shop.getShopNo()));
    }
}

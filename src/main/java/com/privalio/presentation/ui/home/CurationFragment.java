/*
 * Shows a curation as a list of shop cards, with a toolbar and a failure view. When the view is
 * created it builds the two fetch use cases, the adapter and a tracker keyed by the curation id,
 * wires them into a presenter and starts it. The view callbacks set the title, clear the list or
 * show the failure view. Card callbacks report clicks and impressions to the tracker, and a click
 * also updates the presenter's position and opens the shop detail screen.
 */
package com.privalio.presentation.ui.home;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.domain.curation.FetchCurationUseCase;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.domain.provider.UseCaseProvider;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.home.adapter.CurationAdapter;
import com.privalio.presentation.ui.home.adapter.ShopCardLargeAdapterDelegate;
import com.privalio.presentation.ui.home.adapter.contract.CurationAdapterContract;
import com.privalio.presentation.ui.home.model.CurationItem;
import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.ui.Navigator;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class CurationFragment extends BaseFragment implements CurationContract.CurationView, ShopCardLargeAdapterDelegate.ShopCardLargeListener {
    @BindView(R.id.curation_toolbar)
    PrivalioToolbar toolbar;
    @BindView(R.id.curation_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.curation_load_fail_view)
    LoadingFailView loadFailView;

    /**
     * Built in onViewCreated; the retry handler and the card callbacks use it, so they must not
     * run before then.
     */
    private CurationContract.CurationPresenter presenter;
    /**
     * The same object as the RecyclerView's adapter, held through its contract so that resetList
     * can clear it.
     */
    private CurationAdapterContract adapter;
    private CurationTracker tracker;

    /**
     * Stores the id under the key that onViewCreated reads back; a fragment made without this
     * factory has no arguments and fails there.
     */
    public static CurationFragment newInstance(long curationId) {
        Bundle args = new Bundle();
        args.putLong("CURATION_ID", curationId);
        CurationFragment fragment = new CurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curation, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        FetchCurationUseCase fetchCurationUseCase = new FetchCurationUseCase(UseCaseProvider.executor(), DataProvider.curationRepository(), DataProvider.curationLocalRepository());
        FetchCurationShopsUseCase fetchCurationShopsUseCase = new FetchCurationShopsUseCase(DomainRegistry.executor(), DataProvider.shopRepository(), DataProvider.shopRepository());
        CurationAdapter curationAdapter = new CurationAdapter(this);
        adapter = curationAdapter;
        recyclerView.setAdapter(curationAdapter);

        long curationId = getArguments().getLong("CURATION_ID");
        tracker = new CurationTracker(curationId);
        presenter = CurationPresenterImpl.builder()
                .curationId(curationId)
                .fetchCurationUseCase(fetchCurationUseCase)
                .adapter(curationAdapter)
                .fetchCurationShopsUseCase(fetchCurationShopsUseCase)
                .view(this)
                .tracker(tracker)
                .build();
        // Retry hides the failure view first, then makes the same start call as the first load, so
        // a new error shows the view again.
        loadFailView.setOnRetryClick(v -> {
            loadFailView.hide();
            presenter.start();
        });
        presenter.start();
    }

    private void setupToolbar() {
        toolbar.setOnNavIconClickListener(v -> getActivity().finish());
    }

    @Override
    public void showTitle(String title) {
        // The title is parsed as HTML, so markup such as <b> renders as styling rather than as
        // text.
        toolbar.setTitle(Html.fromHtml(title));
    }

    @Override
    public void resetList() {
        adapter.clearItems();
    }

    @Override
    public void showError() {
        loadFailView.show();
    }

    @Override
    public void onItemClick(CurationItem curationItem) {
        // The presenter gets the position plus one, while the tracker gets it unchanged: a card at
        // position 0 sends 1 to the presenter and 0 to the tracker.
        presenter.updateItemPosition(curationItem.getPosition() + 1);

        // The shop id goes as the shop number, a decimal string (123 becomes "123"); the shop page
        // opens on its delivery (BAERA) tab, the first.
        ShopDetailActivity.ShopDetailExtra shopDetailExtras = new ShopDetailActivity.ShopDetailExtra("" + curationItem.getShopId());
        Navigator.navigateToShopDetail(getActivity(), shopDetailExtras);
        tracker.trackItemClick(curationItem.getShopId(), curationItem.getPosition());
    }

    @Override
    public void onItemShown(CurationItem curationItem) {
        // Impressions are tracked with the same shop id and position pair that click tracking
        // uses.
        tracker.trackItemShown(curationItem.getShopId(), curationItem.getPosition());
    }
}

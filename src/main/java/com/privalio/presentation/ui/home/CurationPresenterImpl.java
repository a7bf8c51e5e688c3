/*
 * Presents one curation, fixed by the id given to its Builder. start() fetches it through
 * FetchCurationUseCase and, on success, resets the list, shows the title and hands the shops to
 * the adapter as CurationItem rows. updateItemPosition keeps the picked place and reports it
 * through FetchCurationShopsUseCase, grouped by the curation id as text with the source code
 * "curation". All collaborators come from the Builder, which checks none of them.
 */
package com.privalio.presentation.ui.home;

import com.privalio.domain.curation.Curation;
import com.privalio.domain.curation.FetchCurationUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.presentation.ui.home.adapter.contract.CurationAdapterContract;
import com.privalio.presentation.ui.home.model.CurationItem;

import java.util.ArrayList;
import java.util.List;

import app.base.core.presentation.model.tag.TagModel;

/**
 * Loads a curation: its title goes to the view, its shops to the list in the back end's order;
 * one that can't be loaded (none kept either) shows the view's error. A picked shop's place is
 * reported with the curation's id.
 */
public class CurationPresenterImpl implements CurationContract.CurationPresenter {

    /**
     * The source code sent with each reported position.
     */
    static final String SOURCE = "curation";

    private final long curationId;
    private final FetchCurationUseCase fetchCurationUseCase;
    private final FetchCurationShopsUseCase fetchCurationShopsUseCase;
    private final CurationAdapterContract adapter;
    private final CurationContract.CurationView view;
    private final CurationTracker tracker;
    /**
     * The last place passed to updateItemPosition; 0 until one is.
     */
    private int itemPosition;

    private CurationPresenterImpl(Builder builder) {
        this.curationId = builder.curationId;
        this.fetchCurationUseCase = builder.fetchCurationUseCase;
        this.fetchCurationShopsUseCase = builder.fetchCurationShopsUseCase;
        this.adapter = builder.adapter;
        this.view = builder.view;
        this.tracker = builder.tracker;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void start() {
        fetchCurationUseCase.execute(curationId, new DefaultObserver<Curation>() {
            @Override
            public void onNext(Curation curation) {
                showCuration(curation);
            }

            @Override
            public void onError(Throwable e) {
                // Any failure ends in the view's error; nothing in the list is changed.
                view.showError();
            }
        });
    }

    void showCuration(Curation curation) {
        // Runs before the title and rows, so each delivered curation starts from a reset view.
        view.resetList();
        view.showTitle(curation.getTitle());
        adapter.addItems(toItems(curation.getShops()));
    }

    /**
     * Keeps the back end's order. Each item's last argument is its index in the result, taken
     * before it is added, so the first shop gets 0 and the third gets 2.
     */
    static List<CurationItem> toItems(List<Curation.Shop> shops) {
        List<CurationItem> items = new ArrayList<>();
        for (Curation.Shop shop : shops) {
            // Each tag text becomes its own TagModel, in the same order.
            List<TagModel> tags = new ArrayList<>();
            for (String tag : shop.getTags()) {
                tags.add(new TagModel(tag));
            }
            items.add(new CurationItem(shop.getShopNo(), shop.getName(), shop.getImageUrl(), shop.getDeliveryText(), tags, items.size()));
        }
        return items;
    }

    @Override
    public void updateItemPosition(int position) {
        itemPosition = position;
        // Without that use case the place is only stored.
        if (fetchCurationShopsUseCase != null) {
            // The answer is handed to a plain DefaultObserver, so nothing here reacts to it.
            fetchCurationShopsUseCase.execute(FetchCurationShopsUseCase.Request.builder()
                    .position(position)
                    .groupCode(String.valueOf(curationId))
                    .sourceCode(SOURCE)
                    .build(), new DefaultObserver<Void>());
        }
    }

    /**
     * Package-private read of the stored place.
     */
    int getItemPosition() {
        return itemPosition;
    }

    /**
     * Fields that are not set keep their defaults (0 for the id, null otherwise), and build()
     * passes them on as they are.
     */
    public static final class Builder {
        private long curationId;
        private FetchCurationUseCase fetchCurationUseCase;
        private FetchCurationShopsUseCase fetchCurationShopsUseCase;
        private CurationAdapterContract adapter;
        private CurationContract.CurationView view;
        private CurationTracker tracker;

        public Builder curationId(long curationId) {
            this.curationId = curationId;
            return this;
        }

        public Builder fetchCurationUseCase(FetchCurationUseCase fetchCurationUseCase) {
            this.fetchCurationUseCase = fetchCurationUseCase;
            return this;
        }

        public Builder fetchCurationShopsUseCase(FetchCurationShopsUseCase fetchCurationShopsUseCase) {
            this.fetchCurationShopsUseCase = fetchCurationShopsUseCase;
            return this;
        }

        public Builder adapter(CurationAdapterContract adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder view(CurationContract.CurationView view) {
            this.view = view;
            return this;
        }

        public Builder tracker(CurationTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public CurationPresenterImpl build() {
            return new CurationPresenterImpl(this);
        }
    }
}

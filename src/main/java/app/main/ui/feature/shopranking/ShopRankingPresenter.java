/*
 * Loads the category list and hands it to the view, which builds one tab page each. start and
 * reload share one path: the earlier request is disposed, the loading badge shows, and the result
 * or error comes back on the observeOn scheduler. detachView disposes the request and drops the
 * view. Both callbacks check for a null view, so a late answer does nothing.
 */
package app.main.ui.feature.shopranking;

import com.privalio.presentation.base.mvp.BasePresenter;

import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.core.domain.category.ShopCategory;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The ranking screen: its tabs are the back end's categories (a page each, the one asked for
 * shown first); the tabs hide when there is one category; a failure shows the retry view and its
 * message.
 */
public class ShopRankingPresenter implements BasePresenter<ShopRankingView> {

    private ShopRankingView view;
    private final RankingRepository repository;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable loads = new CompositeDisposable();
    private String initialCategoryCode = "";

    public ShopRankingPresenter(ShopRankingView view) {
        this(view, new RankingRepositoryImpl(), AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public ShopRankingPresenter(ShopRankingView view, RankingRepository repository, Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.repository = repository;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /** The category whose page shows first (a link's "ct"). */
    public void setInitialCategoryCode(String categoryCode) {
        initialCategoryCode = categoryCode == null ? "" : categoryCode;
    }

    @Override
    public void start() {
        // clear disposes a request still in flight, so repeated retries cannot deliver two
        // category lists.
        loads.clear();
        view.showBadgeLoading();
        loads.add(Single.fromCallable(repository::categories)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(this::showCategories, this::showFailure));
    }

    public void reload() {
        start();
    }

    private void showCategories(List<ShopCategory> categories) {
        if (view == null) {
            return;
        }
        view.hideBadgeLoading();
        view.hideLoadingFail();
        view.setShopCategories(categories);
        // Two or more categories show the tabs; one category, or none, hides them.
        if (categories.size() > 1) {
            view.showTabLayout();
        } else {
            view.hideTabLayout();
        }
        // Every category whose code equals initialCategoryCode is selected in turn, so with
        // duplicate codes the last match wins; with no match nothing is selected here.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).code.equals(initialCategoryCode)) {
                view.selectPage(i);
            }
        }
    }

    private void showFailure(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideBadgeLoading();
        view.showLoadingFail();
        view.showErrorMessage(error.getMessage());
    }

    @Override
    public void detachView() {
        loads.clear();
        view = null;
    }
}

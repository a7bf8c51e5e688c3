/*
 * Loads the shop categories from the ranking repository on the background scheduler and hands them
 * to the pager view on the observing scheduler. start begins the load and shows progress. On
 * success the view gets the categories, tabs only when there are two or more, the list-option bar,
 * and the page whose code matches the requested one. On failure it gets the network error view
 * instead. detachView cancels the load and drops the view, and every callback checks for a null
 * view first.
 */
package app.main.presentation.ui.shoplist.responsive;

import com.privalio.presentation.base.mvp.BasePresenter;

import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.core.domain.category.ShopCategory;
import app.main.ui.feature.shopranking.RankingRepository;
import app.main.ui.feature.shopranking.RankingRepositoryImpl;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The responsive shop lists: a tab per category of the back end ("main/data"), the asked one selected,
 * the list-option bar over them; a failure shows the retry view. The visible page's offline bar lifts
 * the floating cart.
 */
public class ShopListPresenter implements BasePresenter<ShopListPagerView> {

    private ShopListPagerView view;
    private final String categoryCode;
    private final RankingRepository categories;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    /**
     * Holds the one in-flight category load, so that start and detachView can cancel it.
     */
    private final CompositeDisposable loads = new CompositeDisposable();

    public ShopListPresenter(ShopListPagerView view, String categoryCode) {
        this(view, categoryCode, new RankingRepositoryImpl(), AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public ShopListPresenter(ShopListPagerView view, String categoryCode, RankingRepository categories, Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        // A null code is stored as empty, so it can only be selected by a category whose code is
        // also empty.
        this.categoryCode = categoryCode == null ? "" : categoryCode;
        this.categories = categories;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    public void start() {
        // Clearing first cancels an earlier load, so a second start never delivers two category
        // lists.
        loads.clear();
        view.showProgress();
        loads.add(Single.fromCallable(categories::categories)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(this::showCategories, error -> showFailure()));
    }

    /** The visible page's offline bar showed (with its height) or hid. */
    public void onShopListVisible(boolean visible, int offlineHeight) {
        // Offline bar changes can still arrive after detachView, so they are dropped.
        if (view == null) {
            return;
        }
        if (visible) {
            view.showCartCount(offlineHeight);
        } else {
            view.updateCartCount(offlineHeight);
        }
    }

    private void showCategories(List<ShopCategory> list) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.hideLoadingFail();
        view.setShopCategories(list);
        // A single category needs no strip; an empty list also hides it and still selects page 0.
        if (list.size() > 1) {
            view.showTab();
        } else {
            view.hideTab();
        }
        view.showListOption();
        // The last matching category wins, and with no match page 0 stays selected; for example,
        // codes [A, B, C] with categoryCode B select page 1.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).categoryCode.equals(categoryCode)) {
                index = i;
            }
        }
        view.selectPage(index);
    }

    private void showFailure() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // The list-option bar is hidden so only the network error view remains over the empty
        // pager.
        view.hideListOption();
        view.showNetworkError();
    }

    @Override
    public void detachView() {
        // Disposing the load means no callback runs afterwards; the null view covers any callback
        // already queued.
        loads.clear();
        view = null;
    }
}

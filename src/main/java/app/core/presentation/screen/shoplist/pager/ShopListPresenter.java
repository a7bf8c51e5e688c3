/*
 * Loads the category list on the subscribe scheduler and drives the pager screen with the result.
 * openCategory stores the wanted code and calls reload, and reload cancels any earlier load so
 * only the newest answer reaches the view. detachView cancels loads and drops the view, and both
 * callbacks return early once it is gone.
 */
package app.core.presentation.screen.shoplist.pager;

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
 * The shop lists' screen: a tab per category of the back end ("main/data"), the category asked
 * for shown first (its name the title); the list-option bar over them. A failure shows the retry
 * view and its message.
 */
public class ShopListPresenter implements BasePresenter<ShopListPagerView> {

    private ShopListPagerView view;
    private final RankingRepository categories;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable loads = new CompositeDisposable();
    private String category = "";

    public ShopListPresenter(ShopListPagerView view) {
        this(view, new RankingRepositoryImpl(), AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public ShopListPresenter(ShopListPagerView view, RankingRepository categories, Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.categories = categories;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /** Shows the lists with the page of a category (its code; none: the first). */
    public void openCategory(String category) {
        this.category = category == null ? "" : category;
        reload();
    }

    public void reload() {
        loads.clear();
        // Progress is shown before subscribing, and each of the two callbacks hides it again.
        view.showProgress();
        loads.add(Single.fromCallable(categories::categories)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(this::showCategories, this::showFailure));
    }

    private void showCategories(List<ShopCategory> list) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.hideLoadFailView();
        view.setCategories(list);
        // Tabs show only for two or more categories; a single category or none hides them.
        if (list.size() > 1) {
            view.showTabs();
        } else {
            view.hideTabs();
        }
        view.showListOption();
        // The first page is the default, and the loop keeps the last match, so codes [a, b, a]
        // with category a select index 2.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).code.equals(category)) {
                index = i;
            }
        }
        // An empty list sets no title and selects no page, though the list-option bar has already
        // been shown above.
        if (!list.isEmpty()) {
            view.setToolbarTitle(list.get(index).name);
            view.selectPage(index);
        }
    }

    private void showFailure(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.hideListOption();
        view.showLoadFailView();
        view.showSnackBar(error.getMessage());
    }

    @Override
    public void detachView() {
        loads.clear();
        view = null;
    }
}

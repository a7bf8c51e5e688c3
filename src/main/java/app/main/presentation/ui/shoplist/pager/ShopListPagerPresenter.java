/*
 * Loads a display group's categories off the main thread and lays them out as pager tabs. start
 * clears any earlier load, shows progress and fetches. On success the tabs, title, option bar and
 * selected page are set in order; on failure the retry view shows. The last list is kept for tab
 * title lookups. detachView drops the load and the view, after which callbacks do nothing.
 */
package app.main.presentation.ui.shoplist.pager;

import com.privalio.presentation.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.core.domain.category.ShopCategory;
import app.main.ui.feature.shopranking.RankingRepository;
import app.main.ui.feature.shopranking.RankingRepositoryImpl;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A display group's shop lists (PRIVALIO ONE): a tab per category of the back end ("main/data"), the
 * asked one selected with its name as the title; the list-option bar over them. A failure shows the
 * retry view. The notice bar's height moves the floating cart.
 */
public class ShopListPagerPresenter implements BasePresenter<ShopListPagerView> {

    /**
     * Set to null by detachView. The callbacks and the public handlers other than start check it
     * before use.
     */
    private ShopListPagerView view;
    private final String displayCategoryCode;
    private final RankingRepository categories;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    /**
     * clear disposes the running load but leaves the container usable, so start can add to it
     * again.
     */
    private final CompositeDisposable loads = new CompositeDisposable();
    /**
     * The last delivered categories, kept so that a tab position maps to its name.
     */
    private final List<ShopCategory> shown = new ArrayList<>();

    public ShopListPagerPresenter(ShopListPagerView view, String displayCategoryCode) {
        // Defaults to a new repository and the app schedulers; the other constructor lets a caller
        // supply them.
        this(view, displayCategoryCode, new RankingRepositoryImpl(), AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public ShopListPagerPresenter(ShopListPagerView view, String displayCategoryCode, RankingRepository categories,
                                  Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        // Null becomes "", which matches only a category whose code is empty, so the first tab is
        // usually chosen.
        this.displayCategoryCode = displayCategoryCode == null ? "" : displayCategoryCode;
        this.categories = categories;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    public void start() {
        // Clearing first disposes a load still in flight, so only the newest request reaches the
        // view.
        loads.clear();
        view.showProgress();
        view.hideDeliverySnackbar();
        // fromCallable runs categories() on subscribeOn. A thrown exception lands in the error
        // handler and becomes the retry view, and results arrive on observeOn.
        loads.add(Single.fromCallable(categories::categories)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(this::showCategories, error -> showFailure()));
    }

    /** A tab picked: its name the title; an open option group closes. */
    public void onTabSelected(int position) {
        if (view == null) {
            return;
        }
        // An out-of-range position skips the title but still resets the option state.
        if (position >= 0 && position < shown.size()) {
            view.setToolbarTitle(shown.get(position).name);
        }
        view.resetListOptionState();
    }

    /** The title image could not load: the text title. */
    public void showFallbackTitle(String title) {
        if (view != null) {
            view.setToolbarTitle(title);
        }
    }

    public void updateSnackBarVisibility(boolean displayed, int snackBarHeight) {
        if (view == null) {
            return;
        }
        // Both branches pass the same height; only the flag decides which view method receives it.
        if (displayed) {
            view.applySnackBarHeight(snackBarHeight);
        } else {
            view.applyFloatingSnackBarHeight(snackBarHeight);
        }
    }

    private void showCategories(List<ShopCategory> list) {
        if (view == null) {
            return;
        }
        // The old list is replaced, not appended to, so a restart never doubles the tabs.
        shown.clear();
        shown.addAll(list);
        view.hideProgress();
        view.hideLoadingFailView();
        // The view gets its own copy, independent of the received list and of shown.
        view.showCategories(new ArrayList<>(list));
        // One category or none hides the tab strip: a single category is hidden, two are shown.
        if (list.size() > 1) {
            view.showTabContainer();
        } else {
            view.hideTabContainer();
        }
        view.showListOption();
        // The loop never breaks, so with duplicate codes the last match wins. For codes [A, B, C],
        // "B" gives 1 and "Z" leaves 0.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).categoryCode.equals(displayCategoryCode)) {
                index = i;
            }
        }
        // An empty list sets no title and selects no page, though the option bar is still shown.
        if (!list.isEmpty()) {
            view.setToolbarTitle(list.get(index).name);
            view.selectPage(index);
        }
    }

    private void showFailure() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // The option bar goes too, so no filters are offered over a failed screen.
        view.hideListOption();
        view.showLoadingFailView();
    }

    @Override
    public void detachView() {
        // Disposing here keeps a late result or error from calling back after detach.
        loads.clear();
        view = null;
    }
}

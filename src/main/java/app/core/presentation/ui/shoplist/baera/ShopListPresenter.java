/*
 * load() starts two independent requests on the subscribe scheduler and handles both on the
 * observe scheduler. The first fetches the categories, which drive the tabs, the list options and
 * the selected page. The second fetches the operating notice, whose failure is ignored. The chosen
 * code is kept so that reload() can ask for the same category again, and result callbacks are
 * skipped once detachView() has set the view to null.
 */
package app.core.presentation.ui.shoplist.baera;

import com.privalio.presentation.base.mvp.BasePresenter;

import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.core.domain.category.ShopCategory;
import app.core.presentation.ui.shoplist.baera.page.model.DeliveryOperationInfo;
import app.main.ui.feature.shopranking.RankingRepository;
import app.main.ui.feature.shopranking.RankingRepositoryImpl;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The riders' shop lists: a tab per category of the back end ("main/data"), the asked one selected;
 * the riders' operating notice (back end "v1/baera/operation") in the bar under the list while the
 * riders deliver. A failure shows the retry view.
 */
public class ShopListPresenter implements BasePresenter<ShopListView> {

    /**
     * Called on the subscribe scheduler. It may block or throw, and a throw simply means no notice
     * is shown.
     */
    public interface OperationSource {
        DeliveryOperationInfo operation() throws Exception;
    }

    private ShopListView view;
    private final RankingRepository categories;
    private final OperationSource operations;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable loads = new CompositeDisposable();
    private String categoryCode = "";

    public ShopListPresenter(ShopListView view, OperationSource operations) {
        this(view, new RankingRepositoryImpl(), operations, AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    /**
     * Takes the sources and schedulers directly; the shorter constructor fills in the repository
     * and the app's schedulers.
     */
    public ShopListPresenter(ShopListView view, RankingRepository categories, OperationSource operations,
                             Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.categories = categories;
        this.operations = operations;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /** The lists with the page of a category (its code; none or unknown: the first). */
    public void load(String categoryCode) {
        this.categoryCode = categoryCode == null ? "" : categoryCode;
        // clear() disposes the earlier loads but leaves the container usable, unlike dispose(), so
        // later loads still run.
        loads.clear();
        view.showProgress();
        view.resetDeliveryOperation();
        loads.add(Single.fromCallable(categories::categories)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(this::showCategories, error -> showFailure()));
        loads.add(Single.fromCallable(operations::operation)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(info -> { if (view != null && info.title != null && !info.title.isEmpty()) view.showDeliveryOperationInfo(info); },
                        error -> { }));
    }

    /** The place changed: the same category's lists again. */
    public void reload() {
        load(categoryCode);
        if (view != null) {
            view.showLocationChangedMessage();
        }
    }

    /** A page's offline bar showed (or hid): the floating cart sits above it (or above the notice bar). */
    public void updatePadding(boolean offlineShown, int offlineHeight) {
        if (view != null) {
            // An offline bar 48 pixels high passes 48 to the view. When the bar is hidden, 0 is
            // passed.
            view.moveFloatingCart(offlineShown ? offlineHeight : 0);
        }
    }

    private void showCategories(List<ShopCategory> list) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.hideLoadingFail();
        view.setShopCategories(list);
        // A single category hides the tab strip, and two or more show it.
        if (list.size() > 1) {
            view.showTab();
        } else {
            view.hideTab();
        }
        view.showListOption();
        // The last category whose code matches wins, and no match leaves 0. With codes 10, 20 and
        // 30 and "20" asked, page 1 is selected.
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
        view.hideListOption();
        view.showLoadingFail();
    }

    @Override
    public void detachView() {
        // Drops pending results and clears the view, so no later callback reaches a closed screen.
        loads.clear();
        view = null;
    }
}

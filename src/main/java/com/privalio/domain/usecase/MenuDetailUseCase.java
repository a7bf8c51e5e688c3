/*
 * Loads a shop's menus from the menu repository and wraps them in a MenuResult for the observer.
 * The first form works on the provider's scheduler and answers on the main thread; the eat-out
 * form replaces both with its own pair of schedulers.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.MenuRepository;
import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.menu.MenuResult;
import com.privalio.domain.provider.DomainProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Fetches a shop's menus for the menu screen; the answer comes on the main thread. */
public class MenuDetailUseCase {

    private final MenuRepository menus;
    /**
     * Field initializers run before constructor bodies, so the eat-out form overwrites these
     * defaults.
     */
    private Scheduler workScheduler = DomainProvider.provideScheduler();
    private Scheduler resultScheduler = AndroidSchedulers.mainThread();

    public MenuDetailUseCase(RemoteRepository remote, CartDatabase local, MenuRepository menus) {
        this.menus = menus;
    }

    /** The eat-out menu screen's form: the work runs on [workScheduler], the answer comes on [resultScheduler]. */
    public MenuDetailUseCase(Scheduler workScheduler, Scheduler resultScheduler, MenuRepository menus) {
        this.menus = menus;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public static final class Builder {
        /**
         * Passed to getMenus unchanged; if it is never set, it stays null.
         */
        String shopId;
        String menuId;

        public static Builder builder() {
            return new Builder();
        }

        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public void execute(Builder params, DefaultObserver<MenuResult> observer) {
        // map runs on the work scheduler. A repository error skips it and reaches onError on the
        // result scheduler.
        menus.getMenus(params.shopId)
                .map(MenuResult::new)
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .toObservable()
                .subscribe(observer);
    }
}

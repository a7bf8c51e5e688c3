package com.privalio.domain.usecase;

import com.privalio.data.repository.MenuRepository;
import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.menu.MenuResult;
import com.privalio.domain.provider.DomainProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** Fetches a shop's menus for the menu screen; the answer comes on the main thread. */
public class MenuDetailUseCase {

    private final MenuRepository menus;

    public MenuDetailUseCase(RemoteRepository remote, CartDatabase local, MenuRepository menus) {
        this.menus = menus;
    }

    public static final class Builder {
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
        menus.getMenus(params.shopId)
                .map(MenuResult::new)
                .subscribeOn(DomainProvider.provideScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(observer);
    }
}

/*
 * Checks a menu against the shop's current menus from the repository and, while it is still
 * offered, stores it as a cart row through the local repository. The returned Completable does
 * nothing until subscribed. Fetching and inserting run on the work scheduler; completion or error
 * reaches the subscriber on the result scheduler.
 */
package com.privalio.domain.usecase;

import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.data.provider.DataProvider;
import com.privalio.data.repository.MenuRepository;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

/**
 * Puts a menu with its chosen options in the cart on this device, once the shop's menus on the
 * server still offer it: a menu that is gone or sold out since the screen was opened fails with
 * {@link MenuNotAvailableException} and nothing is added.
 */
public class UpdateCartUseCase {

    private final MenuRepository menus;
    private final Scheduler workScheduler;
    private final Scheduler resultScheduler;

    public UpdateCartUseCase(MenuRepository menus, Scheduler workScheduler, Scheduler resultScheduler) {
        this.menus = menus;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    /** [selected]: the chosen options (MenuOption2) of each of the menu's option groups, by the group's index. */
    public Completable run(String shopId, Menu2 menu, int quantity, List<? extends List<?>> selected) {
        return menus.getMenus(shopId)
                .flatMapCompletable(response -> {
                    // Only the availability check uses the fetched copy; the name, options, images
                    // and adult flag stored are those of the menu the caller passed.
                    Menu2 current = response.getMenu(menu.getId());
                    if (current == null || current.isSoldOut()) {
                        return Completable.error(new MenuNotAvailableException());
                    }
                    // The menu id is stored as an int, so "17" becomes 17, while a non-numeric id
                    // makes the Completable fail with NumberFormatException.
                    return Completable.fromAction(() -> DataProvider.provideLocalRepository().insertCartItem(shopId,
                            Integer.parseInt(menu.getId()), menu.getName(), quantity, menu.getOptions(), selected,
                            menu.getImages(), menu.isAdultOnly()));
                })
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler);
    }

    /** The menu is no longer offered (gone from the shop's menus, or sold out). */
    public static class MenuNotAvailableException extends RuntimeException {
    }
}

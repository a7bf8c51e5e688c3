/*
 * Plain injector for the menu search fragment. It reads the shop number from the fragment's
 * arguments and builds its presenter with a fresh menu repository and the Android main-thread
 * scheduler. Any other target returns false and is left unchanged.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import android.os.Bundle;

import com.privalio.data.repository.MenuRepository;
import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

import app.di.android.support.PlainInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The menu search overlay's presenter, made in plain code for the shop of its argument "shop_number" (a long). */
public class MenuSearchInjector implements PlainInjector {

    public static final String ARG_SHOP_NUMBER = "shop_number";

    @Override
    public boolean inject(Object target) {
        if (!(target instanceof ShopDetailMenuSearchFragment)) {
            return false;
        }
        ShopDetailMenuSearchFragment fragment = (ShopDetailMenuSearchFragment) target;
        Bundle arguments = fragment.getArguments();
        // With no arguments the shop number is 0. getLong also gives 0 when the key is absent.
        long shopNumber = arguments != null ? arguments.getLong(ARG_SHOP_NUMBER) : 0L;
        fragment.presenter = new MenuSearchPresenter(fragment, shopNumber, MenuRepository.create(), AndroidSchedulers.mainThread());
        return true;
    }
}

/*
 * Forwards the outcome of a menu load, delivered on the main thread by SmartOrderApi.enqueue, to
 * the presenter, which drops it once its view is detached.
 */
package module.smartorder.ui.menu;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.ui.menu.model.MenuDetail;

/** Hands the loaded menu (or the failure) to the presenter. */
public class MenuDetailLoadCallback implements SmartOrderApi.Callback<MenuDetail> {
    public final MenuDetailPresenter presenter;

    public MenuDetailLoadCallback(MenuDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MenuDetail result) {
        presenter.onMenuDetailLoaded(result);
    }

    @Override
    public void onError(Throwable error) {
        presenter.onMenuDetailFailed(error);
    }
}

/*
 * Forwards the menu detail answer to LivePhotoPresenter's package-level handlers, which do nothing
 * once the view is detached. It implements the callback type that MenuRepository.fetchMenu takes.
 */
package app.zenneria.presentation.live;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.ui.menu.model.MenuDetail;

/** The answer to the menu videos screen's "menu detail" tap: open the menu page, or show the back end's message. */
public class MenuDetailCallback implements SmartOrderApi.Callback<MenuDetail> {
    public final LivePhotoPresenter presenter;

    public MenuDetailCallback(LivePhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MenuDetail result) {
        presenter.onMenuLoaded(result);
    }

    @Override
    public void onError(Throwable error) {
        presenter.onMenuFailed(error);
    }
}

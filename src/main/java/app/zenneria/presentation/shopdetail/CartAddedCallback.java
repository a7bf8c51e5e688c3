/*
 * Routes a cart add's answer to ShopDetailPresenter: success passes only the row, failure passes
 * the whole option, request included.
 */
package app.zenneria.presentation.shopdetail;

import app.zenneria.domain.model.NewMenuConfirmOption;

import com.privalio.presentation.model.ListItem;

import module.smartorder.data.SmartOrderApi;

/** The answer to a cart add from the shop page. */
public class CartAddedCallback implements SmartOrderApi.Callback<Integer> {
    public final ShopDetailPresenter presenter;
    public final NewMenuConfirmOption option;

    public CartAddedCallback(ShopDetailPresenter presenter, ListItem listItem) {
        // A row on its own gets a null request, so onCartAddFailed may receive an option without
        // one.
        this(presenter, new NewMenuConfirmOption(null, listItem));
    }

    public CartAddedCallback(ShopDetailPresenter presenter, NewMenuConfirmOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public void onSuccess(Integer count) {
        presenter.onCartAdded(option.listItem);
    }

    @Override
    public void onError(Throwable error) {
        presenter.onCartAddFailed(error, option);
    }
}

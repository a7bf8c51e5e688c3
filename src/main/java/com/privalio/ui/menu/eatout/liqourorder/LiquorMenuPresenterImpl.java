/*
 * Drives the liquor agreement popup with RxJava. loadLiquorAgreement fetches the agreement and
 * picks one of three view calls, and onCancelClick clears the cart before closing the menu. Both
 * subscriptions deliver on the Android main thread and are held in one CompositeDisposable, which
 * destroy clears so no callback reaches a view that is gone.
 */
package com.privalio.ui.menu.eatout.liqourorder;

import com.privalio.domain.usecase.ClearCartUseCase;
import com.privalio.domain.usecase.GetLiquorAgreementInfoUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the shop's liquor agreement. Confirming closes the popup; declining empties the cart
 * (liquor cannot be ordered without the agreement) and closes the menu. When the agreement cannot
 * be read, nothing can be confirmed: the popup closes with the menu; a shop that needs none closes
 * only the popup.
 */
public class LiquorMenuPresenterImpl implements LiquorMenuContract.LiquorMenuPresenter {

    private final GetLiquorAgreementInfoUseCase getLiquorAgreement;
    private final ClearCartUseCase clearCart;
    private final LiquorMenuRequest request;
    private final LiquorMenuContract.LiquorMenuView view;
    /**
     * Collects both subscriptions so destroy can drop them together; clear, unlike dispose, leaves
     * the container usable if loading starts again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiquorMenuPresenterImpl(GetLiquorAgreementInfoUseCase getLiquorAgreement, ClearCartUseCase clearCart,
                                   LiquorMenuRequest request, LiquorMenuContract.LiquorMenuView view) {
        this.getLiquorAgreement = getLiquorAgreement;
        this.clearCart = clearCart;
        this.request = request;
        this.view = view;
    }

    @Override
    public void loadLiquorAgreement(String shopNumber) {
        disposables.add(getLiquorAgreement.run(shopNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(agreement -> {
                    // The content check comes first, so an agreement that is required but has null
                    // content falls to the second branch and closes the menu as well.
                    if (agreement.isRequired() && agreement.getContent() != null) {
                        view.showLiquorAgreement(agreement.getContent());
                    } else if (agreement.isRequired()) {
                        view.closeAndNotifyParent();
                    } else {
                        view.close();
                    }
                }, error -> view.closeAndNotifyParent()));
    }

    @Override
    public void onConfirmClick() {
        view.close();
    }

    @Override
    public void onCancelClick() {
        // Success and failure end the same way, so the menu closes even when clearing the cart
        // fails.
        disposables.add(clearCart.run()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::closeAndNotifyParent, error -> view.closeAndNotifyParent()));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}

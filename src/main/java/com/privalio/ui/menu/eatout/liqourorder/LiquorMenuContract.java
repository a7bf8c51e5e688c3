/*
 * Declares the view and presenter pair of the liquor agreement popup. The presenter loads the
 * agreement by shop number and answers the confirm and cancel buttons. The view either shows the
 * agreement text or closes itself, alone or together with the menu beneath it.
 */
package com.privalio.ui.menu.eatout.liqourorder;

import com.privalio.model.shop.menu.liquor.agreement.LiquorAgreement;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

/** The liquor agreement popup: the adult agreement must be confirmed, or the cart is emptied and the menu closes. */
public interface LiquorMenuContract {

    interface LiquorMenuView extends BaseView {
        void showLiquorAgreement(LiquorAgreement.Content liquorAgreement);

        /** Closes the popup and the menu screen under it. */
        void closeAndNotifyParent();

        /** Closes the popup only. */
        void close();
    }

    interface LiquorMenuPresenter extends BasePresenter<LiquorMenuView> {
        void loadLiquorAgreement(String shopNumber);

        void onConfirmClick();

        void onCancelClick();
    }
}

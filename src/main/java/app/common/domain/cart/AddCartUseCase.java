/*
 * Adds a menu to the table-order cart in two stages. First a synchronous shop check through
 * SmartOrderCart.checkShop, then the add itself, queued on SmartOrderApi, whose Integer result
 * goes to the caller's callback. The two-argument execute passes reset false.
 */
package app.common.domain.cart;

import app.zenneria.domain.request.cart.AddCartRequest;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;

/**
 * Puts one menu in the table-order cart. inProgress is true from execute until the answer, so a second tap
 * meanwhile is not sent. A menu of another shop than the cart's fails with CartResetNeededException unless reset.
 */
public class AddCartUseCase {
    public boolean inProgress;
    /** The last request sent, for a retry after the cart is emptied or after login. */
    public AddCartRequest lastRequest;

    public void execute(AddCartRequest request, SmartOrderApi.Callback<Integer> callback) {
        execute(request, false, callback);
    }

    public void execute(AddCartRequest request, boolean reset, SmartOrderApi.Callback<Integer> callback) {
        // Set before the check, so a request refused for another shop's cart is still kept and can
        // be sent again with reset true.
        lastRequest = request;
        try {
            // A failed check goes to onError and returns before inProgress is set, so the flag
            // turns true only once the add is queued.
            SmartOrderCart.checkShop(request.toCartMenu(), reset,
                    "장바구니에는 같은 가게의 메뉴만 담을 수 있어요.\n담긴 메뉴를 지우고 새로 담을까요?");
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        inProgress = true;
        SmartOrderApi.enqueue(() -> SmartOrderCart.add(request.toCartMenu(), reset), new SmartOrderApi.Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                inProgress = false;
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                inProgress = false;
                callback.onError(error);
            }
        });
    }
}

/*
 * Contract that the shop page implements for ShopDetailPresenter: loading and refresh indicators,
 * the header, operation-state banners, coupon states, the menu list and cart ticker, add-to-cart
 * feedback, and the cart and order web pages. For each loaded shop the presenter calls
 * showShopInfo, a state method, a coupon method, setMenuItems, updateCart and setupScrollHandlers
 * in that order.
 */
package app.zenneria.presentation.shopdetail;

import app.zenneria.domain.model.NewMenuConfirmOption;
import app.zenneria.presentation.shopdetail.model.ShopInfo;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The table-order shop page as its presenter drives it. */
public interface ShopDetailView extends BaseView {
    void showLoading(boolean show);

    void showDialog(String content);

    /**
     * path is the query from shopQuery, with &coupon=Y appended when opened from the coupon.
     */
    void openCartWeb(String path);

    void setMenuItems(List<ListItem> listItems);

    void playItemAnimation(ListItem listItem);

    void setupScrollHandlers();

    /**
     * Called by the presenter's onLoginSuccess; the presenter keeps the retry in its
     * pendingAction.
     */
    void runPendingAction();

    void showCoupon(String couponTitle);

    void finishScrollAnimation();

    void startLottieAnimation();

    void showToast(String toast);

    void showAddToCartConfirm(String content, NewMenuConfirmOption newMenuConfirmOption);

    void hideOperateState();

    BasePresenter getPresenter();

    void setRefreshing(boolean refresh);

    void showLoadFailed();

    void hideCoupon();

    void openOrderWeb(String path);

    void showReadyState();

    void openMenuDetail(long shopNo, String shopKey, String menuGroupId, String menuId, String origin);

    void showConfirmMessage(String content);

    void openLivePhoto(long shopNo, String shopKey, String origin);

    void showCouponDisabled();

    void showMenuState();

    /**
     * count is already 0 when the cart belongs to another shop, and amount arrives formatted by
     * MenuDetail.formatPrice.
     */
    void updateCart(int count, String amount);

    void showShopInfo(ShopInfo info);

    void requireLogin();

    void finish();
}

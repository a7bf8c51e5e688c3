package app.core.feature.ui.shop.detail;

import com.app.main.ui.shop.detail.header.ShopDetailHeaderApi;
import com.google.gson.JsonObject;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import app.core.data.model.shop.ShopInfo;
import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.util.CrashReporter;

/**
 * The shop page's presenter: loads the shop (shop/detail's shop_info), then lays out the page's
 * header and tabs on the tab it was opened with (the first time, with the scene's event popup);
 * keeps the selected order tab and whether the menu tab's timer (the menu search tooltip) may
 * still run.
 */
public class ShopDetailPresenter {

    private final ShopDetailView view;
    private final ShopDetailHeaderApi api;
    private final Scheduler mainScheduler;
    private final String shopNo;
    private final String memberNo;
    private final int initialTabIndex;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ShopInfo shopInfo;
    private JsonObject answer;
    private ShopDetailTabView.TabType tabType;
    private boolean timerStopped;
    private boolean loading;

    public ShopDetailPresenter(ShopDetailView view, ShopDetailHeaderApi api, Scheduler mainScheduler,
                               String shopNo, String memberNo, int initialTabIndex) {
        this.view = view;
        this.api = api;
        this.mainScheduler = mainScheduler;
        this.shopNo = shopNo == null ? "" : shopNo;
        this.memberNo = memberNo == null ? "" : memberNo;
        this.initialTabIndex = initialTabIndex;
    }

    public void start() {
        load();
    }

    /** Loads the shop again (the load failure's retry, a new address). */
    public void reload() {
        load();
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        view.showProgress();
        disposables.add(api.getShopDetail(shopNo, memberNo)
                .observeOn(mainScheduler)
                .subscribe(this::show, this::fail));
    }

    void show(JsonObject answer) {
        loading = false;
        if (view.isHostFinishing()) {
            return;
        }
        view.hideProgress();
        JsonObject info = answer.has("shop_info") && answer.get("shop_info").isJsonObject() ? answer.getAsJsonObject("shop_info") : null;
        if (info == null || answer.has("Err_Cd") || info.has("Err_Cd")) {
            view.showShutDownShopHeaderFragment(number());
            return;
        }
        boolean first = this.answer == null;
        shopInfo = ShopInfo.from(info, number());
        this.answer = answer;
        view.initToolbar();
        view.initContents(shopInfo.shopNumber, shopInfo, initialTabIndex, false);
        view.setTitle(shopInfo.shopName);
        view.onShopInfoUpdated(shopInfo);
        if (first) {
            view.showShopEventPopup();   // the shop page scene's event popup, once the shop shows
        }
    }

    void fail(Throwable error) {
        loading = false;
        CrashReporter.getInstance().logException(error);
        if (!view.isHostFinishing()) {
            view.hideProgress();
            view.showLoadingFailView();
        }
    }

    private long number() {
        return shopNo.matches("\\d+") ? Long.parseLong(shopNo) : 0L;
    }

    /** The shop/detail answer as last loaded (its menu, info and reviews fill the tabs), or null. */
    public JsonObject getAnswer() {
        return answer;
    }

    /** The shop as last loaded, or null. */
    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void resume() {
    }

    /** Back on the page: the cart bar reads the cart again (with the title and the tabs' rows, which stay as they are). */
    public void refresh() {
        if (shopInfo != null) {
            view.onShopInfoUpdated(shopInfo);
        }
    }

    public void refreshCart(boolean changed) {
        if (changed) {
            refresh();
        }
    }

    /** The floating cart reads its own state; nothing to load here. */
    public void refreshCartInfo() {
    }

    public void setTabType(ShopDetailTabView.TabType tabType) {
        this.tabType = tabType;
    }

    public ShopDetailTabView.TabType getTabType() {
        return tabType;
    }

    /** Tells [consumer] whether the menu tab's timer may (still) run. */
    public void updateScrollState(Consumer<Boolean> consumer) {
        try {
            consumer.accept(!timerStopped);
        } catch (Exception e) {
            CrashReporter.getInstance().logException(e);
        }
    }

    /** The timer has run its course (or the member used the search): it runs no more on this page. */
    public void stopTimer() {
        timerStopped = true;
    }

    public boolean isTimerStopped() {
        return timerStopped;
    }

    public void onInfoTabBadgeShown() {
    }

    public void changeLeftPaddingOfToolBar() {
    }

    /** The search in the toolbar: opens the menu search of this shop. */
    public void onSearchClick() {
        stopTimer();
        if (shopInfo != null) {
            view.openShopSearchFragment(shopInfo.shopNumber);
        }
    }

    /** The cart bar: opens the cart. */
    public void onCartClick() {
        view.openCart();
    }

    public void destroy() {
        disposables.clear();
    }
}

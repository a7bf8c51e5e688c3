/*
 * Drives the menu videos screen. loadMenus fetches the list for shopNo and shopName, replaces
 * menus and resets position, then shows the pages and logs the count, or shows the load error or
 * the back end's out-of-service message. onPageSelected moves position and the page counter;
 * onMenuLoaded and onMenuFailed, reached through MenuDetailCallback, open the menu page or show a
 * message. Every callback checks view first, since detachView clears it while requests may still
 * answer. shopNo and shopName are set before loadMenus.
 */
package app.zenneria.presentation.live;

import android.net.Uri;

import app.zenneria.data.remote.MenuRepository;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.zenneria.domain.ZenneRiaException$ZenneRiaOutServiceException;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.ui.menu.model.MenuDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The menu videos screen: loads the shop's menu videos (GET /smartorder/livephotos?shopNo=&shopKey=), keeps the
 * page shown, and opens the menu page of the menu shown once the back end has it (else its message).
 */
public class LivePhotoPresenter implements BasePresenter<LivePhotoView> {
    public LivePhotoView view;
    public final LivePhotoLogger logger;
    public final MenuRepository menuRepository;

    public long shopNo;
    /** The table key the screen was opened with. */
    public String shopName;
    public String basketUniqueId;
    public List<LivePhotoMenu> menus = new ArrayList<>();
    /** The index in {@link #menus} of the page shown. */
    public int position;

    public LivePhotoPresenter(LivePhotoView view, LivePhotoLogger logger, MenuRepository menuRepository) {
        this.view = view;
        this.logger = logger;
        this.menuRepository = menuRepository;
    }

    public void loadMenus() {
        // Copied to the repository so later fetchMenu calls send the same key as this list
        // request.
        menuRepository.shopKey = shopName;
        String path = "/smartorder/livephotos?shopNo=" + shopNo + "&shopKey=" + Uri.encode(shopName == null ? "" : shopName);
        SmartOrderApi.enqueue(() -> SmartOrderApi.get(path), new SmartOrderApi.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (view == null) {
                    return;
                }
                List<LivePhotoMenu> loaded = new ArrayList<>();
                JSONArray array = result.optJSONArray("menus");
                // A missing menus field yields an empty list, which the code below treats as a
                // failed load.
                for (int i = 0; array != null && i < array.length(); i++) {
                    loaded.add(LivePhotoMenu.fromJson(array.optJSONObject(i)));
                }
                menus = loaded;
                // Every load starts again at the first page, a retry included.
                position = 0;
                // hideLoading gets whether data arrived; with none, showError follows and the page
                // counter is left untouched.
                view.hideLoading(!loaded.isEmpty());
                if (loaded.isEmpty()) {
                    view.showError();
                    return;
                }
                view.showMenus(loaded);
                // The counter counts from 1: e.g. 3 menus first show 1 of 3.
                view.showPageIndicator(1, loaded.size());
                HashMap<String, Object> params = new HashMap<>();
                params.put("ShopNo", shopNo);
                params.put("Count", loaded.size());
                logger.eventLogger.log("SO/LivePhoto", null, null, params);
            }

            @Override
            public void onError(Throwable error) {
                if (view == null) {
                    return;
                }
                view.hideLoading(false);
                // Only the out-of-service error shows its own text in a dialog; closing it
                // finishes the screen if menus is still empty.
                if (error instanceof ZenneRiaException$ZenneRiaOutServiceException) {
                    view.showConfirmDialog(error.getMessage());
                } else {
                    view.showError();
                }
            }
        });
    }

    /** A page came to rest; index is the menu's index (a padding page reports the menu it copies). */
    public void onPageSelected(int index) {
        // Out-of-range indices are ignored: e.g. with 4 menus, index 4 leaves position and counter
        // as they were.
        if (view == null || menus.isEmpty() || index < 0 || index >= menus.size()) {
            return;
        }
        position = index;
        // Index 2 of 5 menus shows 3 of 5.
        view.showPageIndicator(index + 1, menus.size());
    }

    void onMenuLoaded(MenuDetail menu) {
        if (view != null) {
            // menuId and menuGroupId go into the view's menuNo and priceTitle slots, in that
            // order.
            view.openMenuDetail(shopNo, shopName, menu.menuId, menu.menuGroupId, basketUniqueId);
        }
    }

    void onMenuFailed(Throwable error) {
        if (view != null) {
            String message = error.getMessage();
            // An empty message becomes null, so the view receives either real text or null.
            view.showConfirmDialog(message == null || message.isEmpty() ? null : message);
        }
    }

    /** The message was closed: with no menu to show, the screen closes too. */
    public void onConfirmDialogDismissed() {
        // A message over a loaded list only closes itself; with no menus there is nothing left to
        // show.
        if (view != null && menus.isEmpty()) {
            view.finish();
        }
    }

    @Override
    public void detachView() {
        // Pending callbacks then find view null and return without touching the screen.
        view = null;
    }
}

/*
 * Builds the menu detail path from the request and the shop key held here, runs the fetch through
 * SmartOrderApi's queue, and passes either outcome on to the caller after clearing the busy flag.
 * shopKey is set from outside before fetchMenu; LivePhotoPresenter.loadMenus does so.
 */
package app.zenneria.data.remote;

import android.net.Uri;

import app.zenneria.data.remote.request.MenuDetailRequest;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.ui.menu.model.MenuDetail;

/**
 * Loads one menu of the table's shop (GET /smartorder/menu?shopNo=&shopKey=&menuId=); {@link #loading} is true
 * from the request until its answer is handed on.
 */
public class MenuRepository {
    public boolean loading;
    /** The table the menus are asked for. */
    public String shopKey;

    public void fetchMenu(MenuDetailRequest request, SmartOrderApi.Callback<MenuDetail> callback) {
        loading = true;
        // A null shopKey is sent as an empty value; both texts are URL-encoded, e.g. "a b" goes
        // out as a%20b, while shopNo is a number and needs no encoding.
        String path = "/smartorder/menu?shopNo=" + request.shopNo
                + "&shopKey=" + Uri.encode(shopKey == null ? "" : shopKey) + "&menuId=" + Uri.encode(request.menuId);
        SmartOrderApi.enqueue(() -> MenuDetail.fromJson(SmartOrderApi.get(path)), new SmartOrderApi.Callback<MenuDetail>() {
            @Override
            public void onSuccess(MenuDetail result) {
                // The flag is cleared before the callback, so a callback that fetches again sees
                // false and then sets it back to true.
                loading = false;
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                loading = false;
                callback.onError(error);
            }
        });
    }
}

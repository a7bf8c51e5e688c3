/*
 * Builds the menu query path from Params and queues the fetch. Both the request and
 * MenuDetail.fromJson run on the worker, and the callback receives the parsed menu on the main
 * thread.
 */
package module.smartorder.domain.usecase;

import android.net.Uri;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.ui.menu.model.MenuDetail;

/** Loads one menu of a table-order shop: GET /smartorder/menu?shopNo=&shopKey=&menuGroupId=&menuId=. */
public class GetMenuDetailUseCase {

    public static class Params {
        public final long shopNo;
        public final String shopKey;
        public final long menuGroupId;
        public final long menuId;

        public Params(long shopNo, String shopKey, long menuGroupId, long menuId) {
            this.shopNo = shopNo;
            this.shopKey = shopKey;
            this.menuGroupId = menuGroupId;
            this.menuId = menuId;
        }
    }

    public void execute(Params params, SmartOrderApi.Callback<MenuDetail> callback) {
        // A null shopKey is sent empty, and the key is URL-encoded: shopNo 12, key "a b", group 3
        // and menu 7 give shopNo=12&shopKey=a%20b&menuGroupId=3&menuId=7.
        String path = "/smartorder/menu?shopNo=" + params.shopNo
                + "&shopKey=" + Uri.encode(params.shopKey == null ? "" : params.shopKey)
                + "&menuGroupId=" + params.menuGroupId + "&menuId=" + params.menuId;
        SmartOrderApi.enqueue(() -> MenuDetail.fromJson(SmartOrderApi.get(path)), callback);
    }
}

/*
 * Builds a menu share address from NetworkHelper.mUrls followed directly by link/menuDetail. The
 * shop and menu numbers go in as encoded query parameters.
 */
package com.privalio.util.share;

import android.net.Uri;

import com.galradex.network.NetworkHelper;

/**
 * The address a shared menu opens: the app's link page (www host, /link/) with the shop, the menu
 * and, when there are, the option ids.
 */
public class ShareTextBuilder {

    public String build(String shopId, String menuId, String optionIds) {
        Uri.Builder builder = Uri.parse(NetworkHelper.mUrls + "link/menuDetail").buildUpon()
                .appendQueryParameter("shopDetail_shopNo", shopId)
                .appendQueryParameter("menuDetail_menuNo", menuId);
        // Null or empty option ids leave the parameter out entirely.
        if (optionIds != null && !optionIds.isEmpty()) {
            builder.appendQueryParameter("menuDetail_optionIds", optionIds);
        }
        return builder.build().toString();
    }
}

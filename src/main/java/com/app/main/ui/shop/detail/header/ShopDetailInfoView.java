/*
 * Binds the order rows from the presenter's parsed models and shows the info dialogs; the header
 * view inherits these calls.
 */
package com.app.main.ui.shop.detail.header;

import com.app.config.map.MapApiCredentials;
import com.app.main.ui.shop.detail.header.model.ShopDetailInfo;
import com.app.main.ui.shop.detail.header.model.order.ShopDeliveryInfo;
import com.app.main.ui.shop.detail.header.model.order.ShopDetailBasicInfo;

/** The shop header's order information: the delivery and takeout tabs' rows and the info dialogs. */
public interface ShopDetailInfoView {
    void bindDeliveryInfo(ShopDeliveryInfo info);
    /**
     * The presenter passes its map credentials together with the basic info on every successful
     * load.
     */
    void bindShopDetailInfo(ShopDetailBasicInfo info, MapApiCredentials mapApiCredentials);
    void showInfoDialog(String categoryName, String address);
    void showFlagDialog(boolean isMine, int id);
    void showShopInfoDialog(ShopDetailInfo shopDetailInfo);
    void showMapMarkerText(String name);
}

/*
 * Sends one analytics event per menu tap through SmartOrderTracker, carrying the menu's ids, the
 * shop number and Y/N flags for options and recommendation.
 */
package app.zenneria.presentation.shopdetail;

import module.smartorder.analytics.SmartOrderTracker;

import java.util.HashMap;

/** The shop page's click log. */
public class ShopClickLogger {
    public final SmartOrderTracker tracker;
    /**
     * The constructor does not set this, and logMenuClick reads it as it stands, so events carry 0
     * until it is assigned.
     */
    public long shopNo;
    public String shopKey;

    public ShopClickLogger(SmartOrderTracker tracker) {
        this.tracker = tracker;
    }

    public void logMenuClick(boolean hasOptions, boolean recommended, String menuGroupId, String menuId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("MenuGroupId", menuGroupId);
        map.put("MenuId", menuId);
        map.put("ShopNo", shopNo);
        // Flags go out as "Y"/"N" strings; for example, a recommended menu without options sends
        // Option=N and Recommend=Y.
        map.put("Option", hasOptions ? "Y" : "N");
        map.put("Recommend", recommended ? "Y" : "N");
        tracker.sendEvent("SO/ShopDet", "Menu", "MenuClk", map);
    }
}

/*
 * Each getter looks up one fixed string resource id through the injected ResourceProvider and
 * returns its text. The class keeps no other state.
 */
package com.privalio.ui.menu.eatout;

import com.privalio.presentation.resource.ResourceProvider;
import com.renrinex.R;

/** The texts the eat-out menu's presenter shows. */
public class EatoutMenuResources {

    /**
     * Supplies every lookup. It is set once in the constructor and never replaced.
     */
    private final ResourceProvider resources;

    public EatoutMenuResources(ResourceProvider resources) {
        this.resources = resources;
    }

    public String getLoadFailedMessage() {
        return resources.getString(R.string.eatout_menu_load_failed);
    }

    public String getSoldOutMessage() {
        return resources.getString(R.string.eatout_menu_sold_out_now);
    }

    public String getAddFailedMessage() {
        return resources.getString(R.string.eatout_menu_add_failed);
    }

    public String getLoginRequiredMessage() {
        return resources.getString(R.string.eatout_menu_login_for_liquor);
    }
}

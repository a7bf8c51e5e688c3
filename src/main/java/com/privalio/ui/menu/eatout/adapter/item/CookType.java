/*
 * Maps a menu's preparation code to a type and the string resource that describes it. of finds the
 * code by plain string comparison.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.renrinex.R;

/** How an eat-out menu is prepared (the menu's "Cook_Ty_Cd"), with the line that tells the customer. */
public enum CookType {
    MADE_TO_ORDER("1", R.string.eatout_cook_type_made_to_order),
    READY_MADE("2", R.string.eatout_cook_type_ready_made);

    public final String code;
    public final int descResId;

    CookType(String code, int descResId) {
        this.code = code;
        this.descResId = descResId;
    }

    /** The type of [code], or null for none or an unknown one. */
    public static CookType of(String code) {
        for (CookType type : values()) {
            // Comparing from the constant's side means a null code matches nothing and gets null
            // instead of an exception.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}

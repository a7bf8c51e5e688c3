/*
 * Stateless helpers: a null-or-empty check for collections, a case-insensitive test of a category
 * code against EATOUT_CATEGORY, and a short toast.
 */
package com.privalio.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Collection;

/** Small helpers of the classic menu screens. */
public final class CommonUtils {

    /** The eat-out shops' category code. */
    public static final String EATOUT_CATEGORY = "EATOUT";

    private CommonUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether a shop of [category] takes orders to eat in or take out (not delivery). */
    public static boolean isEatout(String category) {
        // The method is called on the constant, so a null category gives false instead of
        // throwing, and "eatout" also matches.
        return EATOUT_CATEGORY.equalsIgnoreCase(category);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

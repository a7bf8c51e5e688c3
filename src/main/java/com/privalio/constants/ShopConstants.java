/*
 * Holds constants for the classic screens; the enum names the three shop lists the favourites
 * screen can show.
 */
package com.privalio.constants;

/** Shop constants of the classic screens. */
public final class ShopConstants {

    private ShopConstants() {
    }

    /** The member's shop lists that the favourites screen shows: liked, called and ordered (Baro) shops. */
    public enum FavoriteType {
        FAVORITE,
        CALL,
        BARO
    }
}

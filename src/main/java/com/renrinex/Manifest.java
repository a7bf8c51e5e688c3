package com.renrinex;

/** 
 *  Based on the <code>&lt;permission&gt;</code> tags in this application's
 *  manifest, the Android resource tool will automatically this code here.
 */

public final class Manifest {
    /**
     * Permission name strings declared by the app manifest.
     */
    public static final class permission {
        /**
         * The permission that grants access to the Android Maps service
         *
         */
        public static final String MAPS_RECEIVE="com.renrinex.permission.MAPS_RECEIVE";
        /**
         * Permission tied to cloud push messages for this package.
         */
        public static final String C2D_MESSAGE="com.renrinex.permission.C2D_MESSAGE";
    }
}

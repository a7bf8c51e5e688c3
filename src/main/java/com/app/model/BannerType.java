/*
 * Lists banner kinds; each constant carries the code string that names the kind, and getCode
 * returns it unchanged.
 */
package com.app.model;

/** The kinds of banner a row shows; the default banner is the row's own image, shown when there is none to load. */
public enum BannerType {
    DEFAULT_BANNER("DEFAULT");

    private final String code;

    BannerType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Immutable wrapper that passes one MenuResponse through unchanged, keeping a null if given one.
 */
package com.privalio.domain.menu;

import com.privalio.api.model.menu.MenuResponse;

/** A shop's menus as the menu detail use case answers them. */
public class MenuResult {

    private final MenuResponse response;

    public MenuResult(MenuResponse response) {
        this.response = response;
    }

    public MenuResponse getResponse() {
        return response;
    }
}

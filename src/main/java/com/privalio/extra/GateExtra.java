/*
 * Carries a landing page address and a push id between screens as one Serializable value whose
 * fields never change after construction.
 */
package com.privalio.extra;

import java.io.Serializable;

/** What a push hands the gateway screen under "extraData": the page to land on and the push's id. */
public class GateExtra implements Serializable {

    private final String landingUrl;
    private final String id;

    public GateExtra(String landingUrl, String id) {
        this.landingUrl = landingUrl;
        this.id = id;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getId() {
        return id;
    }
}

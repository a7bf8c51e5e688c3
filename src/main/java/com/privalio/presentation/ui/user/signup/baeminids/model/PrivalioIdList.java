/*
 * Carries the ids across screens as a Serializable, kept in its own ArrayList.
 */
package com.privalio.presentation.ui.user.signup.baeminids.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The member ids registered under one mobile number (as the server shows them, partly masked). */
public class PrivalioIdList implements Serializable {

    private final ArrayList<String> ids;

    public PrivalioIdList(List<String> ids) {
        // The caller's list is copied, and null becomes an empty list, so isEmpty and getIds never
        // see null.
        this.ids = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this object.
     */
    public List<String> getIds() {
        return ids;
    }

    public boolean isEmpty() {
        return ids.isEmpty();
    }
}

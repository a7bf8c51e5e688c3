/*
 * Immutable bus event whose changed, reloadRequired and isChanged fields always hold the same
 * value, copied from one constructor argument, so subscribers may read any of them.
 */
package com.privalio.domain.event;

/**
 * Posted on the event bus when the user's delivery location was set: screens showing shops for a
 * location reload when {@link #changed}.
 */
public class LocationChangedEvent {

    /** The caller asked for the location key to be appended to the result. */
    public final boolean appendLocationKey;
    /** The caller asked for the favourite address to be returned. */
    public final boolean returnAddressFavorite;
    /** The caller asked for the address model to be returned. */
    public final boolean returnAddressModel;
    /** The location differs from before. */
    public final boolean changed;
    /** The same as {@link #changed}: the shops shown must be loaded again. */
    public final boolean reloadRequired;
    /** The same as {@link #changed}. */
    public final boolean isChanged;

    public LocationChangedEvent(boolean appendLocationKey, boolean returnAddressFavorite, boolean returnAddressModel,
                                boolean changed) {
        this.appendLocationKey = appendLocationKey;
        this.returnAddressFavorite = returnAddressFavorite;
        this.returnAddressModel = returnAddressModel;
        this.changed = changed;
        // Both aliases are assigned from changed and never given separately, so they cannot
        // disagree.
        this.reloadRequired = changed;
        this.isChanged = changed;
    }

    public LocationChangedEvent(boolean changed) {
        // new LocationChangedEvent(true) sets appendLocationKey, returnAddressFavorite and
        // returnAddressModel to false, and sets changed, reloadRequired and isChanged to true.
        this(false, false, false, changed);
    }
}

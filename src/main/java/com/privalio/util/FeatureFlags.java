/*
 * A single global switch that screens read to turn features off. It is a plain mutable static, so
 * a change applies only to checks made after it.
 */
package com.privalio.util;

/**
 * Switches of features that can be turned off as a whole; a switched-off feature keeps its screen
 * but ignores the taps that would open it (e.g. the eat-out header's image gallery).
 */
public final class FeatureFlags {
    /** True turns the switchable features off. */
    public static boolean isDisabled = false;

    private FeatureFlags() {
    }
}

/*
 * Stand-in for the EasingInterpolator library (com.daasuu.ei, not served by the package registries):
 * the easing curves the app names.
 */
package com.daasuu.ei;

public enum Ease {
    LINEAR, SINE_IN, SINE_OUT, SINE_IN_OUT
}

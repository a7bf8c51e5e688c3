// Stand-in for the easing curves of the EasingInterpolator library (com.daasuu:EasingInterpolator),
// which no registry here serves: only the curves the app uses.
package com.daasuu.ei;

public enum Ease {
    LINEAR, ELASTIC_OUT, SINE_IN, SINE_OUT, SINE_IN_OUT
}

// Stand-in for the easing curves of the EasingInterpolator library (com.daasuu:EasingInterpolator),
// which no registry here serves: only the curves the app uses (the tooltip, the mart rolling image).
package com.daasuu.ei;

public enum Ease {
    ELASTIC_OUT, SINE_OUT
}

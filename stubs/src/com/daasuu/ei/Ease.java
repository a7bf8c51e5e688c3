// Stand-in for the easing curves of the EasingInterpolator library (com.daasuu:EasingInterpolator),
// which no registry here serves: only the curve the tooltip uses.
package com.daasuu.ei;

public enum Ease {
    ELASTIC_OUT
}

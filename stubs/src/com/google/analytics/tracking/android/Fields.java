// Stand-in for Google Analytics v3's Fields: the parameter names of a hit.
package com.google.analytics.tracking.android;

public class Fields {
    public static final String HIT_TYPE = "&t";
    public static final String SCREEN_NAME = "&cd";
    public static final String EVENT_CATEGORY = "&ec";
    public static final String EVENT_ACTION = "&ea";
    public static final String EVENT_LABEL = "&el";
    public static final String EVENT_VALUE = "&ev";
}

package com.renrinex.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and starts no tab content; this one
 * replaces it with nothing, so the real TabHost runs (indicators in the TabWidget, each tab's intent
 * started through the LocalActivityManager), as on a device. Listed in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}

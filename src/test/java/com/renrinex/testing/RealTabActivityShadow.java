package com.renrinex.testing;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The real TabActivity (its TabHost from its layout), in place of Robolectric's shadow; see RealTabHostShadow. */
@Implements(TabActivity.class)
public class RealTabActivityShadow extends ShadowActivity {
}

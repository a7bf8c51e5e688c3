package com.renrinex.testing;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The real ActivityGroup (its LocalActivityManager), in place of Robolectric's shadow; see RealTabHostShadow. */
@Implements(ActivityGroup.class)
public class RealActivityGroupShadow extends ShadowActivity {
}

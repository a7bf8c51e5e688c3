/*
 * Lists fine and coarse location together as one array; @JvmField lets Java code read it as a
 * plain static field.
 */
package app.core.ui.intro

import android.Manifest

/** The permissions the intro's notice asks for: the location, to find shops nearby. */
object IntroPermissions {
    @JvmField
    val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

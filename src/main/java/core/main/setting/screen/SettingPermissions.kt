/*
 * Static values shared by the contacts request; SettingPresenter stores its GrantableRequest in
 * callback before asking, so a newer request replaces an older one.
 */
package core.main.setting.screen

import android.Manifest
import permissions.dispatcher.GrantableRequest

/**
 * The contacts permissions that saving shop numbers needs (request code 11), and what runs once
 * they are granted.
 */
object SettingPermissions {
    const val REQUEST_CODE = 11

    @JvmField
    val permissions = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    @JvmField
    var callback: GrantableRequest? = null
}

/*
 * A dialog button listener created per button: the index given at construction, not the clicked
 * which, decides whether the permission request goes ahead or is dropped.
 */
package app.core.presentation.ui.tracking

import android.content.DialogInterface

/** The buttons of the location permission popup: 0 asks for the permission, 1 leaves it. */
class PermissionAction(private val index: Int, private val request: PermissionRequest) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (index == 0) request.proceed() else request.cancel()
    }
}

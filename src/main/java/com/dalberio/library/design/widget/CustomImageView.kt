package com.dalberio.library.design.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view PrivalioImageView uses for both image and placeholder when its custom-view
 * attribute is set: keeps the drawable's aspect ratio within the given bounds.
 */
class CustomImageView(context: Context) : AppCompatImageView(context) {
    init {
        adjustViewBounds = true
    }
}

package com.dalberio.livecommerce.client

import android.content.res.Resources

/** dp to pixels on the display's density, rounded to the nearest pixel. */
val Number.dp: Int
    get() = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

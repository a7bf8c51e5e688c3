package lib.bmart.presentation.feature.common.util.ext.nullable

/** A missing count counts as 0. */
fun Int?.default(): Int = this ?: 0

/** A missing rating counts as 0. */
fun Float?.default(): Float = this ?: 0f

/** A missing flag counts as false. */
fun Boolean?.default(): Boolean = this ?: false

/*
 * Reads a Serializable from the bundle on first access and caches it, so later reads reuse it.
 */
package mart.base.args

import android.os.Bundle
import java.io.Serializable

/** A screen's start arguments, read once from the "KEY_ARGS" extra of [bundle]. */
class ArgumentsLazy<T : Serializable>(private val bundle: () -> Bundle?) : Lazy<T> {
    private var cached: T? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override val value: T
        get() = cached ?: (bundle()?.getSerializable(KEY_ARGS) as? T
            ?: throw IllegalStateException("no screen arguments")).also { cached = it }

    override fun isInitialized(): Boolean = cached != null

    companion object {
        const val KEY_ARGS = "KEY_ARGS"
    }
}

/*
 * Lets a screen declare its Serializable start arguments with by, reading them once from an
 * intent, activity, fragment or bundle. toBundle packs them under the same KEY the reader looks
 * up.
 */
package app.shop.presentation.base.args

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * A screen's start arguments, read on first use from what [source] gives: an Intent or an Activity (its extra
 * [KEY]), a Fragment (its arguments) or a Bundle. Missing arguments throw.
 */
class ArgsLazy<T : Serializable>(private val source: () -> Any?) : Lazy<T> {
    private var cached: T? = null

    override val value: T
        get() {
            // Once the arguments are read, later changes to the source's arguments are not seen.
            cached?.let { return it }
            val bundle: Bundle? = when (val s = source()) {
                is Intent -> s.extras
                is Activity -> s.intent?.extras
                is Fragment -> s.arguments
                is Bundle -> s
                else -> null
            }
            // A missing bundle or key throws IllegalStateException here, and the next access tries
            // the source again.
            @Suppress("UNCHECKED_CAST")
            val args = bundle?.getSerializable(KEY) as T? ?: throw IllegalStateException("No start arguments under $KEY")
            cached = args
            return args
        }

    /**
     * True only after a read has succeeded.
     */
    override fun isInitialized(): Boolean = cached != null

    companion object {
        const val KEY = "KEY_ARGS"

        /** The bundle (for an intent's extras or a fragment's arguments) that carries these arguments. */
        fun toBundle(args: Serializable): Bundle = bundleOf(KEY to args)
    }
}

package app.base.args

import android.app.Activity
import app.shop.presentation.base.args.ArgsLazy
import java.io.Serializable

/** The screen's start arguments (the extra KEY_ARGS of its intent), read on first use. */
fun <T : Serializable> Activity.args(): Lazy<T> = ArgsLazy { this }

/*
 * Writes developer logs to logcat at error, warning and debug level; a null message is logged as
 * empty text.
 */
package com.lantatia.logger

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/** The mart screens' developer log: failures with their tag, message and cause, to logcat. */
@Singleton
open class DevLogger @Inject constructor() {

    @JvmOverloads
    open fun error(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }

    /**
     * e and logError only call error, so overriding error in a subclass changes all three.
     */
    @JvmOverloads
    fun e(tag: String, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    @JvmOverloads
    fun logError(tag: String, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    @JvmOverloads
    fun w(tag: String = TAG, message: String?, throwable: Throwable? = null) {
        Log.w(tag, message.orEmpty(), throwable)
    }

    @JvmOverloads
    fun log(tag: String, message: String?, throwable: Throwable? = null) {
        Log.d(tag, message.orEmpty(), throwable)
    }

    private companion object {
        const val TAG = "DevLogger"
    }
}

/*
 * Runs the optional callback on each click that DebouncedClickListener reports, passing
 * repeatClickWaitTime and forceClickInterval to it as Long values.
 */
package com.lantatia.widget

import android.view.View
import com.privalio.util.DebouncedClickListener

class CallbackClickListener(disabledWhenClickTimeInterval:Int, clickTimeout:Int, repeatClickWaitTime:Int, forceClickInterval:Int,
                            private val callback: (() -> Unit)?)
    : DebouncedClickListener(repeatClickWaitTime.toLong(), forceClickInterval.toLong()) {
    override fun onDebouncedClick(v: View) {
        if(callback != null) callback()
    }
}

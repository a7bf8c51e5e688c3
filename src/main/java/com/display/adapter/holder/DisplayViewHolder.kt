/*
 * Stores the model before calling onBind, so model() already returns it inside onBind and
 * afterwards, such as in click handlers.
 */
package com.display.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows one display model; [model] is the one it shows now (null before the first bind). */
abstract class DisplayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var model: Any? = null

    fun model(): Any? = model

    fun bind(model: Any) {
        this.model = model
        onBind(model)
    }

    protected abstract fun onBind(model: Any)
}

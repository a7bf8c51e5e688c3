/*
 * Binds one item into a RecyclerView row through the row's data-binding object, if the view has
 * one. When that binding has a lifecycle owner at construction, an Unbinder observer calls unbind
 * on the owner's destroy event, so a subclass override of unbind also runs then.
 */
package com.dalberio.livecommerce.client.presentation.base

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import app.live.common.presentation.list.holder.ViewHolderBinder

open class ItemViewHolder<T>(itemView: View, val variableId: Int?) :
    RecyclerView.ViewHolder(itemView), ViewHolderBinder<T> {

    inner class Unbinder : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() = unbind()
    }

    /**
     * Null when itemView was not inflated through data binding; every use below is null-safe, so
     * bind and unbind then do nothing.
     */
    private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView)

    init {
        // The lifecycle owner is read only here; an owner set on the binding later never gets an
        // Unbinder.
        binding?.lifecycleOwner?.also { owner ->
            val lifecycle = owner.lifecycle
            lifecycle.addObserver(Unbinder())
        }
    }

    override fun bind(item: T) {
        binding?.apply {
            // TODO binding.variableId <-> variable.id 매칭 체크
            variableId?.also { id ->
                setVariable(id, item)
            }
            // Runs the pending bindings now instead of on the next frame, so the row shows the new
            // item at once.
            executePendingBindings()
        }
    }

    open fun unbind() {
        binding?.also {
            it.unbind()
        }
    }
}

package com.dalberio.nx.common.ui.recyclerview

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface SimpleItemViewHolder<M> : (View) -> Unit {
    /**
     * 아이템뷰와 모델을 바인딩하는 메소드
     *
     * [bindActionType] 아이템과 바인딩된 View 액션 구분
     */
    fun bind(model: M, position: Int, bindActionType: Int)

    /**
     * 아이템뷰 바인딩이 해제되었을때 사용
     */
    fun unbind()
    
    /**
     * Runs unbindBlock when the observed lifecycle reaches ON_DESTROY.
     */
    class Unbinder(private val unbindBlock:()->Unit) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            unbindBlock()
        }
    }
}

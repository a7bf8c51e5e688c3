/*
 * Inflates the activity's layout from its id, then finds the data binding for the inflated root
 * through the binding mapper and passes it to subclasses. onCreate must call setContentView first,
 * because the root is read as the first child of the content frame. The binding then gets this
 * activity as its lifecycle owner before initBinding runs. The fragment host builds on the same
 * onCreate.
 */
package com.app.livecommerce.client.presentation.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.app.livecommerce.client.databinding.LiveBindingMapper

/** An activity that shows [layoutId] through its data binding (see [LiveBindingMapper]). */
abstract class BaseActivity : AppCompatActivity() {

    abstract val layoutId: Int

    private var binding: ViewDataBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        val root = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        binding = LiveBindingMapper.bind(layoutId, root).also {
            it.lifecycleOwner = this
            initBinding(it)
        }
    }

    open fun initBinding(binding: ViewDataBinding) {}

    fun withBinding(block: ViewDataBinding.() -> Unit) {
        // Does nothing before onCreate has bound the layout, because the binding is still null
        // then.
        binding?.block()
    }
}

/** A [BaseActivity] that hosts one fragment, made by [createFragment] from the intent's extras, in [containerId]. */
abstract class BaseFragmentActivity : BaseActivity() {

    abstract val containerId: Int

    abstract fun createFragment(bundle: Bundle?): androidx.fragment.app.Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and replacing it here would create the fragment a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(containerId, createFragment(intent?.extras)).commitNow()
        }
    }
}

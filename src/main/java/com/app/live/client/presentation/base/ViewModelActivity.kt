/*
 * Base activities for the live screens: ViewModelActivity inflates the layout and builds the
 * binding by calling the binding class's static bind through reflection, and BaseActivity adds one
 * fragment on top. Subclasses name the binding as the generic argument, set layoutId, and receive
 * the binding in bindViews.
 */
package com.app.live.client.presentation.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/** An activity that shows [layoutId] and hands its binding [B] (made by B's static bind(View)) to [bindViews]. */
abstract class ViewModelActivity<B : Any> : AppCompatActivity() {

    abstract val layoutId: Int

    lateinit var binding: B
        private set

    abstract fun bindViews(binding: B)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // The content frame's first child is the layout just inflated, so setContentView must come
        // first.
        binding = bind((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        bindViews(binding)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(root: View): B {
        var type: java.lang.reflect.Type? = javaClass.genericSuperclass
        // Climbs superclasses until one is generic; e.g. a class extending
        // BaseActivity<ScheduleBinding> yields ScheduleBinding as argument 0.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments[0] as Class<B>
        return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as B
    }
}

/** A [ViewModelActivity] that hosts one fragment, made by [createFragment] from the intent's extras, in [fragmentContainerId]. */
abstract class BaseActivity<B : Any> : ViewModelActivity<B>() {

    abstract val fragmentContainerId: Int

    abstract fun createFragment(arg: Bundle?): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself; commitNow adds it
        // before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId, createFragment(intent?.extras))
                .commitNow()
        }
    }
}

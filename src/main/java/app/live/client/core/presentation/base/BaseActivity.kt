package app.live.client.core.presentation.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * An activity that hosts one fragment: it shows [layoutResId], binds it with [B]'s static
 * bind(View), and puts the fragment made by [createFragment] from the intent's "extra_arguments"
 * bundle into [containerId].
 */
abstract class BaseActivity<B : Any> : AppCompatActivity() {

    abstract val layoutResId: Int
    abstract val containerId: Int

    lateinit var binding: B
        private set

    abstract fun createFragment(args: Bundle?): Fragment

    abstract fun onBindingCreated(binding: B)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        binding = bind(findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        onBindingCreated(binding)
        if (savedInstanceState == null) {
            showFragment()
        }
    }

    fun showFragment() {
        val fragment = createFragment(intent?.getBundleExtra(EXTRA_ARGUMENTS))
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(root: View): B {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        return type.getMethod("bind", View::class.java).invoke(null, root) as B
    }

    companion object {
        const val EXTRA_ARGUMENTS = "extra_arguments"
    }
}

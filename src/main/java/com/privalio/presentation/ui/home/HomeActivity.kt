/*
 * Hosts HomeFragment and hands it the "serviceTabType" and "homeArgument" intent extras.
 * createIntent adds SINGLE_TOP and CLEAR_TOP, so reopening Home while it is in the task brings
 * back the same instance and delivers the intent to onNewIntent, which switches the fragment's tab
 * rather than rebuilding it. finish is replaced by navigating up to the parent activity declared
 * in the manifest. Window transitions and the Material container-transform exit callback are set
 * before super.onCreate.
 */
package com.privalio.presentation.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.core.app.NavUtils
import androidx.core.os.bundleOf
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.renrinex.R
import core.app.model.ServiceTabType
import com.privalio.presentation.base.BaseActivity
import core.app.presentation.ui.home.HomeArgument
import core.app.presentation.ui.home.HomeFragment
import app.di.android.support.InjectionHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class HomeActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }
    /**
     * The parent intent comes from the manifest meta-data. If none is declared, this throws rather
     * than closing the activity.
     */
    override fun finish() {
        val upIntent = NavUtils.getParentActivityIntent(this)
            ?: throw IllegalArgumentException("Activity ${this::class.java.simpleName} does not have a parent activity name specified. (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data>  element in your manifest?)")

        navigateUpTo(upIntent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        // requestFeature must run before any content is set, so it comes ahead of super.onCreate
        // and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The fragment is built only on a fresh launch, and the fragment manager restores it on
        // recreation. Either extra may be null or of another type; the safe casts turn that into
        // null in the bundle.
        if (savedInstanceState == null) {
            val serviceTabType = intent.getSerializableExtra("serviceTabType") as? ServiceTabType
            val homeArgument = intent.getSerializableExtra("homeArgument") as? HomeArgument

            supportFragmentManager.beginTransaction()
                .replace(R.id.home_fragment_container, HomeFragment().apply {
                    arguments = bundleOf(
                        "serviceTabType" to serviceTabType,
                        "homeArgument" to homeArgument
                    )
                }, "main_fragment")
                .commit()
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (supportFragmentManager.findFragmentByTag("main_fragment") as? HomeFragment)
            ?.let { fragment ->
                val tabType = intent.getSerializableExtra("serviceTabType") as? ServiceTabType
                // An intent without a serviceTabType changes nothing, while a null homeArgument is
                // still passed along with a valid tab.
                if (tabType != null) {
                    val homeArgument = intent.getSerializableExtra("homeArgument") as? HomeArgument
                    fragment.selectServiceTab(tabType,homeArgument)
                }
            }
    }
    companion object {
        @JvmStatic
        fun createIntent(context: Context, serviceTabType: ServiceTabType?,homeArguments:HomeArgument?): Intent {

            return Intent(context, HomeActivity::class.java).apply {
                putExtra("serviceTabType", serviceTabType)
                putExtra("homeArgument",homeArguments)
                // CLEAR_TOP removes activities above an existing Home, and SINGLE_TOP reuses that
                // instance so it gets onNewIntent rather than being recreated.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}

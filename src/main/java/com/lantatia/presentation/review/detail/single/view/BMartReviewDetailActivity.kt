/*
 * Hosts a single review detail screen. It inflates the layout, wires the toolbar back icon to
 * finish, and places BMartReviewDetailFragment in the container with a bundle built from the
 * Intent args. It then makes the window draw behind the status bar and styles it. Injection runs
 * before super.onCreate, and the activity exposes its DispatchingAndroidInjector to its child
 * components.
 */
package com.lantatia.presentation.review.detail.single.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import app.base.android.core.ext.view.window.applyStatusBarStyle
import app.main.util.StatusBarStyles
import app.di.android.support.InjectionHelper
import app.layout.databinding.ActivityBmartReviewDetailBinding
import com.privalio.presentation.base.BaseActivity
import app.shop.presentation.base.args.ArgsLazy
import app.shop.presentation.feature.reviewdetail.single.view.BMartReviewDetailFragment
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class BMartReviewDetailActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)

        ActivityBmartReviewDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)

            toolbar.setNavIconOnClickListener { finish() }

            // Replacing by class lets the FragmentManager create the fragment itself with these
            // arguments. This runs on every onCreate, so after recreation any restored fragment in
            // the container is replaced by a new one.
            supportFragmentManager.commit {
                replace(
                    R.id.fragmentContainer,
                    BMartReviewDetailFragment::class.java,
                    createArgsBundle(args)
                )
            }
        }

        // draw behind the status bar and apply the status bar style
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.apply {
            applyStatusBarStyle(StatusBarStyles.OVERLAY, null)
            navigationBarColor = ContextCompat.getColor(this@BMartReviewDetailActivity, R.color.gray_22)
        }
    }

    override fun exitAnimationRes(): Int = R.anim.ani_activity_slide_out_bottom

    override fun enterAnimationRes(): Int = R.anim.ani_activity_slide_in_up

    /**
     * Lazily read from the Intent on first use inside the commit above, which is after
     * super.onCreate.
     */
    private val args by ArgsLazy<BMartReviewDetailArgs> { intent }
}

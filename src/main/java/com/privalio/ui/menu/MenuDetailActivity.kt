/*
 * Shows the detail of one menu, either as a plain screen or, when the injected extra carries a
 * transition name, as a Material container transform from the tapped view. onCreate sets up that
 * transition, builds the view binding by hand and asks the presenter to load. The presenter then
 * drives the screen through the MenuDetailView methods: these add a MenuFragment or
 * MenuOptionFragment into menuDetailContainer, show or hide the retry view, show toasts or clear
 * all fragments. A new intent keeps this instance and only asks the presenter to refresh.
 * newIntent packs the shop and menu numbers and the transition name into a MenuDetailExtra under
 * the "menu_detail" key.
 */
package com.privalio.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.renrinex.R
import com.dalberio.library.design.widget.LoadingFailView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.privalio.presentation.base.BaseActivity
import app.common.feature.menu.MenuDetailPresenter
import app.common.feature.menu.MenuDetailTransitionListener
import app.common.feature.menu.MenuDetailView
import app.common.feature.menu.MenuFragment
import app.common.feature.menu.MenuOptionFragment
import com.privalio.util.FragmentUtils
import app.core.util.ToastUtil
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import app.generated.databinding.ActivityMenuDetailBinding
import app.di.android.support.InjectionHelper
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class MenuDetailActivity : BaseActivity(), HasAndroidInjector, MenuDetailView {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var presenter: MenuDetailPresenter
    /**
     * Read at the top of onCreate, so injection must come first; a blank viewTransitionName means
     * no shared-element animation.
     */
    @Inject
    lateinit var extra: MenuDetailExtra
    lateinit var binding: ActivityMenuDetailBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        // Window features must be requested before content is added, which is why this block runs
        // ahead of super.onCreate and setContentView.
        if (extra.viewTransitionName.isNotBlank()) {
            window.setSharedElementsUseOverlay(false)
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            // The content root takes the caller's transition name so the framework can pair it
            // with the starting screen's shared element.
            findViewById<View>(android.R.id.content).transitionName = extra.viewTransitionName
            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            val enterTransition = MaterialContainerTransform()
            enterTransition.addTarget(android.R.id.content)
            enterTransition.fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            enterTransition.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
            enterTransition.setDuration(300L)
            enterTransition.scrimColor = ContextCompat.getColor(this, R.color.black_a30)
            enterTransition.fadeMode = MaterialContainerTransform.FADE_MODE_CROSS
            // Start and end thresholds are both 0.4, so the cross-fade is squeezed to the 40%
            // point of the 300 ms enter, about 120 ms in.
            enterTransition.fadeProgressThresholds = MaterialContainerTransform.ProgressThresholds(0.4f, 0.4f)
            enterTransition.addListener(MenuDetailTransitionListener(this))
            window.sharedElementEnterTransition = enterTransition
            // The return transform is shorter, 250 ms, and otherwise keeps the transform's
            // defaults.
            window.sharedElementReturnTransition = MaterialContainerTransform().apply {
                addTarget(android.R.id.content)
                setDuration(250L)
            }
        }
        super.onCreate(savedInstanceState)

        // The binding is assembled by hand: each required child is looked up in turn, and a
        // missing one throws NullPointerException naming its resource. The layout must therefore
        // keep loadingFailView, loadingFailViewLayout and menuDetailContainer under a FrameLayout
        // root.
        val view = layoutInflater.inflate(R.layout.activity_menu_detail, null, false)
        val loadingFailViewId = R.id.loadingFailView
        val loadingFailView = view.findViewById<LoadingFailView?>(loadingFailViewId)
        if (loadingFailView != null) {
            val loadingFailViewLayoutId = R.id.loadingFailViewLayout
            val loadingFailViewLayout = view.findViewById<LinearLayout?>(loadingFailViewLayoutId)
            if (loadingFailViewLayout != null) {
                val menuDetailContainerId = R.id.menuDetailContainer
                val menuDetailContainer = view.findViewById<FrameLayout?>(menuDetailContainerId)
                if (menuDetailContainer != null) {
                    binding =
                        ActivityMenuDetailBinding(
                            view as FrameLayout,
                            loadingFailView,
                            loadingFailViewLayout,
                            menuDetailContainer
                        )
                    setContentView(binding.root)
                    // Called only once binding is assigned, since showLoadingFailView and
                    // hideLoadingFailView read it.
                    presenter.loadMenu()
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(menuDetailContainerId))
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(loadingFailViewLayoutId))
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(loadingFailViewId))
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent before the presenter refreshes.
        setIntent(intent)
        presenter.refresh()
    }

    override fun androidInjector(): AndroidInjector<Any>? {
        return androidInjector
    }

    override fun showMenuFragment(shopNumber: Long, menuId: Long) {
        // Adds only when no MenuFragment is attached yet, so repeated calls do not stack copies in
        // the container; the numbers travel as the "ShopNumber" and "MenuNumber" arguments.
        if (supportFragmentManager.fragments.firstOrNull { it is MenuFragment } == null) {
            FragmentUtils.addFragment(
                supportFragmentManager,
                MenuFragment().apply {
                    arguments = bundleOf(
                        "ShopNumber" to shopNumber,
                        "MenuNumber" to menuId
                    )
                },
                R.id.menuDetailContainer,
                false
            )
        }
    }

    override fun showMenuOptionFragment(shopNumber: Long, menuId: Long) {
        // Same guard as showMenuFragment, keyed on MenuOptionFragment, which builds its own
        // arguments through newInstance.
        if (supportFragmentManager.fragments.firstOrNull {
                it is MenuOptionFragment
            } == null) {
            FragmentUtils.addFragment(
                supportFragmentManager,
                MenuOptionFragment.newInstance(shopNumber, menuId),
                R.id.menuDetailContainer,
                false
            )
        }
    }

    override fun showLoadingFailView() {
        binding.loadingFailViewLayout.visibility = View.VISIBLE
        // Retry reruns the same presenter.loadMenu that onCreate starts with.
        binding.loadingFailView.onRetryClick = View.OnClickListener { presenter.loadMenu() }
        binding.loadingFailView.show()
    }

    override fun hideLoadingFailView() {
        binding.loadingFailViewLayout.visibility = View.GONE
        binding.loadingFailView.hide()
    }

    override fun showNetworkError() {
        ToastUtil.show(
            this,
            getString(R.string.error_message_network_disconnect_exception),
            2000
        )
    }

    override fun showToast(message: String) {
        ToastUtil.show(this, message, 2000)
    }

    override fun isViewTransitionNameBlank(): Boolean {
        // True exactly when onCreate skipped the container-transform setup.
        return extra.viewTransitionName.isBlank()
    }

    override fun clearFragments() {
        // Each attached fragment is removed in its own committed transaction.
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().run {
                remove(it)
                commit()
            }
        }
    }

    /**
     * Defaults leave the fallback off, its name empty and the transition name blank; newIntent
     * sets only the two numbers and the transition name, so the fallback fields keep these
     * defaults.
     */
    @Parcelize
    class MenuDetailExtra(
        val shopNumber: Long,
        val menuNumber: Long,
        val enableFallback: Boolean = false,
        val fallbackMenuName: String = "",
        val viewTransitionName: String = ""
    ) :
        Parcelable

    companion object {
        const val DEFAULT_FLAG = 0
        fun newIntent(
            context: Context?,
            shopNumber: Long,
            menuNumber: Long,
            viewTransitionName: String
        ): Intent {
            return Intent(
                context,
                MenuDetailActivity::class.java
            ).putExtra(
                "menu_detail",
                MenuDetailExtra(
                    shopNumber = shopNumber,
                    menuNumber = menuNumber,
                    viewTransitionName = viewTransitionName
                )
            )
        }
    }
}

/*
 * A full-screen activity that pages through media items in a ViewPager, with the toolbar title
 * showing the current position. Dagger fills the adapter, the impression log and the Extra before
 * anything else runs, and the activity hands those same fields to fragments through
 * androidInjector(). Attached detail fragments get this activity as their listener, so they can
 * hide or show the toolbar and spread sound changes to every video fragment. Impressions are sent
 * on stop only when the referrer is CONTENT_BOARD.
 */
package com.privalio.presentation.ui.shop.detail.contents.viewer

import android.os.Bundle
import android.os.Parcelable
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.privalio.widget.PrivalioToolbar
import com.renrinex.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import app.core.presentation.ui.shop.detail.contents.viewer.MediaDetailFragment
import app.core.presentation.ui.shop.detail.contents.viewer.MediaDetailImpressionLog
import app.core.presentation.ui.shop.detail.contents.viewer.MediaPageChangeListener
import app.core.presentation.ui.shop.detail.contents.viewer.MediaPagerAdapter
import app.core.presentation.ui.shop.detail.contents.viewer.MediaReferrer
import app.core.presentation.ui.shop.detail.contents.viewer.VideoDetailFragment
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel
import app.core.presentation.ui.common.view.util.ViewUtils
import com.privalio.presentation.base.BaseActivity
import app.core.domain.analytics.Analytics
import app.main.util.StatusBarStyles
import app.core.util.ViewVisibility
import app.di.android.activity.AppInjector

import javax.inject.Inject

import kotlinx.parcelize.Parcelize
import kotlinx.android.synthetic.main.activity_board_detail.*

class MediaPagerActivity : BaseActivity(), HasAndroidInjector, VideoDetailFragment.Listener, MediaDetailFragment.Listener {

    @Inject
    lateinit var adapter: MediaPagerAdapter

    @Inject
    lateinit var mediaDetailImpressionLog: MediaDetailImpressionLog

    // Injected instead of being read from the intent, so the starting position and referrer come
    // from the dependency graph.
    @Inject
    lateinit var extra: Extra

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because fragments restored there may ask androidInjector(),
        // which reads the lateinit dispatchingAndroidInjector.
        AppInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_board_detail)

        // Let the content draw behind the system bars
        val uiOptions = window.decorView.systemUiVisibility
        var newUiOptions = uiOptions
        newUiOptions = newUiOptions or SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = newUiOptions

        window?.run {
            ViewUtils.setStatusBarStyle(this, StatusBarStyles.DEFAULT)
            navigationBarColor = ContextCompat.getColor(this@MediaPagerActivity, R.color.black)
        }

        findViewById<ViewPager>(R.id.boardDetailViewPager).apply {
            adapter = this@MediaPagerActivity.adapter
            // Jumps straight to the starting page without a smooth-scroll animation.
            setCurrentItem(extra.initPosition, false)
            if (extra.referrer == MediaReferrer.CONTENT_BOARD) {
                // Keeps two pages on each side of the current one in memory, only for
                // CONTENT_BOARD; other referrers keep the ViewPager default.
                offscreenPageLimit = 2
            }
        }.addOnPageChangeListener(MediaPageChangeListener(this))

        updatePageTitle()
    }

    override fun onStop() {
        super.onStop()
        // Only CONTENT_BOARD sends impressions; every other referrer deliberately does nothing.
        when (extra.referrer) {
            MediaReferrer.CONTENT_BOARD -> Analytics.sendImpressions(mediaDetailImpressionLog.logGroup)
            else -> {
            }
        }
    }

    // Shows "position / count" as the toolbar title and its accessibility description
    fun updatePageTitle() {
        // currentItem is zero-based, so adding 1 gives a human count: item 2 of 5 pages shows "3 /
        // 5".
        val pagePosition = findViewById<ViewPager>(R.id.boardDetailViewPager).currentItem + 1
        val pageCount = adapter.count
        val title = "$pagePosition / $pageCount"
        findViewById<PrivalioToolbar>(R.id.toolbar).setTitle(title)
        // The format string receives the page count first and the position second, so its
        // placeholders must follow that order.
        findViewById<PrivalioToolbar>(R.id.toolbar).titleTextView.contentDescription = String.format(getString(R.string.pager_toolbar_description), pageCount, pagePosition)
    }

    override fun hideToolbar() {
        ViewVisibility.hide(toolbarLayout)
    }

    override fun setToolbarHidden(hide: Boolean) {
        if (hide) {
            ViewVisibility.hide(toolbarLayout)
        } else {
            ViewVisibility.show(toolbarLayout)
        }
    }

    // Updates every VideoDetailFragment held by the adapter's fragment manager, not only the
    // visible one, so that all pages share one sound setting; a fragment whose player is still
    // null keeps only the soundOn flag.
    override fun onSoundChanged(on: Boolean) {
        (adapter.fragmentManager.fragments
            .filterIsInstance<VideoDetailFragment>())
            .forEach {
                it.soundOn = on
                it.player?.setSoundEnabled(on)
            }
    }

    override fun enterAnimation(): Int {
        return R.anim.ani_activity_slide_in_up
    }

    override fun exitAnimation(): Int {
        return R.anim.ani_activity_slide_out_bottom
    }

    // Two separate checks rather than else-if, so each listener type is wired on its own whenever
    // a fragment of that type attaches.
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is MediaDetailFragment) {
            fragment.listener = this
        }

        if (fragment is VideoDetailFragment) {
            fragment.listener = this
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    // Parcelable so it can be passed in a Bundle; initPosition is the page index that is shown
    // first.
    @Parcelize
    data class Extra(
        val mediaDetailModels: List<MediaDetailModel>,
        val initPosition: Int,
        val referrer: MediaReferrer
    ) : Parcelable
}

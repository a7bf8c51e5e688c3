/*
 * Fills the media viewer activity's fields by hand. With no extra in the intent, the viewer gets
 * an empty model list, 0 and CONTENT_BOARD. The adapter is built from that same extra's models,
 * and the dispatching injector, made from two empty maps, holds no factory for any class.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity
import dagger.android.DispatchingAndroidInjector_Factory

/**
 * The media viewer's objects, made in plain code: its extra (under "board_extra"), the pager
 * adapter over the extra's pages, the impression log and an injector for its fragments (which
 * inject nothing).
 */
object MediaPagerInjector {

    const val EXTRA_KEY = "board_extra"

    @JvmStatic
    fun inject(activity: MediaPagerActivity) {
        val extra = activity.intent.getParcelableExtra<MediaPagerActivity.Extra>(EXTRA_KEY)
            ?: MediaPagerActivity.Extra(emptyList(), 0, MediaReferrer.CONTENT_BOARD)
        activity.extra = extra
        activity.adapter = MediaPagerAdapter(activity.supportFragmentManager, extra.mediaDetailModels)
        activity.mediaDetailImpressionLog = MediaDetailImpressionLog()
        activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
    }
}

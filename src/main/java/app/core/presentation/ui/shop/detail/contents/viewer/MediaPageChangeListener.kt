/*
 * Runs on each page selection: it refreshes the activity's title, then logs the page in the
 * activity's impression log. A position outside the adapter's models is not logged.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

import androidx.viewpager.widget.ViewPager
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity

/** On each page change: the toolbar title follows the page, and the page is logged as seen. */
class MediaPageChangeListener(private val activity: MediaPagerActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.updatePageTitle()
        activity.adapter.models.getOrNull(position)?.let { activity.mediaDetailImpressionLog.add(position, it) }
    }
}

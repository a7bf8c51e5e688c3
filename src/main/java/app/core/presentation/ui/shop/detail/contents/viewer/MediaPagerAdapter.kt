/*
 * Builds each page's fragment from its model on demand, choosing the video or photo fragment by
 * isVideo. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed, so
 * VideoDetailFragment's onResume and onPause start and pause each video as pages change.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel

/** A VideoDetailFragment for each video, a MediaDetailFragment for each photo. */
class MediaPagerAdapter(
    val fragmentManager: FragmentManager,
    val models: List<MediaDetailModel>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val model = models[position]
        return if (model.isVideo) VideoDetailFragment.newInstance(model) else MediaDetailFragment.newInstance(model)
    }

    override fun getCount(): Int = models.size
}

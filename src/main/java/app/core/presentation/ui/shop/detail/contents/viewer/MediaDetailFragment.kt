/*
 * Shows one photo. newInstance puts the model in the arguments, and onViewCreated reads it back
 * and loads its image URL into the view with Glide. Each tap flips toolbarHidden and reports the
 * new state to the listener, which the host sets.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel
import com.bumptech.glide.Glide
import com.renrinex.R

/** One photo of the viewer; a tap shows or hides the toolbar. */
class MediaDetailFragment : Fragment() {

    interface Listener {
        fun setToolbarHidden(hide: Boolean)
    }

    var listener: Listener? = null
    /**
     * Starts false, so the first tap asks to hide the toolbar; as a plain field it is not kept
     * when the fragment is recreated.
     */
    private var toolbarHidden = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_media_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a model in the arguments the layout stays empty and no tap is wired.
        val model = arguments?.getParcelable<MediaDetailModel>(ARGS_MODEL) ?: return
        val imageView = view.findViewById<ImageView>(R.id.mediaDetailImageView)
        Glide.with(this).load(model.imgUrl).into(imageView)
        imageView.setOnClickListener {
            toolbarHidden = !toolbarHidden
            listener?.setToolbarHidden(toolbarHidden)
        }
    }

    companion object {
        const val ARGS_MODEL = "ARGS_MODEL"

        fun newInstance(model: MediaDetailModel) = MediaDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGS_MODEL, model) }
        }
    }
}

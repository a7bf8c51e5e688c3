/*
 * Plays one video from the model's URL in a VideoView. Once the video is prepared, the player
 * loops, takes its sound setting from soundOn and asks the listener to hide the toolbar. onResume
 * starts and onPause pauses playback, so only the resumed page plays.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.VideoView
import androidx.fragment.app.Fragment
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel
import com.renrinex.R

/**
 * One video of the viewer, played in a loop; the sound button turns the sound on or off for every
 * video of the viewer (through the listener). Playing hides the toolbar.
 */
class VideoDetailFragment : Fragment() {

    interface Listener {
        fun hideToolbar()
        fun onSoundChanged(on: Boolean)
    }

    /** The video's player, while the video is prepared. */
    class Player(private val mediaPlayer: MediaPlayer) {
        fun setSoundEnabled(on: Boolean) {
            val volume = if (on) 1f else 0f
            mediaPlayer.setVolume(volume, volume)
        }
    }

    var listener: Listener? = null
    /**
     * Read when the view is made and when the video is prepared; false means the video starts
     * muted.
     */
    var soundOn = false
    /**
     * Set once the video is prepared and cleared in onDestroyView, so it is null before
     * preparation and after the view is gone.
     */
    var player: Player? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments?.getParcelable<MediaDetailModel>(MediaDetailFragment.ARGS_MODEL) ?: return
        val videoView = view.findViewById<VideoView>(R.id.videoDetailVideoView)
        val soundButton = view.findViewById<ImageButton>(R.id.videoDetailSoundButton)
        soundButton.isSelected = soundOn
        soundButton.setOnClickListener {
            // The button asks the listener for the opposite of soundOn, then shows soundOn as it
            // stands after the listener returns; this fragment does not change soundOn itself.
            listener?.onSoundChanged(!soundOn)
            soundButton.isSelected = soundOn
        }
        videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            player = Player(mediaPlayer).apply { setSoundEnabled(soundOn) }
            listener?.hideToolbar()
        }
        videoView.setVideoPath(model.videoUrl)
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<VideoView>(R.id.videoDetailVideoView)?.start()
    }

    override fun onPause() {
        view?.findViewById<VideoView>(R.id.videoDetailVideoView)?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        player = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(model: MediaDetailModel) = VideoDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(MediaDetailFragment.ARGS_MODEL, model) }
        }
    }
}

/*
 * Lends VideoPlayer instances from a fixed pool, filled from the injected factory at ON_CREATE, to
 * PlayerViews that ask for playback. Each entry's inUse flag is set by playVideo and cleared by
 * releasePlayer and releaseAll. onDestroy cleans every player and empties the pool, so playVideo
 * has an effect only between ON_CREATE and ON_DESTROY.
 */
package com.dalberio.livecommerce.client.presentation.video.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.dalberio.livecommerce.client.data.model.VideoProtocol

class PoolableVideoPlayer(
    private val maxPoolSize: Int = 3,
    private val videoPlayerInjector: () -> VideoPlayer
) : LifecycleObserver {

    /**
     * Holds maxPoolSize entries while the owner is created and is empty otherwise.
     */
    private val playerPool = mutableListOf<VideoPlayerReference>()

    fun playVideo(
        playerView: PlayerView,
        url: String,
        videoProtocol: VideoProtocol,
        cached: Boolean = true,
        volume: Float = 0f,
        replayForever: Boolean = false,
        playerAdapter: ((Player.Listener) -> Unit)? = null
    ) {
        // A view that already shows a player is left alone, so a second call for the same view
        // does not take another pooled player.
        if (playerView.player != null) return

        // apply returns the non-null player, so the first free entry is taken and the search
        // stops. When every entry is in use, the request is dropped without error; with the
        // default size of 3, a fourth view gets no video.
        playerPool.filterNot { it.inUse }.firstNotNullOfOrNull { videoPlayerRef ->
            videoPlayerRef.videoPlayer.apply {
                playerAdapter?.let { setPlayerAdapter(it) }

                playerView.player = player.apply {
                    this.volume = volume
                }

                playerView.requestFocus()

                val source = when (videoProtocol) {
                    VideoProtocol.HLS -> createHlsMediaSource(url)
                    else -> createDefaultMediaSource(url)
                }

                if (replayForever) player.repeatMode = Player.REPEAT_MODE_ONE
                play(source, cached, true)
                videoPlayerRef.inUse = true
            }
        }
    }

    fun releasePlayer(player: Player) {
        // A player that did not come from the pool matches no entry and is ignored.
        playerPool.find { it.videoPlayer.player == player }?.let { videoPlayerRef ->
            videoPlayerRef.videoPlayer.apply {
                removeAllPlayerAdapter()
                release()
                videoPlayerRef.inUse = false
            }
        }
    }

    fun releaseAll() {
        playerPool.forEach { videoPlayerRef ->
            videoPlayerRef.videoPlayer.apply {
                removeAllPlayerAdapter()
                release()
                videoPlayerRef.inUse = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repeat(maxPoolSize) {
            playerPool.add(
                VideoPlayerReference(videoPlayerInjector())
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        playerPool.forEach { videoPlayerRef ->
            videoPlayerRef.videoPlayer.apply {
                removeAllPlayerAdapter()
                clean()
            }
        }
        playerPool.clear()
    }

    private data class VideoPlayerReference(
        val videoPlayer: VideoPlayer,
        var inUse: Boolean = false
    )
}

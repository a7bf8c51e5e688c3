/*
 * Wraps one ExoPlayer for the whole life of the object and loads HLS or progressive sources into
 * it. [play] reloads only when the source changes or caching is off, tracked by the address last
 * prepared. [release] empties the player for reuse, and [clean] ends it. Every listener made by
 * [setPlayerAdapter] writes the same lastError and playbackState fields.
 */
package com.dalberio.livecommerce.client.presentation.video.player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * One ExoPlayer and the sources it plays: an HLS stream (live) or a progressive file (VOD). A
 * player adapter is handed the player's event listener to attach where it wants it; the listener
 * keeps [lastError] and [playbackState], and tells [onError] when a stream cannot be played.
 */
class VideoPlayer(private val context: Context) {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    var onError: ((PlaybackException) -> Unit)? = null

    var lastError: PlaybackException? = null
        private set

    var playbackState: Int = Player.STATE_IDLE
        private set

    private var currentUri: String? = null
    private val attached = mutableListOf<Player.Listener>()

    /**
     * Makes a fresh listener per adapter, so removeAllPlayerAdapter can detach each one it handed
     * out.
     */
    private fun newEventListener() = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            playbackState = state
        }

        override fun onPlayerError(error: PlaybackException) {
            lastError = error
            onError?.invoke(error)
        }
    }

    /**
     * The adapter decides where to register the listener; removeAllPlayerAdapter removes the
     * listeners from [player] only.
     */
    fun setPlayerAdapter(adapter: (Player.Listener) -> Unit) {
        val listener = newEventListener()
        attached += listener
        adapter(listener)
    }

    fun removeAllPlayerAdapter() {
        attached.forEach { player.removeListener(it) }
        attached.clear()
    }

    fun createHlsMediaSource(url: String): MediaSource =
        HlsMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(url))

    fun createDefaultMediaSource(url: String): MediaSource =
        ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(url))

    /**
     * Plays [source]; with [cached] a source already prepared for the same address is kept
     * instead of being loaded again.
     */
    fun play(source: MediaSource, cached: Boolean, playWhenReady: Boolean) {
        val uri = source.mediaItem.localConfiguration?.uri?.toString()
        // Reloads unless all of these hold: caching was asked, the address is known and equals the
        // last one prepared, and the player is not idle. Playing the same cached source twice only
        // updates playWhenReady the second time. After release the player is idle and currentUri
        // is null, so the source loads again.
        if (!(cached && uri != null && uri == currentUri && player.playbackState != Player.STATE_IDLE)) {
            // The previous source's error is dropped only when a new load starts.
            lastError = null
            player.setMediaSource(source)
            player.prepare()
            currentUri = uri
        }
        player.playWhenReady = playWhenReady
    }

    /** Stops and forgets the source; the player can be used again. */
    fun release() {
        player.stop()
        player.clearMediaItems()
        // Cleared so that a following cached play of the same address prepares again.
        currentUri = null
    }

    /** Frees the player for good. */
    fun clean() {
        release()
        player.release()
    }
}

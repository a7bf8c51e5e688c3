// Stands in for Toro's im.ene.toro.exoplayer.ExoPlayerViewHelper (the Toro video list library; no registry serves it).
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays one list item's media in its PlayerView: initialize takes a player from Toro's pool (or makes one), sets
 * the media and the place to resume from; release hands the player back. The player's events go to the
 * {@link Playable.EventListener}s in {@link #listeners} and the playback stages to the ToroPlayer listeners.
 */
public class ExoPlayerViewHelper {
    public final ToroPlayer player;
    public final ExoPlayable playable;
    public final Set<Playable.EventListener> listeners = new CopyOnWriteArraySet<>();
    @Nullable public Container container;
    private final Set<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    private final Player.Listener bridge = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            Player p = playable.player;
            for (Playable.EventListener l : listeners) {
                // Only playback-state changes reach onPlayerStateChanged here, so a change of
                // play-when-ready alone reports nothing, while ExoPlayer 2.11's
                // onPlayerStateChanged fired for either change.
                l.onPlayerStateChanged(p != null && p.getPlayWhenReady(), state);
            }
            for (ToroPlayer.EventListener l : eventListeners) {
                if (state == Player.STATE_BUFFERING) {
                    l.onBuffering();
                } else if (state == Player.STATE_ENDED) {
                    l.onCompleted();
                } else if (state == Player.STATE_READY) {
                    if (p != null && p.getPlayWhenReady()) {
                        l.onPlaying();
                    } else {
                        l.onPaused();
                    }
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (Playable.EventListener l : listeners) {
                l.onIsPlayingChanged(isPlaying);
            }
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
            for (Playable.EventListener l : listeners) {
                l.onPositionDiscontinuity(reason);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            for (Playable.EventListener l : listeners) {
                if (error instanceof ExoPlaybackException) {
                    l.onPlayerError((ExoPlaybackException) error);
                }
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (Playable.EventListener l : listeners) {
                l.onRenderedFirstFrame();
            }
            for (ToroPlayer.EventListener l : eventListeners) {
                l.onFirstFrameRendered();
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize size) {
            for (Playable.EventListener l : listeners) {
                l.onVideoSizeChanged(size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            for (Playable.EventListener l : listeners) {
                l.onSurfaceSizeChanged(width, height);
            }
        }
    };

    public ExoPlayerViewHelper(@NonNull ToroPlayer player, @NonNull Uri uri, @Nullable String fileExt, @NonNull Config config) {
        this.player = player;
        View view = player.getPlayerView();
        // fileExt is never read here, while Toro uses it to choose the kind of media source.
        this.playable = new ExoPlayable(ToroExo.with(view.getContext()).getCreator(config), uri);
    }

    /** The ToroPlayer listeners of this helper (playback stages). */
    public Set<ToroPlayer.EventListener> getEventListeners() {
        return eventListeners;
    }

    public void initialize(@NonNull PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
        if (playable.player == null) {
            playable.player = ToroExo.with(player.getPlayerView().getContext()).requestPlayer(playable.creator);
            playable.player.addListener(bridge);
            // The item goes straight to the player, so the config's data source factory, cache and
            // DRM manager are never used, while Toro builds a MediaSource with them.
            playable.player.setMediaItem(playable.creator.config.mediaSourceBuilder.buildMediaItem(playable.mediaUri));
            if (playbackInfo.resumeWindow >= 0) {
                playable.player.seekTo(playbackInfo.resumeWindow, Math.max(0, playbackInfo.resumePosition));
            }
            playable.player.prepare();
        }
        if (player.getPlayerView() instanceof PlayerView) {
            ((PlayerView) player.getPlayerView()).setPlayer(playable.player);
        }
    }

    public void play() {
        if (playable.player != null) {
            playable.player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (playable.player != null) {
            playable.player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return playable.player != null && playable.player.getPlayWhenReady();
    }

    @NonNull
    public PlaybackInfo getLatestPlaybackInfo() {
        if (playable.player != null) {
            playbackInfo = new PlaybackInfo(playable.player.getCurrentMediaItemIndex(), playable.player.getCurrentPosition());
        }
        return playbackInfo;
    }

    public void release() {
        if (playable.player != null) {
            getLatestPlaybackInfo();
            playable.player.removeListener(bridge);
            if (player.getPlayerView() instanceof PlayerView) {
                ((PlayerView) player.getPlayerView()).setPlayer(null);
            }
            ToroExo.with(player.getPlayerView().getContext()).releasePlayer(playable.creator, playable.player);
            playable.player = null;
        }
        container = null;
    }
}

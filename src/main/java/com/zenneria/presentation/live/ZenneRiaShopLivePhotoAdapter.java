/*
 * Feeds the carousel: each menu becomes a page with a loading image, a description and a video
 * that Toro's Container plays. With two or more menus, the list is padded with a copy of the last
 * menu at the front and a copy of the first at the end. Each ViewHolder is a ToroPlayer: Container
 * asks wantsToPlay and getPlayerOrder, then calls initialize, play, pause and release, and the
 * holder builds an ExoPlayerViewHelper from the shared Config. Playback events reach ItemListener:
 * a position discontinuity of 0 reports a repeat, and completion reports whether the page is the
 * last padded item.
 */
package com.zenneria.presentation.live;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zenneria.presentation.live.LivePhotoMenu;
import app.zenneria.presentation.live.PlaybackReadyRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renrinex.R;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExoPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

public class ZenneRiaShopLivePhotoAdapter extends RecyclerView.Adapter<ZenneRiaShopLivePhotoAdapter.ViewHolder> {

    /**
     * The activity's callback for repeats and completions.
     */
    public final ItemListener listener;
    /**
     * The padded list when there are two or more menus, otherwise the list as passed.
     */
    public final List<LivePhotoMenu> items;
    /**
     * Shared by every holder's helper, so all pages use the same meter, load control, source
     * builder and cache.
     */
    public final Config config;

    public ZenneRiaShopLivePhotoAdapter(Config config, List<LivePhotoMenu> items, ItemListener listener) {
        this.config = config;
        // Pad both ends with the opposite item so paging can wrap around.
        if (items.size() > 1) {
            // For [A, B, C] this builds [C, A, B, C, A]; a single item or an empty list is kept as
            // passed, so getItemCount then returns 1 or 0.
            List<LivePhotoMenu> newItems = new ArrayList<>();
            newItems.add(items.get(items.size() - 1));
            newItems.addAll(items);
            newItems.add(items.get(0));
            this.items = newItems;
        } else {
            this.items = items;
        }
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_order_shop_menu_live_photo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LivePhotoMenu menu = items.get(position);
        // True only for the final index of the padded list, for example index 4 of 5; onCompleted
        // passes it on so the activity does not scroll past the end.
        holder.isLastItem = (items.size() - 1 == position);
        // The menu image shows as a placeholder until the first video frame renders, with
        // DiskCacheStrategy.ALL caching both the source and the resized image.
        Glide.with(holder.imageViewLoading).load(menu.imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imageViewLoading);
        holder.imageViewLoading.setVisibility(View.VISIBLE);

        // A timeout of 0 keeps the controller from auto-hiding, and touches do not hide it either.
        holder.playerView.setControllerShowTimeoutMs(0);
        holder.playerView.setControllerHideOnTouch(false);

        holder.textViewDescription.setText(menu.description);
        // initialize() reads mediaUri when playback starts, so binding must set it first.
        holder.mediaUri = Uri.parse(menu.videoUrl);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        void onPlaybackRepeated();

        void onPlaybackCompleted(boolean isLastItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ToroPlayer {
        @BindView(R.id.playerView)
        public PlayerView playerView;
        @BindView(R.id.textViewDescription)
        public TextView textViewDescription;
        @BindView(R.id.imageViewLoading)
        public ImageView imageViewLoading;
        public Uri mediaUri;
        public boolean isLastItem;
        /**
         * This is null until initialize() runs and again after release().
         */
        public ExoPlayerViewHelper helper = null;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void play() {
            // Before initialize or after release, helper is null and play does nothing.
            if (helper != null) {
                helper.play();
            }
        }

        @Override
        public void release() {
            // The placeholder shows again and the helper is dropped, so the next initialize() builds a
            // fresh one.
            imageViewLoading.setVisibility(View.VISIBLE);
            if (helper != null) {
                helper.release();
                helper = null;
            }
        }

        @Override
        public View getPlayerView() {
            return playerView;
        }

        @Override
        public boolean wantsToPlay() {
            // Asks to play only when at least 65% of the page's area is visible in its parent.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.65;
        }

        @Override
        public int getPlayerOrder() {
            // Orders players by adapter position, so Container ranks pages left to right.
            return getAdapterPosition();
        }

        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            // Without a helper, a fresh PlaybackInfo is returned so Container still gets a value.
            if (helper != null) {
                helper.getLatestPlaybackInfo();
                return helper.getLatestPlaybackInfo();
            } else {
                return new PlaybackInfo();
            }
        }

        @Override
        public boolean isPlaying() {
            // True only when a helper exists, its playable has a player and playWhenReady is set.
            ExoPlayer player = helper != null ? helper.playable.player : null;
            return player != null && player.getPlayWhenReady();
        }

        @Override
        public void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo) {
            // A new helper is made on every initialize, from the mediaUri set at bind time and the
            // shared config; the override reads the duration after setup and discards it.
            helper = new ExoPlayerViewHelper(this, mediaUri, null, config) {
                @Override
                public void initialize(@NonNull PlaybackInfo playbackInfo) {
                    super.initialize(playbackInfo);
                    if (playerView.getPlayer() instanceof ToroExoPlayer) {
                        ((ToroExoPlayer) playerView.getPlayer()).getDuration();
                    }
                }
            };
            // Listens to raw player events; only discontinuities and state changes are acted on.
            Playable.EventListener listener = new Playable.EventListener() {
                @Override
                public void onPositionDiscontinuity(int value) {
                    // Discontinuity value 0 is reported as a repeat; the activity reacts to it
                    // only when there is a single menu.
                    if (value == 0) {
                        ZenneRiaShopLivePhotoAdapter.this.listener.onPlaybackRepeated();
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // State 3 is ExoPlayer's STATE_READY; the duration is read then, and
                    // PlaybackReadyRunnable is posted 200 ms later on the calling thread's Looper.
                    if (playbackState == 3) {
                        long duration = playerView.getPlayer().getDuration();
                        new Handler().postDelayed(new PlaybackReadyRunnable(ViewHolder.this, duration), 200);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object data, int value) {
                }

                @Override
                public void onRepeatModeChanged(int value) {
                }

                @Override
                public void onIsPlayingChanged(boolean flag) {
                    Playable.EventListener.super.onIsPlayingChanged(flag);
                }

                @Override
                public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int value) {
                    Playable.EventListener.super.onPlaybackSuppressionReasonChanged(value);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean flag) {
                }

                @Override
                public void onLoadingChanged(boolean flag) {
                }

                @Override
                public void onMetadata(Metadata metadata) {
                }

                @Override
                public void onCues(List<Cue> list) {
                }

                @Override
                public void onRenderedFirstFrame() {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                    Playable.EventListener.super.onSurfaceSizeChanged(width, height);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                }
            };
            // Both listener sets are attached before helper.initialize, so they are in place when
            // playback starts.
            helper.listeners.add(listener);

            helper.getEventListeners().add(new ToroPlayer.EventListener() {
                @Override
                public void onBuffering() {
                }

                @Override
                public void onFirstFrameRendered() {
                    // The placeholder hides once onFirstFrameRendered() fires, and release() shows it again on release.
                    imageViewLoading.setVisibility(View.GONE);
                }

                @Override
                public void onCompleted() {
                    // Passes the page's isLastItem flag, so the activity decides whether to scroll
                    // one page or stay.
                    ZenneRiaShopLivePhotoAdapter.this.listener.onPlaybackCompleted(isLastItem);
                }

                @Override
                public void onPlaying() {

                }

                @Override
                public void onPaused() {
                }

            });
            // The container is set on the helper before initialize runs.
            helper.container = container;
            helper.initialize(playbackInfo);
        }

        @Override
        public void pause() {
            if (helper != null) {
                // Pauses by clearing playWhenReady, which keeps the player and its position;
                // without a helper or player, nothing happens.
                ExoPlayer player = helper.playable.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }
}

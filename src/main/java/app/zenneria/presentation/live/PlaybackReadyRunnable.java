/*
 * Hides the holder's loading picture when run, but only if the video reported a positive length
 * and the player view still has a player.
 */
package app.zenneria.presentation.live;

import android.view.View;

import com.zenneria.presentation.live.ZenneRiaShopLivePhotoAdapter;

/** Runs a moment after a page's video is ready: a video of known length takes the place of its picture. */
public class PlaybackReadyRunnable implements Runnable {
    public final ZenneRiaShopLivePhotoAdapter.ViewHolder holder;
    public final long duration;

    public PlaybackReadyRunnable(ZenneRiaShopLivePhotoAdapter.ViewHolder holder, long duration) {
        this.holder = holder;
        this.duration = duration;
    }

    @Override
    public void run() {
        // A length of 0 or less, or a player removed in the meantime, leaves the picture showing.
        if (duration > 0 && holder.playerView.getPlayer() != null) {
            holder.imageViewLoading.setVisibility(View.GONE);
        }
    }
}

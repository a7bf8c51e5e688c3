// Stands in for Toro's im.ene.toro.exoplayer.ExoPlayable (the Toro video list library; no registry here serves it).
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;

/** One media address and the player that plays it while it has one. */
public class ExoPlayable {
    public final ExoCreator creator;
    public final Uri mediaUri;
    /**
     * ExoPlayerViewHelper sets and clears this field, while Toro's playable manages its own
     * player.
     */
    @Nullable public ExoPlayer player;

    public ExoPlayable(ExoCreator creator, Uri mediaUri) {
        this.creator = creator;
        this.mediaUri = mediaUri;
    }
}

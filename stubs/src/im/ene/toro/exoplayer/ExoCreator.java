// Stands in for Toro's im.ene.toro.exoplayer.ExoCreator (the Toro video list library; no registry here serves it).
package im.ene.toro.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** Makes the players of one {@link Config}. */
public class ExoCreator {
    public final Context context;
    public final Config config;

    public ExoCreator(Context context, Config config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public ExoPlayer createPlayer() {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context).setLoadControl(config.loadControl);
        if (config.meter != null && config.meter.bandwidthMeter != null) {
            builder.setBandwidthMeter((BandwidthMeter) config.meter.bandwidthMeter);
        }
        ExoPlayer player = builder.build();
        // Looping is set as the player's repeat mode here, while Toro wraps the source in a
        // looping one.
        if (config.mediaSourceBuilder.looping) {
            player.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
        }
        return player;
    }
}

// Stands in for Toro's im.ene.toro.exoplayer.ToroExoPlayer (the Toro video list library; no registry here serves it).
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.ExoPlayer;

/** A player made by Toro (here: any ExoPlayer marked as such). */
public interface ToroExoPlayer extends ExoPlayer {
}

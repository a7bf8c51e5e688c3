// Stands in for Toro's im.ene.toro.exoplayer.BaseMeter (the Toro video list library; no registry here serves it).
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

/** A bandwidth meter and the listener of its transfers. */
public class BaseMeter<T extends BandwidthMeter> {
    /**
     * Unlike Toro's BaseMeter, this class is not a BandwidthMeter itself and only holds one.
     */
    public final T bandwidthMeter;
    public final TransferListener transferListener;

    public BaseMeter(T bandwidthMeter, TransferListener transferListener) {
        this.bandwidthMeter = bandwidthMeter;
        this.transferListener = transferListener;
    }
}

// Stands in for Toro's im.ene.toro.exoplayer.Config (the Toro video list library; no registry here serves it).
package im.ene.toro.exoplayer;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

/** What the players of one creator are made with. */
public class Config {
    public final int extensionMode;
    public final BaseMeter meter;
    public final LoadControl loadControl;
    @Nullable public final DataSource.Factory dataSourceFactory;
    public final MediaSourceBuilder mediaSourceBuilder;
    @Nullable public final DrmSessionManager drmSessionManager;
    @Nullable public final Cache cache;

    /**
     * Config has no equals or hashCode here, so ToroExo keys its creators by identity, while
     * Toro's Config compares its fields.
     */
    public Config(int extensionMode, BaseMeter meter, LoadControl loadControl, @Nullable DataSource.Factory dataSourceFactory,
                  MediaSourceBuilder mediaSourceBuilder, @Nullable DrmSessionManager drmSessionManager, @Nullable Cache cache) {
        this.extensionMode = extensionMode;
        this.meter = meter;
        this.loadControl = loadControl;
        this.dataSourceFactory = dataSourceFactory;
        this.mediaSourceBuilder = mediaSourceBuilder;
        this.drmSessionManager = drmSessionManager;
        this.cache = cache;
    }
}

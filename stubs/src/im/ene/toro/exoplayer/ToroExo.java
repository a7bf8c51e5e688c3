// Stands in for Toro's im.ene.toro.exoplayer.ToroExo (the Toro video list library; no registry here serves it).
package im.ene.toro.exoplayer;

import android.content.Context;

import androidx.core.util.Pools;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.HashMap;
import java.util.Map;

/** The app's one Toro: creators by config and a pool of released players for each creator. */
public final class ToroExo {
    private static ToroExo instance;

    public final Context context;
    private final Map<Config, ExoCreator> creators = new HashMap<>();
    private final Map<ExoCreator, Pools.Pool<ExoPlayer>> pools = new HashMap<>();

    private ToroExo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToroExo with(Context context) {
        // A different application context replaces the instance along with its creators and pools,
        // while Toro's ToroExo is made only once.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ToroExo(context);
        }
        return instance;
    }

    public ExoCreator getCreator(Config config) {
        ExoCreator creator = creators.get(config);
        if (creator == null) {
            creator = new ExoCreator(context, config);
            creators.put(config, creator);
        }
        return creator;
    }

    /** The pool of the creator's released players; acquire() gives null when it is empty. */
    public Pools.Pool<ExoPlayer> getPool(ExoCreator creator) {
        Pools.Pool<ExoPlayer> pool = pools.get(creator);
        if (pool == null) {
            pool = new Pools.SimplePool<>(4);
            pools.put(creator, pool);
        }
        return pool;
    }

    public ExoPlayer requestPlayer(ExoCreator creator) {
        ExoPlayer player = getPool(creator).acquire();
        return player != null ? player : creator.createPlayer();
    }

    public boolean releasePlayer(ExoCreator creator, ExoPlayer player) {
        player.stop();
        player.clearMediaItems();
        return getPool(creator).release(player);
    }
}

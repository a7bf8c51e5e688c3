// Stands in for Toro's im.ene.toro.exoplayer.MediaSourceBuilder (the Toro video list library; no registry serves it).
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

/** How a media address becomes a player's item: plain (DEFAULT) or played over and over (LOOPING). */
public class MediaSourceBuilder {
    public static final MediaSourceBuilder DEFAULT = new MediaSourceBuilder(false);
    public static final MediaSourceBuilder LOOPING = new MediaSourceBuilder(true);

    public final boolean looping;

    MediaSourceBuilder(boolean looping) {
        this.looping = looping;
    }

    /**
     * Returns a plain MediaItem for any address, while Toro's builder makes a MediaSource of the
     * type that fits the media.
     */
    public MediaItem buildMediaItem(Uri uri) {
        return MediaItem.fromUri(uri);
    }
}

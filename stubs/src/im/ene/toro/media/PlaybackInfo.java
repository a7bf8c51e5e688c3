// Stands in for Toro's im.ene.toro.media.PlaybackInfo (the Toro video list library; no registry here serves it).
package im.ene.toro.media;

/** Where a player stands in its media: the window and the position in it. */
public class PlaybackInfo {
    public int resumeWindow;
    public long resumePosition;

    public PlaybackInfo() {
        this(-1, -9223372036854775807L);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }
}

/*
 * Serves only as a holder for the Listener interface; the private constructor keeps it from being
 * instantiated.
 */
package app.main.util.external;

/** Starting another app from a screen. */
public final class ExternalLauncher {

    public interface Listener {
        /** While true the screen stays open when it starts another app. */
        void setStartedExternal(boolean isStartedExternal);
    }

    private ExternalLauncher() {
    }
}

/*
 * One global switch, off by default, read as a plain static field.
 */
package shared.app.config;

/** Switches for development builds: page loads are logged while {@link #enabled}. */
public final class DebugFlags {

    public static boolean enabled = false;

    private DebugFlags() {
    }
}

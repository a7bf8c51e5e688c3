/*
 * Read-only flag holder; the value is fixed at construction and read through the public field.
 */
package app.core.router;

/** How a link is opened: fromExternal is true for a link that came from outside the app (a push, another app). */
public class DeepLinkOptions {

    public final boolean fromExternal;

    public DeepLinkOptions(boolean fromExternal) {
        this.fromExternal = fromExternal;
    }
}

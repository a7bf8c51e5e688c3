/*
 * Lets a hosted page fragment set its host's title.
 */
package shared.app.ui.base.callback;

/** What a page fragment asks of the screen that hosts it. */
public interface ActivityCallbacks {
    void setTitle(CharSequence title);
}

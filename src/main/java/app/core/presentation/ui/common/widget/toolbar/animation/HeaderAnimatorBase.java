/*
 * Callers choose only the direction and how long it takes; each subclass chooses which views move
 * and how.
 */
package app.core.presentation.ui.common.widget.toolbar.animation;

/** Shows and hides a part of a screen's header with a fade of the given length (ms). */
public abstract class HeaderAnimatorBase {

    public abstract void show(int duration);

    public abstract void hide(int duration);
}

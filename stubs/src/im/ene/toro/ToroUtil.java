// Stands in for Toro's im.ene.toro.ToroUtil (the Toro video list library; no registry here serves it).
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The share (0..1) of the player's view that is visible inside its parent; -1 when it is not laid out there. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        // The -1 comes only from this stub, while Toro's version returns 0 for a view that is not
        // visible.
        if (parent == null || view.getParent() == null && view.getWidth() == 0) {
            return -1;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return 0;
        }
        float area = (float) view.getWidth() * view.getHeight();
        return area <= 0 ? 0 : visible.width() * visible.height() / area;
    }
}

/*
 * Declares the callback a reload calls, carrying string tags and a data object.
 */
package shared.app.util.refresh;

import java.util.Map;

/** Something whose content can be loaded again. */
public interface Refreshable {

    interface Listener {
        void onRefresh(Map<String, String> tags, Object data);
    }
}

/*
 * Supplies a page load's extra headers as a name-to-value map.
 */
package shared.app.ui.web.internal.client.header;

import java.util.Map;

/** The extra headers of a page load. */
public interface HeaderProvider {
    Map<String, String> get();
}

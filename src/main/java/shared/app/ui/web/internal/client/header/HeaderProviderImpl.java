/*
 * Forwards every call to one DefaultHeaderClient created with the provider and returns whatever
 * map it produces at that moment.
 */
package shared.app.ui.web.internal.client.header;

import java.util.Map;

import app.core.presentation.web.internal.client.header.DefaultHeaderClient;

/** The page tabs' headers: the same as every page load of the app. */
public class HeaderProviderImpl implements HeaderProvider {

    private final DefaultHeaderClient headers = new DefaultHeaderClient();

    @Override
    public Map<String, String> get() {
        return headers.get();
    }
}

package app.core.presentation.web.internal.client.header;

import java.util.HashMap;
import java.util.Map;

import shared.app.ui.web.internal.client.header.HeaderProvider;

/** The headers every page load of the app carries: who asks, and in which language. */
public class DefaultHeaderClient implements HeaderProvider {

    @Override
    public Map<String, String> get() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With-App", "com.renrinex");
        headers.put("Accept-Language", "ko-KR");
        return headers;
    }
}

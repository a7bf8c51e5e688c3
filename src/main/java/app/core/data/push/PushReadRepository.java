/*
 * read sends one blocking form POST with both ids URL-encoded and reports whether the status was
 * in the 2xx range; the answer's body is never read. Network failures surface as IOException, and
 * finally always closes the connection. On Android it has to run off the main thread.
 */
package app.core.data.push;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.privalio.presentation.ui.user.login.LoginRequest;

/** Tells the member host that a push was opened (push_read with its tracking id and key). */
public class PushReadRepository {

    /** Runs on the caller's thread. */
    public boolean read(String trackingId, String trackingKey) throws IOException {
        String form = "command=push_read&tracking_id=" + URLEncoder.encode(trackingId, "UTF-8")
                + "&tracking_key=" + URLEncoder.encode(trackingKey, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(LoginRequest.memberUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // e.g. 200 or 204 give true, while 302 or 500 give false.
            return connection.getResponseCode() / 100 == 2;
        } finally {
            connection.disconnect();
        }
    }
}

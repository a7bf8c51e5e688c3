/*
 * Sends one blocking form POST to LoginRequest.memberUrl with the kept user id and security key,
 * checks the HTTP status, then parses the JSON answer. On success the new token is written back to
 * the same preferences file under "Token" and returned. Failures split two ways: IOException for
 * transport errors, bad statuses or non-JSON bodies, and RefreshTokenException when no key is kept
 * or the host refuses.
 */
package app.core.data.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Renews the member's login token with the kept security key: the member host's token_refresh
 * command answers i_result 1 with a new Token, or 0 when the key no longer holds.
 */
public class TokenRepository {

    private final Context context;

    public TokenRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Runs on the caller's thread. Throws RefreshTokenException when the member must sign in again. */
    public String refresh() throws IOException {
        SharedPreferences prefs = context.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE);
        String key = prefs.getString("securityKey", null);
        // No kept key means there was no earlier sign-in, so this fails at once without any
        // request.
        if (key == null || key.isEmpty()) {
            throw new RefreshTokenException("not signed in");
        }
        // Both values are URL-encoded; a missing user id is sent as an empty value.
        String form = "command=token_refresh&user_id=" + URLEncoder.encode(prefs.getString("userId", ""), "UTF-8")
                + "&security_key=" + URLEncoder.encode(key, "UTF-8");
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
            // Any status outside 200–299 counts as a transport failure: 503 / 100 is 5, so it
            // throws IOException, not RefreshTokenException, and callers can tell an outage from a
            // refusal.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("token refresh answered " + connection.getResponseCode());
            }
            JSONObject json = new JSONObject(read(connection.getInputStream()));
            // A missing or non-numeric i_result reads as 0 and counts as a refusal; Err_Msg
            // becomes the message, or "refused" when it is absent.
            if (json.optInt("i_result", 0) != 1) {
                throw new RefreshTokenException(json.optString("Err_Msg", "refused"));
            }
            String token = json.optString("Token");
            // apply writes in the background; the token is returned without waiting for the write
            // to finish.
            prefs.edit().putString("Token", token).apply();
            return token;
        } catch (JSONException e) {
            throw new IOException("token answer is not JSON", e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and decodes the whole buffer as UTF-8 only
     * at the end, so a multi-byte character split across chunks is not broken; the stream is
     * closed afterwards.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

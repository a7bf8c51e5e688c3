/*
 * Sends one form-encoded POST to memberUrl and turns the JSON reply into a Result. login opens the
 * connection, writes the form, rejects any non-2xx status, reads the whole body, and hands it to
 * parse. Every failure reaches the caller as IOException: network errors, bad status, and a body
 * that is not JSON alike. The connection is always disconnected. Nothing here touches Android
 * views, so it can run on any background thread.
 */
package com.privalio.presentation.ui.user.login;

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
 * Logs a member in with id and password: the member host's user_login_ command (the host the
 * program's NetworkHelper builds for member pages). The answer carries i_result 1 with the member's
 * id, security key and token, or 0 with the message to show.
 */
public class LoginRequest {

    /** The member host (NetworkHelper.mUrls in production mode). */
    public static String memberUrl = "https://www.company.example/";

    /**
     * On success, every field except message is filled. On failure, only message is set, and it
     * may be null.
     */
    public static final class Result {
        public final boolean success;
        public final String userId;
        public final String memberNo;
        public final String token;
        public final String securityKey;
        public final String nickName;
        public final String message;

        Result(boolean success, String userId, String memberNo, String token, String securityKey, String nickName,
               String message) {
            this.success = success;
            this.userId = userId;
            this.memberNo = memberNo;
            this.token = token;
            this.securityKey = securityKey;
            this.nickName = nickName;
            this.message = message;
        }
    }

    /** Runs on the caller's thread: call it off the main thread. */
    public Result login(String userId, String password) throws IOException {
        // Both values are percent-encoded as UTF-8, so characters such as & or = in a password
        // cannot break the form; for example "a b&c" is sent as "a+b%26c".
        String form = "command=user_login_"
                + "&user_id=" + URLEncoder.encode(userId, "UTF-8")
                + "&user_pw=" + URLEncoder.encode(password, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(memberUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Each timeout is 15000 ms, once for connecting and once for reading, so one attempt
            // can wait up to about 30 seconds in total.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Needed so the connection accepts a request body; without it getOutputStream would
            // not send the form.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The stream is closed before getResponseCode, which sends the request and waits for
            // the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Integer division keeps the status class: 200 and 204 give 2 and pass, while 302
            // gives 3 and 500 gives 5, which both throw.
            if (status / 100 != 2) {
                throw new IOException("login answered " + status);
            }
            return parse(read(connection.getInputStream()));
        } finally {
            // Disconnect runs on success and on every exception, so the connection is never left
            // open.
            connection.disconnect();
        }
    }

    static Result parse(String body) throws IOException {
        try {
            JSONObject json = new JSONObject(body);
            // Only an i_result of exactly 1 succeeds. A missing field defaults to 0 and counts as
            // a failure.
            if (json.optInt("i_result", 0) == 1) {
                // optString gives "" for a missing key, so a success may carry empty fields rather
                // than nulls. Note that memberNo comes from the i_key field.
                return new Result(true, json.optString("s_userId"), json.optString("i_key"), json.optString("Token"),
                        json.optString("s_SecurityKey"), json.optString("s_userNickName"), null);
            }
            // Err_Msg defaults to null, not "", which lets LoginActivity fall back to its own
            // message.
            return new Result(false, null, null, null, null, null, json.optString("Err_Msg", null));
        } catch (org.json.JSONException e) {
            // A malformed body is rethrown as IOException, so login's callers handle a single
            // exception type.
            throw new IOException("login answer is not JSON", e);
        }
    }

    private static String read(InputStream in) throws IOException {
        // Closing the input is done here, since the caller passes the stream straight in.
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // Bytes are decoded only once they have all been read, so a multi-byte UTF-8 character
            // split across two 4096-byte chunks still decodes correctly.
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

/*
 * Sends the fields as a URL-encoded form, in the map's iteration order, with 15-second connect and
 * read timeouts. It parses the whole reply body as one JSON object. A non-2xx status or a body
 * that is not JSON is thrown as IOException, and refusal then reads the result codes from the
 * object. Each call opens its own connection and disconnects it in every case.
 */
package com.privalio.domain.repository;

import com.privalio.presentation.ui.user.login.LoginRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

/** Posts a form to the member host (LoginRequest.memberUrl) and reads its JSON answer; call it off the main thread. */
public final class MemberForms {

    private MemberForms() {
    }

    public static JSONObject post(String path, Map<String, String> fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Only values are encoded; keys go as written. A null value is sent as empty, so
            // {email: "a b", mem: null} becomes "email=a+b&mem=".
            form.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(LoginRequest.memberUrl + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps only the status class: 200 to 299 pass, while 302 or 500 give
            // 3 or 5 and throw with the path and code.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException(path + " answered " + connection.getResponseCode());
            }
            // The "\\A" delimiter makes next() return the whole stream. An empty body becomes
            // "{}", which refusal turns into "" because it has no success code and no message.
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Null when the answer is a success, else its message. */
    public static String refusal(JSONObject answer) {
        // Either code equal to 1 means success; a missing field counts as 0.
        boolean ok = answer.optInt("Rslt_Cd", 0) == 1 || answer.optInt("i_result", 0) == 1;
        return ok ? null : answer.optString("Err_Msg", "");
    }
}

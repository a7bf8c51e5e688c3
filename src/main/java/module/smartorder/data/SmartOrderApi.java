/*
 * Sends JSON requests to the back end and turns each answer's envelope into either its data object
 * or an exception. Callers either block on get, post or request from a worker thread, or wrap such
 * a call in enqueue. enqueue runs the call on the shared executor and posts the outcome back to
 * the main looper. baseUrl and executor are static and read at call time, so one value serves
 * every request.
 */
package module.smartorder.data;

import android.os.Handler;
import android.os.Looper;

import com.zenneria.domain.ZenneRiaException$LoginNeededException;
import com.zenneria.domain.ZenneRiaException$ServerFailException;
import com.zenneria.domain.ZenneRiaException$ZenneRiaOutServiceException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The table-order back end: JSON over HTTP. Every answer is {"status": "SUCCESS" | code, "message": ..., "data": {...}};
 * LOGIN_NEEDED becomes a LoginNeededException, OUT_OF_SERVICE a ZenneRiaOutServiceException, another status a
 * ServerFailException with the server's message. Calls run on {@link #executor} and
 * answer on the main thread.
 */
public final class SmartOrderApi {

    /** The back end's address; the build points the host at the back end's stand-in. */
    public static String baseUrl = "http://smartorder.orderapp.example";
    /**
     * A single worker thread runs queued calls one at a time, in the order they were enqueued; it
     * is public and non-final, and enqueue reads it on each call.
     */
    public static Executor executor = Executors.newSingleThreadExecutor();

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }

    /**
     * A unit of blocking work; any Exception it throws, checked or not, reaches Callback.onError.
     */
    public interface Call<T> {
        T run() throws Exception;
    }

    private SmartOrderApi() {
    }

    /** Runs call off the main thread and hands its result (or error) to callback on the main thread. */
    public static <T> void enqueue(Call<T> call, Callback<T> callback) {
        // Bound to the main looper, so enqueue may be called from any thread and both callbacks
        // still run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                T result = call.run();
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }

    public static JSONObject get(String path) throws IOException, JSONException, ZenneRiaException$ServerFailException {
        return request("GET", path, null);
    }

    public static JSONObject post(String path, JSONObject body) throws IOException, JSONException, ZenneRiaException$ServerFailException {
        return request("POST", path, body);
    }

    /** The "data" object of a successful answer. */
    public static JSONObject request(String method, String path, JSONObject body) throws IOException, JSONException, ZenneRiaException$ServerFailException {
        // The path is appended to baseUrl as it stands, query string included, so callers must
        // encode their own parameters.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Accept", "application/json");
        // A null body (every GET) writes nothing and leaves output off.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // Codes of 400 and above read the error stream, which may be null; no stream then counts
        // as an empty answer.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        String text = in == null ? "" : read(in);
        connection.disconnect();
        JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        // With no status field, a code under 400 counts as SUCCESS and a higher one uses the code
        // itself: an empty 200 answer returns an empty data object, while an empty 500 answer
        // throws with status "500" and an empty message.
        String status = json.optString("status", code < 400 ? "SUCCESS" : String.valueOf(code));
        // A 4xx or 5xx code fails even when the body says SUCCESS.
        if (code >= 400 || !"SUCCESS".equals(status)) {
            String message = json.optString("message", "");
            if ("LOGIN_NEEDED".equals(status)) {
                throw new ZenneRiaException$LoginNeededException();
            }
            if ("OUT_OF_SERVICE".equals(status)) {
                throw new ZenneRiaException$ZenneRiaOutServiceException(message);
            }
            throw new ZenneRiaException$ServerFailException(code, message, status, message, message);
        }
        JSONObject data = json.optJSONObject("data");
        // A successful answer without a data object yields an empty one, never null.
        return data == null ? new JSONObject() : data;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Reads 4096-byte chunks until read returns -1 at the end of the stream, then closes the
        // stream and decodes the bytes as UTF-8.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}

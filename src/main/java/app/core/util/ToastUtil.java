/*
 * Shows toasts from any thread, mapping a millisecond value onto the two platform lengths. It also
 * builds the member's JSON for web pages from UserInfo and checks collections for emptiness.
 */
package app.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Collection;

/** Toasts for a given time in milliseconds (Android knows only short, 2 s, and long, 3.5 s). */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence message, int durationMillis) {
        if (context == null || message == null) {
            return;
        }
        // The application context keeps the toast from holding a screen.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only values above 2000 ms get LENGTH_LONG: 2000 gives short, 2500 gives long.
        final int length = durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, length).show();
        } else {
            // Off the main thread, the toast is posted to the main looper, which Toast needs.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, length).show());
        }
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, 2000);
    }

    /** The signed-in member as the mart's web pages take it (member number, nickname, profile image). */
    public static org.json.JSONObject getUserData() {
        com.privalio.user.UserInfo user = new com.privalio.user.UserInfo(
                app.core.presentation.ui.common.view.util.ViewUtils.context(), Context.MODE_PRIVATE);
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            // org.json's put drops the key for a null value, so a missing nickname leaves the key
            // out.
            data.put("memberNo", user.getMemberNo());
            data.put("nickname", user.getNickname());
            data.put("profileImageUrl", user.getProfileImageUrl());
        } catch (org.json.JSONException e) {
            // plain strings: not thrown
        }
        return data;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

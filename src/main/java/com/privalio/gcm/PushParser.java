/*
 * Turns the extras of a push intent into a PushPayload. Both entry points share parse and differ
 * only on an intent without extras: a received push still yields a payload, while an opened one
 * yields null.
 */
package com.privalio.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrinex.R;

/**
 * Reads an Appboy push from the intent of its broadcast: "nid" the notification id, "t" the
 * title (the app's default title when absent), "a" the message and "uri" the landing link.
 */
final class PushParser {

    private PushParser() {
    }

    static PushPayload fromReceivedIntent(Context context, Intent intent) {
        return parse(context, intent.getExtras());
    }

    /**
     * An opened notification carries the extras of the push it showed; without extras there is
     * nothing to open, and null is answered.
     */
    static PushPayload fromOpenedIntent(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : parse(context, extras);
    }

    private static PushPayload parse(Context context, Bundle extras) {
        // A received intent without extras lands here and gives a payload with id 0, the default
        // title, and null message and link.
        if (extras == null) {
            extras = new Bundle();
        }
        return new PushPayload(extras.getInt("nid", 0),
                extras.getString("t", context.getString(R.string.push_title_default)),
                extras.getString("a"),
                extras.getString("uri"));
    }
}

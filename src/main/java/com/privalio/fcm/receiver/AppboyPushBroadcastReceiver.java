/*
 * Handles the Appboy push broadcasts. When a notification is opened, it builds a PushPayload from
 * the intent extras and starts RouterActivity with the deep link, the notification id, a "_di"
 * value and the af data. Only extras flagged with "_ab" set to "true" are parsed; any other opened
 * intent gets an empty payload. A received push that is not an uninstall-tracking push goes to
 * onIgnoredPush, and any other action is only logged.
 */
package com.privalio.fcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.privalio.presentation.ui.RouterActivity;
import com.renrinex.R;

import app.core.fcm.PushPayload;
import app.core.notification.PushType;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.push.PushData;

import com.appboy.push.AppboyNotificationUtils;

import kotlin.text.Charsets;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class AppboyPushBroadcastReceiver extends BroadcastReceiver {
    public final void logReceive() {
    }

    public final void onIgnoredPush() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logReceive();
        String action = intent.getAction();
        action.hashCode();
        if (action.equals(
            "com.renrinex.intent.APPBOY_NOTIFICATION_OPENED")) {
            PushPayload pushPayload;
            if (intent.getExtras() == null) {
                // Without extras an empty payload is built, every field at its default.
                pushPayload = new PushPayload();
            } else if (Boolean.parseBoolean(intent.getStringExtra("_ab"))) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                // Image URL and af data come from the nested "extra" bundle, while every other
                // field comes from the top-level extras.
                Bundle appboyExtras = extras.getBundle("extra");
                if (appboyExtras == null) {
                    appboyExtras = new Bundle();
                }
                String encodedCampaignId = extras.getString("cid");
                if (encodedCampaignId == null) {
                    encodedCampaignId = "";
                }
                // A missing "nid" gives 0, which later reaches PushData as the string "0".
                int notificationId = extras.getInt("nid", 0);
                PushType pushType = PushType.DEFAULT;
                // The "t" title falls back to the push_title_default string resource.
                String title = extras.getString("t", context.getString(R.string.push_title_default));
                String content = extras.getString("a");
                if (content == null) {
                    content = "";
                }
                String message = extras.getString("a");
                if (message == null) {
                    message = "";
                }
                String deepLink = extras.getString("uri");
                if (deepLink == null) {
                    deepLink = "";
                }
                String imageUrl = appboyExtras.getString("appboy_image_url");
                if (imageUrl == null) {
                    imageUrl = "";
                }
                String appsFlyerData = appboyExtras.getString("af");
                if (appsFlyerData == null) {
                    appsFlyerData = "";
                }
                // Reads the "cid" value as Base64 without padding and decodes it as UTF-8. An
                // empty cid decodes to empty text, so diId ends up empty.
                byte[] campaignIdBytes = Base64.decode(encodedCampaignId, Base64.NO_PADDING);
                String campaignId = new String(campaignIdBytes, Charsets.UTF_8);
                // The "_di" query value inside the decoded campaign id
                MatchResult matchResult = new Regex(".*_di=([^&]+).*").matchEntire(campaignId);
                MatchGroupCollection groups;
                MatchGroup group;
                String diId;
                // For example, a decoded id of "a=1&_di=42&b=2" gives group 1 = "42". Text without
                // "_di=" does not match, and diId becomes "".
                if (matchResult != null && (groups = matchResult.getGroups()) != null
                    && (group = groups.get(1)) != null) {
                    diId = group.getValue();
                } else {
                    diId = null;
                }
                // The payload keeps the still-encoded campaign id, the fixed source "Appboy" and a
                // non-null diId.
                pushPayload = new PushPayload(notificationId, pushType, title, content, message,
                    deepLink, imageUrl, encodedCampaignId, "Appboy", appsFlyerData,
                    diId != null ? diId : "");
            } else {
                pushPayload = new PushPayload();
            }
            // Only the deep link, the notification id, diId and the af data reach the router. The
            // null third PushData argument leaves that field unset.
            Intent routerIntent = RouterActivity.createRouterIntent(context,
                new PushData(pushPayload.deepLink, String.valueOf(pushPayload.notificationId),
                    (String) null, pushPayload.diId),
                pushPayload.appsFlyerData);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver
            // context.
            routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(routerIntent);
        } else if (action.equals(
            "com.renrinex.intent.APPBOY_PUSH_RECEIVED")) {
            // Pushes that are not uninstall-tracking pushes are only reported through onIgnoredPush.
            if (!AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras())) {
                onIgnoredPush();
            }
        } else {
            // Level 1 logging, the same level the other classes use for their diagnostics.
            ViewUtils.log(1,
                String.format("Ignoring intent with unsupported action %s", action));
        }
    }
}

/*
 * Handles the two push broadcasts named in the switch. For a received push, PushParser turns the
 * intent into a payload, which is saved as a PushNotice in the AlarmDatabase unless the push is
 * only for uninstall tracking. For an opened notification, the intent is parsed the same way and
 * launches GateWayActivity with the push link and id. Any other action is logged and dropped. The
 * database is opened lazily on the first broadcast and kept in a field for later calls on the same
 * receiver instance.
 */
package com.privalio.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appboy.push.AppboyNotificationUtils;
import com.privalio.database.AlarmDatabase;
import com.privalio.extra.GateExtra;
import com.privalio.notice.PushNotice;
import com.privalio.util.AppLogger;
import com.privalio.util.StringUtils;
import com.privalio.presentation.ui.GateWayActivity;

/**
 * 앱보이 푸시 수신 및 앱보이 push 받고 노티를 눌러 열리는 이벤트 필터링을 위한 리시버.
 */
public class AppboyPushBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created by ensureDatabase; it stays null until the first onReceive.
     */
    private AlarmDatabase database;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the switch so that storePushRecord can use the database without its own null
        // check.
        ensureDatabase(context);

        String action = intent.getAction();
        switch (action) {
            case "com.renrinex.intent.APPBOY_PUSH_RECEIVED":
                if (!AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras())) {
                    // Pushes sent only for uninstall tracking are not stored.
                    handlePushIntent(context, intent);
                }
                break;
            case "com.renrinex.intent.APPBOY_NOTIFICATION_OPENED":
                openGatewayFromNotification(context, intent);
                break;
            default:
                AppLogger.log(1,
                            String.format("Ignoring intent with unsupported action %s", action)
                );
                break;
        }
    }

    private void ensureDatabase(Context context) {
        if (database == null) {
            database = new AlarmDatabase(context);
        }
    }

    private void handlePushIntent(final Context context, Intent intent) {
        PushPayload payload = PushParser.fromReceivedIntent(context, intent);
        storePushRecord(payload);
    }

    private void storePushRecord(PushPayload payload) {
        // Payloads with an empty title or message are dropped, so only notices that have both
        // texts reach the database.
        if (StringUtils.isEmpty(payload.getTitle()) || StringUtils.isEmpty(payload.getMessage())) {
            return;
        }

        PushNotice pushNotice = new PushNotice(payload.getId(),
                                                    payload.getTitle(),
                                                    payload.getMessage(),
                                                    payload.getLink()
        );
        database.insertPushNotice(pushNotice);
    }

    private void openGatewayFromNotification(Context context, Intent intent) {
        PushPayload pushPayload = PushParser.fromOpenedIntent(context, intent);
        Intent gatewayIntent = createGatewayIntent(context, pushPayload);
        context.startActivity(gatewayIntent);
    }

    private Intent createGatewayIntent(Context context, PushPayload pushPayload) {
        Intent gatewayIntent = new Intent(context, GateWayActivity.class);
        // Required because a BroadcastReceiver's context is not an activity, and Android rejects
        // starting an activity from such a context without a new task.
        gatewayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null payload still opens the gateway, just without the extraData extra. The id is
        // passed as text, so 42 becomes "42".
        if (pushPayload != null) {
            gatewayIntent.putExtra(
                    "extraData", new GateExtra(pushPayload.getLink(),
                                                                String.valueOf(pushPayload.getId())
                    )
            );
        }

        return gatewayIntent;
    }
}

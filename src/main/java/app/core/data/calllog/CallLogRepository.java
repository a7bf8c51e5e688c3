/*
 * Chains the call-log request with a history write: the answer is dropped, and only once the
 * request completes is a HistoryEntity of the shop number, "call" and the current milliseconds as
 * text saved. A failed request saves nothing.
 */
package app.core.data.calllog;

import io.reactivex.Completable;

import app.core.common.db.HistoryDao;
import app.core.common.db.entity.HistoryEntity;
import app.core.data.api.model.TrackingInfo;

/** Sends a shop's call log and, once sent, keeps the call's time (history type "call") for the three-hour check. */
public class CallLogRepository {

    private final CallLogApi api;
    private final HistoryDao historyDao;

    public CallLogRepository(CallLogApi api, HistoryDao historyDao) {
        this.api = api;
        this.historyDao = historyDao;
    }

    public Completable sendCallLog(String shopNo, String screen, TrackingInfo trackingInfo) {
        // A null tracking info sends an empty list type, position 0 and an empty ad key.
        TrackingInfo tracking = trackingInfo != null ? trackingInfo : TrackingInfo.empty();
        return api.sendCallLog("log_call_", shopNo, screen, tracking.listType, tracking.listPosition, tracking.adKey)
                .ignoreElement()
                .doOnComplete(() -> historyDao.save(new HistoryEntity(shopNo, "call", String.valueOf(System.currentTimeMillis()))));
    }
}

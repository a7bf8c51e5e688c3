/*
 * Room entity for the shop popup log: each row records the "never show again" choice for one popup
 * id and when it was stored, so a later check can skip that popup.
 */
package com.privalio.data.database.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of "room_shoppopuplog": whether the user asked never to see the popup of a shop with this id again, and
 * when that was saved (epoch millis).
 */
@Entity(tableName = "room_shoppopuplog", indices = {@Index("id")})
public class ShopPopupLogRoomEntity {

    // The popup id is the primary key, so the table holds at most one row per popup.
    @PrimaryKey
    private long id;

    private boolean neverShowAgain;

    // Boxed so that the column can hold null, unlike the primitive fields.
    private Long updated;

    public ShopPopupLogRoomEntity(long id, boolean neverShowAgain, Long updated) {
        this.id = id;
        this.neverShowAgain = neverShowAgain;
        this.updated = updated;
    }

    public long getId() {
        return id;
    }

    public boolean isNeverShowAgain() {
        return neverShowAgain;
    }

    public Long getUpdated() {
        return updated;
    }
}

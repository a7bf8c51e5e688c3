/*
 * Room DAO for the main popup log table, keyed by id: insert writes one row, and find reads it
 * back.
 */
package app.data.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.privalio.data.database.entity.PopupLogRoomEntity;

/**
 * Log of the popup of the main screen: saving an id again replaces its row.
 */
@Dao
public interface PopupLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PopupLogRoomEntity log);

    /**
     * Gives null when no row has that id.
     */
    @Query("SELECT * FROM room_popuplog WHERE id = :id")
    PopupLogRoomEntity find(long id);
}

/*
 * Room DAO for the order popup log table, keyed by id: insert writes one row, and find reads one
 * back.
 */
package app.data.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.privalio.data.database.entity.BaeminorderPopupLogRoomEntity;

/**
 * Log of the popup of the order screen: saving an id again replaces its row.
 */
@Dao
public interface OrderPopupLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BaeminorderPopupLogRoomEntity log);

    /**
     * find returns null when no row has that id.
     */
    @Query("SELECT * FROM room_baeminorder_popuplog WHERE id = :id")
    BaeminorderPopupLogRoomEntity find(long id);
}

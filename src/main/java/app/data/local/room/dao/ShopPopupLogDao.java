/*
 * Stores and reads one popup log row per shop id in the room_shoppopuplog table; insert overwrites
 * any row with the same key, and find returns the row or null.
 */
package app.data.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.privalio.data.database.entity.ShopPopupLogRoomEntity;

/**
 * Log of the popup of a shop: saving an id again replaces its row.
 */
@Dao
public interface ShopPopupLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ShopPopupLogRoomEntity log);

    @Query("SELECT * FROM room_shoppopuplog WHERE id = :id")
    ShopPopupLogRoomEntity find(long id);
}

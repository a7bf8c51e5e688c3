package app.data.local.room.dao;

import androidx.room.Dao;

/**
 * Listed by the popup-log database among its DAOs, with no table or accessor of its own there.
 */
@Dao
public interface ExtraPopupLogDao {
}

/*
 * Checks the two popup log stores. The first is a Room database with separate DAOs for popup, shop
 * popup and order popup logs. The second is the PopupLogCacheImpl singleton. The Room database is
 * opened before each test and closed after it. allowMainThreadQueries lets DAO calls run straight
 * on the test thread.
 */
package com.privalio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.privalio.data.database.PopupLogDataBase;
import com.privalio.data.database.entity.PopupLogRoomEntity;
import com.privalio.data.database.entity.ShopPopupLogRoomEntity;
import com.privalio.data.entity.popup.PopupEntity;
import com.privalio.data.repository.source.main.PopupLogCache;
import com.privalio.data.repository.source.main.PopupLogCacheImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The popup logs: "do not show again" is stored per popup id, in Room and in the Realm cache. */
@RunWith(RobolectricTestRunner.class)
public class PopupLogTest {

    private PopupLogDataBase database;

    @Before
    public void open() {
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PopupLogDataBase.class, "popuplog.db")
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void roomLogStoresAndReads() {
        // The entity's fields are the popup id, the never-show-again flag and an updated value, as
        // the getters below read them.
        database.popupLogDao().insert(new PopupLogRoomEntity(7L, true, 1000L));

        PopupLogRoomEntity log = database.popupLogDao().find(7L);
        assertTrue(log.isNeverShowAgain());
        // The updated value comes back boxed as a Long, so it is compared with Long.valueOf.
        assertEquals(Long.valueOf(1000L), log.getUpdated());
        assertNull(database.popupLogDao().find(8L));
    }

    @Test
    public void savingAgainReplacesAndTablesStayApart() {
        database.popupLogDao().insert(new PopupLogRoomEntity(7L, true, 1000L));
        // A second insert under id 7 replaces the whole row: the flag turns false and updated
        // becomes null instead of keeping 1000.
        database.popupLogDao().insert(new PopupLogRoomEntity(7L, false, null));
        database.shopPopupLogDao().insert(new ShopPopupLogRoomEntity(9L, true, 2000L));

        PopupLogRoomEntity log = database.popupLogDao().find(7L);
        assertFalse(log.isNeverShowAgain());
        assertNull(log.getUpdated());
        // A shop log under id 9 is found neither in the popup table nor in the order popup table,
        // so each DAO reads only its own table.
        assertNull(database.popupLogDao().find(9L));
        assertNull(database.orderPopupLogDao().find(9L));
    }

    @Test
    public void realmCacheOverwritesTheLogOfTheSameId() {
        PopupLogCache cache = PopupLogCacheImpl.getInstance();
        cache.savePopupLog(42L, true);
        // The later save for the same id wins.
        cache.savePopupLog(42L, false);

        PopupEntity entity = cache.findPopupLog(42L);
        assertEquals(42L, entity.getId());
        assertFalse(entity.isChecked());
        // An id never saved returns null rather than a default entity.
        assertNull(cache.findPopupLog(43L));
    }
}

/*
 * Concrete Room database behind PopupLogDataBase. Room first calls createOpenHelper. The delegate
 * it builds creates the three popup-log tables on first open and checks their live schema against
 * the expected one. It also drops the tables when a destructive reset is needed, and on every open
 * it stores the connection and starts the invalidation tracker. The invalidation tracker watches
 * the same three tables, so observers hear of their changes. Each DAO accessor creates its
 * implementation once and hands the same instance out afterwards, sharing this database object.
 */
package com.privalio.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.room.dao.ExtraPopupLogDao;
import app.data.local.room.dao.OrderPopupLogDao;
import app.data.local.room.dao.OrderPopupLogDao_Impl;
import app.data.local.room.dao.PopupLogDao;
import app.data.local.room.dao.PopupLogDao_Impl;
import app.data.local.room.dao.ShopPopupLogDao;
import app.data.local.room.dao.ShopPopupLogDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PopupLogDataBase_Impl extends PopupLogDataBase {
    /**
     * Each DAO field is volatile so that its accessor's unlocked null check sees an instance fully
     * published by another thread.
     */
    public volatile PopupLogDao popupLogDao;
    public volatile ShopPopupLogDao shopPopupLogDao;
    public volatile OrderPopupLogDao orderPopupLogDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty; only the three named
        // tables are observed for changes.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "room_popuplog", "room_shoppopuplog", "room_baeminorder_popuplog");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3 and the two identity hashes passed at the end let RoomOpenHelper
        // decide, on open, whether to create, migrate or only validate. The first hash must equal
        // the one written into room_master_table below.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {

            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // All three tables share one shape: a non-null integer primary key id, a non-null
                // integer neverShowAgain, and a nullable integer updated. Each also gets a
                // separate non-unique index on id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_popuplog` (`id` INTEGER NOT NULL, `neverShowAgain` INTEGER NOT NULL, `updated` INTEGER, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_popuplog_id` ON `room_popuplog` (`id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_shoppopuplog` (`id` INTEGER NOT NULL, `neverShowAgain` INTEGER NOT NULL, `updated` INTEGER, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_shoppopuplog_id` ON `room_shoppopuplog` (`id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_baeminorder_popuplog` (`id` INTEGER NOT NULL, `neverShowAgain` INTEGER NOT NULL, `updated` INTEGER, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_baeminorder_popuplog_id` ON `room_baeminorder_popuplog` (`id`)");
                // Room keeps its schema identity hash in the single master-table row with id 42;
                // INSERT OR REPLACE keeps that one row current.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e4ad8f1f9fb9d823d9c1d4c7084bdc7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only the three entity tables are dropped here; room_master_table is left in
                // place.
                database.execSQL("DROP TABLE IF EXISTS `room_popuplog`");
                database.execSQL("DROP TABLE IF EXISTS `room_shoppopuplog`");
                database.execSQL("DROP TABLE IF EXISTS `room_baeminorder_popuplog`");
                // Registered callbacks are only checked for null here.
                List<RoomDatabase.Callback> callbacks = PopupLogDataBase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PopupLogDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List<RoomDatabase.Callback> callbacks = PopupLogDataBase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PopupLogDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The connection is stored before the tracker is initialized on it, so that DAO
                // queries and change tracking both use the opened database.
                PopupLogDataBase_Impl.this.mDatabase = database;
                PopupLogDataBase_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> callbacks = PopupLogDataBase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PopupLogDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // No post-migration step is needed for these plain tables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Room's standard removal of full-text-search sync triggers, which runs before any
                // migration.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Column arguments are name, type affinity, not-null, primary-key position (1 for
                // id, 0 otherwise), default value (none) and created-from flag. Each table's
                // expected TableInfo is compared with what TableInfo.read finds, and the first
                // mismatch returns a failure holding both descriptions.
                HashMap popupLogColumns = new HashMap(3);
                popupLogColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                popupLogColumns.put("neverShowAgain", new TableInfo.Column("neverShowAgain", "INTEGER", true, 0, null, 1));
                popupLogColumns.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                HashSet popupLogForeignKeys = new HashSet(0);
                HashSet popupLogIndices = new HashSet(1);
                // This index must match the CREATE INDEX statement in createAllTables, or
                // validation fails on every open.
                popupLogIndices.add(new TableInfo.Index("index_room_popuplog_id", false, Arrays.asList("id")));
                TableInfo popupLogInfo = new TableInfo("room_popuplog", popupLogColumns, popupLogForeignKeys, popupLogIndices);
                TableInfo popupLogExisting = TableInfo.read(database, "room_popuplog");
                if (!popupLogInfo.equals(popupLogExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "room_popuplog(com.privalio.data.database.entity.PopupLogRoomEntity).\n Expected:\n" + popupLogInfo + "\n Found:\n" + popupLogExisting);
                }
                HashMap shopPopupLogColumns = new HashMap(3);
                shopPopupLogColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                shopPopupLogColumns.put("neverShowAgain", new TableInfo.Column("neverShowAgain", "INTEGER", true, 0, null, 1));
                shopPopupLogColumns.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                HashSet shopPopupLogForeignKeys = new HashSet(0);
                HashSet shopPopupLogIndices = new HashSet(1);
                shopPopupLogIndices.add(new TableInfo.Index("index_room_shoppopuplog_id", false, Arrays.asList("id")));
                TableInfo shopPopupLogInfo = new TableInfo("room_shoppopuplog", shopPopupLogColumns, shopPopupLogForeignKeys, shopPopupLogIndices);
                TableInfo shopPopupLogExisting = TableInfo.read(database, "room_shoppopuplog");
                if (!shopPopupLogInfo.equals(shopPopupLogExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "room_shoppopuplog(com.privalio.data.database.entity.ShopPopupLogRoomEntity).\n Expected:\n" + shopPopupLogInfo + "\n Found:\n" + shopPopupLogExisting);
                }
                HashMap orderPopupLogColumns = new HashMap(3);
                orderPopupLogColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                orderPopupLogColumns.put("neverShowAgain", new TableInfo.Column("neverShowAgain", "INTEGER", true, 0, null, 1));
                orderPopupLogColumns.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                HashSet orderPopupLogForeignKeys = new HashSet(0);
                HashSet orderPopupLogIndices = new HashSet(1);
                orderPopupLogIndices.add(new TableInfo.Index("index_room_baeminorder_popuplog_id", false, Arrays.asList("id")));
                TableInfo orderPopupLogInfo = new TableInfo("room_baeminorder_popuplog", orderPopupLogColumns, orderPopupLogForeignKeys, orderPopupLogIndices);
                TableInfo orderPopupLogExisting = TableInfo.read(database, "room_baeminorder_popuplog");
                // The test is inverted for the last table: reaching a match here means all three
                // tables passed, so success is returned.
                if (orderPopupLogInfo.equals(orderPopupLogExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "room_baeminorder_popuplog(com.privalio.data.database.entity.BaeminorderPopupLogRoomEntity).\n Expected:\n" + orderPopupLogInfo + "\n Found:\n" + orderPopupLogExisting);
            }
        }, "7e4ad8f1f9fb9d823d9c1d4c7084bdc7", "e4ef6026b19dc310d63225d04809dc2c");
        Context context = configuration.context;
        String name = configuration.name;
        // The open helper builder needs a context, so a missing one is rejected with an exception
        // rather than passed on.
        if (context != null) {
            // The configuration's own factory builds the helper from the file name and this
            // callback; a null name gives an in-memory database.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the four DAO classes maps to an empty list, so Room has no converter instances
        // to require for any of them.
        HashMap typeConverters = new HashMap();
        typeConverters.put(ExtraPopupLogDao.class, Collections.emptyList());
        typeConverters.put(OrderPopupLogDao.class, Collections.emptyList());
        typeConverters.put(PopupLogDao.class, Collections.emptyList());
        typeConverters.put(ShopPopupLogDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public PopupLogDao popupLogDao() {
        // Double-checked creation: a set field is returned without locking. Otherwise the method
        // locks on the database and checks the field again, so that concurrent first calls create
        // only one PopupLogDao_Impl and every caller gets that instance.
        PopupLogDao dao;
        if (this.popupLogDao != null) {
            return this.popupLogDao;
        }
        synchronized (this) {
            if (this.popupLogDao == null) {
                this.popupLogDao = new PopupLogDao_Impl(this);
            }
            dao = this.popupLogDao;
        }
        return dao;
    }

    @Override
    public ShopPopupLogDao shopPopupLogDao() {
        // Same double-checked lazy creation as popupLogDao, here for the shop popup-log DAO.
        ShopPopupLogDao dao;
        if (this.shopPopupLogDao != null) {
            return this.shopPopupLogDao;
        }
        synchronized (this) {
            if (this.shopPopupLogDao == null) {
                this.shopPopupLogDao = new ShopPopupLogDao_Impl(this);
            }
            dao = this.shopPopupLogDao;
        }
        return dao;
    }

    @Override
    public OrderPopupLogDao orderPopupLogDao() {
        // Same double-checked lazy creation as popupLogDao, here for the order popup-log DAO; all
        // three accessors lock on this database object.
        OrderPopupLogDao dao;
        if (this.orderPopupLogDao != null) {
            return this.orderPopupLogDao;
        }
        synchronized (this) {
            if (this.orderPopupLogDao == null) {
                this.orderPopupLogDao = new OrderPopupLogDao_Impl(this);
            }
            dao = this.orderPopupLogDao;
        }
        return dao;
    }
}

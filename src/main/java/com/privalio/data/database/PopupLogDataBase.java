package com.privalio.data.database;

import androidx.room.RoomDatabase;

import app.data.local.room.dao.OrderPopupLogDao;
import app.data.local.room.dao.PopupLogDao;
import app.data.local.room.dao.ShopPopupLogDao;

/**
 * Room database holding three popup-log tables. Each accessor returns that table's DAO.
 */
public abstract class PopupLogDataBase extends RoomDatabase {

    public abstract PopupLogDao popupLogDao();
    public abstract ShopPopupLogDao shopPopupLogDao();
    public abstract OrderPopupLogDao orderPopupLogDao();
}

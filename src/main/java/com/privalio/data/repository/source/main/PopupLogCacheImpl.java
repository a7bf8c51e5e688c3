/*
 * Stores and looks up popup log records in a dedicated Realm file through the RealmCacheBase
 * helpers. savePopupLog builds an entity stamped with the current time and writes it inside a
 * transaction, and findPopupLog reads the first record whose id matches. One shared instance is
 * exposed through getInstance.
 */
package com.privalio.data.repository.source.main;

import com.privalio.data.entity.popup.PopupEntity;
import com.privalio.data.repository.source.realm.RealmCacheBase;

import io.realm.annotations.RealmModule;

import java.util.Date;

/**
 * Handles the local persistence of Popup logs
 */
public class PopupLogCacheImpl extends RealmCacheBase<PopupEntity> implements PopupLogCache {

    /**
     * Holder idiom: the instance is created only when getInstance first touches this class, and
     * JVM class initialization makes that happen once, even across threads.
     */
    private static class InstanceHolder {

        public static final PopupLogCache instance = new PopupLogCacheImpl();
    }

    @RealmModule
    public static class PopupModule {}

    public PopupLogCacheImpl() {
        super("popupLog.realm", 1L, new PopupModule(), PopupEntity.class, null);
    }

    @Override
    public void savePopupLog(long popupId, boolean isChecked) {
        final PopupEntity entity = PopupEntity.builder()
                .id(popupId)
                .checked(isChecked)
                .date(new Date())
                .build();
        // copyToRealmOrUpdate inserts the entity or overwrites the stored one with the same
        // primary key, so no second copy is added.
        executeTransaction(realm -> realm.copyToRealmOrUpdate(entity));
    }

    @Override
    public PopupEntity findPopupLog(long id) {
        return findFirst(query -> query.equalTo("id", id));
    }

    public static PopupLogCache getInstance() {
        return InstanceHolder.instance;
    }
}

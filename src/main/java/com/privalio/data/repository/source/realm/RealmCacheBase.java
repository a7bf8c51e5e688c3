/*
 * Builds one RealmConfiguration per cache from its file name, schema version and module. Each
 * operation then opens a Realm and closes it in finally, so no instance outlives a call.
 */
package com.privalio.data.repository.source.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.RealmQuery;

/**
 * Base of the Realm caches: each cache keeps one model class in its own Realm file, opened per
 * call and closed when the call ends.
 */
public abstract class RealmCacheBase<T extends RealmModel> {

    /**
     * Narrows a query of the cached class.
     */
    public interface QueryFilter<T> {
        /**
         * Receives a fresh query over the cached class and returns it narrowed, for example by an
         * equalTo on an id field.
         */
        RealmQuery<T> apply(RealmQuery<T> query);
    }

    private final RealmConfiguration configuration;
    private final Class<T> modelClass;

    protected RealmCacheBase(String fileName, long schemaVersion, Object module, Class<T> modelClass,
                             RealmMigration migration) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .name(fileName)
                .schemaVersion(schemaVersion)
                .modules(module);
        // Without a migration, a schema change is left to Realm's own handling of the file.
        if (migration != null) {
            builder.migration(migration);
        }
        this.configuration = builder.build();
        this.modelClass = modelClass;
    }

    protected void executeTransaction(Realm.Transaction transaction) {
        Realm realm = Realm.getInstance(configuration);
        try {
            // Runs the transaction synchronously; if it throws, Realm cancels it and the exception
            // reaches the caller after the Realm is closed.
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }

    /**
     * The first cached object that the filter keeps, or null when there is none.
     */
    protected T findFirst(QueryFilter<T> filter) {
        Realm realm = Realm.getInstance(configuration);
        try {
            T result = filter.apply(realm.where(modelClass)).findFirst();
            // copyFromRealm detaches the result so it stays readable after close, whereas a
            // managed object becomes invalid once the Realm closes.
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }
}

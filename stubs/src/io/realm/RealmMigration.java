// Stand-in for Realm's io.realm.RealmMigration (realm-android): the stand-in keeps no schema, so it never migrates.
package io.realm;

/**
 * There is no migrate method here, unlike Realm's.
 */
public interface RealmMigration {
}

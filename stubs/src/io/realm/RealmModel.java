// Stand-in for Realm's io.realm.RealmModel (realm-android): marks a class the stand-in Realm keeps.
package io.realm;

public interface RealmModel {
}

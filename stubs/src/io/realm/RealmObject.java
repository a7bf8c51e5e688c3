// Stand-in for Realm's io.realm.RealmObject (realm-android): a plain base class of model objects.
package io.realm;

/**
 * Realm's instance methods, such as isValid, are absent here.
 */
public abstract class RealmObject implements RealmModel {
}

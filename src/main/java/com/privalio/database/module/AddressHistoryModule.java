/*
 * Declares an empty public class annotated as a Realm module.
 */
package com.privalio.database.module;

import io.realm.annotations.RealmModule;

@RealmModule
public class AddressHistoryModule {
}

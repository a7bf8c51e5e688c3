/*
 * Declares an empty, package-private class annotated as a Realm module.
 */
package com.privalio.data.repository.source.address;

import io.realm.annotations.RealmModule;

@RealmModule
class AddressSchema {}

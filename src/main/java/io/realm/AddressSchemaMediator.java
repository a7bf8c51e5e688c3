/*
 * Routes Realm's generic per-class calls for this module to its only model class, Address, whose
 * cases are handed to io.realm.a_2. Every method checks the class it is given against Address
 * first. A mismatch always ends in the exception built by getMissingProxyClassException, so no
 * method returns null for an unknown class. The static MODEL_CLASSES set is what this module
 * reports as its content.
 */
package io.realm;

import java.util.List;

@io.realm.annotations.RealmModule
class AddressSchemaMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * One-element set built in the static block. Being unmodifiable, the shared instance returned
     * by getModelClasses rejects changes from callers.
     */
    private static final java.util.Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        java.util.Set<Class<? extends RealmModel>> modelClasses = new java.util.HashSet<>();
        modelClasses.add(com.privalio.data.model.address.Address.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }


    @Override
    public io.realm.internal.Table createTable(Class<? extends RealmModel> clazz, io.realm.internal.SharedRealm sharedRealm) {
        // The base class check comes before the comparison with Address in each Class-taking
        // method.
        checkClass(clazz);

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            return io.realm.a_2.a(sharedRealm);
        }

        // Only Address has a case, so every other class arrives here and the exception is thrown.
        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            return io.realm.a_2.a(realmSchema);
        }

        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, io.realm.internal.SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            // The allowExtraColumns flag is forwarded as given.
            return io.realm.a_2.a(sharedRealm, allowExtraColumns);
        }

        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            return io.realm.a_2.B();
        }

        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is set up before the new object is created and always emptied in
        // finally. Any exception here, including the missing-proxy one, therefore leaves no realm,
        // row or column info behind for the next creation.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.privalio.data.model.address.Address.class)) {
                return clazz.cast(new io.realm.a_2());
            }

            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, java.util.Map<RealmModel,io.realm.internal.RealmObjectProxy> cache) {
        // Proxies subclass the model, so a managed Address resolves through getSuperclass to
        // Address.class. An unmanaged Address already is Address.class, and both reach the same
        // case.
        Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            // The copied or updated object is cast back to the caller's type E; update and cache
            // pass through unchanged.
            return (E) clazz.cast(io.realm.a_2.a(realm, (com.privalio.data.model.address.Address) object, update, cache));
        }

        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel, Long> cache) {
        // Uses the same proxy-or-plain class resolution as copyOrUpdate, but returns nothing and
        // keeps a cache of Long values.
        Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            io.realm.a_2.a(realm, (com.privalio.data.model.address.Address) object, cache);
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public  <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Always uses the superclass, which matches Address only when realmObject is a managed
        // proxy. An unmanaged Address falls through to the exception.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.privalio.data.model.address.Address.class)) {
            // 0 is the depth the copy starts from, and maxDepth limits it.
            return (E) clazz.cast(io.realm.a_2.a((com.privalio.data.model.address.Address) realmObject, 0, maxDepth, cache));
        }

        throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Constant true for this module.
        return true;
    }

}

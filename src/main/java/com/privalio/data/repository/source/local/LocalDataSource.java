/*
 * Stores and reads answers as JSON under a key plus a cache key; getCacheKey supplies the cache
 * key that callers pass back.
 */
package com.privalio.data.repository.source.local;

/** Answers kept on the phone, each under a key and the source's cache key, as JSON. */
public interface LocalDataSource {

    String getCacheKey();

    /** The kept answer read as [type]; throws when there is none. */
    Object read(String key, String cacheKey, Class<?> type) throws Exception;

    void write(String key, String cacheKey, Object value);
}

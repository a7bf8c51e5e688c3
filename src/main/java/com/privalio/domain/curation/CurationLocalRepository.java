/*
 * In-memory map from curation id to the last saved curation. A later save for the same id replaces
 * the earlier one, entries are never removed, and get returns null for an id never saved.
 */
package com.privalio.domain.curation;

import java.util.HashMap;
import java.util.Map;

/**
 * The curations fetched last while the app runs, shown when the back end does not answer.
 */
public class CurationLocalRepository {

    private final Map<Long, Curation> curations = new HashMap<>();

    public synchronized Curation get(long curationId) {
        return curations.get(curationId);
    }

    public synchronized void save(Curation curation) {
        curations.put(curation.getId(), curation);
    }
}

package com.privalio.domain.curation;

import java.io.IOException;

/**
 * Where a curation comes from.
 */
public interface CurationRepository {

    /**
     * Source of one curation by id; FetchCurationUseCase falls back to its local copy on an
     * IOException thrown here.
     */
    Curation getCuration(long curationId) throws IOException;
}

/*
 * Read-and-replace contract for the category list options; SessionManager implements it by
 * forwarding to CategoryRepository.
 */
package com.privalio.domain.category;

import com.privalio.domain.model.CategoryResult;

/** Where the options of the category shop lists are kept (the repository, the member's session). */
public interface CategoryStore {

    CategoryResult getCategoryResult();

    void saveCategoryResult(CategoryResult categoryResult);
}

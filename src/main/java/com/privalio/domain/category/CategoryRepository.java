/*
 * Single process-wide holder of the current CategoryResult, created eagerly and reached through
 * getInstance. Reads and writes synchronize on the instance, so a save made on a work thread is
 * seen by a later read on the main thread.
 */
package com.privalio.domain.category;

import com.privalio.domain.model.CategoryResult;

/**
 * The options of the category shop lists (food filter, order, reach) for as long as the app runs;
 * every list starts with {@link CategoryResult#defaults()}.
 */
public final class CategoryRepository implements CategoryStore {

    private static final CategoryRepository INSTANCE = new CategoryRepository();

    private CategoryResult categoryResult = CategoryResult.defaults();

    private CategoryRepository() {
    }

    public static CategoryRepository getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized CategoryResult getCategoryResult() {
        return categoryResult;
    }

    @Override
    public synchronized void saveCategoryResult(CategoryResult categoryResult) {
        // A null save resets to the defaults, so getCategoryResult never returns null.
        this.categoryResult = categoryResult == null ? CategoryResult.defaults() : categoryResult;
    }
}

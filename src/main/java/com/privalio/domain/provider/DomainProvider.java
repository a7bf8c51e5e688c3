/*
 * Static access only, with no state. provideScheduler hands back DataProvider's background
 * scheduler, and getMenuRepository asks MenuRepository.create each time it is called.
 */
package com.privalio.domain.provider;

import com.privalio.data.provider.DataProvider;

import io.reactivex.Scheduler;

/** What the use cases run on: the work scheduler (the app's job executor). */
public final class DomainProvider {

    private DomainProvider() {
    }

    public static Scheduler provideScheduler() {
        return DataProvider.backgroundScheduler();
    }

    /** The shops' menus on the back end. */
    public static com.privalio.data.repository.MenuRepository getMenuRepository() {
        return com.privalio.data.repository.MenuRepository.create();
    }
}

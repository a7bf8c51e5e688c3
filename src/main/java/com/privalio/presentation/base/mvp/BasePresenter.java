/*
 * Declares a screen's presenter lifecycle hooks, all empty by default. Only destroy acts, by
 * detaching the view, and the base activity and fragment call it when the screen goes.
 */
package com.privalio.presentation.base.mvp;

/**
 * A screen's presenter. The screen's contract extends it; BaseActivity and BaseFragment call
 * {@link #destroy()} when the screen goes away.
 */
public interface BasePresenter<V extends BaseView> {

    default void attachView(V view) {
    }

    default void detachView() {
    }

    /** Loads what the screen shows first. */
    default void start() {
    }

    default void stop() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    /** Drops the view and stops pending work; the screen is gone. */
    default void destroy() {
        detachView();
    }
}

/*
 * Lets a screen pass its lifecycle on to its list adapter, so the adapter can start or stop work
 * that should run only while the screen is visible.
 */
package com.privalio.ui.eatoutshops.fragment.adapter;

/** What the eat-out list's adapter hears of its screen's life (its banner row runs while the list is started and shown). */
public interface AdapterContract {

    interface Lifecycle {
        void start();

        void stop();

        void pause();

        void resume();

        /** The list has data and is shown. */
        void onShown();
    }
}

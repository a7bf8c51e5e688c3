/*
 * Lets callers inject an activity or a fragment through one class; both overloads only forward to
 * InjectionHelper, which picks the injector.
 */
package app.di.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Injects an activity or fragment through {@link InjectionHelper}. */
public final class Injector {

    private Injector() {
    }

    public static void inject(Activity activity) {
        InjectionHelper.inject(activity);
    }

    public static void inject(Fragment fragment) {
        InjectionHelper.inject(fragment);
    }
}

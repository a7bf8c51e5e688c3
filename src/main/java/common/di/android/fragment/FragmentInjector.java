/*
 * A static entry point that hands a fragment to InjectionHelper, with a private constructor so it
 * is never instantiated.
 */
package common.di.android.fragment;

import androidx.fragment.app.Fragment;

import app.di.android.support.InjectionHelper;

/** Injects a fragment through InjectionHelper. */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    public static void inject(Fragment fragment) {
        InjectionHelper.inject(fragment);
    }
}

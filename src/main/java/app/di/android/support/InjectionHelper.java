/*
 * Routes each injection request either to a dagger-android injector or to the plain injectors
 * found by ServiceLoader, and logs a warning when neither takes the target. Activities, services
 * and receivers go to dagger when the application has an injector, and only activities fall back
 * to the plain injectors. Fragments try the plain injectors first and reach dagger only when
 * hasInjector finds a host whose injector is set.
 */
package app.di.android.support;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import java.util.ServiceLoader;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Hands a screen, service or receiver its {@code @Inject} members from the dagger-android injector
 * of its host (a parent fragment, the activity or the application, the nearest that implements
 * {@link HasAndroidInjector}). Where no host has an injector, nothing is injected and the target
 * keeps the members it sets itself.
 */
public final class InjectionHelper {

    private static final String TAG = "InjectionHelper";

    private InjectionHelper() {
    }

    public static void inject(Activity activity) {
        // Only the application's type decides; when it has dagger, the plain injectors are never
        // tried.
        if (activity.getApplication() instanceof HasAndroidInjector) {
            AndroidInjection.inject(activity);
            return;
        }
        if (injectPlain(activity)) {
            return;
        }
        Log.w(TAG, "no injector for " + activity.getClass().getName());
    }

    /** The plain-code injectors (see {@link PlainInjector}); true when one of them took the target. */
    public static boolean injectPlain(Object target) {
        // The services are looked up anew on each call and asked in the order they are listed. The
        // first to answer true ends the search, so a screen claimed by two injectors goes to the
        // first.
        for (PlainInjector injector : ServiceLoader.load(PlainInjector.class, InjectionHelper.class.getClassLoader())) {
            if (injector.inject(target)) {
                return true;
            }
        }
        return false;
    }

    /** The plain injectors first: a host's dagger injector (even an empty one) binds no factory for the fragments they serve. */
    public static void inject(Fragment fragment) {
        if (injectPlain(fragment)) {
            return;
        }
        // AndroidSupportInjection throws when no host has an injector; this check means such a
        // fragment is only logged.
        if (hasInjector(fragment)) {
            AndroidSupportInjection.inject(fragment);
        } else {
            Log.w(TAG, "no injector for " + fragment.getClass().getName());
        }
    }

    /**
     * Services and receivers have no plain-injector fallback.
     */
    public static void inject(Service service) {
        if (service.getApplication() instanceof HasAndroidInjector) {
            AndroidInjection.inject(service);
        } else {
            Log.w(TAG, "no injector for " + service.getClass().getName());
        }
    }

    public static void inject(BroadcastReceiver receiver, Context context) {
        // A receiver has no application of its own, so the application of the given context
        // decides.
        if (context.getApplicationContext() instanceof HasAndroidInjector) {
            AndroidInjection.inject(receiver, context);
        } else {
            Log.w(TAG, "no injector for " + receiver.getClass().getName());
        }
    }

    public static void injectActivity(Activity activity) {
        inject(activity);
    }

    public static void injectFragment(Fragment fragment) {
        inject(fragment);
    }

    /** As AndroidSupportInjection looks: parent fragments, then the activity, then the application. */
    static boolean hasInjector(Fragment fragment) {
        // The nearest parent that implements HasAndroidInjector decides alone: if its injector is
        // unset, the answer is false even when the activity has one.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasAndroidInjector) {
                return injectorSet((HasAndroidInjector) parent);
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasAndroidInjector) {
            return injectorSet((HasAndroidInjector) activity);
        }
        Application application = activity != null ? activity.getApplication() : null;
        // The application counts by its type alone, without a check that its injector is set.
        return application instanceof HasAndroidInjector;
    }

    /** False where the host's injector was never handed over (null, or an unset lateinit field). */
    private static boolean injectorSet(HasAndroidInjector host) {
        try {
            return host.androidInjector() != null;
        } catch (RuntimeException unset) {
            return false;
        }
    }
}

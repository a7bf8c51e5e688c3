/*
 * Calls a provider and falls back to a default when the provider is null, throws or returns null,
 * so callers never see the failure.
 */
package app.main.util;

import java.util.concurrent.Callable;

/** Values read through a provider that may fail (a colour text that is no colour): failure gives the default. */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /** The provider's value; [defaultValue] when it throws or gives null. */
    public static <T> T getOrDefault(Callable<? extends T> provider, T defaultValue) {
        if (provider == null) {
            return defaultValue;
        }
        try {
            // Any Exception, checked or unchecked, is caught here; Errors are not and still
            // propagate.
            T value = provider.call();
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Behaves exactly as getOrDefault under a second name.
     */
    public static <T> T resolve(Callable<? extends T> provider, T defaultValue) {
        return getOrDefault(provider, defaultValue);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }
}

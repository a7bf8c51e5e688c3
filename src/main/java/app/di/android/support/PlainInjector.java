package app.di.android.support;

/**
 * Injects, in plain code, the screens that no dagger-android injector serves. Implementations are
 * listed in META-INF/services/app.di.android.support.PlainInjector; InjectionHelper asks each.
 */
public interface PlainInjector {

    /** Sets the target's injected members and answers true when it is one of this injector's screens. */
    boolean inject(Object target);
}

package app.di.android.support;

/** Marks a screen that takes its members by injection ({@link InjectionHelper}). */
public interface Injectable {
}

package app.helper.view.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/** Inflates a list row with the inflater of the list's context. */
public final class GlideLayoutInflater {

    private GlideLayoutInflater() {
    }

    /** A text builder that starts with [text] (for content descriptions and view tags). */
    public static StringBuilder stringBuilderOf(String text) {
        return new StringBuilder(text == null ? "" : text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return stringBuilderOf(text);
    }

    public static View inflate(ViewGroup parent, @LayoutRes int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}

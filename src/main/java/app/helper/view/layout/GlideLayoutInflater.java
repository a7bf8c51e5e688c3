package app.helper.view.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/** Inflates a list row with the inflater of the list's context. */
public final class GlideLayoutInflater {

    private GlideLayoutInflater() {
    }

    public static View inflate(ViewGroup parent, @LayoutRes int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}

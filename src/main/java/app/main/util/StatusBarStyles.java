/*
 * Describes a status bar style as a colour resolved on demand plus two flags: whether the icons
 * are dark and whether content is drawn under the bar. Callers read resolveColor, lightBackground
 * and overlay together. Only DEFAULT reports a light background and only OVERLAY reports an
 * overlay; every other style keeps both flags false, so a Color, Custom, ColorRes or ColorStyle
 * bar always gets light icons, even if its colour is light.
 */
package app.main.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The look of the status bar: the default (white bar with dark icons), an overlay (transparent,
 * content drawn under it), or a colour given as a value ({@link Color}, {@link Custom}) or as a
 * colour resource ({@link ColorRes}, {@link ColorStyle}).
 */
public abstract class StatusBarStyles {

    /**
     * White with dark icons; a Color(WHITE) paints the same colour but keeps lightBackground
     * false.
     */
    public static final StatusBarStyles DEFAULT = new StatusBarStyles() {
        @Override
        public int resolveColor(Context context) {
            return android.graphics.Color.WHITE;
        }

        @Override
        public boolean lightBackground() {
            return true;
        }
    };

    /** The same as {@link #DEFAULT}. */
    public static final StatusBarStyles Default = DEFAULT;

    /**
     * Transparent with overlay true; lightBackground stays false.
     */
    public static final StatusBarStyles OVERLAY = new StatusBarStyles() {
        @Override
        public int resolveColor(Context context) {
            return android.graphics.Color.TRANSPARENT;
        }

        @Override
        public boolean overlay() {
            return true;
        }
    };

    /** The colour of the bar, as a colour value. */
    public abstract int resolveColor(Context context);

    /** True when the icons should be dark (the bar is light). */
    public boolean lightBackground() {
        return false;
    }

    /** True when the content is drawn under a transparent bar. */
    public boolean overlay() {
        return false;
    }

    /** A colour value. */
    public static class Color extends StatusBarStyles {
        /**
         * A colour int, returned as it is, so the context passed to resolveColor is ignored.
         */
        public final int color;

        public Color(int color) {
            this.color = color;
        }

        @Override
        public int resolveColor(Context context) {
            return color;
        }
    }

    /** A colour value, kept to restore a bar saved earlier. */
    public static class Custom extends Color {
        /**
         * Behaves exactly as Color; only its type tells the two apart.
         */
        public Custom(int color) {
            super(color);
        }
    }

    /** A colour resource. */
    public static class ColorRes extends StatusBarStyles {
        public final int colorResId;

        public ColorRes(int colorResId) {
            this.colorResId = colorResId;
        }

        @Override
        public int resolveColor(Context context) {
            // Resolved through the given context on each call, so the colour follows that
            // context's resources.
            return ContextCompat.getColor(context, colorResId);
        }
    }

    /** A colour resource. */
    public static class ColorStyle extends ColorRes {
        /**
         * Resolves just as ColorRes; only its type differs.
         */
        public ColorStyle(int colorResId) {
            super(colorResId);
        }
    }
}

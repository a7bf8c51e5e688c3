/*
 * Shows short or long toasts through one show method that the other show variants call. It also
 * holds unrelated helpers: null-safe emptiness checks, SDK level checks, Korean particle choice by
 * final consonant, and a recursive drawable release for views being torn down. Nothing is shared
 * between calls.
 */
package com.privalio.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Collection;

/** Toasts, plus the small checks and view clean-ups the older screens use beside them. */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** [duration] is Toast.LENGTH_SHORT / LENGTH_LONG, or milliseconds (above 2000 = long). */
    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        int length;
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so those two values are always taken as
        // the constants, even when meant as milliseconds.
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            length = duration;
        } else {
            // Milliseconds map to the two toast lengths: 3000 gives long, while 2000, 1500 or a
            // negative value gives short.
            length = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        }
        Toast.makeText(context, text, length).show();
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAtLeastSdk(int sdk) {
        return isSdkAtLeast(sdk);
    }

    /**
     * True when [c] is a Hangul syllable with a final consonant (batchim), e.g. '밥' but not '바';
     * it decides between particles such as 을/를.
     */
    public static boolean hasFinalConsonant(char c) {
        // Hangul syllables fill U+AC00 to U+D7A3; any other char, a lone jamo included, gives
        // false.
        if (c < 0xAC00 || c > 0xD7A3) {
            return false;
        }
        // Each initial and vowel pair has 28 forms, the first with no final. '밥' is 4133 past
        // U+AC00 and 4133 % 28 = 17, while '바' at 4116 gives 0.
        return (c - 0xAC00) % 28 != 0;
    }

    /**
     * How a letter or digit that is not Hangul is read in Korean when that reading ends in a final
     * consonant (e.g. '1' 일, 'L' 엘), so the particle after it takes the consonant form; null when
     * its reading ends in a vowel or it has none here.
     */
    public static String getConsonantReading(char c) {
        // Upper-casing first makes 'l', 'm', 'n' and 'r' match too; a digit such as '2' or a
        // letter such as 'A' falls to null.
        switch (Character.toUpperCase(c)) {
            case '0': return "영";
            case '1': return "일";
            case '3': return "삼";
            case '6': return "육";
            case '7': return "칠";
            case '8': return "팔";
            case 'L': return "엘";
            case 'M': return "엠";
            case 'N': return "엔";
            case 'R': return "알";
            default: return null;
        }
    }

    public static void hideProgressBar(Context context, ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Lets go of the drawables of [view] and its children (the screen is going away). */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        // Clearing a drawable's callback detaches it from the view it would invalidate, so the
        // drawable no longer refers to that view.
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        // For an ImageView, the image drawable is detached the same way and then removed from the
        // view.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            ((ImageView) view).setImageDrawable(null);
        }
        // The recursion visits every descendant except those under an AdapterView, whose children
        // are left as they are.
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
        }
    }

    /**
     * Same clean-up as releaseView.
     */
    public static void recycleView(View view) {
        releaseView(view);
    }
}

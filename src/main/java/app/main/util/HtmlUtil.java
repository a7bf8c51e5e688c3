/*
 * Parses HTML into styled text in the legacy mode and sets it on a text view, leaving text that
 * already carries spans as it is.
 */
package app.main.util;

import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/** Text with HTML marks (bold, colour, line breaks) for text views. */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static Spanned fromHtml(String html) {
        // A null string is parsed as empty, so the result is never null.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static void setHtmlText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        // Styled text is set directly, because re-parsing it through toString would drop its
        // spans; a null view makes the call do nothing.
        textView.setText(text instanceof Spanned ? text : fromHtml(text == null ? null : text.toString()));
    }
}

package common.core.text;

import android.text.Html;
import android.widget.TextView;

/** Sets simple HTML markup (bold, breaks) as styled text. */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}

/*
 * Takes the exdata query value out of an incoming link as the first step toward its address. A
 * link without it, or with an empty one, throws, so the chain goes to its error handler instead.
 */
package app.core.presentation.ui;

import android.content.Context;
import android.net.Uri;

import io.reactivex.functions.Function;

/** The partner data a link carries (its "exdata" parameter); a link without it has none to resolve. */
public class ExternalLinkResolver implements Function<Uri, String> {

    /**
     * UriRouter also reads this name, to strip the parameter from the link it opens.
     */
    public static final String PARAM_EXDATA = "exdata";

    public ExternalLinkResolver(Context context) {
    }

    @Override
    public String apply(Uri uri) {
        String exdata = uri.getQueryParameter(PARAM_EXDATA);
        // Throws rather than returning null, which an RxJava 2 Function may not emit.
        if (exdata == null || exdata.isEmpty()) {
            throw new IllegalArgumentException("no exdata");
        }
        return exdata;
    }
}

/*
 * Finds the in-app link for an outside link. The link is normalized by UriNormalizer, and when it
 * carries exdata its query is rebuilt without that one parameter. ExternalRouteSuccess and
 * ExternalRouteError both open what this returns.
 */
package app.core.presentation.ui;

import android.net.Uri;

/** The link an outside link opens in the app: the app's own form of it, without the partner data. */
public class UriRouter {

    public Uri linkFor(Uri intentUri) {
        if (intentUri == null) {
            return null;
        }
        Uri uri = UriNormalizer.INSTANCE.apply(intentUri);
        // Without exdata the normalized uri comes back untouched, query order included.
        if (uri.getQueryParameter(ExternalLinkResolver.PARAM_EXDATA) == null) {
            return uri;
        }
        // The rebuild appends each kept value again, so repeated names keep all their values.
        // Example: ?a=1&exdata=X&a=2 gives ?a=1&a=2.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(ExternalLinkResolver.PARAM_EXDATA)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build();
    }
}

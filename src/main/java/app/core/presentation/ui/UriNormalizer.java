package app.core.presentation.ui;

import android.net.Uri;

import io.reactivex.functions.Function;

/**
 * The first stage of an outside link: a web link of the app ({@code https://<host>/link/<path>?...},
 * which opens the app where it is installed) becomes the app's own link
 * ({@code privalio://./<path>?...}); an app link stays as it is.
 */
public enum UriNormalizer implements Function<Uri, Uri> {
    INSTANCE;

    public static final String WEB_LINK_PREFIX = "/link/";
    public static final String APP_SCHEME = "privalio";

    @Override
    public Uri apply(Uri uri) {
        // Lowercased so HTTPS or Http also match; a uri with no scheme or path counts as empty
        // here and passes through unchanged.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if ((scheme.equals("http") || scheme.equals("https")) && path.startsWith(WEB_LINK_PREFIX)) {
            String rest = path.substring(WEB_LINK_PREFIX.length());
            String query = uri.getEncodedQuery();
            return Uri.parse(APP_SCHEME + "://./" + rest + (query == null ? "" : "?" + query));
        }
        return uri;
    }
}

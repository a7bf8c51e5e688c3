/*
 * Builds link parameter names by joining a page and a parameter name with an underscore.
 */
package app.main.constant;

/** Names of the parameters of the app's links: a page's own parameter is "page_name". */
public final class LinkParams {

    private LinkParams() {
    }

    /** The parameter [name] of the link to [page], as in shopDetail_referrer. */
    public static String key(String page, String name) {
        // Plain string concatenation: a null page or name is joined as the text "null".
        return page + "_" + name;
    }
}

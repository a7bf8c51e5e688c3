/*
 * Holds constants only; the private constructor keeps the class from being instantiated.
 */
package app.main.constant;

/** Addresses the web screens treat specially. */
public final class Urls {

    /** A page's side request (the site icon) whose failure is not shown as a failed page. */
    public static final String IGNORED_ERROR_URL = "favicon.ico";

    private Urls() {
    }
}

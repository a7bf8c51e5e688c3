/*
 * A plain value handed to the detail screen, with every field set once in the constructor; being
 * Serializable lets it be put into a Bundle or Intent extra.
 */
package core.app.presentation.ui.user.signup.terms.model;

import java.io.Serializable;

/** A term in full: the page's title and address, or its text (HTML) where it has no address. */
public class TermsDetail implements Serializable {
    public final String title;
    public final String url;
    public final String content;

    public TermsDetail(String title, String url, String content) {
        this.title = title;
        this.url = url;
        this.content = content;
    }
}

/*
 * Serializable pair of a tab's address and title, both public and mutable.
 */
package shared.app.domain.page;

import java.io.Serializable;

/** What a page tab was opened with: its address and title. */
public class PageConfig implements Serializable {
    public String url;
    public String title;
}

/*
 * Holds the notice's four texts and never changes them. When built from the operation JSON,
 * missing keys become empty strings. Being Serializable, it can be put in an intent or a bundle.
 */
package app.core.presentation.ui.shoplist.baera.page.model;

import java.io.Serializable;

/** The riders' delivery operating notice: title, text (html), icon and bar colour. */
public class DeliveryOperationInfo implements Serializable {
    public final String title;
    public final String content;
    public final String iconUrl;
    public final String backgroundColor;

    public DeliveryOperationInfo(String title, String content, String iconUrl, String backgroundColor) {
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        this.backgroundColor = backgroundColor;
    }
}

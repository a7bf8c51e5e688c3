/*
 * Reads the liquor agreement answer through Gson and joins its content into one display text.
 */
package com.privalio.model.shop.menu.liquor.agreement;

import com.google.gson.annotations.SerializedName;

/** Whether ordering a shop's liquor needs the adult agreement, and the agreement's text. */
public class LiquorAgreement {

    @SerializedName("required")
    private boolean required;

    @SerializedName("content")
    private Content content;

    public boolean isRequired() {
        return required;
    }

    /** The agreement's text: its title, then its details on the next line; empty without content. */
    public String getMessage() {
        if (content == null) {
            return "";
        }
        String title = content.getTitle() == null ? "" : content.getTitle();
        // Title "Adults only" with details "ID needed" gives "Adults only\nID needed". Missing or
        // empty details give the title alone, and a missing title with details gives a line break,
        // then the details.
        return content.getSubText() == null || content.getSubText().isEmpty() ? title : title + "\n" + content.getSubText();
    }

    public Content getContent() {
        return content;
    }

    public static class Content {

        @SerializedName("title")
        private String title;

        @SerializedName("subText")
        private String subText;

        public String getTitle() {
            return title;
        }

        public String getSubText() {
            return subText;
        }
    }
}

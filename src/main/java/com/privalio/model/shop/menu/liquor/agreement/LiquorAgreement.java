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

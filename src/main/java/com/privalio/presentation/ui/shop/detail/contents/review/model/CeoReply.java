/*
 * A serializable holder of one owner reply. Its text fields start as empty strings, so a reply
 * built with the no-argument constructor has no null texts.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.model;

import java.io.Serializable;

/** The shop owner's reply under a review. */
public class CeoReply implements Serializable {
    private String nickname = "";
    private String date = "";
    private String content = "";
    /**
     * Neither constructor sets these two flags, so they stay false on replies built here.
     */
    private boolean blinded;
    private boolean blockDefinition;

    public CeoReply() {
    }

    public CeoReply(String nickname, String date, String content) {
        this.nickname = nickname;
        this.date = date;
        this.content = content;
    }

    public String getNickname() { return nickname; }
    public String getDate() { return date; }
    public String getContent() { return content; }
    public boolean isBlinded() { return blinded; }
    public boolean hasBlockDefinition() { return blockDefinition; }
}

/*
 * Holds the texts and display options of one info-tab row. The three texts given to the
 * constructor are fixed. The descriptions, remark and content style are set afterwards by chained
 * calls that each return the same object, for example new BasicInfoItem(t, null,
 * c).remark(r).clickable(true). The has methods tell a binder which parts to show, while the
 * getters return the raw values, which may be null.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/**
 * One row of the shop info tab: a title (or an alternative title), content, two descriptions and
 * a remark; empty parts are not shown.
 */
public class BasicInfoItem implements RecyclerItem {
    private final String title;
    private final String alternativeTitle;
    private final String content;
    private String description1;
    private String description2;
    private String remark;
    private boolean htmlContent;
    private boolean underlined;
    private boolean contentClickable;
    private boolean contentCenterVertical;
    /**
     * Stays 0 when contentStyle is never called.
     */
    private int contentColorRes;

    public BasicInfoItem(String title, String alternativeTitle, String content) {
        this.title = title;
        this.alternativeTitle = alternativeTitle;
        this.content = content;
    }

    /**
     * Both descriptions are replaced together, so passing null for one clears it.
     */
    public BasicInfoItem descriptions(String description1, String description2) {
        this.description1 = description1;
        this.description2 = description2;
        return this;
    }

    public BasicInfoItem remark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Sets all four style values at once, so a later call overwrites every earlier one, including
     * the colour.
     */
    public BasicInfoItem contentStyle(boolean htmlContent, boolean underlined, int contentColorRes, boolean contentCenterVertical) {
        this.htmlContent = htmlContent;
        this.underlined = underlined;
        this.contentColorRes = contentColorRes;
        this.contentCenterVertical = contentCenterVertical;
        return this;
    }

    public BasicInfoItem clickable(boolean contentClickable) {
        this.contentClickable = contentClickable;
        return this;
    }

    /**
     * Whitespace counts as empty: null, "" and "  " all give false, so parts holding them are
     * hidden.
     */
    private static boolean has(String s) {
        return s != null && s.trim().length() > 0;
    }

    public boolean hasTitle() { return has(title); }
    public boolean hasAlternativeTitle() { return has(alternativeTitle); }
    public boolean hasContent() { return has(content); }
    public boolean hasDescription1() { return has(description1); }
    public boolean hasDescription2() { return has(description2); }
    public boolean hasRemark() { return has(remark); }
    public String getTitle() { return title; }
    public String getAlternativeTitle() { return alternativeTitle; }
    public String getContent() { return content; }
    public String getDescription1() { return description1; }
    public String getDescription2() { return description2; }
    public String getRemark() { return remark; }
    public boolean isHtmlContent() { return htmlContent; }
    public boolean isUnderlined() { return underlined; }
    public boolean isContentClickable() { return contentClickable; }
    public boolean isContentCenterVertical() { return contentCenterVertical; }
    public int getContentColorRes() { return contentColorRes; }
}

/*
 * A mutable list row for one review, filled in field by field. photos, menus and ceoReplies start
 * as empty lists and content as an empty string, so they are not null unless a caller assigns
 * null. hasStateNotice tells whether any of the three notice texts is present.
 */
package app.core.presentation.ui.review.model;

import com.app.client.ui.review.reply.CeoReplyItem;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/** One review row of a review list (item_review): its header, photos, text, menus and the owner's replies. */
public class ReviewPhotoData implements ListItem {

    /** A photo of the review. */
    public static class Photo {
        public final String url;

        public Photo(String url) {
            this.url = url;
        }
    }

    public long reviewId;
    public long shopId;
    public String nickname;
    public boolean showProfile;
    public boolean clickable;
    public String profileImageUrl;
    public String title;
    public boolean showArrow;
    public float rating;
    public String date;
    public boolean canModify;
    public boolean canDelete;
    public String displayToCeoOnlyText;
    public String blockReason;
    public String reportDescription;
    public List<Photo> photos = new ArrayList<>();
    public int photoLayoutRes;
    public String content = "";
    public boolean menuDisplayToMeOnly;
    public List<ReviewMenu> menus = new ArrayList<>();
    public List<CeoReplyItem> ceoReplies = new ArrayList<>();

    /** A notice above the text: shown to the owner only, blocked, or suspected of abuse. */
    public boolean hasStateNotice() {
        // A text counts as present when it is non-null and non-empty, and blanks are not trimmed.
        // For example, all three null gives false, while a blockReason of a single space gives
        // true.
        return !isEmpty(displayToCeoOnlyText) || !isEmpty(blockReason) || !isEmpty(reportDescription);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

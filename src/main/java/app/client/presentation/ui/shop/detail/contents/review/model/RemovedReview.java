/*
 * The row model the presenter's toRow builds for a review whose status is not the shown one.
 */
package app.client.presentation.ui.shop.detail.contents.review.model;

import com.app.client.ui.review.reply.CeoReplyItem;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/** A review its writer removed (or that was taken down): its writer's photo, a notice text and the owner's replies, which stay. */
public class RemovedReview implements ListItem {
    public long reviewId;
    public String userPhotoUrl;
    /**
     * content and ceoReplies start non-null, so a row left unfilled still binds an empty text and
     * no replies.
     */
    public String content = "";
    public List<CeoReplyItem> ceoReplies = new ArrayList<>();
}

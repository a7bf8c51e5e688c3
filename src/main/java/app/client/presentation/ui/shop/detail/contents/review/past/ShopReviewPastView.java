/*
 * Declares what the past-reviews presenter can ask of its screen: replace, append or swap list
 * items; show and hide a loading row, a progress indicator and a failure state; and request the
 * next page. It also opens the shop page, the writer's reviews, the delete confirmation, the photo
 * viewer and the hidden-reason message.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** A shop's past reviews screen, as its presenter sees it. */
public interface ShopReviewPastView extends BaseView {

    void setItems(List<ListItem> items);

    void appendItems(List<ListItem> items);

    void replaceItem(ListItem oldItem, ListItem newItem);

    void addLoadingItem();

    void removeLoadingItem();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showLoadFailure();

    void hideLoadFailure();

    void loadMoreReviews();

    /** The shop page of the shop (its number as text). */
    void openShopDetail(String shopCodeName);

    /** The reviews of a review's writer, from that review. */
    void openReplyDialog(String nickname, String reviewCode);

    /** Takes a review's row off the list. */
    void onReviewDeleted(long reviewId);

    /** Asks whether to remove the member's own review. */
    void openShopReview(long reviewSeq);

    /**
     * Receives the whole review's photo data rather than a single photo or an index.
     */
    void openPhotoViewer(ReviewPhotoData reviewPhotoData);

    /** Why a review or an owner's reply is hidden (its text under [comment]). */
    void openReviewReport(long reviewSeq, long targetSeq, String comment);
}

/*
 * Drives the past reviews screen. refresh resets the offset and requests the first page; loadMore
 * requests the next page from the count already loaded; each page is turned into rows, with the
 * header row first on the first page. A filter or sort change stores the new header row as the
 * filter and reloads; other taps become view calls; deleteReview calls the API and removes the row
 * on success. loaded, hasMore and loading carry the paging state between requests, and destroy
 * cancels requests and drops the view.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.client.domain.review.ReviewSortType;
import app.client.presentation.ui.shop.detail.contents.review.model.RemovedReview;
import app.client.presentation.ui.shop.detail.contents.review.model.ReviewListFilter;
import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.app.client.ui.review.reply.CeoReplyItem;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.Review_Comment_List;
import com.galradex.json.shopdetail.Review_Item;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a shop's past reviews (shop/review_past_list), {@link #PAGE_SIZE} at a time, under a header
 * row of photo filter and sort. A review its writer removed shows as a removed row with the owner's
 * replies; past reviews can't be changed any more, only removed by their writer.
 */
public class ReviewPastPresenter implements BasePresenter<ShopReviewPastView> {

    /**
     * Sent as limit on every page request; only a page of exactly this many reviews sets hasMore.
     */
    public static final int PAGE_SIZE = 20;
    /** Status_Cd of a review shown as it is; any other is a removed review. */
    static final String STATUS_SHOWN = "1";

    private final long shopId;
    private final PastReviewApi api;
    private final Scheduler mainThread;
    private final String memberId;
    private final Texts texts;
    /**
     * Holds every page and delete request. clear() cancels them all and the container stays usable
     * for new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null after destroy; every callback checks it before touching the screen.
     */
    private ShopReviewPastView view;
    /**
     * This one object is both the header row placed first in the list and the source of the
     * request's sort and photo filter.
     */
    private ReviewListFilter filter = new ReviewListFilter(ReviewSortType.MOST_RECENT, false);
    /**
     * The number of reviews loaded since the last refresh, sent as the next page's offset.
     */
    private int loaded;
    /**
     * Whether the last page was full. It is false until a first page arrives, so loadMore does
     * nothing before then.
     */
    private boolean hasMore;
    /**
     * True while a page request is in flight, so loadMore does not send a second one.
     */
    private boolean loading;

    /** The screen's own texts the rows use. */
    public static class Texts {
        public final String removed;
        public final String readOnly;
        public final String replyBlocked;

        public Texts(String removed, String readOnly, String replyBlocked) {
            this.removed = removed;
            this.readOnly = readOnly;
            this.replyBlocked = replyBlocked;
        }
    }

    public ReviewPastPresenter(ShopReviewPastView view, long shopId, PastReviewApi api, Scheduler mainThread,
                               String memberId, Texts texts) {
        this.view = view;
        this.shopId = shopId;
        this.api = api;
        this.mainThread = mainThread;
        // A null member id becomes empty, so toRow's isEmpty check cannot throw and no row becomes
        // deletable.
        this.memberId = memberId != null ? memberId : "";
        this.texts = texts;
    }

    @Override
    public void start() {
        refresh();
    }

    /** Loads the first page again, under the filter and sort chosen. */
    public void refresh() {
        // Cancelling first keeps a page from the old filter or offset from landing after the
        // reset.
        disposables.clear();
        loaded = 0;
        view.hideLoadFailure();
        view.showLoadingProgress();
        request(true);
    }

    public void loadMore() {
        // Several last-row binds may call this; the loading flag lets only the first one send a
        // request.
        if (hasMore && !loading) {
            view.addLoadingItem();
            request(false);
        }
    }

    /** The header's photo filter was tapped: [newItem] (a copy of the row) takes the other choice and the list reloads. */
    public void onPhotoFilterChanged(ReviewListFilter oldItem, ReviewListFilter newItem) {
        if (newItem != null) {
            // The flag is set from oldItem's, so newItem always ends up opposite to the shown row
            // whatever it held before; oldItem must not be null.
            newItem.photoFilterEnabled = !oldItem.photoFilterEnabled;
            applyFilter(oldItem, newItem);
        }
    }

    /** Another sort was tapped: the list reloads in that order (a tap on the sort shown does nothing). */
    public void onSortChanged(ReviewListFilter oldItem, ReviewListFilter newItem) {
        // Sort types are compared by reference.
        if (newItem != null && newItem.sortType != oldItem.sortType) {
            applyFilter(oldItem, newItem);
        }
    }

    private void applyFilter(ReviewListFilter oldItem, ReviewListFilter newItem) {
        // The filter is stored before refresh, so the new request reads the new sort and photo
        // flag.
        filter = newItem;
        view.replaceItem(oldItem, newItem);
        refresh();
    }

    public void onReviewClicked(ReviewPhotoData item) {
        // The review id is passed to the view as a string.
        view.openReplyDialog(item.nickname, String.valueOf(item.reviewId));
    }

    public void onMenuClicked() {
        view.openShopDetail(String.valueOf(shopId));
    }

    public void onModifyClicked(ReviewPhotoData item) {
        // Past reviews open the review report with the read-only text instead of an editor.
        view.openReviewReport(item.reviewId, shopId, texts.readOnly);
    }

    public void onDeleteClicked(ReviewPhotoData item) {
        view.openShopReview(item.reviewId);
    }

    public void onBlockReasonClicked(long reviewId) {
        // The same report view as for modify, here with the reply-blocked text.
        view.openReviewReport(reviewId, shopId, texts.replyBlocked);
    }

    /** The member confirmed: their review goes, and its row with it. */
    public void deleteReview(long reviewId) {
        // Runs on the io scheduler and answers on mainThread. A result code of 1 removes the row,
        // any other code shows the server's message in the report view, and an error shows the
        // load-failure view.
        disposables.add(api.deletePastReview(reviewId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe(result -> {
                    if (view == null) {
                        return;
                    }
                    if (result.getResultCode() == 1) {
                        view.onReviewDeleted(reviewId);
                    } else {
                        view.openReviewReport(reviewId, shopId, result.getErrorMessage());
                    }
                }, error -> {
                    if (view != null) {
                        view.showLoadFailure();
                    }
                }));
    }

    private void request(boolean first) {
        loading = true;
        // offset is loaded, so with 40 loaded the next request asks for reviews from 40 on; the
        // photo filter is sent as "photo" or as an empty string.
        disposables.add(api.getPastReviews(shopId, filter.sortType.query, filter.photoFilterEnabled ? "photo" : "", loaded, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe(page -> onPage(page, first), error -> onFailed(first)));
    }

    private void onPage(PastReviewApi.Page page, boolean first) {
        // loading is cleared before the view check, so a late page never leaves paging blocked.
        loading = false;
        if (view == null) {
            return;
        }
        // A missing list counts as an empty page.
        List<Review_Item> reviews = page.reviews != null ? page.reviews : new ArrayList<>();
        loaded += reviews.size();
        // A page of 20 leaves hasMore true and loaded at 20 for the next offset; a page of 19 sets
        // it false. A last page of exactly 20 costs one more request, which comes back empty.
        hasMore = reviews.size() == PAGE_SIZE;
        List<ListItem> rows = new ArrayList<>();
        if (first) {
            // Only the first page starts with the header row, and that row is the filter object
            // itself.
            rows.add(filter);
        }
        for (Review_Item review : reviews) {
            rows.add(toRow(review));
        }
        if (first) {
            view.hideLoadingProgress();
            // setItems replaces every row; later pages instead swap the loading row for the
            // appended rows.
            view.setItems(rows);
        } else {
            view.removeLoadingItem();
            view.appendItems(rows);
        }
    }

    private void onFailed(boolean first) {
        loading = false;
        if (view == null) {
            return;
        }
        if (first) {
            view.hideLoadingProgress();
            view.showLoadFailure();
        } else {
            // A failed later page only drops its loading row. hasMore and loaded stay as they
            // were, so the next last-row bind asks for the same offset again.
            view.removeLoadingItem();
        }
    }

    ListItem toRow(Review_Item review) {
        // A missing or non-numeric id becomes 0.
        long reviewId = number(review.getShop_Review_Seq());
        // Any status other than "1", including null, becomes a removed row that keeps only the
        // photo, the notice text and the replies.
        if (!STATUS_SHOWN.equals(review.getStatus_Cd())) {
            RemovedReview removed = new RemovedReview();
            removed.reviewId = reviewId;
            removed.userPhotoUrl = photoUrl(review.getPhoto_Host(), review.getPhoto_Path(), review.getPhoto_File());
            removed.content = texts.removed;
            removed.ceoReplies = replies(review, reviewId);
            return removed;
        }
        ReviewPhotoData row = new ReviewPhotoData();
        row.reviewId = reviewId;
        row.shopId = shopId;
        row.nickname = review.getNick_Nm();
        // nickname and title both take the writer's nickname.
        row.title = review.getNick_Nm();
        row.showProfile = true;
        row.clickable = true;
        row.showArrow = true;
        row.profileImageUrl = photoUrl(review.getPhoto_Host(), review.getPhoto_Path(), review.getPhoto_File());
        row.rating = review.getStar_Pnt();
        row.date = review.getReg_Dt();
        row.content = review.getReview_Cont() != null ? review.getReview_Cont() : "";
        // Only a logged-in member who wrote the review can delete it; an empty member id matches
        // no writer.
        row.canDelete = !memberId.isEmpty() && memberId.equals(review.getReg_Id());
        if (review.getReview_Img_List() != null) {
            for (ReviewImageItem image : review.getReview_Img_List()) {
                // An image with no host or file still adds a photo, with a null url.
                row.photos.add(new ReviewPhotoData.Photo(photoUrl(image.getReview_Img_Host(), image.getReview_Img_Path(), image.getReview_Img_File())));
            }
        }
        row.photoLayoutRes = R.layout.view_review_photos;
        row.ceoReplies = replies(review, reviewId);
        return row;
    }

    private static List<CeoReplyItem> replies(Review_Item review, long reviewId) {
        List<CeoReplyItem> replies = new ArrayList<>();
        // No comment list gives an empty list, never null.
        if (review.getReview_Comment_List() == null) {
            return replies;
        }
        for (Review_Comment_List comment : review.getReview_Comment_List()) {
            CeoReplyItem reply = new CeoReplyItem();
            reply.reviewId = reviewId;
            reply.nickname = comment.nickName;
            reply.date = comment.regDate;
            reply.content = comment.cont;
            reply.profileImageUrl = photoUrl(comment.userImageHost, comment.userImagePath, comment.userImageFile);
            // A reply with null or empty text is shown locked, with a block reason the user can
            // tap.
            reply.hasBlockReason = comment.cont == null || comment.cont.isEmpty();
            reply.locked = reply.hasBlockReason;
            replies.add(reply);
        }
        return replies;
    }

    private static String photoUrl(String host, String path, String file) {
        // A null or empty file or host gives null, so the row shows no image.
        if (file == null || file.isEmpty() || host == null || host.isEmpty()) {
            return null;
        }
        // A null path puts a single slash between host and file; otherwise the path is placed
        // between them exactly as given.
        return "http://" + host + (path != null ? path : "/") + file;
    }

    private static long number(String text) {
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, and both give 0: "12" gives 12 and "abc" gives 0.
            return Long.parseLong(text);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    @Override
    public void destroy() {
        // Cancels pending requests and drops the view; any callback that still runs finds the view
        // null and returns.
        disposables.clear();
        view = null;
    }
}

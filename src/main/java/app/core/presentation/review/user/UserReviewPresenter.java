/*
 * Pages through one user's reviews and turns each page into list rows for the view. load resets
 * the offset and fetches the first page; loadMore fetches the next page only when the last one was
 * full and no request is running. Responses arrive on the main thread. The first page builds a
 * summary row plus reviews, or an empty or fail state; later pages are appended. destroy cancels
 * requests and drops the view.
 */
package app.core.presentation.review.user;

import android.content.SharedPreferences;

import app.core.presentation.review.user.item.UserReviewSummaryItem;
import app.core.presentation.ui.review.model.ReviewPhotoData;
import app.main.ui.model.list.item.LoadingItem;

import com.privalio.data.dto.ReviewListDto;
import com.privalio.data.dto.UserReviewListDto;
import com.privalio.data.network.ReviewApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.user.UserReviewActivity;
import com.renrinex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one user's reviews (mem/review_list: the writer of the review the screen was opened from,
 * under regid), a page of {@link #PAGE_SIZE} at a time; the signed-in member may modify and delete
 * their own.
 */
public class UserReviewPresenter implements BasePresenter<UserReviewView> {

    public static final int PAGE_SIZE = 20;

    private final UserReviewActivity.ReviewArgs args;
    private final DataProvider.Api api;
    private final SharedPreferences member;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private UserReviewView view;
    /**
     * Offset for the next request: the reviews received since the last load.
     */
    private int loaded;
    private boolean hasMore;
    /**
     * Set while a request runs, so scroll-driven loadMore calls don't stack.
     */
    private boolean loading;

    public UserReviewPresenter(UserReviewView view, UserReviewActivity.ReviewArgs args, DataProvider.Api api,
                               SharedPreferences member) {
        this.view = view;
        this.args = args;
        this.api = api;
        this.member = member;
    }

    public void load() {
        // Clearing cancels any running request, so a late page can't land after the reset; the
        // container stays usable for the next request.
        disposables.clear();
        loaded = 0;
        view.hideFailView();
        view.showLoading();
        request(true);
    }

    public void refresh() {
        load();
    }

    public void loadMore() {
        if (hasMore && !loading) {
            request(false);
        }
    }

    private void request(boolean first) {
        loading = true;
        // The signed-in member's id, or "" when absent; the same value later marks which reviews
        // the member wrote.
        String me = member.getString("userId", "");
        disposables.add(api.create(ReviewApi.class)
                .getUserReviewList(me, String.valueOf(args.reviewId), "", loaded, PAGE_SIZE, "N", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> onPage(page, first, me), e -> onFailed(first)));
    }

    private void onPage(UserReviewListDto page, boolean first, String me) {
        loading = false;
        if (view == null) {
            return;
        }
        view.hideLoading();
        List<ReviewListDto.Review> reviews = page.getReviews() != null ? page.getReviews() : new ArrayList<>();
        loaded += reviews.size();
        // A full page is taken to mean more may follow: 20 rows sets hasMore and 7 ends paging.
        // Exactly 40 reviews therefore costs a third request that returns none.
        hasMore = reviews.size() == PAGE_SIZE;
        List<ListItem> rows = new ArrayList<>();
        if (first) {
            // Without member data the first page counts as failed, even if reviews came back.
            if (page.getMember() == null) {
                view.showFailView(true);
                return;
            }
            // The total falls back to this page's size when the count is missing.
            int total = page.getInfo() != null ? page.getInfo().getTotalCount() : reviews.size();
            rows.add(new UserReviewSummaryItem(null, page.getMember().getGrade(),
                    args.anonymous ? args.nickname : page.getMember().getNickname(), total));
        }
        for (ReviewListDto.Review review : reviews) {
            rows.add(toRow(review, me));
        }
        if (hasMore) {
            rows.add(new LoadingItem());
        }
        if (first) {
            // An empty first page discards the summary row built above and shows the empty state
            // instead.
            if (reviews.isEmpty()) {
                view.showEmptyView();
                return;
            }
            view.setReviews(rows);
        } else {
            view.appendReviews(rows);
            view.scrollToBottomIfNeeded();
        }
    }

    static ReviewPhotoData toRow(ReviewListDto.Review review, String me) {
        ReviewPhotoData row = new ReviewPhotoData();
        row.reviewId = review.getReviewNo();
        row.shopId = parse(review.getShopNo());
        row.nickname = review.getNickname();
        row.title = review.getShopName();
        row.rating = review.getStar();
        row.date = review.getDate();
        row.content = review.getContents() != null ? review.getContents() : "";
        // An empty id from a signed-out session never matches, so no row becomes editable.
        boolean mine = me != null && !me.isEmpty() && me.equals(review.getWriterId());
        row.canModify = mine;
        row.canDelete = mine;
        if (review.getImages() != null) {
            for (ReviewListDto.Image image : review.getImages()) {
                row.photos.add(new ReviewPhotoData.Photo(image.getUrl()));
            }
        }
        row.photoLayoutRes = R.layout.view_review_photos;
        return row;
    }

    /**
     * Unparseable input, including null or "", yields 0 rather than throwing: "1234" gives 1234
     * and "12a" gives 0.
     */
    private static long parse(String number) {
        try {
            return Long.parseLong(number);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    private void onFailed(boolean first) {
        loading = false;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // A failed first page takes over the screen; a failed later page keeps the rows shown and
        // only reports an error.
        if (first) {
            view.showFailView(true);
        } else {
            view.showError(null);
        }
    }

    @Override
    public void destroy() {
        disposables.clear();
        // Late callbacks check for this null view and stop.
        view = null;
    }
}

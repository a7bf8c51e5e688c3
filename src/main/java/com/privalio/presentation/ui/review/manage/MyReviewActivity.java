/*
 * onCreate wires an adapter with two delegates, one for the summary row and one for review rows,
 * then calls load. load fetches up to PAGE_SIZE of the member's reviews, and show turns the page
 * into a summary row followed by one Review per entry. Deleting runs through confirmDelete, delete
 * and onDeleted, and a success reloads the whole list. Every request joins one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.privalio.presentation.ui.review.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.client.ui.review.list.summary.MyReviewSummary;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.data.dto.ReviewListDto;
import com.privalio.data.dto.UserReviewListDto;
import com.privalio.data.model.review.ReviewResult;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.ReviewApi;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.adapter.MyReviewSummaryAdapterDelegate;
import com.privalio.presentation.ui.review.model.Review;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.ui.Navigator;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's reviews (my page's review row): a summary row with the count, then each review newest first with its
 * shop, stars, date, text, photos and owner replies (mem/review_list of the member, myreview=Y). The member may delete
 * a review (shop/review_del, after a confirmation); the shop's name opens the shop, a photo the shop's reviews.
 */
public class MyReviewActivity extends BaseActivity {

    /** The shop's review screen, which takes the shop under "ShopNo". */
    static final String SHOP_REVIEW_SCREEN = "com.privalio.presentation.ui.shop.neo.review.NeoShopDetailReviewActivity";
    /**
     * A single request asks for up to this many rows, and no further pages are requested. The
     * summary count comes from the page info, so it may differ from the number of rows shown.
     */
    static final int PAGE_SIZE = 100;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.common_progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.empty_review_imageview)
    public ImageView emptyReviewImageView;
    @BindView(R.id.review_load_failview)
    public LoadingFailView dataLoadingFailView;

    ListDelegationAdapter<List<ListItem>> adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ReviewApi api;
    private UserInfo member;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyReviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_review);
        api = ApiClient.create(ReviewApi.class);
        member = new UserInfo(this, MODE_PRIVATE);

        MyReviewSummaryAdapterDelegate summaryDelegate = new MyReviewSummaryAdapterDelegate();
        summaryDelegate.guideListener = (summary, view) -> showMessageDialog(R.string.my_review_modify_guide);
        MyReviewAdapterDelegate reviewDelegate = new MyReviewAdapterDelegate();
        reviewDelegate.setShopNameClickListener(review ->
                Navigator.open(this, Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + review.getShopNo())));
        reviewDelegate.setPhotoClickListener((review, position, view) ->
                startActivity(new Intent().setClassName(this, SHOP_REVIEW_SCREEN).putExtra("ShopNo", review.getShopNo())));
        reviewDelegate.setBlockDefinitionListener(() -> showMessageDialog(R.string.my_review_block_definition));
        reviewDelegate.setDeleteListener(this::confirmDelete);
        adapter = new ListDelegationAdapter<>(summaryDelegate, reviewDelegate);
        // An empty list is set before the first load, so the adapter never holds null items while
        // that request runs.
        adapter.setItems(new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        dataLoadingFailView.setOnRetryClick(view -> load());
        load();
    }

    /** The member id the reviews are kept under (the login's). */
    private String memberId() {
        // Read fresh on every call, so a login change applies to the next request.
        return getSharedPreferences(UserInfo.FILE_NAME, MODE_PRIVATE).getString("userId", "");
    }

    void load() {
        progressBar.setVisibility(View.VISIBLE);
        dataLoadingFailView.hideFailView();
        emptyReviewImageView.setVisibility(View.GONE);
        // The request runs on the io scheduler, and its result comes back on the main thread,
        // where show and showFailed update views.
        disposables.add(api.getUserReviewList(memberId(), "", "", 0, PAGE_SIZE, "Y", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> showFailed()));
    }

    private void show(UserReviewListDto page) {
        progressBar.setVisibility(View.GONE);
        // A page without its member part counts as a failure, even if it carries reviews.
        if (page.getMember() == null) {
            showFailed();
            return;
        }
        // A null review list counts as empty, so the summary row is still added and the empty
        // image shows.
        List<ReviewListDto.Review> reviews = page.getReviews() != null ? page.getReviews() : new ArrayList<>();
        List<ListItem> rows = new ArrayList<>();
        // Prefers the server's total count. Without page info it falls back to the rows received,
        // e.g. 4 reviews and no info give a count of 4.
        rows.add(new MyReviewSummary(page.getInfo() != null ? page.getInfo().getTotalCount() : reviews.size()));
        for (ReviewListDto.Review review : reviews) {
            rows.add(toReview(review));
        }
        // setItems swaps the whole list, so notifyDataSetChanged is needed to redraw. The summary
        // is always row 0, so a review is never at position 0.
        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
        // Checks reviews rather than rows, because rows always holds the summary and is never
        // empty.
        emptyReviewImageView.setVisibility(reviews.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A review of the list: the member's own, so it may be deleted (editing has no screen here). */
    static Review toReview(ReviewListDto.Review dto) {
        // Null contents become empty text, so the card never receives null. Number, shop, stars
        // and date are passed as they are.
        Review review = new Review(dto.getReviewNo(), dto.getShopNo(), dto.getShopName(), dto.getStar(), dto.getDate(),
                dto.getContents() != null ? dto.getContents() : "");
        if (dto.getImages() != null) {
            // Takes at most the first three images, matching the card's three thumbnail slots,
            // e.g. five images give three photos.
            for (int i = 0; i < dto.getImages().size() && i < 3; i++) {
                review.getPhotos().add(new ReviewPhoto(dto.getImages().get(i).getUrl()));
            }
        }
        // Every review here is marked deletable, while editable and the block reason keep their
        // defaults of false and 0.
        review.setDeletable(true);
        return review;
    }

    private void showFailed() {
        progressBar.setVisibility(View.GONE);
        dataLoadingFailView.showFailView();
    }

    private void confirmDelete(Review review) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.my_review_delete_confirm)
                .setPositiveButton(R.string.my_review_delete, (dialog, which) -> delete(review))
                .setNegativeButton(R.string.close, null)
                .show();
    }

    private void delete(Review review) {
        disposables.add(api.deleteReview(memberId(), member.getToken(), (int) review.getReviewNo(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleted, error -> showMessage(getString(R.string.my_review_delete_failed))));
    }

    private void onDeleted(ReviewResult result) {
        // Only result code 1 counts as deleted. Any other code shows the server's message, or the
        // generic text if there is none.
        if (result.getResultCode() != 1) {
            showMessage(result.getErrorMessage() != null ? result.getErrorMessage() : getString(R.string.my_review_delete_failed));
            return;
        }
        // On success the whole list is fetched again instead of one row being removed, so the
        // count and the empty image follow the server.
        load();
    }

    private void showMessageDialog(int messageRes) {
        new AlertDialog.Builder(this).setMessage(messageRes).setPositiveButton(R.string.close, null).show();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any load or delete still running, so no callback touches the views of
        // a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}

/*
 * Shows a shop's past reviews in one RecyclerView and serves as the view that ReviewPastPresenter
 * drives. onCreate inflates the layout, builds a ReviewPastAdapter and connects each delegate
 * callback to an action object holding this activity. It then attaches a scroll listener and only
 * after that starts the presenter. The presenter pushes content through setItems, appendItems,
 * replaceItem and the loading-item methods, each of which edits adapter.items in place and
 * notifies the adapter, while navigation requests become action objects passed to runAction.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.past;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewListFilterAndSortAdapterDelegate;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.model.ListItem;
import app.main.ui.model.list.item.LoadingItem;
import app.di.android.support.InjectionHelper;
import app.core.presentation.ui.review.model.ReviewPhotoData;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewAdapterListener;
import app.client.presentation.ui.shop.detail.contents.review.past.ShopReviewPastView;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewDeleteAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewReplyAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewSortAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewReportAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewPhotoAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewFilterAction;
import app.client.presentation.ui.shop.detail.contents.review.past.LoadRetryAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewLoadAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewEditAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewOpenAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewSortChangeAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ShopOpenAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewShareAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewPhotoViewAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewLikeAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewDetailAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewShopAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewMoreAction;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewScrollListener;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewPastAdapter;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewPastPresenter;

import java.util.List;

public class ShopReviewPastListActivity extends BaseActivity implements ShopReviewPastView {
    @BindView(R.id.loadingFailView)
    public LoadingFailView loadingFailView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.loadingProgressView)
    public FrameLayout loadingProgressView;

    @BindView(R.id.privalioToolbar)
    public PrivalioToolbar privalioToolbar;

    public boolean isLoadingMore;
    public boolean isCopyMode;
    public static final int DEFAULT_VALUE = 0;

    public ReviewPastAdapter adapter;

    public ReviewPastPresenter presenter;
    public long shopId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first; presenter is never assigned in this class but is called at the end
        // of onCreate, so it must be set by then.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_past_review_list);

        // The view fields are read right after setContentView, so they must already be bound when
        // it returns; isCopyMode picks between two title strings.
        privalioToolbar.setTitle(isCopyMode ? R.string.past_copy_review_load_more : R.string.past_review_load_more);

        loadingFailView.setOnRetryClick(new LoadRetryAction(this));

        adapter = new ReviewPastAdapter(
                Glide.with(this));
        adapter.reviewDelegate.boundListener = new ReviewLikeAction(this);
        ReviewListFilterAndSortAdapterDelegate filterAndSortDelegate = adapter.filterAndSortDelegate;
        filterAndSortDelegate.filterChangeListener = new ReviewDetailAction(this);
        filterAndSortDelegate.sortChangeListener = new ReviewSortChangeAction(this);
        ReviewAdapterDelegate reviewDelegate = adapter.reviewDelegate;
        reviewDelegate.reviewClickListener = new ReviewAdapterListener(this);
        reviewDelegate.photoClickListener = new ReviewPhotoAction(this);
        reviewDelegate.menuListener = new ReviewSortAction(this);
        reviewDelegate.refreshListener = new ReviewMoreAction(this);
        reviewDelegate.modifyListener = new ReviewEditAction(this);
        reviewDelegate.loginListener = new ReviewShareAction(this);
        reviewDelegate.reviewIdListener = new ReviewReplyAction(this);
        reviewDelegate.deleteListener = new ReviewDeleteAction(this);
        adapter.removedReviewDelegate.removedReviewListener = new ReviewFilterAction(this);

        // The layout manager comes from the inflated layout, and the cast requires it to be a
        // LinearLayoutManager; the scroll listener receives it together with this activity.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setAdapter(adapter);
        // With no item animator, the inserts, removals and changes notified below are applied
        // without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new ReviewScrollListener(this, layoutManager));

        // Started last so that the adapter and listeners already exist when the presenter calls
        // setItems or any other view method.
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 500 with RESULT_OK reloads the list; cancelled or other results leave
        // it unchanged.
        if(requestCode == 500 && resultCode == Activity.RESULT_OK){
            presenter.refresh();
        }
    }

    /**
     * Argument holder whose id and content are fixed at construction, while the selected and
     * expanded flags stay mutable.
     */
    public static class ReviewParams extends BaseArgs {
        public final long reviewId;
        public final String content;
        public boolean selected;
        public boolean expanded;

        public ReviewParams(long reviewId, String content, boolean selected, boolean expanded) {
            this.reviewId = reviewId;
            this.content = content;
            this.selected = selected;
            this.expanded = expanded;
        }
    }

    @Override
    public void appendItems(List<ListItem> items) {
        // Adds to whatever list setItems last stored, so that list must be mutable; with an
        // immutable list, addAll throws UnsupportedOperationException.
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setItems(List<ListItem> items) {
        // The caller's list is kept by reference, not copied, so later appends and loading-item
        // edits change that same list object.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void replaceItem(ListItem oldItem, ListItem newItem) {
        // indexOf matches by equals. When oldItem is absent it returns -1, set(-1, ...) throws
        // IndexOutOfBoundsException, and the catch turns the call into a silent no-op; any other
        // exception is swallowed the same way.
        try {
            int indexOf = adapter.items.indexOf(oldItem);
            adapter.items.set(indexOf, newItem);
            adapter.notifyItemChanged(indexOf);
        } catch (Exception e) {
        }
    }

    @Override public void removeLoadingItem() {
        // Removes only a trailing LoadingItem. With 11 items and a LoadingItem at index 10, that
        // row is removed and notifyItemRemoved(10) follows; an empty list gives -1 and nothing
        // happens.
        int lastIndex = adapter.items.size() - 1;
        if (lastIndex >= 0 && adapter.items.get(lastIndex) instanceof LoadingItem) {
            adapter.items.remove(lastIndex);
            adapter.notifyItemRemoved(lastIndex);
        }
    }

    @Override
    public void addLoadingItem() {
        adapter.items.add(new LoadingItem());
        // The index is read after the add, so with 10 items the new row sits at index 10 and that
        // position is the one notified.
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }

    @Override
    public void hideLoadingProgress() {
        loadingProgressView.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreReviews() {
        presenter.loadMore();
    }

    @Override
    public void openShopDetail(String shopCodeName) {
        // Like the other navigation and report methods below, this builds an action object from
        // this activity and the arguments and hands it to runAction.
        runAction(new ReviewLoadAction(this, shopCodeName));
    }

    @Override
    public void openReplyDialog(String nickname, String reviewCode) {
        runAction(new ShopOpenAction(this, nickname, reviewCode));
    }

    @Override
    public void showLoadFailure() {
        loadingFailView.show();
    }

    @Override
    public void showLoadingProgress() {
        loadingProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadFailure() {
        loadingFailView.hide();
    }

    @Override
    public void onReviewDeleted(long reviewId) {
        runAction(new ReviewOpenAction(this, reviewId));
    }

    @Override
    public void openShopReview(long reviewSeq) {
        runAction(new ReviewShopAction(this, reviewSeq));
    }

    @Override public void openPhotoViewer(ReviewPhotoData reviewPhotoData) {
        runAction(new ReviewPhotoViewAction(this, reviewPhotoData));
    }

    @Override
    public void openReviewReport(long reviewSeq, long targetSeq, String comment) {
        runAction(new ReviewReportAction(this, reviewSeq, targetSeq, comment));
    }
}

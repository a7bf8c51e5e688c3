/*
 * Hosts the screen listing a user's reviews. After injection it sets up a RecyclerView with a
 * ReviewListAdapter, points the adapter's review delegate at action objects built around this
 * activity, and asks the presenter to load. The presenter then drives the screen through the
 * UserReviewView methods below: it replaces or appends list items, toggles the progress and
 * failure views, and requests scrolls. Navigation, toasts, alerts and the empty view are wrapped
 * in small action objects and handed to runAction rather than done inline.
 */
package com.privalio.presentation.ui.review.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;
import com.dalberio.library.design.widget.LoadingProgressView;

import app.core.presentation.review.user.ReviewActionListener;
import app.core.presentation.review.user.ReviewListAdapter;
import app.core.presentation.review.user.ReviewScrollListener;
import app.core.presentation.review.user.ScrollToBottomAction;
import app.core.presentation.review.user.ScrollToLastItemAction;
import app.core.presentation.review.user.OpenShopAction;
import app.core.presentation.review.user.OpenReviewDetailAction;
import app.core.presentation.review.user.ShowEmptyViewAction;
import app.core.presentation.review.user.ShowAlertAction;
import app.core.presentation.review.user.ShowToastAction;
import app.core.presentation.review.user.ShowErrorAction;
import app.core.presentation.review.user.LoginAction;
import app.core.presentation.review.user.PhotoClickAction;
import app.core.presentation.review.user.MenuAction;
import app.core.presentation.review.user.RetryAction;
import app.core.presentation.review.user.UserReviewPresenter;
import app.core.presentation.review.user.UserReviewView;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.main.ui.model.list.item.LoadingItem;
import app.di.android.support.InjectionHelper;

import com.bumptech.glide.Glide;

import java.util.List;

public class UserReviewActivity extends BaseActivity implements UserReviewView {

    /** The extra that holds the screen's ReviewArgs. */
    public static final String EXTRA_ARGS = "com.privalio.EXTRA";

    /**
     * Carries the identifiers the screen is opened with; the constructor's isAnonymous argument is
     * stored in the field anonymous.
     */
    public static final class ReviewArgs extends BaseArgs {
        public long reviewId;
        public String nickname;
        public boolean anonymous;
        public long shopId;

        public ReviewArgs(long reviewId, String nickname, boolean isAnonymous, long shopId) {
            this.reviewId = reviewId;
            this.nickname = nickname;
            this.anonymous = isAnonymous;
            this.shopId = shopId;
        }
    }

    /**
     * Must be filled by InjectionHelper.inject, since onCreate dereferences it right after that
     * call.
     */
    public UserReviewPresenter presenter;
    @BindView(R.id.reviewRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.loadingFailView)
    public LoadingFailView dataLoadingFailView;

    @BindView(R.id.loadingProgressView)
    public LoadingProgressView loadingProgressView;

    @BindView(R.id.privalioToolbar)
    public PrivalioToolbar toolbar;

    public ReviewListAdapter adapter;

    public long targetId;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first because presenter is dereferenced later in this method, both by
        // the presenter::refresh reference and by presenter.load().
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_review);

        // The fail view is used straight after setContentView, so the bound views must already be
        // in place here; its retry button runs a RetryAction built on this activity.
        dataLoadingFailView.setOnRetryClick(new RetryAction(this));

        adapter = new ReviewListAdapter(Glide.with(this));

        // A single ReviewActionListener instance serves as both the modify and the delete callback
        // of the delegate.
        ReviewActionListener reviewActionListener = new ReviewActionListener(this);
        ReviewAdapterDelegate reviewDelegate = adapter.reviewDelegate;
        reviewDelegate.modifyListener = reviewActionListener;
        reviewDelegate.deleteListener = reviewActionListener;

        reviewDelegate.loginListener = new LoginAction(this);
        reviewDelegate.menuListener = new MenuAction(this);
        reviewDelegate.photoClickListener = new PhotoClickAction(this);
        // A bound method reference evaluates presenter now, so a null presenter would throw
        // NullPointerException here rather than on the first refresh.
        ReviewAdapterDelegate.ReviewRefreshListener refreshListener = presenter::refresh;
        adapter.reviewDelegate.refreshListener = refreshListener;

        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ReviewScrollListener(this, lm));

        // Loading starts only after the adapter, listeners and layout manager are attached, so any
        // items the presenter pushes back have a list to appear in.
        presenter.load();
    }

    @Override
    public void showLoading() {
        loadingProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showFailView(boolean isNewError) {
        // The retry button is shown only for a new error; otherwise the fail view appears without
        // it.
        dataLoadingFailView.setButtonVisibility(isNewError ? View.VISIBLE : View.GONE);
        dataLoadingFailView.show();
    }

    @Override
    public void hideFailView() {
        dataLoadingFailView.hide();
    }

    @Override
    public void setReviews(List<ListItem> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendReviews(List<ListItem> data) {
        // Appends in place to the adapter's own list, so getItems() must return a modifiable list
        // or addAll throws UnsupportedOperationException; the full notify then rebinds every row.
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls only when the list ends with a LoadingItem. For items [summary, review, review,
     * loading] the size is 4, so lastPosition is 3, and that is the position handed to the action.
     */
    @Override public void scrollToBottom() {
        List<ListItem> items = adapter.getItems();
        if (items.isEmpty()) return;
        int lastPosition = items.size() - 1;
        if (!(items.get(lastPosition) instanceof LoadingItem)) return;

        // Posting runs the scroll from the RecyclerView's message queue after this call returns,
        // instead of inside it.
        recyclerView.post(new ScrollToLastItemAction(this, items, lastPosition));
    }

    /**
     * The opposite check to scrollToBottom: it does nothing on an empty list or when the last item
     * is a LoadingItem, and scrolls only when the list ends with a real item.
     */
    @Override
    public void scrollToBottomIfNeeded() {
        List<ListItem> items = adapter.getItems();
        if (items.isEmpty()) return;
        if (items.get(items.size() - 1) instanceof LoadingItem) return;

        recyclerView.post(new ScrollToBottomAction(this, items));
    }

    /**
     * This and the methods below each wrap their arguments in an action object bound to this
     * activity and hand it to runAction.
     */
    @Override
    public void openReviewDetail(long shopId, long reviewId, int request, String nickname) {
        runAction(new OpenReviewDetailAction(this, shopId, reviewId, nickname));
    }

    @Override
    public void showEmptyView() {
        runAction(new ShowEmptyViewAction(this));
    }

    @Override
    public void openShop(long targetId) {
        runAction(new OpenShopAction(this, targetId));
    }

    @Override
    public void showToast(String message) {
        runAction(new ShowToastAction(this, message));
    }

    @Override
    public void showError(String message) {
        runAction(new ShowErrorAction(this, message));
    }

    @Override
    public void showAlert(String title, String message) {
        runAction(new ShowAlertAction(this, title, message));
    }
}

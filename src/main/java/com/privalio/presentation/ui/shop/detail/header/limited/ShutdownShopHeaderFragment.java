/*
 * Shows the header for a shop in a limited or shut-down state: name, rating, recent review counts,
 * service badges, favorite button, state reason text, a button leading to other shops, and a
 * masking view that fades away. A presenter drives the screen. onAttach injects the presenter, and
 * onViewCreated builds the badge list and click listeners. On first creation onViewCreated asks
 * the presenter to load the header, and the presenter then calls the view methods below to fill in
 * or hide each part. The BindView fields are assigned by the companion binding class before they
 * are used here.
 */
package com.privalio.presentation.ui.shop.detail.header.limited;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrinex.R;
import com.dalberio.library.design.widget.ReviewRatingBar;

import core.list.adapter.BaseListAdapter;
import core.main.link.UriLauncher;
import com.privalio.presentation.base.BaseFragment;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.app.main.ui.list.shop.item.badge.ServiceBadgeAdapter;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import core.main.ui.feature.shop.detail.header.shutdown.FavoriteClickListener;
import core.main.ui.feature.shop.detail.header.shutdown.OtherShopClickListener;
import core.main.ui.feature.shop.detail.header.shutdown.ShowServiceBadgesRunnable;
import core.main.ui.feature.shop.detail.header.shutdown.ShutdownShopHeaderPresenter;
import core.main.ui.feature.shop.detail.header.shutdown.ShutdownShopHeaderView;
import com.app.widget.recycler.decoration.ItemSpacingDecoration;
import app.di.android.support.InjectionHelper;

import java.util.Collections;
import java.util.List;

public class ShutdownShopHeaderFragment extends BaseFragment implements ShutdownShopHeaderView {
    /**
     * Assigned by InjectionHelper.inject in onAttach; it must be set before onViewCreated calls
     * loadHeader.
     */
    public ShutdownShopHeaderPresenter presenter;

    @BindView(R.id.headerShopNameTextView)
    public TextView titleTextView;

    @BindView(R.id.headerReviewRatingBar)
    public ReviewRatingBar reviewRatingBar;

    @BindView(R.id.headerReviewRatingTextView)
    public TextView reviewRatingTextView;

    @BindView(R.id.headerLatestReviewCountTextView)
    public TextView recentReviewCountTextView;

    @BindView(R.id.headerLatestCeoReplyCountTextView)
    public TextView recentCeoReviewCountTextView;

    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    public LinearLayoutManager layoutManager;

    @BindView(R.id.headerShopServiceBadgeRecyclerView)
    public RecyclerView headerShopServiceBadgeRecyclerView;
    /**
     * Created in onViewCreated; setShopServiceBadges and clearShopServiceBadges both depend on it,
     * so they are only valid after the view is created.
     */
    public ServiceBadgeAdapter serviceBadgeAdapter;

    @BindView(R.id.headerZzimButtonLayout)
    public View favoriteButton;

    @BindView(R.id.headerZzimIconImageView)
    public ImageView zzimIconImageView;

    @BindView(R.id.headerZzimTextView)
    public TextView favoriteTextView;

    @BindView(R.id.headerShutdownReasonTextView)
    public TextView shopStateReasonTextView;

    @BindView(R.id.otherShopGoButton)
    public Button otherShopButton;

    @BindView(R.id.headerShutdownMaskingView)
    public View maskingView;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter is in place by the time the view
        // is created.
        InjectionHelper.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; container only supplies layout params.
        return inflater.inflate(R.layout.fragment_shop_detail_shutdown_header, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A horizontal, non-reversed list, so badges run left to right in one row.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        serviceBadgeAdapter = new ServiceBadgeAdapter();

        headerShopServiceBadgeRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, the whole-list refreshes in setShopServiceBadges appear at once,
        // without change animations.
        headerShopServiceBadgeRecyclerView.setItemAnimator(null);
        // Converts 4 dp to pixels for the gap between neighbouring badges.
        headerShopServiceBadgeRecyclerView.addItemDecoration(new ItemSpacingDecoration(ViewUtils.dpToPx(4.0F)));
        headerShopServiceBadgeRecyclerView.setAdapter(serviceBadgeAdapter);
        // Keeps this horizontal list out of the parent's nested scrolling.
        headerShopServiceBadgeRecyclerView.setNestedScrollingEnabled(false);
        // Both listeners are given this fragment, so clicks are routed back through it.
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        otherShopButton.setOnClickListener(new OtherShopClickListener(this));

        // The bundle is null only on a first creation; when the view is recreated from saved
        // state, no second load is started here.
        if (savedInstanceState == null) {
            presenter.loadHeader();
        }
    }

    @Override
    public void showShopStateReason(String stateReason) {
        // Made visible before the text is set, so a reason hidden earlier by hideShopStateReason
        // shows again.
        shopStateReasonTextView.setVisibility(View.VISIBLE);
        shopStateReasonTextView.setText(stateReason);
    }

    @Override
    public void hideShopStateReason() {
        shopStateReasonTextView.setVisibility(View.GONE);
    }

    @Override
    public void showFavoriteButton() {
        favoriteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFavoriteButton() {
        favoriteButton.setVisibility(View.GONE);
    }

    @Override
    public void setFavoriteDisabled() {
        favoriteButton.setSelected(false);
        zzimIconImageView.setEnabled(false);
        // SRC_ATOP repaints only the opaque pixels of the icon drawable with gray5, so the shape
        // stays and the colour turns grey; setFavoriteSelected removes this filter again.
        zzimIconImageView.getDrawable().setColorFilter(androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray5), androidx.core.graphics.BlendModeCompat.SRC_ATOP));
        favoriteTextView.setEnabled(false);
        favoriteTextView.setText(ViewUtils.getString(R.string.shop_detail_common_favorite));
    }

    @Override
    public void setFavoriteSelected() {
        favoriteButton.setSelected(true);
        zzimIconImageView.setEnabled(true);
        // Undoes the gray tint that setFavoriteDisabled puts on the same drawable.
        zzimIconImageView.getDrawable().clearColorFilter();
        favoriteTextView.setEnabled(true);
        favoriteTextView.setText(ViewUtils.getString(R.string.shop_detail_remove_favorite));
    }

    @Override
    public void setShopName(String name) {
        titleTextView.setText(name);
    }

    @Override
    public void loadImage(Uri uri) {
        // Hands the URI to UriLauncher for the host activity, with null as the second argument; no
        // view in this fragment is changed.
        UriLauncher.with(getActivity()).launch(uri, null);
    }

    @Override
    public void setShopServiceBadges(List<ShopListItem> shopServiceBadges) {
        // Replaces the adapter's contents in place by clearing its items list and adding every new
        // badge, then refreshes the whole list.
        BaseListAdapter adapter = this.serviceBadgeAdapter;
        ((List) adapter.items).clear();
        ((List) adapter.items).addAll(shopServiceBadges);
        serviceBadgeAdapter.notifyDataSetChanged();
        headerShopServiceBadgeRecyclerView.setVisibility(View.VISIBLE);

        // post queues the runnable on the view's message queue, so it runs after this method
        // returns, once the new items and the visibility change have been applied.
        headerShopServiceBadgeRecyclerView.post(new ShowServiceBadgesRunnable(this, shopServiceBadges));
    }

    @Override
    public void clearShopServiceBadges() {
        // The empty list plus GONE removes the badge row and the space it took up.
        serviceBadgeAdapter.setItems(Collections.emptyList());
        serviceBadgeAdapter.notifyDataSetChanged();
        headerShopServiceBadgeRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setReviewRating(float rating) {
        reviewRatingBar.setRating(rating);
        reviewRatingBar.setVisibility(View.VISIBLE);

        // The same rating is shown as text beside the bar, formatted by ViewUtils.formatRating.
        reviewRatingTextView.setText(ViewUtils.formatRating(rating));
        reviewRatingTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReviewRating() {
        reviewRatingBar.setVisibility(View.GONE);

        reviewRatingTextView.setVisibility(View.GONE);
    }

    @Override
    public void setReviewCounts(int recentReviewCount, int recentCeoReplyCount) {
        // Each count is formatted first and then placed into its string resource; the CEO reply
        // count below follows the same steps.
        String recentReviewCountText = ViewUtils.getFormattedString(R.string.shop_list_latest_review_count, ViewUtils.formatCount(recentReviewCount));
        recentReviewCountTextView.setText(recentReviewCountText);

        String recentCeoReviewCountText = ViewUtils.getFormattedString(R.string.shop_list_latest_ceo_reply_count, ViewUtils.formatCount(recentCeoReplyCount));
        recentCeoReviewCountTextView.setText(recentCeoReviewCountText);
    }

    @Override
    public void fadeOutMaskingView() {
        // Only alpha is animated, from its current value to 0 over 300 ms; the view's visibility
        // is not changed.
        maskingView.animate().alpha(0f).setDuration(300);
    }
}

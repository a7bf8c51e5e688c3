/*
 * Shows one shop's reviews in a RecyclerView, loading up to PAGE_SIZE of them when the view is
 * created and again on each refresh. The shop number comes from the arguments. The result is
 * delivered on the main thread and passed to show, which swaps the adapter's list and toggles the
 * empty message. A failed request looks like a shop with no reviews. Any earlier request is
 * disposed before a new one starts and when the view goes.
 */
package com.privalio.presentation.feature.shop.detail.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.data.dto.ReviewListDto;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.ReviewApi;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.feature.common.Refreshable;
import com.renrinex.R;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A shop's reviews, newest first (the API host's shop/review_list), each with its nickname, stars
 * and text. refresh() loads the first page again.
 */
public class ShopReviewFragment extends BaseFragment implements Refreshable {

    public static final String FRAGMENT_TAG = "ShopReviewFragment";
    public static final String ARGS_SHOP_NO = "SHOP_NO";
    /**
     * Only the first page is requested, so at most 20 reviews are ever shown.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The adapter lives as long as the fragment, not the view, so the last reviews stay across
     * view recreation until a refresh replaces them.
     */
    private final ReviewAdapter adapter = new ReviewAdapter();
    private Disposable disposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_review, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.shopReviewList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        // Every view creation loads again, also when the view is recreated.
        refresh();
    }

    @Override
    public void refresh() {
        // Without arguments or the key, refresh returns and the current list stays.
        String shopNo = getArguments() != null ? getArguments().getString(ARGS_SHOP_NO) : null;
        if (shopNo == null) {
            return;
        }
        // The earlier request is disposed, so a slower old reply cannot overwrite the new one.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiClient.create(ReviewApi.class)
                .getShopReview(shopNo, "", "", 0, PAGE_SIZE, 0.0, 0.0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> show(dto.getReviews()), error -> show(null));
    }

    private void show(@Nullable List<ReviewListDto.Review> reviews) {
        // A null list, from an error or from the reply, becomes an empty list, so the adapter
        // never holds null.
        adapter.reviews = reviews != null ? reviews : Collections.emptyList();
        // The whole list was replaced, so every row is redrawn.
        adapter.notifyDataSetChanged();
        // refresh can be called from outside while there is no view; the empty message is then
        // left alone.
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.shopReviewEmpty).setVisibility(adapter.reviews.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The reviews shown now (empty until loaded or when loading failed). */
    public List<ReviewListDto.Review> getReviews() {
        return adapter.reviews;
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    private static class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.Holder> {
        /**
         * Starts empty and is replaced whole by show, never changed in place.
         */
        List<ReviewListDto.Review> reviews = Collections.emptyList();

        static class Holder extends RecyclerView.ViewHolder {
            final TextView nickname;
            final TextView star;
            final TextView contents;

            Holder(View view) {
                super(view);
                nickname = view.findViewById(R.id.reviewNickname);
                star = view.findViewById(R.id.reviewStar);
                contents = view.findViewById(R.id.reviewContents);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached here; RecyclerView adds the row itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_review, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ReviewListDto.Review review = reviews.get(position);
            holder.nickname.setText(review.getNickname());
            StringBuilder stars = new StringBuilder();
            // The star count is clamped to 0 through 5: a value of 7 draws five ★, a value of -1
            // draws none, and 3 draws three.
            for (int i = 0; i < Math.max(0, Math.min(5, review.getStar())); i++) {
                stars.append('★');
            }
            holder.star.setText(stars);
            holder.contents.setText(review.getContents());
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }
    }
}

/*
 * Renders a user summary row in a delegating list adapter. The delegate claims UserSummaryItem
 * entries, inflates the row layout and fills its three views from the item on every bind. Binding
 * hands the item's photo URL and the photo view to a Glide request chain. It then writes the name
 * and the review title as one two-colour line into titleTextView, and sets the review count text
 * from a string resource. The delegate keeps no state of its own; everything it needs comes from
 * the item and the holder's view references.
 */
package com.privalio.presentation.ui.review.user.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.util.StringUtils;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.style.ReviewColors;
import com.privalio.presentation.ui.review.user.model.UserSummaryItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.i;
import com.renrinex.R;

import java.util.List;

public class UserSummaryAdapterDelegate extends ListItemAdapterDelegate<UserSummaryItem, ListItem, UserSummaryAdapterDelegate.ViewHolder> {

    /**
     * Holds the row's views, which ButterKnife fills from the inflated layout in the constructor,
     * so they can be reused across binds without repeated lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name_textview)
        TextView titleTextView;

        @BindView(R.id.user_photo_imageview)
        ImageView userPhotoImageView;

        @BindView(R.id.review_count_textview)
        TextView reviewCountTextView;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Only UserSummaryItem entries are claimed; the list and position are ignored, so every
        // such item gets this row wherever it sits.
        return item instanceof UserSummaryItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's root params resolve against it.
        View itemView = inflater.inflate(R.layout.viewholder_user_review_user_summery, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final UserSummaryItem item, final ViewHolder holder, final List<Object> payloads) {
        // The request is rebuilt on each bind, so a recycled holder is pointed at the current
        // item's photo URL.
        Glide.b(holder.userPhotoImageView.getContext())
                .b(item.getPhotoUrl())
                .b(new RequestOptions().b(new i()))
                .a(holder.userPhotoImageView);

        String name = StringUtils.format(item.getName());
        SpannableString userNameSpannableString = new SpannableString(name);
        // The span runs from 0 to the name's length with NAME_COLOR; SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text appended after the name from taking that colour.
        userNameSpannableString.setSpan(new ForegroundColorSpan(ReviewColors.NAME_COLOR), 0,
                name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String reviewTitle = item.getTitle();
        SpannableString titleSpannableString = new SpannableString(reviewTitle);
        titleSpannableString.setSpan(new ForegroundColorSpan(ReviewColors.TEXT_COLOR), 0,
                reviewTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append carries each span over, shifted to its new offset. For name "Ann" and title
        // "Great", the text becomes "Ann Great": NAME_COLOR covers 0–3, the space at 3 has no
        // span, and TEXT_COLOR covers 4–9.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                .append(userNameSpannableString)
                .append(" ")
                .append(titleSpannableString);
        holder.titleTextView.setText(spannableStringBuilder);
        bindReviewCount(item, holder);
    }

    /**
     * Passes the review count as the only format argument to the written_review_count resource,
     * then shows the returned text.
     */
    private void bindReviewCount(UserSummaryItem userSummaryItem, ViewHolder holder) {
        String formatted = StringUtils.getString(
                R.string.written_review_count, new Object[]{userSummaryItem.getReviewCount()});
        holder.reviewCountTextView.setText(formatted);
    }
}

/*
 * Renders the summary row at the top of a user's review list. isForViewType claims only
 * UserReviewSummaryItem entries, and onCreateViewHolder inflates the row layout. onBindViewHolder
 * loads the profile photo through Glide and fills the level, nickname and review-count texts.
 */
package com.privalio.presentation.ui.review.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.BDApplication;
import com.renrinex.R;

import app.core.presentation.review.user.item.UserReviewSummaryItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.model.ListItem;
import app.core.common.BorderTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class UserReviewSummaryAdapterDelegate
    extends AbsListItemAdapterDelegate<UserReviewSummaryItem, ListItem, UserReviewSummaryAdapterDelegate.ViewHolder> {

  @Override public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
    return item instanceof UserReviewSummaryItem;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.viewholder_user_review_user_summery, parent, false));
  }

  @Override
  public void onBindViewHolder(UserReviewSummaryItem item, ViewHolder holder, List<Object> payloads) {
    // The photo gets a 0.5dp border in gray5. The same thumbnail background drawable is shown both
    // while the image loads and when loading fails.
    RequestOptions requestOptions = new RequestOptions().transform(
        new BorderTransformation(ViewUtils.getColor(BDApplication.instance.context, R.color.gray5), ViewUtils.dpToPx(0.5f),
            255)).placeholder(R.drawable.img_user_thumbnail_background).error(R.drawable.img_user_thumbnail_background);

    // Glide is tied to the image view's own context, and into() replaces any request still pending
    // on this recycled view.
    Glide.with(holder.photoImageView.getContext())
        .load(item.photoUrl)
        .apply(requestOptions)
        .into(holder.photoImageView);

    // %s formats through String.valueOf and a comma is appended, so a level "Lv.3" shows as
    // "Lv.3," and a null level as "null,".
    holder.levelTextView.setText(String.format("%s,", item.level));
    holder.nicknameTextView.setText(item.nickname);

    // reviewCount is the format argument of the written_review_count_description string resource.
    holder.reviewCountDescriptionTextView.setText(holder.itemView.getContext()
        .getString(R.string.written_review_count_description, item.reviewCount));
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photoImageView) public ImageView photoImageView;
    @BindView(R.id.levelTextView) public TextView levelTextView;
    @BindView(R.id.nicknameTextView) public TextView nicknameTextView;
    @BindView(R.id.reviewCountDescriptionTextView) public TextView reviewCountDescriptionTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

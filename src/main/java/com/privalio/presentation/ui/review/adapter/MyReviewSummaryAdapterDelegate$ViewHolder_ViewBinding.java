/*
 * Assigns the review summary row's count TextView and guide question ImageView to the holder by
 * id, casting each one to its expected type. A view that is missing from the layout or has the
 * wrong type throws while the holder is being built.
 */
package com.privalio.presentation.ui.review.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MyReviewSummaryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
   public MyReviewSummaryAdapterDelegate$ViewHolder_ViewBinding(MyReviewSummaryAdapterDelegate.ViewHolder holder, View view) {
      holder.myReviewCountTextView = Utils.castView(Utils.findRequiredView(view, R.id.myReviewCountTextView, "field 'myReviewCountTextView'"), R.id.myReviewCountTextView, "field 'myReviewCountTextView'", TextView.class);
      holder.reviewModifyGuideQuestionImageView = Utils.castView(Utils.findRequiredView(view, R.id.reviewModifyGuideQuestionImageView, "field 'reviewModifyGuideQuestionImageView'"), R.id.reviewModifyGuideQuestionImageView, "field 'reviewModifyGuideQuestionImageView'", ImageView.class);
   }

   @Override
   public void unbind() {
   }
}

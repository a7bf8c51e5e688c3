/*
 * Binds every view field of the review row's view holder by looking up its id in the inflated row
 * and casting the view to the field's declared type. All lookups run once, in the constructor.
 * ButterKnife's findRequiredView throws if an id is missing from the layout. castView throws if
 * the found view is of another type. Both name the field in their message. unbind leaves the
 * fields in place, so the views stay referenced for as long as the holder lives.
 */
package com.privalio.presentation.ui.review.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.FlexBoxLayout;
import com.renrinex.R;
import com.dalberio.library.design.widget.ReviewRatingBar;

/**
 * Implements ButterKnife's Unbinder, so binding the holder returns an instance of this class.
 */
public final class ReviewAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each statement assigns one holder field, so the holder's view fields are set as soon as this
     * constructor returns. The ViewHolder constructor depends on that to reach
     * ceoReplyRecyclerView right after binding.
     */
    public ReviewAdapterDelegate$ViewHolder_ViewBinding(ReviewAdapterDelegate.ViewHolder target, View source) {
        // The quoted text is only used in the exception message when the id is missing or the cast
        // fails.
        target.profileImageView = Utils.castView(Utils.findRequiredView(source, R.id.profileImageView, "field 'profileImageView'"), R.id.profileImageView, "field 'profileImageView'", ImageView.class);
        target.profileFrameImageView = Utils.castView(Utils.findRequiredView(source, R.id.profileFrameImageView, "field 'profileFrameImageView'"), R.id.profileFrameImageView, "field 'profileFrameImageView'", ImageView.class);
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'"), R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.titleRightArrowImageView = Utils.castView(Utils.findRequiredView(source, R.id.titleRightArrowImageView, "field 'titleRightArrowImageView'"), R.id.titleRightArrowImageView, "field 'titleRightArrowImageView'", ImageView.class);
        // ReviewRatingBar comes from the design library, so the view with this id in the row
        // layout must be of that class or a subclass.
        target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'", ReviewRatingBar.class);
        target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'"), R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.modifyButton = Utils.castView(Utils.findRequiredView(source, R.id.modifyButton, "field 'modifyButton'"), R.id.modifyButton, "field 'modifyButton'", Button.class);
        target.deleteButton = Utils.castView(Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton'"), R.id.deleteButton, "field 'deleteButton'", Button.class);
        // This layout and the other ViewGroup-typed fields are cast to ViewGroup, so the layout
        // may use any container class for them.
        target.stateNoticeLayout = Utils.castView(Utils.findRequiredView(source, R.id.stateNoticeLayout, "field 'stateNoticeLayout'"), R.id.stateNoticeLayout, "field 'stateNoticeLayout'", ViewGroup.class);
        target.displayToCeoOnlyLayout = Utils.castView(Utils.findRequiredView(source, R.id.displayToCeoOnlyLayout, "field 'displayToCeoOnlyLayout'"), R.id.displayToCeoOnlyLayout, "field 'displayToCeoOnlyLayout'", ViewGroup.class);
        target.displayToCeoOnlyTextView = Utils.castView(Utils.findRequiredView(source, R.id.displayToCeoOnlyTextView, "field 'displayToCeoOnlyTextView'"), R.id.displayToCeoOnlyTextView, "field 'displayToCeoOnlyTextView'", TextView.class);
        target.blockReasonLayout = Utils.castView(Utils.findRequiredView(source, R.id.blockReasonLayout, "field 'blockReasonLayout'"), R.id.blockReasonLayout, "field 'blockReasonLayout'", ViewGroup.class);
        target.blockReasonTextView = Utils.castView(Utils.findRequiredView(source, R.id.blockReasonTextView, "field 'blockReasonTextView'"), R.id.blockReasonTextView, "field 'blockReasonTextView'", TextView.class);
        target.blockReasonQuestionMarkImageView = Utils.castView(Utils.findRequiredView(source, R.id.blockReasonQuestionMarkImageView, "field 'blockReasonQuestionMarkImageView'"), R.id.blockReasonQuestionMarkImageView, "field 'blockReasonQuestionMarkImageView'", ImageView.class);
        target.displayToReviewAbusingSuspectedLayout = Utils.castView(Utils.findRequiredView(source, R.id.displayToReviewAbusingSuspectedLayout, "field 'displayToReviewAbusingSuspectedLayout'"), R.id.displayToReviewAbusingSuspectedLayout, "field 'displayToReviewAbusingSuspectedLayout'", FrameLayout.class);
        target.reviewReportDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.reviewReportDescriptionTextView, "field 'reviewReportDescriptionTextView'"), R.id.reviewReportDescriptionTextView, "field 'reviewReportDescriptionTextView'", TextView.class);
        target.reviewReportShowPopupButton = Utils.castView(Utils.findRequiredView(source, R.id.reviewReportShowPopupButton, "field 'reviewReportShowPopupButton'"), R.id.reviewReportShowPopupButton, "field 'reviewReportShowPopupButton'", Button.class);
        // The layout id is photo_container_layout while the field is reviewPhotoLayout; renaming
        // either side must keep this pairing.
        target.reviewPhotoLayout = Utils.castView(Utils.findRequiredView(source, R.id.photo_container_layout, "field 'reviewPhotoLayout'"), R.id.photo_container_layout, "field 'reviewPhotoLayout'", FrameLayout.class);
        target.contentTextTopSpace = Utils.castView(Utils.findRequiredView(source, R.id.contentTextTopSpace, "field 'contentTextTopSpace'"), R.id.contentTextTopSpace, "field 'contentTextTopSpace'", Space.class);
        target.contentTextView = Utils.castView(Utils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView'"), R.id.contentTextView, "field 'contentTextView'", TextView.class);
        target.menuDisplayToMeOnlyTopSpace = Utils.castView(Utils.findRequiredView(source, R.id.menuDisplayToMeOnlyTopSpace, "field 'menuDisplayToMeOnlyTopSpace'"), R.id.menuDisplayToMeOnlyTopSpace, "field 'menuDisplayToMeOnlyTopSpace'", Space.class);
        target.menuDisplayToMeOnlyLayout = Utils.castView(Utils.findRequiredView(source, R.id.menuDisplayToMeOnlyLayout, "field 'menuDisplayToMeOnlyLayout'"), R.id.menuDisplayToMeOnlyLayout, "field 'menuDisplayToMeOnlyLayout'", ViewGroup.class);
        target.menuRecommendGoodLayout = Utils.castView(Utils.findRequiredView(source, R.id.menuRecommendGoodLayout, "field 'menuRecommendGoodLayout'"), R.id.menuRecommendGoodLayout, "field 'menuRecommendGoodLayout'", LinearLayout.class);
        target.menuRecommendNoneFlexBoxLayout = Utils.castView(Utils.findRequiredView(source, R.id.menuRecommendNoneFlexBoxLayout, "field 'menuRecommendNoneFlexBoxLayout'"), R.id.menuRecommendNoneFlexBoxLayout, "field 'menuRecommendNoneFlexBoxLayout'", FlexBoxLayout.class);
        // The holder constructor calls setAdapter on this field right after binding, so a failed
        // lookup here stops the holder from being built at all.
        target.ceoReplyRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.ceoReplyRecyclerView, "field 'ceoReplyRecyclerView'"), R.id.ceoReplyRecyclerView, "field 'ceoReplyRecyclerView'", RecyclerView.class);
    }

    /**
     * Bound fields are left non-null, so a holder can still be used after unbind.
     */
    @Override
    public void unbind() {
        // Bound views are not cleared.
    }
}

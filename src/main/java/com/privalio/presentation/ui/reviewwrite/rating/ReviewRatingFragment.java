/*
 * Shows the first review step, a title line above a star bar, and hands both views to the host
 * when the user lifts a finger from the bar so the host can animate them into the next step. The
 * host activity is cast from the attaching context. On every resume it supplies the shop title,
 * the stored draft rating and the toolbar. Both views carry transition names that the host reads
 * back when it registers them as shared elements.
 */
package com.privalio.presentation.ui.reviewwrite.rating;

import android.content.Context;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.privalio.util.StringUtils;
import com.privalio.util.TextViewUtils;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class ReviewRatingFragment extends BaseFragment implements RatingContract.RatingView {
  @BindView(R.id.review_create_title_textview) TextView reviewCreateTitleTextView;
  @BindView(R.id.rating_bar) RatingBar ratingBar;

  private RatingContract.RatingPresenter presenter;
  private RatingHost host;

  @Override
  public BasePresenter providePresenter() {
    return getPresenter();
  }

  public static ReviewRatingFragment newInstance() {
    return new ReviewRatingFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to an activity that does not implement RatingHost throws ClassCastException here.
    host = (RatingHost) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_review_rating, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The host reads these names back with ViewCompat.getTransitionName when it registers the
    // shared elements, so changing them here is enough to keep both sides matched.
    ViewCompat.setTransitionName(reviewCreateTitleTextView, "review_create_title_transition");
    ViewCompat.setTransitionName(ratingBar, "rating_bar_transition");

    initRatingBar();

    // The presenter is created only once the views exist, so getPresenter and providePresenter
    // return null before onViewCreated.
    presenter = new RatingPresenterImpl(new RatingInteractor(), this);
  }

  @Override public void onResume() {
    super.onResume();

    if (host != null) {
      showTitle(host.getReviewTitle());
      setRating(host.getRating());

      // The toolbar title and submit button stay invisible on this step; the write step's enter
      // slide fades them back in.
      host.getToolbar().getTitleTextView().setAlpha(0.0f);
      host.getToolbar().getMenuTextButton().setAlpha(0.0f);
    }
  }

  public RatingContract.RatingPresenter getPresenter() {
    return presenter;
  }

  private void initRatingBar() {
    ratingBar.setOnTouchListener((v, event) -> {
      // Only ACTION_UP ends the step, so dragging across the stars changes the rating without
      // leaving the screen.
      if (event.getActionMasked() == MotionEvent.ACTION_UP) {
        // a rating below one star is raised to one star
        if (ratingBar.getRating() < 1.0f) {
          ratingBar.setRating(1.0f);
        }

        if (host != null) {
          host.onRatingFinished(reviewCreateTitleTextView, ratingBar);
        }
      }
      // Returning false leaves the touch to the RatingBar itself, so the stars still follow the
      // finger.
      return false;
    });
  }

  @Override public void showTitle(String title) {
    // With an empty title the text view keeps whatever text it already had.
    if (!StringUtils.isEmpty(title)) {
      String formatted = StringUtils.getFormattedString(R.string.review_create_title, title);
      TextViewUtils.setText(reviewCreateTitleTextView, formatted);
    }
  }

  private void setRating(float rating) {
    ratingBar.setRating(rating);
  }

  public interface RatingHost {
    String getReviewTitle();

    void onRatingFinished(TextView textView, RatingBar ratingBar);

    int getRating();

    PrivalioToolbar getToolbar();
  }
}

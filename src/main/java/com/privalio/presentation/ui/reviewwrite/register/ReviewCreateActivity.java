/*
 * Runs review creation for one shop in two steps: a rating fragment, then a write fragment entered
 * through shared-element transitions of the title and rating bar. The shop number, member id and
 * the go-to-shop flag come from a serialized Extra or else from the intent's link, and build the
 * presenter with two use cases. The presenter is started only after a login check and reports back
 * through the view methods, ending either with a result for the caller or a jump to the shop page.
 * The draft rating, text and photos are kept here between steps.
 */
package com.privalio.presentation.ui.reviewwrite.register;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.AlertDialog;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.animation.LinearInterpolator;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.privalio.util.LoginChecker;
import com.privalio.code.RequestCode;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.review.ReviewRegisterUseCase;
import com.privalio.domain.review.ReviewWriteUseCase;
import com.privalio.domain.locator.ServiceLocator;
import com.privalio.domain.ReviewImage;
import com.privalio.util.Preconditions;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.BaseExtra;
import com.privalio.presentation.transition.AlphaTransition;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.reviewwrite.rating.ReviewRatingFragment;
import com.privalio.presentation.ui.reviewwrite.write.ReviewWriteFragment;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.presentation.widget.MintLoadingDialog;
import com.privalio.ui.Navigator;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Builder;

/**
 * Serves as host for both fragments and as the presenter's view, so fragment callbacks and
 * presenter callbacks meet in the fields below.
 */
public class ReviewCreateActivity extends BaseActivity
    implements ReviewRatingFragment.RatingHost, ReviewCreateContract.EatoutShopsView,
    ReviewWriteFragment.ReviewWriteCallback {

  /**
   * Intent key for the serialized Extra: createIntent writes it and onCreate reads it back.
   */
  private static final String EXTRA_DATA = "com.privalio.EXTRA";
  /**
   * Result key under which finishWithSuccess returns the submitted rating to the caller.
   */
  private static final String REVIEW_EXTRA_RATING = "REVIEW_EXTRA_RATING";
  /**
   * Tags for the two steps; the submit click, onActivityResult and applyTitle find the current
   * fragments by them.
   */
  private static final String KEY_REVIEW_WRITING_FRAGMENT = "review_writing_fragment";
  private static final String KEY_REVIEW_RATING_FRAGMENT = "review_rating_fragment";

  @BindView(R.id.privalio_toolbar) PrivalioToolbar privalioToolbar;

  private ReviewCreateContract.EatoutShopsPresenter presenter;

  /**
   * title is set by the presenter through applyTitle; rating, content and photos hold the last
   * draft reported by the write step and are handed back to the rating step on resume and to a
   * newly opened write step.
   */
  private String title;
  private int rating;
  private String content;
  private List<ReviewPhoto> photos;

  /**
   * Created on the first showLoading and reused after that.
   */
  private MintLoadingDialog loadingDialog;

  public static Intent createIntent(Context context, Extra extra) {
    Intent intent = new Intent(context, ReviewCreateActivity.class);
    intent.putExtra(EXTRA_DATA, extra);
    return intent;
  }

  @Override public String getReviewTitle() {
    return title;
  }

  @Override public int getRating() {
    return rating;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_review_create);

    // A null extra means the activity was not started through createIntent, which is what sends it
    // to the link branch.
    Extra extra = (Extra) getIntent().getSerializableExtra(EXTRA_DATA);
    if (extra == null && getIntent().getData() != null) {
      // opened by the app's link (privalio://./reviewWrite?reviewWrite_shopNo=...): the order history page and the review push
      extra = Extra.fromLink(getIntent().getData());
    }
    // Both sources can yield null (fromLink does so without a shop number), so creation cannot go
    // on past this point without an Extra.
    Preconditions.checkNotNull(extra);

    ReviewWriteUseCase writeUseCase =
        new ReviewWriteUseCase(ServiceLocator.getInstance(), DataProvider.provideApi(), DataProvider.provideCache());
    ReviewRegisterUseCase registerUseCase =
        new ReviewRegisterUseCase(ServiceLocator.getInstance(), DataProvider.provideApi(), DataProvider.provideCache());

    // The presenter is rebuilt on every creation, including after recreation, and is started only
    // from checkLogin.
    presenter = new EatoutTracker(extra.getShopNumber(), extra.getMemberId(), extra.getShouldGoShopDetail(),
        writeUseCase, registerUseCase, this);

    setupToolbar();

    // On a fresh start the rating fragment is added and the login check follows its commit; after
    // recreation the fragment manager restores the fragments, so only the login check is posted.
    if (savedInstanceState == null) {
      showRatingFragment();
    } else {
      privalioToolbar.post(this::checkLogin);
    }
  }

  private void setupToolbar() {
    // The submit button starts hidden and is faded in only by the write step's enter slide or by
    // applyTitle when the write step is restored.
    privalioToolbar.getMenuTextButton()
        .setAlpha(0.0f);

    privalioToolbar.setOnMenuTextClickListener(v -> {
      Fragment writeFragment =
          getSupportFragmentManager().findFragmentByTag(KEY_REVIEW_WRITING_FRAGMENT);
      // On the rating step the tag lookup finds nothing, so a click on the still-hidden button
      // does nothing.
      if (writeFragment instanceof ReviewWriteFragment) {
        ((ReviewWriteFragment) writeFragment).submitReview();
      }
    });
  }

  private void showRatingFragment() {
    // replace leaves a single rating fragment in the container, and the tag lets applyTitle find
    // it later.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, ReviewRatingFragment.newInstance(), KEY_REVIEW_RATING_FRAGMENT)
        // the login check may add its own fragment: it runs after this transaction, not inside it
        .runOnCommit(() -> privalioToolbar.post(this::checkLogin))
        .commit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Fragment writeFragment =
        getSupportFragmentManager().findFragmentByTag(KEY_REVIEW_WRITING_FRAGMENT);
    // Only the write fragment receives activity results; while it is not present they are dropped
    // after super.
    if (writeFragment != null) {
      writeFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Either logged-in status starts the presenter, logging out closes the screen, and any other
   * status leaves the screen waiting with nothing started.
   */
  private void checkLogin() {
    new LoginChecker(this)
        .check(this, loginStatus -> {
          switch (loginStatus) {
            case LOGGED_IN_ALREADY:
            case LOGGED_IN:
              presenter.start();
              return;

            case LOGGED_OUT:
              finish();
              return;

            default:
              // do nothing
          }
        });
  }

  @Override
  public void applyTitle(String title) {
    this.title = title;

    privalioToolbar.setTitle(title);
    // Without the write step the rating step is showing, and the rating fragment already shows the
    // title, so the toolbar copy stays hidden.
    if (getSupportFragmentManager().findFragmentByTag(KEY_REVIEW_WRITING_FRAGMENT) == null) {
      hideTitleText();
    } else {
      // the write step restored after a recreation: its title and submit button show as after the slide
      privalioToolbar.getTitleTextView().setAlpha(1.0f);
      privalioToolbar.getMenuTextButton().setAlpha(1.0f);
    }

    // The cast holds because showRatingFragment is the only place this tag is given, always to a
    // ReviewRatingFragment.
    ReviewRatingFragment ratingFragment = (ReviewRatingFragment) getSupportFragmentManager().findFragmentByTag(
        KEY_REVIEW_RATING_FRAGMENT);
    if (ratingFragment != null) {
      ratingFragment.showTitle(title);
    }
  }

  private void hideTitleText() {
    privalioToolbar.getTitleTextView().setAlpha(0.0f);
  }

  @Override
  public void onRatingFinished(TextView titleTextView, RatingBar ratingBar) {
    openWriteFragment(titleTextView, ratingBar);
  }

  private void openWriteFragment(TextView titleTextView, RatingBar ratingView) {
    // The float rating is truncated, so 3.5 stars become 3; the touch handler has already raised
    // anything below 1 to 1.
    int rating = (int) ratingView.getRating();

    // The new step starts from the stored draft content and photos but from the rating just
    // chosen, not the stored one.
    ReviewWriteFragment writeFragment =
        ReviewWriteFragment.newInstance(ReviewWriteFragment.WriteStatus.CREATE, title, 0, rating, content, photos);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // With transition support the title and bar morph into the write step while it slides in;
    // otherwise plain slide-in-up and slide-out-bottom animations are used on enter and on pop.
    if (DeviceUtils.supportsTransitions()) {
      writeFragment.setSharedElementEnterTransition(
          createEnterTransitions(titleTextView, ratingView));
      writeFragment.setEnterTransition(createEnterSlide(writeFragment));

      writeFragment.setSharedElementReturnTransition(
          createReturnTransitions(titleTextView, ratingView));
      writeFragment.setReturnTransition(createExitSlide(writeFragment));

      // Shared elements are matched by the transition names the rating fragment gave these views.
      transaction.addSharedElement(titleTextView, ViewCompat.getTransitionName(titleTextView))
          .addSharedElement(ratingView, ViewCompat.getTransitionName(ratingView));
    } else {
      transaction.setCustomAnimations(R.anim.ani_activity_slide_in_up, 0,
          0, R.anim.ani_activity_slide_out_bottom);
    }

    // addToBackStack lets back return to the rating step, which then reads the draft rating
    // through getRating on resume.
    transaction.addToBackStack(null)
        .replace(R.id.fragment_container, writeFragment, KEY_REVIEW_WRITING_FRAGMENT)
        .commit();
  }

  /**
   * The title set combines bounds and transform changes with AlphaTransition(1, 0), and the bar
   * set adds clip-bound changes and starts 50 ms later; each lasts 300 ms, so the whole set ends
   * about 350 ms after it begins.
   */
  private TransitionSet createEnterTransitions(TextView titleTextView, RatingBar ratingView) {
    TransitionSet alphaTransition = new TransitionSet()
        .addTransition(new ChangeBounds())
        .addTransition(new ChangeTransform())
        .addTransition(new AlphaTransition(1f, 0f, new LinearInterpolator()))
        .addTarget(titleTextView.getTransitionName())
        .setDuration(300);

    TransitionSet textTransition = new TransitionSet()
        .addTransition(new ChangeBounds())
        .addTransition(new ChangeTransform())
        .addTransition(new ChangeClipBounds())
        .addTarget(ratingView.getTransitionName())
        .setStartDelay(50)
        .setDuration(300);

    return new TransitionSet()
        .addTransition(alphaTransition)
        .addTransition(textTransition);
  }

  /**
   * The slide starts 200 ms in and lasts 300 ms. When it starts, the header fades in and a
   * separate animator waits 300 ms, then raises the toolbar title and submit button from 0 to 1
   * over 100 ms, so they are fully visible about 400 ms after the slide starts. The keyboard opens
   * only when the slide ends.
   */
  private Transition createEnterSlide(ReviewWriteFragment writeFragment) {
    return new Slide().setStartDelay(200L)
        .setDuration(300L)
        .addListener(new Transition.TransitionListener() {
          // Kept so that a pause can stop the toolbar fade started in onTransitionStart.
          private ValueAnimator slideAnimator;

          @Override public void onTransitionStart(Transition transition) {
            writeFragment.fadeInHeader();

            slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            slideAnimator.setStartDelay(300L);
            slideAnimator.setDuration(100L);
            slideAnimator.addUpdateListener(animation -> {
              final float alpha = (float) animation.getAnimatedValue();
              privalioToolbar.getTitleTextView().setAlpha(alpha);
              privalioToolbar.getMenuTextButton().setAlpha(alpha);
            });
            slideAnimator.start();
          }

          @Override public void onTransitionEnd(Transition transition) {
            writeFragment.showKeyboard();
          }

          @Override public void onTransitionCancel(Transition transition) {

          }

          @Override
          public void onTransitionPause(Transition transition) {
            // A pause before the slide has started leaves the animator null; otherwise the fade is
            // stopped and both toolbar items are hidden again, as on the rating step.
            if (slideAnimator != null) {
              slideAnimator.cancel();

              privalioToolbar.getTitleTextView().setAlpha(0.0f);
              privalioToolbar.getMenuTextButton().setAlpha(0.0f);
            }
          }

          @Override public void onTransitionResume(Transition transition) {

          }
        });
  }

  private Transition createExitSlide(ReviewWriteFragment writeFragment) {
    // When the write step is popped, its header fades out as this 300 ms slide begins.
    return new Slide().setDuration(300L).addListener(new Transition.TransitionListener() {
      @Override public void onTransitionStart(Transition transition) {
        writeFragment.fadeOutHeader();
      }

      @Override public void onTransitionEnd(Transition transition) {

      }

      @Override public void onTransitionCancel(Transition transition) {

      }

      @Override public void onTransitionPause(Transition transition) {

      }

      @Override public void onTransitionResume(Transition transition) {

      }
    });
  }

  /**
   * On return the rating bar morphs back after 150 ms over 300 ms. The title set waits 200 ms and
   * runs a 300 ms AlphaTransition(0, 1) on the title, whose start also fades the toolbar title and
   * submit button from 1 to 0 over 100 ms, so the rating step appears with them hidden.
   */
  private TransitionSet createReturnTransitions(TextView titleTextView, RatingBar ratingView) {
    TransitionSet textTransition = new TransitionSet()
        .addTransition(new ChangeBounds())
        .addTransition(new ChangeTransform())
        .addTarget(ratingView.getTransitionName())
        .setStartDelay(150)
        .setDuration(300);

    TransitionSet alphaTransition = new TransitionSet()
        .addTransition(new ChangeBounds())
        .addTransition(new ChangeTransform())
        .setStartDelay(200)
        .addTransition(new AlphaTransition(0f, 1f, new LinearInterpolator())
            .addTarget(titleTextView.getTransitionName())
            .setDuration(300)
            .addListener(new Transition.TransitionListener() {
              @Override public void onTransitionStart(Transition transition) {
                ValueAnimator toolbarFadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                toolbarFadeOutAnimator.setDuration(100L);
                toolbarFadeOutAnimator.addUpdateListener(animation -> {
                  final float alpha = (float) animation.getAnimatedValue();
                  privalioToolbar.getTitleTextView().setAlpha(alpha);
                  privalioToolbar.getMenuTextButton().setAlpha(alpha);
                });
                toolbarFadeOutAnimator.start();
              }

              @Override public void onTransitionEnd(Transition transition) {

              }

              @Override public void onTransitionCancel(Transition transition) {

              }

              @Override public void onTransitionPause(Transition transition) {

              }

              @Override public void onTransitionResume(Transition transition) {

              }
            })
        );

    return new TransitionSet()
        .addTransition(textTransition)
        .addTransition(alphaTransition);
  }

  @Override
  public void onReviewSubmitted(int rating, String content, List<String> mediaUrls,
      List<ReviewImage> mediaReporters) {
    presenter.submitReview(rating, content, mediaReporters);
  }

  /**
   * Each draft report is stored here, so the rating step shows the latest rating on resume and a
   * reopened write step restores the text and photos.
   */
  @Override
  public void onDraftChanged(int rating, String content, List<ReviewPhoto> mediaUrls) {
    this.rating = rating;
    this.content = content;
    this.photos = mediaUrls;
  }

  @Override public PrivalioToolbar getToolbar() {
    return privalioToolbar;
  }

  @Override public void showLoading() {
    // Does nothing once the activity is destroyed or while the dialog is already showing, so
    // repeated calls show a single dialog; the dialog cannot be cancelled by the user, so only
    // hideLoading closes it.
    if (!isDestroyed() && (loadingDialog == null || !loadingDialog.isShowing())) {
      if (loadingDialog == null) {
        loadingDialog = new MintLoadingDialog.Builder(this)
            .setCancelable(false)
            .build();
      }
      loadingDialog.show();
    }
  }

  @Override public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override public void showToast(String message) {
    // No toast is shown once the activity is finishing.
    if (!isFinishing()) {
      ToastUtils.showToast(this, message);
    }
  }

  @Override
  public void showAlert(String message) {
    new AlertDialog.Builder(this).setMessage(message)
        .setPositiveButton(R.string.confirm, null)
        .show();
  }

  @Override
  public void showAlertResource(int resId) {
    new AlertDialog.Builder(this).setMessage(getString(resId))
        .setPositiveButton(R.string.confirm, null)
        .show();
  }

  @Override
  public void showFinishAlert(String message) {
    // Confirming and cancelling both close the activity, and touches outside are ignored, so the
    // alert can only end in finish.
    AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(message)
        .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
        .setOnCancelListener(dialog -> finish())
        .create();

    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  @Override public void showFinishAlertResource(int resId) {
    showFinishAlert(StringUtils.getString(resId));
  }

  @Override
  public void finishWithSuccess(int rating) {
    // The caller receives the rating under REVIEW_EXTRA_RATING together with the WRITE_SUCCESS
    // result code.
    Intent result = new Intent();
    result.putExtra(REVIEW_EXTRA_RATING, rating);

    setResult(RequestCode.Review.Result.WRITE_SUCCESS.getValue(), result);
    finish();
  }

  @Override
  public void moveToShopDetail(String shopNumber, String impId, int rating) {
    ShopDetailActivity.ShopDetailExtras shopDetailExtras = new ShopDetailActivity.ShopDetailExtras();
    shopDetailExtras.setShopNumber(shopNumber);
    // the shop's name is the screen's title (the page opens only with a name)
    shopDetailExtras.setShopName(title);
    // A rating of 4 or more marks the shop as bookmarked (the page offers to add it to the
    // favourites). impId is passed as the category.
    shopDetailExtras.setTabIndex(2);
    // Example: a rating of 4 gives bookmarked true and a rating of 3 gives false; the shop page
    // opens on tab index 2.
    shopDetailExtras.setBookmarked(rating >= 4);
    shopDetailExtras.setCategory(impId);

    // The shop page is started before finish, so back from it does not return to this screen.
    Navigator.startShopDetail(this, shopDetailExtras);

    finish();
  }

  /**
   * Serializable payload stored under EXTRA_DATA; shopNumber is required, while memberId may be
   * null, and it is always null for extras built from a link.
   */
  public static class Extra extends BaseExtra {
    private final String shopNumber;
    private final String memberId;
    private final boolean shouldGoShopDetail;

    @Builder
    @ConstructorProperties({"shopNumber", "memberId", "shouldGoShopDetail"})
    Extra(String shopNumber, String memberId, boolean shouldGoShopDetail) {
      if (shopNumber == null) {
        throw new NullPointerException("shopNumber");
      }
      this.shopNumber = shopNumber;
      this.memberId = memberId;
      this.shouldGoShopDetail = shouldGoShopDetail;
    }

    /** The link's shop (reviewWrite_shopNo) and whether to go to the shop after (reviewWrite_shouldGoShop, default yes); null without a shop. */
    static Extra fromLink(android.net.Uri link) {
      String shopNumber = link.getQueryParameter(app.main.constant.LinkParams.key("reviewWrite", "shopNo"));
      String shouldGoShop = link.getQueryParameter(app.main.constant.LinkParams.key("reviewWrite", "shouldGoShop"));
      // Example: shouldGoShop "false" or "FALSE" gives false, while a missing parameter, "true" or
      // any other value gives true.
      return shopNumber == null ? null : new Extra(shopNumber, null, !"false".equalsIgnoreCase(shouldGoShop));
    }

    public String getShopNumber() {
      return shopNumber;
    }

    public String getMemberId() {
      return memberId;
    }

    public boolean getShouldGoShopDetail() {
      return shouldGoShopDetail;
    }
  }
}

/*
 * Shows one menu photo. newInstance stores the image URL in the arguments. onCreateView binds the
 * views, moves the progress indicator down, then starts a Glide load of that URL sized to the
 * screen width. The progress indicator is hidden once the load succeeds or fails; with no URL,
 * nothing is loaded and the indicator is left as the layout defines it.
 */
package com.privalio.ui.menu.eatout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.util.StringUtils;
import com.privalio.presentation.widget.ImageScaleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

public class EatoutMenuPhotoFragment extends BaseFragment {

  @BindView(R.id.photo_imageview) ImageView photoImageView;
  @BindView(R.id.dot_progress) ProgressBar mDotProgress;

  /**
   * A null image yields a fragment with no arguments at all, which loadPhoto treats as nothing to
   * load.
   */
  public static EatoutMenuPhotoFragment newInstance(MenuImage image) {
    EatoutMenuPhotoFragment fragment = new EatoutMenuPhotoFragment();

    if (image != null) {
      Bundle args = new Bundle();
      args.putString("photo_url", image.getUrl());
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.eatout_menu_photo, container, false);
    // Binding must come before applyTopMargin and loadPhoto, because both read the bound fields.
    ButterKnife.bind(this, view);
    applyTopMargin();
    loadPhoto();
    return view;
  }

  private void loadPhoto() {
    // Arguments are only set when an image was given to newInstance
    Bundle args = getArguments();
    String photoUrl = args != null ? args.getString("photo_url") : null;
    // A missing URL and whatever StringUtils.isEmpty reports as empty both skip the load entirely.
    if (photoUrl != null && !StringUtils.isEmpty(photoUrl)) {
      int screenWidth = getResources().getDisplayMetrics().widthPixels;

      // The requested size keeps a 4:3 ratio to the screen width; for example, a 1080-pixel-wide
      // screen asks for 1080 by 810 pixels.
      Glide.with(photoImageView)
          .load(photoUrl)
          .apply(new RequestOptions()
              .override(screenWidth, (int) (screenWidth * 0.75f))
              .placeholder(R.drawable.thumbnail_default_logo)
          ).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          mDotProgress.setVisibility(View.GONE);
          // Returning false leaves Glide to continue its normal handling of the failure on the
          // target.
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          mDotProgress.setVisibility(View.GONE);
          return false;
        }
      }).into(new ImageScaleTarget(photoImageView, ImageView.ScaleType.CENTER_CROP)
          .setLoadedScaleType(ImageView.ScaleType.FIT_XY));
    }
  }

  private void applyTopMargin() {
    // The cast requires the indicator's parent to supply MarginLayoutParams; any other params type
    // throws ClassCastException here.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mDotProgress.getLayoutParams();
    // Half of the header top margin; for example, a dimension of 60 pixels gives a top margin of
    // 30.
    params.topMargin = getResources().getDimensionPixelSize(R.dimen.eatout_menu_header_with_title_top_margin) / 2;
    mDotProgress.setLayoutParams(params);
  }
}

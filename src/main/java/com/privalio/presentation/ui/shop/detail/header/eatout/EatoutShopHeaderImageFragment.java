package com.privalio.presentation.ui.shop.detail.header.eatout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.util.FeatureFlags;
import com.privalio.util.StringUtils;
import com.privalio.presentation.widget.ImageScaleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one header image from a URL list; a tap hands the whole list to the host activity.
 */
public class EatoutShopHeaderImageFragment extends BaseFragment {

	public interface OnHeaderImageListener {
		void onImagesRequested(ArrayList<String> imageUrls);
	}

	/**
	 * The list is copied into an ArrayList because Bundle only stores string lists of that type.
	 * position must be a valid index into imageUrls.
	 */
	public static EatoutShopHeaderImageFragment newInstance(List<String> imageUrls, int position) {
		Bundle args = new Bundle();
		args.putStringArrayList("HEADER_IMAGE_URLS", new ArrayList<>(imageUrls));
		args.putInt("HEADER_POSITION", position);

		EatoutShopHeaderImageFragment fragment = new EatoutShopHeaderImageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.header_imageview)
	ImageView mHeaderImageView;

	@BindView(R.id.dot_progress)
	ProgressBar mDotProgress;

	private ArrayList<String> imageUrls;
	private int position;

	/**
	 * Stays null unless the host activity implements OnHeaderImageListener; taps then do nothing.
	 */
	private OnHeaderImageListener listener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnHeaderImageListener) {
			listener = (OnHeaderImageListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was built through newInstance; without arguments this throws.
		imageUrls = getArguments().getStringArrayList("HEADER_IMAGE_URLS");
		position = getArguments().getInt("HEADER_POSITION");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_eatout_shop_detail_header_image, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadImage();
	}

	private void loadImage() {
		// Throws if position is outside imageUrls. An empty URL returns early, so the progress
		// indicator is never made visible.
		String imageUrl = imageUrls.get(position);
		if (StringUtils.isEmpty(imageUrl)) {
			return;
		}

		mDotProgress.setVisibility(View.VISIBLE);

		// the header image is sized from the screen width with a fixed aspect ratio
		int imageWidth = getResources().getDisplayMetrics().widthPixels;
		// Height is width times the ratio, truncated to int: 1080 px wide requests 1128 px tall.
		int imageHeight = (int) (imageWidth * 1.0444444F);
		Glide.with(mHeaderImageView)
				.load(imageUrl)
				.apply(new RequestOptions()
						.override(imageWidth, imageHeight)
						.e(R.drawable.thumbnail_default_logo))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						mDotProgress.setVisibility(View.GONE);
						// Returning false lets Glide still deliver the drawable or error drawable
						// to the target; the listener only hides progress.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						mDotProgress.setVisibility(View.GONE);
						return false;
					}
				})
				.into(new ImageScaleTarget(mHeaderImageView, ImageView.ScaleType.CENTER_CROP)
						.setResourceScaleType(ImageView.ScaleType.FIT_XY));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.header_imageview)
	void onHeaderImageClicked() {
		// Needs at least two URLs and the flag not disabled; a single image does not open the
		// list.
		if (imageUrls == null || imageUrls.size() < 2 || FeatureFlags.isDisabled) {
			return;
		}

		if (listener != null) {
			listener.onImagesRequested(imageUrls);
		}
	}

}

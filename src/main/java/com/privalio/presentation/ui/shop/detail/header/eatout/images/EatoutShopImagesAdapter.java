/*
 * Feeds a vertical list of eatout shop images: each row inflates item_eatout_shop_image and starts
 * a Glide load for the URL at its position. The row's progress bar is shown when binding starts
 * and hidden by the request listener once the load succeeds or fails, and a failed load falls back
 * to the default logo drawable.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout.images;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.ImageScaleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.List;

public class EatoutShopImagesAdapter extends RecyclerView.Adapter<EatoutShopImagesAdapter.EatoutShopImagesViewHolder> {
	public static class EatoutShopImagesViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.shop_imageview)
		ImageView shopImageView;

		@BindView(R.id.dot_progress)
		ProgressBar dotProgress;

		public EatoutShopImagesViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * The list given to the constructor is kept as is, not copied, so the caller must not change
	 * it without notifying the adapter.
	 */
	private List<String> imageUrls;

	public EatoutShopImagesAdapter(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	@Override
	public EatoutShopImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eatout_shop_image, parent, false);
		return new EatoutShopImagesViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final EatoutShopImagesViewHolder holder, int position) {
		String imageUrl = imageUrls.get(position);

		// Rows are recycled, so the progress bar is shown again on every bind rather than keeping
		// its state from the previous item.
		holder.dotProgress.setVisibility(View.VISIBLE);

		Glide.with(holder.shopImageView)
				.load(imageUrl)
				.apply(new RequestOptions()
						.error(R.drawable.thumbnail_default_logo))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						holder.dotProgress.setVisibility(View.GONE);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						holder.dotProgress.setVisibility(View.GONE);
						return false;
					}
				})
				.into(new ImageScaleTarget(holder.shopImageView, ImageView.ScaleType.FIT_XY)
						.setErrorScaleType(ImageView.ScaleType.FIT_XY));
	}

	@Override
	public int getItemCount() {
		// Throws if the list is null; an empty list shows no rows.
		return imageUrls.size();
	}
}

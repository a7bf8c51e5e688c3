/*
 * Renders each ShopCardSmallItem as a small shop card in the home list. The adapter claims an item
 * through isForViewType, and onBindViewHolder then hands it to bindSmallItem. That method loads
 * the image with Glide, fills the name, delivery and tag views, and wires a debounced click to the
 * ShopCardSmallListener. Finally it reports the item as shown. A failed image load leaves a grey
 * background behind the error image, and a successful load removes it.
 */
package com.privalio.presentation.ui.home.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.DebouncedClickListener;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.model.ShopCardItem;
import com.privalio.presentation.ui.home.model.ShopCardSmallItem;
import com.privalio.presentation.widget.ScalableImageView;
import com.privalio.presentation.widget.TagTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrinex.R;

import java.util.List;

public class ShopCardSmallAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

	/**
	 * Gets a click per debounced tap and a show event on every bind, including rebinds of recycled
	 * rows.
	 */
	private final ShopCardSmallListener listener;

	public ShopCardSmallAdapterDelegate(ShopCardSmallListener listener) {
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(ListItem item,
	                    List<ListItem> items,
	                    int position) {
		// Only ShopCardSmallItem rows reach this delegate. The later cast to ShopCardItem then
		// requires ShopCardSmallItem to be a ShopCardItem.
		return item instanceof ShopCardSmallItem;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateViewHolder(parent);
	}

	protected ViewHolder inflateViewHolder(ViewGroup parent) {
		// Not attached to the parent here, because RecyclerView attaches the item view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_card_small, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(ListItem item,
	                 RecyclerView.ViewHolder viewHolder,
	                 List<Object> payloads) {
		// Payloads are forwarded but never read, so every bind redraws the whole card.
		bindSmallItem((ShopCardItem) item, (ViewHolder) viewHolder, payloads);
	}

	protected void bindSmallItem(final ShopCardItem item, final ViewHolder viewHolder, List<Object> payloads) {
		loadImage(item, viewHolder);
		bindShopName(item, viewHolder);
		bindDelivery(item, viewHolder);
		bindTags(item, viewHolder);

		// The listener is set on the whole card view and built with 2000 and 300, the same values
		// as the large card.
		viewHolder.itemView.setOnClickListener(new DebouncedClickListener(2000, 300) {
			@Override
			public void onDebouncedClick(View v) {
				listener.onItemClick(item);
			}
		});
		// Fires during bind, after the views are filled, not on window attach.
		listener.onItemShown(item);
	}

	private void bindShopName(ShopCardItem item, ViewHolder viewHolder) {
		viewHolder.shopNameTextView.setText(item.getShopName());
	}

	private void bindDelivery(ShopCardItem item, ViewHolder viewHolder) {
		viewHolder.deliveryTextView.setText(item.getDeliveryText());
	}

	private void bindTags(ShopCardItem item, ViewHolder viewHolder) {
		viewHolder.tagTextView.setTags(item.getTags());
	}

	private void loadImage(ShopCardItem item, final ViewHolder viewHolder) {
		// Placeholder and error both use the logo, and ALL caches the source and the transformed
		// image on disk.
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.img_privalio_logo)
				.error(R.drawable.img_privalio_logo)
				.centerCrop();

		Glide.with(viewHolder.itemView.getContext())
				.load(item.getImageUrl())
				.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
						// Grey stays behind the error drawable. Returning false keeps Glide's
						// normal handling, which puts the error image into the view.
						viewHolder.shopImageView.setBackgroundResource(R.color.gray_f3);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource,
					                 boolean isFirstResource) {
						// Drops any grey left by a failed load on a recycled holder. Returning
						// false lets Glide display the image.
						ViewCompat.setBackground(viewHolder.shopImageView, null);
						return false;
					}
				})
				.apply(options)
				.into(viewHolder.shopImageView);
	}

	/**
	 * Holds the four card views, which ButterKnife fills in the constructor.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.shop_image_imageview)
		ScalableImageView shopImageView;

		@BindView(R.id.name_textView)
		TextView shopNameTextView;

		@BindView(R.id.delivery_textView)
		TextView deliveryTextView;

		@BindView(R.id.tag_textView)
		TagTextView tagTextView;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 매장 고르기 Small Listener
	 */
	public interface ShopCardSmallListener {
		/**
		 * Invoked by the debounced click with the bound item.
		 */
		void onItemClick(ShopCardItem shopCardItem);

		/**
		 * Invoked on each bind with the bound item.
		 */
		void onItemShown(ShopCardItem shopCardItem);
	}

}

/*
 * Renders each CurationItem as a large shop card in the home list. After the adapter matches an
 * item through isForViewType, onBindViewHolder passes it to bindLargeItem. That method starts a
 * Glide image load, sets the name, delivery and tag views, and installs a debounced click that
 * hands the item to the ShopCardLargeListener. It then reports the item as shown. The image view
 * gets a grey background while a load has failed, and the background is cleared once an image
 * arrives.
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
import com.privalio.presentation.ui.home.model.CurationItem;
import com.privalio.presentation.ui.home.model.ShopCardItem;
import com.privalio.presentation.widget.ScalableImageView;
import com.privalio.presentation.widget.TagTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrinex.R;

import java.util.List;

public class ShopCardLargeAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

	/**
	 * Receives both clicks and show events. onItemShown fires on every bind, so a card that is
	 * rebound after scrolling is reported again.
	 */
	private final ShopCardLargeListener listener;

	public ShopCardLargeAdapterDelegate(ShopCardLargeListener listener) {
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(ListItem item,
	                    List<ListItem> items,
	                    int position) {
		// Only CurationItem rows are claimed. Since bindTags takes a ShopCardItem and receives a
		// CurationItem, CurationItem must be a ShopCardItem for this to compile.
		return item instanceof CurationItem;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateViewHolder(parent);
	}

	protected ViewHolder inflateViewHolder(ViewGroup parent) {
		// Inflated without attaching to the parent, because RecyclerView adds the item view
		// itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_card_large, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(ListItem item,
	                 RecyclerView.ViewHolder viewHolder,
	                 List<Object> payloads) {
		// The casts rely on isForViewType and inflateViewHolder. Payloads are passed along but not
		// read.
		bindLargeItem((CurationItem) item, (ViewHolder) viewHolder, payloads);
	}

	protected void bindLargeItem(final CurationItem item, final ViewHolder viewHolder, List<Object> payloads) {
		loadImage(item, viewHolder);
		bindShopName(item, viewHolder);
		bindDelivery(item, viewHolder);
		bindTags(item, viewHolder);

		// The click covers the whole card view. The listener is built with 2000 and 300, whereas
		// the notice rows use the no-argument constructor.
		viewHolder.itemView.setOnClickListener(new DebouncedClickListener(2000, 300) {
			@Override
			public void onDebouncedClick(View v) {
				listener.onItemClick(item);
			}
		});
		// Reported at bind time, after every view has been filled, rather than when the view is
		// attached to the window.
		listener.onItemShown(item);
	}

	private void bindShopName(CurationItem item, ViewHolder viewHolder) {
		viewHolder.shopNameTextView.setText(item.getShopName());
	}

	private void bindDelivery(CurationItem item, ViewHolder viewHolder) {
		viewHolder.deliveryTextView.setText(item.getDeliveryText());
	}

	private void bindTags(ShopCardItem item, ViewHolder viewHolder) {
		viewHolder.tagTextView.setTags(item.getTags());
	}

	private void loadImage(CurationItem item, final ViewHolder viewHolder) {
		// The same logo serves as placeholder and error image. DiskCacheStrategy.ALL keeps both
		// the source and the transformed image on disk.
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.img_privalio_logo)
				.error(R.drawable.img_privalio_logo)
				.centerCrop();

		Glide.with(viewHolder.itemView.getContext())
				.load(item.getImageUrl())
				.apply(options)
				.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
						// The grey color sits behind the error drawable. Returning false lets
						// Glide still place the error image into the view.
						viewHolder.shopImageView.setBackgroundResource(R.color.gray_f3);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource,
					                 boolean isFirstResource) {
						// Removes grey left by an earlier failed load on a recycled holder.
						// Returning false lets Glide set the drawable as usual.
						ViewCompat.setBackground(viewHolder.shopImageView, null);
						return false;
					}
				})
				.into(viewHolder.shopImageView);
	}

	/**
	 * Holds the four card views, filled by ButterKnife when the holder is constructed.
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
	 * 매장 고르기 Large Listener
	 */
	public interface ShopCardLargeListener {
		/**
		 * Called from the debounced card click with the bound item.
		 */
		void onItemClick(CurationItem shopCardItem);

		/**
		 * Called once per bind with the bound item.
		 */
		void onItemShown(CurationItem shopCardItem);
	}

}

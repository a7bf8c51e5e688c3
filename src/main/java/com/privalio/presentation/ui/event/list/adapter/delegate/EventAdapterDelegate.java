/*
 * Supplies event rows to a list adapter built from adapter delegates. It claims every EventItem,
 * inflates the row layout, and on bind loads the banner with Glide, sets the terms text and wires
 * the row click to the listener given at construction. The banner's height is tied to its width
 * through a ConstraintLayout dimension ratio. That ratio is a fixed default when there is no image
 * or loading fails, and the loaded image's own proportions when loading succeeds.
 */
package com.privalio.presentation.ui.event.list.adapter.delegate;

import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.StringUtils;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.event.model.EventItem;
import com.privalio.presentation.ui.event.list.adapter.listener.EventItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.renrinex.R;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import androidx.annotation.NonNull;

import java.util.List;

public class EventAdapterDelegate extends AbsListItemAdapterDelegate<EventItem, ListItem, EventAdapterDelegate.ViewHolder> {
    /**
     * Called on each row click with the item currently bound to that row.
     */
    private EventItemClickListener itemClickListener;

    public EventAdapterDelegate(EventItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // Tells whether this delegate handles the given list item.
    @Override
    protected boolean isForViewType(@NonNull ListItem item, @NonNull List<ListItem> items, int position) {
        return item instanceof EventItem;
    }

    // Creates the view holder for an event row.
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new ViewHolder(view);
    }

    // Binds an event item to its view holder.
    @Override
    protected void onBindViewHolder(@NonNull EventItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        bindBanner(item, holder);
        bindTerms(item, holder);

        // Set on every bind because holders are reused; the lambda captures this bind's item, so a
        // recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(item));
    }

    private void bindBanner(EventItem item, ViewHolder holder) {
        ConstraintLayout constraintLayout = holder.constraintLayout;
        ImageView bannerImageView = holder.bannerImageView;
        String imageUrl = item.getImageUrl();

        // Rows without a URL still reset the ratio, so a reused holder doesn't keep the
        // proportions of an earlier row's image. "H,330:75" makes height follow width: a banner
        // 660 px wide gets a height of 150 px.
        if (StringUtils.isEmpty(imageUrl)) {
            setBannerRatio(constraintLayout, bannerImageView.getId(), "H,330:75");
            Glide.with(bannerImageView)
                    .load(R.drawable.thumbnail_default_logo)
                    .into(bannerImageView);
        } else {
            // The default logo shows while the image loads and stays in place if loading fails.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.thumbnail_default_logo).error(R.drawable.thumbnail_default_logo);
            Glide.with(bannerImageView)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            setBannerRatio(constraintLayout, bannerImageView.getId(), "H,330:75");
                            // Returning false lets Glide go on and show the error drawable itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // An image 1200 px wide and 400 px tall gives "H,1200:400", so in a
                            // 600 px wide banner it is drawn 200 px high.
                            String ratio = "H," + resource.getIntrinsicWidth() + ":" + resource.getIntrinsicHeight();
                            setBannerRatio(constraintLayout, bannerImageView.getId(), ratio);
                            // Returning false lets Glide put the drawable into the ImageView as
                            // usual.
                            return false;
                        }
                    })
                    .into(bannerImageView);
        }
    }

    private void bindTerms(EventItem item, ViewHolder holder) {
        holder.termsTextView.setText(item.getTerms());
    }

    private void setBannerRatio(ConstraintLayout constraintLayout, int id, String ratio) {
        // clone copies the current constraints of every child of the layout, so only the banner's
        // ratio changes when the set is applied back. The layout's children must all have ids for
        // clone to work.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.setDimensionRatio(id, ratio);
        set.applyTo(constraintLayout);
    }

    public final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_layout)
        ConstraintLayout constraintLayout;
        @BindView(R.id.event_terms_textview)
        TextView termsTextView;
        @BindView(R.id.event_banner_imageview)
        ImageView bannerImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

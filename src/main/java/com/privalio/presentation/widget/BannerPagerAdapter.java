/*
 * Gives a ViewPager one image page per banner, built by createPage and removed when the pager
 * drops it. Clicks go through onPageClick to two listeners: the one set by setOnItemClickListener
 * or setBinder, then the public listener field. Each data change reaches the pager's own observers
 * through super and then the separate dataSetObservable.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner pager (PrivalioBannerView, HomeMainBannerView): one image page for each
 * banner, in order. A click on a page goes to the click listeners set on it, with the banner and its
 * position. The banner views' indicators observe {@link #dataSetObservable}, which is told of each
 * change of the banners.
 */
public class BannerPagerAdapter<T extends BannerItem> extends PagerAdapter {

    /** A page click: the banner and its position among the banners. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public final Context context;
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * The list is kept by reference, not copied: edits to the caller's list show only after
     * notifyDataSetChanged.
     */
    public List<T> items = new ArrayList<>();
    public OnItemClickListener<T> itemClickListener;
    /**
     * A second click listener, called after itemClickListener; either may be null.
     */
    public OnItemClickListener<T> listener;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // Null becomes an empty list, giving zero pages.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /** The same as {@link #setOnItemClickListener}: what a page's click does with its banner. */
    public void setBinder(OnItemClickListener<T> binder) {
        setOnItemClickListener(binder);
    }

    /** The banner at a position, or null when there is none there. */
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, and createPage accepts a null
        // banner.
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    /** How many banners there are. */
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    public int getItemCount() {
        return getRealCount();
    }

    @Override
    public int getCount() {
        // Exactly the banner count; an empty list gives an empty pager.
        return getRealCount();
    }

    @Override
    public void notifyDataSetChanged() {
        // The pager's observers are told first, then the indicators.
        super.notifyDataSetChanged();
        dataSetObservable.notifyChanged();
    }

    /** The page of one banner: its image. Subclasses give other pages. */
    protected View createPage(ViewGroup container, T item, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (item != null && item.getImageUrl() != null) {
            // Glide.with(view) ties the load to the lifecycle of the screen holding the view.
            Glide.with(imageView).load(item.getImageUrl()).into(imageView);
        }
        return imageView;
    }

    protected void onPageClick(T item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position);
        }
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The banner is taken when the page is made, so a click reports the banner of that moment.
        final T item = getItem(position);
        View page = createPage(container, item, position);
        page.setOnClickListener(v -> onPageClick(item, position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each page is its own view, so the object handed back is the view to remove;
        // isViewFromObject compares them by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

/*
 * Pages a list of image URL strings for the menu photo pager. Each page inflates the header item
 * layout, binds the imageView field to that page and loads the URL with Glide. An empty URL hides
 * the image but still adds the page. The page view itself is the key PagerAdapter tracks, which is
 * why isViewFromObject compares identity and destroyItem removes the key as a view.
 */
package com.zenneria.presentation.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;

import java.util.List;

public class ZenneRiaShopMenuDetailViewPagerAdapter extends PagerAdapter {

    public final LayoutInflater layoutInflater;

    /**
     * Rebound on every instantiateItem call, so it refers to the page built last and is only
     * meaningful inside that call.
     */
    @BindView(R.id.imageView)
    public ImageView imageView;

    public List<String> imageUrls;

    public ZenneRiaShopMenuDetailViewPagerAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.item_smart_order_menu_detail_header, container, false);
        ButterKnife.bind(this, view);

        if (!ViewUtils.isEmpty(imageUrls.get(position))) {
            // Uses the same placeholder while loading and on error, center-cropped; RESOURCE keeps
            // the decoded, transformed image in the disk cache.
            Glide.with(imageView)
                    .load(imageUrls.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_privalio_logo_360x240)
                            .error(R.drawable.placeholder_privalio_logo_360x240)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(imageView);

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The page is added to the container before it is returned as its own key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}

/*
 * Serves one fragment per address in the public items list. Each page builds an ImageView that
 * Glide fills, showing a placeholder until the image loads, and a tap reports the page's position
 * through the callback it inherits from ShopDetailChildFragment.
 */
package com.app.main.ui.shop.detail.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/** The shop's photos in the header, one page each ([items]: the photos' addresses); a tap opens the photo. */
public class ShopImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount and getItem read this list each time they are called, so it must hold an entry at
     * every position the pager asks for.
     */
    public final List<String> items = new ArrayList<>();

    public ShopImagePagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page reaches the resumed state; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ShopImagePageFragment.newInstance(items.get(position), position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on a data-set change, so no page keeps
        // an old address after items changes.
        return POSITION_NONE;
    }

    /** One photo of the shop, filling the page. */
    public static class ShopImagePageFragment extends ShopDetailChildFragment {
        static final String ARG_URL = "url";
        static final String ARG_POSITION = "position";

        /**
         * Address and position go in the arguments, which the framework restores with the
         * fragment, rather than in fields.
         */
        static ShopImagePageFragment newInstance(String url, int position) {
            ShopImagePageFragment fragment = new ShopImagePageFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ARG_URL, url);
            arguments.putInt(ARG_POSITION, position);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription(getString(R.string.shop_detail_photo));
            imageView.setOnClickListener(v -> {
                if (callback != null) {
                    // Without a callback the tap is ignored; the position is the one given at
                    // creation, counted in items.
                    callback.showImageDetail(requireArguments().getInt(ARG_POSITION));
                }
            });
            Glide.with(imageView).load(requireArguments().getString(ARG_URL)).placeholder(R.drawable.thumbnail_default_logo).into(imageView);
            return imageView;
        }
    }
}

/*
 * Feeds the header's photo pager, building one fragment for each photo URL string from its own
 * copy of the list. Replacing the list and then notifying the pager rebuilds every page, because
 * no old page is ever kept in place.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The eat-out shop's photos in its header, one page each (EatoutShopHeaderImageFragment). */
public class HeaderImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Owned by the adapter. setImages refills it, so later changes to the caller's list do not
     * reach the pager.
     */
    private final ArrayList<String> images = new ArrayList<>();

    public HeaderImagePagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is resumed; pages kept beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setImages(List<String> images) {
        // A null list leaves the adapter empty, so getCount gives 0 and the pager shows no pages.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page receives the whole list plus its own index, not just its single image.
        return EatoutShopHeaderImageFragment.newInstance(images, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager to discard each page on notifyDataSetChanged, so a new
        // image list never shows stale fragments.
        return POSITION_NONE;
    }
}

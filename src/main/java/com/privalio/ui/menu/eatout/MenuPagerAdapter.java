/*
 * Pages through a menu's photos. setItems copies the given images into the adapter's own list and
 * asks the pager to rebuild, getItem builds a photo fragment for a position when the pager asks,
 * and getCount reports the list's size.
 */
package com.privalio.ui.menu.eatout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privalio.api.model.menu.detail.item.MenuImage;

import java.util.ArrayList;
import java.util.List;

/** The menu's photos, one page each. */
public class MenuPagerAdapter extends FragmentStatePagerAdapter {

    private final List<MenuImage> items = new ArrayList<>();

    public MenuPagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setItems(List<MenuImage> images) {
        items.clear();
        // A null list clears the pages, leaving a count of zero.
        if (images != null) {
            items.addAll(images);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return EatoutMenuPhotoFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}

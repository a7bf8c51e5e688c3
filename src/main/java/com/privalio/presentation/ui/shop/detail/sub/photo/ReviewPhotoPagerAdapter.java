/*
 * Pages a list of review photos, one detail fragment per photo, in list order. Only the page on
 * screen is resumed.
 */
package com.privalio.presentation.ui.shop.detail.sub.photo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privalio.presentation.ui.review.model.ReviewPhoto;

import java.util.List;

/** One ReviewPhotoDetailFragment a photo, in the order given. */
public class ReviewPhotoPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ReviewPhoto> photos;

    public ReviewPhotoPagerAdapter(FragmentManager fragmentManager, List<ReviewPhoto> photos) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is kept as the same object, not copied. getCount and getItem read it
        // live, so it must not shrink while the pager shows it.
        this.photos = photos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The index is passed along with the photo, so each page knows where it sits in the list.
        return ReviewPhotoDetailFragment.newInstance(photos.get(position), position);
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}

/*
 * Supplies one StoreDetailReviewImagesPagerFragment for each entry of the shared
 * StoreDetailReviewImages.REVIEW_LIST_DATA list, so the page count follows that list as it grows.
 * The view of each fragment created is held weakly until recycle() passes it to Util.doRecycle and
 * clears the list.
 */
package com.renrinex.etc.storedetail.sub.reviewimage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.galradex.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailReviewImagesPagerAdapter extends FragmentStatePagerAdapter {

    private List<WeakReference<View>> mRecycleList;
    
    public StoreDetailReviewImagesPagerAdapter(FragmentManager fm) {
        super(fm);
        mRecycleList = new ArrayList<WeakReference<View>>();
    }

    @Override
    public Fragment getItem(int position) {
        StoreDetailReviewImagesPagerFragment page = new StoreDetailReviewImagesPagerFragment(StoreDetailReviewImages.REVIEW_LIST_DATA.get(position));
        mRecycleList.add(new WeakReference<View>(page.getView()));
        return page;
    }

    @Override
    public int getCount() {
        return StoreDetailReviewImages.REVIEW_LIST_DATA.size();
    }
    
    /**
     * Called from the pager activity's onPause.
     */
    public void recycle() {
        for(WeakReference<View> ref : mRecycleList) {
            View view = ref.get();
            Util.doRecycle(view);
        }
        mRecycleList.clear();
    }

}

/*
 * Supplies one ShopRankingPageFragment for each Config.DefaultCategory value and maps page
 * positions to titles, category codes and analytics names. Position 0 is special: its title is a
 * fixed label and its analytics name is "Hall_Of_Fame".
 */
package com.renrinex.group4.ranking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galradex.config.Config;

import java.util.ArrayList;

public class ShopRankingPageAdapter extends FragmentPagerAdapter{

    protected ArrayList<ShopRankingPageFragment> mPageList = new ArrayList<ShopRankingPageFragment>();

    public ShopRankingPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager has no fragment for the
        // position; each created page is also kept in mPageList.
        ShopRankingPageFragment page = new ShopRankingPageFragment(position);
        mPageList.add(page);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Config.DefaultCategory[] category = Config.DefaultCategory.values();
        // Because the count equals the enum length, this index always equals position; index 0
        // gets the fixed label rather than the first enum name.
        int index = position % category.length;

        return (index == 0)? "명예의전당" : category[index].name;
    }

    @Override
    public int getCount() {
        Config.DefaultCategory[] category = Config.DefaultCategory.values();
        return category.length;
    }

    public String getCategoryCode(int position){
        Config.DefaultCategory[] category = Config.DefaultCategory.values();
        return String.valueOf(category[position].code);
    }

    public ArrayList<ShopRankingPageFragment> getPages(){
        return mPageList;
    }

    public String getPageKontName(int position) {
        Config.DefaultCategory[] category = Config.DefaultCategory.values();
        int index = position % category.length;

        return (index == 0) ? "Hall_Of_Fame" : category[index].kontName;
    }
}

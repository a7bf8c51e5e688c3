/*
 * Shows shop rankings as swipeable category pages: a ShopRankingPageAdapter feeds the ViewPager
 * and a PagerSlidingTabStrip shows its titles. It also keeps a cache of ranking lists per
 * category, filled through setTempListData and read through getTempListData, and exposes the pager
 * so list rows can switch pages. Tab selections after the first are sent to Kontagent under the
 * adapter's page name.
 */
package com.renrinex.group4.ranking;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.component.PagerSlidingTabStrip;
import com.galradex.item.ShopRankingItem;
import com.galradex.json.ShopRankingListData;
import com.galradex.utils.UtilDate;
import com.galradex.utils.storage.CommonData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRankingActivity extends FragmentActivity {

    protected CommonData mCommonData;
    protected ShopRankingPageAdapter mAdapter;
    private ViewPager mPager;
    private TextView mWeekText;
    /**
     * Ranking lists keyed by category string; created in init, so the null check in
     * setTempListData only matters before onCreate has finished.
     */
    private Map<String, List<ShopRankingItem>> mTempListData;

    private KontagentManager kontagentManager;
    private GoogleAnalyticsManager gam;
    private boolean mBlockInitSendKontLog = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.neighborhood_ranking_activity);

        kontagentManager = new KontagentManager(getBaseContext());
        gam = GoogleAnalyticsManager.getInstance();

        mCommonData = CommonData.getInstance();
        mCommonData.reposition = false;

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
    }

    private void init(){
        mAdapter = new ShopRankingPageAdapter(getSupportFragmentManager());
        mPager = (ViewPager)findViewById(R.id.neighborhood_ranking_pager);
        mPager.setAdapter(mAdapter);
        // Converts 4dp into pixels for the current screen density, e.g. 8 pixels at a density of
        // 2.0.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        PagerSlidingTabStrip tab = (PagerSlidingTabStrip)findViewById(R.id.neighborhood_ranking_tab);
        tab.setViewPager(mPager);
        tab.setOnTabSelectedListened(listener);
        mTempListData = new HashMap<String, List<ShopRankingItem>>();

        mWeekText = (TextView)findViewById(R.id.neighborhood_ranking_week);
        setWeekText();
    }

    /**
     * The first onSelected call only sets the flag and sends nothing; every later selection logs
     * its page through sendKontLog.
     */
    PagerSlidingTabStrip.OnTabSelectedListener listener = new PagerSlidingTabStrip.OnTabSelectedListener() {
        @Override
        public void onSelected(int position) {
            if(mBlockInitSendKontLog) {
                sendKontLog(position);
            }
            mBlockInitSendKontLog = true;
        }
    };

    /**
     * Writes the current week number and the region name with a space between them; with no region
     * name the label keeps its layout text.
     */
    private void setWeekText(){
        if(mCommonData.locationData.hasRgn2Name()){
            StringBuilder builder = new StringBuilder();
            builder.append(UtilDate.getCurrentWeekNo());
            builder.append(" ");
            builder.append(mCommonData.locationData.getRgn2Name());
            mWeekText.setText(builder.toString());
        }
    }

    public ViewPager getPager(){
        return mPager;
    }

    /**
     * Returns null for a category that has not been stored yet.
     */
    public List<ShopRankingItem> getTempListData(String category){
        return mTempListData.get(category);
    }

    public void setTempListData(String category, ShopRankingListData listData){
        if(mTempListData != null){
            mTempListData.put(category, listData.rankingList);
        }
    }

    /**
     * The page name is set on the shared RANKING enum constant before that constant is fired, so
     * these two calls must stay in this order.
     */
    protected void sendKontLog(int pageIndex) {
        KontEnum.ListTab.RANKING.putIntN(mAdapter.getPageKontName(pageIndex));
        kontagentManager.setKontEvent(KontEnum.ListTab.RANKING);
    }
}

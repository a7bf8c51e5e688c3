/*
 * Binds ShopRankingItem data into rows of a ranking list, one adapter per category page. For
 * category 0 each row shows its category icon, and tapping the icon moves the ShopRankingActivity
 * pager to page position + 1 and logs a category click. Other categories show a numbered rank icon
 * instead. Tapping any row opens StoreDetailTabActivity as a tab-group child with the shop number
 * and 1-based position, then logs a shop click. The host must be a ShopRankingActivity inside a
 * TabGroupActivity for these casts to hold.
 */
package com.renrinex.group4.ranking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.item.ShopRankingItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopRankingListAdapter extends BaseAdapter {

    /**
     * Keeps a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        ImageView rankImage;
        TextView storeName;
        TextView storeDistance;
        TextView storeAddress;
        View dummy;
        LinearLayout rankImageLayout;
    }

    private Activity activity;
    private List<ShopRankingItem> mData;
    private final List<WeakReference<View>> mRecycleList;
    private KontagentManager kontagentManager;
    /**
     * Page index this adapter serves; 0 selects the category-icon layout and shows the dummy view.
     */
    private int mListCategory;
    /**
     * Indexed directly by an item's rank, so entries 1 through 20 hold the rank icons.
     */
    private int[] rankImageID = new int[21];

    public ShopRankingListAdapter(Activity a, int category) {
        activity = a;
        mData = new ArrayList<ShopRankingItem>();
        mRecycleList = new ArrayList<WeakReference<View>>();
        mListCategory = category;
        kontagentManager = new KontagentManager(a);

        rankImageID[1] = R.drawable.neighborhood_ranking_icon_1;
        rankImageID[2] = R.drawable.neighborhood_ranking_icon_2;
        rankImageID[3] = R.drawable.neighborhood_ranking_icon_3;
        rankImageID[4] = R.drawable.neighborhood_ranking_icon_4;
        rankImageID[5] = R.drawable.neighborhood_ranking_icon_5;
        rankImageID[6] = R.drawable.neighborhood_ranking_icon_6;
        rankImageID[7] = R.drawable.neighborhood_ranking_icon_7;
        rankImageID[8] = R.drawable.neighborhood_ranking_icon_8;
        rankImageID[9] = R.drawable.neighborhood_ranking_icon_9;
        rankImageID[10] = R.drawable.neighborhood_ranking_icon_10;
        rankImageID[11] = R.drawable.neighborhood_ranking_icon_11;
        rankImageID[12] = R.drawable.neighborhood_ranking_icon_12;
        rankImageID[13] = R.drawable.neighborhood_ranking_icon_13;
        rankImageID[14] = R.drawable.neighborhood_ranking_icon_14;
        rankImageID[15] = R.drawable.neighborhood_ranking_icon_15;
        rankImageID[16] = R.drawable.neighborhood_ranking_icon_16;
        rankImageID[17] = R.drawable.neighborhood_ranking_icon_17;
        rankImageID[18] = R.drawable.neighborhood_ranking_icon_18;
        rankImageID[19] = R.drawable.neighborhood_ranking_icon_19;
        rankImageID[20] = R.drawable.neighborhood_ranking_icon_20;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the backing list by reference; the list view learns of the change only through
     * notifyDataSetChanged, which this method does not call.
     */
    public void setListData(List<ShopRankingItem> lst) {
        mData = lst;
    }

    public int getRecycleListSize() {
        return mRecycleList.size();
    }

    /**
     * Passes each referenced view to Util.doRecycle, then empties the list so the same views are
     * not handled twice.
     */
    public void recycle() {
        for (WeakReference<View> ref : mRecycleList) {
            Util.doRecycle(ref.get());
        }
        mRecycleList.clear();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.neighborhood_ranking_list_row, null);

            viewholder = new ViewHolder();
            viewholder.rankImage = (ImageView)convertView.findViewById(R.id.neighborhood_ranking_list_row_image);
            viewholder.storeName = (TextView)convertView.findViewById(R.id.neighborhood_ranking_list_row_storename);
            viewholder.storeDistance = (TextView)convertView.findViewById(R.id.neighborhood_ranking_list_row_storedistance);
            viewholder.storeAddress = (TextView)convertView.findViewById(R.id.neighborhood_ranking_list_row_storeaddress);
            viewholder.dummy = convertView.findViewById(R.id.neighborhood_ranking_list_row_dummy);
            viewholder.rankImageLayout = (LinearLayout)convertView.findViewById(R.id.neighborhood_ranking_list_row_image_layout);

            // store the holder with the view
            convertView.setTag(viewholder);

            // Dummy visibility is set only when a row is inflated, which is enough because
            // mListCategory is fixed for the adapter's lifetime.
            if (mListCategory == 0) {
                viewholder.dummy.setVisibility(View.VISIBLE);
            } else {
                viewholder.dummy.setVisibility(View.GONE);
            }
        } else {
            // avoid findViewById() resource lookup
            viewholder = (ViewHolder) convertView.getTag();
        }

        final ShopRankingItem item = mData.get(position);
        // Finds the icon by comparing the item's category string with each CategoryInfo code as
        // text, e.g. code 3 matches "3".
        if (mListCategory == 0) {
            for (final Config.CategoryInfo category : Config.CategoryInfo.values()) {
                if (item.category.equals(String.valueOf(category.code))) {
                    viewholder.rankImage.setImageResource(category.neighborhoodImage);
                    // The listener captures position, so tapping the icon on row 0 jumps to pager
                    // page 1, the first page after the summary page.
                    viewholder.rankImageLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ShopRankingActivity) activity).getPager().setCurrentItem(position + 1);
                            sendCategoryClickKont(position + 1, category.name);
                        }
                    });
                    break;
                }
            }
        } else {
            // The rank string is parsed into an array index, e.g. "7" selects
            // neighborhood_ranking_icon_7.
            viewholder.rankImage.setImageResource(rankImageID[Integer.valueOf(item.rank)]);
        }
        viewholder.storeName.setText(item.shopName);
        viewholder.storeDistance.setText(item.distance+"0km");
        viewholder.storeAddress.setText(item.address);

        // Set again on every bind, so the captured item and position follow the row's current data
        // rather than whatever the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreDetailTabActivity.class);
                intent.putExtra("key", item.shopNo);
                // 1-based, so the first row sends 1.
                intent.putExtra("click_position", position+1);
                intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
                ((TabGroupActivity)activity.getParent()).startChildActivity("StoreDetailTabActivity", intent);

                sendShopClickKont(position + 1);
            }
        });

        return convertView;
    }

    /**
     * putN stores the name on the shared CATEGORY constant before the event fires, so the two
     * calls must stay in this order; the position is sent as a string.
     */
    private void sendCategoryClickKont(int position, String categoryName) {
        KontEnum.ShopRankingClick.CATEGORY.putN(categoryName);
        kontagentManager.setKontEvent(KontEnum.ShopRankingClick.CATEGORY, "0", position + "");
    }

    private void sendShopClickKont(int position) {
        kontagentManager.setKontEvent(KontEnum.ShopRankingClick.SHOP, "0", position + "");
    }
}

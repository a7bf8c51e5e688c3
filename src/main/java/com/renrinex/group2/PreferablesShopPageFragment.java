/*
 * Shows one tab page of preferred shops, where the page position chooses which of three lists in a
 * PreferableShopData is shown and which empty-state image goes with it. Data comes in through the
 * constructor or setListData. setData picks the list and posts a message, and the handler then
 * runs notifyDataChanded to push the list and order flag into the adapter and switch between the
 * list and the image. The adapter is built in onCreate and the views in onCreateView, and onResume
 * posts the same refresh again.
 */
package com.renrinex.group2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.renrinex.R;
import com.galradex.Adapter.BDListAdapterNew;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.PreferableShopData;
import com.galradex.main.TabGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class PreferablesShopPageFragment extends Fragment {

    private PreferableShopData mPreferableShopData;
    private List<ShopListDataItem> mShopList;       //当前显示的Fragment的数据
    public BDListAdapterNew mAdapter;
    public int mPosition;
    public boolean isViewOrder = true;

    private ListView mListView;
    private ImageView mNodataImage;


    public PreferablesShopPageFragment() {}

    /**
     * The position goes into the arguments so that a page rebuilt with the empty constructor gets
     * it back in onCreate. The data is not kept there, so such a page shows an empty list until
     * setListData is called.
     */
    public PreferablesShopPageFragment(int position, PreferableShopData listData) {
        mPosition = position;
        mPreferableShopData = listData;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    /**
     * Replaces the data and order flag, then reselects this page's list from the new data.
     */
    public void setListData(PreferableShopData listData, boolean isViewOrder) {
        mPreferableShopData = listData;
        this.isViewOrder = isViewOrder;
        setData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page rebuilt with the empty constructor (a restored page) takes its position from its
        // arguments.
        if (getArguments() != null) mPosition = getArguments().getInt("position");

        mShopList = new ArrayList<ShopListDataItem>();
        // The adapter starts on an empty list. The parent of the hosting activity is cast to
        // TabGroupActivity, so the fragment must live inside one.
        mAdapter = new BDListAdapterNew((TabGroupActivity) getActivity().getParent(), mShopList, isViewOrder, Config.ListType.PREFERABLE_SHOP.typeCode);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tabmain2_preferable_shop_page, container, false);
        
        int noDataImageResId;
        
        mNodataImage = (ImageView)view.findViewById(R.id.preferable_shop_page_nodata);

        // Any position other than favorite or baro falls back to the call-order image, which
        // matches the list fallback in setData.
        if(mPosition == Config.PreferableShopPageInfo.FAVORITE.index)
            noDataImageResId = R.drawable.preferable_shop_page_favorites_nodata;
        else if(mPosition == Config.PreferableShopPageInfo.BARO.index)
            noDataImageResId = R.drawable.preferable_shop_page_baro_order_nodata;
        else
            noDataImageResId = R.drawable.preferable_shop_page_call_order_nodata;

        mListView = (ListView)view.findViewById(R.id.preferable_shop_page_listview);

        mNodataImage.setImageResource(noDataImageResId);
        mListView.setAdapter(mAdapter);

        // Runs now so the list and image match the data as soon as the views exist.
        setData();

        return view;
    }

    public void onResume(){
        super.onResume();
        mHandler.sendEmptyMessage(HANDLERMSG.NOTIFYDATACHANGED);
    }

    private HANDLERMSG HANDLERMSG = new HANDLERMSG();
    private class HANDLERMSG {
        /**
         * The handler switches on the literal 4, so this value and that case must stay the same.
         */
        int NOTIFYDATACHANGED = 4;
    }

    /**
     * Built as the fragment is constructed, so handleMessage runs on that thread's looper after
     * the current work is done.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
                case 4:
                    if (mAdapter != null)
                        notifyDataChanded();
                    break;
            }
        }
    };

    private void setData() {
        if (mPreferableShopData != null) {
            List<ShopListDataItem> shopList = null;    //这一块是根据TAB的位置把特定数据显示在listview中
            if (mPosition == Config.PreferableShopPageInfo.FAVORITE.index) {
                if(mPreferableShopData.favoriteShopList != null)
                    shopList = mPreferableShopData.favoriteShopList;
            } else if (mPosition == Config.PreferableShopPageInfo.BARO.index) {
                if(mPreferableShopData.baroOrderShopList != null)
                    shopList = mPreferableShopData.baroOrderShopList;
            } else{
                if(mPreferableShopData.callOrderShopList != null)
                    shopList = mPreferableShopData.callOrderShopList;
            }

            // A null list for this page leaves mShopList as it was. For example, if
            // favoriteShopList becomes null after holding shops, the old shops stay on screen.
            if (shopList != null)
                mShopList = shopList;
        }
        // Posted even when there is no data, so the empty-state check still runs.
        mHandler.sendEmptyMessage(HANDLERMSG.NOTIFYDATACHANGED);
    }

    private void notifyDataChanded(){
        mAdapter.setIsViewOrder(isViewOrder);
        mAdapter.setListData(mShopList);
        // A null or empty list shows the page's image and hides the list view.
        if (mShopList == null || mShopList.size() <= 0) {
            mNodataImage.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNodataImage.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<ShopListDataItem> getShopList(){
        return mShopList;
    }

    public void moveTop(){
        // Jumps to the first row. It needs onCreateView to have run so that mListView is set.
        mListView.setSelection(0);
    }
}

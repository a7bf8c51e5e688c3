/*
 * Shows one category page of a store list: a ListView whose adapter draws rows from the list held
 * by a StoreListUtilNew, with an optional header image and a footer that appears while more rows
 * are loading. The list utility is handed mHandler, and loading results come back to it as
 * messages. Message 2 (error code in arg1) ends a load, message 4 refreshes the adapter and the
 * footer background, and message 10004 hides the footer. The scroll listener and loadDataEnd flip
 * mHasRequestedMore so that each approach to the bottom asks for one more page. The lifecycle
 * methods save and restore the scroll position and consume the shared CommonData.reposition flag.
 */
package com.renrinex.group1.baromoa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.Adapter.BDListAdapterNew;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.main.CategoryItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.sharedpreferences.ConfigSharedPreferences;
import com.galradex.utils.StoreListUtilNew;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.storage.CommonData;

import java.io.File;
import java.util.List;

/**
 * Implements View.OnClickListener only for the refresh button wired in onCreateView.
 */
public class BaroMoaPageFragment extends Fragment implements View.OnClickListener {

    private Activity mActivity;

    protected View mContentView;

    private CommonData mCommonData;
    private BDApplication mAppData;
    private StoreListUtilNew mListUtils;

    private ListView mListView;
    private BDListAdapterNew mAdapter;

    private ProgressBar mProgress;
    private LinearLayout mFooter;
    private LinearLayout mNoDataView;
    private ImageView mNoDataImage;
    private ImageButton mRefreshBtn;

    private ImageLoader imageLoader;

    private ImageView mHeaderImage;

    /**
     * Saved in onPause as the first visible position and restored in onResume through
     * setSelectionFromTop.
     */
    private int mLastViewedPosition = 0;
    private int mTopOffset = 0;

    /**
     * Set when the header view is added and cleared when its image load is started, so the image
     * is requested once, after the first non-empty load.
     */
    private boolean isAttach = false;
    /**
     * Starts true so the scroll listener cannot request another page until loadDataEnd finds more
     * pages available and clears it.
     */
    private boolean mHasRequestedMore = true;
    /**
     * Set in onDestroy; the handler and the image callbacks check it so they skip touching views
     * after destruction.
     */
    private boolean isFinish = false;

    // below line is for image adjust
    private float mHeaderImageHeight;

    private View mMoreListFooter;

    /**
     * Index into mCategoryInfoData when that list is non-null, otherwise into
     * Config.DefaultCategory.values().
     */
    private int mPosition;
    private List<CategoryItem> mCategoryInfoData;

    /**
     * With this constructor mPosition stays 0 and mCategoryInfoData stays null, so the page
     * resolves to the first DefaultCategory value.
     */
    public BaroMoaPageFragment(){

    }

    public BaroMoaPageFragment(int position, List<CategoryItem> categoryInfoData) {
        mPosition = position;
        mCategoryInfoData = categoryInfoData;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonData = CommonData.getInstance();
        mAppData = (BDApplication) getActivity().getApplication();
        // Cleared at creation so the first onResume does not run a reposition.
        mCommonData.reposition = false;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baro_moa_page, container, false);

        mListView = (ListView) view.findViewById(R.id.baro_moa_page_listview);
        mNoDataView = (LinearLayout) view.findViewById(R.id.baro_moa_page_exception_nodata_layout);
        mNoDataImage = (ImageView) view.findViewById(R.id.baro_moa_page_exception_nodata);
        mRefreshBtn = (ImageButton) view.findViewById(R.id.baro_moa_page_refresh);
        mProgress = (ProgressBar) view.findViewById(R.id.baro_moa_page_progress);
        mRefreshBtn.setOnClickListener(this);

        // Must run before the adapter is built, because the adapter takes its rows from
        // mListUtils.getListData().
        setListUtil();

        mAdapter = new BDListAdapterNew((TabGroupActivity) ((BaroMoaActivity) mActivity).getParent()
                , mListUtils.getListData(), true, Config.ListType.BARO.typeCode);

        int currentCategoryCode;

        // Same category resolution as setListUtil; e.g. mPosition 2 with no category list gives
        // DefaultCategory.values()[2].code.
        if ( mCategoryInfoData == null ) {
            currentCategoryCode = Config.DefaultCategory.values()[mPosition].code;
        } else {
            currentCategoryCode = Integer.valueOf(mCategoryInfoData.get(mPosition).categoryCode);
        }
        if(currentCategoryCode == Config.DefaultCategory.ALL.code) {
            addHeaderView();
        }
        // The header and footer are added before setAdapter, which ListView requires on older
        // platform versions.
        addMoreListFooter();

        mListView.setAdapter(mAdapter);

        // An empty list starts a network load; otherwise the existing rows are shown at once
        // through message 2, with arg1 left at 0.
        if (mListUtils.getListData().size() == 0) {
            doDataLoad();
        } else {
            mHandler.sendEmptyMessage(2);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessage(4);
        // The flag is consumed once; the list stays hidden until the reload finishes and
        // loadDataEnd shows it again.
        if(mCommonData.reposition) {
            mCommonData.reposition = false;
            mListView.setVisibility(ListView.INVISIBLE);
            mNoDataView.setVisibility(LinearLayout.INVISIBLE);
            mListUtils.doReposition();
            mListView.setSelection(0);
        } else {
            if(mListView != null) {
                // Restores both the item and its pixel offset, so a partly scrolled row reappears
                // where it was.
                mListView.setSelectionFromTop(mLastViewedPosition, mTopOffset);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mCommonData.reposition = false;
        if(mListView != null) {
            mLastViewedPosition = mListView.getFirstVisiblePosition();
            View v = mListView.getChildAt(0);
            // The top of the first child is negative when it is partly scrolled off the screen.
            mTopOffset = (v == null) ? 0 : v.getTop();
        }

        // Adapter bitmaps are freed only when it holds some and the shared isRecycle flag allows
        // it.
        if(mAdapter != null && mAdapter.getRecycleListSize() > 0 && mCommonData.isRecycle) {
            mAdapter.recycle();
            System.gc();
        }
    }

    @Override
    public void onDestroy() {
        // Set before teardown so that pending handler messages and image callbacks do nothing.
        isFinish = true;
        // Recycles resources across the whole activity's decor view, not only this fragment's
        // views.
        Util.doRecycle(this.getActivity().getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    /**
     * Reposition 시 목록을 다시 불러오는 함수
     */
    public void onReset(){
        // The list and the no-data view stay hidden until the reload posts message 2, which
        // loadDataEnd uses to show the right one.
        mListView.setVisibility(ListView.INVISIBLE);
        mNoDataView.setVisibility(LinearLayout.INVISIBLE);
        mProgress.setVisibility(ProgressBar.VISIBLE);
        mListUtils.doReposition();
        mListView.setSelection(0);
    }

    public void changedRadius(){
        mListView.setVisibility(ListView.INVISIBLE);
        mNoDataView.setVisibility(LinearLayout.INVISIBLE);
        mProgress.setVisibility(ProgressBar.VISIBLE);
        // Reloads for a new distance, following the same hide, reload and message 2 sequence as
        // onReset.
        mListUtils.setDistance();
        mListView.setSelection(0);
    }

    public void changedSort(Config.PopSortType type){
        mListView.setVisibility(ListView.INVISIBLE);
        mNoDataView.setVisibility(LinearLayout.INVISIBLE);
        mProgress.setVisibility(ProgressBar.VISIBLE);
        // Reloads in the new sort order, following the same sequence as onReset.
        mListUtils.setSortType(type);
        mListView.setSelection(0);
    }

    private void doDataLoad() {
        // Used for the first load and the refresh button; paging from the scroll listener uses the
        // bottom animation instead.
        mProgress.setVisibility(ProgressBar.VISIBLE);
        // 1: initial load, 2: load more
        mListUtils.doDataLoadStart(mListUtils.PROGRESS_TYPE_POPUP_ANIMATION);
    }

    private void setListUtil() {
        int categoryCode;

        if ( mCategoryInfoData == null ) {
            categoryCode = Config.DefaultCategory.values()[mPosition].code;
        } else {
            categoryCode = Integer.valueOf(mCategoryInfoData.get(mPosition).categoryCode);
        }

        // mHandler is passed in so that load results arrive as messages on this fragment.
        mListUtils = new StoreListUtilNew((TabGroupActivity) ((BaroMoaActivity) mActivity).getParent()
                , mCommonData, mAppData, mHandler, Config.ListType.BARO.typeCode, categoryCode, 25);

        mListUtils.setListInit();
    }

    private void addHeaderView() {
        isAttach = true;

        // The directory is created only when external storage is mounted and it does not already
        // exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory() + File.separator + "baedal";
            File dir = new File(path);
            if(!dir.isDirectory()) {
                dir.mkdir();
            }
        }

        // Starts empty; attachHeaderImage sets its image and height later.
        mHeaderImage = new ImageView(getActivity());

        mHeaderImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mListView.addHeaderView(mHeaderImage);
    }

    private void attachHeaderImage() {
        isAttach = false;

        ConfigSharedPreferences configSharedPreferences = new ConfigSharedPreferences(getActivity(), 0);

        String host = configSharedPreferences.getBaroHeaderImageHost();
        String path = configSharedPreferences.getBaroHeaderImagePath();
        String file = configSharedPreferences.getBaroHeaderImageFile();

        // Joins the stored parts with slashes, e.g. host "h", path "p" and file "f" give "h/p/f".
        String baroUrlStr = (new StringBuilder()).append(host).append("/").append(path).append("/").append(file).toString();

        imageLoader.loadImage(baroUrlStr, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the bundled list_baro_adimg drawable is shown instead, and the header
                // height is taken from that drawable.
                if (!isFinish) {
                    mHeaderImageHeight = UtilImg.getAdjustImageHeight(getActivity(),
                            getResources().getDrawable(R.drawable.list_baro_adimg));
                    mHeaderImage.setImageResource(R.drawable.list_baro_adimg);
                    mHeaderImage.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) mHeaderImageHeight));
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap or a destroyed fragment leaves the header unchanged.
                if ( loadedImage == null || isFinish ) {
                    return;
                }

                // The height is adjusted to the screen by UtilImg, and the width fills the parent,
                // so FIT_XY stretches the bitmap to that box.
                mHeaderImageHeight = UtilImg.getAdjustImageHeight(getActivity(), loadedImage);
                mHeaderImage.setImageBitmap(loadedImage);
                mHeaderImage.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) mHeaderImageHeight));

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // A page is requested once the last visible position reaches the second-to-last item;
            // e.g. first 10 and 8 visible gives 18, which triggers when the total is 19. The total
            // counts the header and footer rows.
            if (!mHasRequestedMore && mListUtils.getListData().size() > 0) {
                int lastInScreen = firstVisibleItem + visibleItemCount;

                if (lastInScreen >= totalItemCount - 1) {
                    mHasRequestedMore = true;
                    mFooter.setVisibility(LinearLayout.VISIBLE);
                    mListUtils.doDataLoadStart(mListUtils.PROGRESS_TYPE_BOTTOM_ANIMATION);
                }
            } else if (mHasRequestedMore && mListUtils.isMoreAvailableList() && mFooter.getVisibility() == LinearLayout.GONE) {
                int lastInScreen = firstVisibleItem + visibleItemCount;
                Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> lastInScreen : " + lastInScreen);
                Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> totalItemCount : " + totalItemCount);
                if (lastInScreen < totalItemCount - 1) {
                    mHasRequestedMore = false;
                }
            }
        }
    };

    private void addMoreListFooter() {
        // The progress row sits inside a wrapper layout, so it can be hidden by toggling mFooter
        // while the footer view stays in the list.
        View dummy = getActivity().getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
        mFooter = (LinearLayout)dummy.findViewById(R.id.list_dymmy);
        mMoreListFooter = getActivity().getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
        mFooter.addView(mMoreListFooter);

        mListView.setOnScrollListener(onScrollListener);
        mListView.addFooterView(dummy, null, true);

        mFooter.setVisibility(LinearLayout.GONE);
    }

    /**
     * Hides the list and the footer and shows the no-data layout in their place.
     */
    private void loadDataFail(int errcode) {
        mFooter.setVisibility(LinearLayout.GONE);
        mListView.setVisibility(ListView.GONE);
        mNoDataView.setVisibility(LinearLayout.VISIBLE);

        // 10611: connection failure, refresh is offered
        if (errcode == 10611) {
            mNoDataImage.setImageResource(R.drawable.baro_moa_page_fail);
            mRefreshBtn.setVisibility(ImageButton.VISIBLE);
        } else {
            mNoDataImage.setImageResource(R.drawable.baro_moa_page_nodata);
            mRefreshBtn.setVisibility(ImageButton.GONE);
        }
    }

    private void loadDataEnd(int errcode) {
        if(!isFinish) {
            mProgress.setVisibility(ProgressBar.GONE);

            // An empty list after a load counts as failure or no data, and errcode chooses which.
            if(mListUtils.getListData().size() == 0) {
                loadDataFail(errcode);
            } else {
                if (isAttach) {
                    attachHeaderImage();
                }

                mNoDataView.setVisibility(LinearLayout.GONE);
                mFooter.setVisibility(LinearLayout.VISIBLE);
                mListView.setVisibility(ListView.VISIBLE);
                mFooter.setVisibility(LinearLayout.GONE);

                // Paging stays disabled when no more pages exist, because mHasRequestedMore stays
                // true.
                if(mListUtils.isMoreAvailableList()) {
                    mHasRequestedMore = false;
                }

                // Refreshes the adapter and the footer background through message 4.
                mHandler.sendEmptyMessage(4);

            }

            // Dismisses the shared custom dialog if a load left it showing.
            if (mCommonData.Custdialog != null  && mCommonData.Custdialog.isShowing() ) {
                mCommonData.Custdialog.cancel();
            }
        }
    }

    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            // Every message is dropped once isFinish is set in onDestroy.
            if(!isFinish) {
                switch (msg.what) {
                    case 2 :
                        // arg1 carries the error code that loadDataFail checks.
                        loadDataEnd(msg.arg1);
                        break;
                    case 10004:
                        mFooter.setVisibility(LinearLayout.GONE);
                        break;
                    case 4:
                        // The adapter is notified only when there are rows, but the footer
                        // background is updated in every case.
                        if (mListUtils != null && mListUtils.getListData().size() > 0 && mAdapter != null ) {
                            mAdapter.notifyDataSetChanged();
                        }
                        notifyFooterColorChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void notifyFooterColorChanged() {
        List<ShopListDataItem> listData = mListUtils.getListData();

        if ( listData != null && listData.size() > 0 ) {
            // The footer takes the background of the last row's ad type, so it matches the row
            // above it: ULTRA_CALL gets list_item_so, and any other code gets list_item_nomal.
            String shopAdCode = listData.get(listData.size()-1).shopAd;

            if (shopAdCode.equals(Config.ServiceCode.ULTRA_CALL.code)) {
                mMoreListFooter.setBackgroundResource(R.drawable.list_item_so);
            } else {
                mMoreListFooter.setBackgroundResource(R.drawable.list_item_nomal);
            }

        }
    }

    public void moveTop() {
        if (mListView != null) {
            // Guarded because this can be called before onCreateView has created the list.
            mListView.setSelection(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baro_moa_page_refresh : {
                // Retries the first-page load after the connection-failure view has offered the
                // refresh button.
                doDataLoad();
            }
            break;
        }
    }
}

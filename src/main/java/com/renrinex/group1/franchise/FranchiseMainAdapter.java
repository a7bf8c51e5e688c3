/*
 * Binds franchise items to grid cells, showing each name and a logo loaded with Universal Image
 * Loader from host, path and file. Every bound thumbnail is tracked through a WeakReference so the
 * owning screen can release images with recycle or recycleHalf. Tapping a cell opens
 * FranchiseMenuActivity as a child of the TabGroupActivity and clears the CommonData popup flag.
 * The item list is held by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.renrinex.group1.franchise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.R;
import com.galradex.json.franchise.FranchiseMainDataItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FranchiseMainAdapter extends BaseAdapter {
    public FranchiseMainAdapter(TabGroupActivity activity, CommonData cd, List<FranchiseMainDataItem> fmdi) {
        mActivity = activity;
        mCommonData = cd;
        mFranchiseMainListDataItems = fmdi;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return mFranchiseMainListDataItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mFranchiseMainListDataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position; no stable ids are provided.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder vh;
        // Inflates a cell and caches its views in a ViewHolder only for a new view; recycled views
        // reuse the tag.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.franchise_main_grid_item, parent, false);
            vh = new ViewHolder();
            vh.thumb_iv = (ImageView)v.findViewById(R.id.fra_thumb_iv1);
            vh.name_tv = (TextView)v.findViewById(R.id.fra_name_tv1);
            v.setTag(vh);
        }
        else {
            vh = (ViewHolder)v.getTag();
        }

        final FranchiseMainDataItem item = mFranchiseMainListDataItems.get(position);

        // The frame background is set again on every bind, for new and recycled cells alike.
        vh.thumb_iv.setBackgroundResource(R.drawable.fra_img_layout);

        if (item != null)
        {
            if (mImageLoader != null)
            {
                try
                {
                    final ImageView imageView = vh.thumb_iv;
                    String logoUrl = "";
                    // Only a non-blank logoFile builds the host/path/file URL; otherwise logoUrl
                    // is left empty.
                    if (item.logoFile.trim().length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(item.logoHost).append("/").append(item.logoPath).append("/").append(item.logoFile);
                        logoUrl = sb.toString();
                    }
                    // The tag records which URL this ImageView currently expects; a recycled view
                    // rebound to another item gets a new tag, so the callback below drops a late
                    // image meant for an earlier row.
                    imageView.setTag(logoUrl);

                    // Clears the previous bitmap so a recycled cell does not show the old logo
                    // while the new one loads.
                    imageView.setImageDrawable(null);
                    mImageLoader.displayImage(logoUrl, imageView, new ImageLoadingListener()
                    {
                        @Override
                        public void onLoadingStarted(String imageUri, View view)
                        {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason)
                        {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                Bitmap loadedImage)
                        {
                            // The tag is read when loading completes, not when the request is
                            // made, so the check below sees any later rebind.
                            final String iv_tag = (String) imageView.getTag();

                            if (iv_tag != null && iv_tag.equals(imageUri))
                            {
                                ((ImageView) view).setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view)
                        {
                        }
                    });
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError, half of the tracked thumbnails are released and the
                    // same position is bound again from the start.
                    Util.QLog(Util.LOG_INFO, e.toString());
                    recycleHalf();
                    v = getView(position, convertView, parent);
                    return v;
                }
            }

            // Every bind adds an entry, including rebinds of the same view, so the list grows
            // while scrolling until recycle clears it.
            mRecycleList.add(new WeakReference<View>(vh.thumb_iv));

            if (item.franchiseNm != null) {
                vh.name_tv.setText(item.franchiseNm);
            }
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent menuView = new Intent(mActivity , FranchiseMenuActivity.class);
                // The extra is named "franchiseKey", which matches what FranchiseListActivity
                // and FranchiseMenuActivity read.
                menuView.putExtra("franchiseKey", item.franchiseNo);
                mActivity.startChildActivity("FranchiseMenu", menuView);
                // Clearing the flag stops FranchiseMain from reopening the category popup on its
                // next creation.
                mCommonData.isAvailableFranchisePopup = false;
            }
        });

        return v;
    }

    public static class ViewHolder
    {
        ImageView thumb_iv;
        TextView name_tv;
    }

    /**
     * Counts tracked entries, including ones whose view has already been collected.
     */
    public int RecycleList_Size() {
        return mRecycleList.size();
    }

    public void recycle()
    {
        for (WeakReference<View> rView : mRecycleList)
        {
            Util.doRecycle(rView.get());
        }

        mRecycleList.clear();
    }

    public void recycleHalf()
    {
        // Example: with 7 tracked views halfSize is 3, so the three oldest are released and
        // removed and 4 remain.
        int halfSize = mRecycleList.size() / 2;

        // subList is a view backed by mRecycleList, so it is recycled before the removals below
        // change the list.
        List<WeakReference<View>> recycleHalfList = mRecycleList.subList(0, halfSize);
        Util.doRecycle(recycleHalfList);

        for (int i = 0; i < halfSize; i++)
        {
            // Removing index 0 halfSize times drops the oldest entries, the same ones just
            // recycled.
            mRecycleList.remove(0);
        }
    }

    private TabGroupActivity mActivity;
    private CommonData mCommonData;
    private ImageLoader mImageLoader = null;
    private List<FranchiseMainDataItem> mFranchiseMainListDataItems;
    /**
     * Weak references let the views be garbage-collected without this list keeping them alive.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
}

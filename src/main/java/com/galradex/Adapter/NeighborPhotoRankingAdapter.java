/*
 * Renders a ranked list of neighbourhood photo reviews, where each row shows a level icon,
 * nickname, date, store name, a like button and a photo fetched asynchronously by the Universal
 * Image Loader singleton. getView binds a reused or newly inflated row through ViewHolder. Like
 * clicks are forwarded to the caller's Handler as message 112, photo clicks toggle the photo's
 * height with one shared ExpandableImageAnimation, and store-name clicks open a store detail child
 * activity inside the TabGroupActivity parent. Each bound photo view is tracked by weak reference
 * so recycle or recycleHalf can free bitmaps, and recycleHalf is also the out-of-memory retry path
 * of getView.
 */
package com.galradex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.animation.ExpandableImageAnimation;
import com.galradex.config.Config;
import com.galradex.item.RankImageItems;
import com.galradex.main.TabGroupActivity;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilScreen;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NeighborPhotoRankingAdapter extends BaseAdapter {
    public static final String TAG = NeighborPhotoRankingAdapter.class.getSimpleName();
    /**
     * Held as passed in, not copied; getCount, getItem, getView and the click listeners all index
     * it by position.
     */
    private List<RankImageItems> mListData;
    private Context ctx;
    private Activity act;
    private Handler mHandler;
    /**
     * Collapsed photo height, one seventh of the device height; a 1920 px tall device gives 274
     * px.
     */
    private int imageHeightSizeDown;
    /**
     * 26 dp in pixels, subtracted from the screen width when a photo view has not been measured
     * yet.
     */
    private int imageSpaceWidthPx;

    private ImageLoader imageLoader = null;
    /**
     * Grows by one entry for every getView call that reaches the end, including rebinds of a
     * reused view, so one view can appear several times; weak references let rows dropped by the
     * list still be collected.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
    /**
     * Set to a 200x200 cap only below Honeycomb; on newer systems it stays null when passed to
     * loadImage.
     */
    private ImageSize mImageSize;
    /**
     * Created on the first photo click and re-targeted at whichever photo is clicked later.
     */
    private ExpandableImageAnimation animation;

    /**
     * Indexed by rank minus one, so an item's rank must be 1 to 20 for the lookup in getView to
     * stay in bounds.
     */
    private int[] rankImageID = { R.drawable.neighborhood_ranking_icon_1, R.drawable.neighborhood_ranking_icon_2,
            R.drawable.neighborhood_ranking_icon_3, R.drawable.neighborhood_ranking_icon_4,
            R.drawable.neighborhood_ranking_icon_5, R.drawable.neighborhood_ranking_icon_6,
            R.drawable.neighborhood_ranking_icon_7, R.drawable.neighborhood_ranking_icon_8,
            R.drawable.neighborhood_ranking_icon_9, R.drawable.neighborhood_ranking_icon_10,
            R.drawable.neighborhood_ranking_icon_11, R.drawable.neighborhood_ranking_icon_12,
            R.drawable.neighborhood_ranking_icon_13, R.drawable.neighborhood_ranking_icon_14,
            R.drawable.neighborhood_ranking_icon_15, R.drawable.neighborhood_ranking_icon_16,
            R.drawable.neighborhood_ranking_icon_17, R.drawable.neighborhood_ranking_icon_18,
            R.drawable.neighborhood_ranking_icon_19,
            R.drawable.neighborhood_ranking_icon_20 };// 동네 활동 레벨에 따른 아이콘

    /**
     * Stored as the row's tag so a reused row skips the findViewById lookups.
     */
    public static class ViewHolder {
        ImageView rankImage;// 동네 활동 레벨

        TextView userID;// 회원 닉네임
        TextView userDate;// 리뷰 등록 날짜
        TextView storeName;// 점포 명

        Button photoLike;// 리뷰 좋아요 갯수

        ImageView userPhoto;// 사용자가 첨부한 음식 사진

        /**
         * Spacer shown only on the first row.
         */
        View dummy;
    }

    public NeighborPhotoRankingAdapter(Context context, Activity activity, List<RankImageItems> data, Handler handler) {
        ctx = context;
        act = activity;
        mListData = data;
        mHandler = handler;
        imageHeightSizeDown = UtilScreen.getDeviceHeight(activity) / 7;
        imageSpaceWidthPx = UtilScreen.getPxFromDp(ctx, 26);
        this.imageLoader = ImageLoader.getInstance();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mImageSize = new ImageSize(200, 200);
        }
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // item.
        return position;
    }

    @Override
    public View getView(final int position, View currentview, final ViewGroup parent) {
        ViewHolder viewholder;
        // Kept final so the out-of-memory retry can call getView again with the same recycled
        // view.
        final View convertView = currentview;

        // A recycled view without a tag is treated like no view, and a fresh row is inflated.
        if (convertView != null && convertView.getTag() != null) {
            viewholder = (ViewHolder) convertView.getTag();
        } else {
            currentview = ((LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.row_rank_photoreviewimglist_item, null);

            viewholder = new ViewHolder();

            viewholder.rankImage = (ImageView) currentview.findViewById(R.id.rank_photoreview_rankingimg);
            viewholder.userID = (TextView) currentview.findViewById(R.id.rank_photoreview_user_name);
            viewholder.userDate = (TextView) currentview.findViewById(R.id.rank_photoreview_user_date);
            viewholder.storeName = (TextView) currentview.findViewById(R.id.rank_photoreview_storename);
            viewholder.photoLike = (Button) currentview.findViewById(R.id.rank_photoreview_bt_like);
            viewholder.userPhoto = (ImageView) currentview.findViewById(R.id.rank_photoreview_user_image);
            viewholder.dummy = currentview.findViewById(R.id.rank_photoreview_dummy);

            viewholder.userPhoto.setDrawingCacheEnabled(true);
            currentview.setTag(viewholder);
        }

        // Both branches are needed because a reused row may arrive with the spacer in either
        // state.
        if (position == 0) {
            viewholder.dummy.setVisibility(View.VISIBLE);
        } else {
            viewholder.dummy.setVisibility(View.GONE);
        }

        final RankImageItems item = mListData.get(position);
        viewholder.rankImage.setImageResource(rankImageID[item.rank - 1]);

        viewholder.userDate.setText(item.shop_regDate);
        viewholder.userID.setText(item.nickname);
        viewholder.storeName.setText(item.shop_name);

        // Login state is read on every bind; when logged out the button always shows the off
        // background, while every branch still stores like_whether as the button's tag.
        UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(act, Context.MODE_PRIVATE);
        boolean isLoginCheck = userInfo.getLoginState();

        if (!isLoginCheck) {
            viewholder.photoLike.setBackgroundResource(R.drawable.button_type_yummy_off);
            viewholder.photoLike.setTag(Boolean.valueOf(item.like_whether));
        } else {
            if (item.like_whether) {
                viewholder.photoLike.setBackgroundResource(R.drawable.button_type_yummy_on);
                viewholder.photoLike.setTag(Boolean.valueOf(item.like_whether));
            } else {
                viewholder.photoLike.setBackgroundResource(R.drawable.button_type_yummy_off);
                viewholder.photoLike.setTag(Boolean.valueOf(item.like_whether));
            }
        }
        // Concatenated to a string because setText with an int would be taken as a resource id.
        viewholder.photoLike.setText(item.like_no + "");

        viewholder.photoLike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Message carries what 112, arg1 the row position, arg2 1 and obj the clicked
                // button; the handler decides what a like does.
                mHandler.sendMessage(Message.obtain(mHandler, 112, position, 1, v));
            }
        });

        // Loading is skipped when the URL is null or empty or no loader is set.
        if (item.reviewimage_url != null && imageLoader != null && item.reviewimage_url.length() > 0) {
            // Asks for the medium variant, so a URL ending in photo_b.jpg is fetched as
            // photo_m.jpg.
            String url = item.reviewimage_url.replace("_b.", "_m.");
            Util.QLog(Log.DEBUG, "neighbor url :: " + url);
            // The tag keeps the unaltered URL; the completion callback compares against it, so a
            // late bitmap for a row since rebound to another item is dropped.
            viewholder.userPhoto.setTag(item.reviewimage_url);
            viewholder.userPhoto.setImageBitmap(null);
            // Height reset to zero makes photo clicks do nothing until this load completes.
            item.setSizeUpHeight(0);
            Util.doRecycle(viewholder.userPhoto);

            try {
                final ImageView reviewPhoto = viewholder.userPhoto;
                imageLoader.loadImage(url, mImageSize, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            Object tag = reviewPhoto.getTag();
                            if (tag != null && ((String) tag).equals(item.reviewimage_url)) {
                                // Uses the laid-out width, or the screen width minus the side
                                // spacing while the view has width zero.
                                int displayWidth = reviewPhoto.getWidth();
                                if (displayWidth == 0) {
                                    Display display = act.getWindowManager().getDefaultDisplay();
                                    displayWidth = display.getWidth() - imageSpaceWidthPx;
                                }

                                int imgWidth = bitmap.getWidth();
                                int imgHeight = bitmap.getHeight();

                                // Scales height to keep the aspect ratio: a 500x300 bitmap on a
                                // 1000 px wide view gives 300 * 2 = 600 px.
                                float img_height = (float) imgHeight * ((float) displayWidth / (float) imgWidth);
                                item.setSizeUpHeight((int) img_height);
                                reviewPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                reviewPhoto.setImageBitmap(bitmap);

                                // The item's stored mode picks the height, so a rebound row keeps
                                // the collapsed or expanded state it had.
                                if (item.isSizeUpMode()) {
                                    reviewPhoto.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.FILL_PARENT, imageHeightSizeDown));
                                } else {
                                    reviewPhoto.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.FILL_PARENT, item.getSizeUpHeight()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });

            } catch (OutOfMemoryError e) {
                // Free half of the tracked images and try again
                recycleHalf();

                // After freeing half the tracked images the whole row is bound again with the
                // original convertView and that result is returned instead.
                currentview = getView(position, convertView, parent);
                return currentview;
            }
        }

        mRecycleList.add(new WeakReference<View>(viewholder.userPhoto));

        viewholder.userPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A zero height means the photo has not loaded yet, so the click is ignored.
                if (item.getSizeUpHeight() != 0) {
                    ImageView reviewPhoto = (ImageView) v;
                    RankImageItems clickedItem = mListData.get(position);

                    if (animation == null) {
                        animation = new ExpandableImageAnimation(reviewPhoto, clickedItem.getSizeUpHeight(),
                                imageHeightSizeDown);
                    } else {
                        animation.setNewImage(reviewPhoto, clickedItem.getSizeUpHeight(), imageHeightSizeDown);
                        animation.setSizeUpMode(clickedItem.isSizeUpMode());
                    }
                    // Reverse Animation
                    animation.setSizeUpMode(clickedItem.isSizeUpMode());

                    // The animation runs in the item's current mode and the item's flag is then
                    // flipped, so the next click plays the opposite direction and a later rebind
                    // picks the matching height.
                    if (animation.isSizeUpMode()) {
                        reviewPhoto.startAnimation(animation);
                        clickedItem.setSizeUpMode(false);
                    } else {
                        reviewPhoto.startAnimation(animation);
                        clickedItem.setSizeUpMode(true);
                    }
                }
            }
        });

        viewholder.storeName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Store number goes as a string under "key" and the position is passed one-based,
                // so the first row sends 1.
                Intent intent_store_detail = new Intent(act.getApplicationContext(), StoreDetailTabActivity.class);
                intent_store_detail.putExtra("key", Integer.toString(item.shop_no));
                intent_store_detail.putExtra("click_position", position + 1);
                intent_store_detail.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
                ((TabGroupActivity) act.getParent()).startChildActivity("StoreDetailTabActivity", intent_store_detail);
            }
        });

        return currentview;
    }

    /**
     * Frees every tracked view's image and then forgets all references.
     */
    public void recycle() {
        for (WeakReference<View> ref : mRecycleList) {
            Util.doRecycle(ref.get());
        }
        mRecycleList.clear();
    }

    /**
     * Frees the oldest half; with 7 entries, 3 are freed and 4 remain, and with 1 entry nothing is
     * freed.
     */
    public void recycleHalf() {
        final int halfSize = mRecycleList.size() / 2;
        List<WeakReference<View>> recycleHalfList = mRecycleList.subList(0, halfSize);
        Util.doRecycle(recycleHalfList);

        // Removing index 0 repeatedly shifts the list, deleting exactly the first halfSize entries
        // whose images were just freed.
        for (int i = 0; i < halfSize; i++) {
            mRecycleList.remove(0);
        }
    }

    public int getRecycleListSize() {
        return mRecycleList.size();
    }

    /**
     * Stops the tasks of the ImageLoader singleton, which is the instance the rest of the app also
     * gets from ImageLoader.getInstance().
     */
    public void setInitImageLoader() {
        imageLoader.stop();
    }
}

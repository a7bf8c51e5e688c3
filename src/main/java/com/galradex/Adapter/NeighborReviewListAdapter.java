/*
 * Builds the rows of a review list: each row shows the reviewer, the review text and rating, up to
 * three review photos, owner replies and a summary of the reviewed store. getView binds one
 * RankReviewItems per row, reuses inflated rows through a ViewHolder tag and starts asynchronous
 * image loads on the shared ImageLoader singleton. Likes and photo taps are not handled here; they
 * are posted to the Handler given to the constructor, while store and reviewer taps open child
 * activities through the parent TabGroupActivity. Photo views are tracked in mRecycleList so their
 * bitmaps can be released, fully by recycle() or by half when getView runs out of memory.
 */
package com.galradex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.renrinex.etc.review.UserReview;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.component.RoundedDrawable;
import com.galradex.config.Config;
import com.galradex.config.ConfigURL;
import com.galradex.item.RankReviewItems;
import com.galradex.main.TabGroupActivity;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilScreen;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NeighborReviewListAdapter extends BaseAdapter {
    /**
     * Used for the parent TabGroupActivity, the shared-preferences login check and the Intent
     * contexts, so it must have a TabGroupActivity parent for the row click handlers to work.
     */
    private Activity activity;
    /**
     * Inflates rows and loads resources; it is also cast to Activity by the blind-info button, so
     * it must be an Activity.
     */
    private Context context;
    /**
     * Backing list held by reference, not copied; getCount treats null as empty but getItem and
     * getView index into it directly.
     */
    private List<RankReviewItems> mListData = null;
    /**
     * Receives message 111 for photo taps and 112 for like taps; the receiver owns the actual
     * behaviour.
     */
    private Handler mHandler;
    private ImageLoader imageLoader;
    /**
     * Both sizes stay null unless the device is older than Honeycomb, and are passed to loadImage
     * as they are.
     */
    private ImageSize mThumbnailSize;
    private ImageSize mReviewImageSize;
    private BitmapDrawable userThumbnailGuest;
    /**
     * Drawables are decoded once here and shared by every row, so setUserLevel never loads
     * resources per bind.
     */
    private BitmapDrawable userThumbnailMem;
    private BitmapDrawable userThumbnailCeo;
    private Drawable userLabelMem;
    private Drawable userLabelNoMem;
    /**
     * Weak references to every review ImageView that got a photo, in the order they were bound;
     * the oldest entries sit at the front, which recycleHalf relies on.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

    public NeighborReviewListAdapter(Context context, Activity activity, List<RankReviewItems> aList, Handler handler) {
        this.context = context;
        this.activity = activity;
        mListData = aList;
        mHandler = handler;
        imageLoader = ImageLoader.getInstance();
        userThumbnailGuest = (BitmapDrawable) context.getResources().getDrawable(R.drawable.img_nomember);
        userThumbnailMem = (BitmapDrawable) context.getResources().getDrawable(R.drawable.img_member);
        userThumbnailCeo = (BitmapDrawable) context.getResources().getDrawable(R.drawable.img_sajang);
        userLabelMem = context.getResources().getDrawable(R.drawable.bg_tag_mem);
        userLabelNoMem = context.getResources().getDrawable(R.drawable.bg_tag_nomem);
        // Fixed small decode sizes are set only on pre-Honeycomb devices; on later versions both
        // fields remain null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mThumbnailSize = new ImageSize(50, 50);
            mReviewImageSize = new ImageSize(139, 33);
        }
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * Caches the child views of one inflated row so a reused row skips every findViewById lookup;
     * it is attached to the row as its tag.
     */
    public static class ViewHolder {
        ImageView userImage;
        ImageView userMem;
        ImageView replyIcon;
        ImageView regTypeIcon;
        TextView userNickname;
        TextView reviewRegDate;
        TextView reviewText;
        RatingBar reviewRating;
        ImageView reviewimage1;
        ImageView reviewimage2;
        ImageView reviewimage3;
        Button userLikeBtn;
        Button btnReviewBlindInfo;
        //가게 상세 부분
        RelativeLayout storeInfolayout;
        ImageView storeIcon;
        TextView storeName;
        TextView storeDistance;
        TextView storeAddress;
        RatingBar storeRating;
        TextView storeReviewers;
        View topmargin;
        LinearLayout bubble;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        final int pos = position;
        final View currentview;

        // A row is reused only if it carries a holder tag; anything else is inflated fresh, so
        // every row passed back in is known to have all holder fields set.
        if (view != null && view.getTag() != null) {
            currentview = view;
            holder = (ViewHolder) view.getTag();
        } else {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentview = li.inflate(R.layout.row_rank_reviewlist_item, null);
            holder = new ViewHolder();

            holder.userImage = (ImageView) currentview.findViewById(R.id.rank_user_image);
            holder.userMem = (ImageView) currentview.findViewById(R.id.rank_user_mem);
            holder.userNickname = (TextView) currentview.findViewById(R.id.rank_tv_id);
            holder.replyIcon = (ImageView) currentview.findViewById(R.id.rank_reply_icon);
            holder.regTypeIcon = (ImageView) currentview.findViewById(R.id.rank_review_reg_ty_icon);
            holder.reviewRegDate = (TextView) currentview.findViewById(R.id.rank_tv_regdate);
            holder.reviewText = (TextView) currentview.findViewById(R.id.rank_tv_review);
            holder.reviewRating = (RatingBar) currentview.findViewById(R.id.rank_review_star);
            holder.reviewimage1 = (ImageView) currentview.findViewById(R.id.rank_iv_img1);
            holder.reviewimage2 = (ImageView) currentview.findViewById(R.id.rank_iv_img2);
            holder.reviewimage3 = (ImageView) currentview.findViewById(R.id.rank_iv_img3);
            holder.userLikeBtn = (Button) currentview.findViewById(R.id.rank_user_like);
            holder.btnReviewBlindInfo = (Button) currentview.findViewById(R.id.rank_reviewlist_blind_info_btn);
            // This listener depends on no row data, so it is attached once at inflation and
            // survives reuse; it casts context to Activity.
            holder.btnReviewBlindInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.landingUrl("purl" + ConfigURL.URL_REVIEW_BLIND_INFO, "", (Activity)context, null, null, null, null);
                }
            });
            holder.bubble = (LinearLayout) currentview.findViewById(R.id.rank_bubble);
            holder.storeInfolayout = (RelativeLayout) currentview.findViewById(R.id.rank_store_information_layout);
            holder.storeIcon = (ImageView) currentview.findViewById(R.id.rank_store_category_icon);
            holder.storeName = (TextView) currentview.findViewById(R.id.rank_store_name_txt);
            holder.storeDistance = (TextView) currentview.findViewById(R.id.rank_store_distance_txt);
            holder.storeAddress = (TextView) currentview.findViewById(R.id.rank_store_address_txt);
            holder.storeRating = (RatingBar) currentview.findViewById(R.id.rank_store_ratingbar);
            holder.storeReviewers = (TextView) currentview.findViewById(R.id.rank_store_reviewers_txt);
            holder.topmargin = currentview.findViewById(R.id.rank_review_item_topmargin);
            // Pulls the member badge up by 10dp; done only at inflation because the margin is
            // absolute and reused rows already have it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.userMem.getLayoutParams();
            lp.topMargin = -UtilScreen.getPxFromDp(context, 10);
            holder.userMem.setLayoutParams(lp);

            currentview.setTag(holder);
        }

        final RankReviewItems items = mListData.get(position);
        // Only the first row shows the top spacer; the else branch is needed so a reused first row
        // loses it again.
        if(position==0)
            holder.topmargin.setVisibility(View.VISIBLE);
        else
            holder.topmargin.setVisibility(View.GONE);

        String rgnTypeCode = items.ord_Method_Cd; //주문 경로

        // A non-empty order-method code always shows the icon, but only BARO and CALL change its
        // image; any other code keeps whatever image the reused row last had.
        if(rgnTypeCode!=null && rgnTypeCode.length()>0) {
            if (rgnTypeCode.equals(Config.ReviewItemUserRegTypeCode.BARO.code)) {
                holder.regTypeIcon.setImageResource(R.drawable.icon_review_reg_ty_baro);
            } else if (rgnTypeCode.equals(Config.ReviewItemUserRegTypeCode.CALL.code)) {
                holder.regTypeIcon.setImageResource(R.drawable.icon_review_reg_ty_call);
            }
            holder.regTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.regTypeIcon.setVisibility(View.GONE);
        }

        if (items.user_image_url != null) {
            if (imageLoader != null) {
                // The URL is stored as the view's tag so the asynchronous callback can tell
                // whether the row was rebound to another review before the image arrived.
                final ImageView userImage = holder.userImage;
                userImage.setImageBitmap(null);
                userImage.setTag(items.user_image_url);

                // display image
                imageLoader.loadImage(items.user_image_url, mThumbnailSize,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                // Drops a late result for a recycled row: if the row now shows a
                                // different user, its tag no longer matches and the bitmap is
                                // discarded.
                                if (!imageUri.equals(userImage.getTag())) {
                                    return;
                                }
                                // Wraps the bitmap with a 10px corner radius and 22px bottom
                                // padding instead of setting it directly.
                                RoundedDrawable drawable = new RoundedDrawable(loadedImage)
                                        .setCornerRadius(10).setPadding(0, 0, 0, 22);
                                userImage.setImageDrawable(drawable);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
            }
        } else {
            // Clearing the tag as well as the bitmap makes any still-running load for the previous
            // occupant of this row fail the tag check.
            holder.userImage.setImageBitmap(null);
            holder.userImage.setTag(null);
        }

        // Reset before setUserLevel because that method hides the rating for auth code "30";
        // without this a reused row would keep the rating hidden for other users.
        holder.reviewRating.setVisibility(View.VISIBLE);
        setUserLevel(holder, items);

        LinearLayout lay_ceo = (LinearLayout) currentview.findViewById(R.id.lay_ceo);// 댓글영역 뷰


        // One reply is shown inline; extra replies are counted on the comment link, which opens
        // the store detail at tab index 2.
        if (items.Ceo_Review_Cnt > 0) {
            lay_ceo.setVisibility(View.VISIBLE);
            View v_line = currentview.findViewById(R.id.v_line);
            LinearLayout lay_comment = (LinearLayout) currentview.findViewById(R.id.lay_comment);
            lay_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity.getApplicationContext(), StoreDetailTabActivity.class);
                    intent.putExtra("key", Integer.toString(items.shop_no));
                    intent.putExtra("click_position", position + 1);
                    intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
                    intent.putExtra("tab_index", 2);
                    ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailTabActivity", intent);
                }
            });
            if (items.Ceo_Review_Cnt == 1) {
                v_line.setVisibility(View.GONE);
                lay_comment.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
                lay_comment.setVisibility(View.VISIBLE);
                TextView tv_num = (TextView) currentview.findViewById(R.id.tv_num);// 댓글갯수
                // Shows the replies beyond the inline one, e.g. a count of 3 displays "2개".
                tv_num.setText(items.Ceo_Review_Cnt - 1 + "개");
            }

            // Splits on the literal sequence pipe, caret, pipe; field 0 becomes the time and field
            // 2 the content, field 1 is unused. With fewer than three fields the text views keep
            // their previous values.
            String value[] = items.Ceo_Review_Cont.split("\\|\\^\\|");

            if (value.length > 2) {
                TextView tv_time = (TextView) currentview.findViewById(R.id.tv_time);
                tv_time.setText(value[0]);
                TextView tv_content = (TextView) currentview.findViewById(R.id.tv_content);
                tv_content.setText(value[2]);// 내용
            }

        } else {
            if (lay_ceo != null)
                lay_ceo.setVisibility(View.GONE);
        }

        // Reset on every bind so the listener captures the current item; the tap does nothing
        // unless reviewTrace is 1.
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.reviewTrace == 1) {
                    Intent sub = new Intent(context,UserReview.class);
                    sub.putExtra("dvcId",items.userDvcId);
                    sub.putExtra("memId",items.user_id);
                    sub.putExtra("nickName",items.nickname);
                    ((TabGroupActivity) activity.getParent()).startChildActivity("UserReview", sub);
                }
            }
        });
        holder.userNickname.setText(items.nickname);
        holder.reviewRegDate.setText(items.reg_date);
        holder.reviewRating.setRating((float) items.review_grade);

        // Login state is read from shared preferences on every bind, so a change takes effect on
        // the next getView for each row.
        UserInfoSharedPreferences mUserInfoSharedPreferences = new UserInfoSharedPreferences(activity, Context.MODE_PRIVATE);
        boolean loginstate = mUserInfoSharedPreferences.getLoginState();

        // Logged-out users always see the plain background whatever like_Yn holds; the button's
        // tag always carries like_Yn so the Handler receiver can read it from the view sent in the
        // message.
        if (!loginstate) {
            holder.userLikeBtn.setBackgroundResource(R.drawable.bg_recom);
            holder.userLikeBtn.setTag(items.like_Yn);
        } else {
            if (items.like_Yn) { // true=선호는 x
                holder.userLikeBtn.setBackgroundResource(R.drawable.bg_recom_x);
                holder.userLikeBtn.setTag(items.like_Yn);
            } else {
                holder.userLikeBtn.setBackgroundResource(R.drawable.bg_recom);
                holder.userLikeBtn.setTag(items.like_Yn);
            }
        }

        holder.userLikeBtn.setText(Integer.toString(items.like_cnt));
        // The button itself travels as the message object; the row position goes in arg1 and a
        // fixed 1 in arg2.
        holder.userLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 112: like button pressed for the review at pos
                mHandler.sendMessage(Message.obtain(mHandler, 112, pos, 1, v));
            }
        });
        holder.reviewText.setText(items.review_contents);
        holder.storeInfolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), StoreDetailTabActivity.class);
                intent.putExtra("key", Integer.toString(items.shop_no));
                intent.putExtra("click_position", position + 1);
                intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
                ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailTabActivity", intent);
            }
        });
        // Hidden by default so a category code with no CategoryInfo match leaves no stale icon
        // from a reused row; on a match the icon is shown but disabled and not clickable.
        holder.storeIcon.setVisibility(View.INVISIBLE);
        for (Config.CategoryInfo item : Config.CategoryInfo.values()) {
            if (item.code == items.shop_category) {
                holder.storeIcon.setVisibility(View.VISIBLE);
                holder.storeIcon.setEnabled(false);
                holder.storeIcon.setOnClickListener(null);
                holder.storeIcon.setImageResource(item.neighborhoodImage);
                break;
            }
        }
        holder.storeName.setText(items.shop_name);
        // The distance is shown with a "Km" suffix and the reviewer count with "명", without any
        // formatting of the values.
        holder.storeDistance.setText(items.shop_distance + "Km");
        holder.storeAddress.setText(items.shop_addr);
        holder.storeRating.setRating((float) items.review_starpnt);
        holder.storeReviewers.setText(items.review_cnt + "명");
        int total = 0;
        // The photo count comes from reviewimage_keylist but the URLs from reviewimage_pathlist,
        // so the path array must have at least as many entries. Only counts 1, 2 and 3 bind
        // photos; the unused slots are hidden.
        if (items.reviewimage_keylist != null) {
            holder.reviewimage1.setVisibility(View.VISIBLE);
            holder.reviewimage2.setVisibility(View.VISIBLE);
            holder.reviewimage3.setVisibility(View.VISIBLE);
            total = items.reviewimage_keylist.length;
            if (total > 0) {
                if (total == 3) { // 사진 3
                    try {
                        setImage(holder.reviewimage1, items.reviewimage_pathlist[0], position, 0);
                        setImage(holder.reviewimage2, items.reviewimage_pathlist[1], position, 1);
                        setImage(holder.reviewimage3, items.reviewimage_pathlist[2], position, 2);
                    } catch (OutOfMemoryError e) {
                        // On out-of-memory the older half of the tracked photo views is released
                        // and the whole row is rebuilt. This is allowed only while more views are
                        // tracked than the parent has children; e.g. 20 tracked with 8 children
                        // recycles 10 and retries, while 8 or fewer rethrows. Each retry halves
                        // the list, so the recursion ends.
                        if (mRecycleList.size() > parent.getChildCount()) {
                            Util.QLog(Util.LOG_INFO, e.toString());
                            recycleHalf();
                            return getView(position, view, parent);
                        } else {
                            Util.QLog(Util.LOG_INFO, "size:" + mRecycleList.size());
                            throw e;
                        }
                    }
                    // Views are tracked only after all photo loads for the row started without
                    // error, and each bind adds new references even when the row is reused.
                    mRecycleList.add(new WeakReference<View>(holder.reviewimage1));
                    mRecycleList.add(new WeakReference<View>(holder.reviewimage2));
                    mRecycleList.add(new WeakReference<View>(holder.reviewimage3));
                } else if (total == 2) { //사진 2
                    try {
                        setImage(holder.reviewimage1, items.reviewimage_pathlist[0], position, 0);
                        setImage(holder.reviewimage2, items.reviewimage_pathlist[1], position, 1);
                        holder.reviewimage3.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e) {
                        if (mRecycleList.size() > parent.getChildCount()) {
                            Util.QLog(Util.LOG_INFO, e.toString());
                            recycleHalf();
                            return getView(position, view, parent);
                        } else {
                            Util.QLog(Util.LOG_INFO, "size:" + mRecycleList.size());
                            throw e;
                        }
                    }
                    mRecycleList.add(new WeakReference<View>(holder.reviewimage1));
                    mRecycleList.add(new WeakReference<View>(holder.reviewimage2));
                } else if (total == 1) { //사진 1
                    try {
                        setImage(holder.reviewimage1, items.reviewimage_pathlist[0], position, 0);
                        holder.reviewimage2.setVisibility(View.GONE);
                        holder.reviewimage3.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e) {
                        if(mRecycleList.size() > parent.getChildCount()){
                            Util.QLog(Util.LOG_INFO, e.toString());
                            recycleHalf();
                            return getView(position, view, parent);
                        }else{
                            Util.QLog(Util.LOG_INFO, "size:"+mRecycleList.size());
                            throw e;
                        }
                    }
                    mRecycleList.add(new WeakReference<View>(holder.reviewimage1));
                }
            }
        } else { // 이미지 없을경우
            holder.reviewimage1.setVisibility(View.GONE);
            holder.reviewimage2.setVisibility(View.GONE);
            holder.reviewimage3.setVisibility(View.GONE);
        }

        // Status 1 hides the blind-info button; every other status shows it.
        if (items.reviewStatus == 1) {
            holder.btnReviewBlindInfo.setVisibility(View.GONE);
        } else {
            holder.btnReviewBlindInfo.setVisibility(View.VISIBLE);
        }
        return currentview;
    }

    /**
     * Chooses the thumbnail badge and label from the user id and auth code; "Guest" is checked
     * first, case-insensitively, then codes "10" to "40". Codes "10", "20" and "40" give the same
     * member look; "30" uses the owner thumbnail and hides the rating bar.
     */
    private void setUserLevel(ViewHolder vh, RankReviewItems item) {
        BitmapDrawable bitmapDrawable = null;
        Drawable bitmapBgDrawable = null;

        if (item.user_id.equalsIgnoreCase("Guest")) {
            bitmapDrawable = userThumbnailGuest;
            bitmapBgDrawable = userLabelNoMem;
        } else if (item.user_auth_cd.equalsIgnoreCase("10")) {
            bitmapDrawable = userThumbnailMem;
            bitmapBgDrawable = userLabelMem;
        } else if (item.user_auth_cd.equalsIgnoreCase("20")) {
            bitmapDrawable = userThumbnailMem;
            bitmapBgDrawable = userLabelMem;
        } else if (item.user_auth_cd.equalsIgnoreCase("30")) { //사장님
            vh.reviewRating.setVisibility(View.GONE);
            bitmapDrawable = userThumbnailCeo;
            bitmapBgDrawable = userLabelMem;
        } else if (item.user_auth_cd.equalsIgnoreCase("40")) {
            bitmapDrawable = userThumbnailMem;
            bitmapBgDrawable = userLabelMem;
        }

        // With an unmatched code the badge image keeps whatever the reused row had, while the
        // background is set to null.
        if (bitmapDrawable != null) {
            vh.userMem.setImageBitmap(bitmapDrawable
                    .getBitmap());
        }
        vh.userMem.setBackgroundDrawable(bitmapBgDrawable);

    }

    /**
     * Releases every tracked photo view still reachable and empties the list; references the
     * garbage collector already cleared hand null to Util.doRecycle.
     */
    public void recycle() {
        for (WeakReference<View> ref : mRecycleList) {
            Util.doRecycle(ref.get());
        }
        mRecycleList.clear();
    }

    /**
     * Recycles the oldest half, rounding down: 7 tracked gives half 3, so entries 0 to 2 are
     * recycled and removed.
     */
    public void recycleHalf() {
        int half = mRecycleList.size() / 2;
        // subList is a view backed by mRecycleList, so it must be used before the removals below,
        // which change the list structurally.
        List<WeakReference<View>> refhalf = mRecycleList.subList(0, half);
        Util.doRecycle(refhalf);
        // Removing index 0 repeatedly shifts the rest down, dropping exactly the first half
        // entries.
        for (int i = 0; i < half; i++) {
            mRecycleList.remove(0);
        }
    }

    public int getRecycleListSize() {
        return mRecycleList.size();
    }

    /**
     * Stops the shared ImageLoader singleton, which affects every caller using that instance, not
     * just this adapter.
     */
    public void setInitImageLoader() {
        imageLoader.stop();
    }

    /**
     * Loads one review photo into iv and wires its tap to message 111 carrying the row position
     * and the photo's index within the row (0 to 2).
     */
    private void setImage(final ImageView iv, String imageurl, final int position, final int image_position) {
        if (imageLoader != null) {
            // Replaces each "_b." in the URL with "_w.", e.g. "a_b.jpg" becomes "a_w.jpg"; the
            // rewritten URL is the one tagged and loaded.
            String url = imageurl.replaceAll("_b.", "_w.");
            // Tag is set and the old bitmap cleared before loading, so a reused view shows no
            // stale photo and late callbacks for other URLs fail the check below.
            iv.setTag(url);
            iv.setImageBitmap(null);
            // display image
            imageLoader.loadImage(url, mReviewImageSize,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri,
                                                    View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            // Applies the bitmap only if the view still carries this URL, so a row
                            // rebound during loading is not given another review's photo.
                            if (imageUri.equals(iv.getTag())) {
                                iv.setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });

            // The same URL is also handed to displayImage for the same view, after loadImage was
            // started.
            imageLoader.displayImage(url, iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 111: review image tapped (row position, image index)
                    mHandler.sendMessage(Message.obtain(mHandler, 111, position, image_position));
                }
            });
        }
    }
}

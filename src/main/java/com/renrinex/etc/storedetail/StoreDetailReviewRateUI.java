/*
 * Fills the review section of a store detail tab from a ShopDetail. It shows the user's own
 * review, whether other reviews exist, up to four photo thumbnails, and a star-count bar chart
 * with the average. The constructor binds every view once and then runs the four loaders in a
 * fixed order. reloadView swaps in new data, releases the thumbnails tracked in mRecycleList, and
 * reruns the loaders. Tapping the photo strip opens the review image screen in the parent tab
 * group and sends an analytics event.
 */
package com.renrinex.etc.storedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.renrinex.R;
import com.renrinex.etc.storedetail.sub.reviewimage.StoreDetailReviewImages;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.ShopDetail;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.json.shopdetail.Shop_review;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailReviewRateUI {

    private StoreDetailTabActivity activity;

    private View rootView;

    private ShopDetail shopDetail;
    private Shop_review shop_review;
    private Shop_info shop_info;
    /**
     * Shared loader instance obtained from ImageLoader.getInstance().
     */
    private ImageLoader mImageLoader;
    
    private View myRateLayout, userRateLayout, photoReview;
    private RatingBar myReviewStar;
    private TextView myReviewCont;
    private ImageView reviewImg1, reviewImg2, reviewImg3, reviewImg4;
    private ImageView star1Img, star2Img, star3Img, star4Img, star5Img;
    private TextView star1Text, star2Text, star3Text, star4Text, star5Text;
    private TextView reviewAvg, reviewCnt;

    /**
     * Written into the host intent as "tab_index" when the photo strip is tapped, and used to
     * choose the analytics shop_tab value.
     */
    private int tabIndex;
    /**
     * loadImage adds one weak reference per thumbnail request, and doRecycle releases those views
     * and empties the list. A collected view yields null from get().
     */
    private List<WeakReference<View>> mRecycleList;

    /**
     * shopDetail must be non-null, because its review and info parts are read at once and initView
     * fills the views during construction.
     */
    public StoreDetailReviewRateUI(StoreDetailTabActivity activity, View rootView, ShopDetail shopDetail, int tabIndex) {
        this.activity = activity;
        this.rootView = rootView;
        this.shopDetail = shopDetail;
        shop_review = shopDetail.getShop_review();
        shop_info = shopDetail.getShop_info();
        this.tabIndex = tabIndex;
        mImageLoader = ImageLoader.getInstance();
        mRecycleList = new ArrayList<WeakReference<View>>();
        initView();
    }

    /**
     * The views are looked up before the loaders run, since each loader writes straight to these
     * fields.
     */
    private void initView() {
        myRateLayout = rootView.findViewById(R.id.myRateLayout);
        userRateLayout = rootView.findViewById(R.id.userRateLayout);

        myReviewStar = (RatingBar) rootView.findViewById(R.id.myReviewStar);
        myReviewCont = (TextView) rootView.findViewById(R.id.myReviewCont);

        photoReview = rootView.findViewById(R.id.photoReview);
        reviewImg1 = (ImageView) rootView.findViewById(R.id.reviewImg1);
        reviewImg2 = (ImageView) rootView.findViewById(R.id.reviewImg2);
        reviewImg3 = (ImageView) rootView.findViewById(R.id.reviewImg3);
        reviewImg4 = (ImageView) rootView.findViewById(R.id.reviewImg4);

        star1Img = (ImageView) rootView.findViewById(R.id.star1Img);
        star2Img = (ImageView) rootView.findViewById(R.id.star2Img);
        star3Img = (ImageView) rootView.findViewById(R.id.star3Img);
        star4Img = (ImageView) rootView.findViewById(R.id.star4Img);
        star5Img = (ImageView) rootView.findViewById(R.id.star5Img);

        star1Text = (TextView) rootView.findViewById(R.id.star1Text);
        star2Text = (TextView) rootView.findViewById(R.id.star2Text);
        star3Text = (TextView) rootView.findViewById(R.id.star3Text);
        star4Text = (TextView) rootView.findViewById(R.id.star4Text);
        star5Text = (TextView) rootView.findViewById(R.id.star5Text);

        reviewAvg = (TextView) rootView.findViewById(R.id.reviewAvg);
        reviewCnt = (TextView) rootView.findViewById(R.id.reviewCnt);

        loadMyReview();
        loadUserReview();
        loadReviewImgList();
        loadReviewRate();
    }

    public void reloadView(ShopDetail shopDetail) {
        this.shopDetail = shopDetail;
        this.shop_review = shopDetail.getShop_review();
        this.shop_info = shopDetail.getShop_info();

        // Releases the previous thumbnails before the new list loads images into the same four
        // views.
        doRecycle();

        loadMyReview();
        loadUserReview();
        loadReviewImgList();
        loadReviewRate();
    }

    private void loadMyReview() {
        // A review count above zero still ends hidden when its star point is 0.
        if (shop_review.getMy_review().getCnt() > 0) {
            myRateLayout.setVisibility(View.VISIBLE);
            myReviewStar.setRating(shop_review.getMy_review().getReview().getStar_Pnt());
            myReviewCont.setText(shop_review.getMy_review().getReview().getReview_Cont());
            if (shop_review.getMy_review().getReview().getStar_Pnt() == 0) 
                myRateLayout.setVisibility(View.GONE);
        } else {
            myRateLayout.setVisibility(View.GONE);
        }
    }

    private void loadUserReview() {
        // Review_Cnt is a string, so only exactly "0" hides the section; "" or "00" would show it.
        if (!shop_info.getReview_Cnt().equals("0")) {
            userRateLayout.setVisibility(View.VISIBLE);
        } else {
            userRateLayout.setVisibility(View.GONE);
        }
    }

    private void loadReviewImgList() {
        // A null list and an empty list both hide the photo strip.
        if (shop_review.getReview_img_list() != null) {
            if (shop_review.getReview_img_list().size() == 0) {
                photoReview.setVisibility(View.GONE);
            }
            else {
                photoReview.setVisibility(View.VISIBLE);
                photoReview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Stores tabIndex in the host activity's own intent before the child
                        // screen opens.
                        activity.getIntent().putExtra("tab_index", tabIndex);
                        Intent intent = new Intent((TabGroupActivity) activity.getParent(),
                                StoreDetailReviewImages.class);

                        intent.putExtra("shopInfo", shopDetail.getShop_info());
                        intent.putExtra("position", activity.getListPosition());
                        ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailReviewImages", intent);

                        if (shopDetail != null) {
                            activity.kontagentManager.setShopInfoJsonData(shopDetail.getShop_info());
                        }

                        String shop_tab = "0";

                        // The review tab is reported as shop tab "1"; every other index reports "0".
                        if (tabIndex == StoreDetailTabActivity.TAB_INDEX_REVIEW) {
                            shop_tab = "1";
                        }

                        activity.kontagentManager.setKontEvent(KontEnum.ShopDetailKont.REVIEW_IMAGES_CLICK, "0", shop_tab);

                    }
                });

                // Below Honeycomb, decoding is capped at 50×50; from Honeycomb on, null is passed
                // and the size is left to the loader.
                ImageSize imgSize = null;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                    imgSize =  new ImageSize(50,50);

                // 최대 4장까지만 표시
                for (int i = 0; i < shop_review.getReview_img_list().size(); i++) {
                    ReviewImageItem reviewImageItem = shop_review.getReview_img_list().get(i);
                    // Joins host, path and file with slashes; for example "h", "p" and "f.jpg"
                    // give "h/p/f.jpg".
                    String imgUrl =  reviewImageItem.getReview_Img_Host() + "/" + reviewImageItem.getReview_Img_Path()
                            + "/" + reviewImageItem.getReview_Img_File();
                    
                    // Indexes 0 to 3 fill reviewImg1 to reviewImg4, and index 4 breaks the loop,
                    // so a list of six images fills four views.
                    if (i == 0) {
                        loadImage(reviewImg1, imgUrl, imgSize);
                    }
                    else if (i == 1) {
                        loadImage(reviewImg2, imgUrl, imgSize);
                        
                    }
                    else if (i == 2) {
                        loadImage(reviewImg3, imgUrl, imgSize);
                    }
                    else if (i == 3) {
                        loadImage(reviewImg4, imgUrl, imgSize);
                    }
                    else
                        break;
                }
            }
        } else {
            photoReview.setVisibility(View.GONE);
        }
    }
    
    /**
     * A view with no drawable is passed to Util.doRecycle before the new request. iv is final so
     * the async listener can set the bitmap on it.
     */
    private void loadImage(final ImageView iv, String imgUrl, ImageSize imgSize){
    	if(iv.getDrawable() == null)
    		Util.doRecycle(iv);
        // The image is loaded in the background and set on the view once the download and
        // decode finish.
        mImageLoader.loadImage(imgUrl, imgSize, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                iv.setImageBitmap(loadedImage);
            }
        });
        // The reference is recorded as soon as the request is made, before the download finishes,
        // so doRecycle also covers views still loading.
        mRecycleList.add(new WeakReference<View>(iv));
    }

    public void doRecycle() {
        for (WeakReference<View> item : mRecycleList) {
            Util.doRecycle(item.get());
        }
        mRecycleList.clear();
    }

    /**
     * Reruns only the photo loader, without doRecycle first, so each call adds further references
     * to mRecycleList.
     */
    public void reLoadReviewImage() {
        loadReviewImgList();
    }
    
    /**
     * Each bar's weight is its count as a percentage of the largest count. For counts of 8, 4, 2,
     * 0 and 2 for five to one stars, the maximum is 8 and the weights are 100, 50, 25, 0 and 25.
     */
    private void loadReviewRate() {

        int star5 = shop_review.getReview_info().getStar_Pnt().getStar_5();
        int star4 = shop_review.getReview_info().getStar_Pnt().getStar_4();
        int star3 = shop_review.getReview_info().getStar_Pnt().getStar_3();
        int star2 = shop_review.getReview_info().getStar_Pnt().getStar_2();
        int star1 = shop_review.getReview_info().getStar_Pnt().getStar_1(); 
        
        int maxNum = star5;
        maxNum = Math.max(maxNum, star4);   
        maxNum = Math.max(maxNum, star3);   
        maxNum = Math.max(maxNum, star2);   
        maxNum = Math.max(maxNum, star1);
        
        star5Text.setText(Integer.toString(star5));
        star4Text.setText(Integer.toString(star4));
        star3Text.setText(Integer.toString(star3));
        star2Text.setText(Integer.toString(star2));
        star1Text.setText(Integer.toString(star1));

        Double avg = Double.parseDouble(shop_info.getStar_Pnt_Avg());
        // Rounds to one decimal: "4.36" becomes 43.6, rounds to 44 and divides to 4.4. A whole
        // average displays as "4.0".
        avg = Math.round(avg * 10) / 10.0;

        reviewAvg.setText(Double.toString(avg));
        // The count is shown with the Korean counter suffix for people appended.
        reviewCnt.setText(shop_review.getReview_info().getShop_Review_Cnt() + "명");
        
        // 가장 많은 별점 수를 기준으로 막대 길이 비율 설정
        LinearLayout.LayoutParams lp1 =(LinearLayout.LayoutParams) star5Img.getLayoutParams();
        lp1.weight = star5 * 100.0F / maxNum;
        star5Img.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 =(LinearLayout.LayoutParams) star4Img.getLayoutParams();
        lp2.weight = star4 * 100.0F / maxNum;
        star4Img.setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 =(LinearLayout.LayoutParams) star3Img.getLayoutParams();
        lp3.weight = star3 * 100.0F / maxNum;
        star3Img.setLayoutParams(lp3);

        LinearLayout.LayoutParams lp4 =(LinearLayout.LayoutParams) star2Img.getLayoutParams();
        lp4.weight = star2 * 100.0F / maxNum;
        star2Img.setLayoutParams(lp4);

        LinearLayout.LayoutParams lp5 =(LinearLayout.LayoutParams) star1Img.getLayoutParams();
        lp5.weight = star1 * 100.0F / maxNum;
        star1Img.setLayoutParams(lp5);
        

    }
}

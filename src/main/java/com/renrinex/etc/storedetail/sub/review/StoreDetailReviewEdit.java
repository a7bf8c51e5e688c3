package com.renrinex.etc.storedetail.sub.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrinex.R;
import com.galradex.item.PhotoItem;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.Shop_info;

import java.util.List;

/**
 * 리뷰 수정 Activity
 * 
 */
public class StoreDetailReviewEdit extends StoreDetailReviewTemplate {

    /**
     * Edit and Write share the template; page type 2 marks this screen as editing an existing
     * review, and Write uses 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(REVIEW_TYPE_EDIT);

        // 사용자가 작성한 리뷰 값을 Bundle 통해서 전달 받음
        Intent intent = getIntent();
        // Both extras are cast without a null check, so the caller must always pass "reviewItem"
        // and "shopInfo".
        Review_Item reviewItem = (Review_Item) intent.getSerializableExtra("reviewItem");
        Shop_info shopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");

        setShopNo(reviewItem.getShop_No()); // 매장 코드 설정
        setShopName(reviewItem.getShop_Nm()); // 매장 이름 설정

        setRating(reviewItem.getStar_Pnt()); // 사용자가 평가한 평점 설정
        setShopInfo(shopInfo); // StoreDetail 화면에서 사용되었던 ShopInfo 설정
        setReviewItem(reviewItem); // 사용자가 작성한 리뷰 설정

        // init() reads getReviewItem(), so it must run after setReviewItem above.
        init();
    }

    /**
     * Review Template 초기화
     */
    private void init() {
        setContent(getReviewItem().getReview_Cont()); // 초기 내용을 설정

        // Only a review registered as "guest" (any case) lets the nickname be edited and shows the
        // stored email.
        if (getReviewItem().getReg_Id().equalsIgnoreCase("guest")) {
            setNickNameEnabled(true);
            setEmail(getReviewItem().getEmail());
            setEmailLayoutVisibility(View.VISIBLE);
        } else {
            setNickNameEnabled(false);
            setEmailLayoutVisibility(View.GONE);
        }

        setNickName(getReviewItem().getNick_Nm()); // 닉네임 설정

        // 리뷰 이미지가 3개보다 많으면 2번째, 3번째 이미지만 출력
        List<ReviewImageItem> temp = null;
        // With more than three images, only indices 1 and 2 are shown. With three or fewer, every
        // image is shown.
        if (getReviewItem().getReview_Img_List().size() > 3) {
            temp = getReviewItem().getReview_Img_List().subList(1, 3);
        } else {
            temp = getReviewItem().getReview_Img_List();
        }

        for (ReviewImageItem imageItem : temp) {
            // 리뷰 이미지들을 사진 Layout에 추가함
            String url = new StringBuilder().append(imageItem.getReview_Img_Host()).append("/").append(imageItem.getReview_Img_Path()).append("/")
                    .append(imageItem.getReview_Img_File()).toString();
            // The URL is host/path/file, e.g. "h" + "/" + "p" + "/" + "f.jpg" gives "h/p/f.jpg".
            setPhoto(new PhotoItem(url, imageItem.getReview_Img_Seq(), false));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGam.sendScreenView(getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.detail_store_review_write_template_ok_button:
                doWriteOrEdit(); // 리뷰 수정하기
                break;

            default:
                break;
        }
    }
}

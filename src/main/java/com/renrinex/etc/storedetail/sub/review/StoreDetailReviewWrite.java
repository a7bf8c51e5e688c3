/*
 * Opens the review template in write mode for one shop. onCreate copies the shop and user extras
 * into the template. Each onResume re-applies the nickname and email fields from pushUserId and
 * mUserInfo's login state. onPause writes the non-member email and nickname back into mUserInfo,
 * so what the user typed is restored on the next resume. The confirm button submits through
 * doWriteOrEdit, using the WRITE page type set at creation.
 */
package com.renrinex.etc.storedetail.sub.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrinex.R;
import com.galradex.json.shopdetail.Shop_info;

/**
 * 리뷰 작성 Activity
 * 
 */
public class StoreDetailReviewWrite extends StoreDetailReviewTemplate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(REVIEW_TYPE_WRITE);

        Intent intent = getIntent();
        Shop_info shopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
        String strShopNo = intent.getStringExtra("shopNo");
        String strShopName = intent.getStringExtra("shopName");
        // The nickname set here from the intent stays only when pushUserId is non-null, because
        // initUi replaces it with mUserInfo values when pushUserId is null.
        String strUserId = intent.getStringExtra("userId"); // member, guest
        String strUserNick = intent.getStringExtra("userNick");
        setShopNo(strShopNo);
        setShopInfo(shopInfo); // 가게 정보 전달받음
        setPushUserId(strUserId);
        setNickName(strUserNick);
        setShopName(strShopName);

        requestBlockCheck(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGam.sendScreenView(getClass().getSimpleName());

        // Running initUi on every resume, not only at creation, picks up login or non-member
        // values that changed while the screen was paused.
        initUi();
    }

    private void initUi() {
        // - 로그인한 유저가 리뷰 작성 : getPushUserId == null - mUserInfo 정보 사용
        // - 푸시통해서 등록 시 : getPushUserId == 정상인 아이디(Member)
        // - 푸시통해서 등록 시 : getPushUserId == "Guest" - 비회원 이메일 사용
        if (getPushUserId() == null) {
            /**
             * 로그인한 회원인 경우
             */
            if (mUserInfo.getLoginState()) {
                setNickName(mUserInfo.getUserNick());
                setEmailLayoutVisibility(View.GONE);
                setNickNameEnabled(false);
            } else {
                /**
                 *  nonmember인 경우
                 */
                setNickName(mUserInfo.getNonMemberNickName());
                setEmail(mUserInfo.getNonMemberEmail());
                setEmailLayoutVisibility(View.VISIBLE);
                setNickNameEnabled(true);
            }
        } else if (getPushUserId().equalsIgnoreCase("Guest")) {
            /**
             *  푸시를 통해 비회원(Guest)으로 리뷰를 작성하는 경우
             */
            setEmail(mUserInfo.getNonMemberEmail());
            setEmailLayoutVisibility(View.VISIBLE);
            setNickNameEnabled(true);
        } else {
            setEmailLayoutVisibility(View.GONE);
            setNickNameEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These branches mirror initUi. Values are saved only where the email field is shown,
        // which is a logged-out user or a Guest push, and members are skipped.
        if (getPushUserId() == null) {
            if (mUserInfo.getLoginState() == false) {
                mUserInfo.putNonMemberEmail(getEmail());
                mUserInfo.putNonMemberNickName(getNickName());
            }
        } else if (getPushUserId().equalsIgnoreCase("Guest")) {
            mUserInfo.putNonMemberEmail(getEmail());
            mUserInfo.putNonMemberNickName(getNickName());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.detail_store_review_write_template_ok_button:
                doWriteOrEdit(); // 리뷰 등록하기
                break;

            default:
                break;
        }
    }

}

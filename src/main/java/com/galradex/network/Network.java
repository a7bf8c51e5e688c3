package com.galradex.network;

import android.content.Context;
import android.os.Build;

import com.galradex.item.DBImageUploadItem;
import com.galradex.item.PhotoItem;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.storage.CommonData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 서버 API 요청 파라미터를 만들어 전송한다.<br>
 *
 */
public class Network extends NetworkHelper {

    /**
     * All URLs and request methods come from NetworkHelper. The context is only handed to it.
     */
    public Network(Context context) {
        super(context);
    }

    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 메인데이타 정보 URL<br>
     *
     * @param deviceID     디바이스 정보
     * @param ver          버전
     * @param latitude     위도
     * @param longitude    경도
     * @param dvcmodel     기기 모델명
     * @return
     */
    public String loadHttpMain(String deviceID, String ver, double latitude, double longitude, String dvcmodel) {
        // Doubles are concatenated with Java's default formatting, e.g. latitude 37.5 becomes
        // "lat=37.5". oscd is always 2, and osver is the running device's SDK level, not a caller
        // value.
        String sKeys = "lat=" + latitude + "&lng=" + longitude + "&oscd=2&osver=" + Build.VERSION.SDK_INT
                + "&dvcmodel=" + dvcmodel;

        // The response of RequestUrl is returned to the caller as it is.
        return RequestUrl(NetworkHelper.mUrl_Api + "main/data", sKeys, true);
    }

    /**
     * 최초 접속 LOG<br>
     * command : log_app_exe<br>
     * deviceid : Device ID<br>
     * open_dvcid : 오픈 디바이스 ID<br>
     * app_version    :  APP 버전명<br>
     * latitude  : mLatitude<br>
     * longitude : mLongitude<br>
     *
     * @param deviceID     디바이스 정보
     * @param open_dvcid   오픈 디바이스 ID
     * @param ver          버전
     * @param latitude     위도
     * @param longitude    경도
     * @param dvcmodel     기기 모델명
     */
    public void AppExe_Log(final String deviceID, final String open_dvcid, final String ver, double latitude,
                           double longitude, String dvcmodel) {
        // The OS version is read from the device here, not passed in.
        int osver = Build.VERSION.SDK_INT;
        String sKeys = "command=log_app_exe&deviceid=" + deviceID + "&open_dvcid=" + open_dvcid + "&app_version=" + ver
                + "&os_version=" + osver + "&latitude=" + latitude + "&longitude=" + longitude + "&devicemodel=" + dvcmodel;

        // The result of RequestUrl is not returned, so a caller cannot see the outcome of this
        // log.
        RequestUrl(mUrl, sKeys);
    }

    /**
     * 배로웨이 리스트 (행뷰용) URL<br>
     *
     * @param offset  검색 시작 위치
     * @param limit   검색 범위(offset부터)
     * @param dist    검색 범위 (Km)
     * @param cat     음식종류
     * @param city    시/구
     * @param lat     위도
     * @param lng     경도
     * @param sort    필터
     * @param orderBy 정렬방식
     * @return
     */
    public String loadHttpBaroMoaList(int offset, int limit, int dist, String cat, String city, double lat, double lng,
                                      String sort, String orderBy) {
        // Same parameters as loadHttpListBaro, plus a sort key carrying orderBy. Here sort is sent
        // as filter and orderBy as sort, so the parameter names differ from the key names.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&distance=" + dist + "&ct=" + cat //
                + "&ctty=" + city + "&lng=" + lng + "&lat=" + lat + "&filter=" + sort + "&sort=" + orderBy;

        return RequestUrl(mUrl_Api + "shop/list_so_moa", sKeys, true);
    }

    /**
     * 배로웨이 리스트 URL<br>
     *
     * @param offset  검색 시작 위치
     * @param limit   검색 범위(offset부터)
     * @param dist    검색 범위 (Km)
     * @param cat     음식명
     * @param city    시/구
     * @param lat     위도
     * @param lng     경도
     * @param sort    필터
     * @return
     */
    public String loadHttpListBaro(int offset, int limit, int dist, String cat, String city, double lat, double lng,
                                   String sort) {

        // The sort argument is sent under the filter key, not under sort.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&distance=" + dist + "&ct=" + cat //
                + "&ctty=" + city + "&lng=" + lng + "&lat=" + lat + "&filter=" + sort;

        return RequestUrl(mUrl_Api + "shop/list_so", sKeys, true);
    }

    /**
     * 프랜차이즈 상점 리스트 URL<br>
     *
     * @param offset  검색 시작위치
     * @param limit   검색 범위
     * @param dist    거리
     * @param lat     위도
     * @param lng     경도
     * @param sCode   프랜차이즈 코드
     * @return
     */
    public String loadHttpListFranchise(int offset, int limit, int dist, double lat, double lng, String sCode) {
        // Uses the same shop/list_normal endpoint as several other list methods. Each one sends a
        // different set of keys, so the server's result depends on which keys are present.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&fr=" + sCode + "&distance=" + dist + "&lng=" + lng
                + "&lat=" + lat;
        return RequestUrl(mUrl_Api + "shop/list_normal", sKeys, true);
    }

    public String loadHttpListHelpService(int offset, int limit, int dist, double lat, double lng, String filter,
                                          String category, String area, String allergy) {
        // Keys do not follow the parameter names: filter is sent as sort, category as theme, area
        // as comp, and allergy as ctty.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&distance=" + dist + "&lng=" + lng + "&lat=" + lat
                + "&sort=" + filter + "&theme=" + category + "&comp=" + area + "&ctty=" + allergy;

        return RequestUrl(mUrl_Api + "shop/list_dh", sKeys, true);
    }

    /**
     * 상점 리스트 URL<br>
     *
     * @param offset  검색 시작위치
     * @param limit   검색 범위
     * @param dist    거리
     * @param cat     음식종류
     * @param city    시/구
     * @param lat     위도
     * @param lng     경도
     * @param sort    정렬기준
     * @return
     */
    public String loadHttpList(int offset, int limit, int dist, String cat, String city, double lat, double lng,
                               String sort) {
        // Same endpoint as loadHttpListFranchise, but with ct and ctty in place of fr.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&distance=" + dist + "&ct=" + cat //
                + "&ctty=" + city + "&lng=" + lng + "&lat=" + lat + "&sort=" + sort;
        return RequestUrl(mUrl_Api + "shop/list_normal", sKeys, true);
    }

    /**
     * 검색으로 상점 리스트 URL<br>
     *
     * @param offset  검색 시작위치
     * @param limit   검색 범위
     * @param city    시/구
     * @param lat     위도
     * @param lng     경도
     * @param keyword 검색키워드
     * @return
     */
    public String loadHttpListSearch(int offset, int limit, String city, double lat, double lng, String keyword) {

        // No distance or sort key is sent for keyword search.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&ctty=" + city //
                + "&lng=" + lng + "&lat=" + lat + "&kw=" + keyword;
        return RequestUrl(mUrl_Api + "shop/list_normal", sKeys, true);
    }

    /**
     * 상점 리스트(내 주변 거리) <br>
     * lat : mLatitude<br>
     * lng : mLongitude<br>
     *
     * @param offset   검색 시작위치
     * @param limit    검색 범위
     * @param city     시/구
     * @param lat      위도
     * @param lng      경도
     * @param distance 거리
     * @param sort     정렬기준
     * @return
     */
    public String loadHttpListNear(int offset, int limit, String city, double lat, double lng, String distance,
                                   String sort) {
        // distance arrives as a String here, unlike the int dist used in the other list methods,
        // and is concatenated as given.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&ctty=" + city + "&lat=" + lat + "&lng=" + lng
                + "&distance=" + distance + "&sort=" + sort;
        return RequestUrl(mUrl_Api + "shop/list_normal", sKeys, true);
    }

    public String loadHttpSoListNear(int offset, int limit, String ord, double lat, double lng, String city) {
        // Sends ord instead of sort and no distance key.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&ord=" + ord + "&lat=" + lat + "&lng=" + lng
                + "&ctty=" + city;
        return RequestUrl(mUrl_Api + "shop/list_normal", sKeys, true);
    }

    /**
     * Sends a bookmark add or remove log for a shop. The device ID and location are read from the
     * shared CommonData instance at call time, not passed in.
     */
    public void bookmark_log(Context context, final String Shop_No, boolean bo) {
        // log_bookmark_
        // type : P : 플러스, M:마이너스
        String mem = "";
        // mem stays an empty string for a logged-out user, so the request still carries "&mem="
        // with no value.
        UserInfoSharedPreferences mPreferences = new UserInfoSharedPreferences(context, 0);

        if (mPreferences.getLoginState()) {
            mem = mPreferences.getMemNo();
        }

        final CommonData mCommonData = CommonData.getInstance();
        String sKeys = "command=log_bookmark_&deviceid=" + mCommonData.configData.getDeviceID() + "&key=" + Shop_No
                + "&latitude=" + mCommonData.locationData.getLatitude() + "&longitude="
                + mCommonData.locationData.getLongitude() + "&mem=" + mem;
        // A false flag sends type=M and a true flag sends type=P. The type key is always appended
        // last, after mem.
        if (!bo) {
            sKeys = sKeys + "&type=M";
        } else {
            sKeys = sKeys + "&type=P";
        }
        // The anonymous Runnable below can only capture final or effectively final locals. sKeys
        // is reassigned above, so it is copied into a final variable first.
        final String parameter = sKeys;

        // The log request runs on a new thread, so this method returns at once and the response is
        // ignored. No order is kept between several bookmark logs started close together.
        new Thread(new Runnable() {
            public void run() {
                RequestUrl(mUrls, parameter);
            }
        }).start();
    }

    /**
     * 상점 상세 정보 URL<br>
     * shop : 매장 Key<br>
     * memid : 회원 아이디<br>
     * mem : 회원번호<br>
     *
     * @param Shop_No 상점고유번호
     */
    public String loadHttp_Datail(Context cxt, String Shop_No) {
        // Both member values default to empty strings, so a logged-out request still sends memid=
        // and mem= with no value.
        String mem = "";
        String memId = "";
        UserInfoSharedPreferences mPreferences = new UserInfoSharedPreferences(cxt, 0);

        if (mPreferences.getLoginState()) {
            memId = mPreferences.getUserId();
            mem = mPreferences.getMemNo();
        }
        // The limit is fixed at 26 for every detail request, regardless of the caller.
        String sKeys = "shop=" + Shop_No + "&memid=" + memId + "&mem=" + mem + "&limit=26";

        return RequestUrl(NetworkHelper.mUrl_Api + "shop/detail", sKeys, true);
    }

    /**
     * 리뷰 좋아요 처리 URL<br>
     * command : review_like<br>
     * review_no : 리뷰번호<br>
     * likeyn : Y : 좋아요 처리 N : 좋아요 취소<br>
     *
     * @param Shop_Review_Seq
     * @param like
     */
    public String loadHttp_Datail_Like(String deviceID, int Shop_Review_Seq, String like, String securityKey, String id) {
        // like is sent as likeyn as given. The header comment lists Y to like and N to cancel.
        String sKeys = "command=review_like&review_no=" + Shop_Review_Seq + "&dvcid=" + deviceID + "&likeyn=" + like
                + "&mem_SecurityKey=" + securityKey + "&mem_id=" + id;
        return RequestUrl(mUrl, sKeys);
    }

    /**
     * 리뷰 사진 좋아요 처리 URL command : review_img_like
     *
     * @param Review_Img_Seq
     * @param like
     */
    public String loadHttp_Datail_Like_Img(String deviceID, int Shop_Review_Seq, String Review_Img_Seq, String like,
                                           String securityKey, String id) {
        // The review number and the image number are both sent. The image number is a String while
        // the review number is an int.
        String sKeys = "command=review_img_like&review_no=" + Shop_Review_Seq + "&reviewimg_no=" + Review_Img_Seq
                + "&likeyn=" + like + "&dvcid=" + deviceID + "&mem_SecurityKey=" + securityKey + "&mem_id=" + id;
        return RequestUrl(mUrl, sKeys);
    }

    public String loadHttp_Detail_imglike(String deviceID, int Shop_Review_Seq, String Review_Img_Seq) {
        // Read-only counterpart of the image like call. It sends no security key or member ID.
        String sKeys = "command=review_img_likeinfo&review_no=" + Shop_Review_Seq + "&reviewimg_no=" + Review_Img_Seq
                + "&dvcid=" + deviceID;

        return RequestUrl(mUrl, sKeys);
    }

    /**
     * 리뷰 목록 URL<br>
     *
     * @param shopNo          매장고유번호
     * @param orderBy         정렬기준
     * @param offset          시작위치
     * @param limit           갯수
     */
    public String requestShopReviewList(String shopNo, String orderBy, int offset, int limit) {
        // Parameters are sent in the order shop, order, offset, limit.
        String sKeys = "shop=" + shopNo + "&order=" + orderBy + "&offset=" + offset + "&limit=" + limit;

        return RequestUrl(mUrl_Api + "shop/review_list", sKeys, true);
    }

    // -------------------------------------------------------------------------------
    // --------------------------------------리뷰 쓰기

    /**
     * 리뷰 등록 URL<br>
     * command : detail_reviewWrite_<br>
     * write_key : 작성 키<br>
     * write_id: 글작성자의 아이디<br>
     * write_content : 글 내용<br>
     * write_grade : 등급<br>
     * list : 사진리스트<br>
     * deviceID : Device ID<br>
     */
    public String review_write_new(String deviceID, String write_securityKey, String id, String nick, String email,
                                   String writeKey, int grade, String content, List<PhotoItem> list, String mobileNo) {

        // The parameters are built as a list of name/value pairs rather than a query string, so
        // they can be sent together with the photo list through RequestUrlNew. The key names added
        // here are what the server receives.
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("command", "detail_reviewWrite_"));
        param.add(new BasicNameValuePair("write_SecurityKey", write_securityKey));
        param.add(new BasicNameValuePair("write_id", id));
        param.add(new BasicNameValuePair("write_nick", nick));
        param.add(new BasicNameValuePair("write_email", email));
        param.add(new BasicNameValuePair("write_key", writeKey));
        param.add(new BasicNameValuePair("write_grade", String.valueOf(grade)));
        param.add(new BasicNameValuePair("write_content", content));
        param.add(new BasicNameValuePair("deviceid", deviceID));
        param.add(new BasicNameValuePair("mobileno", mobileNo));

        // The photo list is passed along with the text pairs to RequestUrlNew.
        return RequestUrlNew(NetworkHelper.mUrls, param, list);
    }

    /**
     * 리뷰 삭제 URL<br>
     * command : detail_reviewDel_<br>
     * key : 리뷰 고유 번호<br>
     * id : 리뷰 작성자 아이디<br>
     * deviceid : Device ID<br>
     */
    public String review_del(String deviceID, String reviewkey, String id, String securitey_key) {
        // The security key is sent under securityKey here, while the write and edit calls use
        // write_SecurityKey and edit_SecurityKey.
        String sKeys = "command=detail_reviewDel_&key=" + reviewkey + "&id=" + id + "&securityKey=" + securitey_key
                + "&deviceid=" + deviceID;
        return RequestUrl(mUrls, sKeys);
    }

    /**
     * <br>
     * 리뷰 수정 URL<br>
     * command : detail_reviewEdit_<br>
     *
     * @param reviewkey         리뷰 고유 번호
     * @param id                리뷰 작성자 아이디
     * @param review_grade      등급
     * @param edit_content      수정할 내용
     * @param edit_del_files    삭제할 사진 목록
     */
    public String review_Edit(String deviceID, String reviewkey, String id, String securitey_key, int review_grade,
                              String edit_content, String edit_del_files, List<PhotoItem> flielist, String nick, String email) {
        // Same list form as review writing so that new photos can go with the edit. edit_del_files
        // carries the photos to delete as a single string.
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("command", "detail_reviewEdit_"));
        param.add(new BasicNameValuePair("edit_SecurityKey", securitey_key));
        param.add(new BasicNameValuePair("edit_id", id));
        param.add(new BasicNameValuePair("edit_key", reviewkey));
        param.add(new BasicNameValuePair("edit_grade", String.valueOf(review_grade)));
        param.add(new BasicNameValuePair("edit_content", edit_content));
        param.add(new BasicNameValuePair("deviceid", deviceID));
        param.add(new BasicNameValuePair("edit_del_files", edit_del_files));
        param.add(new BasicNameValuePair("nickname", nick));
        param.add(new BasicNameValuePair("email", email));

        // flielist holds the photos to upload with the edit.
        return RequestUrlNew(mUrls, param, flielist);

    }

    /**
     * 리뷰 작성 제한 여부 체크 URL<br>
     * command : detail_reviewCheck_<br>
     *
     * @param deviceID              디바이스정보
     * @param check_SecurityKey     보안키
     * @param check_id              아이디
     * @param shopNo                상점 고유번호
     * @param reviewSeq             리뷰고유번호 (없으면 null)
     */
    public String requestReviewBlockCheck(String deviceID, String check_SecurityKey, String check_id, String shopNo,
                                          String reviewSeq, String mobileNo) {
        String sKeys = "command=detail_reviewCheck_&deviceid=" + deviceID + "&check_SecurityKey=" + check_SecurityKey
                + "&check_id=" + check_id + "&check_key=" + shopNo + "&mobileno=" + mobileNo;

        // reviewSeq is added only when it is not null. A null value leaves the reviewSeq key out
        // of the query entirely rather than sending it empty.
        if (reviewSeq != null)
            sKeys += "&reviewSeq=" + reviewSeq;

        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 리뷰 작성 가능여부 체크 URL<br>
     *
     * @param shopNo              매장고유번호
     */
    public String requestReviewWriteAvailable(String deviceID, String security, String id, String shopNo,
                                              String mobileNo) {
        // Goes to the REST-style API base rather than the command-style URL, with its own key
        // names (dvcid, security, memid).
        String sKeys = "dvcid=" + deviceID + "&security=" + security + "&memid=" + id + "&shop=" + shopNo + "&mobileno="
                + mobileNo;

        return RequestUrl(mUrl_Api + "appalm/review_chk", sKeys, true);
    }

    /**
     * MEM(마이리뷰) API URL<br>
     *
     * @param Mem_Id 아이디 = 멤버아이디(memid)
     * @param offset 검색시작지점
     * @param limit  검색한계
     */
    public String loadHttpMemReviewList(String Mem_Id, int offset, int limit) {
        String sKeys = "memid=" + Mem_Id + "&offset=" + offset + "&limit=" + limit;

        return RequestUrl(NetworkHelper.mUrl_Api + "mem/review_list", sKeys, true);
    }

    /**
     * 리뷰 제한 해제 요청 URL<br>
     *
     * @param Mem_Id  아이디 = 멤버아이디(memid)
     * @param why     Why? = 항고사유
     */
    public String requestReviewUnBan(String deviceID, String Mem_Id, String why, String reviewSeq) {
        // deviceID is accepted but not included in the query.
        String sKeys = "memid=" + Mem_Id + "&remark=" + encodeParam(why) + "&review=" + reviewSeq;

        return RequestUrl(NetworkHelper.mUrl_Api + "mem/review_reputup_req", sKeys, true);
    }

    /**
     * MEM(마이리뷰) API URL<br>
     *
     * @param no 회원고유번호 = 멤버고유번호(mem)
     * @param Mem_Id 아이디 = 멤버아이디(memid)
     * @param deviceID 디바이스정보
     * @param offset 검색시작지점
     * @param limit 검색한계
     */

    public String loadHttpMemReviewList(String no, String Mem_Id, String deviceID, int offset, int limit) {
        String sKeys = "mem=" + no + "&memid=" + Mem_Id + "&dvcid=" + deviceID + "&offset=" + offset + "&limit=" + limit;

        // This overload passes two extra arguments to RequestUrl, 0 and false. The other overload
        // with the same endpoint does not.
        return RequestUrl(NetworkHelper.mUrl_Api + "mem/review_list", sKeys, true, 0, false);
    }

    /**
     * 오늘의 메뉴 URL<br>
     * command : randMenu_
     */
    public String loadHttpRandomMenu(String deviceID) {
        // deviceID is accepted but not included. The query carries only the command.
        String sKeys = "command=randMenu_";
        return RequestUrl(mUrl, sKeys);
    }

    /**
     * 배너 광고 정보<br>
     * command:adBanner_ <br>
     * position : 배너 위치<br>
     * category : 음식종류번호 (0이면 보내지 않음)<br>
     *
     * @param cat       음식종류번호
     * @param Latitude  위도
     * @param Longitude 경도
     */
    public String loadHttpBanner(String deviceID, String posi, int cat, double Latitude, double Longitude) {
        // A category of 0 leaves the category key out. For example, cat=0 gives
        // "...&position=X&latitude=..." and cat=3 gives "...&position=X&category=3&latitude=...".
        String sKeys = "command=adBanner_&position=" + posi + (cat == 0 ? "" : "&category=" + cat) + "&latitude="
                + Latitude + "&longitude=" + Longitude;

        return RequestUrl(mUrl, sKeys);
    }

    /**
     * 팝업 광고 URL<br>
     * command : pop_ad<br>
     * latitude : 유저 위도<br>
     * longitude : 유저 경도<br>
     *
     */
    public String Pop_Ad(String dvcid, String shop_No, int catCode, String fr_No, double latitude, double longitude) {
        // catCode is an int and is sent as ct as its decimal value.
        String sKeys = "command=pop_ad&shop=" + shop_No + "&ct=" + catCode + "&fr=" + fr_No + "&latitude=" + latitude
                + "&longitude=" + longitude + "&dvc_id=" + dvcid;

        return RequestUrl(mUrls, sKeys);
    }

    /**
     * Push 수신 설정
     *
     * @param deviceID       Device ID
     * @param token          푸시 토큰
     * @param isgcm     GCM 토큰 여부
     * @param ispushOn  푸시수신 설정
     */
    public String setPushSetting(boolean isgcm, String deviceID, String token,
                                 boolean ispushOn) {

        String flag = "";
        // ispushOn true sends pushY=Y and false sends pushY=N.
        flag = (ispushOn) ? "Y" : "N";

        String key = "tokengcm=";

        // The token is sent under tokengcm= when isgcm is true and under token= otherwise. For
        // example, isgcm=false with token "t1" appends "&token=t1".
        if (!isgcm) {
            key = "token=";
        }

        String sKeys = "command=push_&deviceid=" + deviceID + "&pushY=" + flag;
        // The token pair is appended after pushY, so it is always the last pair in the query.
        sKeys += "&" + key + token;

        return RequestUrl(mUrls, sKeys);
    }

    // -------------------------------------------------------------------------------
    // --------------------------------------상점등록하기

    /**
     * 상점 등록하기 URL<br>
     * 사진들 같이 등록된다.<br>
     * command : shop_reg_<br>
     * Dvc_Id : 디바이스 고유 번호<br>
     * Mem_Id : 회원 아이디<br>
     * Tel_No  : 상점 전화번호<br>
     * Shop_Nm : 상점이름<br>
     * Dong_Cd : 법정동 코드<br>
     * ImageList : 사진리스트<br>
     */
    public String requestShopReg(String Dvc_Id, String Mem_Id, String Tel_No, String Shop_Nm, String Dong_Cd,
                                 List<DBImageUploadItem> ImageList) {
        // Images are passed to a RequestUrl overload that takes DBImageUploadItem items, not to
        // RequestUrlNew like the other photo uploads.
        String sKeys = "command=shop_reg_&Dvc_Id=" + Dvc_Id + "&Mem_Id=" + Mem_Id + "&Tel_No=" + Tel_No + "&Shop_Nm="
                + Shop_Nm + "&Dong_Cd=" + Dong_Cd;
        return RequestUrl(mUrls, sKeys, ImageList);
    }

    /**
     * 메뉴 등록하기 URL<br>
     * 사진들 같이 등록된다.
     * command : detail_menureg_
     */
    public String Shop_Menu_Reg(String Dvc_Id, String Shop_No, String Email, String Reg_Id, List<PhotoItem> ImageList) {
        // Built as name/value pairs so the PhotoItem list can go through RequestUrlNew.
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("command", "detail_menureg_"));
        param.add(new BasicNameValuePair("Dvc_Id", Dvc_Id));
        param.add(new BasicNameValuePair("Shop_No", Shop_No));
        param.add(new BasicNameValuePair("Email", Email));
        param.add(new BasicNameValuePair("Reg_Id", Reg_Id));

        return RequestUrlNew(mUrls, param, ImageList);
    }

    /**
     * 상점 소개 수정하기 URL<br>
     * command : detail_introedit_
     */
    public String Shop_Intro_Edit(String Shop_No, String Dvc_Id, String Mem_Id, String Shop_Intro) {
        // Shop_Intro is URL-encoded before it is added to the query.
        String sKeys = "command=detail_introedit_&Dvc_Id=" + Dvc_Id + "&Shop_No=" + Shop_No + "&Mem_Id=" + Mem_Id
                + "&Shop_Intro=" + encodeParam(Shop_Intro);
        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 회원정보 변경 <br>
     * command : user_edit_<br>
     * deviceid : 디바이스정보<br>
     * edit_SecurityKey : 보안키<br>
     * edit_id  : 아이디<br>
     * edit_pw : 비밀번호<br>
     * edit_email : 이메일<br>
     * edit_nick : 닉네임<br>
     * edit_emailY : 이메일 Y N<br>
     * edit_pushY : push 체크여부<br>
     * edit_LogoImage  : 대표이미지<br>
     * gender : 성별<br>
     * birthdt(생년월일)<br>
     */
    public String user_edit(String deviceID, String edit_SecurityKey, String edit_id, String edit_pw,
                            String edit_email, String edit_nick, String edit_emailY, String edit_pushY,
                            List<PhotoItem> edit_LogoImage, String Mobile_No, String birth, String gender, String lat, String lng) {
        // Every argument is added as a pair, even an empty one. The key names here, including
        // "moblie", are the names that go on the wire, so changing the spelling of a key changes
        // what the server receives.
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("command", "user_edit_"));
        param.add(new BasicNameValuePair("deviceid", deviceID));
        param.add(new BasicNameValuePair("edit_SecurityKey", edit_SecurityKey));
        param.add(new BasicNameValuePair("edit_id", edit_id));
        param.add(new BasicNameValuePair("edit_pw", edit_pw));
        param.add(new BasicNameValuePair("edit_email", edit_email));
        param.add(new BasicNameValuePair("edit_nick", edit_nick));
        param.add(new BasicNameValuePair("edit_emailY", edit_emailY));
        param.add(new BasicNameValuePair("edit_pushY", edit_pushY));
        param.add(new BasicNameValuePair("moblie", Mobile_No));
        param.add(new BasicNameValuePair("gender", gender));
        param.add(new BasicNameValuePair("birthdt", birth));
        param.add(new BasicNameValuePair("lat", lat));
        param.add(new BasicNameValuePair("lng", lng));

        // edit_LogoImage goes as the file part of the request.
        return RequestUrlNew(mUrls, param, edit_LogoImage);
    }

    /**
     * 리뷰 알림 메시지 URL<br>
     * command : review_alarm_<br>
     * latitude : 사용자의 위도<br>
     * longitude : 사용자의 경도<br>
     */
    public String getReviewAlarmMsg(double latitude, double longitude) {
        // Only the location is sent; there is no device or member key.
        String sKeys = "command=review_alarm_&latitude=" + latitude + "&longitude=" + longitude;

        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 상점 랭킹 URL<br>
     * command : rank_shop<br>
     * lat : 사용자의 위도<br>
     * lng : 사용자의 경도<br>
     *
     * @param latitude
     * @param longitude
     */
    public String getShopRanking(double latitude, double longitude, String code) {
        // code is sent as ct. Longitude comes before latitude, as in the other ranking calls.
        String sKeys = "command=rank_shop&ct=" + code + "&lng=" + longitude + "&lat=" + latitude;
        return RequestUrl(mUrl, sKeys);
    }

    /**
     * 리뷰 사진 랭킹 URL<br>
     *
     * @param latitude   위도
     * @param longitude  경도
     * @param deviceID   Device ID
     * @param mem_userID 회원 정보
     */
    public String getImageReviewRanking(double latitude, double longitude, String deviceID, String mem_userID) {
        // mem_userID is sent under mem and deviceID under dvc.
        String sKeys = "command=rank_review_img&mem=" + mem_userID + "&dvc=" + deviceID + "&lng=" + longitude + "&lat="
                + latitude;

        return RequestUrl(mUrl, sKeys);
    }

    /**
     * 리뷰 랭킹 URL<br>
     * command : rank_review<br>
     * lat : 사용자의 위도<br>
     * lng : 사용자의 경도<br>
     * page : 페이지<br>
     *
     * @param page  페이지
     */
    public String getReviewRanking(double latitude, double longitude, String deviceID, String mem_userID, int page) {
        // Same keys as the image ranking, plus page.
        String sKeys = "command=rank_review&mem=" + mem_userID + "&dvc=" + deviceID + "&lng=" + longitude + "&lat="
                + latitude + "&page=" + page;
        return RequestUrl(mUrl, sKeys);

    }

    /**
     * 비밀번호 변경 URL<br>
     * command : user_pwdEdit<br>
     * edit_id :  유저 아이디<br>
     * current_pw : 현재 유저 입력 비밀번호<br>
     * edit_pw : 변경하고자 하는 비밀번호<br>
     * dvc_id : Device ID<br>
     *
     * @return
     */
    public String User_PwdEdit(String edit_id, String current_pw, String edit_pw, String dvc_id) {

        // The current and new passwords are both placed in the query string built here.
        String sKeys = "command=user_pwdEdit" + "&edit_id=" + edit_id + "&current_pw=" + encodeParam(current_pw)
                + "&edit_pw=" + encodeParam(edit_pw) + "&dvc_id=" + dvc_id;
        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 휴대폰 인증번호 발송<br>
     * cd: 인증 구분<br>
     * dvc: Device ID<br>
     * send: 인증번호를 받을 휴대폰 번호<br>
     * mem:회원 고유번호<br>
     */
    public String requestMemCertSend(String cd, String dvc, String send, String mem) {
        // cd, dvc, send and mem are all concatenated as given.
        String sKeys = "command=mem_cert_send&cd=" + cd + "&dvc=" + dvc + "&send=" + send + "&mem=" + mem;
        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 인증번호 입력후 처리<br>
     * cd: 인증 구분<br>
     * dvc: Device ID<br>
     * send : 인증번호를 받은 휴대폰 번호<br>
     * mem : 회원 고유번호<br>
     * cert : 입력한 인증번호<br>
     * agree : 동의, 거부여부 Y,N<br>
     */
    public String requestMemCertCheck(String cd, String dvc, String send, String mem, String cert, String agree) {
        // agree carries Y or N, as the header comment describes.
        String sKeys = "command=mem_cert_check&cd=" + cd + "&dvc=" + dvc + "&send=" + send + "&mem=" + mem + "&cert="
                + cert + "&agree=" + agree;
        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 기프트 사용 결과 URL<br>
     * command : gft_use (사용) <br>
     * user_id : 회원 아이디<br>
     * gft_no : 기프트코드<br>
     * dvc_id : Device ID<br>
     *
     * @return
     */
    public String requestGiftUse(String user_id, String gft_no, String dvc_id) {
        // The three values go to mUrls with command gft_use.
        String sKeys = "command=gft_use&user_id=" + user_id + "&gft_no=" + gft_no + "&dvc_id=" + dvc_id;
        return RequestUrl(mUrls, sKeys);
    }

    /**
     * 비밀번호 찾기 URL<br>
     * email : 이메일<br>
     */
    public String requestFindPassword(String email) {
        // Only the email is sent.
        String sKeys = "email=" + email;

        return RequestUrl(mUrl_Api + "mem/pwd_find", sKeys, true);
    }

    /**
     * 이메일 중복 체크 URL<br>
     * mem : 회원 코드<br>
     * email : 이메일<br>
     */
    public String requestEmailCheck(String email, String mem) {
        // mem is sent as given. Unlike requestPreferableShop, a null value is not replaced.
        String sKeys = "email=" + email + "&mem=" + mem;

        return RequestUrl(mUrl_Api + "mem/email_chk", sKeys, true);
    }

    /**
     * 선호 상점 리스트 URL<br>
     * mem : 회원 고유번호<br>
     * listfavorite : 즐겨찾기 리스트<br>
     * listcall : 전화 리스트<br>
     * ord : 주문 정보<br>
     * null 값은 빈 문자열로 보낸다.
     */
    public String requestPreferableShop(String memno, String listfavorite, String listcall, String ord) {
        // Each null argument is replaced by an empty string. Without these checks, Java string
        // concatenation would put the literal text "null" into the query, e.g. "mem=null".
        String sKeys = "mem=" + (memno == null ? "" : memno) + "&listfavorite=" + (listfavorite == null ? "" : listfavorite)
                + "&listcall=" + (listcall == null ? "" : listcall) + "&ord=" + (ord == null ? "" : ord);

        return RequestUrl(mUrl_Api + "mem/preferableshop", sKeys, true);
    }

    /**
     * 전화하기 Detail LOG 정보 URL<br>
     * command : log_call_<br>
     * deviceid : 디바이스정보<br>
     * key : 상점 고유번호<br>
     * latitude : 위도<br>
     * longitude  :  경도<br>
     * listpos  :  리스트 위치<br>
     * btnpos : 전화버튼 위치<br>
     * mem :  회원번호(로그인시 해당번호 전송, 미 로그인시 공백)<br>
     */
    public void requestCallLog(Context context, String shopno, int listpos, int btnpos) {
        // Device ID and location come from the shared CommonData instance at call time.
        final CommonData commondata = CommonData.getInstance();

        // log_call_
        String mem = "";
        // mem is sent empty when the user is not logged in, as the header comment describes.
        UserInfoSharedPreferences mPreferences = new UserInfoSharedPreferences(context, 0);

        if (mPreferences.getLoginState()) {
            mem = mPreferences.getMemNo();
        }
        final String sKeys = "command=log_call_&deviceid=" + commondata.configData.getDeviceID() + "&key=" + shopno
                + "&latitude=" + commondata.locationData.getLatitude() + "&longitude="
                + commondata.locationData.getLongitude() + "&listpos=" + listpos + "&btnpos=" + btnpos + "&mem=" + mem;
        // Unlike bookmark_log, this request runs on the calling thread, and its response is
        // discarded.
        RequestUrl(mUrls, sKeys);
    }

    /**
     * 상점 고유번호로 상점 정보 가져오기 <br>
     * shop : 상점 고유번호 <br>
     */
    public String requestShopInfo(String shopNo) {
        String sKeys = "shop=" + shopNo;
        // The only key is shop.
        return RequestUrl(NetworkHelper.mUrl_Api + "shop/info", sKeys, true);
    }

    /**
     * 긴급공지
     */
    public String requestUrgentNotice() {
        // No query is built here. The call passes the file cache URL and the number 5 to
        // RequestUrl.
        return RequestUrl(NetworkHelper.mFileCacheUrl, 5);
    }

    /**
     * 메인 프랜차이즈 리스트
     *
     * @param offset 시작인덱스
     * @param limit  검색값
     */
    public String requestFranchiseMainList(String category, int offset, int limit) {
        // category is sent as ct.
        String sKeys = "ct=" + category + "&offset=" + offset + "&limit=" + limit;
        return RequestUrl(NetworkHelper.mUrl_Api + "fr/list_normal", sKeys, true);
    }

    /**
     * 프랜차이즈 상세정보 내용
     * fr : 프랜차이즈번호
     * lat : 위도
     * lng : 경도
     *
     * @param franchiseNo 프렌차이즈 번호
     * @param latitude    위도
     * @param longitude   경도
     */
    public String requestFranchiseInfo(String franchiseNo, double latitude, double longitude) {
        // The coordinates use Java's default double formatting.
        String sKeys = "fr=" + franchiseNo + "&lat=" + latitude + "&lng=" + longitude;
        return RequestUrl(NetworkHelper.mUrl_Api + "fr/info", sKeys, true);
    }

    /**
     * 상점 모든 리뷰 사진들
     *
     * @param shopNo        상점 고유번호
     * @param mem           회원 아이디
     * @param deviceID      디바이스정보
     * @param offset        시작 인덱스
     * @param limit         검색값
     */
    public String requestReviewImages(String shopNo, String mem, String deviceID, int offset, int limit) {
        // mem is sent under memid, not mem.
        String sKeys = "shop=" + shopNo + "&memid=" + mem + "&dvcid=" + deviceID + "&offset=" + offset + "&limit=" + limit;
        return RequestUrl(NetworkHelper.mUrl_Api + "shop/review_img_list", sKeys, true);
    }

    /**
     * 공지사항
     *
     * @param offset    검색 시작 위치
     * @param limit     검색 범위(offset부터)
     */
    public String requestNoticeInfo(int offset, int limit) {
        // Only paging keys are sent.
        String sKeys = "offset=" + offset + "&limit=" + limit;

        return RequestUrl(NetworkHelper.mUrl_Api + "info/notice", sKeys, true);
    }

    /**
     * 이벤트 정보
     *
     * @param offset    검색 시작 위치
     * @param limit     검색 범위
     * @param sortType  정렬 타입
     */
    public String requestEventAllInfo(int offset, int limit, String sortType) {
        // sortType is sent as sort.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&sort=" + sortType;

        return RequestUrl(NetworkHelper.mUrl_Api + "info/evt", sKeys, true);
    }

    /**
     * 이벤트 결과 정보
     *
     * @param offset    검색 시작 위치
     * @param limit     검색 범위
     * @param sortType  정렬 타입
     */
    public String requestEventResultInfo(int offset, int limit, String sortType) {
        // Same keys as requestEventAllInfo, but to the result endpoint.
        String sKeys = "offset=" + offset + "&limit=" + limit + "&sort=" + sortType;

        return RequestUrl(NetworkHelper.mUrl_Api + "info/evt_rslt", sKeys, true);
    }

    /**
     * 좌표를 통한 주소 정보 요청
     *
     * @param latitude  위도
     * @param longitude 경도
     *
     */
    public String requestReverseGeo(double latitude, double longitude) {
        // Latitude comes first here, then longitude.
        String sKeys = "lat=" + latitude + "&lng=" + longitude;

        return RequestUrl(NetworkHelper.mUrl_Api + "info/geo2addr", sKeys, true);
    }

    /**
     * 동 검색
     *
     * @param sDongName 검색 동이름
     */
    public String requestSearchDong(String sDongName) {
        // The dong name is sent under rgn3nm as given.
        String sKeys = "rgn3nm=" + sDongName;

        return RequestUrl(NetworkHelper.mUrl_Api + "sch/dong", sKeys, true);
    }

    /**
     * 오늘의 메뉴 - Etc
     */
    public String requestRandomMenu() {
        // This overload of RequestUrl is given only the URL, with no query.
        return RequestUrl(NetworkHelper.mUrl_Api + "shop/info_custom");
    }


    /**
     * 오늘의 메뉴 - Custom
     *
     * @param offset    검색 시작위치
     * @param limit     검색 범위
     * @param dist      거리
     * @param ord       정렬기준
     * @param lat       위도
     * @param lng       경도
     * @param category  메뉴 코드
     * @return
     */
    public String loadHttpListRandom(int offset, int limit, int dist, String ord, double lat, double lng,
                                     int category) {
        // category is an int and is sent as cucd, and ord is sent as sort.
        String sKeys =
                "offset=" + offset + "&limit=" + limit //
                        + "&cucd=" + category + "&distance=" + dist
                        + "&sort=" + ord + "&lng=" + lng + "&lat=" + lat;

        return RequestUrl(mUrl_Api + "shop/list_custom", sKeys, true);
    }

    // ------------------------------------Shop상점 수정 신고

    /**
     * 상점 수정 신고 URL<br>
     * command : detail_claim_<br>
     * claim_key : 매장키<br>
     * claim_type : 수정 타입<br>
     * claim_id  :  아이디<br>
     * claim_etc  :  기타 쓸말
     */
    public String requestShopEdit(String deviceID, String claim_SecurityKey, int claim_type, String claim_id,
                                  String claim_key, String claim_etc) {
        // claim_type is an int and is concatenated as its decimal value.
        String sKeys = "command=detail_claim_&deviceid=" + deviceID + "&claim_SecurityKey=" + claim_SecurityKey
                + "&claim_key=" + claim_key + "&claim_type=" + claim_type + "&claim_id=" + claim_id + "&claim_etc="
                + encodeParam(claim_etc);

        return RequestUrl(mUrls, sKeys);
    }

}

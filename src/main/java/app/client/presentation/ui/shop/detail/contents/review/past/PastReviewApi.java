/*
 * The Retrofit service for the past review endpoints. Both calls post form fields and return an
 * RxJava Single, which the presenter subscribes to on the io scheduler.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import com.galradex.json.shopdetail.Review_Item;
import com.google.gson.annotations.SerializedName;
import com.privalio.data.model.CommonResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** A shop's past reviews (those before the review tab's recent period), a page at a time. */
public interface PastReviewApi {

    /**
     * offset is how many reviews are already loaded and limit is the page size. filter is "photo"
     * for photo reviews only or empty for all; order is the sort type's query string.
     */
    @FormUrlEncoded
    @POST("shop/review_past_list")
    Single<Page> getPastReviews(@Field("shop") long shopNo, @Field("order") String order, @Field("filter") String filter,
                                @Field("offset") int offset, @Field("limit") int limit);

    /** The writer removes their own review. */
    @FormUrlEncoded
    @POST("shop/review_past_del")
    Single<CommonResult> deletePastReview(@Field("review") long reviewNo, @Field("memid") String memberId);

    /** One page: the reviews in the order asked, and how many the shop has under the filter. */
    class Page {
        /**
         * review_list may be absent from the response; the presenter treats null as an empty page.
         */
        @SerializedName("review_list")
        public List<Review_Item> reviews;
        @SerializedName("Total_Cnt")
        public int totalCount;
    }
}

/*
 * Builds the multipart parts in a fixed order (shop, member, security key, nickname, grade,
 * content, then the photos) and sends them through MultipartReviewApi. The request runs on the
 * locator's work scheduler and the result arrives on its result scheduler. The member id, security
 * key and nickname come from the cache preferences and are empty when never stored. The
 * preferences are read when register is called, not when the Single is subscribed.
 */
package com.privalio.domain.review;

import android.content.SharedPreferences;

import com.privalio.data.model.review.ReviewResult;
import com.privalio.data.network.MultipartReviewApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.ReviewImage;
import com.privalio.domain.locator.ServiceLocator;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Posts a review with its photos to the back end as one multipart form (shop/review_reg). */
public class ReviewRegisterUseCase {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private final ServiceLocator locator;
    private final DataProvider.Api api;
    private final SharedPreferences cache;

    public ReviewRegisterUseCase(ServiceLocator locator, DataProvider.Api api, SharedPreferences cache) {
        this.locator = locator;
        this.api = api;
        this.cache = cache;
    }

    /** [memberId] may be null: the signed-in member's. Photos go as file parts img1, img2, ... */
    public Single<ReviewResult> register(String shopNumber, String memberId, int rating, String content,
                                         List<ReviewImage> photos) {
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        parts.put("shop", text(shopNumber));
        // A null member id falls back to the cached userId, or to empty when that was never
        // stored.
        parts.put("memid", text(memberId != null ? memberId : cache.getString("userId", "")));
        parts.put("security", text(cache.getString("securityKey", "")));
        parts.put("nick", text(cache.getString("Key_usernick", "")));
        // The rating is sent as decimal text with no range check here.
        parts.put("grade", text(String.valueOf(rating)));
        parts.put("content", text(content));
        // A null photo list sends no file parts; the text parts are sent either way.
        if (photos != null) {
            // Numbering starts at 1, so three photos give img1, img2 and img3, each sent with the
            // image/jpeg type.
            for (int i = 0; i < photos.size(); i++) {
                ReviewImage photo = photos.get(i);
                // Retrofit names a file part by its map key: name, then the file name
                parts.put("img" + (i + 1) + "\"; filename=\"" + photo.getFile().getName(), RequestBody.create(JPEG, photo.getFile()));
            }
        }
        return api.create(MultipartReviewApi.class)
                .registerReview(parts)
                .subscribeOn(locator.workScheduler())
                .observeOn(locator.resultScheduler());
    }

    /**
     * A null value becomes empty text, so every text part is always present in the form.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }
}

/*
 * Builds the photo list for the full-screen viewer from a review's photo data, then starts the
 * viewer activity from the past-reviews screen. Each ReviewPhotoData.Photo becomes a ReviewPhoto
 * that carries only its url, in the same order.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;
import com.privalio.presentation.ui.shop.detail.sub.photo.ReviewPhotosDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** Opens a review's photos large, on the one given (the first by default). */
public class ReviewPhotoViewAction implements Runnable {

    private final ShopReviewPastListActivity activity;
    private final ReviewPhotoData review;
    private final int position;

    /**
     * Starts the viewer on index 0.
     */
    public ReviewPhotoViewAction(ShopReviewPastListActivity activity, ReviewPhotoData review) {
        this(activity, review, 0);
    }

    public ReviewPhotoViewAction(ShopReviewPastListActivity activity, ReviewPhotoData review, int position) {
        this.activity = activity;
        this.review = review;
        this.position = position;
    }

    @Override
    public void run() {
        // With no photos, nothing opens. This check also keeps photos.size() - 1 from being -1
        // below.
        if (review.photos.isEmpty()) {
            return;
        }
        List<ReviewPhoto> photos = new ArrayList<>();
        for (ReviewPhotoData.Photo photo : review.photos) {
            photos.add(new ReviewPhoto(photo.url));
        }
        // A position past the end is capped at the last photo: with 3 photos and position 5,
        // Math.min(5, 2) opens the viewer on index 2.
        activity.startActivity(ReviewPhotosDetailActivity.newIntent(activity, photos, Math.min(position, photos.size() - 1)));
    }
}

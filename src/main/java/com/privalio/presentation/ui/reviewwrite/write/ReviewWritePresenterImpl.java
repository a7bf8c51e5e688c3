/*
 * Owns its own copy of the chosen photos and redraws the whole row from it after every add or
 * delete, with the model deciding whether the add tile is shown. On submit, the photos kept here
 * are turned into images and go to the view together with the rating and text. After destroy,
 * adding, deleting and submitting do nothing.
 */
package com.privalio.presentation.ui.reviewwrite.write;

import com.privalio.presentation.ui.review.model.ReviewPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the chosen photos of the review being written and hands the review to the host. */
public class ReviewWritePresenterImpl implements ReviewWriteContract.Presenter {

    private final List<ReviewPhoto> photos;
    private final ReviewWriteModel model;
    private final ReviewWriteFragment.WriteStatus status;
    private final int orderNumber;
    private ReviewWriteContract.View view;

    public ReviewWritePresenterImpl(List<ReviewPhoto> photos, ReviewWriteModel model,
                                    ReviewWriteFragment.WriteStatus status, int orderNumber,
                                    ReviewWriteContract.View view) {
        // Copied, so later changes to the caller's list do not reach the row, and changes made
        // here do not reach the caller's list.
        this.photos = new ArrayList<>(photos);
        this.model = model;
        this.status = status;
        this.orderNumber = orderNumber;
        this.view = view;
    }

    @Override
    public void start() {
        view.showPhotos(model.rowItems(photos));
    }

    @Override
    public void addPhoto(File image) {
        if (view == null) {
            return;
        }
        // A photo over the limit is dropped and the picker is closed, so the row never holds more
        // photos than the limit.
        if (!model.canAddPhoto(photos)) {
            view.closeImagePicker();
            return;
        }
        // Only the file's path is kept.
        photos.add(new ReviewPhoto(image.getPath()));
        view.showPhotos(model.rowItems(photos));
    }

    @Override
    public void deletePhoto(ReviewPhoto photo) {
        // remove goes by equals and reports whether anything was removed; the row is redrawn only
        // when it was.
        if (view != null && photos.remove(photo)) {
            view.showPhotos(model.rowItems(photos));
        }
    }

    @Override
    public void submitReview(int rating, String content, List<ReviewPhoto> shown) {
        if (view != null) {
            // The images are built from the list kept here, and tags is always an empty list.
            view.notifyReviewRegistered(rating, content, Collections.<String>emptyList(), model.toImages(photos));
        }
    }

    public List<ReviewPhoto> getPhotos() {
        // Returns the live list, not a copy, so callers see later adds and deletes.
        return photos;
    }

    @Override
    public void destroy() {
        view = null;
    }
}

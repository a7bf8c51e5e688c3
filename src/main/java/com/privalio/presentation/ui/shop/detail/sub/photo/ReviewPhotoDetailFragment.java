/*
 * Shows a single review photo in a zoomable PhotoView, loading it by URL with Glide. newInstance
 * stores the photo and its position in the arguments, and onViewCreated reads them back. The load
 * result is reported to the host through PhotoListener on success and on failure alike. After a
 * successful load the photo view is resized to the fragment's measured height.
 */
package com.privalio.presentation.ui.shop.detail.sub.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.renrinex.R;

public class ReviewPhotoDetailFragment extends BaseFragment {

    @BindView(R.id.photo_view) PhotoView photoView;

    /**
     * Set from the hosting context in onAttach.
     */
    private PhotoListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PhotoListener; any other context makes this cast throw
        // ClassCastException.
        listener = (PhotoListener) context;
    }

    public static ReviewPhotoDetailFragment newInstance(ReviewPhoto data, int position) {
        Bundle args = new Bundle();
        // These two keys must match the ones read back in onViewCreated and in the load callbacks.
        args.putSerializable("review_image_item", data);
        args.putInt("position", position);

        ReviewPhotoDetailFragment fragment = new ReviewPhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review_photo, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReviewPhoto reviewImageItem = (ReviewPhoto) getArguments().getSerializable("review_image_item");

        // Images are shown without Glide's transformations, and every cached form is kept on disk,
        // so reopening the same photo can be served from the cache.
        RequestOptions options = new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this)
                .load(reviewImageItem.getImageUrl())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The load can finish after unbind has cleared photoView, in which case
                        // the result is dropped.
                        if (photoView == null) {
                            return;
                        }
                        if (listener != null) {
                            // The host hears about the photo before the drawable is set, along
                            // with the position from the arguments.
                            listener.onPhotoLoaded(photoView, getArguments().getInt("position"));
                        }

                        photoView.setImageDrawable(resource);

                        adjustPhotoSize();
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        // the listener is notified on failure as well
                        if (listener != null) {
                            // The same position is reported as on success, so the host is told
                            // about every page whether or not its image arrived.
                            listener.onPhotoLoaded(photoView, getArguments().getInt("position"));
                        }
                    }
                });
    }

    public void adjustPhotoSize() {
        // The post defers the work until after layout so the root view's measured height is
        // available; the null checks cover the view being torn down in the meantime.
        runOnViewReady(() -> {
            photoView.post(() -> {
                if (photoView != null && getView() != null) {
                    ViewGroup.LayoutParams params = photoView.getLayoutParams();
                    // The photo takes the full measured height of the fragment's root, and
                    // adjustViewBounds lets the width follow the drawable's aspect ratio.
                    params.height = getView().getMeasuredHeight();
                    photoView.setLayoutParams(photoView.getLayoutParams());
                    photoView.setAdjustViewBounds(true);
                }
            });
        });
    }

    /**
     * Implemented by the hosting context; position is the value that was passed to newInstance.
     */
    public interface PhotoListener {

        void onPhotoLoaded(ImageView photoView, int position);

    }

}

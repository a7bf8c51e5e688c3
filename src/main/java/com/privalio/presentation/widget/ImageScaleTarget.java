/*
 * A Glide ImageView target that sets the ImageView's scale type in each load callback, just before
 * the base class puts in the drawable. Three fields pick the type for the placeholder, the loaded
 * image and the error image. The constructor fills all three and the chained setters change them.
 */
package com.privalio.presentation.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image into an ImageView with one scale type for each state: the placeholder while it
 * loads, the loaded image, and the error image. All start as the scale type given; each setter
 * changes one (the default one is placeholder and error alike).
 */
public class ImageScaleTarget extends DrawableImageViewTarget {

    private ImageView.ScaleType placeholderScaleType;
    private ImageView.ScaleType resourceScaleType;
    private ImageView.ScaleType errorScaleType;

    public ImageScaleTarget(ImageView view, ImageView.ScaleType scaleType) {
        super(view);
        placeholderScaleType = scaleType;
        resourceScaleType = scaleType;
        errorScaleType = scaleType;
    }

    public ImageScaleTarget setPlaceholderScaleType(ImageView.ScaleType scaleType) {
        placeholderScaleType = scaleType;
        return this;
    }

    public ImageScaleTarget setResourceScaleType(ImageView.ScaleType scaleType) {
        resourceScaleType = scaleType;
        return this;
    }

    public ImageScaleTarget setLoadedScaleType(ImageView.ScaleType scaleType) {
        // The same as setResourceScaleType.
        return setResourceScaleType(scaleType);
    }

    public ImageScaleTarget setErrorScaleType(ImageView.ScaleType scaleType) {
        errorScaleType = scaleType;
        return this;
    }

    /** The scale type of the images shown instead of the loaded one (placeholder and error). */
    public ImageScaleTarget withDefaultScaleType(ImageView.ScaleType scaleType) {
        // Built with CENTER_CROP and then given withDefaultScaleType(FIT_CENTER), the placeholder
        // and error use FIT_CENTER while the loaded image keeps CENTER_CROP.
        placeholderScaleType = scaleType;
        errorScaleType = scaleType;
        return this;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Set before super, so the placeholder is drawn with its own scale type from the start.
        view.setScaleType(placeholderScaleType);
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // A cleared load shows the placeholder again, so it takes the placeholder's scale type.
        view.setScaleType(placeholderScaleType);
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        view.setScaleType(errorScaleType);
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Each callback reads its field when it runs, so a setter called mid-load takes effect at
        // the next callback.
        view.setScaleType(resourceScaleType);
        super.onResourceReady(resource, transition);
    }
}

/*
 * A Glide bitmap target that switches the view's scale type at each load stage: start, failure and
 * ready each set their own type and then defer to BitmapImageViewTarget, which puts the drawable
 * or bitmap into the view.
 */
package com.privalio.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a Glide bitmap in an image view with one scale type for the placeholder, one for the
 * error image and one for the loaded image.
 */
public class ScaleTypeImageViewTarget extends BitmapImageViewTarget {

    private final ImageView.ScaleType placeholderScaleType;
    private final ImageView.ScaleType errorScaleType;
    private final ImageView.ScaleType resourceScaleType;

    public ScaleTypeImageViewTarget(ImageView view, boolean waitForLayout, ImageView.ScaleType placeholderScaleType,
                                    ImageView.ScaleType errorScaleType, ImageView.ScaleType resourceScaleType) {
        super(view);
        // With waitForLayout, Glide waits for any pending layout pass before reading the view's
        // size.
        if (waitForLayout) {
            waitForLayout();
        }
        this.placeholderScaleType = placeholderScaleType;
        this.errorScaleType = errorScaleType;
        this.resourceScaleType = resourceScaleType;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Set before super so the placeholder is drawn with its own type; this happens even for a
        // null placeholder.
        view.setScaleType(placeholderScaleType);
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The error type is set even when errorDrawable is null.
        view.setScaleType(errorScaleType);
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        view.setScaleType(resourceScaleType);
        super.onResourceReady(resource, transition);
    }
}

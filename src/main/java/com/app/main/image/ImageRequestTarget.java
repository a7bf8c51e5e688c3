/*
 * Passes the image's scale type to the ImageScaleTarget constructor, then sets the placeholder and
 * error scale types, so all three are fixed before the target goes into a request.
 */
package com.app.main.image;

import android.widget.ImageView;

import com.privalio.presentation.widget.ImageScaleTarget;

/**
 * An image view's Glide target with a scale type for the image, for the placeholder and for the
 * error image. [fadeIn] is not applied (the images here show at once).
 */
public class ImageRequestTarget extends ImageScaleTarget {

    public ImageRequestTarget(ImageView view, boolean fadeIn, ImageView.ScaleType imageScaleType,
                              ImageView.ScaleType placeholderScaleType, ImageView.ScaleType errorScaleType) {
        super(view, imageScaleType);
        setPlaceholderScaleType(placeholderScaleType);
        setErrorScaleType(errorScaleType);
    }
}

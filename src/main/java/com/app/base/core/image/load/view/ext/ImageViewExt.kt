/*
 * Extension that builds Glide RequestOptions from optional arguments and loads url into this view,
 * with each null argument leaving its option out.
 */
package com.app.base.core.image.load.view.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import android.graphics.Bitmap

/** Loads url into the image view with Glide: placeholder while loading, error drawable on failure. */
fun ImageView.loadImage(
    url: String?,
    width: Int?,
    height: Int?,
    placeholder: Drawable?,
    error: Drawable?,
    transformation: Transformation<Bitmap>?,
    listener: Any?
) {
    // Without an error drawable, the placeholder also serves as the error image.
    var options = RequestOptions().placeholder(placeholder).error(error ?: placeholder)
    // The size is overridden only when both width and height are given; a single value is ignored.
    if (width != null && height != null) options = options.override(width, height)
    if (transformation != null) options = options.transform(transformation)
    Glide.with(this).load(url).apply(options).into(this)
}

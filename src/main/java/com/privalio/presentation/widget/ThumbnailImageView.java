/*
 * An image view with only the Context constructor, so it can be built in code but cannot be
 * inflated from layout XML.
 */
package com.privalio.presentation.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The image inside {@link ReviewPhotoThumbnailView}: a plain image view that its frame sizes. */
public class ThumbnailImageView extends AppCompatImageView {
    public ThumbnailImageView(Context context) {
        super(context);
    }
}

/*
 * Wraps a single ThumbnailImageView in a frame that draws the theme's selectable foreground over
 * it, and loads thumbnails into it with Glide. All constructors lead to the three-argument one, so
 * init runs exactly once and the child exists before any public method is called. The setters only
 * forward to that child.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrinex.R;

public class ReviewPhotoThumbnailView extends FrameLayout {
    private ThumbnailImageView thumbnailView;

    public ReviewPhotoThumbnailView(Context context) {
        this(context, null);
    }

    public ReviewPhotoThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewPhotoThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setupForeground();
        addImageView();
    }

    private void setupForeground() {
        TypedValue outValue = new TypedValue();
        // Resolves the theme attribute to a drawable resource id, following references because of
        // the true flag, so the foreground matches the current theme.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setForeground(androidx.core.content.ContextCompat.getDrawable(getContext(), outValue.resourceId));
    }

    private void addImageView() {
        thumbnailView = new ThumbnailImageView(getContext());
        // Uses center crop by default; setScaleType can replace it later.
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only in the layout editor preview, where no image is loaded, a fixed placeholder is
        // shown instead.
        if (isInEditMode()) {
            thumbnailView.setImageResource(R.drawable.placeholder_privalio_logo_275x140);
        }

        addView(thumbnailView);
    }

    public void loadImage(String url, final int placeholderResId) {
        // The same resource is shown while loading and when the load fails, so a failed thumbnail
        // looks the same as one still loading.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId);

        // Glide.with ties the request to the context's lifecycle, and into replaces any earlier
        // request on the same view.
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .into(thumbnailView);
    }

    public void setImageResource(int resId) {
        thumbnailView.setImageResource(resId);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        thumbnailView.setScaleType(scaleType);
    }
}

/*
 * Binds the gallery fragment's views and event handlers from an inflated layout. The constructor
 * looks up each required view by id, casts it and stores it on the fragment. It then attaches
 * handlers: touches on the preview count and attach texts both go to the fragment's
 * onTouchAttachArea; a tap on the close icon finishes the host activity; a tap on the album area
 * toggles the album list. The fragment must already hold its presenter before the album area is
 * tapped, because that handler calls it directly. unbind has an empty body, so fields and
 * listeners stay set after it is called.
 */
package com.privalio.presentation.ui.grallery;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class GalleryFragment_ViewBinding implements Unbinder {
    /**
     * The four View fields keep the views that received listeners; previewCountView and attachView
     * are the same objects assigned to the fragment's text view fields.
     */
    public View previewCountView;
    public View attachView;
    public View closeImageView;
    public View albumAreaClickEventView;

    @SuppressLint("ClickableViewAccessibility")
    public GalleryFragment_ViewBinding(final GalleryFragment galleryFragment, View view) {
        // findRequiredView throws an IllegalStateException naming the description string when the
        // id is absent, and castView throws when the view has another type, so construction either
        // binds every view or stops partway.
        galleryFragment.galleryImageListRecyclerView = Utils.castView(Utils.findRequiredView(view,
                R.id.galleryImageListRecyclerView, "field 'galleryImageListRecyclerView'"), R.id.galleryImageListRecyclerView, "field 'galleryImageListRecyclerView'", RecyclerView.class);
        galleryFragment.galleryAlbumListRecyclerView = Utils.castView(Utils.findRequiredView(view,
                R.id.galleryAlbumListRecyclerView, "field 'galleryAlbumListRecyclerView'"), R.id.galleryAlbumListRecyclerView, "field 'galleryAlbumListRecyclerView'", RecyclerView.class);
        galleryFragment.previewRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.previewRecyclerView, "field 'previewRecyclerView'"), R.id.previewRecyclerView, "field 'previewRecyclerView'", RecyclerView.class);
        galleryFragment.albumNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.albumNameTextView, "field 'albumNameTextView'"), R.id.albumNameTextView, "field 'albumNameTextView'", TextView.class);
        galleryFragment.arrowImageView = Utils.castView(Utils.findRequiredView(view, R.id.arrowImageView, "field 'arrowImageView'"), R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
        // The view is looked up once and reused for the field, this binding's reference and the
        // touch listener; the description names both uses so a lookup failure reports either.
        View previewCountTextView = Utils.findRequiredView(view, R.id.previewCountTextView, "field 'previewCountTextView' and method 'onTouchAttachArea'");
        galleryFragment.previewCountTextView = Utils.castView(previewCountTextView, R.id.previewCountTextView, "field 'previewCountTextView'", TextView.class);
        this.previewCountView = previewCountTextView;
        // The fragment's return value is passed straight back, so onTouchAttachArea decides
        // whether the event is consumed; both text views share this path and behave the same.
        previewCountTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return galleryFragment.onTouchAttachArea(event);
            }
        });
        View attachTextView = Utils.findRequiredView(view, R.id.attachTextView, "field 'attachTextView' and method 'onTouchAttachArea'");
        galleryFragment.attachTextView = Utils.castView(attachTextView, R.id.attachTextView, "field 'attachTextView'", TextView.class);
        this.attachView = attachTextView;
        attachTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return galleryFragment.onTouchAttachArea(event);
            }
        });
        // The close icon is bound only here; no fragment field receives it.
        this.closeImageView = Utils.findRequiredView(view, R.id.closeImageView, "method 'onCloseImageViewClick'");
        // The debouncing listener drops clicks that arrive before the main thread re-enables
        // clicks, so a double tap calls finish once.
        this.closeImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                galleryFragment.getActivity().finish();
            }
        });
        this.albumAreaClickEventView = Utils.findRequiredView(view, R.id.albumAreaClickEventView, "method 'onAlbumAreaClick'");
        this.albumAreaClickEventView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The album list is requested on every tap, whether the tap opens or closes the
                // list, before visibility is checked.
                galleryFragment.presenter.getAlbumList();
                // The list's visibility is the toggle state: visible leads to hideAlbumList,
                // anything else (INVISIBLE or GONE) notifies the presenter, turns the arrow 180
                // degrees and shows the list.
                if (galleryFragment.galleryAlbumListRecyclerView.getVisibility() == View.VISIBLE) {
                    galleryFragment.hideAlbumList();
                } else {
                    galleryFragment.presenter.onAlbumListShown();
                    galleryFragment.rotateArrow(180);
                    galleryFragment.galleryAlbumListRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}

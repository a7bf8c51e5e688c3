/*
 * Wires the popup's two close buttons to the activity's presenter. The constructor finds each
 * required view in the source layout, keeps it in a field and attaches a debouncing click listener
 * that calls close on target.presenter. Both listeners read the presenter when the tap happens,
 * not when binding runs, so the presenter only has to be set before the first tap.
 */
package com.privalio.presentation.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.client.ui.popup.EventPopupPresenter;
import com.renrinex.R;

import kotlin.jvm.internal.Intrinsics;

public final class EventPopupActivity_ViewBinding implements Unbinder {
    public View closeButton;
    public View closeAllButton;

    public EventPopupActivity_ViewBinding(final EventPopupActivity target, View source) {
        View view;
        // Both buttons close the popup through the presenter.
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClick'");
        this.closeButton = view;
        // DebouncingOnClickListener ignores further taps that arrive in quick succession after one
        // has fired, so close is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                EventPopupPresenter presenter = target.presenter;
                if (presenter != null) {
                    presenter.close();
                    return;
                } else {
                    // An unset presenter raises an uninitialized-property exception naming
                    // "presenter" rather than failing later with a plain null pointer error.
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.closeAllButton, "method 'onCloseClick'");
        this.closeAllButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                EventPopupPresenter presenter = target.presenter;
                if (presenter != null) {
                    presenter.close();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}

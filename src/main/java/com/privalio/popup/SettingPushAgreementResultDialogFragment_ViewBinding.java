/*
 * Connects SettingPushAgreementResultDialogFragment to its inflated layout. The constructor finds
 * the two text views and the confirm button by id, assigns the text views to the fragment's
 * fields, and routes button clicks to onConfirmClicked. unbind reverses this and may be called
 * only once.
 */
package com.privalio.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class SettingPushAgreementResultDialogFragment_ViewBinding implements Unbinder {
    private SettingPushAgreementResultDialogFragment target;

    private View confirmView;

    public SettingPushAgreementResultDialogFragment_ViewBinding(final SettingPushAgreementResultDialogFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when the id is missing from the layout, naming the field
        // or method in the message.
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'mMessageTextView'", TextView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClicked'");
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps handles confirm
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onConfirmClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingPushAgreementResultDialogFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageTextView = null;
        target.mTitleTextView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

/*
 * Binds the delivery tracking screen's views into DeliveryTrackingActivity fields by resource id,
 * wires two debounced click handlers, and undoes all of it in unbind. The constructor looks up
 * every view in source, so each id must exist in the inflated layout or the lookup throws with the
 * field named in its message. The two clicked views are also kept here so that unbind can remove
 * their listeners. unbind may run only once after construction, because a second call throws.
 */
package com.privalio.presentation.ui.eatout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class DeliveryTrackingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null value means the bindings are
     * already gone, which is how unbind detects a repeated call.
     */
    private DeliveryTrackingActivity target;
    /**
     * Held only so that unbind can clear this view's click listener, since that listener captures
     * the target activity.
     */
    private View orderCancelView;
    /**
     * Same role as orderCancelView, for the cancel-confirm button.
     */
    private View cancelConfirmButtonView;

    public DeliveryTrackingActivity_ViewBinding(DeliveryTrackingActivity target, View source) {
        this.target = target;
        target.errorSnackBar = Utils.findRequiredViewAsType(source, R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
        target.deliveryMainDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.delivery_main_description, "field 'deliveryMainDescriptionTextView'", TextView.class);
        target.deliverySubDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.delivery_sub_description, "field 'deliverySubDescriptionTextView'", TextView.class);
        target.riderPhoto = Utils.findRequiredViewAsType(source, R.id.rider_photo, "field 'riderPhoto'", ImageView.class);
        target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
        target.infoMessageTextView = Utils.findRequiredViewAsType(source, R.id.rider_info_message_textview, "field 'infoMessageTextView'", TextView.class);
        target.riderNameContainer = Utils.findRequiredViewAsType(source, R.id.rider_name_container, "field 'riderNameContainer'", ViewGroup.class);
        target.animationImageView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationImageView'", ImageView.class);
        // One lookup feeds both the orderCancelLayout field and the click handler, so the
        // description names both uses and a missing view reports both.
        View view = Utils.findRequiredView(source, R.id.cancel, "field 'orderCancelLayout' and method 'onOrderCancelClicked'");
        // castView checks that the found view is a ViewGroup and fails with the field named if it
        // is some other type.
        target.orderCancelLayout = Utils.castView(view, R.id.cancel, "field 'orderCancelLayout'", ViewGroup.class);
        this.orderCancelView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the UI
        // thread runs its posted re-enable step, so a fast double tap reaches onOrderCancelClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOrderCancelClicked();
            }
        });
        target.deliveryStatusCanceledContainer = Utils.findRequiredViewAsType(source, R.id.delivery_status_canceled_container, "field 'deliveryStatusCanceledContainer'", ViewGroup.class);
        target.deliveryStatusCancelReason = Utils.findRequiredViewAsType(source, R.id.delivery_status_cancel_reason, "field 'deliveryStatusCancelReason'", TextView.class);
        target.deliveryStatusCancelTitle = Utils.findRequiredViewAsType(source, R.id.delivery_status_cancel_title, "field 'deliveryStatusCancelTitle'", TextView.class);
        target.deliveryStatusFirstLoadingLayout = Utils.findRequiredViewAsType(source, R.id.delivery_status_first_loading_layout, "field 'deliveryStatusFirstLoadingLayout'", ViewGroup.class);
        target.deliveryStatusErrorReason = Utils.findRequiredViewAsType(source, R.id.delivery_status_error_reason, "field 'deliveryStatusErrorReason'", TextView.class);
        target.deliveryStatusErrorDescription = Utils.findRequiredViewAsType(source, R.id.delivery_status_error_description, "field 'deliveryStatusErrorDescription'", TextView.class);
        target.deliveryStatusLabelContainer = Utils.findRequiredViewAsType(source, R.id.delivery_status_text_container, "field 'deliveryStatusLabelContainer'", ViewGroup.class);
        // No field of the target holds this view; only its click is bound, so the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.delivery_status_cancel_confirm_button, "method 'deliveryStatusCancelConfirmButtonClicked'");
        this.cancelConfirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deliveryStatusCancelConfirmButtonClicked();
            }
        });
        // The five status labels go into the list in argument order, so index 0 is order waiting,
        // then cooking, delivering and arrival soon, with index 4 as arrived. listFilteringNull
        // drops null entries, but each lookup throws rather than returning null, so all five are
        // present.
        target.deliveryStatusLabels = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.delivery_status_order_waiting, "field 'deliveryStatusLabels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.delivery_status_cooking, "field 'deliveryStatusLabels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.delivery_status_delivering, "field 'deliveryStatusLabels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.delivery_status_arrival_soon, "field 'deliveryStatusLabels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.delivery_status_arrived, "field 'deliveryStatusLabels'", TextView.class));
    }

    @Override
    public void unbind() {
        DeliveryTrackingActivity target = this.target;
        // If unbind already ran, this makes a second call fail loudly instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so that this binding stops referring to the activity even
            // while the rest of the teardown runs.
            this.target = null;
            target.errorSnackBar = null;
            target.toolbar = null;
            target.deliveryMainDescriptionTextView = null;
            target.deliverySubDescriptionTextView = null;
            target.riderPhoto = null;
            target.riderName = null;
            target.infoMessageTextView = null;
            target.riderNameContainer = null;
            target.animationImageView = null;
            target.orderCancelLayout = null;
            target.deliveryStatusCanceledContainer = null;
            target.deliveryStatusCancelReason = null;
            target.deliveryStatusCancelTitle = null;
            target.deliveryStatusFirstLoadingLayout = null;
            target.deliveryStatusErrorReason = null;
            target.deliveryStatusErrorDescription = null;
            target.deliveryStatusLabelContainer = null;
            target.deliveryStatusLabels = null;
            // Removing the listeners drops the anonymous objects that capture target, so the views
            // no longer keep the activity reachable through them.
            this.orderCancelView.setOnClickListener(null);
            this.orderCancelView = null;
            this.cancelConfirmButtonView.setOnClickListener(null);
            this.cancelConfirmButtonView = null;
        }
    }
}

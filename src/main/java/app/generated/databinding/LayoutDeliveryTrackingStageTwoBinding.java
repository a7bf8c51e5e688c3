/*
 * Holds the second delivery-tracking stage's views, each looked up once by id under a root. These
 * are the title and message, the remaining-minutes group with its number, description and suffix
 * texts, the delivery time, the stage's progress bar and the rider-type icon. Instances come only
 * from bind, around an inflated view, or from inflate, which creates that view first.
 */
package app.generated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingProgressbar;
import com.renrinex.R;

/** The views of layout/layout_deliverytracking_stage_two.xml, found once by id (the plain form of a data binding). */
public final class LayoutDeliveryTrackingStageTwoBinding {

    private final View root;
    public final TextView titleTextView;
    public final TextView messageTextView;
    public final View remainMinuteLayout;
    /**
     * Typed as the app's own progress bar class, so the view with this id in the layout must be of
     * that class for the assignment to succeed.
     */
    public final DeliveryTrackingProgressbar progressBar;
    public final TextView remainMinuteTextView;
    public final TextView remainMinuteDescTextView;
    public final TextView remainMinuteSuffixTextView;
    public final TextView deliveryTimeTextView;
    public final ImageView riderTypeIcon;

    private LayoutDeliveryTrackingStageTwoBinding(View root) {
        this.root = root;
        this.titleTextView = root.findViewById(R.id.titleTextView);
        this.messageTextView = root.findViewById(R.id.messageTextView);
        this.remainMinuteLayout = root.findViewById(R.id.remainMinuteLayout);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.remainMinuteTextView = root.findViewById(R.id.remainMinuteTextView);
        this.remainMinuteDescTextView = root.findViewById(R.id.remainMinuteDescTextView);
        this.remainMinuteSuffixTextView = root.findViewById(R.id.remainMinuteSuffixTextView);
        this.deliveryTimeTextView = root.findViewById(R.id.deliveryTimeTextView);
        this.riderTypeIcon = root.findViewById(R.id.riderTypeIcon);
    }

    public View getRoot() {
        return root;
    }

    public static LayoutDeliveryTrackingStageTwoBinding bind(View root) {
        return new LayoutDeliveryTrackingStageTwoBinding(root);
    }

    /**
     * Same as the three-argument inflate with no parent and no attaching, so the returned root is
     * detached.
     */
    public static LayoutDeliveryTrackingStageTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching keeps its layout params; addView then attaches
     * the root only when asked and needs a non-null parent.
     */
    public static LayoutDeliveryTrackingStageTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_deliverytracking_stage_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutDeliveryTrackingStageTwoBinding(root);
    }
}

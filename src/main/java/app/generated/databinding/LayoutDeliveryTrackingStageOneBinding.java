/*
 * Holds the first delivery-tracking stage's views, each looked up once by id under a root: the
 * anchors, the title and message texts, the rider-type icon, the cancel button and a Lottie view
 * for the stage icon. bind wraps an inflated view, inflate creates one first, and getRoot returns
 * the view they searched under.
 */
package app.generated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

/** The views of layout/layout_deliverytracking_stage_one.xml, found once by id (the plain form of a data binding). */
public final class LayoutDeliveryTrackingStageOneBinding {

    private final View root;
    public final View textViewAnchor;
    public final View iconImageViewAnchor;
    public final TextView orderCancelButton;
    public final TextView titleTextView;
    public final TextView messageTextView;
    public final ImageView riderTypeIcon;
    /**
     * A Lottie view rather than a plain ImageView, so the stage icon can play an animation; the
     * layout's view with this id must be of that class.
     */
    public final LottieAnimationView iconImageView;

    private LayoutDeliveryTrackingStageOneBinding(View root) {
        this.root = root;
        this.textViewAnchor = root.findViewById(R.id.textViewAnchor);
        this.iconImageViewAnchor = root.findViewById(R.id.iconImageViewAnchor);
        this.orderCancelButton = root.findViewById(R.id.orderCancelButton);
        this.titleTextView = root.findViewById(R.id.titleTextView);
        this.messageTextView = root.findViewById(R.id.messageTextView);
        this.riderTypeIcon = root.findViewById(R.id.riderTypeIcon);
        this.iconImageView = root.findViewById(R.id.iconImageView);
    }

    public View getRoot() {
        return root;
    }

    public static LayoutDeliveryTrackingStageOneBinding bind(View root) {
        return new LayoutDeliveryTrackingStageOneBinding(root);
    }

    public static LayoutDeliveryTrackingStageOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params while inflating. The root joins it through addView
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static LayoutDeliveryTrackingStageOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_deliverytracking_stage_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutDeliveryTrackingStageOneBinding(root);
    }
}

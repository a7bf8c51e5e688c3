/*
 * Holds the delivery tracking screen's views, found by id once when the binding is made, including
 * three nested bindings for the order detail and the two stage panels. inflate builds the layout
 * and wraps its root, while bind wraps a root that already exists.
 */
package app.generated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.core.presentation.ui.tracking.NoticeSnackbarView;
import app.core.presentation.ui.tracking.ShowingFrameLayout;
import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

/** The views of layout/activity_deliverytracking.xml (the eat-out tracking screen has activity_delivery_tracking), found once by id (the plain form of a data binding). */
public final class ActivityDeliveryTrackingBinding {

    private final View root;
    public final PrivalioToolbar toolbar;
    public final BadgeLoadingView badgeLoadingView;
    public final ImageView myLocationTrackingToggle;
    public final FrameLayout deliveryTrackingMapContainer;
    public final NoticeSnackbarView noticeSnackbar;
    public final LoadingFailView loadingFailView;
    public final View baseInfoLayout;
    public final ShowingFrameLayout bottomSheet;
    public final LayoutDeliveryTrackingOrderDetailBinding orderDetailLayout;
    public final LayoutDeliveryTrackingStageOneBinding stageOneInfoLayout;
    public final LayoutDeliveryTrackingStageTwoBinding stageTwoInfoLayout;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can hold null.
     */
    private ActivityDeliveryTrackingBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.badgeLoadingView = root.findViewById(R.id.badgeLoadingView);
        this.myLocationTrackingToggle = root.findViewById(R.id.myLocationTrackingToggle);
        this.deliveryTrackingMapContainer = root.findViewById(R.id.deliveryTrackingMapContainer);
        this.noticeSnackbar = root.findViewById(R.id.noticeSnackbar);
        this.loadingFailView = root.findViewById(R.id.loadingFailView);
        this.baseInfoLayout = root.findViewById(R.id.baseInfoLayout);
        this.bottomSheet = root.findViewById(R.id.bottomSheet);
        // Each included layout is bound from the view that has its include id, which is the root
        // of that layout.
        this.orderDetailLayout = LayoutDeliveryTrackingOrderDetailBinding.bind(root.findViewById(R.id.orderDetailLayout));
        this.stageOneInfoLayout = LayoutDeliveryTrackingStageOneBinding.bind(root.findViewById(R.id.stageOneInfoLayout));
        this.stageTwoInfoLayout = LayoutDeliveryTrackingStageTwoBinding.bind(root.findViewById(R.id.stageTwoInfoLayout));
    }

    public View getRoot() {
        return root;
    }

    public static ActivityDeliveryTrackingBinding bind(View root) {
        return new ActivityDeliveryTrackingBinding(root);
    }

    public static ActivityDeliveryTrackingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a parent and is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static ActivityDeliveryTrackingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent builds the root's layout params for it, and passing false
        // leaves the attaching to the step below.
        View root = inflater.inflate(R.layout.activity_deliverytracking, parent, false);
        if (attachToParent) {
            // Attaches only on request; the returned binding is the same either way.
            parent.addView(root);
        }
        return new ActivityDeliveryTrackingBinding(root);
    }
}

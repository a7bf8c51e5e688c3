package com.privalio.presentation.ui.eatout;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.ui.eatout.model.DeliveryStatus;
import com.privalio.presentation.ui.eatout.model.RiderInfo;

/** The delivery tracking screen (eat-out orders) and its presenter. */
public interface DeliveryTrackingContract {

    interface TrackingView extends BaseView {
        void showCancelStatus(String title, String reason);

        void showRiderInfo(RiderInfo riderInfo);

        void hideRiderInfo();

        void showCancelButton();

        void hideCancelButton();

        void showMainDescription(int resId);

        void showSubDescription(String description);

        void highlightStatus(DeliveryStatus status);

        void startMenuSpin();

        void stopMenuSpin();

        void showErrorResource(int errMsgResId);

        void showErrorMessage(String message);

        void showAnimationImage(int imageResId);

        void hideLoading();

        void showErrorStatus();

        void hideFirstLoading();

        void onCancelCompleted();

        void showFinishDialog(String msg);
    }

    interface Presenter extends BasePresenter<TrackingView> {
        Presenter withExtra(DeliveryTrackingActivity.OrderNoExtra extra);

        /** Loads the delivery's state again ([payload]: a push's news, or null). */
        void refresh(String payload);

        void onBackClicked();

        void onRefreshClicked();

        void cancelOrder();
    }
}

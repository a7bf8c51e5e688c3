/*
 * Coordinates the tracking screen. Each refresh sends the order number, member number and device
 * id to OrderStatusUseCase, and TrackingStatusProvider turns the answer into a stage, texts, a
 * picture and a rider for the view. withExtra must set the order number before start, which
 * triggers the first refresh. Cancelled and error states end an update early, leaving the stage
 * and rider as they were. destroy disposes both use cases and drops the view, and every callback
 * checks the view first because a response can arrive after that.
 */
package com.privalio.presentation.ui.eatout;

import android.content.Context;
import android.provider.Settings;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.data.dto.OrderCancelDto;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.OrderStatusUseCase;
import com.privalio.domain.usecase.RiderInfoUseCase;
import com.privalio.presentation.ui.eatout.model.DeliveryStatus;
import com.privalio.presentation.ui.eatout.model.RiderInfo;
import com.privalio.presentation.ui.eatout.model.mapper.TrackingStatusProvider;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import java.util.List;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * The delivery tracking screen: reads the order's state from the delivery API (on start, on the
 * refresh button and on a delivery push for this order) and shows its stage, text, picture and
 * rider; a waiting order can be cancelled.
 */
public class DeliveryTrackingPresenterImpl implements DeliveryTrackingContract.Presenter {

    private DeliveryTrackingContract.TrackingView view;
    private final OrderStatusUseCase orderStatusUseCase;
    private final RiderInfoUseCase riderInfoUseCase;
    private final TrackingStatusProvider provider;
    private final OrderCancelTracker cancelTracker;
    private String orderNo;
    /**
     * Set by the first successful response; after that, a failed read leaves the shown state in
     * place and only adds an error text.
     */
    private boolean loaded;

    public DeliveryTrackingPresenterImpl(DeliveryTrackingContract.TrackingView view, OrderStatusUseCase orderStatusUseCase,
                                         RiderInfoUseCase riderInfoUseCase, TrackingStatusProvider provider, OrderCancelTracker cancelTracker) {
        this.view = view;
        this.orderStatusUseCase = orderStatusUseCase;
        this.riderInfoUseCase = riderInfoUseCase;
        this.provider = provider;
        this.cancelTracker = cancelTracker;
    }

    public DeliveryTrackingPresenterImpl withExtra(DeliveryTrackingActivity.OrderNoExtra extra) {
        // A null extra leaves orderNo null, which refresh answers with the finish dialog.
        this.orderNo = extra == null ? null : extra.getOrderNo();
        return this;
    }

    private static Context context() {
        return ViewUtils.context();
    }

    private static String memberNo() {
        String no = new UserInfo(context(), Context.MODE_PRIVATE).getMemberNo();
        // Both ids are sent as empty strings when unavailable, never as null.
        return no == null ? "" : no;
    }

    private static String deviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public void start() {
        // A start-up read has a null payload, so the push filter never skips it.
        refresh(null);
    }

    @Override
    public void stop() {
        orderStatusUseCase.dispose();
        riderInfoUseCase.dispose();
        if (view != null) {
            view.stopMenuSpin();
        }
    }

    /** A push for another order than this screen's is left alone. */
    @Override
    public void refresh(String payload) {
        if (view == null) {
            return;
        }
        // Without an order number nothing is requested, and the screen is told to finish instead.
        if (orderNo == null || orderNo.isEmpty()) {
            view.hideLoading();
            view.showFinishDialog(context().getString(R.string.delivery_tracking_no_order));
            return;
        }
        // E.g. with orderNo 123, a payload naming only order 456 is ignored, while a null or empty
        // payload always refreshes.
        if (payload != null && !payload.isEmpty() && !payload.contains(orderNo)) {
            return;
        }
        // Either callback stops the spinner, and so does stop.
        view.startMenuSpin();
        orderStatusUseCase.execute(orderNo, memberNo(), deviceId(), new DefaultObserver<DeliveryTrackingDto>() {
            @Override
            public void onNext(DeliveryTrackingDto dto) {
                show(dto);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.stopMenuSpin();
                if (!loaded) {
                    view.showErrorStatus();
                }
                view.showErrorResource(R.string.error_message_common_exception);
            }
        });
    }

    private void show(DeliveryTrackingDto dto) {
        if (view == null) {
            return;
        }
        loaded = true;
        view.hideLoading();
        view.stopMenuSpin();
        // Unknown or missing status codes become Error.
        DeliveryStatus status = provider.status(dto);
        // A cancelled order shows the API message as its reason and loses the cancel button; the
        // stage, picture and rider are not updated.
        if (status == DeliveryStatus.Canceled) {
            view.showCancelStatus(context().getString(R.string.delivery_tracking_canceled), dto.getMessage());
            view.hideCancelButton();
            return;
        }
        if (status == DeliveryStatus.Error) {
            view.showErrorStatus();
            // Falls back to the common error text when the API sent no message.
            view.showErrorMessage(dto.getMessage() != null ? dto.getMessage() : context().getString(R.string.error_message_common_exception));
            return;
        }
        // Reached only for the five stages from OrderWaiting to Arrived.
        view.hideFirstLoading();
        view.highlightStatus(status);
        view.showMainDescription(provider.mainDescription(status));
        view.showSubDescription(dto.getMessage() == null ? "" : dto.getMessage());
        view.showAnimationImage(provider.animation(status));
        // Only OrderWaiting shows the button, per TrackingStatusProvider.cancellable.
        if (provider.cancellable(status)) {
            view.showCancelButton();
        } else {
            view.hideCancelButton();
        }
        // Null until a rider is named, which hides the rider area.
        RiderInfo rider = provider.rider(dto);
        if (rider != null) {
            view.showRiderInfo(rider);
        } else {
            view.hideRiderInfo();
        }
    }

    /** The rider alone, when only the rider changed. */
    public void refreshRider() {
        riderInfoUseCase.execute(orderNo, memberNo(), deviceId(), new DefaultObserver<List<RiderInfo>>() {
            @Override
            public void onNext(List<RiderInfo> riders) {
                if (view == null) {
                    return;
                }
                // Only the first rider in the list is shown; an empty list hides the area.
                if (riders.isEmpty()) {
                    view.hideRiderInfo();
                } else {
                    view.showRiderInfo(riders.get(0));
                }
            }
        });
    }

    @Override
    public void onBackClicked() {
    }

    @Override
    public void onRefreshClicked() {
    }

    @Override
    public void cancelOrder() {
        orderStatusUseCase.cancel(orderNo, memberNo(), deviceId(), new DefaultObserver<OrderCancelDto>() {
            @Override
            public void onNext(OrderCancelDto result) {
                if (view == null) {
                    return;
                }
                // The API's result flag decides between completion and its own refusal message.
                if (result.isResult()) {
                    view.onCancelCompleted();
                } else {
                    view.showErrorMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showErrorResource(R.string.error_message_common_exception);
                }
            }
        });
    }

    @Override
    public void destroy() {
        stop();
        // After this, late callbacks find view null and return without effect.
        view = null;
    }
}

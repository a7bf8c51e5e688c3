package com.privalio.presentation.ui.eatout;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.data.dto.OrderCancelDto;
import com.privalio.domain.usecase.OrderStatusUseCase;
import com.privalio.domain.usecase.RiderInfoUseCase;
import com.privalio.presentation.ui.eatout.model.DeliveryStatus;
import com.privalio.presentation.ui.eatout.model.mapper.TrackingStatusProvider;
import com.renrinex.R;

import app.core.domain.analytics.Analytics;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows an eat-out order's delivery: its step (waiting, cooking, delivering, arriving, arrived),
 * the rider once one has it, and the cancel button while the shop has not started; cancelled
 * orders show why. Loads on start and on each refresh.
 */
public class DeliveryTrackingPresenterImpl implements DeliveryTrackingContract.Presenter {

    private final DeliveryTrackingContract.TrackingView view;
    private final OrderStatusUseCase orderStatusUseCase;
    private final RiderInfoUseCase riderInfoUseCase;
    private final TrackingStatusProvider provider;
    private final OrderCancelTracker cancelTracker;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String orderNumber;
    private boolean loaded;

    public DeliveryTrackingPresenterImpl(DeliveryTrackingContract.TrackingView view, OrderStatusUseCase orderStatusUseCase,
                                         RiderInfoUseCase riderInfoUseCase, TrackingStatusProvider provider,
                                         OrderCancelTracker cancelTracker) {
        this.view = view;
        this.orderStatusUseCase = orderStatusUseCase;
        this.riderInfoUseCase = riderInfoUseCase;
        this.provider = provider;
        this.cancelTracker = cancelTracker;
    }

    @Override
    public DeliveryTrackingContract.Presenter withExtra(DeliveryTrackingActivity.OrderNoExtra extra) {
        orderNumber = extra != null ? extra.getOrderNo() : null;
        return this;
    }

    @Override
    public void start() {
        refresh(null);
    }

    @Override
    public void stop() {
        disposables.clear();
    }

    @Override
    public void refresh(String payload) {
        if (orderNumber == null) {
            view.hideLoading();
            view.showFinishDialog(com.privalio.presentation.resource.ResourceProvider.getInstance()
                    .getString(R.string.delivery_tracking_no_order));
            return;
        }
        view.startMenuSpin();
        disposables.add(orderStatusUseCase.status(orderNumber).subscribe(this::show, e -> {
            view.stopMenuSpin();
            view.hideLoading();
            if (!loaded) {
                view.hideFirstLoading();
                view.showErrorStatus();
            }
            view.showErrorResource(R.string.delivery_tracking_load_fail);
        }));
    }

    private void show(DeliveryTrackingDto dto) {
        view.stopMenuSpin();
        view.hideLoading();
        DeliveryStatus status = provider.getStatusLabelMapper().map(dto.getStatus());
        if (status == null) {
            view.hideFirstLoading();
            view.showErrorStatus();
            if (dto.getMessage() != null) {
                view.showErrorMessage(dto.getMessage());
            }
            return;
        }
        loaded = true;
        if (status == DeliveryStatus.Canceled) {
            view.hideCancelButton();
            view.hideRiderInfo();
            view.showCancelStatus(com.privalio.presentation.resource.ResourceProvider.getInstance()
                    .getString(R.string.delivery_tracking_canceled), dto.getCancelReason());
            return;
        }
        view.hideFirstLoading();
        view.highlightStatus(status);
        view.showMainDescription(provider.getStatusLabelMapper().descriptionOf(status));
        view.showSubDescription(dto.getMessage());
        view.showAnimationImage(provider.getStatusLabelMapper().animationOf(status));
        if (dto.isCancelable()) {
            view.showCancelButton();
        } else {
            view.hideCancelButton();
        }
        if (status == DeliveryStatus.Delivering || status == DeliveryStatus.ArrivalSoon) {
            disposables.add(riderInfoUseCase.rider(orderNumber, provider.getRiderInfoMapper())
                    .subscribe(view::showRiderInfo, e -> view.hideRiderInfo(), view::hideRiderInfo));
        } else {
            view.hideRiderInfo();
        }
    }

    @Override
    public void cancelOrder() {
        disposables.add(orderStatusUseCase.cancel(orderNumber).subscribe((OrderCancelDto result) -> {
            if (result.isResult()) {
                view.onCancelCompleted();
            } else {
                view.showErrorMessage(result.getMessage());
            }
        }, e -> view.showErrorResource(R.string.delivery_tracking_cancel_fail)));
    }

    @Override
    public void onBackClicked() {
        Analytics.logEvent("DeliveryTracking", "Back", "Click", null);
    }

    @Override
    public void onRefreshClicked() {
        Analytics.logEvent("DeliveryTracking", "Refresh", "Click", null);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}

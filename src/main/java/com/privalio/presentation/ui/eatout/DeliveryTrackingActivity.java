package com.privalio.presentation.ui.eatout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.privalio.domain.usecase.OrderStatusUseCase;
import com.privalio.domain.usecase.RiderInfoUseCase;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.DeliveryEvent;
import com.privalio.util.TextViewUtils;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.BaseExtra;
import com.privalio.presentation.ui.eatout.model.mapper.RiderInfoMapper;
import com.privalio.presentation.ui.eatout.model.mapper.StatusLabelMapper;
import com.privalio.presentation.ui.eatout.model.mapper.TrackingStatusProvider;
import com.privalio.presentation.ui.eatout.model.DeliveryStatus;
import com.privalio.presentation.ui.eatout.model.RiderInfo;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.MintLoadingDialog;
import com.privalio.widget.PrivalioToolbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryTrackingActivity extends BaseActivity implements DeliveryTrackingContract.TrackingView {

    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar toolbar;

    @BindView(R.id.rider_photo)
    ImageView riderPhoto;
    @BindView(R.id.rider_name_container)
    ViewGroup riderNameContainer;
    @BindView(R.id.rider_name)
    TextView riderName;

    @BindView(R.id.rider_info_message_textview)
    TextView infoMessageTextView;

    @BindViews({R.id.delivery_status_order_waiting, R.id.delivery_status_cooking,
            R.id.delivery_status_delivering, R.id.delivery_status_arrival_soon,
                R.id.delivery_status_arrived
    })
    List<TextView> deliveryStatusLabels;

    @BindView(R.id.delivery_status_text_container)
    ViewGroup deliveryStatusLabelContainer;
    @BindView(R.id.delivery_status_canceled_container)
    ViewGroup deliveryStatusCanceledContainer;

    @BindView(R.id.delivery_status_error_reason)
    TextView deliveryStatusErrorReason;

    @BindView(R.id.delivery_status_cancel_title)
    TextView deliveryStatusCancelTitle;

    @BindView(R.id.delivery_status_cancel_reason)
    TextView deliveryStatusCancelReason;

    @BindView(R.id.delivery_status_error_description)
    TextView deliveryStatusErrorDescription;

    @BindView(R.id.delivery_status_first_loading_layout)
    ViewGroup deliveryStatusFirstLoadingLayout;

    @BindView(R.id.delivery_main_description)
    TextView deliveryMainDescriptionTextView;

    @BindView(R.id.delivery_sub_description)
    TextView deliverySubDescriptionTextView;

    @BindView(R.id.error_snackbar)
    ErrorSnackBar errorSnackBar;

    @BindView(R.id.cancel)
    ViewGroup orderCancelLayout;

    @BindView(R.id.animation_view)
    ImageView animationImageView;


    private MintLoadingDialog loadingDialog;

    private DeliveryTrackingContract.Presenter presenter;
    private OrderCancelTracker cancelTracker;

    public static class OrderNoExtra extends BaseExtra {

        private String orderNo;

        public OrderNoExtra setOrderNo(String orderNo) {
            if (orderNo == null) {
                throw new NullPointerException("orderNo");
            }
            this.orderNo = orderNo;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }

    public static Intent createIntent(Context context, OrderNoExtra extra) {
        return new Intent(context, DeliveryTrackingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("com.privalio.EXTRA", extra);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_tracking);

        setupToolbar();
        initPresenter();

        showLoading();
    }

    private void initPresenter() {
        OrderNoExtra extra = (OrderNoExtra) getIntent().getSerializableExtra("com.privalio.EXTRA");

        OrderStatusUseCase orderStatusUseCase = new OrderStatusUseCase(ResourceProvider.getInstance(),
                DataProvider.getExecutor(), DataProvider.getPostExecutor());
        RiderInfoUseCase riderInfoUseCase = new RiderInfoUseCase(ResourceProvider.getInstance(),
                DataProvider.getExecutor(), DataProvider.getPostExecutor());

        TrackingStatusProvider provider = new TrackingStatusProvider(
                new RiderInfoMapper(), new StatusLabelMapper());

        cancelTracker = new OrderCancelTracker();

        presenter = new DeliveryTrackingPresenterImpl(this,
                orderStatusUseCase, riderInfoUseCase, provider, cancelTracker)
                .withExtra(extra);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        initPresenter();
        showLoading();
        presenter.refresh(null);
    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.start();

        EventBusRegistry.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBusRegistry.unregister(this);
        presenter.stop();
    }

    private void setupToolbar() {
        toolbar.setOnNavIconClickListener(v -> {
            presenter.onBackClicked();
            onBackPressed();
        });

        toolbar.setOnMenu2IconClickListener(v -> {
            presenter.refresh(null);
            presenter.onRefreshClicked();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeliveryEvent deliveryEvent) {
        presenter.refresh(deliveryEvent.getPayload());
    }

    // Presenter 에서 호출되는 API

    @Override
    public void showCancelStatus(String title, String reason) {
        deliveryStatusFirstLoadingLayout.setVisibility(View.VISIBLE);
        deliveryStatusLabelContainer.setVisibility(View.GONE);
        deliveryStatusCanceledContainer.setVisibility(View.VISIBLE);

        deliveryStatusCancelTitle.setText(title);
        deliveryStatusCancelReason.setText(reason);
    }

    @OnClick(R.id.delivery_status_cancel_confirm_button)
    public void deliveryStatusCancelConfirmButtonClicked() {
        onCancelCompleted();
    }


    @Override
    public void showRiderInfo(RiderInfo riderInfo) {
        if (isDestroyed()) {
            return;
        }

        riderNameContainer.setVisibility(View.VISIBLE);
        riderPhoto.setVisibility(View.VISIBLE);

        riderName.setText(riderInfo.getRiderName());

        Glide.with(this)
                .load(riderInfo.getPhotoUrl())
                .apply(new RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                        .placeholder(R.drawable.ic_tracking_helmet))
                .into(riderPhoto);

        if (riderInfo.hasInfoMessage()) {
            TextViewUtils.setText(infoMessageTextView, riderInfo.getInfoMessage());
            infoMessageTextView.setVisibility(View.VISIBLE);
        } else {
            infoMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRiderInfo() {
        if (isDestroyed()) {
            return;
        }
        riderNameContainer.setVisibility(View.GONE);
        riderPhoto.setVisibility(View.GONE);
    }

    @Override
    public void showCancelButton() {
        if (isDestroyed()) {
            return;
        }
        orderCancelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelButton() {
        if (isDestroyed()) {
            return;
        }
        orderCancelLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMainDescription(int resId) {
        if (isDestroyed()) {
            return;
        }
        deliveryMainDescriptionTextView.setText(Html.fromHtml(getString(resId)));
    }

    @Override
    public void showSubDescription(String description) {
        if (isDestroyed()) {
            return;
        }
        deliverySubDescriptionTextView.setText(description);
    }

    @Override
    public void highlightStatus(DeliveryStatus status) {
        if (isDestroyed()) {
            return;
        }

        // 모든 단계를 기본 스타일로 되돌린다
        for (int i = 0; i < deliveryStatusLabels.size(); i++) {
            deliveryStatusLabels.get(i).setTextColor(getResources().getColor(R.color.gray_77));
            deliveryStatusLabels.get(i).setTypeface(Typeface.DEFAULT);
        }

        int idx = 0;

        switch (status) {
            case Cooking:
                idx = 1;
                break;
            case Delivering:
                idx = 2;
                break;
            case ArrivalSoon:
                idx = 3;
                break;
            case Arrived:
                idx = 4;
                break;
            default:
                break;

        }

        deliveryStatusLabels.get(idx).setTextColor(getResources().getColor(R.color.mint));
        deliveryStatusLabels.get(idx).setTypeface(Typeface.DEFAULT_BOLD);
    }


    @Override
    public void startMenuSpin() {
        if (isDestroyed()) {
            return;
        }

        final View menu2Icon = toolbar.getMenu2ImageButton();
        Animator menuSpinAnimator = (Animator) menu2Icon.getTag();
        if (menuSpinAnimator != null) {
            menuSpinAnimator.cancel();
            menu2Icon.setTag(null);
        }

        menu2Icon.setRotation(0f);

        final int interval = 1100;

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(menu2Icon, "rotation", 0f, 360 * 2f)
                .setDuration(interval);

        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setStartDelay(200);
        objectAnimator.start();

        menu2Icon.setTag(objectAnimator);

    }

    @Override
    public void stopMenuSpin() {
        if (isDestroyed()) {
            return;
        }

        final View menu2Icon = toolbar.getMenu2ImageButton();
        Animator menuSpinAnimator = (Animator) menu2Icon.getTag();

        if (menuSpinAnimator != null) {
            menuSpinAnimator.cancel();
            final float degreeInTwice = 360 * 2f;
            float degree = degreeInTwice - menu2Icon.getRotation();
            final int interval = 1100;
            final int endAnmInterval = degree > 0 ? (int) (degree * interval / degreeInTwice) : 0;

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(menu2Icon, "rotation", degreeInTwice)
                    .setDuration(endAnmInterval);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    menu2Icon.setRotation(0);
                }
            });
            objectAnimator.start();
            menu2Icon.setTag(objectAnimator);

        } else {
            menu2Icon.setRotation(0);
        }
    }

    @Override
    public void showErrorResource(int errMsgResId) {
        if (isDestroyed()) {
            return;
        }
        showErrorMessage(getString(errMsgResId));
    }

    @Override
    public void showErrorMessage(String message) {
        if (isDestroyed()) {
            return;
        }
        errorSnackBar.setText(message);
        errorSnackBar.show();
    }

    @OnClick(R.id.cancel)
    public void onOrderCancelClicked() {
        if (isDestroyed()) {
            return;
        }

        cancelTracker.trackCancelClicked();

        new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_order_cancel)
                .setPositiveButton(R.string.yes2, (dialog, which) -> {
                    presenter.cancelOrder();
                    cancelTracker.trackCancelConfirmed();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void showAnimationImage(int imageResId) {
        if (isDestroyed()) {
            return;
        }
        Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().skipMemoryCache(false))
                .load(imageResId)
                .into(animationImageView);
    }


    private void showLoading() {
        if (isDestroyed() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new MintLoadingDialog.Builder(this)
                    .setOnCancelListener(dialog -> finish())
                    .build();
        }

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorStatus() {
        deliveryStatusErrorReason.setVisibility(View.VISIBLE);
        deliveryStatusErrorDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFirstLoading() {
        deliveryStatusFirstLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancelCompleted() {
        Toast.makeText(this, R.string.complete_order_cancel, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showFinishDialog(String msg) {
        if (isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
    }
}

/*
 * Runs a single-shot QR scanner and turns each decoded text into a dialog. onViewCreated limits
 * the barcode view to QR codes with auto focus and builds the CaptureManager and the result
 * callback. onResume then either starts one decode or requests the camera permission with code 13;
 * a denied request asks the host to show the permission screen. Because decodeSingle stops after
 * one result, scanning resumes only when a dialog is answered or dismissed. The toolbar's first
 * menu icon toggles the torch, and torchOn follows the view's torch callbacks.
 */
package com.zenneria.presentation.qr;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.dialog.model.DialogModel;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.util.ResourceUtils;
import app.core.ui.web.MenuStyle;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import app.core.url.ServiceUrl;
import app.order.presentation.base.ZenneRiaBaseFragment;
import app.order.presentation.qr.QRCameraFragmentPermissions;
import app.order.presentation.qr.ZenneRiaQRPresenter;
import app.order.presentation.qr.ZenneRiaQRView;

import butterknife.BindView;

import com.privalio.presentation.ui.web.WebViewActivity;
import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.PrivalioToolbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.renrinex.R;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * CameraFragment for barcode scanning
 */
public class ZenneRiaQRCameraFragment extends ZenneRiaBaseFragment
        implements ZenneRiaQRView, DecoratedBarcodeView.TorchListener {

    @BindView(R.id.toolbar)
    public PrivalioToolbar toolbar;

    @BindView(R.id.textViewServiceGuide)
    public TextView textViewServiceGuide;

    @BindView(R.id.qrCodeScanner)
    public DecoratedBarcodeView decoratedBarcodeView;

    /**
     * Mirrors the barcode view's torch state and is written only by onTorchOn, onTorchOff and the
     * reset in onViewCreated. The menu click reads it to decide whether to switch the torch off or
     * on.
     */
    public boolean torchOn;
    /**
     * Created in onViewCreated, which runs before onResume, so the lifecycle calls below find it
     * set.
     */
    public CaptureManager captureManager;
    /**
     * Forwards the decoded text to onScanResult, and is passed to decodeSingle on every restart.
     */
    public BarcodeCallback barcodeCallback;
    public BeepManager beepManager;
    public OnQRCameraFragmentInteractionListener listener;
    /**
     * Injected presenter that opens a confirmed scan result, also returned by getResultHandler.
     */
    @Inject
    public ZenneRiaQRPresenter resultHandler;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof OnQRCameraFragmentInteractionListener) {
            listener = (OnQRCameraFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_smart_order_qrcamera, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only request code 13, issued from onResume, is handled here. On grant the scanner starts
        // at once; on denial the host replaces this fragment with the permission screen in both
        // rationale branches.
        if (requestCode == 13) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                //카메라 권한 승인
                restartScanner();
            } else {
                //카메라 권한 거부
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, QRCameraFragmentPermissions.PERMISSIONS)) {
                    listener.showCameraPermissionFragment();
                } else {
                    listener.showCameraPermissionFragment();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // QRcode 스캐너를 시작합니다.
        if (PermissionUtils.hasSelfPermissions(requireActivity(), QRCameraFragmentPermissions.PERMISSIONS)) {
            restartScanner();
        } else {
            requestPermissions(QRCameraFragmentPermissions.PERMISSIONS, 13);
        }
        // Runs after either the scanner start or the permission request; captureManager was
        // created in onViewCreated.
        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // The capture manager is torn down while the barcode view it was built on still exists.
        captureManager.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the listener before the reset below means every later torch change reaches
        // onTorchOn or onTorchOff, keeping torchOn and the menu icon in step.
        decoratedBarcodeView.setTorchListener(this);

        torchOn = false;
        decoratedBarcodeView.setTorchOff();
        BarcodeView barcodeView = decoratedBarcodeView.getBarcodeView();
        // Decoding is restricted to QR_CODE, so other barcode formats in view are ignored.
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(Arrays.asList(BarcodeFormat.QR_CODE)));

        // Camera settings
        CameraSettings cameraSettings = barcodeView.getCameraSettings();
        cameraSettings.setAutoFocusEnabled(true);
        cameraSettings.setFocusMode(CameraSettings.FocusMode.AUTO);

        // Deferred to the view's message queue so it runs after this method has returned and the
        // view is attached.
        decoratedBarcodeView.post(() -> decoratedBarcodeView.getViewFinder().setCameraPreview(barcodeView));

        captureManager = new CaptureManager(getActivity(), decoratedBarcodeView);
        captureManager.decode();

        beepManager = new BeepManager(getActivity());

        barcodeCallback = result -> onScanResult(result.getText());

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("가게 테이블의 QR코드를 \n" +
                "스캔하여 주문해보세요");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewServiceGuide.setOnClickListener(v -> openServiceGuide());

        // Devices without a camera flash get no torch menu. Otherwise the icon starts with the
        // turn-on description, which matches the torch reset to off above.
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            toolbar.setMenu1IconVisibility(View.GONE);
        } else {
            toolbar.setMenu1IconVisibility(View.VISIBLE);
            toolbar.setMenu1IconContentDescription(R.string.privalio_order_qr_flash_turn_on);
            // The click only asks the view to switch the torch; torchOn and the icon change when
            // the view reports back through the TorchListener.
            toolbar.setOnMenu1IconClickListener(v -> {
                if (torchOn) {
                    decoratedBarcodeView.setTorchOff();
                } else {
                    decoratedBarcodeView.setTorchOn();
                }
            });
        }
        AccessibilityUtil.sendAccessibilityAnnouncement(ResourceUtils.getString(R.string.privalio_order_qr_announce));
    }

    /**
     * decodeSingle delivers one result to barcodeCallback and then stops, so this method is called
     * again after a granted permission, on resume and when a dialog closes.
     */
    public final void restartScanner() {
        decoratedBarcodeView.decodeSingle(this.barcodeCallback);
    }

    @Override
    public void onScanResult(String result) {
        // The dialog is built through runOnUiThread, whichever thread delivered the result.
        runOnUiThread(() -> showScanResultDialog(result));
    }

    @Override
    public BasePresenter getResultHandler() {
        return resultHandler;
    }

    @Override
    public void openServiceGuide() {
        Context context = getContext();
        ToolbarStyle toolbarStyle = ToolbarStyle.NONE;
        // Opens the service guide URL in the web view activity with no toolbar and the default
        // menu. The remaining WebConfiguration arguments are empty strings, false, 0 and null.
        String requestUrl = ServiceUrl.SMART_ORDER_INFO.getUrl();
        MenuStyle menuStyle = MenuStyle.DEFAULT;
        context.startActivity(WebViewActivity.createIntent(context,
                new WebConfiguration(toolbarStyle, "", requestUrl, null, "", false, false, false, false, menuStyle,
                        false, false, 0, null)));
    }

    @Override
    public void showScanResultDialog(String result) {
        // Shows the decoded text with open and cancel buttons. Open passes the text to the
        // presenter; cancel and dismiss both call restartScanner, so scanning resumes when the
        // dialog closes without opening.
        DialogModel model;
        model = new DialogModel();
        model.setTitle(getString(R.string.so_qr_result));
        model.message = result;
        String positiveText = getString(R.string.so_open);
        model.positiveText = positiveText;
        model.positiveListener = (dialog, which) -> resultHandler.openScanResult(result);
        String negativeText = getString(R.string.cancel);
        model.negativeText = negativeText;
        model.negativeListener = (dialog, which) -> restartScanner();
        model.dismissListener = dialog -> restartScanner();
        model.build().show((BaseActivity) getActivity(), null);
    }

    @Override
    public void showConfirmDialog(String result){
        // Single-button message dialog. Confirming or dismissing it restarts scanning.
        DialogModel model;
        model = new DialogModel();
        model.message = result;
        String positiveText = getString(R.string.confirm);
        model.positiveText = positiveText;
        model.positiveListener = (dialog, which) -> restartScanner();
        // No Negative Action
        model.dismissListener = dialog -> restartScanner();
        model.build().show((BaseActivity) getActivity(), null);
    }

    public final void updateFlashlightMenu(boolean on) {
        // The icon shows the current state, while the content description names the opposite
        // action. For example, with on true the icon is the lit flashlight and a screen reader
        // hears the turn-off text; an announcement then speaks the new state.
        toolbar.setMenu1Icon(on ? R.drawable.ic_menu_flashlight_on_black_24 : R.drawable.ic_menu_flashlight_off_black_24);
        toolbar.setMenu1IconContentDescription(on ? R.string.privalio_order_qr_flash_turn_off
                : R.string.privalio_order_qr_flash_turn_on);
        AccessibilityUtil.sendAccessibilityAnnouncement(ResourceUtils.getString(on
                ? R.string.privalio_order_qr_flash_on_announce
                : R.string.privalio_order_qr_flash_off_announce));
    }

    @Override
    public void onTorchOn() {
        // Called by DecoratedBarcodeView after its torch switches on. It keeps torchOn in step so
        // the next menu tap turns the torch off.
        torchOn = true;
        updateFlashlightMenu(true);
    }

    @Override
    public void onTorchOff() {
        torchOn = false;
        updateFlashlightMenu(false);
    }

    /**
     * Implemented by ZenneRiaQRActivity, which swaps this fragment for the camera-permission
     * fragment.
     */
    public interface OnQRCameraFragmentInteractionListener {
        void showCameraPermissionFragment();
    }
}

/*
 * Gives the presenter its way back to the screen: showConfirmDialog carries refusal messages, and
 * getContext supplies the context the shop screen is started from.
 */
package app.order.presentation.qr;

import android.content.Context;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

/** The QR scanner screen as its result handler drives it. */
public interface ZenneRiaQRView extends BaseView {
    void onScanResult(String result);

    BasePresenter getResultHandler();

    void openServiceGuide();

    void showScanResultDialog(String result);

    void showConfirmDialog(String result);

    Context getContext();
}

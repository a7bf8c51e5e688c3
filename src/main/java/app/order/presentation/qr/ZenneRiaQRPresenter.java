/*
 * Checks a scanned text in parse and, from the dialog's positive answer, either opens the shop
 * screen by class name or shows the refusal message. detachView clears the view reference, after
 * which openScanResult does nothing.
 */
package app.order.presentation.qr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zenneria.presentation.shopdetail.NavigationStyle;
import app.zenneria.presentation.shopdetail.model.ZenneRiaShopDetailParam;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.zenneria.domain.ZenneRiaException$ZenneRiaUnsupportedQrException;
import com.zenneria.domain.ZenneRiaException$ZenneRiaUnsupportedQrUrlException;

/**
 * Turns a scanned QR text into the table-order shop it names and opens that shop's menu page.
 * A table QR is a web address of the table-order service, for example
 * {@code https://smartorder.orderapp.example/qr?shopNo=1234&shopKey=T05}: shopNo is the shop, shopKey the table.
 * Any other text, or an address of another site or without the shop, is refused with a message and the
 * scanner goes on.
 */
public class ZenneRiaQRPresenter implements BasePresenter<ZenneRiaQRView> {

    /** Hosts whose addresses are table QR codes. */
    public static final String[] QR_HOSTS = {"smartorder.orderapp.example", "s.orderapp.example"};
    public static final String ORIGIN_QR = "QR";
    public static final String SHOP_DETAIL_ACTIVITY = "com.zenneria.presentation.detail.ZenneRiaShopDetailActivity";

    public ZenneRiaQRView view;

    public ZenneRiaQRPresenter(ZenneRiaQRView view) {
        this.view = view;
    }

    /** The shop and table of a table QR text; throws for any other text. */
    public static ZenneRiaShopDetailParam parse(String qrText) {
        if (qrText == null) {
            throw new ZenneRiaException$ZenneRiaUnsupportedQrException("지원하지 않는 QR코드예요.");
        }
        // The text is trimmed before parsing, but the messages below quote it untrimmed.
        Uri uri = Uri.parse(qrText.trim());
        String scheme = uri.getScheme();
        // Anything that is not an http or https address with a host, such as plain text or a
        // mailto link, is refused as no URL QR at all.
        if (scheme == null || !(scheme.equals("http") || scheme.equals("https")) || uri.getHost() == null) {
            throw new ZenneRiaException$ZenneRiaUnsupportedQrException("지원하지 않는 QR코드예요.");
        }
        boolean known = false;
        // Every host is compared, ignoring case; the path plays no part in the check.
        for (String host : QR_HOSTS) {
            known |= host.equalsIgnoreCase(uri.getHost());
        }
        String shopNo = uri.getQueryParameter("shopNo");
        String shopKey = uri.getQueryParameter("shopKey");
        if (!known || shopNo == null || shopKey == null || shopKey.isEmpty()) {
            throw new ZenneRiaException$ZenneRiaUnsupportedQrUrlException("주문용 QR코드가 아니에요.\n" + qrText);
        }
        try {
            // A non-numeric or beyond-long shopNo, as in shopNo=abc, ends in the same refusal as a
            // missing one.
            return new ZenneRiaShopDetailParam(Long.parseLong(shopNo), shopKey, NavigationStyle.BLACK_X, ORIGIN_QR);
        } catch (NumberFormatException e) {
            throw new ZenneRiaException$ZenneRiaUnsupportedQrUrlException("주문용 QR코드가 아니에요.\n" + qrText);
        }
    }

    /** The positive answer of the scan result dialog: opens the shop, or tells why not. */
    public void openScanResult(String qrText) {
        if (view == null) {
            return;
        }
        ZenneRiaShopDetailParam param;
        try {
            param = parse(qrText);
        } catch (ZenneRiaException$ZenneRiaUnsupportedQrException | ZenneRiaException$ZenneRiaUnsupportedQrUrlException e) {
            // Both refusal types show their message in a confirm dialog, and nothing opens.
            view.showConfirmDialog(e.getMessage());
            return;
        }
        Context context = view.getContext();
        // The shop screen is named by string and resolved at run time against this context's
        // package.
        Intent intent = new Intent().setClassName(context, SHOP_DETAIL_ACTIVITY);
        intent.putExtra("com.privalio.EXTRA", param);
        context.startActivity(intent);
    }

    @Override
    public void detachView() {
        view = null;
    }
}

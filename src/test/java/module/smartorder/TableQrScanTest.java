/*
 * Tests ZenneRiaQRPresenter.openScanResult on its own. The view is a Recorder whose getContext
 * answers a bare Robolectric activity, so any Intent the presenter starts through that context is
 * caught by the activity's shadow. A shop QR must start the shop page with its shop and table. Any
 * other text must first call showConfirmDialog and start nothing.
 */
package module.smartorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;

import app.order.presentation.qr.ZenneRiaQRPresenter;
import app.order.presentation.qr.ZenneRiaQRView;
import app.zenneria.presentation.shopdetail.NavigationStyle;
import app.zenneria.presentation.shopdetail.model.ZenneRiaShopDetailParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * QR scan: the text the scanner's callback hands over (the camera is a device) opens the shop page of
 * the shop and table it names; other texts are refused with a message and nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the scan needs no app start
public class TableQrScanTest {

    private final Recorder view = new Recorder();
    private ZenneRiaQRPresenter presenter;
    private Activity app;

    @Before
    public void setUp() {
        app = Robolectric.buildActivity(Activity.class).setup().get(); // the scanner fragment's host
        view.context = app;
        presenter = new ZenneRiaQRPresenter(view.of(ZenneRiaQRView.class));
    }

    @Test
    public void tableQrOpensItsShopAndTable() {
        presenter.openScanResult("https://smartorder.orderapp.example/qr?shopNo=1234&shopKey=T05");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zenneria.presentation.detail.ZenneRiaShopDetailActivity", intent.getComponent().getClassName());
        ZenneRiaShopDetailParam param = (ZenneRiaShopDetailParam) intent.getSerializableExtra("com.privalio.EXTRA");
        assertEquals(1234, param.shopNo);
        assertEquals("T05", param.shopKey);
        // A page opened from a scan gets BLACK_X navigation and the origin "QR".
        assertEquals(NavigationStyle.BLACK_X, param.navigationStyle);
        assertEquals("QR", param.origin);
    }

    @Test
    public void plainTextAndOtherSitesAreRefused() {
        // Refused in turn: plain text, another host, a link with no shopNo, and a shopNo that is
        // not a number.
        for (String text : new String[]{"hello table 5", "https://example.com/qr?shopNo=1&shopKey=A",
                "https://smartorder.orderapp.example/qr?shopKey=T05", "https://smartorder.orderapp.example/qr?shopNo=x&shopKey=T05"}) {
            // Cleared for each text, so calls.get(0) is this text's first view call.
            view.calls.clear();
            presenter.openScanResult(text);
            assertEquals(text, "showConfirmDialog", view.calls.get(0));
            // getNextStartedActivity also takes the Intent off the queue, so each text is checked
            // on its own.
            assertNull(text, shadowOf(app).getNextStartedActivity());
        }
        assertTrue(String.valueOf(view.last("showConfirmDialog")[0]).length() > 0);
    }
}

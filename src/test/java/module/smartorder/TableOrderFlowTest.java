package module.smartorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.zenneria.presentation.shopdetail.model.ZenneRiaShopDetailParam;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.renrinex.R;
import com.zenneria.presentation.qr.ZenneRiaQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Job 49 from the scan, through the screens as the program starts them: the QR scanner opened as the takeout map
 * opens it hands a table QR text to its callback, and the answer "open" of its dialog starts the shop's menu page
 * for that shop and table. (The shop and menu pages wait for the menu videos screen: README.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class TableOrderFlowTest {

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getField(name);
        return f.get(target);
    }

    private static FragmentActivity openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The takeout map's QR button: new Intent(activity, ZenneRiaQRActivity.class).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZenneRiaQRActivity.class);
        FragmentActivity qr = Robolectric.buildActivity(ZenneRiaQRActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return qr;
    }

    private static void scan(FragmentActivity qr, String text) throws Exception {
        Fragment scanner = qr.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The camera is a device: the scanner's callback gets the QR text as the scanner would hand it.
        BarcodeCallback callback = (BarcodeCallback) field(scanner, "barcodeCallback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedTableQrOpensItsShopPage() throws Exception {
        FragmentActivity qr = openScanner();
        scan(qr, "https://smartorder.orderapp.example/qr?shopNo=1234&shopKey=T05");

        Intent shop = shadowOf(qr).getNextStartedActivity();
        assertEquals("com.zenneria.presentation.detail.ZenneRiaShopDetailActivity", shop.getComponent().getClassName());
        ZenneRiaShopDetailParam param = (ZenneRiaShopDetailParam) shop.getSerializableExtra("com.privalio.EXTRA");
        assertEquals(1234, param.shopNo);
        assertEquals("T05", param.shopKey);
    }

    @Test
    public void anotherQrOpensNothing() throws Exception {
        FragmentActivity qr = openScanner();
        scan(qr, "https://example.com/menu?table=5");

        assertNull(shadowOf(qr).getNextStartedActivity());
    }
}

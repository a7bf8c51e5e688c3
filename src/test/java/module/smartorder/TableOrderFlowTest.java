package module.smartorder;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.order.menu.option.model.OptionGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubs.server.SmartOrderBackend;
import stubs.server.StubServer;

/**
 * Job 49 from the scan to the cart, through the screens as the program starts them: the QR scanner opened as
 * the takeout map opens it hands a table QR text to its callback, the answer "open" shows the shop's menu page, a menu with options opens its page, and the menu with its options goes in the
 * cart. The screens need classes of other parts (login, web screen, load-failed view, menu videos), so the
 * test is skipped while they are out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class TableOrderFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        assumeTrue(exists("com.zenneria.presentation.detail.ZenneRiaShopDetailActivity")
                && exists("com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity"));
        server = StubServer.start();
        server.reset();
        SmartOrderBackend.current.reload();
        SmartOrderApi.executor = Runnable::run;
        SmartOrderCart.count = 0;
        SmartOrderCart.shopNo = 0;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(); // also clears the JVM's proxy settings, which other tests do not expect
        }
    }

    private static boolean exists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getField(name);
        return f.get(target);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void scannedTableQrLeadsToTheShopAndAMenuWithOptionsGoesInTheCart() throws Exception {
        assumeTrue(exists("com.zenneria.presentation.qr.ZenneRiaQRCameraFragment"));
        // The takeout map's QR button: new Intent(activity, ZenneRiaQRActivity.class).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.zenneria.presentation.qr.ZenneRiaQRActivity");
        FragmentActivity qr = (FragmentActivity) start(open);
        Fragment scanner = qr.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The camera is a device: the scanner's callback gets the QR text as the scanner would hand it.
        BarcodeCallback callback = (BarcodeCallback) field(scanner, "barcodeCallback");
        callback.barcodeResult(new BarcodeResult(new Result(
                "https://smartorder.orderapp.example/qr?shopNo=1234&shopKey=T05", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity shop = start(shadowOf(qr).getNextStartedActivity());
        assertEquals("Table Bistro", ((TextView) field(field(shop, "zenneRiaToolbar"), "textViewTitle")).getText().toString());

        Object presenter = field(shop, "presenter");
        presenter.getClass().getMethod("loadShopDetail", boolean.class).invoke(presenter, false);
        shadowOf(Looper.getMainLooper()).idle();
        Object view = field(presenter, "view");
        view.getClass().getMethod("openMenuDetail", long.class, String.class, String.class, String.class, String.class)
                .invoke(view, 1234L, "T05", "1", "11", "QR");
        Activity menu = start(shadowOf(shop).getNextStartedActivity());

        Object menuPresenter = field(menu, "presenter");
        java.util.List<ListItem> items = (java.util.List<ListItem>) field(menuPresenter, "items");
        for (ListItem item : items) {
            if (item instanceof OptionGroup) {
                OptionGroup group = (OptionGroup) item;
                menuPresenter.getClass().getMethod("selectEssentialOption", OptionGroup.class,
                        app.order.menu.option.model.OptionItem.class).invoke(menuPresenter, group, group.options.get(0));
            }
        }
        ((TextView) field(menu, "textViewAddToCart")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("11", server.requests("smartorder/cart/items").get(0).param("menuId"));
        Intent back = shadowOf(menu).getNextStartedActivity();
        assertNotNull(back);
        assertEquals("com.zenneria.presentation.detail.ZenneRiaShopDetailActivity", back.getComponent().getClassName());
        assertEquals(1, SmartOrderCart.count);
    }
}

/*
 * Runs the real screens under Robolectric and carries the Intent each activity starts on to the
 * next: the QR scanner, the shop page, the menu page and back to the shop page. SmartOrderApi's
 * executor is made inline, so server calls to StubServer finish before the main-looper idle that
 * follows each step. Assertions can therefore read results right away. The camera is bypassed by
 * handing the scanner fragment's callback a built result.
 */
package module.smartorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.order.menu.option.model.OptionGroup;
import app.zenneria.presentation.base.MenuItem;
import app.zenneria.presentation.shared.param.ShopMenuParam;
import app.zenneria.presentation.shopdetail.model.ZenneRiaShopDetailParam;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;
import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;
import com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity;
import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;
import com.zenneria.presentation.qr.ZenneRiaQRActivity;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import stubs.server.SmartOrderBackend;
import stubs.server.StubServer;

/**
 * From the scan to the cart, through the screens as the program starts them: the QR scanner opened as the
 * takeout map opens it hands a table QR text to its callback, the answer "open" of its dialog starts the shop's
 * menu page for that shop and table, a tap on a menu with options opens its page, and the menu with its options
 * goes in the stand-in's cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class TableOrderFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        SmartOrderBackend.current.reload();
        // Runnable::run runs each task at once on the calling thread, so no background work is
        // left to wait for.
        SmartOrderApi.executor = Runnable::run;
        // The cart's count and shop are static and would otherwise carry over from one test to the
        // next.
        SmartOrderCart.count = 0;
        SmartOrderCart.shopNo = 0;
    }

    /**
     * getField finds only public fields, whether declared or inherited, so the named field must be
     * public on the target's class.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getField(name);
        return f.get(target);
    }

    /**
     * setup() takes the activity through create, start and resume; the idle then runs what those
     * steps posted to the main looper.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FragmentActivity openScanner() {
        // Granted before the activity is built, so the permission is already held while setup
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The takeout map's QR button: new Intent(activity, ZenneRiaQRActivity.class).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZenneRiaQRActivity.class);
        return start(ZenneRiaQRActivity.class, open);
    }

    private static void scan(FragmentActivity qr, String text) throws Exception {
        Fragment scanner = qr.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The camera is a device: the scanner's callback gets the QR text as the scanner would hand it.
        BarcodeCallback callback = (BarcodeCallback) field(scanner, "barcodeCallback");
        // The Result holds the text, no raw bytes and no result points, in QR format; the
        // BarcodeResult has no source image.
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // This idle lets the dialog posted by the callback appear, and its positive button is the
        // "open" answer. A refused text shows its own dialog, so the same click starts nothing
        // there.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so that the activity started by the click is recorded on the scanner's
        // shadow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedTableQrOpensItsShopAndAMenuWithOptionsGoesInTheCart() throws Exception {
        FragmentActivity qr = openScanner();
        scan(qr, "https://smartorder.orderapp.example/qr?shopNo=1234&shopKey=T05");

        // The extra under com.privalio.EXTRA carries the shop and table read from the shopNo and
        // shopKey parameters of the QR text: 1234 and T05.
        Intent shopIntent = shadowOf(qr).getNextStartedActivity();
        ZenneRiaShopDetailParam param = (ZenneRiaShopDetailParam) shopIntent.getSerializableExtra("com.privalio.EXTRA");
        assertEquals(1234, param.shopNo);
        assertEquals("T05", param.shopKey);
        // The same Intent starts the real shop page, which loads its menus from the server during
        // setup.
        ZenneRiaShopDetailActivity shop = start(ZenneRiaShopDetailActivity.class, shopIntent);
        assertEquals("Table Bistro", shop.zenneRiaToolbar.textViewTitle.getText().toString());
        assertEquals(android.view.View.VISIBLE, shop.imageViewLive.getVisibility()); // the shop has menu videos

        // A tap on the menu row "Kimchi fried rice" (menu 11, with options).
        List<ListItem> rows = shop.menuAdapter.items;
        // Stays -1 until the MenuItem with id 11 is found; the loop condition stops at the first
        // match.
        int row = -1;
        for (int i = 0; i < rows.size() && row < 0; i++) {
            if (rows.get(i) instanceof MenuItem && ((MenuItem) rows.get(i)).getMenuId() == 11) {
                row = i;
            }
        }
        // The RecyclerView has no window here. Measuring it and laying it out at 1080 by 20000
        // pixels creates view holders far down the list; without this,
        // findViewHolderForAdapterPosition gives null for a row that was not laid out.
        shop.recyclerViewContent.measure(0, 0);
        shop.recyclerViewContent.layout(0, 0, 1080, 20000);
        shop.recyclerViewContent.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent menuIntent = shadowOf(shop).getNextStartedActivity();
        ZenneRiaShopMenuDetailActivity menu = start(ZenneRiaShopMenuDetailActivity.class, menuIntent);
        assertEquals("Kimchi fried rice", menu.zenneRiaToolbar.textViewTitle.getText().toString());

        // The option rows' taps: the first choice of each required group.
        for (ListItem item : menu.presenter.items) {
            if (item instanceof OptionGroup) {
                OptionGroup group = (OptionGroup) item;
                // Picks the first option of every OptionGroup, which gives each required group the
                // one choice it needs.
                menu.presenter.selectEssentialOption(group, group.options.get(0));
            }
        }
        // The tap sends the cart request, and the idle lets its result run before the recorded
        // body and the static cart count are read.
        menu.textViewAddToCart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject sent = new JSONObject(server.requests("smartorder/cart/items").get(0).body);
        assertEquals(11, sent.getLong("menuId"));
        assertEquals(1, SmartOrderCart.count);
        // After a successful add, the menu page starts the shop page again; that Intent is
        // replayed below.
        Intent back = shadowOf(menu).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(ZenneRiaShopDetailActivity.class.getName(), back.getComponent().getClassName());

        // Back on the shop page the order bar slides in and its tickers roll to the cart's count.
        ZenneRiaShopDetailActivity again = start(ZenneRiaShopDetailActivity.class, back);
        // idleFor advances the looper's clock by 2 seconds, so delayed posts such as the bar's
        // slide and the tickers' roll run to their end before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("1", again.tickerViewCartAddedCount.getText());
    }

    @Test
    public void theMenuVideosOpenTheMenuShown() throws Exception {
        // The shop page's live photo button: openLivePhoto(shopNo, shopKey, origin).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZenneRiaShopLivePhotoActivity.class)
                .putExtra("com.privalio.EXTRA", new ShopMenuParam(1234, "T05", 0, 0, "QR"));
        ZenneRiaShopLivePhotoActivity live = start(ZenneRiaShopLivePhotoActivity.class, open);
        // This shop's page lists two menus and shows the first, hence "1 / 2".
        assertEquals(2, live.presenter.menus.size());
        assertEquals("1 / 2", live.textViewNumberIndicator.getText().toString());

        // The detail tap opens the menu on display, here the first one: menu 11 of group 1, at the
        // same table.
        live.textViewDetail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent menu = shadowOf(live).getNextStartedActivity();
        ShopMenuParam param = (ShopMenuParam) menu.getSerializableExtra("com.privalio.EXTRA");
        assertEquals(ZenneRiaShopMenuDetailActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(11, param.menuId);
        assertEquals(1, param.menuGroupId);
        assertEquals("T05", param.shopKey);
    }

    @Test
    public void aMenuWithItsRequiredOptionUnchosenIsNotSent() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZenneRiaShopMenuDetailActivity.class)
                .putExtra("com.privalio.EXTRA", new ShopMenuParam(1234, "T05", 1, 11, "QR"));
        ZenneRiaShopMenuDetailActivity menu = start(ZenneRiaShopMenuDetailActivity.class, open);
        // No option has been chosen, so the tap must neither send a cart request nor start a
        // screen.
        menu.textViewAddToCart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.requests("smartorder/cart/items").isEmpty());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void anotherQrOpensNothing() throws Exception {
        FragmentActivity qr = openScanner();
        // A QR from another site: scan still clicks the dialog's positive button, and no activity
        // may start.
        scan(qr, "https://example.com/menu?table=5");

        assertNull(shadowOf(qr).getNextStartedActivity());
    }
}

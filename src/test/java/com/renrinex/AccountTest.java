/*
 * Runs account and location screens against the stub server. Shared support helpers handle device
 * setup, open the main screen, reach tabs and their top activities, and poll with a timeout. The
 * tests cover finding a town by name and picking one on the map, logging in from the "more" tab
 * and from the partner pages, the "more" tab's boards, the withdrawal form and the shop
 * registration request. The server is started once for the class and its request log is reset
 * before each test, so request counts only see the current test.
 */
package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galradex.main.TabGroupActivity;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.renrinex.etc.reposition.RepositionSearch;
import com.renrinex.group5.Tab5_user_login;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Finding a town by name, and logging in from the "more" tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        device();
    }

    @Test
    public void townSearchListsTheMatchingDongs() throws Exception {
        // the location screen opens on its own, as the address bar of the home hub opens it
        Activity search = Robolectric.buildActivity(RepositionSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), RepositionSearch.class)).setup().get();
        EditText input = search.findViewById(R.id.reposition_search_inpuit_et);
        input.setText("Yeoksam");
        // Only the key-up of Enter is dispatched. The search is expected to start from it and to
        // send the typed name as rgn3nm.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The shared waitFor returns whether the condition held within 10000 ms, so each call is
        // wrapped in assertTrue.
        assertTrue(waitFor(() -> server.requests("sch/dong").size() > 0, 10000));
        assertEquals("Yeoksam", server.requests("sch/dong").get(0).param("rgn3nm"));
        ListView dongs = search.findViewById(R.id.reposition_search_dong_list_lv);
        // The adapter may be set only once the reply arrives, so it is checked for null before its
        // count is read.
        assertTrue(waitFor(() -> dongs.getAdapter() != null && dongs.getAdapter().getCount() > 0, 10000));
    }

    /** The map screen of the location setting names the dong under the map's centre and sets it. */
    @Test
    public void mapSetsTheDongUnderItsCentre() throws Exception {
        // Sets the stored location to the shared test coordinates before the map screen is built,
        // so its first address lookup uses them.
        com.galradex.utils.storage.CommonData.getInstance().locationData.putLatitude(LAT);
        com.galradex.utils.storage.CommonData.getInstance().locationData.putLongitude(LNG);
        org.robolectric.android.controller.ActivityController<com.renrinex.etc.reposition.RepositionMapFragment> c = Robolectric.buildActivity(
                com.renrinex.etc.reposition.RepositionMapFragment.class, new Intent().putExtra("returnResult", true)).setup();
        com.renrinex.etc.reposition.RepositionMapFragment map = c.get();
        assertTrue(waitFor(() -> server.requests("info/geo2addr").size() > 0, 10000));
        // texts gathers the text shown anywhere under the decor view. The dong name must appear
        // there before the confirm button is pressed.
        assertTrue(waitFor(() -> texts(map.getWindow().getDecorView()).toString().contains("Yeoksam-dong"), 10000));
        // Takes the first button found in the window, which is expected to be the confirm button.
        android.widget.Button confirm = findButton(map.getWindow().getDecorView());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Confirming finishes the screen with the finish result code and returns the chosen
        // DongItem under dongItem.
        assertTrue(map.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(map);
        assertEquals(com.galradex.config.ActivityResultCode.Location.ResultCode.ACTIVITY_FINISH.code, shadow.getResultCode());
        assertEquals("Yeoksam-dong", ((com.galradex.item.DongItem) shadow.getResultIntent().getSerializableExtra("dongItem")).rgn3Name);
    }

    /**
     * Searches the view tree depth first and returns the first Button met in child order, or null
     * when there is none.
     */
    private static android.widget.Button findButton(View v) {
        if (v instanceof android.widget.Button) return (android.widget.Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = findButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void memberLogsInWithEmailAndPassword() throws Exception {
        MainActivity main = openMain();
        // Tab 5 is the "more" tab. The login screen is started as a child activity of its group,
        // and top returns that group's newest child.
        TabGroupActivity more = tab(main, 5);
        more.startChildActivity("user_login", new Intent(more, Tab5_user_login.class));
        Activity login = top(more);
        ((EditText) login.findViewById(R.id.login_id)).setText("kim@example.com");
        ((EditText) login.findViewById(R.id.login_pw)).setText("pass1234");
        login.findViewById(R.id.user_login_btn).performClick();
        assertTrue(waitFor(() -> server.requests("user_login_").size() > 0, 10000));
        // A sent request is not enough: the wait lasts until the stored login state turns true.
        assertTrue(waitFor(() -> new UserInfoSharedPreferences(login, 0).getLoginState(), 10000));
    }

    /** The partner pages' own login screen answers LOGIN_OK once the member is logged in. */
    @Test
    public void partnerPageLoginAnswersLoginOk() throws Exception {
        Activity login = Robolectric.buildActivity(com.renrinex.etc.member.MemberLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.login_id)).setText("kim@example.com");
        ((EditText) login.findViewById(R.id.login_pw)).setText("pass1234");
        login.findViewById(R.id.user_login_btn).performClick();
        // The screen finishes on its own after a good login, with LOGIN_OK as its result code.
        assertTrue(waitFor(login::isFinishing, 10000));
        assertEquals(com.galradex.config.ActivityResultCode.Login.ResultCode.LOGIN_OK.code,
                org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertTrue(server.requests("user_login_").size() > 0);
    }

    /** The "more" tab's notices, events and alarm inbox list what the stand-in and the pushes hold. */
    @Test
    public void moreTabBoardsListTheirData() throws Exception {
        MainActivity main = openMain();
        // Delivers a push through the receiver before the tab opens, so the alarm inbox has a
        // message to list.
        new com.galradex.c2dm.PushBroadcastReceiver().onReceive(main, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory("com.renrinex").putExtra("title", "Coupon").putExtra("msg", "A coupon arrived").putExtra("popup", "n")
                .putExtra("url", "http://www.company.example/app/coupon/box").putExtra("seq", "77"));
        TabGroupActivity more = tab(main, 5);
        // Each board pairs a label for the failure message with a text that must appear on its
        // screen. The buttons array follows the same order.
        String[][] boards = {{"notice", "Service notice"}, {"event", "Autumn event"}, {"alarm", "A coupon arrived"}};
        int[] buttons = {R.id.tabmain5_btnNoti_ImageButton, R.id.tabmain5_btnEvent_ImageButton, R.id.tabmain5_btnAlarmBox_ImageButton};
        for (int i = 0; i < buttons.length; i++) {
            // Clears the tab's child stack before each button, so the button is pressed on the
            // tab's first screen and the board opens as the new top.
            more.finishFromALL();
            top(tab(main, 5)).findViewById(buttons[i]).performClick();
            // Copied into an effectively final local, since the lambda cannot capture the changing
            // loop index.
            String want = boards[i][1];
            assertTrue(boards[i][0], waitFor(() -> texts(top(more).getWindow().getDecorView()).contains(want), 10000));
        }
        // One request each, because every board was opened exactly once.
        assertEquals(1, server.requests("info/notice").size());
        assertEquals(1, server.requests("info/evt").size());
    }

    /** The profile's leave link (under its form, once drawn) opens the withdrawal screen, where a reason enables the sign button. */
    @Test
    public void withdrawalReasonEnablesTheSignButton() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity more = tab(main, 5);
        more.startChildActivity("user_edit", new Intent(more, com.renrinex.group5.Tab5_user_edit.class));
        // Drawing the window onto a 720 by 1280 bitmap runs layout and drawing for the form before
        // the footers are looked up.
        main.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        View footer = top(more).findViewById(R.id.etc_useredit_footer2);
        // Falls back to the first footer when the second one is not visible.
        if (footer.getVisibility() != View.VISIBLE) footer = top(more).findViewById(R.id.etc_useredit_footer1);
        footer.findViewById(R.id.bt_user_withdraw).performClick();
        Activity withdrawal = top(more);
        assertEquals(com.renrinex.group5.UserWithdrawal.class, withdrawal.getClass());
        View sign = withdrawal.findViewById(R.id.bt_sign);
        assertTrue(!sign.isEnabled());
        // Picking a reason tags its row Y and enables the sign button.
        withdrawal.findViewById(R.id.layReason2).performClick();
        assertTrue(sign.isEnabled());
        assertEquals("Y", withdrawal.findViewById(R.id.layReason2).getTag());
    }

    /** A shop owner's registration request from the "more" tab reaches the back end with the town's code. */
    @Test
    public void shopRegistrationRequestIsSent() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity more = tab(main, 5);
        // The registration button, then the first registration kind, leave the form as the tab's
        // top screen.
        top(more).findViewById(R.id.tabmain5_btnReg).performClick();
        top(more).findViewById(R.id.reg1).performClick();
        Activity form = top(more);
        ((EditText) form.findViewById(R.id.reg_storeNm)).setText("New Shop");
        ((EditText) form.findViewById(R.id.reg_storeTel)).setText("0212345678");
        // The phone field formats itself as typed: ten digits become 2-4-4 with dashes.
        assertEquals("02-1234-5678", ((EditText) form.findViewById(R.id.reg_storeTel)).getText().toString());
        form.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> server.requests("shop_reg_").size() > 0, 10000));
        StubServer.Request sent = server.requests("shop_reg_").get(0);
        assertEquals("New Shop", sent.param("Shop_Nm"));
        // The request still carries the number without dashes.
        assertEquals("0212345678", sent.param("Tel_No"));
        // Dong_Cd is not typed on the form, so it must match the town set up for the device.
        assertEquals("1168010100", sent.param("Dong_Cd"));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 10000));   // the answer's completion popup
    }
}

/*
 * Runs four unrelated flows, each started from the point where the app itself starts them: a
 * franchise list entry opening that franchise's menu, a JSON page command handed to Util.goPage, a
 * forced update driven by the main data, and the password change popup. Server traffic goes to a
 * StubServer shared by the class and reset before each test. Results are checked against the
 * requests it recorded or against the intents Robolectric caught instead of launching.
 */
package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.galradex.etc.CustPopup;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;
import com.google.gson.JsonObject;
import com.renrinex.group1.franchise.FranchiseListActivity;
import com.renrinex.group1.franchise.FranchiseMenuActivity;
import com.renrinex.group1.thirdParty.WebView3rdParty;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import stubs.server.StubServer;

/** A franchise list, a partner pay result, the forced update and the password change, each through the path the program takes. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    /**
     * Started once per class; setUp clears its recorded requests so each test sees only its own
     * calls.
     */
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
    public void franchiseListOpensTheMenuOfItsFranchise() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity group = tab(main, 1);
        Intent list = new Intent(group, FranchiseListActivity.class).putExtra("franchiseKey", "501");
        group.startChildActivity("FranchiseList", list);
        // calllink is the list entry that opens the menu; the menu is pushed onto the same group,
        // so top(group) returns it.
        top(group).findViewById(R.id.calllink).performClick();
        Activity menu = top(group);
        assertTrue(menu instanceof FranchiseMenuActivity);
        // The franchise key must pass unchanged from the list's intent to the menu's intent.
        assertEquals("501", menu.getIntent().getStringExtra("franchiseKey"));
        // The request is matched by its fr parameter rather than by count, and the menu text must
        // also be shown, so both the query and the drawn answer are checked.
        assertTrue("the menu of franchise 501 arrives", waitFor(() -> server.requests("fr/info").stream().anyMatch(r -> r.param("fr").equals("501"))
                && texts(menu.getWindow().getDecorView()).toString().contains("Cheese pizza"), 10000));
    }

    @Test
    public void partnerPayResultPassesTheSiteCodeAsANumber() {
        // A bare Activity serves as the page that goPage starts from; the intent it starts is then
        // read from that activity's shadow, without running the target.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The command is JSON whose arg field is itself a JSON string, hence the double escaping;
        // inside it, site is the string "3".
        Util.goPage("{\"arg\":\"{\\\"page\\\":\\\"payResult3rdParty\\\",\\\"url\\\":\\\"http://www.company.example/pay\\\",\\\"site\\\":\\\"3\\\"}\"}",
                page, null, false, null, null);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WebView3rdParty.class.getName(), started.getComponent().getClassName());
        // The site code is sent as the string "3" but must read back through getIntExtra as the
        // number 3; a string extra would come back as the default 0.
        assertEquals(3, started.getIntExtra("siteCode", 0));
    }

    @Test
    public void forcedUpdateOpensTheMarketAndThenCloses() throws Exception {
        // this test's main data asks for a forced update (the route stays for later tests, so it answers the file's data again after)
        JsonObject forced = dataEntry("main");
        // Update_Cd "1" in the main data's Update object is what triggers the forced update here,
        // and Update_Msg is the popup text.
        forced.getAsJsonObject("Update").addProperty("Update_Cd", "1");
        forced.getAsJsonObject("Update").addProperty("Update_Msg", "Please update");
        boolean[] once = {true};
        // Only the first main/data call gets the changed data, and any later call gets the file's
        // data again; the one-element array lets the lambda flip the flag.
        server.route("main/data", r -> { if (once[0]) { once[0] = false; return forced; } return dataEntry("main"); });
        openMain();
        // The update popup appears only after the main data arrives, so the test polls for it
        // instead of reading it at once.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // "go" is the negative button of this popup
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The condition never holds, so this call just lets 200 ms pass for the click's work to
        // run before the started intent is read.
        waitFor(() -> false, 200);
        // The market intent is taken from the application's shadow rather than from an activity's.
        Intent market = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.renrinex", market.getDataString());
        // After opening the market the app ends its own process; ShadowProcess records the kill
        // instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void passwordChangeIsSentToTheServer() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity group = tab(main, 5);
        Handler handler = new Handler(Looper.getMainLooper());
        // The popup is built directly with the current password and the account id it will send;
        // tab 5's group gives it a window to attach to.
        CustPopup popup = new CustPopup.createPwdChangePopup(group, handler, CommonData.getInstance(), "pass1234", "kim@example.com").create();
        popup.show();
        ((EditText) popup.findViewById(R.id.popup_etc_pwdchange_currentpwd)).setText("pass1234");
        ((EditText) popup.findViewById(R.id.popup_etc_pwdchange_newpwd)).setText("newpass99");
        ((EditText) popup.findViewById(R.id.popup_etc_pwdchange_confirm)).setText("newpass99");
        // Save sends user_pwdEdit with the account id as edit_id and the new password as edit_pw,
        // which are read back below.
        popup.findViewById(R.id.popup_etc_pwdchange_save_btn).performClick();
        assertTrue(waitFor(() -> server.requests("user_pwdEdit").size() > 0, 10000));
        StubServer.Request sent = server.requests("user_pwdEdit").get(0);
        assertEquals("kim@example.com", sent.param("edit_id"));
        assertEquals("newpass99", sent.param("edit_pw"));
    }

    @Test
    public void passwordChangeKeepsAPlusInThePassword() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity group = tab(main, 5);
        CustPopup popup = new CustPopup.createPwdChangePopup(group, new Handler(Looper.getMainLooper()), CommonData.getInstance(), "pass1234", "kim@example.com").create();
        popup.show();
        ((EditText) popup.findViewById(R.id.popup_etc_pwdchange_currentpwd)).setText("pass1234");
        ((EditText) popup.findViewById(R.id.popup_etc_pwdchange_newpwd)).setText("new+pass99");
        ((EditText) popup.findViewById(R.id.popup_etc_pwdchange_confirm)).setText("new+pass99");
        // The plus sign must arrive unchanged; in form encoding an unescaped plus is decoded as a
        // space.
        popup.findViewById(R.id.popup_etc_pwdchange_save_btn).performClick();
        assertTrue(waitFor(() -> server.requests("user_pwdEdit").size() > 0, 10000));
        assertEquals("new+pass99", server.requests("user_pwdEdit").get(0).param("edit_pw"));
    }
}

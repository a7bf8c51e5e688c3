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

/** Jobs 8 and 14: finding a town by name, and logging in from the "more" tab. */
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
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(waitFor(() -> server.requests("sch/dong").size() > 0, 10000));
        assertEquals("Yeoksam", server.requests("sch/dong").get(0).param("rgn3nm"));
        ListView dongs = search.findViewById(R.id.reposition_search_dong_list_lv);
        assertTrue(waitFor(() -> dongs.getAdapter() != null && dongs.getAdapter().getCount() > 0, 10000));
    }

    @Test
    public void memberLogsInWithEmailAndPassword() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity more = tab(main, 5);
        more.startChildActivity("user_login", new Intent(more, Tab5_user_login.class));
        Activity login = top(more);
        ((EditText) login.findViewById(R.id.login_id)).setText("kim@example.com");
        ((EditText) login.findViewById(R.id.login_pw)).setText("pass1234");
        login.findViewById(R.id.user_login_btn).performClick();
        assertTrue(waitFor(() -> server.requests("user_login_").size() > 0, 10000));
        assertTrue(waitFor(() -> new UserInfoSharedPreferences(login, 0).getLoginState(), 10000));
    }
}

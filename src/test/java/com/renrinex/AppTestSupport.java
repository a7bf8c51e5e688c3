/*
 * Brings the app up for the Robolectric tests in this package and gives them shared helpers. The
 * test classes start the stub server, put the emulated phone into a located, consented state,
 * optionally install Play services packages, and then open MainActivity and wait until its home
 * data has loaded. Tests reach screens through tab(), which switches tabs and returns that tab's
 * group, and top(), which returns the activity on top of the group's stack. Waits go through
 * waitFor, which advances the main looper in slices so that results posted from background threads
 * run. texts() flattens a view tree into its visible text for assertions.
 */
package com.renrinex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galradex.main.TabGroupActivity;
import com.galradex.utils.storage.CommonData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** What the tests of com.renrinex share: the stand-in, the phone's state, the main screen and its tab groups. */
final class AppTestSupport {
    /**
     * Latitude and longitude in degrees, read by here() and so by every fix the helpers report.
     */
    static final double LAT = 37.5006, LNG = 127.0364;   // Yeoksam-dong in the stand-in's data

    /**
     * Only static helpers; never instantiated.
     */
    private AppTestSupport() { }

    /** Starts the stand-in before the application is made, with one TLS exchange so its TLS classes are set up first. */
    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        // The request goes out over HttpsURLConnection so its classes load here, ahead of the
        // application under test; only the response code is read, because the exchange itself is
        // what matters.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://www.company.example/").openConnection();
        c.getResponseCode();
        // Releases the connection so that setup leaves no socket open to the server.
        c.disconnect();
        return server;
    }

    /** The stand-in data file's entry (what the stand-in answers when a test does not change it). */
    static com.google.gson.JsonObject dataEntry(String name) {
        try {
            // Reads the whole file on every call, from a path relative to the working directory,
            // so tests must run from the project root. Gson's getAsJsonObject returns null for a
            // missing entry, so an unknown name gives null rather than an error.
            return com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs/server/data/backend.json")), "UTF-8")).getAsJsonObject().getAsJsonObject(name);
        } catch (java.io.IOException e) {
            // An unreadable file fails the calling test at once, as an unchecked exception,
            // instead of yielding an empty entry.
            throw new IllegalStateException(e);
        }
    }

    /** A returning user's phone: location consent given before, network location on at Yeoksam-dong. */
    static void device() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is already stored before any activity reads
        // these preferences.
        app.getSharedPreferences("introFlag", Context.MODE_PRIVATE).edit().putBoolean("isProvisionChcek", true).commit();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location services and both providers are switched on, so any check of provider state
        // passes.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The passive and network providers both hold a last known fix, so whichever one the app
        // asks first returns a position; each here() call builds a separate Location.
        shadowOf(lm).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here());
    }

    /** Google Play services and the Play Store, installed as on a phone: signed with Google's key (the first that the
     *  library's signature check knows), at the version that the app's library asks for. */
    static void playServices() throws Exception {
        // Takes the first element of the static array zzx in zzh and turns it into bytes through
        // zze's getBytes; those bytes become the single signature of each installed package.
        Object key = ((Object[]) field(Class.forName("com.google.android.gms.common.zzh"), "zzx"))[0];
        java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        // setAccessible lets invoke succeed whatever access getBytes is declared with.
        bytes.setAccessible(true);
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = name;
            // Both packages get the same version code and the same signature; only the package
            // name differs between them.
            info.versionCode = com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((byte[]) bytes.invoke(key))};
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            // Registers the package with the shadow package manager, so lookups by name find it
            // installed and enabled.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Reads a static field of any access; get(null) works only for static fields, so naming an
     * instance field throws.
     */
    private static Object field(Class<?> owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Builds a new fix on every call, stamped with the current wall-clock time, so each call
     * yields a fix at least as new as the one before.
     */
    static Location here() {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(LAT);
        l.setLongitude(LNG);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** The phone reports its position (as it does every second while the app listens). */
    static void moveDevice() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation passes the fix to the listeners registered with the shadow manager, so
        // it only reaches the app once the app has asked for updates.
        shadowOf(lm).simulateLocation(here());
    }

    /** Runs the main looper until the condition holds (background threads answer in between). */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time. Each pass runs up to 100 ms of main-looper work, checks
        // the condition, and then sleeps 20 ms so background threads can post their results. Given
        // () -> false, it simply runs the looper for about the given time and returns false, which
        // tests use as a pause.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** The main screen as IntroActivity opens it, once tab 1 has its home data. */
    static MainActivity openMain() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Set before the activity is built, so setup already sees it as true.
        CommonData.getInstance().mainData = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Each poll reports a fresh position to the app's listeners and then checks the loaded
        // flag; 15 s without the flag fails the test.
        if (!waitFor(() -> { moveDevice(); return CommonData.getInstance().isMainDataLoaded; }, 15000)) {
            throw new AssertionError("the home data did not arrive");
        }
        return main;
    }

    /** Tab n's group (1..5), after switching to that tab as a tap does. */
    static TabGroupActivity tab(MainActivity main, int n) throws InterruptedException {
        // tabHost is static and takes a 0-based index, so tab 1 is index 0.
        MainActivity.tabHost.setCurrentTab(n - 1);
        // Runs about 300 ms of looper work so the tab's group activity exists before it is looked
        // up.
        waitFor(() -> false, 300);
        // Groups are keyed "tab" plus the tab number; the result is null if that tab was never
        // started.
        return (TabGroupActivity) main.getLocalActivityManager().getActivity("tab" + n);
    }

    /** The screen on top of a tab group's stack. */
    static Activity top(TabGroupActivity group) {
        // getLastChildID names the child started most recently; the group's own activity manager
        // maps that id to the activity.
        return group.getLocalActivityManager().getActivity(group.getLastChildID());
    }

    /**
     * Collects the non-empty text of every visible TextView, depth first in child order.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible ends the walk at that view, so text under a hidden parent is
        // left out even when the child itself is visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // TextView subclasses such as Button and EditText count too; empty texts are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}

/*
 * Runs the app once under Robolectric, driven by system properties, and reports what it ended on.
 * start first sets the server, the device state and the manifest's providers, then builds one
 * intent from start.uri, start.component and start.extras. A receiver or service component is
 * called directly, and what it left behind (notifications, started activities, two preference
 * files) is written out. Otherwise an activity is launched, or the tabbed main screen is built.
 * follow then chases each screen's started activities, keeping covered screens on the static under
 * deque. Optional QR text and taps are applied, and show writes screen.txt, plus screen.png in
 * native graphics mode. main runs the class through JUnitCore and exits with 0 or 1.
 */
package com.renrinex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubs.server.StubServer;

/**
 * The start command (not a test: surefire skips the name). Starts the back end's stand-in, then the program
 * under Robolectric as Android would: the Application, then the launcher, or the intent given as
 * {@code -Dstart.uri=...} (a VIEW intent, resolved through the manifest) or {@code -Dstart.component=...}
 * (a class name) with {@code -Dstart.extras=key=value,key2:int=2,key3:bool=true} ({@code key:long=}, {@code key:class=a.B} (a fragment host's class extra),
 * and {@code key:json=a.Type{...}} for a Serializable or Parcelable object made from JSON by Gson).
 * {@code -Dstart.qr=TEXT} hands TEXT to the shown screen's QR scanner as its camera would; {@code -Dstart.press=A;B}
 * then taps, in turn, the views (or the dialog's buttons) that show the texts (a line, or a description) A, B, following the screens they open.
 * The phone is a returning user's (location consent given before, location on at the stand-in's sample place, the
 * camera allowed), or a new one with {@code -Dstart.device=new}.
 * With {@code -Dstart.tab=N} the component is started in tab N's stack of MainActivity (as the tab's screens start
 * their next screen); without a component, tab N's first screen is shown; the taps are made there (and on a screen a tap opens
 * over the tabs). A receiver component gets the broadcast
 * ({@code -Dstart.action=...}); what it did (notifications, activities started) is printed.
 * It follows the activities each screen
 * starts, prints the last one and its visible texts, and with NATIVE graphics saves a screenshot.
 *   mvn -q test-compile exec:exec@start [-Dstart.uri=...] [-Dstart.component=... -Dstart.extras=...] [-Dstart.device=new]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Order matters here: the preferences, permissions and providers are in place before any
     * component is built, so the first screen's onCreate already sees them.
     */
    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.playServices();   // a phone has Google Play services
        // Any value but "new", including no value at all, gives the returning user; without this
        // block the preferences are fresh and no permission is granted.
        if (!"new".equals(System.getProperty("start.device"))) {
            AppTestSupport.device();
            new com.galradex.sharedpreferences.ConfigSharedPreferences(RuntimeEnvironment.getApplication(), 0)
                    .putNewInstalledYN(false);   // the tutorial was seen on the first start
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,   // allowed on an earlier QR scan
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);   // the location consent
        }
        Application app = RuntimeEnvironment.getApplication();
        // Done before the intent is resolved or started, so a screen or receiver that queries a
        // provider while being created finds it.
        createProviders(app);
        Intent intent = intent(app);
        // An empty start.action keeps the intent's own action; a set one replaces it, even the
        // VIEW action that start.uri gives.
        if (!System.getProperty("start.action", "").isEmpty()) intent.setAction(System.getProperty("start.action"));
        // Null when the intent names no component, for example a bare VIEW link; such intents are
        // resolved later in launch. A component naming no class throws ClassNotFoundException
        // here.
        Class<?> target = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        // The receiver is made through its no-argument constructor, and onReceive runs at once on
        // this thread with the Application as its context.
        if (target != null && android.content.BroadcastReceiver.class.isAssignableFrom(target)) {   // a receiver: the broadcast, as Android delivers it
            System.out.println("== delivering " + intent + " to " + target.getName());
            ((android.content.BroadcastReceiver) target.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        } else if (target != null && android.app.Service.class.isAssignableFrom(target)) {   // a service (a push message's): started with the intent
            System.out.println("== starting service " + target.getName() + " with " + intent);
            // startCommand(0, 1) passes no flags and a start id of 1, after onCreate has run.
            Robolectric.buildService((Class<? extends android.app.Service>) target, intent).create().startCommand(0, 1);
        }
        // Both non-activity paths end here, since there is no screen to show.
        if (target != null && (android.content.BroadcastReceiver.class.isAssignableFrom(target) || android.app.Service.class.isAssignableFrom(target))) {
            // Lets posted work and network answers arrive before the side effects are read;
            // start.seconds defaults to 4.
            settle(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
            StringBuilder out = new StringBuilder(target.getName() + "\n");
            // A notification's tap target is printed as the URI of the intent saved in its
            // PendingIntent.
            for (android.app.Notification n : shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications())
                out.append("  [notification] ").append(shadowOf(n).getContentTitle()).append(": ").append(shadowOf(n).getContentText())
                        .append(n.contentIntent == null ? "" : " (tap: " + shadowOf(n.contentIntent).getSavedIntent().toUri(0) + ")").append('\n');
            // getNextStartedActivity removes each intent it returns, so the loop drains the queue
            // and stops at null.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) out.append("  [started] ").append(next).append('\n');
            // Both preference files are read whole; a file with nothing in it adds no lines.
            for (String name : new String[]{"DeferredLink", com.google.analytics.tracking.android.CampaignTrackingReceiver.PREFERENCES})
                app.getSharedPreferences(name, 0).getAll().forEach((k, v) -> out.append("  [").append(name).append("] ").append(k).append('=').append(v).append('\n'));
            System.out.println("== received:\n" + out);
            File dir = new File(System.getProperty("start.out", "target/start"));
            dir.mkdirs();
            // Written under the same name as in show, so a run leaves a single report.
            Files.write(new File(dir, "screen.txt").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Tabs count from 1; 0, the default, means no tab. For example, tab 3 selects index 2 and
        // the group named "tab3".
        int tab = Integer.getInteger("start.tab", 0);
        java.util.Deque<String> presses = new java.util.ArrayDeque<>();
        // Labels are split at ';' and empty ones dropped, so "A;;B" gives A then B.
        for (String label : System.getProperty("start.press", "").split(";")) if (!label.isEmpty()) presses.add(label);
        ActivityController<? extends Activity> controller;
        if (tab > 0) {   // a screen of a tab's stack, started as its callers start it: the main screen, then the tab's group
            // Built with the flags its callers use, so the main screen is the one existing
            // instance.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup();
            settle(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
            MainActivity.tabHost.setCurrentTab(tab - 1);
            settle(Duration.ofSeconds(1));
            // The group is found by the id "tab" + N, the same naming tabTop uses.
            com.galradex.main.TabGroupActivity group = (com.galradex.main.TabGroupActivity) main.get().getLocalActivityManager().getActivity("tab" + tab);
            if (!System.getProperty("start.component", "").isEmpty()) {
                System.out.println("== starting " + intent.getComponent().getClassName() + " in tab " + tab);
                // The child's id in the group is the component's short class name.
                group.startChildActivity(intent.getComponent().getShortClassName(), intent.setClass(group, Class.forName(intent.getComponent().getClassName())));
            }
            settle(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
            // Whatever opened before the taps is drained and only printed, so the peek below sees
            // only what a tap opens.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("== started before the taps: " + next);
            // peek does not remove the intent. The loop stops once a tap has queued a screen, and
            // the labels still left are pressed on that screen by the loop near the end.
            while (!presses.isEmpty() && shadowOf(app).peekNextStartedActivity() == null) {   // taps inside the tabs, until one opens a screen over them
                System.out.println("== pressing \"" + presses.peek() + "\"");
                // The top screen is looked up again for each tap, because a tap may push a new
                // child or switch tabs.
                press(tabTop(main.get()), presses.poll());
                settle(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
            }
            // Nothing opened over the tabs: the texts come from the tab's top screen, while the
            // screenshot is of the main screen's whole window.
            if (shadowOf(app).peekNextStartedActivity() == null) {
                show(tabTop(main.get()), main.get().getWindow().getDecorView());
                return;
            }
            // follow takes the started intents from the main screen's controller and launches them
            // on top.
            controller = follow(main);   // the screen over the tabs, followed as on the launcher's path
        } else {
            controller = follow(launch(intent));
            // The QR text is only handled on this path, never in tab mode.
            if (!System.getProperty("start.qr", "").isEmpty()) {   // the camera is a device: the scanner's callback gets the text
                System.out.println("== scanned " + System.getProperty("start.qr"));
                scan(controller.get(), System.getProperty("start.qr"));
                // Followed again because the scan callback may start another screen.
                controller = follow(controller);
            }
        }
        // In tab mode only the labels not yet polled are left; otherwise all of them are pressed
        // here.
        for (String label : presses) {   // taps, in turn, on what shows that text
            System.out.println("== pressing \"" + label + "\"");
            press(controller.get(), label);
            // Each tap is followed, so the next label is searched on the newest screen.
            controller = follow(controller);
        }
        settle(Duration.ofSeconds(1));
        show(controller.get(), controller.get().getWindow().getDecorView());
    }

    /** The screen on top of the shown tab's stack. */
    private static Activity tabTop(MainActivity main) {
        // getCurrentTab is 0-based and the group ids start at 1, hence the +1. getLastChildID
        // names the child the group started last.
        com.galradex.main.TabGroupActivity group = (com.galradex.main.TabGroupActivity) main.getLocalActivityManager()
                .getActivity("tab" + (MainActivity.tabHost.getCurrentTab() + 1));
        return group.getLocalActivityManager().getActivity(group.getLastChildID());
    }

    /** The screens under the shown one, as Android's back stack keeps them. */
    private static final java.util.Deque<ActivityController<? extends Activity>> under = new java.util.ArrayDeque<>();

    /** Lets the screen settle and starts the activities it starts in turn; answers the last one (or the one under it, once it closed). */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller) throws Exception {
        // start.hops, default 5, caps the chain, so screens that keep starting one another stop
        // after five starts. Each hop settles before it reads the next intent.
        for (int hop = 0; hop < Integer.getInteger("start.hops", 5); hop++) {
            settle(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next == null) break;
            System.out.println("== " + controller.get().getClass().getName() + " started " + next);
            // An intent with no component that no manifest activity resolves, such as an outside
            // link, is already removed from the queue; the same screen stays and the next hop is
            // tried.
            if (next.getComponent() == null && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("== (no screen of the app takes it: the screen stays)");
                continue;
            }
            // A screen that already called finish is not paused or stopped, but it is still
            // pushed; the unwinding below passes over it.
            if (!controller.get().isFinishing()) controller.pause().stop();   // covered by the next screen
            under.push(controller);
            // launch resolves the intent if needed and runs setup, so the new screen is created
            // and resumed.
            controller = launch(next);
        }
        // For example, if A starts B and B finishes while being created, B is dropped and A comes
        // back. If A is finishing too, the loop pops again. With the deque empty, the finishing
        // screen is returned.
        while (controller.get().isFinishing() && !under.isEmpty()) {   // a screen that closed (a popup with nothing to show, a screen done): the one under it
            System.out.println("== " + controller.get().getClass().getName() + " closed");
            controller = under.pop();
            if (!controller.get().isFinishing()) {   // in view again
                // The same callback order Android uses when a stopped activity returns to view.
                controller.restart().start().resume().postResume();
                settle(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
            }
        }
        return controller;
    }

    /** Hands [text] to the screen's QR scanner (a fragment's zxing BarcodeCallback field) as the camera would. */
    private static void scan(Activity shown, String text) throws IllegalAccessException {
        // The cast needs an androidx FragmentActivity. Only each fragment's own declared fields
        // are searched, not inherited ones, and the first BarcodeCallback field found wins.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().getFragments())
            for (java.lang.reflect.Field field : f.getClass().getDeclaredFields())
                if (field.getType() == com.journeyapps.barcodescanner.BarcodeCallback.class) {
                    // The zxing Result gets no raw bytes and no points, and the BarcodeResult no
                    // source image; only the text and the QR format are set.
                    field.setAccessible(true);
                    ((com.journeyapps.barcodescanner.BarcodeCallback) field.get(f)).barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                            new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
                    return;
                }
        // Reached when no fragment holds such a field, so a wrong screen fails loudly instead of
        // silently going on.
        throw new IllegalStateException("no QR scanner on " + shown.getClass().getName());
    }

    /** Taps (a touch down and up) the visible view showing or described by [label] (in the dialog on top, else on the screen):
     *  it or its clickable parent, or the list row it is in; with neither, the screen at its place (a view that takes touches). */
    private static void press(Activity shown, String label) {
        // A showing dialog takes precedence: the label is then searched only in the dialog, never
        // on the screen under it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView();
        View view = find(root, label);
        // The message lists the texts that were visible, which shows which label was meant.
        if (view == null) throw new IllegalStateException("nothing shows \"" + label + "\" on " + shown.getClass().getName() + ": " + AppTestSupport.texts(root));
        // Walks up from the found view toward the root and uses the first view that is either
        // clickable or a direct child of an AdapterView.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                // The touch lands at the clickable view's own center, in its own coordinates.
                touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
                return;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {   // a list's row: the list's item click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                // The row's position comes from the list itself, so recycled row views still map
                // to the right item.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // The fallback: the found view's center in window coordinates, sent to the root. For
        // example, a 100×20 view at (40, 300) is touched at (90, 310), and whichever view lies
        // there takes it.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's touch on [v] at (x, y) of it: its touch listener, then its click, as on a device. */
    private static void touch(View v, float x, float y) {
        // Both events share one down time and the same point, with the up 100 ms later and no meta
        // state. Going through dispatchTouchEvent runs a touch listener before onTouchEvent
        // performs the click on the up event.
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A depth-first search in child order that returns the first match.
     */
    private static View find(View v, String label) {
        // An invisible or gone view cuts off its whole subtree, so hidden texts are never tapped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text is trimmed and split at newlines, and one line must equal the label exactly:
        // "Save\nLater" matches "Later" but not "Save Later".
        if (v instanceof android.widget.TextView && java.util.Arrays.asList(((android.widget.TextView) v).getText().toString().trim().split("\n")).contains(label)) return v;   // a line of its text
        if (label.equals(String.valueOf(v.getContentDescription()))) return v;   // an image button by its description
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** Prints the screen's activity and visible texts (and a dialog's), and saves the screenshot of the window's root. */
    private static void show(Activity shown, View window) throws IOException, ReflectiveOperationException {
        // The texts come from the given activity's window, while the screenshot uses the window
        // argument; in tab mode these are the tab's top screen and the main screen.
        View root = shown.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        for (String t : AppTestSupport.texts(root)) texts.append("  ").append(t).append('\n');
        // A loaded address or script longer than 100 characters is cut to its first 100, followed
        // by "...".
        for (String page : webPages(root, new java.util.ArrayList<>())) texts.append("  [web view] ").append(page.length() > 100 ? page.substring(0, 100) + "..." : page).append('\n');
        // This check uses the support library's FragmentActivity. GoogleMap's private markers list
        // is read by reflection, and each marker prints as "latitude, longitude".
        if (shown instanceof android.support.v4.app.FragmentActivity)   // the markers on a map (the map stand-in keeps them in memory)
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) shown).getSupportFragmentManager().getFragments())
                if (f instanceof com.google.android.gms.maps.SupportMapFragment) {
                    java.lang.reflect.Field markers = com.google.android.gms.maps.GoogleMap.class.getDeclaredField("markers");
                    markers.setAccessible(true);
                    for (Object m : (java.util.List<?>) markers.get(((com.google.android.gms.maps.SupportMapFragment) f).getMap()))
                        texts.append("  [map marker] ").append(((com.google.android.gms.maps.model.Marker) m).getPosition().latitude).append(", ")
                                .append(((com.google.android.gms.maps.model.Marker) m).getPosition().longitude).append('\n');
                }
        // The dialog's texts are listed after the screen's own, under a header with the dialog's
        // class name.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("  [dialog ").append(dialog.getClass().getSimpleName()).append("]\n");
            for (String t : AppTestSupport.texts(dialog.getWindow().getDecorView())) texts.append("  ").append(t).append('\n');
        }
        System.out.println("== shown: " + shown.getClass().getName() + "\n" + texts);
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        // Written to the same directory and name as the receiver path's report, replacing any
        // earlier one.
        Files.write(new File(out, "screen.txt").toPath(),
                (shown.getClass().getName() + "\n" + texts).getBytes(StandardCharsets.UTF_8));
        // Only when the system property robolectric.graphicsMode is NATIVE; otherwise only texts
        // are saved.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));   // a screen started in a tab lays out once more
            window.layout(0, 0, window.getWidth(), window.getHeight());
            // The bitmap has the window's current size; the window is drawn first and the dialog
            // over it.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            window.draw(canvas);
            if (dialog != null && dialog.isShowing()) {   // the dialog on top, in the middle of the screen as its window is
                View top = dialog.getWindow().getDecorView();
                // Centers the dialog. For example, a 720×1280 window and a 600×400 dialog
                // translate the canvas by (60, 440).
                canvas.translate((window.getWidth() - top.getWidth()) / 2f, (window.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            File png = new File(out, "screen.png");
            try (OutputStream o = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }

    /** What the visible web views loaded last (a page's address, or a script call to the page). */
    private static java.util.List<String> webPages(View v, java.util.List<String> out) {
        // Pruned by visibility as in find, so a hidden web view is never listed.
        if (v.getVisibility() != View.VISIBLE) return out;
        // String.valueOf turns a web view that loaded nothing into "null" and not an exception.
        if (v instanceof android.webkit.WebView) out.add(String.valueOf(shadowOf((android.webkit.WebView) v).getLastLoadedUrl()));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) webPages(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The manifest's content providers, made as Android makes them when the process starts (Robolectric does not). */
    @SuppressWarnings("unchecked")
    private static void createProviders(Application app) throws Exception {
        // providers is null when the manifest declares none, hence the empty array below. A listed
        // class that is missing makes Class.forName throw.
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo info : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            // with the manifest's own provider info (a FileProvider checks its grantUriPermissions)
            Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Precedence: start.uri (with an optional component), then start.component alone, then the
     * manifest's launcher intent.
     */
    private static Intent intent(Application app) throws ClassNotFoundException {
        String uri = System.getProperty("start.uri", "");
        String component = System.getProperty("start.component", "");
        Intent intent;
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!component.isEmpty()) intent.setComponent(new ComponentName(app, component));   // a link handed to that component (a notification's tap)
        } else if (!component.isEmpty()) {
            // An intent with only a component carries no action unless start.action sets one.
            intent = new Intent().setComponent(new ComponentName(app, component));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        for (String pair : pairs(System.getProperty("start.extras", ""))) {
            // A pair with no '=' or an empty name is skipped; this also takes care of the single
            // empty pair an empty start.extras gives.
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            // Only the first '=' splits, so "a=b=c" gives the name a and the value "b=c"; both are
            // trimmed.
            String name = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            // The type suffix is stripped from the key: "count:int=3" puts 3 under "count". A bad
            // number throws NumberFormatException.
            if (name.endsWith(":int")) intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));   // key:int=3
            else if (name.endsWith(":long")) intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
            else if (name.endsWith(":bool")) intent.putExtra(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
            else if (name.endsWith(":class")) intent.putExtra(name.substring(0, name.length() - 6), classNamed(value));   // key:class=a.B (a fragment host's class extra)
            else if (name.endsWith(":json")) {   // key:json=fully.qualified.Type{...}: that object, made by Gson from the JSON
                // The class name is the text before the first '{'. For example,
                // item:json=a.Item{"id":1} makes an a.Item from {"id":1} and puts it under "item".
                int brace = value.indexOf('{');
                Object object = new com.google.gson.Gson().fromJson(value.substring(brace), Class.forName(value.substring(0, brace).trim()));
                String key = name.substring(0, name.length() - 5);
                // Parcelable is tried first, so an object that is both goes in as a Parcelable.
                if (object instanceof android.os.Parcelable) intent.putExtra(key, (android.os.Parcelable) object);
                else intent.putExtra(key, (java.io.Serializable) object);
            }
            else intent.putExtra(name, value);
        }
        // With no typed suffix a pair stays a String extra, under the name exactly as written.
        return intent;
    }

    /** The extras' pairs: split at the commas outside JSON braces, brackets and strings. */
    static java.util.List<String> pairs(String extras) {
        // depth counts open braces and brackets outside quotes, and a comma splits only at depth
        // 0. For example, a=1,o:json=x.T{"k":"a,b","l":[1,2]},b:bool=true gives three pairs.
        java.util.List<String> pairs = new java.util.ArrayList<>();
        int depth = 0, from = 0;
        boolean quoted = false;
        for (int i = 0; i < extras.length(); i++) {
            char c = extras.charAt(i);
            // A quote preceded by a backslash is escaped and does not toggle the quoted state.
            if (c == '"' && (i == 0 || extras.charAt(i - 1) != '\\')) quoted = !quoted;
            else if (!quoted && (c == '{' || c == '[')) depth++;
            else if (!quoted && (c == '}' || c == ']')) depth--;
            else if (!quoted && depth == 0 && c == ',') {
                pairs.add(extras.substring(from, i));
                from = i + 1;
            }
        }
        // The text after the last split is always added, so an empty input gives one empty pair.
        pairs.add(extras.substring(from));
        return pairs;
    }

    /**
     * Turns the checked exception into an unchecked one with the class name, so it can be thrown
     * from inside the extras loop.
     */
    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + name, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // An implicit intent is resolved through the manifest and changed in place to name that
        // class, so later code can read its component.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalArgumentException("no activity of the manifest takes " + intent);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== starting " + cls.getName());
        // setup runs create, start, postCreate, resume and makes the window visible.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Lets the main looper's messages (also delayed ones) and the network threads' answers run. */
    private static void settle(Duration time) throws InterruptedException {
        // Steps of 100 ms. Each step advances the main looper's clock, running messages due by
        // then, and also sleeps 100 ms of real time so background threads can post their answers.
        // With 4 seconds there are 40 steps, and moveDevice runs at 0, 1000, 2000 and 3000 ms,
        // only for the returning user.
        for (long waited = 0; waited < time.toMillis(); waited += 100) {
            if (!"new".equals(System.getProperty("start.device")) && waited % 1000 == 0) AppTestSupport.moveDevice();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A last idle runs whatever the final step left due.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * The entry point for the exec goal. It runs this class outside the test phase and prints
     * every failure's trace to standard error.
     */
    public static void main(String[] args) throws Exception {
        new stubs.server.StartFirst().testRunStarted(null); // as in the tests: the stand-in and its TLS before any sandbox
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The server is stopped before System.exit, which would otherwise end the process with it
        // running.
        StubServer.start().stop();
        // The exit code is 0 only if the run had no failures.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

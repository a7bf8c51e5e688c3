/*
 * Replaces LocalActivityManager under Robolectric and keeps each embedded activity in a map from
 * id to ActivityController, in start order. startActivity either reuses the running child for an
 * id, or destroys it and builds a new instance by reflection, wired to the host. The dispatch
 * methods run as the host moves through its lifecycle; they record the host's stage in hostState
 * and drive every child to match. hostState also decides how far a newly started child is taken:
 * created only, started, or resumed. In single mode only the current child is resumed, and the
 * previous child is paused on a switch.
 */
package com.renrinex.testing;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * LocalActivityManager under Robolectric: the real one launches children through ActivityThread
 * internals that Robolectric does not provide, so this one runs each embedded activity with an
 * ActivityController, as a child of the host (Activity.mParent set, so finish(), startActivity() and
 * results go through the host as on a device), and follows the host's lifecycle. The rules are the
 * real ones: an id already running with the same component is kept (given the new intent when
 * FLAG_ACTIVITY_SINGLE_TOP is set) unless FLAG_ACTIVITY_CLEAR_TOP is set without SINGLE_TOP, which
 * starts it again; another component under the same id replaces it.
 */
@Implements(LocalActivityManager.class)
public class ChildActivityManagerShadow {

    /**
     * Only the order matters: the >= and < tests below rely on CREATED < STARTED < RESUMED <
     * DESTROYED.
     */
    private static final int CREATED = 1, STARTED = 2, RESUMED = 3, DESTROYED = 5;

    private Activity host;
    private boolean singleMode;
    /**
     * LinkedHashMap keeps start order, so resume, pause, stop and destroy walk the children in the
     * order they were started.
     */
    private final Map<String, ActivityController<Activity>> children = new LinkedHashMap<>();
    /**
     * Id of the child most recently started or reused; null before any start and after that child
     * is destroyed.
     */
    private String currentId;
    /**
     * The host's last dispatched stage; a child started later is brought only up to this stage.
     */
    private int hostState = CREATED;

    @Implementation
    protected void __constructor__(Activity parent, boolean singleMode) {
        this.host = parent;
        this.singleMode = singleMode;
    }

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<Activity> existing = children.get(id);
        if (existing != null) {
            Activity a = existing.get();
            // Compared by class name, so an intent without a component never counts as the same
            // component.
            boolean sameComponent = intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(a.getClass().getName());
            int flags = intent.getFlags();
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            // Example: same class with SINGLE_TOP keeps the child and delivers the intent; same
            // class with CLEAR_TOP alone falls through and restarts it; a finishing child is
            // always restarted.
            if (sameComponent && !a.isFinishing() && (singleTop || !clearTop)) {
                if (singleTop) existing.newIntent(intent);
                // In single mode, the child that was current is paused before another becomes
                // current; reusing the current id pauses nothing.
                if (singleMode && currentId != null && !currentId.equals(id)) pauseChild(currentId);
                currentId = id;
                // The child is resumed only if the host is resumed, so a reused child never runs
                // ahead of its host.
                if (hostState == RESUMED) existing.resume();
                return a.getWindow();
            }
            // Removes the old child under this id before a fresh instance is made for it.
            destroyActivity(id, true);
        }
        // If the replaced child was current, destroyActivity already cleared currentId, so only a
        // different current child is paused here.
        if (singleMode && currentId != null) pauseChild(currentId);
        Activity activity;
        try {
            // Loaded with the host's class loader and created through its no-argument constructor;
            // any reflection failure becomes an IllegalStateException naming the component.
            Class<?> cls = Class.forName(intent.getComponent().getClassName(), true, host.getClassLoader());
            activity = (Activity) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start embedded activity " + intent.getComponent(), e);
        }
        ((ShadowActivity) Shadow.extract(activity)).setParent(host);
        ActivityController<Activity> controller = ActivityController.of(activity, intent);
        // mParent and mEmbeddedID are set before create, so the child's onCreate already sees
        // itself embedded under the host with its id.
        ReflectionHelpers.setField(Activity.class, activity, "mParent", host);
        ReflectionHelpers.setField(Activity.class, activity, "mEmbeddedID", id);
        // Registered and made current before create, so getCurrentActivity returns it even while
        // its onCreate runs.
        children.put(id, controller);
        currentId = id;
        controller.create();
        // Set again after create, so the parent is the host whatever the create step left in the
        // field.
        ReflectionHelpers.setField(Activity.class, activity, "mParent", host);
        // Catches up with the host: a started host also gives the child postCreate, and a resumed
        // host resumes it.
        if (hostState >= STARTED) controller.start().postCreate(null);
        if (hostState == RESUMED) controller.resume();
        return activity.getWindow();
    }

    private void pauseChild(String id) {
        ActivityController<Activity> c = children.get(id);
        // Pausing happens only while the host is resumed; an exception from the pause is
        // swallowed, so the switch to the new child still goes on.
        if (c != null && hostState == RESUMED) {
            try { c.pause(); } catch (RuntimeException ignored) { }
        }
    }

    @Implementation
    protected Window destroyActivity(String id, boolean finish) {
        // Removed first, so a second call for the same id returns null and does nothing else.
        ActivityController<Activity> c = children.remove(id);
        if (c == null) return null;
        Window w = c.get().getWindow();
        // The order is pause (only when the host is resumed), then stop, then destroy; an
        // exception from any step skips the steps after it.
        try {
            if (hostState == RESUMED) c.pause();
            c.stop();
            c.destroy();
        } catch (RuntimeException ignored) {
            // already paused/stopped/destroyed
        }
        if (id.equals(currentId)) currentId = null;
        return w;
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<Activity> c = children.get(id);
        return c == null ? null : c.get();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : getActivity(currentId);
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
        // Only records the stage; children are created when they are started, not here.
        hostState = CREATED;
    }

    @Implementation
    protected Bundle saveInstanceState() {
        // Nothing is saved, so embedded children are not restored when the host is re-created.
        return null;
    }

    @Implementation
    protected void dispatchResume() {
        // Coming from CREATED (a first start, or a restart after stop), the children are started
        // and given postCreate before any of them is resumed.
        if (hostState < STARTED) {
            for (ActivityController<Activity> c : list()) c.start().postCreate(null);
        }
        hostState = RESUMED;
        ActivityController<Activity> c = currentId == null ? null : children.get(currentId);
        // Single mode resumes only the current child; otherwise every child is resumed, in start
        // order.
        if (singleMode) {
            if (c != null) c.resume();
        } else {
            for (ActivityController<Activity> each : list()) each.resume();
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        // Returns early unless the host is resumed, so a second pause without a resume in between
        // does nothing.
        if (hostState != RESUMED) return;
        for (ActivityController<Activity> c : list()) {
            try { c.pause(); } catch (RuntimeException ignored) { }
        }
        hostState = STARTED;
    }

    @Implementation
    protected void dispatchStop() {
        // Each child is stopped whatever its stage, and exceptions from children that are already
        // stopped are ignored.
        for (ActivityController<Activity> c : list()) {
            try { c.stop(); } catch (RuntimeException ignored) { }
        }
        hostState = CREATED;
    }

    @Implementation
    protected void removeAllActivities() {
        // Treated as destroying the host: every child is removed, and hostState becomes DESTROYED.
        dispatchDestroy(true);
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        // Iterates over a copy of the ids, because destroyActivity removes entries from the map.
        for (String id : new ArrayList<>(children.keySet())) destroyActivity(id, finishing);
        hostState = DESTROYED;
    }

    private List<ActivityController<Activity>> list() {
        // Returns a copy, so the loops stay valid if a lifecycle call starts or destroys a child
        // along the way.
        return new ArrayList<>(children.values());
    }
}

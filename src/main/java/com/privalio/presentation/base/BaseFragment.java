/*
 * Gives every fragment the same lifecycle handling: it binds ButterKnife views in onViewCreated,
 * unbinds them in onDestroyView, destroys the presenter in onDestroy, and lets the host
 * BaseActivity offer it the back key. Work that needs the view is kept in pendingViewActions until
 * onViewCreated runs it. The many run helpers are aliases of three checks: wait for the view, need
 * the activity, or need the fragment attached.
 */
package com.privalio.presentation.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

/**
 * The base of the app's fragments: owns the fragment's presenter ({@link #getPresenter()},
 * destroyed with the fragment), and takes the back key first when {@link #handleBackPressed()}
 * says so.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Filled by runOnViewReady while there is no view and emptied in onViewCreated. onDestroyView
     * does not clear it, so queued work waits for the next view.
     */
    private final List<Runnable> pendingViewActions = new ArrayList<>();
    /**
     * Set in onViewCreated and released in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private Unbinder unbinder;

    /** Something done with the fragment's activity. */
    public interface ActivityAction {
        void run(Activity activity);
    }

    /** Runs [action] with the activity; nothing when the fragment has none (detached). */
    public void withActivity(ActivityAction action) {
        Activity activity = getActivity();
        // A detached fragment has no activity; the action is then dropped, as is a null action.
        if (activity != null && action != null) {
            action.run(activity);
        }
    }

    public void runWithActivity(ActivityAction action) {
        withActivity(action);
    }

    public void runOnActivity(ActivityAction action) {
        withActivity(action);
    }

    /** Runs a screen action on this fragment's views once they exist. */
    public void runAction(Runnable action) {
        if (action != null) {
            runOnViewReady(action);
        }
    }

    /** Runs a screen task (something done with this fragment's views and host) while it is attached. */
    public void runTask(Runnable task) {
        // Same as runSafely: the task runs only while the fragment is added and has a context.
        runSafely(task);
    }

    /** Runs [action] while the fragment has a host (activity); nothing when detached. */
    public void runWithHost(Runnable action) {
        // Only the host is checked, not the view, so the action may run before onViewCreated.
        if (action != null && getActivity() != null) {
            action.run();
        }
    }

    /** Runs [action] with the host activity; nothing when detached. */
    public void runWithHost(ActivityAction action) {
        withActivity(action);
    }

    /** Runs [action] once the fragment's view exists (now, when it does). */
    public void runOnView(Runnable action) {
        runOnViewReady(action);
    }

    /** Runs a view update [action] once the fragment's view exists (now, when it does). */
    public void runWithView(Runnable action) {
        runOnViewReady(action);
    }

    /** True when the fragment is resumed, shown and (in a pager) the selected page. */
    public boolean isUserVisible() {
        // getUserVisibleHint stays true unless a pager sets it false, so outside a pager this
        // means resumed and shown.
        return isResumed() && isVisible() && getUserVisibleHint();
    }

    /** The presenter of this fragment, or null. */
    public BasePresenter getPresenter() {
        return null;
    }

    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    public BasePresenter providePresenter() {
        // Another name for getPresenter; onDestroy goes through getBasePresenter instead.
        return getPresenter();
    }

    /** The name under which analytics log this fragment, or null. */
    public String getScreenName() {
        return null;
    }

    /** True when the fragment consumed the back key. */
    protected boolean onBackPressed() {
        return false;
    }

    /** Asked by BaseActivity on the back key; true when consumed. */
    protected boolean handleBackPressed() {
        // BaseActivity.onBackPressed calls this only for visible fragments, and it forwards to
        // onBackPressed, the method subclasses override.
        return onBackPressed();
    }

    /** Runs [action] only while the fragment is attached (a late callback after it left does nothing). */
    public void runSafely(Runnable action) {
        // Both isAdded and a context are needed; otherwise the action is dropped, not queued.
        if (action != null && isAdded() && getContext() != null) {
            action.run();
        }
    }

    public void runSafeAction(Runnable action) {
        runSafely(action);
    }

    /** Runs [action] while attached and the fragment has its presenter. */
    public void runPresenterAction(Runnable action) {
        // The presenter is checked first, then the attachment checks of runSafely.
        if (getPresenter() != null) {
            runSafely(action);
        }
    }

    public void scrollToTop() {
    }

    /** Runs [action] now when the view exists, else once it has been created. */
    public void runOnViewReady(Runnable action) {
        // A view exists from onCreateView's return until onDestroyView. Outside that span the
        // action waits for the next onViewCreated, which also covers a recreated view.
        if (getView() != null) {
            action.run();
        } else {
            pendingViewActions.add(action);
        }
    }

    /** Runs a screen action (something done with this fragment's views, host or presenter) now. */
    public void dispatch(Runnable action) {
        if (action != null) {
            // No lifecycle check: the action runs at once even when the fragment is detached.
            action.run();
        }
    }

    /** Runs a screen action whose outcome comes back to this screen (a result or a callback). */
    public void dispatchForResult(Runnable action) {
        dispatch(action);
    }

    /** Binds the fragment's ButterKnife views (where it has a binding), then runs what waited for the view. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds after super and before the queued actions run, so those actions see bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Copied and cleared first, so an action that calls runOnViewReady runs at once (the view
        // now exists) instead of changing the list being walked.
        List<Runnable> actions = new ArrayList<>(pendingViewActions);
        pendingViewActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Releases the bound view fields. Clearing the reference makes a second onDestroyView
            // do nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }




    @Override
    public void onDestroy() {
        // The presenter is destroyed with the fragment, not with its view, so it survives view
        // recreation.
        BasePresenter presenter = getBasePresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /** Runs [action] on the main thread after the current message (once the view exists, as runOnViewReady). */
    public void post(Runnable action) {
        // The posted action goes through runOnViewReady on the main thread, so an action posted
        // before the view exists waits for onViewCreated.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> runOnViewReady(action));
    }

    /** Runs [action] on the main thread while the fragment has its activity (a late callback after it left does nothing). */
    public void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null && action != null) {
            // Activity.runOnUiThread runs the action at once when already on the main thread, and
            // posts it otherwise.
            activity.runOnUiThread(action);
        }
    }

    /** What a fragment does to its view before the view goes (see {@link #runCleanup}). */
    public interface ViewCleanup {
        void cleanUp(View view);
    }

    /** Runs [cleanup] on the fragment's view, where it still has one. */
    public void runCleanup(ViewCleanup cleanup) {
        View view = getView();
        // A fragment whose view is gone skips the cleanup.
        if (view != null && cleanup != null) {
            cleanup.cleanUp(view);
        }
    }
}

/*
 * Gives every screen the same lifecycle handling: it tracks whether the screen is started and
 * resumed, destroys the screen's presenter in onDestroy, and plays the enter animation in onCreate
 * and the exit animation in finish. The back key goes first to visible BaseFragment children, then
 * to a shared-element return, and only then to the default. Work that must not run while the state
 * is saved is queued by runWhenReady and run in onPostResume. It also keeps plain flags (drawer,
 * menu, location check, reload pending, bottom navigation) for subclasses to set and read, and
 * builds a simple popup menu of titles.
 */
package com.privalio.presentation.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.privalio.popup.PopupDialog;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

/**
 * The base of the app's screens: an AppCompat activity that owns the screen's presenter
 * ({@link #getPresenter()}, destroyed with the screen), hands the back key to its fragments
 * first, and plays the screen's own enter and exit
 * animations (a resource id; 0 or less keeps the system's).
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /** Tells the member the login ended (the token is no longer valid) and closes the screen. */
    protected final RefreshTokenExceptionHelper refreshTokenExceptionHelper = new RefreshTokenExceptionHelper(this);
    /**
     * Starts true and is false only from onResume until onPause; isPaused, isActivityVisible and
     * isActivityResumed all read it.
     */
    private boolean paused = true;
    /**
     * Starts true and is false only from onStart until onStop, so before the first onStart
     * isForeground returns false.
     */
    private boolean inBackground = true;
    /**
     * All the reload, refresh and location-change accessors below read or write this one field,
     * and it changes only through setReloadPending.
     */
    private boolean reloadPending;
    private boolean drawerEnabled = true;

    /** The presenter of this screen, or null. */
    public BasePresenter getPresenter() {
        // Subclasses return their presenter here. onDestroy reaches it through getBasePresenter
        // and calls destroy on it, so a null return means no presenter is destroyed.
        return null;
    }

    public BasePresenter getBasePresenter() {
        // onDestroy calls this rather than getPresenter, so overriding it changes which presenter
        // is destroyed.
        return getPresenter();
    }

    /** The name under which analytics log this screen, or null. */
    public String getScreenName() {
        return null;
    }

    protected int enterAnimation() {
        // End of a chain: enterAnimationRes calls enterAnimRes, which calls enterAnimation.
        // Overriding any one of the three sets the enter animation that onCreate plays.
        return 0;
    }

    protected int exitAnimation() {
        // End of the exit chain: finishAnimationRes calls exitAnimationRes, then exitAnimRes, then
        // this. finish uses the result.
        return 0;
    }

    protected int enterAnimationRes() {
        return enterAnimRes();
    }

    protected int exitAnimationRes() {
        return exitAnimRes();
    }

    protected int enterAnimRes() {
        return enterAnimation();
    }

    protected int exitAnimRes() {
        return exitAnimation();
    }

    /**
     * True for screens opened with a shared-element transition: the back key then plays the
     * return transition before the screen closes.
     */
    protected boolean useSharedTransition() {
        return false;
    }

    /** Asks for a window feature (Window.FEATURE_*), before the content view is set. */
    protected void applyScreenFlags(int feature) {
        // Must run before setContentView, because a window refuses new features once its content
        // exists.
        getWindow().requestFeature(feature);
    }

    protected int finishAnimationRes() {
        // finish reads this. By default it gives the same resource as the exit animation chain.
        return exitAnimationRes();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a positive id replaces the incoming animation. The 0 in the second slot gives the
        // screen underneath no animation.
        int enter = enterAnimationRes();
        if (enter > 0) {
            overridePendingTransition(enter, 0);
        }
    }

    /** Sets the layout and binds the screen's ButterKnife views, where it has a binding. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds after the layout is inflated, so the views ButterKnife looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        inBackground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        // Set before the superclass pauses, the reverse of onResume, so fragments paused inside
        // super.onPause already see isPaused as true.
        paused = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Set before super.onStop for the same reason as in onPause: fragments stopping inside it
        // already see isInBackground as true.
        inBackground = true;
        super.onStop();
    }

    /** True unless the screen is resumed (in front, taking input). */
    /** Shows an error's message over the screen (a short message, like {@link #showMessage}). */
    public void showErrorMessage(String message) {
        // Goes through showMessage, so errors and other messages look the same.
        showMessage(message);
    }

    /** The cart's order session number of this run of the app. */
    public com.privalio.domain.session.CartSession getCartSession() {
        // Every screen takes the session from CartSession.getInstance instead of holding its own.
        return com.privalio.domain.session.CartSession.getInstance();
    }

    /** Shows a short message over the screen. */
    public void showMessage(CharSequence message) {
        app.core.util.ToastUtil.show(this, message);
    }

    public boolean isPaused() {
        return paused;
    }

    /** True while the screen is not started (not visible at all). */
    public boolean isInBackground() {
        return inBackground;
    }

    /** True while the screen is started (visible, whether or not it takes input). */
    public boolean isForeground() {
        return !inBackground;
    }

    public boolean isActivityVisible() {
        // Reads paused just as isActivityResumed does. A started screen that is covered and paused
        // therefore counts as not visible here.
        return !paused;
    }

    public boolean isActivityResumed() {
        return !paused;
    }

    private boolean menuEnabled = true;

    /** The older screens' side drawer; this app's screens have none, so only the wish is kept. */
    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
    }

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }

    /** Whether the older screens show their options menu; asks the menu to be made again. */
    public void setMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
        // invalidateOptionsMenu makes the system build the menu again, so the new value takes
        // effect at once and not only when the menu next opens.
        invalidateOptionsMenu();
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }

    // --- the classic list screens' toolbar popup menu (a column of titles at the window's top right)

    /** A title of the popup menu was tapped ([position] in the menu). */
    public interface PopupMenuClickListener {
        void onPopupMenuClick(int position);
    }

    /**
     * Never null: it is replaced by a copy in setPopupMenu and starts empty, which makes
     * showPopupMenu do nothing.
     */
    private java.util.List<String> popupMenuItems = new java.util.ArrayList<>();
    private PopupMenuClickListener popupMenuClickListener;
    /**
     * Holds the open window, or null when none is shown; dismissPopupMenu resets it.
     */
    private android.widget.PopupWindow popupMenu;

    /** The popup menu's titles; at most [maxItems] of them are shown. */
    public void setPopupMenu(java.util.List<String> items, int maxItems) {
        // Closes any open menu first, so a shown menu never keeps old titles.
        dismissPopupMenu();
        // Copies at most maxItems titles. For example, five items with maxItems 3 keep the first
        // three. The copy keeps later changes to the caller's list out of the menu, and a negative
        // maxItems makes subList throw.
        popupMenuItems = new java.util.ArrayList<>(items.subList(0, Math.min(maxItems, items.size())));
    }

    public void setPopupMenuClickListener(PopupMenuClickListener listener) {
        popupMenuClickListener = listener;
    }

    public boolean isPopupMenuShowing() {
        return popupMenu != null && popupMenu.isShowing();
    }

    /** Shows the popup menu; a tapped title closes it and goes to the click listener. */
    public void showPopupMenu() {
        // Returns without showing anything when a menu is already open, when there are no titles,
        // or when the screen is finishing.
        if (isPopupMenuShowing() || popupMenuItems.isEmpty() || isFinishing()) {
            return;
        }
        android.widget.LinearLayout column = new android.widget.LinearLayout(this);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.setBackgroundColor(android.graphics.Color.WHITE);
        for (int i = 0; i < popupMenuItems.size(); i++) {
            // A final copy of the index for the click lambda, so each title reports its own
            // position.
            final int position = i;
            android.widget.TextView title = new android.widget.TextView(this);
            title.setText(popupMenuItems.get(i));
            title.setPadding(40, 24, 40, 24);
            title.setOnClickListener(v -> {
                // The menu closes before the listener runs, so a listener that opens another menu
                // or screen starts with this one closed.
                dismissPopupMenu();
                if (popupMenuClickListener != null) {
                    popupMenuClickListener.onPopupMenuClick(position);
                }
            });
            column.addView(title);
        }
        // The last argument makes the window focusable, so it takes key input such as the back key
        // while shown.
        popupMenu = new android.widget.PopupWindow(column, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Anchored to the decor view at its top end corner with no offset, which is the top right
        // in left-to-right layouts.
        popupMenu.showAtLocation(getWindow().getDecorView(), android.view.Gravity.TOP | android.view.Gravity.END, 0, 0);
    }

    public void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            // Clearing the reference makes isPopupMenuShowing false, and the next showPopupMenu
            // builds a new window.
            popupMenu = null;
        }
    }

    /** Shows or hides the support action bar, where the screen's theme has one. */
    public void setActionBarEnabled(boolean enabled) {
        // getSupportActionBar is null when the theme has no action bar; in that case the call does
        // nothing.
        if (getSupportActionBar() != null) {
            if (enabled) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    private boolean locationCheckEnabled = true;

    /**
     * Whether the screen checks by itself that the address it shows is still the one chosen (the
     * older screens); screens that hear address changes on the event bus turn it off.
     */
    public void setLocationCheckEnabled(boolean enabled) {
        locationCheckEnabled = enabled;
    }

    public boolean isLocationCheckEnabled() {
        return locationCheckEnabled;
    }

    /** The title the older screens give their toolbar; null keeps the layout's. */
    public String getTitleText() {
        return null;
    }

    /** Loads again what the visible parts of the screen show; screens with such parts override it. */
    public void refreshVisibleFragments() {
    }

    /**
     * A reload the screen put off while it was not shown (the location changed meanwhile), to run
     * when it comes back. The older screens name it in several ways; all are this one flag.
     */
    public void setReloadPending(boolean pending) {
        // setRefreshPending, setPendingReload and setPendingLocationChange all write here. Any one
        // of them can be read back through isRefreshPending, hasPendingLocationChange or
        // hasLocationChanged.
        reloadPending = pending;
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public void setRefreshPending(boolean pending) {
        setReloadPending(pending);
    }

    public boolean isRefreshPending() {
        return isReloadPending();
    }

    public void setPendingReload(boolean pending) {
        setReloadPending(pending);
    }

    public void setPendingLocationChange(boolean pending) {
        setReloadPending(pending);
    }

    public boolean hasPendingLocationChange() {
        return isReloadPending();
    }

    public boolean hasLocationChanged() {
        return isReloadPending();
    }

    @Override
    public void finish() {
        // The transition is overridden right after finish, where overridePendingTransition applies
        // to the closing animation. A result of 0 or less keeps the system's animation.
        super.finish();
        int exit = finishAnimationRes();
        if (exit > 0) {
            overridePendingTransition(0, exit);
        }
    }

    @Override
    public void onBackPressed() {
        // Only visible BaseFragments are asked, in the fragment manager's order, and the first
        // that returns true ends the search. Hidden fragments and those of other classes never see
        // the key.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).handleBackPressed()) {
                return;
            }
        }
        if (useSharedTransition()) {
            // Plays the shared-element return transition and then finishes, instead of closing at
            // once.
            supportFinishAfterTransition();
            return;
        }
        super.onBackPressed();
    }

    /** Runs a screen action (a dialog, a toast, another screen) while this screen is still there. */
    public void runAction(Runnable action) {
        // An action for a finishing or destroyed screen is dropped, not queued, and a null action
        // is ignored.
        if (action != null && !isFinishing() && !isDestroyed()) {
            action.run();
        }
    }

    /** A button of one of this screen's popups (a PopupDialog) that has no listener of its own. */
    protected void onPopupButtonClicked(PopupDialog dialog, PopupDialog.PopupButton clickedButton) {
    }

    /** Hands a popup's click to {@link #onPopupButtonClicked}. */
    public final void dispatchPopupButtonClicked(PopupDialog dialog, PopupDialog.PopupButton clickedButton) {
        // The method is final, so subclasses change popup handling only by overriding
        // onPopupButtonClicked.
        onPopupButtonClicked(dialog, clickedButton);
    }

    @Override
    protected void onDestroy() {
        // Destroys the presenter before super.onDestroy. By default destroy calls detachView, so
        // the presenter lets go of the view while the activity still exists.
        BasePresenter presenter = getBasePresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    private boolean stowNavigationView = true;

    /** Whether the app's bottom navigation may hide while the screen scrolls (the classic screens turn it off). */
    public void setStowNavigationView(boolean stow) {
        stowNavigationView = stow;
    }

    public boolean isStowNavigationView() {
        return stowNavigationView;
    }

    /** The name the screen is logged under; null logs nothing. */
    public String getAnalyticsScreenName() {
        return getScreenName();
    }

    /** Shows or hides the screen's content (the layout set with setContentView), e.g. while its data loads. */
    public void setContentVisible(boolean visible) {
        // android.R.id.content is the frame that holds the layout given to setContentView; that
        // layout is its first child.
        android.view.ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // INVISIBLE keeps the layout's space, so the screen does not shift when the content is
            // shown again.
            content.getChildAt(0).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }

    /** True from the saving of the screen's state until it resumes: fragment transactions must wait. */
    protected boolean stateSaved;
    /**
     * Actions queued by runWhenReady while stateSaved is true; onPostResume runs them in the order
     * they were added.
     */
    private final java.util.List<Runnable> runWhenResumed = new java.util.ArrayList<>();

    /** Runs [action] now, or once the screen resumes when its state is saved. */
    public void runWhenReady(Runnable action) {
        // Before onSaveInstanceState the action runs at once. After it, the action waits, for
        // example one posted from a network reply while the screen is in the background.
        if (stateSaved) {
            runWhenResumed.add(action);
        } else {
            action.run();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before the superclass saves, so any runWhenReady call made during the save is
        // already queued.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Cleared after super.onPostResume, once the fragments have resumed and transactions are
        // allowed again.
        stateSaved = false;
        // The list is copied and cleared before anything runs. An action that calls runWhenReady
        // therefore runs at once (stateSaved is now false) instead of changing the list being
        // walked, and each queued action runs exactly once.
        java.util.List<Runnable> actions = new java.util.ArrayList<>(runWhenResumed);
        runWhenResumed.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}

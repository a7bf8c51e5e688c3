/*
 * All the add and replace overloads end in commit. commit puts the transaction on the back stack
 * under the tag when asked, then commits it asynchronously. When the manager has already saved its
 * state, the transaction is committed while allowing state loss, so a fragment shown after the
 * activity stopped may be lost if the activity is recreated. showFragment and setFragment are
 * replace calls with fixed back-stack choices.
 */
package com.privalio.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Puts a fragment into a container of the screen, optionally on the back stack. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, boolean addToBackStack) {
        addFragment(fm, fragment, containerId, null, addToBackStack);
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag) {
        addFragment(fm, fragment, containerId, tag, false);
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag,
                                   boolean addToBackStack) {
        // add leaves whatever the container already shows underneath the new fragment.
        commit(fm, fm.beginTransaction().add(containerId, fragment, tag), tag, addToBackStack);
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag) {
        replaceFragment(fm, fragment, containerId, tag, false);
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag,
                                       boolean addToBackStack) {
        // replace first removes the fragments already in the container.
        commit(fm, fm.beginTransaction().replace(containerId, fragment, tag), tag, addToBackStack);
    }

    /** Shows [fragment] in the container in place of what was there. */
    public static void showFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag) {
        replaceFragment(fm, fragment, containerId, tag, false);
    }

    public static void setFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, boolean addToBackStack) {
        replaceFragment(fm, fragment, containerId, null, addToBackStack);
    }

    private static void commit(FragmentManager fm, FragmentTransaction transaction, String tag, boolean addToBackStack) {
        if (addToBackStack) {
            // The tag also names the back-stack entry, so popping by that name returns to this
            // state; a null tag gives an unnamed entry.
            transaction.addToBackStack(tag);
        }
        // A plain commit would throw IllegalStateException once the state has been saved.
        if (fm.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}

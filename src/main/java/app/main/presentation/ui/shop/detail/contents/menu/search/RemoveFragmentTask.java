/*
 * Runnable that closes the menu search fragment: the soft keyboard is hidden through the host
 * activity first, then the fragment is removed from its parent fragment manager.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Closes the search overlay: the keyboard goes down and the fragment leaves its host. */
public class RemoveFragmentTask implements Runnable {

    private final ShopDetailMenuSearchFragment fragment;

    public RemoveFragmentTask(ShopDetailMenuSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            ViewUtils.hideKeyboard(activity);
        }
        // This check comes after the keyboard step, so the keyboard still closes when the fragment
        // is detached or already leaving. A second run never queues a second removal.
        if (!fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where a plain commit would throw.
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}

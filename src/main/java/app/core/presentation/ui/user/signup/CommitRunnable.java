/*
 * Holds a transaction until run, then commits it with state loss allowed, so committing after the
 * activity has saved its state does not throw, though that change is not part of the saved state.
 */
package app.core.presentation.ui.user.signup;

import androidx.fragment.app.FragmentTransaction;

/** Commits a step's fragment transaction (run later, once the step before has played out). */
public class CommitRunnable implements Runnable {
    private final FragmentTransaction transaction;

    public CommitRunnable(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void run() {
        transaction.commitAllowingStateLoss();
    }
}

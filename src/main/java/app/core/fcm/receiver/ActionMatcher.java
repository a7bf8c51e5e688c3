/*
 * An Rx predicate that passes an action string only when it equals the stored intent's action. A
 * null intent action never matches.
 */
package app.core.fcm.receiver;

import android.content.Intent;

import io.reactivex.functions.Predicate;

/**
 * Matches the action of the intent a receiver got.
 */
public class ActionMatcher implements Predicate<String> {

    private final Intent intent;

    public ActionMatcher(Intent intent) {
        this.intent = intent;
    }

    @Override
    public boolean test(String action) {
        return action.equals(intent.getAction());
    }
}

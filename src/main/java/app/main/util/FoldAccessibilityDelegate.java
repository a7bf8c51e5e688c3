/*
 * Gives a screen reader a row's folded or unfolded state and the one action that flips it, with
 * the state fixed when the delegate is made.
 */
package app.main.util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.renrinex.R;

/** Tells a screen reader whether a foldable row (a menu group) is unfolded or folded. */
public class FoldAccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * Read only when the node info is built, so a row that folds or unfolds needs a new delegate
     * set for its spoken state to change.
     */
    private final boolean expanded;

    public FoldAccessibilityDelegate(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setStateDescription(host.getResources().getString(expanded ? R.string.accessibility_unfolded : R.string.accessibility_folded));
        // The action offered is always the opposite of the state: an unfolded row offers collapse,
        // a folded one expand.
        info.addAction(expanded ? AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE : AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND);
    }
}

// Stand-in for the ExpandableLayout library (com.github.aakira:expandable-layout, served by no registry here):
// a LinearLayout that toggle() shows and hides (no animation), telling its listener.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private ExpandableLayoutListener listener;
    private boolean inRecyclerView;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Layout attributes such as ael_expanded are ignored, so it always starts closed; the
        // library reads its initial state from them.
        setVisibility(GONE); // starts closed
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        boolean open = !isExpanded();
        if (listener != null) {
            listener.onAnimationStart();
            if (open) listener.onPreOpen(); else listener.onPreClose();
        }
        setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            listener.onAnimationEnd();
            if (open) listener.onOpened(); else listener.onClosed();
        }
    }
}

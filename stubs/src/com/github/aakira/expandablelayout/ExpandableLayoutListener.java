// Stand-in for the ExpandableLayout library (com.github.aakira:expandable-layout, served by no registry here):
// the listener of an expandable layout's open and close.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}

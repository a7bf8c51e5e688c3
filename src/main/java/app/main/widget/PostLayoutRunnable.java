/*
 * Once the view is laid out, records how much taller it is than its inner text view: 300 px
 * against 240 px stores 60.
 */
package app.main.widget;

import com.privalio.widget.ExpandableTextView;

/**
 * Runs after an ExpandableTextView's layout pass: keeps the space between its text and its bottom
 * (the toggle), which the fold animation leaves out of the text's height.
 */
public class PostLayoutRunnable implements Runnable {
    private final ExpandableTextView view;

    public PostLayoutRunnable(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Must run after layout, because both heights are 0 before the first layout pass.
        view.maxHeightOffset = view.getHeight() - view.textView.getHeight();
    }
}

package app.main.widget;

import com.privalio.widget.ExpandableTextView;

/**
 * Run after a layout pass of an ExpandableTextView: keeps the space below its text (the view's
 * height less the text's), which the expand animation leaves out of the text's max height.
 */
public class PostLayoutRunnable implements Runnable {

    private final ExpandableTextView view;

    public PostLayoutRunnable(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.maxHeightOffset = view.getHeight() - view.textView.getHeight();
    }
}

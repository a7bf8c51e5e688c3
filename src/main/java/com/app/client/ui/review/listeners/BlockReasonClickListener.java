/*
 * Turns a tap on a blocked reply's question mark into onBlockReasonClick with that reply, finding
 * the reply through the row that holds the tapped view.
 */
package com.app.client.ui.review.listeners;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.review.adapter.CeoReplyAdapter;

/** The question mark of a blocked reply: tells the adapter's listener which reply it belongs to. */
public class BlockReasonClickListener implements View.OnClickListener {

    private final CeoReplyAdapter adapter;

    public BlockReasonClickListener(CeoReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        View row = view;
        ViewParent parent = view.getParent();
        // Walks up until the parent is the RecyclerView, leaving row as the list's direct child,
        // the item view.
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof RecyclerView) || adapter.replyListener == null) {
            return;
        }
        int position = ((RecyclerView) parent).getChildAdapterPosition(row);
        // The position indexes replies directly; NO_POSITION (-1), as for a row being removed,
        // fails this check and the tap is dropped.
        if (position >= 0 && position < adapter.replies.size()) {
            adapter.replyListener.onBlockReasonClick(adapter.replies.get(position));
        }
    }
}

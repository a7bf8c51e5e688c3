/*
 * Adapter delegate that takes the RetryItem entries of a list, inflates a refresh button row for
 * them and turns taps on that row into onRetry calls on the listener. isForViewType selects the
 * items, onCreateViewHolder builds the holders, and onBindViewHolder attaches one shared click
 * listener to each holder's text view.
 */
package com.privalio.widget.recyclerview.adapterdelegate;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.privalio.widget.recyclerview.item.RetryItem;
import com.renrinex.R;

import java.util.List;

public class RetryRequestAdapterDelegate extends AbsListItemAdapterDelegate {

    /**
     * Read when a tap happens, so a listener set after binding still receives retries. While it is
     * null, taps do nothing.
     */
    private ReviewContract.RetryListener listener;
    public void setListener(ReviewContract.RetryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // These casts hold because isForViewType accepts only RetryItem, so only its items and
        // holders reach here.
        bindRefreshButton((RetryItem) item, (ViewHolder) holder, payloads);
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        // An item that is not a RecyclerItem makes this cast throw ClassCastException.
        return canHandle((RecyclerItem) item, items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected boolean canHandle(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof RetryItem;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false: the parent supplies the layout params, and the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_bottom_refresh_button, parent, false);
        return new ViewHolder(view);
    }

    protected void bindRefreshButton(RetryItem dataObject, ViewHolder holder, List<Object> payloads) {
        holder.refreshTextView.setOnClickListener(mOnClickListener);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refresh_textview)
        TextView refreshTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener mOnClickListener = v -> {
        if (listener != null) {
            listener.onRetry();
        }
    };
}

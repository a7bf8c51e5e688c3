/*
 * Draws a HorizontalCurationMoreItem as a tappable circle in a delegate-based RecyclerView
 * adapter. isForViewType claims the item by type, onCreateViewHolder inflates the layout and lets
 * ButterKnife fill the holder's fields, and onBindViewHolder casts the item and holder and puts
 * two listeners on the row. A touch listener shrinks the circle on press and springs it back on
 * release. A debounced click listener waits 150 ms, opens the item's link through Navigator, then
 * passes the item's log data to the shared HomeActionHandler.
 */
package com.privalio.presentation.ui.home.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.DebouncedClickListener;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.item.HorizontalCurationMoreItem;
import com.privalio.ui.Navigator;
import com.renrinex.R;

import java.util.List;

public class HomeCurationHorizontalMoreAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    private final HomeActionHandler handler;

    public HomeCurationHorizontalMoreAdapterDelegate(HomeActionHandler handler) {
        this.handler = handler;
    }

    // Untyped overrides of the base delegate, forwarding to the typed methods below.
    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts hold because the adapter only binds items for which isForViewType returned
        // true, and this delegate creates the ViewHolder type it casts to.
        bindItem((HorizontalCurationMoreItem) item, (ViewHolder) holder, payloads);
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return matches((ListItem) item, items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected boolean matches(ListItem item, List<ListItem> items, int position) {
        return item instanceof HorizontalCurationMoreItem;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_home_curation_horizontal_more, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Payloads are ignored, and both listeners are replaced on every bind, so a recycled row
     * always acts on the item it currently shows.
     */
    protected void bindItem(HorizontalCurationMoreItem item, ViewHolder holder, List<Object> payloads) {
        bindClickListener(item, holder);
        bindTouchListener(holder);
    }

    private void bindClickListener(final HorizontalCurationMoreItem item, ViewHolder holder) {
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The 150 ms wait is longer than the 120 ms restore animation started on
                // ACTION_UP, so the circle is back at full size before the next screen opens.
                v.postDelayed(() -> {
                    Navigator.navigate(v.getContext(), item.getLink());
                    HomeCurationHorizontalMoreAdapterDelegate.this.handler.onCurationMoreClick(item.getLogData());
                }, 150);

            }
        });
    }

    private void bindTouchListener(final ViewHolder holder) {
        // Returning false leaves the event to the view's own handling, which is what turns the tap
        // into a click; consuming it would stop the click listener from firing.
        holder.itemView.setOnTouchListener((v, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animatePress(holder.circleView);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateRestore(holder.circleView);
                    break;
            }
            return false;
        });
    }

    private void animateRestore(View view) {
        // With one value the animator starts from the current scale, so a release midway, say at
        // 0.9, grows from 0.9 to 1.0 instead of jumping.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        // A tension of 5 pushes the scale past 1.0 briefly before it settles.
        scaleAnimatorSet.setInterpolator( new OvershootInterpolator(5.0f));
        scaleAnimatorSet.setDuration(120);
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.start();
    }

    private void animatePress(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setInterpolator(new FastOutSlowInInterpolator());
        scaleAnimatorSet.setDuration(100);
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.start();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cuartion_horizontal_more_circle_container)
        public View circleView;
        @BindView(R.id.curation_horizontal_more_circle_plus_imageview)
        public View plusView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

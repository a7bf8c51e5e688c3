/*
 * Supplies the list row shown while more items load. Any LoadingItem in the list is claimed by
 * this delegate and rendered from an inflated progress layout tinted with the item's background
 * color. The row's Lottie animation runs only while the row is attached to the window. The view
 * holder sets the animation to repeat forever, so the attach and detach callbacks are what start
 * and stop it.
 */
package com.privalio.presentation.widget.recyclerview.adapterdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.renrinex.R;

import com.privalio.presentation.model.ListItem;
import app.main.ui.model.list.item.LoadingItem;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ProgressAdapterDelegate extends AbsListItemAdapterDelegate<LoadingItem, ListItem, ProgressAdapterDelegate.BottomProgressViewHolder> {

    @Override
    public BottomProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        return new BottomProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_more_progress,
                parent,
                false));
    }

    @Override
    public boolean isForViewType(@NonNull ListItem item, @NonNull List<ListItem> items, int position) {
        return item instanceof LoadingItem;
    }

    @Override
    public void onBindViewHolder(@NonNull LoadingItem item, @NonNull BottomProgressViewHolder holder, @NonNull List<Object> payloads) {
        holder.itemView.setBackgroundColor(item.backgroundColor);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach and detach receive holders of any type, so the cast is guarded; cancelling on
        // detach stops off-screen rows from animating.
        if (holder instanceof BottomProgressViewHolder)
            ((BottomProgressViewHolder) holder).progressView.playAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BottomProgressViewHolder)
            ((BottomProgressViewHolder) holder).progressView.cancelAnimation();
    }

    public static class BottomProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.renrinex.R.id.progressView)
        public LottieAnimationView progressView;

        public BottomProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            progressView.setRepeatCount(LottieDrawable.INFINITE);
        }
    }
}

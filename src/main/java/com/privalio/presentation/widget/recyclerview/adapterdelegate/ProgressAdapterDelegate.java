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
import e.n.a.c;

import java.util.List;

/**
 * Adapter delegate that shows a looping progress row for every LoadingItem in the list.
 */
public class ProgressAdapterDelegate extends c<LoadingItem, ListItem, ProgressAdapterDelegate.BottomProgressViewHolder> {

    @Override
    public BottomProgressViewHolder c(@NonNull ViewGroup parent) {
        // The parent is passed only so layout params resolve; attaching stays with the
        // RecyclerView, so attachToRoot is false.
        return new BottomProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_more_progress,
                parent,
                false));
    }

    @Override
    public boolean h(@NonNull Object items, @NonNull List items1, int i) {
        // Only LoadingItem entries are claimed, so other delegates handle every other item.
        return ((ListItem)items) instanceof LoadingItem;
    }

    @Override
    public void i(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        LoadingItem listItem = (LoadingItem) item;

        ((BottomProgressViewHolder) holder).itemView.setBackgroundColor(listItem.backgroundColor);
    }

    @Override
    public void e(@NonNull RecyclerView.ViewHolder holder) {
        // The type check keeps the animation call off holders from other delegates.
        if (holder instanceof BottomProgressViewHolder)
            ((BottomProgressViewHolder) holder).progressView.i();
    }

    @Override
    public void f(@NonNull RecyclerView.ViewHolder holder) {
        // Stops the animation for this delegate's holders only, so a row that is off screen does
        // not keep animating.
        if (holder instanceof BottomProgressViewHolder)
            ((BottomProgressViewHolder) holder).progressView.c();
    }

    public static class BottomProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public LottieAnimationView progressView;

        public BottomProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The animation repeats without end, because loading has no fixed length.
            progressView.setRepeatCount(LottieDrawable.INFINITE);
        }
    }
}

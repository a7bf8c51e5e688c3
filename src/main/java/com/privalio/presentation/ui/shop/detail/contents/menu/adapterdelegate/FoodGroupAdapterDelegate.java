package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.shop.detail.contents.menu.ShopMenuAdapter;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodGroupItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodItem;
import com.privalio.presentation.model.ListItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter delegate for expandable group headers; expanding inserts the group's FoodItems right
 * after the header in the shared list and collapsing removes them.
 */
public class FoodGroupAdapterDelegate extends AdapterDelegate<List<ListItem>> {
    public static class FoodGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_board_group_name_textview)
        TextView foodGroupNameTextView;

        @BindView(R.id.menu_board_group_dropdown_imageview)
        ImageView foodGroupDropDownImageView;

        @BindView(R.id.food_group_description_layout)
        ViewGroup foodGroupDescriptionLayout;

        @BindView(R.id.food_group_description_textview)
        TextView foodGroupDescriptionTextView;

        public FoodGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used to notify the adapter of range inserts and removes after the shared item list is
     * changed.
     */
    private ShopMenuAdapter presenter;

    private ShopMenuAdapter.OnFoodGroupClickListener listener;

    public FoodGroupAdapterDelegate(ShopMenuAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isForViewType(List<ListItem> items, int position) {
        return items.get(position) instanceof FoodGroupItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_eatout_shop_menu_food_group, parent, false);
        FoodGroupViewHolder foodGroup = new FoodGroupViewHolder(itemView);
        return foodGroup;
    }

    @Override
    protected void onBindViewHolder(
            List<ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        FoodGroupItem item = (FoodGroupItem) items.get(position);
        FoodGroupViewHolder foodGroupViewHolder = (FoodGroupViewHolder) holder;

        foodGroupViewHolder.foodGroupNameTextView.setText(item.getName());
        // desc
        foodGroupViewHolder.foodGroupDescriptionTextView.setText(item.getDescription());

        // Restores arrow and description state without animation, since a recycled holder may have
        // been left mid-change.
        if (item.isExpanded()) {
            rotateDropDownToZero(foodGroupViewHolder, false);
            if (item.hasDescription()) {
                foodGroupViewHolder.foodGroupDescriptionLayout.setVisibility(View.VISIBLE);
                foodGroupViewHolder.foodGroupDescriptionLayout.setAlpha(1);
            } else {
                foodGroupViewHolder.foodGroupDescriptionLayout.setVisibility(View.GONE);
                foodGroupViewHolder.foodGroupDescriptionLayout.setAlpha(0);
            }
        } else {
            rotateDropDownTo180(foodGroupViewHolder, false);
            foodGroupViewHolder.foodGroupDescriptionLayout.setVisibility(View.GONE);
            foodGroupViewHolder.foodGroupDescriptionLayout.setAlpha(0);
        }

        foodGroupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's expanded flag is flipped before the list is changed, so a later
                // rebind shows the new state.
                boolean expanded = !item.isExpanded();
                item.setExpanded(expanded);

                // The adapter position is read at click time because earlier inserts or removes
                // can shift this header.
                int position = foodGroupViewHolder.getAdapterPosition();
                if (listener != null) {
                    listener.onFoodGroupClick(position, expanded, item.getName());
                }

                if (expanded) {
                    rotateDropDownToZero(foodGroupViewHolder, true);
                    // Children go at position + 1; this assumes the list is unchanged between the
                    // click and the insert.
                    insertGroupItems(position, item, items);
                    if (item.hasDescription()) {
                        new FadeAnimator(foodGroupViewHolder.foodGroupDescriptionLayout).fadeIn();
                    }
                } else {
                    rotateDropDownTo180(foodGroupViewHolder, true);
                    removeGroupItems(position, item, items);
                    if (item.hasDescription()) {
                        new FadeAnimator(foodGroupViewHolder.foodGroupDescriptionLayout).fadeOut();
                    }
                }
            }
        });
    }

    /**
     * The arrow sits at 0 degrees when expanded and 180 when collapsed; animated turns take 200
     * ms.
     */
    private void rotateDropDownToZero(FoodGroupViewHolder holder, boolean useAnimation) {
        if (useAnimation) {
            holder.foodGroupDropDownImageView.animate().setDuration(200).rotation(0).start();
        } else {
            holder.foodGroupDropDownImageView.setRotation(0);
        }
    }

    private void rotateDropDownTo180(FoodGroupViewHolder holder, boolean useAnimation) {
        if (useAnimation) {
            holder.foodGroupDropDownImageView.animate().setDuration(200).rotation(180).start();
        } else {
            holder.foodGroupDropDownImageView.setRotation(180);
        }
    }

    private void insertGroupItems(final int position, FoodGroupItem item, List<ListItem> items) {
        List<FoodItem> children = item.getFoods();

        // An empty group changes nothing, which avoids a zero-length notify.
        if (children.size() > 0) {
            items.addAll(position + 1, children);
            presenter.notifyItemRangeInserted(position + 1, children.size());
        }
    }

    private void removeGroupItems(final int position, FoodGroupItem item, List<ListItem> items) {
        List<FoodItem> children = item.getFoods();

        if (children.size() > 0) {
            // removeAll drops every matching element anywhere in the list, while the notify
            // reports a block of children.size() starting right after the header.
            items.removeAll(children);
            presenter.notifyItemRangeRemoved(position + 1, children.size());
        }
    }

    /**
     * Animates a view's alpha from its current value, so a fade that starts mid-way carries on
     * smoothly from there.
     */
    private static class FadeAnimator implements ValueAnimator.AnimatorUpdateListener {
        private WeakReference<View> viewRef;
        private ValueAnimator animator;

        public FadeAnimator(View view) {
            // Held weakly so a pending animation does not keep a recycled or detached view alive.
            viewRef = new WeakReference<View>(view);
            animator = new ValueAnimator();
            animator.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float currentAlpha = (float) animation.getAnimatedValue();

            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                view.setAlpha(currentAlpha);
                // Visibility changes only on the final frame: GONE when faded to 0, VISIBLE
                // otherwise.
                if (animation.getAnimatedFraction() == 1.0) {
                    if (currentAlpha == 0.0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        public void fadeIn() {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.VISIBLE);
                animator.setFloatValues(viewRef.get().getAlpha(), 1);
                animator.start();
            }
        }

        public void fadeOut() {
            if (viewRef != null && viewRef.get() != null) {
                // The view is made visible first so the fade-out can be seen; the last frame hides
                // it.
                viewRef.get().setVisibility(View.VISIBLE);
                animator.setFloatValues(viewRef.get().getAlpha(), 0);
                animator.start();
            }
        }
    }

    public void setOnFoodGroupClickListener(ShopMenuAdapter.OnFoodGroupClickListener listener) {
        this.listener = listener;
    }
}

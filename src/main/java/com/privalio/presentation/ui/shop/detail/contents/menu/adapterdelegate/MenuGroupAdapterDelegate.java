/*
 * Renders a menu group header row in the shop menu list and handles taps on it. Binding reads the
 * MenuGroupItem at the position and fills in its name and description. The item's expanded flag
 * sets the arrow rotation and the description's visibility and alpha, and when accessibility is on
 * it also goes into a FoldAccessibilityDelegate. Taps go to a MenuGroupClickListener that receives
 * this delegate, the item, the holder and the whole list. AlphaAnimatorListener is a separate
 * helper that fades a view and sets its visibility once the fade ends.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;

import app.main.presentation.ui.shop.detail.contents.menu.MenuExpandHelper;
import app.main.presentation.ui.shop.detail.contents.menu.MenuGroupCallback;
import app.main.presentation.ui.shop.detail.contents.menu.MenuGroupHelper;
import app.main.presentation.ui.shop.detail.contents.menu.delegate.MenuGroupClickListener;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuGroupItem;
import app.main.util.FoldAccessibilityDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.presentation.model.ListItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class MenuGroupAdapterDelegate extends AdapterDelegate<List<ListItem>> {
    public MenuGroupCallback callback;

    public MenuGroupHelper groupHelper;
    public MenuExpandHelper expandHelper;
    public View.OnLayoutChangeListener layoutChangeListener;

    public MenuGroupAdapterDelegate(MenuGroupCallback callback) {
        this.callback = callback;

    }

    @Override
    public boolean isForViewType(List<ListItem> ld, int i) {
        // Matches only positions that hold a MenuGroupItem; other item types are left to other
        // delegates.
        return ((List) ld).get(i) instanceof MenuGroupItem;
    }

    @Override
    public void onBindViewHolder(List<ListItem> ld, int i, RecyclerView.ViewHolder holder, List<Object> list) {
        List items = (List) ld;
        MenuGroupItem data = (MenuGroupItem) items.get(i);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.menuGroupNameTextView.setText(data.name);
        viewHolder.menuGroupDescriptionTextView.setText(data.description);

        // An expanded group sets the arrow to rotation 0 and shows the description only when the
        // item has one. A folded group turns the arrow to 180 degrees and always hides the
        // description. Bind passes useAnim false, so the row appears in its final state with no
        // animation.
        if(data.expanded) {
            collapseDropDown(viewHolder, false);

            if(data.hasDescription()) {
                viewHolder.menuGroupDescriptionTextView.setVisibility(View.VISIBLE);
                // Alpha is reset together with visibility because a recycled holder may still
                // carry the alpha left by an earlier fade.
                viewHolder.menuGroupDescriptionTextView.setAlpha(1f);
            } else {
                viewHolder.menuGroupDescriptionTextView.setVisibility(View.GONE);
                viewHolder.menuGroupDescriptionTextView.setAlpha(0f);
            }
        } else {
            expandDropDown(viewHolder, false);
            viewHolder.menuGroupDescriptionTextView.setVisibility(View.GONE);
            viewHolder.menuGroupDescriptionTextView.setAlpha(0f);
        }

        View itemView = viewHolder.itemView;
        boolean expanded = data.expanded;
        if (AccessibilityUtil.isEnabled()) {
            // The delegate is given the expanded flag as it stands at bind time.
            itemView.setAccessibilityDelegate(new FoldAccessibilityDelegate(expanded));
        }

        // setOnClickListener replaces the listener from the holder's previous position. The
        // listener gets the full list as well as this item, so it can work with other rows.
        holder.itemView.setOnClickListener(new MenuGroupClickListener(this, data, viewHolder, items));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_menu_group,
                parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_group_name_textview)
        public TextView menuGroupNameTextView;
        @BindView(R.id.menu_group_dropdown_imageview)
        public ImageView menuGroupDropDownImageView;
        @BindView(R.id.menu_group_description_textview)
        public TextView menuGroupDescriptionTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets an absolute rotation of 180 degrees, over 200 ms when useAnim is true or at once
     * otherwise, so repeated calls still end at 180.
     */
    public final void expandDropDown(ViewHolder viewHolder, boolean useAnim) {
        if(useAnim) {
            viewHolder.menuGroupDropDownImageView.animate().setDuration(200L).rotation(180).start();
        } else {
            viewHolder.menuGroupDropDownImageView.setRotation(180);
        }
    }

    /**
     * Mirrors expandDropDown but returns the arrow to 0 degrees, with the same 200 ms duration
     * when animated.
     */
    public final void collapseDropDown(ViewHolder viewHolder, boolean useAnim) {
        if(useAnim) {
            viewHolder.menuGroupDropDownImageView.animate().setDuration(200L).rotation(0).start();
        } else {
            viewHolder.menuGroupDropDownImageView.setRotation(0);
        }
    }

    /**
     * Applies the animated value as the view's alpha and hides the view once it has faded out completely.
     */
    public static class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        public ValueAnimator animator;
        public WeakReference<View> viewRef;

        /**
         * Creates its own ValueAnimator with this listener attached but sets no values or
         * duration, so the caller must configure and start animator.
         */
        public AlphaAnimatorListener(View view) {
            // Only a weak reference is held, so a running fade does not keep a discarded view
            // alive; updates that arrive after the view is collected do nothing.
            viewRef = new WeakReference<>(view);
            animator = new ValueAnimator();
            animator.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator must be given float values; any other type fails this cast.
            float alpha = (float) animation.getAnimatedValue();
            if(viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                view.setAlpha(alpha);

                // Visibility is decided only on the final frame. A fade that ends at 0 leaves the
                // view GONE, and any other end value leaves it VISIBLE. Example: animating from 1
                // to 0 sets alpha on each frame and hides the view when the fraction reaches 1.
                if(animation.getAnimatedFraction() == 1f) {
                    if(alpha == 0f) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


}

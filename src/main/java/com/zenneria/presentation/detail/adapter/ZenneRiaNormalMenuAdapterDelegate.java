/*
 * Renders NormalMenuItem rows in a mixed RecyclerView list. Each bind resets every flag-driven
 * view: sold-out state, image, adult marker, description, barrier, action icon and divider line.
 * This matters because a recycled holder keeps whatever the previous row left. Row taps and action
 * taps are routed through listener objects built on each bind around the shared MenuListener. The
 * ViewHolder also exposes its action icon, only while visible, through ActionViewSource.
 */
package com.zenneria.presentation.detail.adapter;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.zenneria.shop.common.ActionViewSource;
import com.privalio.presentation.model.ListItem;
import app.zenneria.shop.common.MenuListener;
import app.zenneria.shop.detail.listener.ActionTouchClickListener;
import app.zenneria.shop.detail.listener.NormalMenuClickListener;
import app.zenneria.shop.detail.model.NormalMenuItem;
import app.zenneria.text.StyledSizeSpan;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ZenneRiaNormalMenuAdapterDelegate<T extends ListItem> extends AdapterDelegate {
    /**
     * This one listener is handed to every row and action click listener created during binding.
     */
    public final MenuListener menuListener;

    public ZenneRiaNormalMenuAdapterDelegate(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // Casts items to a List without a check, and position must be in range. A null element
        // yields false.
        return ((List) items).get(position) instanceof NormalMenuItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List list) {
        int actionIcon;
        NormalMenuItem normalMenuItem = (NormalMenuItem) ((List) items).get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Sold-out rows get a null listener. Setting it on every bind clears a listener a recycled
        // holder carried over from an available item.
        viewHolder.rootView.setOnClickListener(normalMenuItem.isSoldOut ? null : new NormalMenuClickListener(viewHolder, this.menuListener, normalMenuItem));
        Resources resources = viewHolder.textViewName.getResources();
        viewHolder.textViewSouldOut.setVisibility(normalMenuItem.isSoldOut ? View.VISIBLE : View.GONE);
        viewHolder.imageViewSouldOut.setVisibility(normalMenuItem.isSoldOut ? View.VISIBLE : View.GONE);
        // One color is picked and applied to both the name and the price. For example, a sold-out
        // item turns both gray3.
        int color = resources.getColor(normalMenuItem.isSoldOut ? R.color.gray3 : R.color.black);
        viewHolder.textViewName.setTextColor(color);
        viewHolder.textViewPrice.setTextColor(color);
        // The branch depends on the image. With no image, the description may use up to 2 lines.
        // With an image, it may use up to 3.
        if (ViewUtils.isEmpty(normalMenuItem.imageUrl)) {
            viewHolder.imageViewMask.setVisibility(View.GONE);
            viewHolder.textViewContent.setMaxLines(2);
        } else {
            // On an empty URL the load is skipped, because imageView is hidden further down. Both
            // the placeholder and a failed load show the same drawable. RESOURCE caches the
            // decoded, cropped result on disk.
            Glide.with(viewHolder.imageView).load(normalMenuItem.imageUrl).apply(new RequestOptions().placeholder(R.drawable.placeholder_privalio_logo_100x100).error(R.drawable.placeholder_privalio_logo_100x100).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imageView);
            viewHolder.imageViewMask.setVisibility(normalMenuItem.isSoldOut ? View.VISIBLE : View.GONE);
            viewHolder.textViewContent.setMaxLines(3);
        }
        // Top padding needs an image and hidesTopPadding false. For example, an image with the
        // flag false gives VISIBLE, while no image gives GONE whatever the flag.
        viewHolder.viewTopPadding2.setVisibility((normalMenuItem.hidesTopPadding || ViewUtils.isEmpty(normalMenuItem.imageUrl)) ? View.GONE : View.VISIBLE);
        viewHolder.viewBottomPadding2.setVisibility(ViewUtils.isEmpty(normalMenuItem.imageUrl) ? View.GONE : View.VISIBLE);
        viewHolder.viewImageEnd.setVisibility(ViewUtils.isEmpty(normalMenuItem.imageUrl) ? View.GONE : View.VISIBLE);
        viewHolder.imageView.setVisibility(ViewUtils.isEmpty(normalMenuItem.imageUrl) ? View.GONE : View.VISIBLE);
        // This sets the final mask state. It is VISIBLE only when an image exists and the item is
        // sold out, and GONE for any other combination.
        viewHolder.imageViewMask.setVisibility((ViewUtils.isEmpty(normalMenuItem.imageUrl) || !normalMenuItem.isSoldOut) ? View.GONE : View.VISIBLE);
        viewHolder.imageViewAdult.setVisibility(normalMenuItem.isAdult ? View.VISIBLE : View.GONE);
        // For adult items the name is read for its length, so name must be non-null here. The span
        // covers the whole name, from 0 to name.length().
        if (normalMenuItem.isAdult) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(normalMenuItem.name);
            spannableStringBuilder.setSpan(new StyledSizeSpan(1, ViewUtils.dpToPx(23.0f)), 0, normalMenuItem.name.length(), 17);
            viewHolder.textViewName.setText(spannableStringBuilder);
        } else {
            viewHolder.textViewName.setText(normalMenuItem.name);
        }
        // An empty description hides the content view. A later item with a description shows it
        // again, since both cases are set.
        if (ViewUtils.isEmpty(normalMenuItem.description)) {
            viewHolder.textViewContent.setVisibility(View.GONE);
        } else {
            viewHolder.textViewContent.setVisibility(View.VISIBLE);
            viewHolder.textViewContent.setText(normalMenuItem.description);
        }
        // The image only pushes the bottom barrier down when a description is shown.
        if (ViewUtils.isEmpty(normalMenuItem.description)) {
            viewHolder.barrierDummyBottom.setReferencedIds(new int[]{viewHolder.viewDummy.getId()});
        } else {
            // The id array is replaced on every bind, so a recycled holder does not keep the
            // previous row's references.
            viewHolder.barrierDummyBottom.setReferencedIds(new int[]{viewHolder.imageView.getId(), viewHolder.viewDummy.getId()});
        }
        // The price is shown exactly as the model holds it, with no formatting in this method.
        viewHolder.textViewPrice.setText(normalMenuItem.price);
        // The icon depends only on hasOptions, not on hasAction. It is set even when the icon ends
        // up hidden below.
        if (normalMenuItem.hasOptions) {
            actionIcon = R.drawable.selector_smart_order_shop_option;
        } else {
            actionIcon = R.drawable.selector_smart_order_shop_add;
        }
        viewHolder.imageViewAction.setImageDrawable(viewHolder.imageViewAction.getContext().getResources().getDrawable(actionIcon));
        if (normalMenuItem.hasAction) {
            // When hasAction is true, the icon and its touch area hide together for sold-out
            // items. A GONE touch area cannot receive taps.
            viewHolder.imageViewAction.setVisibility(normalMenuItem.isSoldOut ? View.GONE : View.VISIBLE);
            viewHolder.viewActionTouch.setVisibility(normalMenuItem.isSoldOut ? View.GONE : View.VISIBLE);
            // The value is 2000 when the item has options and 0 otherwise. For example, hasOptions
            // true gives 2000. The value's meaning lies in ActionTouchClickListener.
            int actionValue = 0;
            if (normalMenuItem.hasOptions) {
                actionValue = 2000;
            }
            viewHolder.viewActionTouch.setOnClickListener(new ActionTouchClickListener(viewHolder, actionValue, this.menuListener, normalMenuItem));
        } else {
            viewHolder.imageViewAction.setVisibility(View.GONE);
            viewHolder.viewActionTouch.setVisibility(View.GONE);
        }
        // The divider line depends only on hidesLine, with no link to sold-out or image state.
        viewHolder.viewLine.setVisibility(normalMenuItem.hidesLine ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView attaches the row, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_shop_detail_normal_menu, viewGroup, false));
    }

    /**
     * Holds the bound row views, plus rootView for row-level taps.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ActionViewSource {
        @BindView(R.id.barrierDummyBottom)
        public Barrier barrierDummyBottom;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.imageViewAction)
        public ImageView imageViewAction;
        @BindView(R.id.imageViewAdult)
        public ImageView imageViewAdult;
        @BindView(R.id.imageViewMask)
        public ImageView imageViewMask;
        @BindView(R.id.imageViewSoldOut)
        public ImageView imageViewSouldOut;
        /**
         * This field is not bound by ButterKnife. The constructor sets it to the whole inflated
         * row, and bind uses it for row taps.
         */
        public View rootView;
        @BindView(R.id.textViewContent)
        public TextView textViewContent;
        @BindView(R.id.textViewName)
        public TextView textViewName;
        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.textViewSouldOut)
        public TextView textViewSouldOut;
        @BindView(R.id.viewActionTouch)
        public View viewActionTouch;
        @BindView(R.id.viewBottomPadding2)
        public View viewBottomPadding2;
        @BindView(R.id.viewDummy)
        public View viewDummy;
        @BindView(R.id.viewImageEnd)
        public View viewImageEnd;
        @BindView(R.id.viewLine)
        public View viewLine;
        @BindView(R.id.viewTopPadding2)
        public View viewTopPadding2;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public View getActionView() {
            // Returns null for rows whose icon was hidden, meaning no-action or sold-out items, so
            // callers must handle null.
            if (this.imageViewAction.getVisibility() != View.VISIBLE) {
                return null;
            }
            return this.imageViewAction;
        }
    }
}

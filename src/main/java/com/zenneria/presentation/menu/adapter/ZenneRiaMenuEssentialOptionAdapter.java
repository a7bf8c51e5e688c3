/*
 * Renders one option group's choices as circular tiles inside a nested RecyclerView. A placeholder
 * item gets a fixed grey tile with its name centred. Any other item gets a circle, text colour and
 * check mark that follow its checked and enabled flags, then a layout picked by its display type:
 * image, name only, or name and price. Clicks on enabled tiles go through an
 * EssentialOptionClickListener built from optionListener, which the owner assigns after
 * construction and before items are bound.
 */
package com.zenneria.presentation.menu.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.click.EssentialOptionClickListener;
import app.order.menu.option.model.OptionDisplayType;
import app.order.menu.option.model.OptionItem;

import java.util.List;

public class ZenneRiaMenuEssentialOptionAdapter extends RecyclerView.Adapter {
    /**
     * Every click listener this adapter creates receives this value, and it is read at bind time,
     * so replacing it affects only rows bound afterwards.
     */
    public OptionSelectionListener optionListener;
    /**
     * The item count and each bind read this list directly, so changes to it show only after a
     * notify call or a rebind.
     */
    public List<OptionItem> options;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewCircle)
        public ImageView imageViewCircle;

        @BindView(R.id.imageViewCheck)
        public ImageView imageViewCheck;

        @BindView(R.id.textViewOptionCenter)
        public TextView textViewOptionCenter;

        @BindView(R.id.textViewOptionBottom)
        public TextView textViewOptionBottom;

        public View rootView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    public ZenneRiaMenuEssentialOptionAdapter(List<OptionItem> list) {
        this.options = list;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OptionItem optionItem = this.options.get(position);
        Resources resources = viewHolder.rootView.getContext().getResources();
        // Placeholders skip all state handling: they get a grey circle, 13dp centred text in
        // white, no bottom text, no check mark and no click listener.
        if (optionItem.placeholder) {
            viewHolder.imageViewCircle.setImageDrawable(resources.getDrawable(R.drawable.layer_smart_order_option_circle_gray_d4));
            viewHolder.textViewOptionCenter.setTextSize(1, 13.0f);
            viewHolder.textViewOptionCenter.setText(optionItem.name);
            viewHolder.textViewOptionCenter.setTextColor(resources.getColor(R.color.white));
            viewHolder.textViewOptionCenter.setVisibility(View.VISIBLE);
            viewHolder.textViewOptionBottom.setVisibility(View.GONE);
            viewHolder.imageViewCheck.setVisibility(View.GONE);
            // The listener is cleared because a recycled holder may still carry one from an
            // enabled item.
            viewHolder.rootView.setOnClickListener(null);
            return;
        }
        // Restores the regular 15dp size, since the holder may have shown a 13dp placeholder
        // before.
        viewHolder.textViewOptionCenter.setTextSize(1, 15.0f);
        int drawableRes = optionItem.checked ? R.drawable.layer_smart_order_option_circle_checked : R.drawable.layer_smart_order_option_circle_unchecked;
        // Disabled overrides checked: for example, checked=true and enabled=false ends with the
        // disabled circle, not the checked one.
        if (!optionItem.enabled) {
            drawableRes = R.drawable.layer_smart_order_option_circle_disabled;
        }
        viewHolder.imageViewCircle.setImageDrawable(resources.getDrawable(drawableRes));
        if (optionItem.enabled) {
            viewHolder.rootView.setOnClickListener(new EssentialOptionClickListener(optionListener, optionItem));
        } else {
            viewHolder.rootView.setOnClickListener(null);
        }
        // Text is black only when the item is checked and enabled; unchecked or disabled items use
        // gray3.
        int color = resources.getColor(optionItem.checked ? R.color.black : R.color.gray3);
        if (!optionItem.enabled) {
            color = resources.getColor(R.color.gray3);
        }
        viewHolder.textViewOptionCenter.setTextColor(color);
        viewHolder.textViewOptionBottom.setTextColor(color);
        viewHolder.imageViewCheck.setVisibility(optionItem.checked ? View.VISIBLE : View.GONE);
        // A disabled item never shows the check mark, even when it is checked.
        if (optionItem.enabled) {
            viewHolder.imageViewCheck.setVisibility(optionItem.checked ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.imageViewCheck.setVisibility(View.GONE);
        }
        if (OptionDisplayType.IMAGE.equals(optionItem.displayType)) {
            // Image items replace the circle drawable set above with the loaded picture, cropped
            // to a circle, and the disk cache keeps the transformed result.
            Glide.with(viewHolder.imageViewCircle).load(optionItem.imageUrl).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imageViewCircle);
            // Name and price share the bottom label on two lines, so name Latte and price 500
            // become "Latte", a space, a line break, then "500".
            viewHolder.textViewOptionBottom.setText(optionItem.name + " \n" + optionItem.price);
            viewHolder.textViewOptionCenter.setVisibility(View.GONE);
            viewHolder.textViewOptionBottom.setVisibility(View.VISIBLE);
            return;
        } else if (OptionDisplayType.PRICE_NAME_ONLY.equals(optionItem.displayType)) {
            viewHolder.textViewOptionCenter.setText(optionItem.name);
            viewHolder.textViewOptionCenter.setVisibility(View.VISIBLE);
            viewHolder.textViewOptionBottom.setVisibility(View.GONE);
            return;
        } else if (OptionDisplayType.PRICE_AND_NAME.equals(optionItem.displayType)) {
            viewHolder.textViewOptionCenter.setText(optionItem.name);
            viewHolder.textViewOptionBottom.setText(optionItem.price);
            viewHolder.textViewOptionCenter.setVisibility(View.VISIBLE);
            viewHolder.textViewOptionBottom.setVisibility(View.VISIBLE);
            return;
        } else {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_menu_essential_option_list_item, viewGroup, false));
    }
}

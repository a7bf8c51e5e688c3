/*
 * Renders special menu group rows, matching positions that hold a SpecialMenuGroupItem. Binding
 * shows or hides the top border according to the item's flag and sets the title image and its
 * content description. Both are cleared when the item has no image resource. Because the raw
 * AdapterDelegate type is used, the list arrives as Object and is cast to List.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.main.presentation.ui.shop.detail.contents.menu.item.SpecialMenuGroupItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class SpecialMenuGroupAdapterDelegate extends AdapterDelegate {

    @Override
    public boolean isForViewType(Object ld, int i) {
        return ((List) ld).get(i) instanceof SpecialMenuGroupItem;
    }

    @Override
    public void onBindViewHolder(Object ld, int i, RecyclerView.ViewHolder holder, List list) {
        SpecialMenuGroupItem data = (SpecialMenuGroupItem) ((List) ld).get(i);
        ViewHolder viewHolder = ((ViewHolder) holder);

        viewHolder.topBorderImageView.setVisibility(data.showTopBorder ? View.VISIBLE : View.GONE);
        // Resource ids are positive, so 0 or less means no image. The else branch clears the image
        // and the description so a recycled holder does not keep the previous row's title.
        if(data.titleImageResId > 0) {
            viewHolder.titleImageView.setImageResource(data.titleImageResId);
            // The title text becomes the image's content description so screen readers can
            // announce the picture.
            viewHolder.titleImageView.setContentDescription(data.title);
        } else {
            viewHolder.titleImageView.setImageDrawable(null);
            viewHolder.titleImageView.setContentDescription(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_menu_special_menu_group,
                parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.special_menu_group_top_border_imageview)
        public ImageView topBorderImageView;
        @BindView(R.id.title_imageview)
        public ImageView titleImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

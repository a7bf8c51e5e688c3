/*
 * Shows a row of shop badges as views built in code, with one view type for image badges and one
 * for text. Image badges are sized in dp and loaded with Glide. Text and ad badges get their text
 * and three colour strings, which are parsed into the text colour, a fill and a 1 dp border.
 */
package com.app.main.ui.list.shop.item.badge;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceImageBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;
import app.main.util.ProviderUtils;
import core.list.adapter.BaseListAdapter;

/**
 * A shop's service badges in one row: text badges (service and ad badges, in the server's colours,
 * a colour text that is no colour left transparent) and image badges at their given size in dp.
 */
public class ServiceBadgeAdapter extends BaseListAdapter<ShopListItem> {

    private static final int TEXT = 0;
    private static final int IMAGE = 1;

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an image badge gets the text view type, including item types the
        // text branch does not recognise.
        return items.get(position) instanceof ShopServiceImageBadgeItem ? IMAGE : TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IMAGE) {
            // Anonymous subclasses are used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) { };
        }
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padding = ViewUtils.dpToPx(parent.getContext(), 4f);
        textView.setPadding(padding, 0, padding, 0);
        return new RecyclerView.ViewHolder(textView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopListItem item = items.get(position);
        if (item instanceof ShopServiceImageBadgeItem) {
            ShopServiceImageBadgeItem badge = (ShopServiceImageBadgeItem) item;
            ImageView imageView = (ImageView) holder.itemView;
            // The size is set on every bind, because a recycled image view may still carry another
            // badge's size. Width and height are converted from dp to pixels.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewUtils.dpToPixel(imageView.getContext(), badge.width),
                    ViewUtils.dpToPixel(imageView.getContext(), badge.height)));
            imageView.setContentDescription(badge.contentDescription);
            Glide.with(imageView.getContext()).load(badge.imageUrl).into(imageView);
            return;
        }
        // Defaults for an item that is neither a text badge nor an ad badge: empty text and no
        // colour strings.
        String text = "", textColor = null, backgroundColor = null, borderColor = null;
        if (item instanceof ShopServiceTextBadgeItem) {
            ShopServiceTextBadgeItem badge = (ShopServiceTextBadgeItem) item;
            text = badge.text; textColor = badge.textColor; backgroundColor = badge.backgroundColor; borderColor = badge.borderColor;
        } else if (item instanceof ShopAdBadgeItem) {
            ShopAdBadgeItem badge = (ShopAdBadgeItem) item;
            text = badge.text; textColor = badge.textColor; backgroundColor = badge.backgroundColor; borderColor = badge.borderColor;
        }
        TextView textView = (TextView) holder.itemView;
        textView.setText(text);
        textView.setTextColor(color(textColor));
        // A new drawable is made on every bind, so one badge's colours never carry over to a
        // recycled view.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color(backgroundColor));
        background.setStroke(ViewUtils.dpToPx(textView.getContext(), 1f), color(borderColor));
        textView.setBackground(background);
    }

    private static int color(String text) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name, and
        // throws IllegalArgumentException otherwise. TRANSPARENT is the fallback value given to
        // resolve.
        return ProviderUtils.resolve(() -> Color.parseColor(text), Color.TRANSPARENT);
    }
}

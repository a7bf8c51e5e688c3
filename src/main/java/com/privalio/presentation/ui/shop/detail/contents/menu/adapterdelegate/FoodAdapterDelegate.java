package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.shop.detail.contents.menu.ShopMenuAdapter;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.price.FoodPrice;
import com.privalio.util.PriceUtils;
import com.privalio.util.ResourceUtils;
import com.privalio.presentation.model.ListItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import java.util.List;
import java.util.Locale;

/**
 * Adapter delegate for FoodItem rows in the shop menu list; it renders name, prices, description,
 * a status badge and an adult-only marker, and forwards clicks to the menu listener.
 */
public class FoodAdapterDelegate extends AdapterDelegate<List<ListItem>> {
    /**
     * Holds the row's child views, bound once by ButterKnife when the holder is created so binding
     * a row never looks them up again.
     */
    public static class FoodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.food_name_textview)
        TextView foodNameTextView;

        @BindView(R.id.food_price_textview)
        TextView foodPriceTextView;

        @BindView(R.id.food_description_textview)
        TextView foodDescriptionTextView;

        @BindView(R.id.food_status_badge_textview)
        TextView foodStatusBadgeTextView;

        @BindView(R.id.adult_only_imageview)
        ImageView adultOnlyImageView;

        public FoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ShopMenuAdapter.OnFoodClickListener listener;

    @Override
    public boolean isForViewType(List<ListItem> items, int position) {
        return items.get(position) instanceof FoodItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_shop_detail_menu_food, parent, false);
        FoodViewHolder food = new FoodViewHolder(view);
        return food;
    }

    /**
     * A recycled holder may still carry the previous food's state, so every bind step below sets
     * both branches explicitly rather than only the changed one.
     */
    @Override
    protected void onBindViewHolder(final List<ListItem> items, final int position,
                           RecyclerView.ViewHolder holder, List<Object> payloads) {
        final FoodItem food = (FoodItem) items.get(position);

        FoodViewHolder foodHolder = (FoodViewHolder) holder;

        // name
        bindName(food, foodHolder);
        // price
        bindPrice(food, foodHolder);
        // description
        bindDescription(food, foodHolder);
        // status
        bindStatusBadge(food, foodHolder);
        // adult
        bindAdultOnly(food, foodHolder);

        // The lambda captures the bind-time position; the listener is read at click time, so it
        // may be set or replaced after binding.
        foodHolder.itemView.setOnClickListener((View.OnClickListener) view -> {
            if (listener != null) {
                listener.onFoodClick(food.getFood(), false, position);
            }
        });
    }

    /**
     * Sold-out names are greyed; the else branch is needed to undo the grey on a recycled view.
     */
    private void bindName(FoodItem food, FoodViewHolder holder) {
        if (food.isSoldOut()) {
            holder.foodNameTextView.setTextColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.gray_99));
        } else {
            holder.foodNameTextView.setTextColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.black));
        }
        holder.foodNameTextView.setText(food.getName());
    }

    /**
     * Builds one spannable line per FoodPrice, e.g. "Large : 12,000 10,000원" with the name black,
     * the original price struck through in gray_aa and the sale price in the accent colour.
     */
    private void bindPrice(FoodItem food, FoodViewHolder holder) {
        int black = ResourceUtils.getColor(holder.itemView.getContext(), R.color.black);
        int gray_aa = ResourceUtils.getColor(holder.itemView.getContext(), R.color.gray_aa);
        // The sale price is only orange when the food is discounted; otherwise it stays black.
        int sunsetOrange = food.isDiscounted()
                ? ResourceUtils.getColor(holder.itemView.getContext(), R.color.sunset_orange)
                : ResourceUtils.getColor(holder.itemView.getContext(), R.color.black);
        // Sold out overrides every colour to gray_99, so this must come after the defaults are
        // chosen.
        if (food.isSoldOut()) {
            black = ResourceUtils.getColor(holder.itemView.getContext(), R.color.gray_99);
            gray_aa = ResourceUtils.getColor(holder.itemView.getContext(), R.color.gray_99);
            sunsetOrange = ResourceUtils.getColor(holder.itemView.getContext(), R.color.gray_99);
        }
        if (food.hasPrices()) {
            SpannableStringBuilder priceTextBuilder = new SpannableStringBuilder();
            int startIndex, endIndex;
            for (FoodPrice food_property : food.getPrices()) {
                // A newline goes only between entries, so the first line has no leading break.
                if (priceTextBuilder.length() > 0) {
                    priceTextBuilder.append("\n");
                }
                // name : price
                if (food_property.hasName()) {
                    // Span bounds are taken from the builder length before and after appending, so
                    // each span covers exactly the text just added.
                    startIndex = priceTextBuilder.length();
                    priceTextBuilder.append(food_property.getName());
                    priceTextBuilder.append(" : ");
                    endIndex = priceTextBuilder.length();
                    priceTextBuilder.setSpan(
                            new ForegroundColorSpan(black),
                            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // before_sale price
                if (food_property.hasOriginalPrice()) {
                    String discountStatusPrice = PriceUtils.format(food_property.getOriginalPrice());

                    startIndex = priceTextBuilder.length();
                    priceTextBuilder.append(discountStatusPrice);
                    endIndex = priceTextBuilder.length();
                    priceTextBuilder.setSpan(new StrikethroughSpan(),
                            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceTextBuilder.setSpan(
                            new ForegroundColorSpan(gray_aa),
                            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The trailing space separates the struck-through price from the sale price
                    // and sits outside both spans.
                    priceTextBuilder.append(" ");
                }

                if (food_property.hasPrice()) {
                    String discountStatusPrice = PriceUtils.format(food_property.getPrice());

                    startIndex = priceTextBuilder.length();
                    priceTextBuilder.append(String.format(Locale.KOREA,
                            holder.itemView.getResources().getString(R.string.won), discountStatusPrice));
                    endIndex = priceTextBuilder.length();
                    priceTextBuilder.setSpan(new ForegroundColorSpan(sunsetOrange),
                            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.foodPriceTextView.setText(priceTextBuilder, TextView.BufferType.SPANNABLE);
        } else {
            // Cleared explicitly so a recycled row does not show another food's prices.
            holder.foodPriceTextView.setText("");
        }
    }

    private void bindDescription(FoodItem food, FoodViewHolder holder) {
        if (food.isSoldOut()) {
            holder.foodDescriptionTextView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_99));
        } else {
            holder.foodDescriptionTextView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_88));
        }
        // The text is set even when hidden, so visibility alone decides whether the description
        // shows.
        holder.foodDescriptionTextView.setVisibility(food.hasDescription() ? View.VISIBLE : View.GONE);
        holder.foodDescriptionTextView.setText(food.getDescription());
    }

    /**
     * Sold out takes priority over discount; with neither, the badge is hidden and its text
     * cleared.
     */
    private void bindStatusBadge(FoodItem food, FoodViewHolder holder) {
        if (food.isSoldOut()) {
            holder.foodStatusBadgeTextView.setVisibility(View.VISIBLE);
            holder.foodStatusBadgeTextView.setText(holder.itemView.getResources().getString(R.string.sold_out));
            holder.foodStatusBadgeTextView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_99));
            holder.foodStatusBadgeTextView.setBackgroundResource(R.drawable.ic_shop_badge_round_rectangle_gray_99);
        } else if (food.isDiscounted()) {
            holder.foodStatusBadgeTextView.setVisibility(View.VISIBLE);
            holder.foodStatusBadgeTextView.setText(holder.itemView.getResources().getString(R.string.discount));
            holder.foodStatusBadgeTextView.setTextColor(holder.itemView.getResources().getColor(R.color.sunset_orange));
            holder.foodStatusBadgeTextView.setBackgroundResource(R.drawable.ic_shop_badge_round_rectangle_sunset_orange_stroke);
        } else {
            holder.foodStatusBadgeTextView.setVisibility(View.GONE);
            holder.foodStatusBadgeTextView.setText("");
        }
    }

    private void bindAdultOnly(FoodItem food, FoodViewHolder holder) {
        if (food.isAdultOnly()) {
            holder.adultOnlyImageView.setVisibility(View.VISIBLE);
        } else {
            holder.adultOnlyImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null disables click forwarding.
     */
    public void setOnFoodClickListener(ShopMenuAdapter.OnFoodClickListener listener) {
        this.listener = listener;
    }
}

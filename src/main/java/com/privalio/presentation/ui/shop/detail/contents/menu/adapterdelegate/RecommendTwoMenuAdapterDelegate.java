package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.c_2;
import com.privalio.util.StringUtils;
import com.privalio.util.PriceFormatter;
import com.privalio.util.DisplayUtils;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuFoodItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuGroupItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.MenuContract;
import com.privalio.presentation.widget.ImageScaleTarget;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.List;
import java.util.Locale;

/**
 * Adapter delegate that draws one MenuGroupItem as a row of up to two foods side by side; the
 * second slot may be empty, the first is always filled in.
 */
public class RecommendTwoMenuAdapterDelegate extends c_2<List<RecyclerItem>> {

    private MenuContract.MenuItemClickListener listener;

    /**
     * Claims only positions holding a MenuGroupItem; the bind method below casts without checking,
     * so this test and that cast must stay in step.
     */
    @Override
    public boolean a(@NonNull List<RecyclerItem> items, int position) {
        return items.get(position) instanceof MenuGroupItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself; attaching
        // here would add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eatout_shop_menu_recommend_two_food, parent, false);
        return new RecommendTwoMenuViewHolder(view);
    }

    @Override
    protected void a(@NonNull List<RecyclerItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @Nullable List<Object> payloads) {
        // Safe only because the type test above admitted this position.
        MenuGroupItem menuItem = (MenuGroupItem) items.get(position);
        RecommendTwoMenuViewHolder viewHolder = (RecommendTwoMenuViewHolder) holder;
        // Padding and divider depend on the neighbouring items, so they are recomputed on every
        // bind rather than fixed when the holder is made.
        bindFoodLayoutPadding(items, position, viewHolder);
        bindLastDivider(items, position, viewHolder);

        bindFood1Name(menuItem, viewHolder);
        bindFood1Price(menuItem, viewHolder);
        bindFood1Image(menuItem, viewHolder);
        bindFood1Badges(menuItem, viewHolder);
        bindFood1Alcohol(menuItem, viewHolder);

        // A listener is set on every bind, replacing the one left by whatever item this recycled
        // holder showed before; the position captured is the one at bind time.
        viewHolder.food1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClick(menuItem.getFood1(), true, position);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the empty second slot's space, so a lone first food
        // keeps its half width instead of stretching across the row. Its old click listener and
        // content stay attached but cannot be seen.
        if (menuItem.getFood2() == null) {
            viewHolder.food2Layout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.food2Layout.setVisibility(View.VISIBLE);
            bindFood2Name(menuItem, viewHolder);
            bindFood2Price(menuItem, viewHolder);
            bindFood2Image(menuItem, viewHolder);
            bindFood2Badges(menuItem, viewHolder);
            bindFood2Alcohol(menuItem, viewHolder);

            viewHolder.food2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemClick(menuItem.getFood2(), true, position);
                    }
                }
            });
        }
    }

    /**
     * Only top and bottom change; left and right padding from the layout are carried over
     * unchanged.
     */
    private void bindFoodLayoutPadding(List<RecyclerItem> items, int position, RecommendTwoMenuViewHolder holder) {
        holder.foodLayout.setPadding(holder.foodLayout.getPaddingLeft(),
                getTopPadding(items, position, holder),
                holder.foodLayout.getPaddingRight(),
                getBottomPadding(items, position, holder));
    }

    /**
     * Gives 10dp when the row above is another food or group row, otherwise 8dp, which includes
     * the first position where nothing is above.
     */
    private int getTopPadding(List<RecyclerItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        int previousPosition = position - 1;
        if (previousPosition >= 0) {
            RecyclerItem previousRecyclerItem = items.get(previousPosition);
            boolean showContinueGuide = previousRecyclerItem instanceof MenuFoodItem || previousRecyclerItem instanceof MenuGroupItem;
            if (showContinueGuide) {
                return DisplayUtils.dpToPx(holder.itemView.getResources(), 10f);
            } else {
                return DisplayUtils.dpToPx(holder.itemView.getResources(), 8f);
            }
        } else {
            return DisplayUtils.dpToPx(holder.itemView.getResources(), 8f);
        }
    }

    /**
     * Gives 0 when the next row continues the food list, so consecutive rows join up; 16dp after
     * the last food row or at the end of the list.
     */
    private int getBottomPadding(List<RecyclerItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        int nextPosition = position + 1;
        if (nextPosition < items.size()) {
            RecyclerItem nextRecyclerItem = items.get(nextPosition);
            boolean showContinueGuide = nextRecyclerItem instanceof MenuFoodItem || nextRecyclerItem instanceof MenuGroupItem;
            if (showContinueGuide) {
                return 0;
            } else {
                return DisplayUtils.dpToPx(holder.itemView.getResources(), 16f);
            }
        } else {
            return DisplayUtils.dpToPx(holder.itemView.getResources(), 16f);
        }
    }

    /**
     * The divider shows only under the last row of a run of food rows, or at the list end; it
     * follows the same neighbour test as getBottomPadding.
     */
    private void bindLastDivider(List<RecyclerItem> items, int position, RecommendTwoMenuViewHolder holder) {
        boolean isVisible = true;
        int nextPosition = position + 1;
        if (nextPosition < items.size()) {
            RecyclerItem nextRecyclerItem = items.get(nextPosition);
            boolean showContinueGuide = nextRecyclerItem instanceof MenuFoodItem || nextRecyclerItem instanceof MenuGroupItem;
            if (showContinueGuide) {
                isVisible = false;
            }
        }
        holder.lastDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Colour is set in both branches so a recycled holder never keeps the grey of a sold-out food
     * it showed before.
     */
    private void bindFood1Name(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        if (menuGroupItem.isFood1SoldOut()) {
            holder.foodName1TextView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_aa));
        } else {
            holder.foodName1TextView.setTextColor(holder.itemView.getResources().getColor(R.color.black));
        }
        holder.foodName1TextView.setText(menuGroupItem.getFood1Name());
    }

    private void bindFood1Price(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        bindPriceViews(menuGroupItem.isFood1Discounted(),
                menuGroupItem.isFood1SoldOut(),
                menuGroupItem.hasFood1OriginPrice(),
                menuGroupItem.hasFood1Price(),
                menuGroupItem.getFood1OriginPrice(),
                menuGroupItem.getFood1Price(),
                menuGroupItem.getFood1AlternativePrice(),
                holder.foodOriginPrice1TextView,
                holder.foodPrice1TextView);
    }

    private void bindFood1Image(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        loadFoodImage(menuGroupItem.getFood1ImageUrl(), holder.food1ImageView, holder.foodDotProgress1);
    }

    private void bindFood1Badges(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        holder.foodBadgeCook1TextView.setVisibility(menuGroupItem.hasFood1CookBadge() ? View.VISIBLE : View.GONE);
        holder.foodBadgeHeat1TextView.setVisibility(menuGroupItem.hasFood1HeatBadge() ? View.VISIBLE : View.GONE);
        holder.foodBadgeDiscount1TextView.setVisibility(menuGroupItem.isFood1Discounted() ? View.VISIBLE : View.GONE);

        holder.foodSoldOut1TextView.setVisibility(menuGroupItem.isFood1SoldOut() ? View.VISIBLE : View.GONE);
    }

    /**
     * Assumes getFood1() is non-null; the bind method treats food 1 as always present.
     */
    private void bindFood1Alcohol(MenuGroupItem item, RecommendTwoMenuViewHolder holder) {
        holder.foodAlcoholIcon1ImageView.setVisibility(item.getFood1().isAlcohol() ? View.VISIBLE : View.GONE);
    }

    private void bindFood2Name(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        if (menuGroupItem.isFood2SoldOut()) {
            holder.foodName2TextView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_aa));
        } else {
            holder.foodName2TextView.setTextColor(holder.itemView.getResources().getColor(R.color.black));
        }
        holder.foodName2TextView.setText(menuGroupItem.getFood2Name());
    }

    private void bindFood2Price(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        bindPriceViews(menuGroupItem.isFood2Discounted(),
                menuGroupItem.isFood2SoldOut(),
                menuGroupItem.hasFood2OriginPrice(),
                menuGroupItem.hasFood2Price(),
                menuGroupItem.getFood2OriginPrice(),
                menuGroupItem.getFood2Price(),
                menuGroupItem.getFood2AlternativePrice(),
                holder.foodOriginPrice2TextView,
                holder.foodPrice2TextView);
    }

    private void bindFood2Image(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        loadFoodImage(menuGroupItem.getFood2ImageUrl(), holder.food2ImageView, holder.foodDotProgress2);
    }

    private void bindFood2Badges(@NonNull MenuGroupItem menuGroupItem, RecommendTwoMenuViewHolder holder) {
        holder.foodBadgeCook2TextView.setVisibility(menuGroupItem.hasFood2CookBadge() ? View.VISIBLE : View.GONE);
        holder.foodBadgeHeat2TextView.setVisibility(menuGroupItem.hasFood2HeatBadge() ? View.VISIBLE : View.GONE);
        holder.foodBadgeDiscount2TextView.setVisibility(menuGroupItem.isFood2Discounted() ? View.VISIBLE : View.GONE);

        holder.foodSoldOut2TextView.setVisibility(menuGroupItem.isFood2SoldOut() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called only from the branch where getFood2() was found non-null.
     */
    private void bindFood2Alcohol(MenuGroupItem item, RecommendTwoMenuViewHolder holder) {
        holder.foodAlcoholIcon2ImageView.setVisibility(item.getFood2().isAlcohol() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by both slots. The struck-through original price shows only for a discount that also
     * has an origin price, and in that case the current price moves left beside it instead of
     * staying centred.
     */
    private void bindPriceViews(boolean showDiscountInfo, boolean isSoldOut, boolean hasOriginPrice, boolean hasPrice,
                                @NonNull String originPrice, @NonNull String price, @NonNull String alternativePrice,
                                @NonNull TextView foodOriginPriceView, @NonNull TextView foodPriceView) {
        boolean discountAndHasOriginPrice = showDiscountInfo && hasOriginPrice;
        foodOriginPriceView.setVisibility(discountAndHasOriginPrice ? View.VISIBLE : View.GONE);
        // Text and strike-through flag are set even when hidden, so the view is always ready;
        // OR-ing the flag keeps whatever paint flags were already on.
        foodOriginPriceView.setText(originPrice);
        foodOriginPriceView.setPaintFlags(foodOriginPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        foodPriceView.setGravity(discountAndHasOriginPrice ? Gravity.LEFT : Gravity.CENTER);
        Resources res = foodPriceView.getResources();
        // Sold out outranks discount: a discounted food that is sold out is shown grey, not
        // orange.
        if (isSoldOut) {
            foodPriceView.setTextColor(res.getColor(R.color.gray_aa));
        } else if (showDiscountInfo) {
            foodPriceView.setTextColor(res.getColor(R.color.sunset_orange));
        } else {
            foodPriceView.setTextColor(res.getColor(R.color.black));
        }

        // An alternative price text replaces the number only when there is no discount; with a
        // discount the numeric price always wins. Without a price and without an alternative, the
        // view is left blank.
        boolean showAlternativePrice = !StringUtils.isEmpty(alternativePrice);
        if (!showDiscountInfo && showAlternativePrice) {
            foodPriceView.setText(alternativePrice);
        } else {
            // Locale.KOREA fixes the format rules no matter what the device locale is; the number
            // is passed through PriceFormatter before going into the won template.
            foodPriceView.setText(hasPrice ? String.format(Locale.KOREA, res.getString(R.string.won), PriceFormatter.format(price)) : "");
        }
    }

    /**
     * The progress bar is hidden on success and on failure, so it never stays spinning after a
     * request ends.
     */
    private void loadFoodImage(String foodImageUrl, ImageView foodImageView, ProgressBar dotProgress) {
        if (StringUtils.isEmpty(foodImageUrl)) {
            dotProgress.setVisibility(View.GONE);
            // Cancels any request still running for this recycled view, so a late image from an
            // earlier item cannot overwrite the default logo.
            Glide.with(foodImageView).clear(foodImageView);
            foodImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            foodImageView.setImageResource(R.drawable.thumbnail_default_logo);
        } else {
            dotProgress.setVisibility(View.VISIBLE);
            Glide.with(foodImageView).load(foodImageUrl).apply(new RequestOptions().e(R.drawable.thumbnail_default_logo)).b(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    dotProgress.setVisibility(View.GONE);
                    // Returning false lets Glide go on and show its error or placeholder drawable
                    // as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    dotProgress.setVisibility(View.GONE);
                    return false;
                }
            }).into(new ImageScaleTarget(foodImageView, ImageView.ScaleType.CENTER_CROP).setPlaceholderScaleType(ImageView.ScaleType.FIT_XY));
        }
    }

    public void setListener(MenuContract.MenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds both food slots plus the shared container and divider; ButterKnife fills the fields
     * once per inflated view.
     */
    public static class RecommendTwoMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.food1_layout)
        ViewGroup food1Layout;
        @BindView(R.id.food1_imageview)
        ImageView food1ImageView;
        @BindView(R.id.food_name1_textview)
        TextView foodName1TextView;
        @BindView(R.id.food_origin_price1_textview)
        TextView foodOriginPrice1TextView;
        @BindView(R.id.food_price1_textview)
        TextView foodPrice1TextView;
        @BindView(R.id.food_badge_cook1_textview)
        TextView foodBadgeCook1TextView;
        @BindView(R.id.food_badge_heat1_textview)
        TextView foodBadgeHeat1TextView;
        @BindView(R.id.food_badge_discount1_textview)
        TextView foodBadgeDiscount1TextView;
        @BindView(R.id.food_soldout1_textview)
        TextView foodSoldOut1TextView;
        @BindView(R.id.eatout_shop_menu_recommend_two_food_alcohol1)
        ImageView foodAlcoholIcon1ImageView;
        @BindView(R.id.food_dot_progress1)
        ProgressBar foodDotProgress1;

        @BindView(R.id.food2_layout)
        ViewGroup food2Layout;
        @BindView(R.id.food2_imageview)
        ImageView food2ImageView;
        @BindView(R.id.food_name2_textview)
        TextView foodName2TextView;
        @BindView(R.id.food_origin_price2_textview)
        TextView foodOriginPrice2TextView;
        @BindView(R.id.food_price2_textview)
        TextView foodPrice2TextView;
        @BindView(R.id.food_badge_cook2_textview)
        TextView foodBadgeCook2TextView;
        @BindView(R.id.food_badge_heat2_textview)
        TextView foodBadgeHeat2TextView;
        @BindView(R.id.food_badge_discount2_textview)
        TextView foodBadgeDiscount2TextView;
        @BindView(R.id.food_soldout2_textview)
        TextView foodSoldOut2TextView;
        @BindView(R.id.eatout_shop_menu_recommend_two_food_alcohol2)
        ImageView foodAlcoholIcon2ImageView;
        @BindView(R.id.food_dot_progress2)
        ProgressBar foodDotProgress2;

        @BindView(R.id.food_layout)
        ViewGroup foodLayout;
        @BindView(R.id.last_menu_divider)
        View lastDivider;

        public RecommendTwoMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

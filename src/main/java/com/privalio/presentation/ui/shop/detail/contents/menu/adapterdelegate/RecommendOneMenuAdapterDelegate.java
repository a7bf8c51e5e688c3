/*
 * Binds MenuFoodItem entries of a mixed List<RecyclerItem> to a single recommended-food row. It
 * accepts a position only when the item there is a MenuFoodItem and inflates the row layout into a
 * RecommendOneMenuViewHolder. Each bind then fills in the name, price, image, badges and alcohol
 * icon. Padding and the trailing divider depend on the neighbouring items, so a row's look changes
 * with what sits before and after it. Taps go to the listener stored by setListener, which is read
 * at click time, so it can be set or replaced after rows are bound.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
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

public class RecommendOneMenuAdapterDelegate extends c_2<List<RecyclerItem>> {

    /**
     * May stay null; taps are then ignored.
     */
    private MenuContract.MenuItemClickListener listener;

    /**
     * Returns true only for MenuFoodItem entries. position must be a valid index, since items.get
     * throws otherwise.
     */
    @Override
    public boolean a(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof MenuFoodItem;
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_eatout_shop_menu_recommend_one_food, parent, false);
        return new RecommendOneMenuViewHolder(view);
    }

    @Override
    protected void a(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        MenuFoodItem food = (MenuFoodItem) items.get(position);
        RecommendOneMenuViewHolder recommendOneMenuViewHolder = (RecommendOneMenuViewHolder) holder;

        setFoodLayoutPadding(items, position, recommendOneMenuViewHolder);
        bindFoodName(food, recommendOneMenuViewHolder);
        bindPrice(food, recommendOneMenuViewHolder);
        bindImage(food, recommendOneMenuViewHolder);
        bindBadges(food, recommendOneMenuViewHolder);
        bindAlcoholIcon(food, recommendOneMenuViewHolder);
        updateLastDivider(items, position, recommendOneMenuViewHolder);

        // A fresh lambda is created on each bind, capturing this food and its bind-time position.
        // The second argument is always true for rows from this delegate.
        recommendOneMenuViewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMenuItemClick(food.getMenu(), true, position);
            }
        });
    }


    private void setFoodLayoutPadding(List<RecyclerItem> items, int position,
            RecommendOneMenuViewHolder holder) {

        // Only top and bottom padding change; left and right keep whatever the layout already has.
        holder.foodLayout.setPadding(
                holder.foodLayout.getPaddingLeft(),
                getTopPadding(items, position, holder),
                holder.foodLayout.getPaddingRight(),
                getBottomPadding(items, position, holder));
    }


    /**
     * Example: a food item after another food or after a group item gets 10dp on top. At position
     * 0, or after any other item type, it gets 8dp.
     */
    private int getTopPadding(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder) {
        RecyclerItem prevItem;
        if (position - 1 >= 0) {
            prevItem = items.get(position - 1);
            boolean isFoodOrGroupItem = prevItem instanceof MenuFoodItem || prevItem instanceof MenuGroupItem;
            if (isFoodOrGroupItem) {
                return DisplayUtils.dpToPx(holder.itemView.getResources(), 10);

            }
        }
        return DisplayUtils.dpToPx(holder.itemView.getResources(), 8);
    }


    /**
     * Returns 0 when the next item is a food or group, so consecutive rows sit flush. The last
     * row, or one followed by another item type, gets 16dp.
     */
    private int getBottomPadding(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder) {
        RecyclerItem nextItem;
        if (position + 1 < items.size()) {
            nextItem = items.get(position + 1);
            boolean isFoodOrGroupItem = nextItem instanceof MenuFoodItem || nextItem instanceof MenuGroupItem;
            if (isFoodOrGroupItem) {
                return 0;
            }
        }
        return DisplayUtils.dpToPx(holder.itemView.getResources(), 16);
    }


    /**
     * Uses the same neighbour test as getBottomPadding, and sets visibility both ways because
     * holders are recycled. Example: for three foods in a row, only the third row's divider is
     * visible.
     */
    private void updateLastDivider(List<RecyclerItem> items, int position, RecommendOneMenuViewHolder holder) {
        int visibility = View.VISIBLE;
        if (position + 1 < items.size()) {
            RecyclerItem nextItem = items.get(position + 1);
            boolean isFoodOrGroupItem = nextItem instanceof MenuFoodItem || nextItem instanceof MenuGroupItem;
            if (isFoodOrGroupItem) {
                visibility = View.GONE;
            }
        }
        holder.lastDivider.setVisibility(visibility);
    }


    /**
     * The colour is set on every bind, not only when sold out, so a recycled row that was gray
     * turns black again.
     */
    private void bindFoodName(MenuFoodItem foodItem, RecommendOneMenuViewHolder viewHolder) {
        boolean isSoldOut = foodItem.isSoldOut();

        int foodNameTextColorRes = R.color.black;
        if (isSoldOut) {
            // 판매 중지(품절)인 경우 색상 회색으로 변경
            foodNameTextColorRes = R.color.gray_aa;
        }

        viewHolder.foodNameTextView.setTextColor(viewHolder.itemView.getResources().getColor(foodNameTextColorRes));
        viewHolder.foodNameTextView.setText(foodItem.getName());
    }

    /**
     * Example: with isSale false and non-empty price text, that text is shown as is. With isSale
     * true, the price text is ignored and the formatted numeric price is shown, or an empty string
     * when hasPrice is false.
     */
    private void bindPrice(MenuFoodItem foodItem, RecommendOneMenuViewHolder viewHolder) {
        // 판매 중지(품절)인 경우
        boolean isSoldOut = foodItem.isSoldOut();

        // 가격 할인인 경우
        boolean isSale = foodItem.isSale();

        // 점주님 가격이 있는 경우
        boolean isCouponPrice = !StringUtils.isEmpty(foodItem.getPriceText());

        // 원가 가격
        String originPriceText = foodItem.getOriginPriceText();

        // 원가 가격을 표시할 경우
        boolean isOriginPriceVisible = isSale && foodItem.hasOriginPrice();

        // The original price is shown only for sale items that have one, but its text is set even
        // while hidden.
        viewHolder.foodOriginPriceTextView.setVisibility(isOriginPriceVisible ? View.VISIBLE : View.GONE);
        viewHolder.foodOriginPriceTextView.setText(originPriceText);
        // OR-ing in the strike-through flag keeps the other paint flags, and repeating it on each
        // bind changes nothing.
        viewHolder.foodOriginPriceTextView.setPaintFlags(viewHolder.foodOriginPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Sold out takes precedence over sale, so a sold-out sale item is gray, not orange.
        int foodPriceTextColorRes = R.color.black;
        if (isSoldOut) {
            // 판매 중지(품절)인 경우 색상 회색으로 변경
            foodPriceTextColorRes = R.color.gray_aa;
        } else if (isSale) {
            // 가격 할인인 경우 색상 오렌지색으로 변경
            foodPriceTextColorRes = R.color.sunset_orange;
        }

        viewHolder.foodPriceTextView.setTextColor(viewHolder.itemView.getResources().getColor(foodPriceTextColorRes));

        if (!isSale && isCouponPrice) {
            // 할인 설정 안함 && 점주님 가격이 있는 경우
            // 할인 설정 안해도, 가격이 적혀있으면 표시한다.
            String price = foodItem.getPriceText();
            viewHolder.foodPriceTextView.setText(price);
        } else {
            // 정가로 표시
            String price = "";
            if (foodItem.hasPrice()) {
                // The R.string.won resource is used as a format pattern, with PriceFormatter's
                // output as its argument.
                price = String.format(Locale.KOREA,
                        viewHolder.itemView.getResources().getString(R.string.won),
                        PriceFormatter.format(foodItem.getPrice()));
            }

            viewHolder.foodPriceTextView.setText(price);
        }
    }

    private void bindImage(MenuFoodItem foodItem, RecommendOneMenuViewHolder viewHolder) {
        loadImage(foodItem.getImageUrl(), viewHolder.foodImageView, viewHolder.foodDotProgress);
    }

    /**
     * Each badge is set both ways on every bind, so recycled rows drop stale badges. The discount
     * badge follows isSale, the same flag that turns the price orange.
     */
    private void bindBadges(MenuFoodItem foodItem, RecommendOneMenuViewHolder viewHolder) {
        viewHolder.foodBadgeCookTextView.setVisibility(foodItem.hasCookBadge() ? View.VISIBLE : View.GONE);
        viewHolder.foodBadgeHeatTextView.setVisibility(foodItem.hasHeatBadge() ? View.VISIBLE : View.GONE);
        viewHolder.foodBadgeDiscountTextView.setVisibility(foodItem.isSale() ? View.VISIBLE : View.GONE);
        viewHolder.foodSoldOutTextView.setVisibility(foodItem.isSoldOut() ? View.VISIBLE : View.GONE);
    }

    private void bindAlcoholIcon(MenuFoodItem foodItem, RecommendOneMenuViewHolder viewHolder) {
        // Reads isAlcohol from the item's menu object, so a null getMenu() would throw here.
        viewHolder.foodAlcoholIconImageView.setVisibility(foodItem.getMenu().isAlcohol() ? View.VISIBLE : View.GONE);
    }

    private void loadImage(String url, ImageView imageView, ProgressBar progressBar) {
        // 디폴트 이미지일때 변경해야 한다
        if (StringUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            // clear cancels any Glide load still pending for this recycled view, so it cannot
            // later replace the default logo. The logo is then shown with FIT_XY.
            Glide.with(imageView).clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.thumbnail_default_logo);
        } else {
            // The progress bar is shown before the request starts, and both listener callbacks
            // hide it, so it disappears whether the load succeeds or fails.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(imageView)
                    .load(url)
                    .apply(new RequestOptions().e(R.drawable.thumbnail_default_logo))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on to deliver the drawable to the
                            // target instead of treating the event as handled.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(new ImageScaleTarget(imageView, ImageView.ScaleType.CENTER_CROP)
                            .setErrorScaleType(ImageView.ScaleType.FIT_XY));
        }
    }

    public void setListener(final MenuContract.MenuItemClickListener menuItemClickListener) {
        this.listener = menuItemClickListener;
    }


    /**
     * The fields are package-visible because the generated _ViewBinding class in this package
     * assigns them directly.
     */
    public static class RecommendOneMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.food_imageview)
        ImageView foodImageView;
        @BindView(R.id.food_name_textview)
        TextView foodNameTextView;
        @BindView(R.id.food_origin_price_textview)
        TextView foodOriginPriceTextView;
        @BindView(R.id.food_price_textview)
        TextView foodPriceTextView;
        @BindView(R.id.food_badge_cook_textview)
        TextView foodBadgeCookTextView;
        @BindView(R.id.food_badge_heat_textview)
        TextView foodBadgeHeatTextView;
        @BindView(R.id.food_badge_discount_textview)
        TextView foodBadgeDiscountTextView;
        @BindView(R.id.food_soldout_textview)
        TextView foodSoldOutTextView;

        @BindView(R.id.eatout_shop_menu_recommend_one_food_alcohol)
        ImageView foodAlcoholIconImageView;

        @BindView(R.id.food_dot_progress)
        ProgressBar foodDotProgress;
        @BindView(R.id.food_layout)
        ViewGroup foodLayout;
        @BindView(R.id.last_menu_divider)
        View lastDivider;

        public RecommendOneMenuViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field here, so the views are ready when the
            // constructor returns. A missing id fails when the holder is created rather than at
            // bind time.
            ButterKnife.bind(this, itemView);
        }
    }

}

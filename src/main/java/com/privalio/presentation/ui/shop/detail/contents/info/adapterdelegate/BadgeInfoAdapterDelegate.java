/*
 * Renders a ShopInfoItem row as shop badges: award and good-shop icons, an award history list, and
 * two description bubbles that pop up under the icons. onCreateViewHolder inflates the badge
 * layout into a BadgeInfoViewHolder. onBindViewHolder then sets the visibility of the icons and
 * the history, and wires the icon clicks. An icon click toggles that icon's bubble and hides the
 * other one, using getRectRelativeTo to centre the bubble 3 dp below the tapped icon.
 * onBindViewHolder never changes the bubbles' visibility, so a recycled holder keeps whatever
 * bubble state its views had.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.data.model.shop.detail.award.AwardItem;
import com.privalio.presentation.ui.shop.detail.contents.info.item.ShopInfoItem;
import com.privalio.presentation.ui.shop.detail.widget.ShopAwardHistoryAdapter;
import com.privalio.presentation.ui.shop.detail.widget.ShopAwardHistoryView;
import com.privalio.util.DisplayUtils;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class BadgeInfoAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        // Claims every ShopInfoItem position; position must be within the list's range.
        return items.get(position) instanceof ShopInfoItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_info_badges, parent, false);
        return new BadgeInfoViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ShopInfoItem shopInfoItem = (ShopInfoItem) items.get(position);
        BadgeInfoViewHolder viewHolder = (BadgeInfoViewHolder) holder;

        boolean isAward = shopInfoItem.isAward();
        boolean isGoodShop = shopInfoItem.isGoodShop();
        viewHolder.awardIcon.setVisibility(isAward ? View.VISIBLE : View.GONE);
        viewHolder.goodShopIcon.setVisibility(isGoodShop ? View.VISIBLE : View.GONE);

        List<AwardItem> awardItems = shopInfoItem.getAwardItems();
        // getAwardItems must not return null. An empty list hides the history view and skips
        // creating an adapter.
        viewHolder.awardHistoryView.setVisibility(awardItems.isEmpty() ? View.GONE : View.VISIBLE);
        // The history adapter is set on every bind so a recycled holder shows this row's award items.
        if (!awardItems.isEmpty()) {
            ShopAwardHistoryAdapter adapter = new ShopAwardHistoryAdapter(holder.itemView.getContext(), awardItems);
            viewHolder.awardHistoryView.setAdapter(adapter);
        }

        // The icon row is hidden only when there is no award, no good-shop badge and no history.
        boolean isShowIcons = isAward || isGoodShop || !awardItems.isEmpty();
        viewHolder.awardsIconLayout.setVisibility(isShowIcons ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind and refer only to the holder's views, not to the
        // bound item.
        viewHolder.goodShopIcon.setOnClickListener(view -> onGoodShopIconClick(viewHolder));
        viewHolder.awardIcon.setOnClickListener(view -> onAwardIconClick(viewHolder));
    }

    private void onGoodShopIconClick(BadgeInfoViewHolder viewHolder) {
        // When its bubble is visible, the tap hides it. Otherwise the tap shows it and hides the
        // award bubble, so the two icon clicks never leave both bubbles showing.
        if (viewHolder.bestAwardDescriptionView.getVisibility() == View.VISIBLE) {
            viewHolder.bestAwardDescriptionView.setVisibility(View.INVISIBLE);
        } else {
            showBestAwardDescription(viewHolder);
            viewHolder.grandAwardDescriptionView.setVisibility(View.INVISIBLE);
        }
    }

    private void onAwardIconClick(BadgeInfoViewHolder viewHolder) {
        // Mirrors onGoodShopIconClick for the award icon and the grand award bubble.
        if (viewHolder.grandAwardDescriptionView.getVisibility() == View.VISIBLE) {
            viewHolder.grandAwardDescriptionView.setVisibility(View.INVISIBLE);
        } else {
            showGrandAwardDescription(viewHolder);
            viewHolder.bestAwardDescriptionView.setVisibility(View.INVISIBLE);
        }
    }

    private void showGrandAwardDescription(BadgeInfoViewHolder viewHolder) {
        Rect rect = getRectRelativeTo(viewHolder.awardIcon, (ViewGroup) viewHolder.itemView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.grandAwardDescriptionView.getLayoutParams();
        // Centres the bubble under the icon. For example, an icon at left 100 with width 40 and a
        // 120-wide bubble give 100 + (40 - 120) / 2 = 60. Before the bubble has been laid out,
        // getWidth is 0, which puts its left edge at the icon's centre.
        layoutParams.leftMargin = rect.left + (rect.width() - viewHolder.grandAwardDescriptionView.getWidth()) / 2;
        layoutParams.topMargin = rect.bottom + DisplayUtils.dpToPx(viewHolder.itemView.getContext(), 3.0F);
        viewHolder.grandAwardDescriptionView.setLayoutParams(layoutParams);
        // Tapping the bubble hides it with GONE, while icon clicks use INVISIBLE; either way the
        // next icon tap finds it not VISIBLE and shows it again.
        viewHolder.grandAwardDescriptionView.setOnClickListener(v -> viewHolder.grandAwardDescriptionView.setVisibility(View.GONE));
        viewHolder.grandAwardDescriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * Same placement as showGrandAwardDescription, measured from the good-shop icon.
     */
    private void showBestAwardDescription(BadgeInfoViewHolder viewHolder) {
        Rect rect = getRectRelativeTo(viewHolder.goodShopIcon, (ViewGroup) viewHolder.itemView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.bestAwardDescriptionView.getLayoutParams();
        layoutParams.leftMargin = rect.left + (rect.width() - viewHolder.bestAwardDescriptionView.getWidth()) / 2;
        layoutParams.topMargin = rect.bottom + DisplayUtils.dpToPx(viewHolder.itemView.getContext(), 3.0F);
        viewHolder.bestAwardDescriptionView.setLayoutParams(layoutParams);
        viewHolder.bestAwardDescriptionView.setOnClickListener(v -> viewHolder.bestAwardDescriptionView.setVisibility(View.GONE));
        viewHolder.bestAwardDescriptionView.setVisibility(View.VISIBLE);
    }

    // view 의 위치를 parent 기준 좌표로 계산한다. parent 의 자손이 아니면 빈 Rect 를 돌려준다.
    private Rect getRectRelativeTo(View view, ViewGroup parent) {
        Rect rect = new Rect();

        // A view equal to parent also gets an empty Rect rather than the parent's bounds.
        if (view == null || parent == null || view == parent) {
            return rect;
        }

        // Adds up left and top offsets while walking up to parent. For example, an icon at left 10
        // inside a row at left 30 in the item view gives rect.left 40. Scroll offsets and
        // translations are not included.
        View v = view;
        do {
            rect.left += v.getLeft();
            rect.top += v.getTop();
            v = (View) v.getParent();
        } while (v != null && v != parent);

        if (v != null) {
            // Right and bottom are set only once parent has been reached, from the view's own
            // width and height.
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        } else {
            return new Rect();
        }

        return rect;
    }

    /**
     * The fields are package-private so that the generated _ViewBinding class can assign and clear
     * them; ButterKnife.bind in the constructor fills them.
     */
    static class BadgeInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_detail_info_award_shop_icon)
        View awardIcon;
        @BindView(R.id.shop_detail_info_good_shop_icon)
        View goodShopIcon;
        @BindView(R.id.shop_detail_info_container)
        LinearLayout infoView;
        @BindView(R.id.shop_awards_icon_layout)
        ViewGroup awardsIconLayout;
        @BindView(R.id.grand_award_description_v)
        FrameLayout grandAwardDescriptionView;
        @BindView(R.id.best_award_description_v)
        ViewGroup bestAwardDescriptionView;
        @BindView(R.id.shop_award_history_v)
        ShopAwardHistoryView awardHistoryView;

        BadgeInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

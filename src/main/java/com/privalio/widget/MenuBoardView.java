/*
 * Fills a menu board layout from a MenuBoard: a grid of recommended items, then one collapsible
 * section per menu group, plus a franchise call button and notice lines that callers add through
 * separate public methods. The grid, notice container and call button are looked up by id in this
 * view's own children, so the layout must already contain them. Every item view carries its Menu2
 * as a tag, and item and call-button taps go to the one MenuClickListener set with
 * setMenuClickListener. Views are only appended and never removed, so binding twice adds a second
 * copy.
 */
package com.privalio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.data.remote.shop.menu.model.MenuBoard;
import com.privalio.data.remote.shop.menu.model.MenuGroup;
import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.util.DisplayUtils;
import com.privalio.util.PriceUtils;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Strings;
import com.renrinex.R;

import java.util.List;

public class MenuBoardView extends LinearLayout {

    /**
     * Receives taps forwarded from this view; nothing is sent unless a listener is set at the
     * moment of the tap.
     */
    public interface MenuClickListener {
        void onMenuItemClicked(Menu2 menu2);

        void onFranchiseTelClicked(String franchiseName, String phoneNo);
    }

    /**
     * Read when a tap happens, not when the views are built, so a listener set after bindMenu
     * still receives taps from views already built.
     */
    private MenuClickListener listener;

    public MenuBoardView(Context context) {
        super(context);
    }

    public MenuBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuClickListener(MenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null board does nothing. The recommend grid and the group sections are each skipped when
     * their list is null or empty, and a skipped grid keeps whatever visibility the layout gives
     * it.
     */
    public void bindMenu(MenuBoard menuBoard) {
        if (menuBoard == null) {
            return;
        }

        if (menuBoard.getRecommendMenus() != null && menuBoard.getRecommendMenus().size() > 0) {
            addRecommendItems(menuBoard.getRecommendMenus());
        }

        if (menuBoard.getGroups() != null && menuBoard.getGroups().size() > 0) {
            addFullGroups(menuBoard.getGroups());
        }
    }

    /**
     * Inflates one card per recommended menu into the grid and sets its margins, width, thumbnail,
     * name, first price, adult-only icon and sold-out look.
     */
    private void addRecommendItems(List<Menu2> menu2List) {
        GridLayout gridLayout = (GridLayout) findViewById(R.id.menu_board_recommend);
        gridLayout.setVisibility(VISIBLE);

        for (final Menu2 menu2 : menu2List) {
            View recommendItem = LayoutInflater.from(getContext()).inflate(R.layout.view_menu_board_recommend_item, gridLayout, false);
            gridLayout.addView(recommendItem);
            GridLayout.LayoutParams param = (GridLayout.LayoutParams) recommendItem.getLayoutParams();

            int between = getResources().getDimensionPixelSize(R.dimen.menu_board_recommend_item_between);
            // The child count after adding decides the column. The 1st, 3rd, and later odd cards
            // get a right margin and the even cards a left margin, each half the gap. With between
            // = 24 px, two neighbours get 12 + 12 = 24 px between them.
            if (gridLayout.getChildCount() % 2 == 1) {
                param.rightMargin = between / 2;
            } else {
                param.leftMargin = between / 2;
            }
            param.bottomMargin = between;

            recommendItem.setTag(menu2);
            recommendItem.setOnClickListener(v -> {
                if (listener != null && v.getTag() instanceof Menu2) {
                    Menu2 menu2ForClick = (Menu2) v.getTag();
                    listener.onMenuItemClicked(menu2ForClick);
                }
            });

            LineImageView ivThumb = (LineImageView) recommendItem.findViewById(R.id.menu_board_recommend_item_thumbnail);
            LineLinearLayout lineLayout = (LineLinearLayout) recommendItem.findViewById(R.id.menu_board_recommend_item_info);

            TextView tvName = (TextView) recommendItem.findViewById(R.id.menu_board_recommend_item_name);
            TextView tvPrice = (TextView) recommendItem.findViewById(R.id.menu_board_recommend_item_price);
            ImageView alcoholImageView = (ImageView) recommendItem.findViewById(R.id.menu_board_recommend_item_alcohol);
            if (menu2.isAdultOnly()) {
                alcoholImageView.setVisibility(VISIBLE);
            } else {
                alcoholImageView.setVisibility(GONE);
            }

            // The card is already in the grid here, so its layout params exist and setViewWidth
            // can change them.
            int width = getRecommendItemWidth();
            setViewWidth(recommendItem, width);

            // Keeps a 0.71 height-to-width ratio for the thumbnail: width 485 gives 485 * 0.71 =
            // 344.35, cast down to 344.
            int thumbHeight = (int) ((float) width * 0.71f);
            ivThumb.setLayoutParams(new RelativeLayout.LayoutParams(width, thumbHeight));

            String imageUrl = "";
            // Only the first image is used. With no images the url stays the empty string and is
            // still handed to loadThumbnail.
            if (!ToastUtils.isEmpty(menu2.getImages())) {
                MenuImage menuImage = menu2.getImages().get(0);
                imageUrl = menuImage.getUrl();
            }

            loadThumbnail(imageUrl, ivThumb);

            int lineColor = Color.argb(25, 0, 0, 0);
            ivThumb.setLineColor(lineColor);
            lineLayout.setLineColor(Color.parseColor("#cecece"));

            ivThumb.setLineWidths(0, 0, 0, 1);
            lineLayout.setLineWidths(0, 0, 0, 1);

            tvName.setText(menu2.getName());

            // Shows only the first option of the first option group. When either list is missing
            // or empty, the price view is left as the layout sets it.
            List<MenuOption> menuOptions = menu2.getOptions();
            if (menuOptions != null && menuOptions.size() > 0) {
                List<MenuOption2> menuOptionList = menuOptions.get(0).getOptions();
                if (menuOptionList != null && menuOptionList.size() > 0) {
                    tvPrice.setVisibility(VISIBLE);
                    tvPrice.setText(formatOptionText(menuOptionList.get(0)));
                }
            }

            // The sold-out overlay is given the thumbnail's exact size so it covers the image.
            // Name and price turn gray_bb.
            if (menu2.isSoldOut()) {
                View soldOutTextView = recommendItem.findViewById(R.id.menu_board_recommend_item_sold_out_textview);
                ViewGroup.LayoutParams params = soldOutTextView.getLayoutParams();
                params.width = width;
                params.height = thumbHeight;

                soldOutTextView.setVisibility(VISIBLE);

                int soldOutColor = getResources().getColor(R.color.gray_bb);
                tvName.setTextColor(soldOutColor);
                tvPrice.setTextColor(soldOutColor);
            }
        }
    }

    /**
     * Builds one section per group: an optional remark, the item rows, and a header that can hide
     * or show the rows. Each section is inserted into this layout rather than appended at the end.
     */
    private void addFullGroups(List<MenuGroup> menuGroupList) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int groupIndex = 0;
        for (MenuGroup menuGroup : menuGroupList) {
            LinearLayout menuGroupView = (LinearLayout) inflater.inflate(R.layout.view_menu_board_full_list, this, false);

            LinearLayout descriptionLayout = (LinearLayout) menuGroupView.findViewById(R.id.food_group_description_layout);
            TextView remarkTextView = (TextView) menuGroupView.findViewById(R.id.menu_board_full_list_remark);
            if (menuGroup.getRemark() != null && menuGroup.getRemark().length() > 0) {
                remarkTextView.setText(menuGroup.getRemark());
                descriptionLayout.setVisibility(VISIBLE);
            } else {
                descriptionLayout.setVisibility(GONE);
            }

            // Inserting at two before the end keeps the last two existing children below every
            // group, while groups stay in list order. Children [A,B,C,D] become [A,B,G1,C,D], then
            // G2 goes in at index 3: [A,B,G1,G2,C,D].
            addView(menuGroupView, getChildCount() - 2);

            // groupIndex counts sections already added, so it equals size - 1 only for the last
            // group.
            if (groupIndex == menuGroupList.size() - 1) {
                //마지막 메뉴 그룹은 아래쪽 여백 없앤다.
                View marginView = menuGroupView.findViewById(R.id.menu_board_full_bottom_margin_view);
                marginView.setVisibility(GONE);
            }

            LinearLayout contentsLayout = (LinearLayout) menuGroupView.findViewById(R.id.menu_board_full_list_contents);
            List<Menu2> menuList = menuGroup.getMenus();
            if (menuList != null && menuList.size() > 0) {
                addFullListItems(inflater, contentsLayout, menuList);
            }

            View foodGroupHeader = menuGroupView.findViewById(R.id.menu_board_group_layout);
            TextView groupNameTextView = (TextView) menuGroupView.findViewById(R.id.menu_board_group_name_textview);
            View dropdownImageView = menuGroupView.findViewById(R.id.menu_board_group_dropdown_imageview);
            // A group without a name gets no click listener, so its section cannot be toggled and
            // its name view keeps the layout's text.
            if (!Strings.isNullOrEmpty(menuGroup.getName())) {
                groupNameTextView.setText(menuGroup.getName());
                foodGroupHeader.setOnClickListener(v -> {
                    // The branch reads the arrow's selected state. When it is selected, the rows
                    // are hidden and the arrow turns to 180 degrees; otherwise the rows are shown
                    // and the arrow turns back to 0.
                    if (dropdownImageView.isSelected()) {
                        //접기 애니메이션
                        foodGroupHeader.setSelected(false);
                        expandArrow(dropdownImageView, true);
                        hideLayout(contentsLayout);
                    } else {
                        //펼치기 애니메이션
                        foodGroupHeader.setSelected(true);
                        collapseArrow(dropdownImageView, true);
                        showLayout(contentsLayout);
                    }
                });
            }

            //default : 모든 메뉴 그룹 펼쳐진 상태
            showLayout(contentsLayout);
            foodGroupHeader.setSelected(true);
            // Not animated, so the arrow simply starts at 0 degrees without a visible turn while
            // the board is built.
            collapseArrow(dropdownImageView, false);
            groupIndex++;
        }
    }

    /**
     * Sets the arrow to 0 degrees. Animated over 500 ms from its current angle, or immediately.
     */
    private void collapseArrow(View dropdownImageView, boolean animate) {
        if (animate) {
            dropdownImageView.animate().setDuration(500).rotation(0f).start();
        } else {
            dropdownImageView.setRotation(0f);
        }
    }

    /**
     * Sets the arrow to 180 degrees, with the same timing choice as collapseArrow.
     */
    private void expandArrow(View dropdownImageView, boolean animate) {
        if (animate) {
            dropdownImageView.animate().setDuration(500).rotation(180f).start();
        } else {
            dropdownImageView.setRotation(180f);
        }
    }

    /**
     * Two cards share the screen width after the outer left and right margins and one gap. With a
     * 1080 px screen, 40 + 40 px margins and a 30 px gap: (1080 - 30 - 80) / 2 = 485 px. Integer
     * division drops an odd leftover pixel.
     */
    public int getRecommendItemWidth() {
        int margin = getResources().getDimensionPixelSize(R.dimen.menu_board_recommend_item_margin_left);
        margin += getResources().getDimensionPixelSize(R.dimen.menu_board_recommend_item_margin_right);
        int between = getResources().getDimensionPixelSize(R.dimen.menu_board_recommend_item_between);
        int totalWidth = DisplayUtils.getScreenWidth(getContext());

        return (totalWidth - between - margin) / 2;
    }

    /**
     * Does nothing when the view has no layout params yet. The new width applies at the next
     * layout pass.
     */
    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
        }
    }

    /**
     * A null url cancels any Glide request on the view. Otherwise a placeholder background is
     * shown while loading. On success the background is cleared and the image fades in. Both
     * callbacks return false, so Glide still puts the result or failure into the view itself.
     */
    private void loadThumbnail(String imageUrl, ImageView ivThumb) {
        if (imageUrl == null) {
            Glide.with(ivThumb).clear(ivThumb);
        } else {
            ivThumb.setBackgroundResource(R.drawable.img_shop_detail_menu_recommend_item_empty);
            Glide.with(ivThumb)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ivThumb.setBackgroundResource(0);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_alpha_visible);
                        ivThumb.startAnimation(animation);
                        return false;
                    }
                })
                .into(ivThumb);
        }
    }

    /**
     * Joins name and price with " : " only when both are present, and a price of "0" counts as
     * absent. ("Large", "3000") gives "Large : " plus PriceUtils.format("3000"); ("Large", "0")
     * gives "Large"; empty values on both give "".
     */
    private String formatOptionText(MenuOption2 menuOption) {
        String optionName = menuOption.getName();
        String optionPrice = menuOption.getPrice();

        String optionText = "";
        if (optionName != null && optionName.length() > 0) {
            optionText = optionName;
        }
        if (optionPrice != null && optionPrice.length() > 0 && !optionPrice.equals("0")) {
            if (optionName != null && optionName.length() > 0) {
                optionText = optionText.concat(" : ");
            }
            optionText = optionText.concat(PriceUtils.format(optionPrice));
        }
        return optionText;
    }

    /**
     * Inflates one row per menu into the group's contents, tags it with its Menu2, and fills in
     * name, optional description, price lines, adult-only icon and sold-out look.
     */
    private void addFullListItems(LayoutInflater inflater, LinearLayout contentsLayout, List<Menu2> menuList) {
        for (final Menu2 menu : menuList) {
            LinearLayout menuItemView = (LinearLayout) inflater.inflate(R.layout.view_menu_board_full_list_item, contentsLayout, false);
            contentsLayout.addView(menuItemView);

            menuItemView.setTag(menu);

            menuItemView.setOnClickListener(v -> {
                if (listener != null && v.getTag() instanceof Menu2) {
                    Menu2 menu2ForClick = (Menu2) v.getTag();
                    listener.onMenuItemClicked(menu2ForClick);
                }
            });
            TextView menuNameTextView = (TextView) menuItemView.findViewById(R.id.menu_board_full_list_item_name);
            menuNameTextView.setText(menu.getName());

            TextView descriptionTextView = (TextView) menuItemView.findViewById(R.id.menu_board_full_list_item_description);
            if (menu.getDescription() != null && menu.getDescription().length() > 0) {
                descriptionTextView.setText(menu.getDescription());
                descriptionTextView.setVisibility(VISIBLE);
            } else {
                descriptionTextView.setVisibility(GONE);
            }

            TextView priceTextView = (TextView) menuItemView.findViewById(R.id.menu_board_full_list_item_price);

            List<MenuOption> menuOptions = menu.getOptions();
            // The price view is shown whenever at least one option group exists, even if that
            // group's option list is empty. In that case it keeps the layout's text.
            if (menuOptions != null && menuOptions.size() > 0) {
                List<MenuOption2> menuOptionList = menuOptions.get(0).getOptions();
                if (menuOptionList != null && menuOptionList.size() > 0) {
                    priceTextView.setText(formatPriceLines(menuOptionList));
                }
                priceTextView.setVisibility(VISIBLE);
            } else {
                priceTextView.setVisibility(GONE);
            }

            ImageView alcoholImageView = (ImageView) menuItemView.findViewById(R.id.adult_only_imageview);
            if (menu.isAdultOnly()) {
                alcoholImageView.setVisibility(VISIBLE);
            } else {
                alcoholImageView.setVisibility(GONE);
            }

            // Sold-out rows show the overlay and grey name, description and price with gray_99, a
            // different shade from the recommend cards.
            if (menu.isSoldOut()) {
                //품절 메뉴
                View soldOutTextView = menuItemView.findViewById(R.id.menu_board_full_list_item_sold_out_textview);
                soldOutTextView.setVisibility(VISIBLE);

                int soldOutColor = getContext().getResources().getColor(R.color.gray_99);
                menuNameTextView.setTextColor(soldOutColor);
                descriptionTextView.setTextColor(soldOutColor);
                priceTextView.setTextColor(soldOutColor);
            }
        }
    }

    private void hideLayout(LinearLayout hideLayout) {
        hideLayout.setVisibility(GONE);
    }

    private void showLayout(LinearLayout showLayout) {
        showLayout.setVisibility(VISIBLE);
    }

    /**
     * Gives one line per option, formatted as in formatOptionText. A newline is added only when
     * text already exists, so options that produce nothing at the start leave no blank first line.
     * [("S","3000"),("L","0")] gives "S : " plus the formatted 3000, then a newline, then "L".
     */
    private String formatPriceLines(List<MenuOption2> menuOptionList) {
        StringBuilder sb = new StringBuilder();
        for (MenuOption2 menuOption : menuOptionList) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            String optionName = menuOption.getName();
            String optionPrice = menuOption.getPrice();
            if (optionName != null && optionName.length() > 0) {
                sb.append(optionName);
            }
            if (optionPrice != null && optionPrice.length() > 0 && !optionPrice.equals("0")) {
                if (optionName != null && optionName.length() > 0) {
                    sb.append(" : ");
                }
                sb.append(PriceUtils.format(optionPrice));
            }
        }
        return sb.toString();
    }

    /**
     * The button is always made visible. It is enabled, with a tap handler, only when a phone
     * number is given, and taps pass both arguments to the listener.
     */
    public void setFranchiseTel(final String franchiseName, final String phoneNo) {
        View franchiseTelLayout = findViewById(R.id.menu_board_franchise_tel_btn);
        franchiseTelLayout.setVisibility(VISIBLE);
        if (!StringUtils.isEmpty(phoneNo)) {
            franchiseTelLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFranchiseTelClicked(franchiseName, phoneNo);
                }
            });
            franchiseTelLayout.setEnabled(true);
        } else {
            franchiseTelLayout.setEnabled(false);
        }
    }

    /**
     * Adds a single notice row only when the text is not empty. Each call appends below earlier
     * notices.
     */
    public void addNotice(String noticeText) {
        LinearLayout menuNotice = (LinearLayout) findViewById(R.id.menu_board_notice);
        if (!StringUtils.isEmpty(noticeText)) {
            View notice = View.inflate(getContext(), R.layout.view_menu_notice_item, null);
            menuNotice.addView(notice);
            TextView textView = (TextView) notice.findViewById(R.id.menu_notice_text);
            textView.setText(noticeText);
        }
    }

    /**
     * Adds one row per string, including empty ones, in list order. The list must not be null.
     * Rows are inflated without a parent and then added to the container.
     */
    public void addNotices(List<String> noticeList) {
        LinearLayout menuNotice = (LinearLayout) findViewById(R.id.menu_board_notice);
        for (String noticeText : noticeList) {
            View notice = View.inflate(getContext(), R.layout.view_menu_notice_item, null);
            TextView textView = (TextView) notice.findViewById(R.id.menu_notice_text);
            textView.setText(noticeText);
            menuNotice.addView(notice);
        }
    }
}

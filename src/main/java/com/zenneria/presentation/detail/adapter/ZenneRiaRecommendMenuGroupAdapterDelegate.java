/*
 * Renders RecommendMenuGroup rows as a paged carousel inside a mixed RecyclerView list. On each
 * bind it builds a fresh page adapter from the group's menu items and the shared MenuListener, and
 * installs it on the holder's ViewPager. It then shows or hides the tabs by item count and wires
 * the left and right touch areas. The ViewHolder keeps that page adapter. It finds the visible
 * action icon by looking up the current page by its tag.
 */
package com.zenneria.presentation.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zenneria.shop.common.ActionViewProvider;
import com.privalio.presentation.model.ListItem;
import app.zenneria.shop.common.MenuListener;
import app.zenneria.shop.detail.listener.RecommendLeftClickListener;
import app.zenneria.shop.detail.listener.RecommendRightClickListener;
import app.zenneria.shop.detail.model.RecommendMenuGroup;
import app.zenneria.shop.detail.model.RecommendMenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renrinex.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ZenneRiaRecommendMenuGroupAdapterDelegate<T extends ListItem> extends AdapterDelegate {
    /**
     * This listener is passed into every page adapter built during binding.
     */
    public MenuListener menuListener;

    /**
     * Provides the action icon of the page currently showing. The icon lives in the pager's pages,
     * not in this row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ActionViewProvider {
        public ZenneRiaRecommendMenuPageAdapter pageAdapter;
        public View rootView;
        @BindView(R.id.tabLayout)
        public TabLayout tabLayout;
        @BindView(R.id.viewLeftTouch)
        public View viewLeftTouch;
        @BindView(R.id.viewPagerMenuGroup)
        public ViewPager viewPagerMenuGroup;
        @BindView(R.id.viewRightTouch)
        public View viewRightTouch;

        public class MenuPageTransformer implements ViewPager.PageTransformer {
            @Override
            public void transformPage(View page, float position) {
            }
        }

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public View getActionView(ListItem listItem) {
            // The tag is "view" plus the current index. For example, with current item 2 it
            // searches for "view2", and it returns null when no page carries that tag.
            View page = this.viewPagerMenuGroup.findViewWithTag(new StringBuilder("view").append(this.viewPagerMenuGroup.getCurrentItem()).toString());
            if (page == null) {
                return null;
            }
            View actionView = page.findViewById(R.id.imageViewAction);
            // A hidden icon counts as no action view, so callers must handle null here as well.
            if (actionView.getVisibility() != View.VISIBLE) {
                return null;
            }
            return actionView;
        }
    }

    public ZenneRiaRecommendMenuGroupAdapterDelegate(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        return ((List) items).get(position) instanceof RecommendMenuGroup;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<RecommendMenuItem> menuItems = ((RecommendMenuGroup) ((List) items).get(position)).menuItems;
        // A new page adapter is built on every bind, so a recycled holder never shows the previous
        // group's pages. The reference is stored on the holder for later use.
        ZenneRiaRecommendMenuPageAdapter pageAdapter = new ZenneRiaRecommendMenuPageAdapter(viewHolder.rootView.getContext(), menuItems, this.menuListener);
        viewHolder.pageAdapter = pageAdapter;
        viewHolder.viewPagerMenuGroup.setAdapter(pageAdapter);
        // true reverses the order in which the pager draws its pages.
        viewHolder.viewPagerMenuGroup.setPageTransformer(true, viewHolder.new MenuPageTransformer());
        // A single item hides the tabs. Other groups show them again, so a recycled holder that
        // once hid them still shows them for multi-item groups. An empty list takes
        // the else branch.
        if (menuItems.size() == 1) {
            viewHolder.tabLayout.setVisibility(View.GONE);
        } else {
            viewHolder.tabLayout.setVisibility(View.VISIBLE);
            // Passing true makes the tabs rebuild whenever the pager's adapter content changes,
            // giving one tab per page.
            viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPagerMenuGroup, true);
        }
        // New listeners are attached on every bind. The right one gets this group's item list,
        // while the left one gets only the holder.
        viewHolder.viewLeftTouch.setOnClickListener(new RecommendLeftClickListener(viewHolder));
        viewHolder.viewRightTouch.setOnClickListener(new RecommendRightClickListener(viewHolder, menuItems));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView attaches the row, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_shop_detail_recommend_menu_group, viewGroup, false));
    }
}

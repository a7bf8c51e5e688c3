/*
 * Renders MenuGroupTitle rows of a mixed RecyclerView list. The owning adapter sends each position
 * to the delegate whose isForViewType accepts it. onCreateViewHolder inflates the header row and
 * binds its views once. onBindViewHolder then writes the title and the first-group flags into
 * whichever holder is being reused.
 */
package com.zenneria.presentation.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.model.ListItem;
import app.zenneria.shop.detail.model.MenuGroupTitle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ZenneRiaMenuGroupHeaderAdapterDelegate<T extends ListItem> extends AdapterDelegate {

    @Override
    public boolean isForViewType(Object items, int position) {
        // Casts items to a List without a check, and position must be in range. A null element
        // yields false, since instanceof is false for null.
        return ((List) items).get(position) instanceof MenuGroupTitle;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // This cast holds only because isForViewType accepted this same position, so the element
        // type and this delegate must stay in step.
        MenuGroupTitle menuGroupTitle = (MenuGroupTitle) ((List) items).get(position);
        viewHolder.textViewMenuGroupName.setText(menuGroupTitle.title);
        // The divider and the extra top padding appear only
        // above the group marked first. Both branches are set on every bind because recycled
        // holders keep the state from their previous row.
        viewHolder.viewDivider.setVisibility(menuGroupTitle.isFirst ? View.VISIBLE : View.GONE);
        viewHolder.viewTopPadding2.setVisibility(menuGroupTitle.isFirst ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_shop_detail_menu_group_title, viewGroup, false));
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are ready before any
     * bind call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewMenuGroupName)
        public TextView textViewMenuGroupName;
        @BindView(R.id.viewDivider)
        public View viewDivider;
        @BindView(R.id.viewTopPadding2)
        public View viewTopPadding2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

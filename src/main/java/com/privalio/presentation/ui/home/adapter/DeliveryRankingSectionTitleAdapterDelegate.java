/*
 * Adapter delegate that claims every DeliveryRankingSectionItem in the home list and inflates a
 * ranking section title row for it. bindItem writes nothing, so what the row shows comes from the
 * inflated layout alone. The holder's public view fields are bound, but no code here fills them.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.list.DeliveryRankingSectionItem;
import com.renrinex.R;

import java.util.List;

public class DeliveryRankingSectionTitleAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

	@Override
	protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
		bindItem((DeliveryRankingSectionItem) item, (ViewHolder) holder, payloads);
	}

	@Override
	protected boolean isForViewType(Object item, List items, int position) {
		return matches((ListItem) item, items, position);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return createViewHolder(parent);
	}

	/**
	 * Pure type check; the list and position are ignored.
	 */
	protected boolean matches(ListItem item, List<ListItem> items, int position) {
		return item instanceof DeliveryRankingSectionItem;
	}

	protected ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.viewholder_ranking_shop_section_title, parent, false);

		return new ViewHolder(view);
	}

	/**
	 * Applies nothing from the item and ignores payloads, so a recycled row keeps whatever state
	 * its views already hold.
	 */
	protected void bindItem(DeliveryRankingSectionItem item, ViewHolder holder, List<Object> payloads) {
	}

	/**
	 * Public fields let code outside this delegate reach the animated text views and the title
	 * image.
	 */
	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.animate_textview1)
		public TextView animateTextView1;

		@BindView(R.id.animate_textview2_layout)
		public ViewGroup animateTextViewLayout;

		@BindView(R.id.section_title_imageview)
		public ImageView titleImageView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

/*
 * Renders a HomeCategoryTextOnlySectionItem as a three-column grid of text categories with its own
 * decoration. Unlike the image grid, each row holder gets its own CategoryTextAdapter on first
 * bind and keeps it. Every bind replaces the categories and refreshes the whole grid.
 */
package com.privalio.presentation.ui.home.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.list.CategoryTextOnlyDecoration;
import com.privalio.presentation.ui.home.list.HomeCategoryTextOnlySectionItem;
import com.renrinex.R;

import java.util.List;

public class HomeCategorySectionTextOnlyAdapterDelegate extends AbsListItemAdapterDelegate {
	/**
	 * Passed to each CategoryTextAdapter this delegate creates.
	 */
	private final Context context;

	public HomeCategorySectionTextOnlyAdapterDelegate(Context context) {
		this.context = context;
	}

	@Override
	protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
		bindItem((HomeCategoryTextOnlySectionItem) item, (ViewHolder) holder, payloads);
	}

	@Override
	protected boolean isForViewType(Object item, List items, int position) {
		return matches((ListItem) item, items, position);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return createViewHolder(parent);
	}

	protected boolean matches(ListItem item, List<ListItem> items, int position) {
		return item instanceof HomeCategoryTextOnlySectionItem;
	}

	protected ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.viewholder_home_category_section_text_only, parent, false);

		return new ViewHolder(view);
	}

	protected void bindItem(HomeCategoryTextOnlySectionItem item, ViewHolder holder, List<Object> payloads) {
		CategoryTextAdapter adapter;
		// A recycled holder already carries its adapter, so only the data changes; the cast
		// requires that nothing else set a different adapter on this RecyclerView.
		if (holder.recyclerView.getAdapter() != null) {
			adapter = (CategoryTextAdapter) holder.recyclerView.getAdapter();
		} else {
			adapter = new CategoryTextAdapter(HomeActionHandler.getInstance(), context);
			holder.recyclerView.setAdapter(adapter);
		}
		// The whole grid is refreshed, because the new list may differ in size and content from
		// the one a recycled holder showed.
		adapter.setCategories(item.getCategories());
		adapter.notifyDataSetChanged();
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.home_category_section_text_only_recyclerview)
		RecyclerView recyclerView;

		/**
		 * Public and bound, but nothing in this delegate sets its content.
		 */
		@BindView(R.id.section_title_imageview)
		public ImageView titleImageView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Layout manager and decoration are set once per holder here rather than in bindItem,
			// so rebinding does not stack decorations.
			GridLayoutManager gridlm = new GridLayoutManager(itemView.getContext(), 3);
			recyclerView.setLayoutManager(gridlm);

			CategoryTextOnlyDecoration divider = new CategoryTextOnlyDecoration(itemView.getContext(),
					R.drawable.decor_home_category_text_only);

			recyclerView.addItemDecoration(divider);
		}
	}
}
